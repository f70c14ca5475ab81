package com.zenromex.anita.new_features.interactor;

/**
 * The weight picked in WeightDialog (for example "120 lbs") and the caller's value.
 */
public interface WeightDialogInteractor {
    void OnWeightSelected(String weightValue, int select);

    void onWeightUnselected(String unselect);
}
