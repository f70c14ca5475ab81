package com.zenromex.anita.new_features.interactor;

/**
 * The caption typed in CaptionDialog.
 */
public interface CaptionInteractor {
    void captionVal(String value);
}
