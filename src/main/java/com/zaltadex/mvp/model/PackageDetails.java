package com.zaltadex.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * One feature line of a package: its title and the value the package gives it.
 */
public class PackageDetails {

    @SerializedName("name")
    private String name;

    @SerializedName("item_data")
    private PackageInfo itemData;

    public String getName() {
        return name;
    }

    public PackageInfo getItemData() {
        return itemData;
    }
}
