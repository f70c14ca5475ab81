package com.zenromex.anita.new_features.model;

/**
 * The profile part of a post's author in the community feeds.
 */
public class SugaryCommunityProfileResponse {

    private String name;
    private String image;
    private String privacy_status;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrivacy_status() {
        return privacy_status;
    }
}
