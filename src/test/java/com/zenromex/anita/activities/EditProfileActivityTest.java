package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.modelclass.UserProfile;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.wheel.AbstractWheel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import io.realm.Realm;

import org.junit.Before;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * Editing the profile: the fields, the gender dialog and the height and weight wheels are saved
 * to the server and kept; a camera photo goes through the cropper and the cropped picture is
 * uploaded as the profile photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private JsonObject user;

    @Before
    public void signedUp() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.url() + "/api/user").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"email\":\"jane@mail.example\",\"password\":\"secret1\",\"name\":\"Jane\"}".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        user = answer.getAsJsonObject("user");
        // what the login keeps: the token, the user's JSON and the local profile record
        PreferenceConnector.writeString("token", answer.get("token").getAsString(), RuntimeEnvironment.getApplication());
        PreferenceConnector.writeString("user_data", user.toString(), RuntimeEnvironment.getApplication());
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(UserProfile.class);
                UserProfile me = realm.createObject(UserProfile.class);
                me.set_id(user.get("_id").getAsString());
                me.setEmail("jane@mail.example");
                me.setName("Jane");
                me.setImage("");
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private JsonObject serverProfile() {
        return backend.server.users.get(user.get("_id").getAsString()).getAsJsonObject("profile");
    }

    @Test
    public void savesTheEditedFields() {
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.editText_edit_name);
        EditText email = screen.findViewById(R.id.editText_edit_email);
        assertEquals("Jane", name.getText().toString());
        assertEquals("jane@mail.example", email.getText().toString());

        email.setText("jane@");
        screen.findViewById(R.id.textView_save_profile).performClick();
        assertEquals(screen.getString(R.string.valid_email_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        email.setText("jane@mail.example");
        name.setText("Jane Doe");

        screen.findViewById(R.id.gender_textview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.male).performClick();
        assertEquals("Male", ((TextView) screen.findViewById(R.id.gender_textview)).getText().toString());

        screen.findViewById(R.id.rl_edit_height).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bottom_height).getVisibility());
        ((AbstractWheel) screen.findViewById(R.id.wheel_height)).setCurrentItem(18); // 5ft 6in
        screen.findViewById(R.id.textView_select_height).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_bottom_height).getVisibility());
        assertEquals("5.6 ft", ((TextView) screen.findViewById(R.id.textView_edit_height)).getText().toString());

        screen.findViewById(R.id.rl_edit_goal_weight).performClick();
        ((AbstractWheel) screen.findViewById(R.id.wheel_weight)).setCurrentItem(50); // 130
        screen.findViewById(R.id.textView_select_weight).performClick();
        assertEquals("130 lbs", ((TextView) screen.findViewById(R.id.textView_edit_goal_weight)).getText().toString());

        screen.findViewById(R.id.textView_save_profile).performClick();
        BackendRule.settle(() -> "Jane Doe".equals(PreferenceConnector.readString("user_name", "", screen)));

        JsonObject profile = serverProfile();
        assertEquals("Jane Doe", profile.get("name").getAsString());
        assertEquals("Male", profile.get("gender").getAsString());
        assertEquals("5.6 ft", profile.get("height").getAsString());
        assertEquals("130 lbs", profile.get("goal_weight").getAsString());
        assertEquals("Jane Doe", PreferenceConnector.readString("user_name", "", screen));
        assertEquals("5.6 ft", PreferenceConnector.readString("user_height", "", screen));
        assertEquals("Male", PreferenceConnector.readString("user_gender", "", screen));
    }

    @Test
    public void cameraPhotoIsCroppedAndUploaded() throws Exception {
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);

        screen.findViewById(R.id.rl_profile_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_choose_image_camera).performClick();
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(com.zenromex.anita.custom_camera.CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(1, camera.getIntExtra("camera-facing", -1));

        // the camera wrote a 300 x 200 photo
        File photo = new File(Utility.UserImagesPath(), EditProfileActivity.TEMP_PHOTO_FILE_NAME);
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", photo.getAbsolutePath()));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        cropper.getWindow().getDecorView().findViewsWithText(buttons, "Crop", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        screen.findViewById(R.id.textView_save_profile).performClick();
        BackendRule.settle(() -> !serverProfile().get("image").getAsString().isEmpty());
        ShadowLooper.idleMainLooper();

        String image = serverProfile().get("image").getAsString();
        assertTrue(image.startsWith(backend.server.url() + "/uploads/profile/"));
        byte[] uploaded = backend.server.uploads.get(image.substring((backend.server.url() + "/uploads/").length()));
        Bitmap sent = BitmapFactory.decodeStream(new ByteArrayInputStream(uploaded));
        assertEquals(200, sent.getWidth());
        assertEquals(200, sent.getHeight());
        BackendRule.settle(() -> image.equals(PreferenceConnector.readString("user_image", "", screen)));
        assertEquals(image, PreferenceConnector.readString("user_image", "", screen));
    }
}
