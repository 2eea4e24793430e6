/*
 * Gson model of one package value, where getFinalValue chooses between the plain and custom
 * values.
 */
package com.zaltadex.mvp.model;

import com.google.gson.annotations.SerializedName;

public class PackageInfo {
    @SerializedName("custom_value")
    private String customValue;
    @SerializedName("value")
    private String value;
    @SerializedName("value_hint")
    private String valueHint;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public String getValueHint() {
        return valueHint;
    }

    public void setValueHint(String valueHint) {
        this.valueHint = valueHint;
    }

    /**
     * Returns value only when value is non-empty and customValue is empty; every other case
     * returns customValue. For example, value "5" with customValue "" gives "5", but both set
     * gives customValue. Both fields must be non-null, since isEmpty is called on each.
     */
    public String getFinalValue() {
        if(!value.isEmpty() && customValue.isEmpty()){
            return value;
        }else if(value.isEmpty() && !customValue.isEmpty()){
            return customValue;
        }
        else return customValue;
    }
}
