/*
 * Checks the two steps behind the profile photo. CustomCameraActivity opens the camera named in
 * its intent, saves the shot to the given file and finishes with that path. The cropper's
 * activity, started with a fixed 1:1 ratio, returns a file holding the centred square. Native
 * graphics mode makes bitmaps hold real pixels that the crop test can read back, and the first
 * test clears ShadowCamera's static camera list when done.
 */
package com.zenromex.anita.custom_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zenromex.anita.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/**
 * The camera screen writes the picture to the file it was given and returns its path; the
 * cropper returns the largest centred square of a picture, as the profile photo asks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraAndCropTest {

    @Test
    public void cameraWritesThePictureAndReturnsItsPath() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Index 0 is the back camera and index 1 the front one, so asking for the front camera
        // must open id 1.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "profile_photo.jpg");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomCameraActivity.class);
        intent.putExtra("file", file.getAbsolutePath());
        // The file path and the facing go in as the "file" and "camera-facing" extras that the
        // screen reads.
        intent.putExtra("camera-facing", Camera.CameraInfo.CAMERA_FACING_FRONT);
        ActivityController<CustomCameraActivity> controller = Robolectric.buildActivity(CustomCameraActivity.class, intent).setup();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        // One click on capture takes the picture, writes the file and closes the screen.
        controller.get().findViewById(R.id.button_capture).performClick();

        ShadowActivity shadow = shadowOf(controller.get());
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(file.getAbsolutePath(), shadow.getResultIntent().getStringExtra("path"));
        assertTrue(file.exists());
        // Leaves no fake cameras behind for later tests that use ShadowCamera.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void cropperReturnsTheCentredSquare() throws Exception {
        // A 300 by 200 blue picture with a red band at x 0 to 20 and a green band at x 140 to 160,
        // both running its full height, so the crop's position can be read from where the bands
        // land.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 20; x++) picture.setPixel(x, y, Color.RED);
            for (int x = 140; x < 160; x++) picture.setPixel(x, y, Color.GREEN);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Intent intent = CropImage.activity(Uri.fromFile(file))
                .setAspectRatio(1, 1).setMinCropResultSize(100, 100).setFixAspectRatio(true)
                .setGuidelines(CropImageView.Guidelines.ON)
                .getIntent(RuntimeEnvironment.getApplication());
        // setup runs the cropper activity up to resumed before its Crop button is pressed.
        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class, intent).setup();
        clickButton(controller.get(), "Crop");

        ShadowActivity shadow = shadowOf(controller.get());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CropImage.ActivityResult result = CropImage.getActivityResult(shadow.getResultIntent());
        assertNotNull(result.getUri());
        Bitmap cropped = BitmapFactory.decodeStream(new java.io.FileInputStream(result.getUri().getPath()));
        // The largest square in a 300 by 200 picture is 200 by 200, which is above the 100 by 100
        // minimum.
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // the square starts at x = 50: the red band at 0-20 is cut off, the green one at 140-160 is at 90-110
        int atGreenLine = cropped.getPixel(100, 100);
        // Colours are compared against thresholds rather than exact values.
        assertTrue(Color.green(atGreenLine) > 150 && Color.blue(atGreenLine) < 100);
        int atLeftEdge = cropped.getPixel(0, 100);
        // x 0 of the crop is x 50 in the source, past the red band, so it reads blue.
        assertTrue(Color.blue(atLeftEdge) > 150 && Color.red(atLeftEdge) < 100);
    }

    /**
     * Clicks the first view in the window whose text contains the given text; if no view matches,
     * get(0) throws.
     */
    private static void clickButton(Activity activity, String text) {
        android.view.View root = activity.getWindow().getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
