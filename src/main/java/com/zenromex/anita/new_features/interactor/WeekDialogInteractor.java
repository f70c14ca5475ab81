package com.zenromex.anita.new_features.interactor;

/**
 * The week picked in WeekDialog (for example "Week3") and the caller's value.
 */
public interface WeekDialogInteractor {
    void OnWeekSelected(String weekValue, int select);

    void onWeekUnselected(String unselect);
}
