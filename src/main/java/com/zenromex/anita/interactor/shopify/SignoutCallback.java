package com.zenromex.anita.interactor.shopify;

/**
 * Answer of the sign-out dialog: true when the user confirmed signing out.
 */
public interface SignoutCallback {

    void signOut(boolean isSignOut);
}
