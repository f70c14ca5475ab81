/*
 * Holds a post's like count and a likedbyme value, both plain ints that default to 0 and are
 * stored without checks.
 */
package com.zenromex.anita.new_features.model;

public class SugaryPostLike {

    private int like_count;
    private int likedbyme;

    public int getLikedbyme() {
        return likedbyme;
    }

    public void setLikedbyme(int likedbyme) {
        this.likedbyme = likedbyme;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }
}
