/*
 * Runs the paid home's progress pictures screen against the BackendRule server, seeded with two
 * stored JPEGs, and checks what each share path sends. Shares end in a chooser whose ACTION_SEND
 * intent points, through the app's file provider, at saved.jpeg in external storage. picture(Uri)
 * decodes that file so its size can be compared with the frame on screen. Mail and community posts
 * are read back from the server's outbox and posts lists, and uploaded bytes from its uploads map.
 * Single pictures pass through SingleImageFilterScreenActivity, whose result the test hands back
 * to the home activity itself.
 */
package com.zenromex.anita.new_features.view.fragment;

import static com.zenromex.anita.new_features.view.PaidHome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.new_features.view.PaidHome;
import com.zenromex.anita.new_features.view.activity.ImagePreviewActivity;
import com.zenromex.anita.new_features.view.activity.SingleImageFilterScreenActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/**
 * The progress pictures screen (home menu, PROGRESS PICS) with two pictures on the server: sharing
 * the before/after pair (other apps, Instagram, the trainer, the community) and a single picture
 * (through its filter screen), and choosing the pair's pictures in the edit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureShareJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private HomeActivity home;

    @Before
    public void openPictures() throws Exception {
        // Camera and storage permissions are granted before the screen opens, so no step here
        // stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = PaidHome.open("ann@mail.example");
        JsonArray pictures = new JsonArray();
        pictures.add(picture("1552046400000", "2019-03-08", Color.RED, "70"));
        pictures.add(picture("1552564800000", "2019-03-14", Color.BLUE, "68"));
        // The pictures are attached to the stored user before the menu opens, so the screen's
        // first load finds them.
        backend.server.findUserByEmail("ann@mail.example").add("progress_pictures", pictures);
        PaidHome.menu(home, R.id.rl_progress_pics);
        // The pair frame has a width only after layout. The share test compares the sent image's
        // size with this frame.
        BackendRule.settle(() -> home.findViewById(R.id.view_com_img_rel).getWidth() > 0);
    }

    private JsonObject picture(String stamp, String date, int color, String weight) {
        // Each picture is a plain 60x80 image in one colour. 60x80 is the size later expected for
        // the single picture posted to the community.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // The bytes are stored under progress/<stamp>.jpg, matching the /uploads/ path in the
        // image URL built below.
        backend.server.uploads.put("progress/" + stamp + ".jpg", out.toByteArray());
        JsonObject p = new JsonObject();
        p.addProperty("time_stamp", stamp);
        p.addProperty("date", date);
        p.addProperty("image", backend.server.url() + "/uploads/progress/" + stamp + ".jpg");
        p.addProperty("weight", weight);
        p.addProperty("privacy", "private");
        return p;
    }

    /** The pair's share: the chooser's intent, and the picture it sends. */
    private Intent shared() throws Exception {
        Intent chooser = PaidHome.started(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The picture a share sends: saved.jpeg at the top of the storage, through the app's file provider. */
    private Bitmap picture(Uri uri) {
        // The URI must be exactly this provider path to saved.jpeg. The bitmap is then read
        // straight from the file, not through the provider.
        assertEquals("content://com.zenromex.anita.com.zenromex.anita.provider/external/saved.jpeg", uri.toString());
        return BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "saved.jpeg").getPath());
    }

    @Test
    public void sharesThePairWithOtherAppsInstagramAndTheTrainer() throws Exception {
        click(home.findViewById(R.id.share_btn));
        Intent send = shared();
        assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
        View pair = home.findViewById(R.id.view_com_img_rel);
        Bitmap sent = picture(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The sent image must match the pair frame's size in pixels, compared as a WxH string.
        assertEquals(pair.getWidth() + "x" + pair.getHeight(), size(sent));

        // Instagram (not installed here): its store page
        click(home.findViewById(R.id.share_insta_iv));
        assertEquals("market://details?id=com.instagram.android", PaidHome.started(home).getDataString());

        // the trainer: a mail with the pair and its labels
        click(home.findViewById(R.id.profile_Image));
        // The success snackbar must appear before the outbox is read.
        PaidHome.snackbar(home, "Success! Your email has been sent to Jane Doe");
        JsonObject mail = backend.server.outbox.get(0);
        // Recipient, sender, before weight and after week are joined with spaces and checked in
        // one assertion.
        assertEquals("trainer@fitapp.example ann@mail.example 120 lbs Week1", mail.get("to").getAsString() + " " + mail.get("from").getAsString()
                + " " + mail.get("before_weight").getAsString() + " " + mail.get("after_week").getAsString());
        String attachment = mail.get("attachment").getAsString();
        // The upload key is the text after "/uploads/", so its 9 characters are skipped. The
        // decoded attachment must be as wide as the shared image.
        byte[] jpeg = backend.server.uploads.get(attachment.substring(attachment.indexOf("/uploads/") + 9));
        assertEquals(sent.getWidth(), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    @Test
    public void postsThePairToTheCommunityWithCaptionPrivacyAndWeight() {
        click(home.findViewById(R.id.share_comm_iv));
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, PaidHome.started(home)).setup().get();
        EditText caption = preview.findViewById(R.id.caption_ed);
        int seeded = backend.server.posts.size();
        click(preview.findViewById(R.id.camera_tick));
        // Without a caption, the tick only sets the field's error and adds no post, so the post
        // count stays at its seeded value.
        assertEquals("Please enter caption text " + seeded, caption.getError() + " " + backend.server.posts.size());

        caption.setText("Week one");
        click(preview.findViewById(R.id.privacy_iv));
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Private is chosen in the privacy dialog, and the choice is applied with done.
        click(privacy.findViewById(R.id.privacy_dialog_linear_private));
        click(privacy.findViewById(R.id.privacy_update_dialog_done));
        click(preview.findViewById(R.id.weight_iv));
        // The weight dialog is confirmed without changes, and the post below must record 80 lbs.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.weight_dialog_done));
        click(preview.findViewById(R.id.camera_tick));
        // The post is checked only once the success dialog with its OK button is showing.
        BackendRule.settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_ok) != null);
        JsonObject post = backend.server.posts.get(seeded);
        assertEquals("Week one private 80 lbs mycommunity", post.get("caption").getAsString() + " " + post.get("privacy_status").getAsString()
                + " " + post.get("weight").getAsString() + " " + post.get("share_to").getAsString());
        String image = post.get("image").getAsString();
        // The post's image field names a file stored under community/ in the server's uploads.
        assertTrue(backend.server.uploads.containsKey("community/" + image));

        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_ok));
        Intent next = shadowOf(preview).getNextStartedActivity();
        // OK starts HomeActivity with extras that select my_social and tab 1.
        assertEquals(HomeActivity.class.getName() + " my_social 1", next.getComponent().getClassName() + " "
                + next.getStringExtra("my_social") + " " + next.getStringExtra("my_social_tab"));
    }

    @Test
    public void mailingTheTrainerAndPostingWantTheNetwork() {
        click(home.findViewById(R.id.share_comm_iv));
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, PaidHome.started(home)).setup().get();
        int seeded = backend.server.posts.size();
        // From here on, the network counts as down for both the trainer mail and the community
        // post.
        PaidHome.offline();
        click(home.findViewById(R.id.profile_Image));
        PaidHome.snackbar(home, home.getString(R.string.noInternet));
        ((EditText) preview.findViewById(R.id.caption_ed)).setText("Week one");
        click(preview.findViewById(R.id.camera_tick));
        PaidHome.snackbar(preview, home.getString(R.string.noInternet));
        // Neither request reached the server: the outbox stays empty and posts keeps its seeded
        // count.
        assertEquals("0 " + seeded, backend.server.outbox.size() + " " + backend.server.posts.size());
    }

    /** Opens the options of the grid's picture at this place (after its month's header). */
    private Dialog options(int place) {
        RecyclerView grid = home.findViewById(R.id.setting_pic_recycv);
        // Adapter position place + 1 skips the month header, so place 0 is the first picture at
        // position 1.
        BackendRule.settle(() -> grid.findViewHolderForAdapterPosition(place + 1) != null);
        click(grid.findViewHolderForAdapterPosition(place + 1).itemView.findViewById(R.id.gallery_image_icon));
        return ShadowDialog.getLatestDialog();
    }

    /** The filter screen the option opened, done, and its answer given back; the framed picture's size. */
    private String throughTheFilters(int option) {
        click(options(0).findViewById(option));
        Intent open = PaidHome.started(home);
        // The filter screen is launched by hand from the recorded intent, and its frame must be
        // laid out before done is pressed.
        SingleImageFilterScreenActivity filters = Robolectric.buildActivity(SingleImageFilterScreenActivity.class, open).setup().get();
        View framed = filters.findViewById(R.id.view_com_img_rel);
        BackendRule.settle(() -> framed.getWidth() > 0);
        click(filters.findViewById(R.id.button_skip_done));
        // The filter screen's result is handed back to home, which then continues the path picked
        // in the options dialog.
        shadowOf(home).receiveResult(open, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        return framed.getWidth() + "x" + framed.getHeight();
    }

    private static String size(Bitmap bitmap) {
        // A null bitmap reads as "none", so a missing file fails the size comparison instead of
        // throwing.
        return bitmap == null ? "none" : bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void sharesAndPostsASinglePicture() throws Exception {
        // to other apps and Instagram, framed by the filter screen
        String framed = throughTheFilters(R.id.setting_share_tv);
        // The shared picture must have the size of the filter screen's frame, not the picture's
        // own 60x80.
        assertEquals(framed, size(picture(shared().getParcelableExtra(Intent.EXTRA_STREAM))));
        // The setting_profile_pic_tv option ends in a dialog whose insta_share_done starts the
        // market link checked next.
        throughTheFilters(R.id.setting_profile_pic_tv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.insta_share_done));
        assertEquals("market://details?id=com.instagram.android", PaidHome.started(home).getDataString());

        // to the community: the picture as the server keeps it
        int seeded = backend.server.posts.size();
        click(options(0).findViewById(R.id.setting_edit_pic_tv));
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, PaidHome.started(home)).setup().get();
        String saved = new File(Environment.getExternalStorageDirectory(), "saved.jpeg").getPath();
        // The preview is ready once saved.jpeg decodes at the original 60x80.
        BackendRule.settle(() -> size(BitmapFactory.decodeFile(saved)).equals("60x80"));
        ((EditText) preview.findViewById(R.id.caption_ed)).setText("March");
        click(preview.findViewById(R.id.camera_tick));
        // Posting completes asynchronously, so the test waits for an entry beyond the seeded ones.
        BackendRule.settle(() -> backend.server.posts.size() > seeded);
        JsonObject post = backend.server.posts.get(seeded);
        byte[] jpeg = backend.server.uploads.get("community/" + post.get("image").getAsString());
        // The community upload keeps the picture's own 60x80 size, unlike the framed shares above.
        assertEquals("March 60x80", post.get("caption").getAsString() + " " + size(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
    }

    /** Picks, in the edit screen's grid, the picture at this place for the side shown. */
    private void pick(View edit, int place) {
        RecyclerView grid = edit.findViewById(R.id.setting_pic_recycv);
        // Unlike options, no header offset is added: place is the adapter position itself.
        BackendRule.settle(() -> grid.findViewHolderForAdapterPosition(place) != null);
        click(grid.findViewHolderForAdapterPosition(place).itemView.findViewById(R.id.gallery_image_icon));
    }

    private String label(int id) {
        return ((TextView) PaidHome.shown(home).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void choosesThePairsPictures() {
        click(home.findViewById(R.id.comm_after_iv));
        // The edit screen's fragment is found by its tag editsettingpicfragment, and its view
        // holds the grid and the two side buttons.
        View edit = home.getSupportFragmentManager().findFragmentByTag("editsettingpicfragment").getView();
        assertEquals("EDIT", ((TextView) home.findViewById(R.id.header_txt)).getText().toString());
        // The after side, chosen first through comm_after_iv, gets position 1. The before side
        // then gets position 0.
        pick(edit, 1);
        click(edit.findViewById(R.id.comm_before_iv));
        pick(edit, 0);
        // Saving returns to SettingPicturesFragmentWithFilter. Its labels show the weight and date
        // of the picture at position 0 first and then those of the one at position 1.
        click(home.findViewById(R.id.save_edit_pic_iv));

        assertTrue(PaidHome.shown(home) instanceof SettingPicturesFragmentWithFilter);
        assertEquals("70 March 08, 2019 68 March 14, 2019", label(R.id.comm_wt_tv) + " " + label(R.id.comm_date_tv) + " "
                + label(R.id.comm_after_wt_tv) + " " + label(R.id.comm_aftr_date_tv));
        click(home.findViewById(R.id.profile_Image));
        BackendRule.settle(() -> !backend.server.outbox.isEmpty());
        // The trainer mail uses the chosen pair: before weight 70 and after weight 68, the seeded
        // weights of the two pictures.
        assertEquals("70 68", backend.server.outbox.get(0).get("before_weight").getAsString() + " " + backend.server.outbox.get(0).get("after_weight").getAsString());
    }
}
