package com.zenromex.anita.new_features.interactor;

/**
 * Called when the user closes the picture-posted dialog.
 */
public interface ImagePostedSuccessfulyInteractor {
    void onImagePostedSuccessfully();
}
