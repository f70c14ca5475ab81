/*
 * Holds one progress picture's time stamp and address, with a comparator that orders pictures by
 * that stamp read as a number.
 */
package com.zenromex.anita.modelclass;

import java.util.Comparator;

/**
 * A progress picture: its time stamp (milliseconds, as text) and address.
 */
public class Pics {

    /** Oldest first. */
    public static final Comparator<Pics> SORT_BY_TIME = new Comparator<Pics>() {
        @Override
        public int compare(Pics o1, Pics o2) {
            // Compares as numbers, not text: "900" sorts before "1500", where string order would
            // put "1500" first; a null or non-numeric stamp makes Long.valueOf throw
            // NumberFormatException.
            return Long.valueOf(o1.getImageTime()).compareTo(Long.valueOf(o2.getImageTime()));
        }
    };

    private String imageTime;
    private String imageUrl;

    public String getImageTime() {
        return imageTime;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
