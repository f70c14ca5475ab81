package com.zenromex.anita.modelclass.shopify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One country of the countries.json asset: its name and two-letter code.
 */
public class CountryModel implements Serializable {
    @SerializedName("name")
    private String mCountryName;
    @SerializedName("code")
    private String mCountryCode;

    public String getCountryName() {
        return mCountryName;
    }

    public String getCountryCode() {
        return mCountryCode;
    }
}
