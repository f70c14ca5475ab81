/*
 * Immutable holder for an image URL and its date string, both fixed at construction and read back
 * through getters.
 */
package com.zenromex.anita.events;

public class ProgressPicEvent {
    private final String imageUrl;
    private final String imageDate;

    public ProgressPicEvent(String imageUrl,String imageDate) {
        this.imageUrl = imageUrl;
        this.imageDate = imageDate;
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageDate() {
        return imageDate;
    }
}
