package com.zenromex.anita.modelclass;

import com.google.gson.annotations.SerializedName;

/**
 * A playlist: label, description, the music service's name and the playlist's address.
 */
public class Musicextra {

    private String label;
    private String description;
    @SerializedName("music_label")
    private String musicLabel;
    private String playlist_url;

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getMusicLabel() {
        return musicLabel;
    }

    public String getPlaylist_url() {
        return playlist_url;
    }
}
