package com.zenromex.anita.interactor;

/**
 * Told when a video can't be played; passes the label or address of the failed video.
 */
public interface VideoDialogInteractor {
    void onFailedToPlayVideo(String failedLabel);
}
