/*
 * Callbacks for the outcome of a week-day operation: success, or an error message.
 */
package com.zenromex.anita.activities.recipe_tab;

public interface WeekDayInteractor {
    void onWeekDaySuccess();
    void onWeekDayError(String msg);
}
