package com.zenromex.anita.new_features.interactor;

/**
 * Taps on the before/after filter pager's pages, and which page shows the data rows.
 */
public interface SettingPIctureWithFilterInteractor {
    void setVisibility(boolean isRefFrag);

    void onClickBeforeImage();

    void onClickAfterImage();

    void onClickBeforeDataRel();

    void onClickAfterDataRel();
}
