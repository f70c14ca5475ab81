/*
 * Holds the list of states Gson reads from the JSON "countries" array, mapping each element to a
 * StateModel. The list is null when the key is absent.
 */
package com.zenromex.anita.modelclass.shopify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StateResponseDto implements Serializable {
    @SerializedName("countries")
    private List<StateModel> mStateModels;

    public List<StateModel> getStateModels() {
        return mStateModels;
    }

    public void setStateModels(List<StateModel> stateModels) {
        this.mStateModels = stateModels;
    }
}
