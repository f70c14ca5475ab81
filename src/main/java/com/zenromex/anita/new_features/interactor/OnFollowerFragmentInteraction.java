package com.zenromex.anita.new_features.interactor;

/**
 * Lets an adapter tell its screen that something in the list was acted on.
 */
public interface OnFollowerFragmentInteraction {
    void onAdapterCall();
}
