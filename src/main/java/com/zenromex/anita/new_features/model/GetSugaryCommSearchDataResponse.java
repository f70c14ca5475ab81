package com.zenromex.anita.new_features.model;

/**
 * A user found by the community search.
 */
public class GetSugaryCommSearchDataResponse {

    private String _id;
    private SugaryCommunityProfileResponse profile;

    public String get_id() {
        return _id;
    }

    public SugaryCommunityProfileResponse getProfile() {
        return profile;
    }
}
