package com.zenromex.anita.modelclass;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a follow from the user search (user/user_follow).
 */
public class UserSearchOnResponse {

    @SerializedName("userfollow")
    private UserSearchResponse userSearchResponse;

    public UserSearchResponse getUserSearchResponse() {
        return userSearchResponse;
    }

    /** The follow: the followed account's status (1 followed, 0 requested: a private account). */
    public static class UserSearchResponse {

        @SerializedName("user_account_status")
        private int userAccountStatus;

        public int getUserAccountStatus() {
            return userAccountStatus;
        }

    }
}
