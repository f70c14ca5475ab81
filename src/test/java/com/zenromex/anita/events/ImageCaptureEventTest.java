/*
 * Drives the image chooser dialog that ImageCaptureEvent opens, and checks which ImageResponse
 * callback each button reaches and with what file. The camera button reports a file under
 * Utility.ProgressPicsPath(). The gallery button reports a file named
 * ImageCaptureEvent.TEMP_PHOTO_FILE_NAME, and cancel reports nothing.
 */
package com.zenromex.anita.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.interfaces.ImageResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageCaptureEventTest {

    @Test
    public void theChooserHandsTheCameraOrGalleryTheTargetFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback adds one line here. After three choosers the list holds two entries,
        // because the cancel click adds none.
        final List<String> told = new ArrayList<>();
        ImageResponse response = new ImageResponse() {
            @Override
            public void cameraImage(File imageFile) {
                told.add("camera " + imageFile.getParent());
            }

            @Override
            public void galleryImage(File imageFile) {
                told.add("gallery " + imageFile.getName());
            }
        };

        new ImageCaptureEvent(activity, response, true);
        // getLatestDialog returns the dialog just shown by the constructor above.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.button_choose_image_camera).performClick();
        // Choosing the camera closes the chooser.
        assertFalse(chooser.isShowing());

        new ImageCaptureEvent(activity, response, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_choose_image_gallery).performClick();
        new ImageCaptureEvent(activity, response, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel_image_chooser).performClick();

        assertEquals(2, told.size());
        // getParent drops the trailing separator, so one is added back before comparing with
        // ProgressPicsPath(), which ends in one.
        assertTrue(told.get(0), (told.get(0) + "/").equals("camera " + Utility.ProgressPicsPath()));
        assertEquals("gallery " + ImageCaptureEvent.TEMP_PHOTO_FILE_NAME, told.get(1));
    }
}
