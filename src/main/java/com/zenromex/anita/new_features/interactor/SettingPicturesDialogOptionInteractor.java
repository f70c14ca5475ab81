package com.zenromex.anita.new_features.interactor;

/**
 * The choices of SettingPictureOptionDialog for the picked picture.
 */
public interface SettingPicturesDialogOptionInteractor {
    void onDeletePic();

    void onEditPicInfo();

    void onUpdateProfilePic();

    void onShare();
}
