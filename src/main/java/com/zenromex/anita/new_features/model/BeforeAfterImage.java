package com.zenromex.anita.new_features.model;

/**
 * One of the trainer's picture filters: the frame's image address and which labels it shows
 * (content_type "with_content_type1" to "with_content_type5").
 */
public class BeforeAfterImage {

    private String image;
    private String content_type;

    public String getImage() {
        return image;
    }

    public String getContent_type() {
        return content_type;
    }
}
