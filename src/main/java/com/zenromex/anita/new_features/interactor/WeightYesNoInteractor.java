package com.zenromex.anita.new_features.interactor;

/**
 * The answer of a yes/no dialog.
 */
public interface WeightYesNoInteractor {
    void onYes();

    void onCancel();
}
