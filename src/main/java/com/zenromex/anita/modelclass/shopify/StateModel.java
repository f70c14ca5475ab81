/*
 * Holds one state or province read from JSON: its name, the country it belongs to, and a short
 * name from the "short" key. Each field is a String and stays null when its key is missing.
 */
package com.zenromex.anita.modelclass.shopify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StateModel implements Serializable {
    @SerializedName("name")
    private String mStateName;
    @SerializedName("country")
    private String mCountryName;
    @SerializedName("short")
    private String mShortName;

    public String getStateName() {
        return mStateName;
    }

    public void setStateName(String stateName) {
        this.mStateName = stateName;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String countryName) {
        this.mCountryName = countryName;
    }

    public String getShortName() {
        return mShortName;
    }

    public void setShortName(String name) {
        this.mShortName = name;
    }
}
