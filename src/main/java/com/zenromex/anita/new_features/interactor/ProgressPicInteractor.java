package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.GetProgressPicsResponseBean;

import java.util.ArrayList;

/**
 * Results of ProgressPicPresenter's upload, list and delete calls, and the picture grid's selection.
 */
public interface ProgressPicInteractor {
    void onPicUploadSuccess();

    void onPicUploadError(String errorMessage);

    void onGetProgressPicSuccess(ArrayList<GetProgressPicsResponseBean> listPics);

    void onProgressPicError(String errorMessage);

    void onPicDelete();

    void onPicDeleteSuccess();

    void onPicDeleteError(String errorMessage);

    void onPicSelected(ArrayList<String> keyStampList);

    void onNothingSelected();
}
