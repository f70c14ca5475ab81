package com.zenromex.anita.new_features.interactor;

/**
 * The date picked in DateSelectorDialog as yyyy-MM-dd, or "" for a future date, and the caller's value.
 */
public interface WorkHistoryDialogInteractor {
    void selectedDate(String date, int value);
}
