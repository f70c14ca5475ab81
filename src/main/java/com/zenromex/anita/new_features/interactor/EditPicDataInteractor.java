package com.zenromex.anita.new_features.interactor;

/**
 * Hands the before/after pair chosen in EditSettingPicturesFragment back to the pictures screen.
 */
public interface EditPicDataInteractor {
    void setBeforeUrl(String beforeUrl);

    void setAfterUrl(String afterUrl);

    void setWholeData(String beforeUrl, String afterUrl, String commEditBeforewt, String commEditAfterwt, String commEditBeforeWeek, String commEditAfterWeek, String commEditBeforeDate, String commEditAfterDate);
}
