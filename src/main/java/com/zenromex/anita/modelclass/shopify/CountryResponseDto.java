/*
 * Wraps the list that Gson reads from the JSON "countries" array. The list stays null when that
 * key is absent, so callers should check it before iterating.
 */
package com.zenromex.anita.modelclass.shopify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CountryResponseDto implements Serializable {
    @SerializedName("countries")
    private List<CountryModel> mCountryModels;

    public List<CountryModel> getCountryModels() {
        return mCountryModels;
    }

    public void setCountryModels(List<CountryModel> countryModels) {
        this.mCountryModels = countryModels;
    }
}
