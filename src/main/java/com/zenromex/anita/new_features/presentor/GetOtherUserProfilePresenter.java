package com.zenromex.anita.new_features.presentor;

/**
 * Loads another user's community profile: GetUserProfileDataPresenter's
 * getProfileData(context, userId, interactor), the request both profile screens share.
 */
public class GetOtherUserProfilePresenter extends GetUserProfileDataPresenter {
}
