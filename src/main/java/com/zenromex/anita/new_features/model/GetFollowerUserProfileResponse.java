package com.zenromex.anita.new_features.model;

/**
 * The profile part of a follower or followed user in the follow lists.
 */
public class GetFollowerUserProfileResponse {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
