/*
 * Holds a response with two lists of BeforeAfterImage entries, a success flag and an error string,
 * read and written through plain getters and setters. Both lists start empty, so reading them
 * before any setter runs gives an empty list rather than null.
 */
package com.zenromex.anita.new_features.model;

import java.util.ArrayList;

public class BeforeAfterImagesListResponse {

    private ArrayList<BeforeAfterImage> single_image_filter=new ArrayList<>();
    private ArrayList<BeforeAfterImage> double_image_filter =new ArrayList<>();

    public ArrayList<BeforeAfterImage> getSingle_image_filter() {
        return single_image_filter;
    }

    public void setSingle_image_filter(ArrayList<BeforeAfterImage> single_image_filter) {
        this.single_image_filter = single_image_filter;
    }

    public ArrayList<BeforeAfterImage> getDouble_image_filter() {
        return double_image_filter;
    }

    public void setDouble_image_filter(ArrayList<BeforeAfterImage> double_image_filter) {
        this.double_image_filter = double_image_filter;
    }

    /**
     * Boxed Boolean, so it stays null when never set, and unboxing it directly in a condition
     * would then throw.
     */
    private Boolean success;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
