package com.zenromex.anita.modelclass;

import java.util.ArrayList;

/**
 * The answer of trainer/videoextras: the trainer's extra videos.
 */
public class BoothCampVideoModel {

    private Boolean success;
    private ArrayList<Videoextra> videoextras;

    public Boolean getSuccess() {
        return success;
    }

    public ArrayList<Videoextra> getVideoextras() {
        return videoextras;
    }
}
