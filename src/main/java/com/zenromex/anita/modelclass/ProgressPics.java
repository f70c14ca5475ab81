/*
 * Holds the user's progress pictures as one list of Pics, read and replaced whole through its
 * getter and setter.
 */
package com.zenromex.anita.modelclass;

import java.util.ArrayList;

/**
 * The user's progress pictures.
 */
public class ProgressPics {

    private ArrayList<Pics> progress_pics;

    public ArrayList<Pics> getProgress_pics() {
        return progress_pics;
    }

    public void setProgress_pics(ArrayList<Pics> progress_pics) {
        this.progress_pics = progress_pics;
    }
}
