/*
 * Country read by Gson from the countries reply and passed between screens as a Parcelable;
 * getName and toString follow the app language at call time. The selected flag is kept out of JSON
 * by transient but is written into the Parcel, so a picker's choice survives being passed in an
 * Intent while never reaching a JSON body.
 */
package com.zaltadex.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltadex.utilities.helpers.LanguageHelper;

public class Country implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name_en")
    private String nameEn;

    @SerializedName("name_ar")
    private String nameAr;

    @SerializedName("country_icon")
    private String countryIcon;

    @SerializedName("calling_code")
    private String callingCode;

    /**
     * Picker state only, never sent or stored.
     */
    private transient boolean selected;

    public Country() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        // Same language switch as Category.getName.
        return LanguageHelper.isArabicLang() ? nameAr : nameEn;
    }

    public String getEnglishName() {
        return nameEn;
    }

    public String getCountry_icon() {
        return countryIcon;
    }

    public String getCallingCode() {
        return callingCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The display name, so a list of countries prints as their names.
     */
    @Override
    public String toString() {
        // Can return null when the name for the current language is missing.
        return getName();
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in writeToParcel's order: one int, four strings, then one byte.
     */
    private Country(Parcel in) {
        id = in.readInt();
        nameEn = in.readString();
        nameAr = in.readString();
        countryIcon = in.readString();
        callingCode = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 0 or 1.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nameEn);
        dest.writeString(this.nameAr);
        dest.writeString(this.countryIcon);
        dest.writeString(this.callingCode);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
    //endregion
}
