/*
 * Covers the edit profile screen reached from a paid user's home: open grants the requested
 * permissions, walks home's settings menu and builds the screen from the intent home started.
 * Field edits, the gender dialog and two wheels are saved, then checked both on the fake server's
 * profile object and in PreferenceConnector. The two photo tests share choose, which picks a
 * source in the chooser dialog, and assertUploadedSquare. That helper runs the real cropper
 * activity, hands its result back, saves, and decodes the uploaded bytes to check for a square of
 * the expected side. Native graphics mode is selected so that bitmaps really encode to and decode
 * from JPEG.
 */
package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zenromex.anita.new_features.view.PaidHome.click;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.custom_camera.CustomCameraActivity;
import com.zenromex.anita.new_features.view.PaidHome;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.wheel.AbstractWheel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Editing the profile from the settings menu: the fields, the gender dialog and the height and
 * weight wheels are saved to the server and kept; a photo from the camera or the gallery goes
 * through the cropper and the cropped picture is uploaded as the profile photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileActivityJobsTest {

    /**
     * Gives each test a backend whose server holds the accounts, profiles and uploaded files read
     * below.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Home (a paid user with a program), its settings menu, then the edit profile entry. */
    private EditProfileActivity open(String... permissions) throws Exception {
        // Permissions are granted before any screen starts, so the screen sees them from its first
        // check; with no arguments nothing is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        HomeActivity home = PaidHome.open("jane@mail.example");
        PaidHome.menu(home, R.id.rl_profile);
        click(home.findViewById(R.id.textView_setting));
        // Building from the intent home started keeps whatever extras home put on it.
        return Robolectric.buildActivity(EditProfileActivity.class, PaidHome.started(home)).setup().get();
    }

    private JsonObject serverProfile() {
        // Reads the profile from the server on each call, so a later call sees values saved since
        // the last one.
        return backend.server.findUserByEmail("jane@mail.example").getAsJsonObject("profile");
    }

    @Test
    public void savesTheEditedFields() throws Exception {
        EditProfileActivity screen = open();
        EditText name = screen.findViewById(R.id.editText_edit_name);
        EditText email = screen.findViewById(R.id.editText_edit_email);
        // The fields start out with the name and email of the signed-in user.
        assertEquals("jane jane@mail.example", name.getText() + " " + email.getText());

        // An invalid email stops the save with a dialog; the other edits are made only after the
        // address is valid again.
        email.setText("jane@");
        click(screen.findViewById(R.id.textView_save_profile));
        assertEquals(screen.getString(R.string.valid_email_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        email.setText("jane@mail.example");
        name.setText("Jane Doe");

        // Gender comes from a dialog, and picking an option writes its label into the field.
        click(screen.findViewById(R.id.gender_textview));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.male));
        assertEquals("Male", ((TextView) screen.findViewById(R.id.gender_textview)).getText().toString());

        click(screen.findViewById(R.id.rl_edit_height));
        // The height wheel sits in a bottom panel that this row opens and the select button closes
        // again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bottom_height).getVisibility());
        ((AbstractWheel) screen.findViewById(R.id.wheel_height)).setCurrentItem(18); // 5ft 6in
        click(screen.findViewById(R.id.textView_select_height));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_bottom_height).getVisibility());
        // Feet and inches are shown with a dot between them, so 5 ft 6 in reads "5.6 ft".
        assertEquals("5.6 ft", ((TextView) screen.findViewById(R.id.textView_edit_height)).getText().toString());

        click(screen.findViewById(R.id.rl_edit_goal_weight));
        ((AbstractWheel) screen.findViewById(R.id.wheel_weight)).setCurrentItem(50); // 130
        click(screen.findViewById(R.id.textView_select_weight));
        assertEquals("130 lbs", ((TextView) screen.findViewById(R.id.textView_edit_goal_weight)).getText().toString());

        click(screen.findViewById(R.id.textView_save_profile));
        // Waits until the new name reaches the preferences; the server and preference checks below
        // are made only after that.
        BackendRule.settle(() -> "Jane Doe".equals(PreferenceConnector.readString("user_name", "", screen)));
        JsonObject profile = serverProfile();
        assertEquals("Jane Doe Male 5.6 ft 130 lbs", profile.get("name").getAsString() + " " + profile.get("gender").getAsString() + " "
                + profile.get("height").getAsString() + " " + profile.get("goal_weight").getAsString());
        // The same values are also kept in the local preferences.
        assertEquals("Jane Doe 5.6 ft Male", PreferenceConnector.readString("user_name", "", screen) + " "
                + PreferenceConnector.readString("user_height", "", screen) + " " + PreferenceConnector.readString("user_gender", "", screen));

        // reopened, the height wheel starts at the saved height
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Built with no intent, the new screen takes its wheel position from what was saved: "5.6
        // ft" maps back to item 18.
        assertEquals(18, ((AbstractWheel) again.findViewById(R.id.wheel_height)).getCurrentItem());
    }

    @Test
    public void cameraPhotoIsCroppedAndUploaded() throws Exception {
        EditProfileActivity screen = open(PHOTO_PERMISSIONS);
        Intent camera = choose(screen, R.id.button_choose_image_camera);
        // The camera source opens the app's own camera screen, with the camera-facing extra set to
        // 1.
        assertEquals(CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(1, camera.getIntExtra("camera-facing", -1));

        // the camera wrote a 300 x 200 photo
        File photo = new File(Utility.UserImagesPath(), EditProfileActivity.TEMP_PHOTO_FILE_NAME);
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg(300, 200));
        }
        // The result carries the written file's location in the "path" extra.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", photo.getAbsolutePath()));
        // A 300 x 200 photo crops to a 200 x 200 square, so the side is the shorter edge.
        assertUploadedSquare(screen, 200);
    }

    @Test
    public void galleryPhotoIsCroppedAndUploaded() throws Exception {
        EditProfileActivity screen = open(PHOTO_PERMISSIONS);
        Intent gallery = choose(screen, R.id.button_choose_image_gallery);
        // The gallery is the system picker, filtered to images.
        assertEquals(Intent.ACTION_PICK + " image/*", gallery.getAction() + " " + gallery.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver answers this uri with the JPEG bytes, so the screen reads a real
        // 240 x 320 picture.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(240, 320)));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // 240 x 320 gives a 240-pixel square, again the shorter edge.
        assertUploadedSquare(screen, 240);
    }

    @Test
    public void photoNeedsThePermissions() throws Exception {
        // No permissions are granted here, so the photo entry has to ask for them first.
        EditProfileActivity screen = open();
        // Drops earlier started intents so the next one is the permission request.
        shadowOf(screen).clearNextStartedActivities();
        click(screen.findViewById(R.id.rl_profile_image));
        // Robolectric records a permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        // The grant results line up with PHOTO_PERMISSIONS: the storage write permission is denied
        // and the other two are granted, and with that denial the screen shows its error message.
        screen.onRequestPermissionsResult(2, PHOTO_PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED, 0, 0});
        ArrayList<View> found = new ArrayList<>();
        BackendRule.settle(() -> {
            // The search covers every view under the window's decor view, matching by text.
            screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(R.string.permission_error_msg), View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // Repeats the check so the test fails if the message never appeared.
        assertFalse(found.isEmpty());
    }

    /**
     * Order matters: the grant-result array in photoNeedsThePermissions is read in this same
     * order.
     */
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Builds a solid-colour bitmap of the given size and compresses it as JPEG at quality 90; the
     * tests rely only on its size.
     */
    private static byte[] jpeg(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The photo entry, then a source in the chooser; the screen it opens for the picture. */
    private static Intent choose(EditProfileActivity screen, int source) {
        click(screen.findViewById(R.id.rl_profile_image));
        click(ShadowDialog.getLatestDialog().findViewById(source));
        // The picture source is started for a result, which the tests later answer with
        // receiveResult.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** The cropper the screen opened, its Crop button, then save: the server has the square photo. */
    private void assertUploadedSquare(EditProfileActivity screen, int side) {
        ShadowActivity shadow = shadowOf(screen);
        // Once it has the picture, the screen starts the cropper for a result; that one intent is
        // used both to build the cropper and to answer it.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        // The Crop button is found by its text, and the first match is clicked.
        cropper.getWindow().getDecorView().findViewsWithText(buttons, "Crop", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // Passes the cropper's result code and data back to the screen as if the cropper had
        // finished.
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        click(screen.findViewById(R.id.textView_save_profile));
        // The upload counts as done once the profile holds a non-empty image URL.
        BackendRule.settle(() -> serverProfile().has("image") && !serverProfile().get("image").getAsString().isEmpty());
        String image = serverProfile().get("image").getAsString();
        assertTrue(image.startsWith(backend.server.url() + "/uploads/profile/"));
        // Uploads are keyed by the part of the URL after "/uploads/", which for this photo begins
        // with "profile/".
        byte[] uploaded = backend.server.uploads.get(image.substring((backend.server.url() + "/uploads/").length()));
        Bitmap sent = BitmapFactory.decodeStream(new ByteArrayInputStream(uploaded));
        assertEquals(side + "x" + side, sent.getWidth() + "x" + sent.getHeight());
        // The image URL is also stored locally under "user_image".
        BackendRule.settle(() -> image.equals(PreferenceConnector.readString("user_image", "", screen)));
        assertEquals(image, PreferenceConnector.readString("user_image", "", screen));
    }
}
