package com.zenromex.anita.new_features.interactor;

/**
 * The weight, week and date set in BeforeAfterDataDialog for one side (1 before, 2 after).
 */
public interface BeforeAfterDataInteractor {
    void data(String weight, String week, String date, int selectedSide);
}
