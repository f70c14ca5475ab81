package com.zenromex.anita.modelclass;

import com.google.gson.annotations.SerializedName;

/**
 * A video extra's category (Fitness, Food, Lifestyle, ...).
 */
public class VideoType {

    private String label;

    public String getLabel() {
        return label;
    }
}
