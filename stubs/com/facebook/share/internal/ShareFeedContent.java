package com.facebook.share.internal;

/**
 * Stand-in for the Facebook SDK's ShareFeedContent: a link post for the feed dialog.
 */
public class ShareFeedContent {

    /**
     * Unlike the SDK's ShareFeedContent, there is no recipient, caption or media source, and the
     * class extends no ShareContent.
     */
    private final String mLinkName;
    private final String mLinkDescription;
    private final String mLink;
    private final String mPicture;

    private ShareFeedContent(Builder builder) {
        mLinkName = builder.mLinkName;
        mLinkDescription = builder.mLinkDescription;
        mLink = builder.mLink;
        mPicture = builder.mPicture;
    }

    public String getLinkName() {
        return mLinkName;
    }

    public String getLinkDescription() {
        return mLinkDescription;
    }

    public String getLink() {
        return mLink;
    }

    public String getPicture() {
        return mPicture;
    }

    public static class Builder {
        private String mLinkName;
        private String mLinkDescription;
        private String mLink;
        private String mPicture;

        public Builder setLinkName(String linkName) {
            mLinkName = linkName;
            return this;
        }

        public Builder setLinkDescription(String linkDescription) {
            mLinkDescription = linkDescription;
            return this;
        }

        public Builder setLink(String link) {
            mLink = link;
            return this;
        }

        public Builder setPicture(String picture) {
            mPicture = picture;
            return this;
        }

        public ShareFeedContent build() {
            return new ShareFeedContent(this);
        }
    }
}
