package com.zenromex.anita.new_features.view.fragment;

import static com.zenromex.anita.new_features.view.PaidHome.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.CustomWheelTime;

import com.google.gson.JsonArray;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.custom_camera.CustomCameraActivity;
import com.zenromex.anita.new_features.view.PaidHome;
import com.zenromex.anita.new_features.view.adapter.SettingPicturesAdapter;
import com.zenromex.anita.wheel.AbstractWheel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Progress pictures, opened from the home screen's menu (PROGRESS PICS) by a user who allowed the
 * camera and storage: the list, adding from the camera or the gallery, deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPicturesJobsTest {

    /**
     * A new BackendRule for each test, since JUnit builds a new instance per test method; its
     * server field is read to see what the app stored for the user.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private HomeActivity home;
    /**
     * Set in openPictures from the fragment the menu showed; row() searches its root view.
     */
    private SettingPicturesFragmentWithFilter pictures;

    @Before
    public void openPictures() throws Exception {
        // Granted on the application before the home activity is created, so the fragment starts
        // with the permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One camera at index 0, facing front, is registered with the shadow camera so the
        // CustomCameraActivity built in the tests has a camera to use.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        home = PaidHome.open("ann@mail.example");
        PaidHome.menu(home, R.id.rl_progress_pics);
        // The cast throws ClassCastException if the menu showed any other fragment, so setup fails
        // at this point.
        pictures = (SettingPicturesFragmentWithFilter) PaidHome.shown(home);
        // The condition holds at once when the stored user has no progress_pictures; otherwise it
        // calls listed(), which reads the grid's adapter.
        BackendRule.settle(() -> !backend.server.findUserByEmail("ann@mail.example").has("progress_pictures") || listed() >= 0);
    }

    @After
    public void noCamera() {
        // ShadowCamera keeps camera info statically, so without clearing it the front camera from
        // openPictures would still be registered in the next test.
        ShadowCamera.clearCameraInfo();
    }

    /** The pictures the grid shows. */
    private int listed() {
        RecyclerView grid = home.findViewById(R.id.setting_pic_recycv);
        SettingPicturesAdapter adapter = (SettingPicturesAdapter) grid.getAdapter();
        // A hidden grid counts as zero pictures; otherwise the item count includes one header per
        // month section, so 3 items in 1 section give 2 pictures.
        return grid.getVisibility() != View.VISIBLE ? 0 : adapter.getItemCount() - adapter.getSectionCount();
    }

    /** Taps the grid's picture at this place (after its month's header). */
    private void tapPicture(int place) {
        RecyclerView grid = home.findViewById(R.id.setting_pic_recycv);
        // Adapter position place + 1 skips the first month's header, so place 0 is position 1 and
        // place counts pictures inside the first month section.
        BackendRule.settle(() -> grid.findViewHolderForAdapterPosition(place + 1) != null);
        click(grid.findViewHolderForAdapterPosition(place + 1).itemView.findViewById(R.id.gallery_image_icon));
    }

    private JsonArray stored() {
        // Null when the server's user has no progress_pictures key, which is why the tests check
        // stored() != null before reading its size.
        return backend.server.findUserByEmail("ann@mail.example").getAsJsonArray("progress_pictures");
    }

    /** The screen the fragment opened for a result, answered with this result. */
    private void answer(Intent request, Intent result) {
        // Delivers RESULT_OK with this data for the request intent, as if the screen it names had
        // finished, so the fragment's result handling runs.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
    }

    private File picture(int color) throws Exception {
        // A 60x80 bitmap filled with one color and written as JPEG at quality 90; the color in the
        // file name gives each color its own file in the cache directory.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + color + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void addsFromCameraAndGalleryAndDeletes() throws Exception {
        // Before any picture is added, the empty-state layout is the one shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_data_ll).getVisibility());

        click(home.findViewById(R.id.camera_event));
        // The camera button starts CustomCameraActivity; the test builds that activity from the
        // started intent, presses capture and passes its result intent back as the camera's
        // answer.
        Intent camera = PaidHome.started(home);
        CustomCameraActivity shot = Robolectric.buildActivity(CustomCameraActivity.class, camera).setup().get();
        shot.findViewById(R.id.button_capture).performClick();
        answer(camera, shadowOf(shot).getResultIntent());
        // The condition needs the server to hold exactly one picture and the grid to list exactly
        // one.
        BackendRule.settle(() -> stored() != null && stored().size() == 1 && listed() == 1);

        click(home.findViewById(R.id.gallery_event));
        Intent gallery = PaidHome.started(home);
        // The gallery request wraps another intent in EXTRA_INTENT, and that inner intent is the
        // ACTION_GET_CONTENT one.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The answer carries a file URI to a JPEG just written in blue.
        answer(gallery, new Intent().setData(Uri.fromFile(picture(Color.BLUE))));
        BackendRule.settle(() -> stored().size() == 2 && listed() == 2);
        assertEquals("2 2", stored().size() + " " + listed());

        // The stored array is kept as text so the entry left after the delete can be shown to be
        // one of the two earlier ones.
        String stamps = stored().toString();
        tapPicture(0);
        // Tapping the first picture opens a dialog; its delete entry removes that picture.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.setting_del_pic_tv));
        PaidHome.snackbar(home, "Success");
        BackendRule.settle(() -> stored().size() == 1 && listed() == 1);
        // Both counts have dropped to one and the surviving entry's JSON appears in the earlier
        // text.
        assertEquals("1 1 true", stored().size() + " " + listed() + " " + stamps.contains(stored().get(0).toString()));
    }

    @Test
    public void addingWantsAFileAndTheNetwork() throws Exception {
        click(home.findViewById(R.id.gallery_event));
        // A URI to a file that was never written; the fragment answers with the missing-file
        // snackbar.
        answer(PaidHome.started(home), new Intent().setData(Uri.fromFile(new File(home.getCacheDir(), "gone.jpg"))));
        PaidHome.snackbar(home, "Selected file doesn't exists.");

        // With the network off, a capture still reaches the fragment, but the no-internet message
        // appears and nothing gets stored.
        PaidHome.offline();
        click(home.findViewById(R.id.camera_event));
        Intent camera = PaidHome.started(home);
        CustomCameraActivity shot = Robolectric.buildActivity(CustomCameraActivity.class, camera).setup().get();
        shot.findViewById(R.id.button_capture).performClick();
        answer(camera, shadowOf(shot).getResultIntent());
        PaidHome.snackbar(home, home.getString(R.string.no_internet));
        // stored() may be null because nothing was ever stored, so null counts as zero.
        assertEquals(0, stored() == null ? 0 : stored().size());
    }

    /** The view with this id in the before/after data row (the filter pages hold the same ids). */
    private View row(int id) {
        List<View> found = new ArrayList<>();
        // Every match outside the pager is collected and the first one is used; get(0) throws
        // IndexOutOfBoundsException when the row holds no view with this id.
        collect(pictures.getView(), id, found);
        return found.get(0);
    }

    private static void collect(View view, int id, List<View> found) {
        // The whole pager subtree is skipped because its pages reuse the row's ids and would add
        // extra matches.
        if (view.getId() == R.id.viewpager) return;
        if (view.getId() == id) found.add(view);
        // The instanceof check runs before each cast, so a leaf view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** Picks a day in the date dialog, yearsBack years ago (negative: ahead), in March. */
    private void pickDate(Dialog labels, int yearsBack, int day) {
        // Opens the date wheels from the labels dialog; the latest dialog is then the date picker.
        click(labels.findViewById(R.id.date_val_tv));
        // The year wheel's index is the year minus START_YEAR, so one year back is this year - 1 -
        // START_YEAR; month index 2 is March because the wheel counts from zero, and day d sits at
        // index d - 1.
        Dialog date = ShadowDialog.getLatestDialog();
        ((WheelView) date.findViewById(R.id.year)).setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) - yearsBack - CustomWheelTime.START_YEAR);
        ((WheelView) date.findViewById(R.id.month)).setCurrentItem(2);
        ((WheelView) date.findViewById(R.id.day)).setCurrentItem(day - 1);
        click(date.findViewById(R.id.date_dialog_done));
    }

    private String label(int id) {
        // Read through row(), so the text comes from the data row and not from a pager page with
        // the same id.
        return ((TextView) row(id)).getText().toString();
    }

    @Test
    public void labelsWeightWeekAndDate() {
        click(row(R.id.comm_before_rel));
        Dialog labels = ShadowDialog.getLatestDialog();
        click(labels.findViewById(R.id.weight_val_tv));
        // The weight dialog is confirmed unchanged, so its starting value is kept; the assertion
        // expects 80 lbs.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.weight_dialog_done));
        click(labels.findViewById(R.id.week_val_tv));
        Dialog week = ShadowDialog.getLatestDialog();
        ((AbstractWheel) week.findViewById(R.id.week_view)).setCurrentItem(4);
        // Wheel index 4 is shown as Week5, one more than the index.
        click(week.findViewById(R.id.week_dialog_done));
        // The before date is 7 March of last year.
        pickDate(labels, 1, 7);
        click(labels.findViewById(R.id.done_btn));
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // The expected year comes from the same calendar as the one picked, so the assertion holds
        // in any year the test runs.
        assertEquals("80 lbs Week5 March 07, " + year, label(R.id.comm_wt_tv) + " " + label(R.id.comm_week_tv) + " " + label(R.id.comm_date_tv));

        // the after side can't be dated before the before side, nor in the future
        click(row(R.id.comm_after_rel));
        labels = ShadowDialog.getLatestDialog();
        // Two years back is earlier than the before date, which is one year back, so Done brings
        // the after_date toast.
        pickDate(labels, 2, 7);
        click(labels.findViewById(R.id.done_btn));
        assertEquals(home.getString(R.string.after_date), ShadowToast.getTextOfLatestToast());
        click(row(R.id.comm_after_rel));
        labels = ShadowDialog.getLatestDialog();
        // One year ahead: the future_date toast comes when the date dialog is confirmed, with no
        // Done on the labels dialog, and the after date label stays empty.
        pickDate(labels, -1, 7);
        assertEquals(home.getString(R.string.future_date), ShadowToast.getTextOfLatestToast());
        assertEquals("", label(R.id.comm_aftr_date_tv));
    }

    /** The before/after pager's page at this place, shown. */
    private View page(int place) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Switches with no smooth scroll; the settle condition is that the pager has no layout
        // pending.
        pager.setCurrentItem(place, false);
        BackendRule.settle(() -> !pager.isLayoutRequested());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the pager's scroll offset; for
            // equal-width pages, page 2 starts at twice the width. If no child matches, null is
            // returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    /** A page's labels (weight, week, date of the before side) and the frame's picture, as shown. */
    private static String shows(View page) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.comm_wt_tv, R.id.before_txt, R.id.comm_date_tv}) {
            TextView label = page.findViewById(id);
            // Each label adds its text, or '-' when not visible, and then '|'; for example, a page
            // showing only week and date gives '-|Week1|date|frame'.
            shown.append(label.getVisibility() == View.VISIBLE ? label.getText() : "-").append("|");
        }
        ImageView frame = page.findViewById(R.id.single_imagev);
        // The visibility check runs before the BitmapDrawable cast, so a hidden frame reads 'none'
        // whatever its drawable is.
        return shown.append(frame.getVisibility() == View.VISIBLE && ((BitmapDrawable) frame.getDrawable()).getBitmap() != null ? "frame" : "none").toString();
    }

    @Test
    public void comparesThePairInTheTrainersFrames() {
        click(row(R.id.comm_before_rel));
        Dialog labels = ShadowDialog.getLatestDialog();
        click(labels.findViewById(R.id.weight_val_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.weight_dialog_done));
        // No week is picked here, so the pages show the default Week1.
        pickDate(labels, 1, 7);
        click(labels.findViewById(R.id.done_btn));
        String date = "March 07, " + (Calendar.getInstance().get(Calendar.YEAR) - 1);

        // the frames (the trainer's, downloaded by the home screen) show the labels their kind has
        assertEquals("80 lbs|Week1|" + date + "|frame", shows(page(1)));
        // While page 1 is current, the data row is gone; going back to page 0 below shows it
        // again.
        assertEquals(View.GONE, row(R.id.comm_before_rel).getVisibility());
        // Page 2 shows every label except weight, and page 4 shows no labels and no picture.
        assertEquals("-|Week1|" + date + "|frame", shows(page(2)));
        assertEquals("-|-|-|none", shows(page(4)));
        page(0);
        assertEquals(View.VISIBLE, row(R.id.comm_before_rel).getVisibility());
    }
}
