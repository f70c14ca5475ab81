/*
 * Immutable holder of one boolean, set once and read through isUpdated.
 */
package com.zenromex.anita.events;

public class UpdateProfileEvent {
    private final boolean isUpdate ;
    public UpdateProfileEvent(boolean isUpdate){
        this.isUpdate = isUpdate;
    }

    public boolean isUpdated() {
        return isUpdate;
    }
}
