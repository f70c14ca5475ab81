package com.zenromex.anita.new_features.model;

/**
 * The profile part of a user in the pending follow requests.
 */
public class PendingFollowerProfile {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
