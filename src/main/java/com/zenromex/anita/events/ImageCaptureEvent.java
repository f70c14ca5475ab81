/*
 * Shows a bottom-anchored chooser dialog as soon as it is constructed and passes the user's pick
 * to an ImageResponse callback. The constructor first picks a target file named
 * TEMP_PHOTO_FILE_NAME inside one of two Utility folders. It then inflates the chooser layout,
 * sizes and shows the dialog, and wires three buttons. Camera and gallery clicks dismiss the
 * dialog and hand that same target file to cameraImage or galleryImage. Cancel only dismisses.
 */
package com.zenromex.anita.events;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.interfaces.ImageResponse;

import java.io.File;

public class ImageCaptureEvent {

    Activity mActivity;
    ImageResponse mImageResponse;
    /**
     * Destination file handed to whichever callback fires; it is assigned once, in the
     * constructor, before any listener exists.
     */
    private File mFileTemp;
    public static final String TEMP_PHOTO_FILE_NAME = "profile_photo.jpg";


    public ImageCaptureEvent(Activity mActivity, ImageResponse mImageResponse, boolean isProgressPic) {
        this.mActivity = mActivity;
        this.mImageResponse = mImageResponse;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // isProgressPic picks the progress-pictures folder; false picks the user-images
            // folder, with the same file name in both cases.
            mFileTemp = new File(isProgressPic ? Utility.ProgressPicsPath() : Utility.UserImagesPath()
                    , TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(isProgressPic ? Utility.ProgressPicsPath() : Utility.UserImagesPath()
                    , TEMP_PHOTO_FILE_NAME);
        }
        //inflate view
        View viewContainer = mActivity.getLayoutInflater().inflate(R.layout.bottom_camera_gallery_chooser_view, null);
        TextView buttonCamera, buttonGallery, buttonCancel;
        buttonCamera = viewContainer.findViewById(R.id.button_choose_image_camera);
        buttonGallery = viewContainer.findViewById(R.id.button_choose_image_gallery);
        buttonCancel = viewContainer.findViewById(R.id.button_cancel_image_chooser);

        Dialog mBottomChooserDialog = new Dialog(mActivity, R.style.DialogSlideAnim);
        mBottomChooserDialog.setContentView(viewContainer);
        mBottomChooserDialog.setCancelable(true);

        // Gravity pins the window to the bottom, and the later setLayout call replaces these
        // dimensions with the display's full width and height.
        mBottomChooserDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomChooserDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomChooserDialog.getWindow().setLayout(mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth(), mActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight());
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        mBottomChooserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mBottomChooserDialog.show();
        buttonCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the callback runs, so the callback never sees the
                // chooser still open.
                mBottomChooserDialog.dismiss();
                mImageResponse.cameraImage(mFileTemp);
            }
        });
        buttonGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomChooserDialog.dismiss();
                mImageResponse.galleryImage(mFileTemp);
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomChooserDialog.dismiss();
            }
        });
    }
}
