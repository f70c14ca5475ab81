/*
 * Immutable wrapper for one skipped flag fixed at construction.
 */
package com.zenromex.anita.events;

public class SkipEvent {
    private final boolean isSkipped ;
    public SkipEvent(boolean isSkipped){
        this.isSkipped = isSkipped;
    }

    public boolean isSkipped() {
        return isSkipped;
    }
}
