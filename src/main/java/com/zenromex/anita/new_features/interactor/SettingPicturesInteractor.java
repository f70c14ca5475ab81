package com.zenromex.anita.new_features.interactor;

/**
 * A tap on a progress picture: its time stamp (the key the server deletes it by) and its image.
 */
public interface SettingPicturesInteractor {
    void onClick(String keyStamp, String url);
}
