package com.zenromex.anita.modelclass;

import java.util.ArrayList;

/**
 * The answer of the music list: the trainer's playlists.
 */
public class MusicModelClass {

    private Boolean success;
    private ArrayList<Musicextra> musicextras;

    public Boolean getSuccess() {
        return success;
    }

    public ArrayList<Musicextra> getMusicextras() {
        return musicextras;
    }
}
