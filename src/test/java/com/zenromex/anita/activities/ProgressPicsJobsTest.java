/*
 * Drives HomeActivity's progress pictures grid under Robolectric against the fake server held by
 * BackendRule. The grid helper seeds two picture records into the user's server entry before home
 * is built, so the first load shows exactly those two, and both tests start from it. The first
 * test then opens a picture, deletes one on a confirmed dialog, adds a camera shot and a gallery
 * pick, and checks after each step that the server's array and the adapter's count agree. The
 * second covers a declined delete and refused permissions. Uploads and deletes are asynchronous,
 * so each server check comes after a settle on the expected count.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.AtHome.click;
import static com.zenromex.anita.activities.AtHome.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.custom_camera.CustomCameraActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older progress pictures grid, which home shows when asked by its intent (nothing in the app
 * asks any more): the user's pictures from the server, one shown, one deleted, a new one taken and
 * one picked, each uploaded and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressPicsJobsTest {

    /**
     * A fresh fake backend for each test; its server object is where pictures are seeded and where
     * the tests read back what the app uploaded or deleted.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Storage read, storage write and camera are granted together before the camera path, and the
     * same three are passed as the refused set in the second test, whose results array has one
     * DENIED for each entry.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** A user with two progress pictures on the server, at the grid. */
    private HomeActivity grid(String email) throws Exception {
        // The account has to exist on the server before its progress_pictures array can be looked
        // up and filled below.
        AtHome.account(backend, email);
        JsonArray pictures = backend.server.findUserByEmail(email).getAsJsonArray("progress_pictures");
        // Two stamps, the first one first; each becomes a record with a time_stamp string and an
        // image URL under the fake server's uploads path, named after that stamp, so row 0 carries
        // the first stamp.
        for (String time : new String[]{"1700000000000", "1710000000000"}) {
            JsonObject picture = new JsonObject();
            picture.addProperty("time_stamp", time);
            picture.addProperty("image", backend.server.url() + "/uploads/progress/" + time + ".jpg");
            pictures.add(picture);
        }
        // The openProgressPicImageView extra makes home show the picture grid on start; logIn
        // supplies a signed-in intent for the same email.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SignedIn.logIn(email).putExtra("openProgressPicImageView", true)).setup().get();
        RecyclerView grid = home.findViewById(R.id.progressPics);
        // The load is asynchronous, so the helper waits until the grid has laid out both seeded
        // pictures as children before returning home.
        BackendRule.settle(() -> grid.getChildCount() == 2);
        return home;
    }

    @Test
    public void showsTheServersPicturesOpensOneDeletesOneAndTakesANewOne() throws Exception {
        HomeActivity home = grid("pia@mail.example");
        RecyclerView grid = home.findViewById(R.id.progressPics);
        assertEquals(2, grid.getChildCount());
        // Tapping the first row opens the single-picture screen; its date label is compared with
        // Utility's own formatting of the first stamp, so the check holds whatever format Utility
        // uses.
        click(grid.getChildAt(0));
        ProgressPicImageActivity picture = AtHome.next(home, ProgressPicImageActivity.class);
        assertEquals(Utility.getFormattedDate(1700000000000L), text(picture, R.id.image_date));

        // Tapping img_progress arms delete mode, announced by the delete_msg snackbar; only after
        // that does a row tap raise the confirm dialog instead of opening the picture.
        click(home.getProgressPicsFragment().getView().findViewById(R.id.img_progress));
        assertEquals(home.getString(R.string.delete_msg), AtHome.snackbar(home));
        click(grid.getChildAt(0));
        // The positive button confirms; once the server is down to one record, that record must
        // carry the second stamp, and the adapter must drop from 2 to 1.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        BackendRule.settle(() -> backend.server.findUserByEmail("pia@mail.example").getAsJsonArray("progress_pictures").size() == 1);
        assertEquals("1710000000000", backend.server.findUserByEmail("pia@mail.example").getAsJsonArray("progress_pictures")
                .get(0).getAsJsonObject().get("time_stamp").getAsString());
        assertEquals(1, grid.getAdapter().getItemCount());

        // Permissions are granted first, so the add button shows the source chooser rather than a
        // permission request.
        shadowOf(home.getApplication()).grantPermissions(PERMISSIONS);
        click(home, R.id.takeProgressPic);
        Dialog chooser = ShadowDialog.getLatestDialog();
        click(chooser.findViewById(R.id.button_choose_image_camera));
        // The camera intent is peeked before next takes it off the queue, so that same request
        // intent can be handed back with the result below.
        Intent camera = shadowOf(home).peekNextStartedActivityForResult().intent;
        CustomCameraActivity shot = AtHome.next(home, CustomCameraActivity.class);
        click(shot, R.id.button_capture);
        // The capture screen's result intent goes back to home as an OK result, which starts the
        // upload; after the settle, both the grid and the server must hold two pictures again.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, shadowOf(shot).getResultIntent());
        BackendRule.settle(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, backend.server.findUserByEmail("pia@mail.example").getAsJsonArray("progress_pictures").size());
        assertEquals(2, grid.getAdapter().getItemCount());

        // one picked from the gallery is uploaded as well
        click(home, R.id.takeProgressPic);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_choose_image_gallery));
        // Choosing the gallery starts an ACTION_PICK intent; no picker runs here, so the result
        // intent is built by hand.
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A real 60 by 80 JPEG at quality 90 is written to a temp file, and its file Uri is
        // returned as the picked data; after the upload both counts must reach 3.
        File picked = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        BackendRule.settle(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, backend.server.findUserByEmail("pia@mail.example").getAsJsonArray("progress_pictures").size());
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void aDeleteAnsweredNoKeepsThePictureAndARefusedCameraSaysSo() throws Exception {
        HomeActivity home = grid("rex@mail.example");
        RecyclerView grid = home.findViewById(R.id.progressPics);
        click(home.getProgressPicsFragment().getView().findViewById(R.id.img_progress));
        // The second row this time, with delete mode armed just before; the negative button must
        // leave two pictures both in the adapter and on the server.
        click(grid.getChildAt(1));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, backend.server.findUserByEmail("rex@mail.example").getAsJsonArray("progress_pictures").size());

        click(home, R.id.takeProgressPic);
        // The fragment's result callback is called directly with code 2 and every permission
        // denied, as if the user refused, and it must answer with the permission_error_msg
        // snackbar.
        HomeActivity.class.cast(home).getProgressPicsFragment().onRequestPermissionsResult(2, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.permission_error_msg), AtHome.snackbar(home));
    }
}
