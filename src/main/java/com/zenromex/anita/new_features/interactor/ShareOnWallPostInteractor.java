package com.zenromex.anita.new_features.interactor;

/**
 * Where the user chose to share a picture ("mycommunity", "socialwall", "both", "postOnWall", "others").
 */
public interface ShareOnWallPostInteractor {
    void OnCommunityShare(String shareTo);
}
