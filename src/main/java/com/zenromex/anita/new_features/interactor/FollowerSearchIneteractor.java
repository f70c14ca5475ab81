package com.zenromex.anita.new_features.interactor;

/**
 * Name filter of a follower or following list, driven by the host's search view.
 */
public interface FollowerSearchIneteractor {
    void onfollowerSearch(String searchText);

    void onfollowerUpdateList();
}
