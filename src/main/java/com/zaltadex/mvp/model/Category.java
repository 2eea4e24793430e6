/*
 * Category tree node read by Gson from the categories reply, where children nest recursively, and
 * passed between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, recursing through CREATOR for the children, so
 * adding a field means changing both in step.
 */
package com.zaltadex.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltadex.utilities.helpers.LanguageHelper;

import java.util.List;

public class Category implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name_en")
    private String nameEn;

    @SerializedName("name_ar")
    private String nameAr;

    @SerializedName("children")
    private List<Category> subCategories;

    public Category() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        // Chooses by the app language at call time; either name can be null if the server left it
        // out.
        return LanguageHelper.isArabicLang() ? nameAr : nameEn;
    }

    public String getNameEn() {
        return nameEn;
    }

    /**
     * A null list and an empty list both mean a leaf.
     */
    public boolean hasChildren() {
        return subCategories != null && !subCategories.isEmpty();
    }

    public List<Category> getSubCategories() {
        return subCategories;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    private Category(Parcel in) {
        id = in.readInt();
        nameEn = in.readString();
        nameAr = in.readString();
        // Reads the list written by writeTypedList; a null list comes back null, so hasChildren
        // gives the same answer after unparcelling.
        subCategories = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nameEn);
        dest.writeString(this.nameAr);
        dest.writeTypedList(this.subCategories);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    //endregion
}
