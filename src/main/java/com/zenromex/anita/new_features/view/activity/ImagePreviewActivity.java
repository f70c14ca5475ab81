/*
 * Shows a progress photo passed in by intent extra and lets the user add a caption, weight and
 * privacy choice before posting it to the community feed. A remote image is drawn with Glide for
 * display and fetched again with Picasso, so that a background thread can write it as saved.jpeg
 * on external storage; a local path is decoded directly. Tapping the tick checks the caption and
 * runs OnCommunityShare, which bumps share analytics and hands the file path and collected fields
 * to SendDataToCommunityPresenter with this activity as callback. The OnSuccess or onError
 * callback closes the progress dialog; on success it updates per-target counters and shows a
 * dialog that leads back to HomeActivity.
 */
package com.zenromex.anita.new_features.view.activity;

import android.Manifest.permission;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.modelclass.UserProfile;
import com.zenromex.anita.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.anita.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.anita.new_features.interactor.CaptionInteractor;
import com.zenromex.anita.new_features.interactor.ImagePostedSuccessfulyInteractor;
import com.zenromex.anita.new_features.interactor.PrivacyDialogInteractor;
import com.zenromex.anita.new_features.interactor.SendPicToCommInteractor;
import com.zenromex.anita.new_features.interactor.SetupProfileFragmentInteractor;
import com.zenromex.anita.new_features.interactor.ShareOnWallPostInteractor;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.new_features.interactor.WeightDialogInteractor;
import com.zenromex.anita.new_features.interactor.WeightYesNoInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.new_features.presentor.SendDataToCommunityPresenter;
import com.zenromex.anita.new_features.presentor.UpdateAnalyticsDataPresenter;
import com.zenromex.anita.new_features.view.dialog.ImagePostedSuccessDialog;
import com.zenromex.anita.new_features.view.dialog.PrivacyUpdateDialog;
import com.zenromex.anita.new_features.view.dialog.ShareOnWallDailog;
import com.zenromex.anita.new_features.view.dialog.WeightDialog;
import com.zenromex.anita.new_features.view.dialog.WeightYesNoDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePreviewActivity extends AppCompatActivity implements SetupProfileFragmentInteractor, UpdateUserPlanInteractor, View.OnClickListener, PrivacyDialogInteractor, WeightDialogInteractor,ShareOnWallPostInteractor, SendPicToCommInteractor,WeightYesNoInteractor, CaptionInteractor, AnalyticsApiInteactor, ImagePostedSuccessfulyInteractor {
    private String TAG = "PPImageActivity";
    @BindView(R.id.image_date)
    TextView imageDateText;
    @BindView(R.id.progressPicView)
    AppCompatImageView progressPicView;
    @BindView(R.id.privacy_iv)
    ImageView privacyIv;
    @BindView(R.id.weight_iv)
    ImageView weightIv;
    @BindView(R.id.camera_tick)
    TextView tick_tv;
    /**
     * imageUrl is either a remote address (any text containing "http") or a local file path; init
     * and OnCommunityShare both branch on that test.
     */
    String imageUrl, imageDate;
    boolean isFromWorkOut = false;
    private static final int SET_PROFILE_IMAGE = 93234;
    private ProgressDialogHelper alertDialog;
    boolean isProfilePicChanged = true;
    private SetupProfileFragmentInteractor setupProfileFragmentInteractor;
    @BindView(R.id.caption_ed)
    EditText captionEd;
    /**
     * Filled only by the weight and privacy dialog callbacks; onWeightUnselected puts weightVal
     * back to empty.
     */
    String weightVal = "", privacyStatus = "";
    View root;
    String[] PERMISSIONS = {permission.CAMERA, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
    private final int PERMISSION_SHARE = 43;
    /**
     * Target key ("mycommunity", "socialwall" or "both") stored by OnCommunityShare; OnSuccess
     * reads it and then overwrites it with the label shown in the success dialog.
     */
    private String shareVal;

    String showWtDialogStr = "yes";
    /**
     * Tab index handed to HomeActivity: OnSuccess sets "1", "2" or "0" by target, and it stays
     * empty when shareVal matches none of them.
     */
    private String tabCheck="";
    ShareOnWallPostInteractor postInteractor;
    private String text;
    WeightYesNoDialog wallPostInteractor;
    ConnectionCheck mConnectionCheck;

    /**
     * Bound through the generated binding, which wraps it in a debouncing click listener.
     */
    @OnClick(R.id.mCloseBtn)
    void OnCloseClick(View view) {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_preview1);
        ButterKnife.bind(this);
        // The extras must be read before init, because init branches on imageUrl.
        imageUrl = getIntent().getStringExtra("image_url");
        imageDate = getIntent().getStringExtra("image_date");
        init();
        onClickListener();
    }
    /**
     * All three views report to this activity's onClick, which switches on the view id.
     */
    private void onClickListener() {
        weightIv.setOnClickListener(this);
        privacyIv.setOnClickListener(this);
        tick_tv.setOnClickListener(this);
    }
    /**
     * Kept as a field so the Picasso Target stays referenced while the download runs.
     */
    private Target target;
    private void init() {

        if (mConnectionCheck == null) {
            // The shared ConnectionCheck gets the application context before this activity first
            // uses it.
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

        setupProfileFragmentInteractor = this;
        postInteractor = this;
        root = findViewById(android.R.id.content);
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.contains("http")) {
                Glide.with(this).load(imageUrl).override(2000,2000).centerCrop().into(progressPicView);
                // Saves the loaded remote image to external storage so it can be posted or shared
                target = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The JPEG is written to a .tmp file and renamed, so saved.jpeg
                                // only appears once it is complete; on any failure the stream is
                                // closed and the temp file removed.
                                File file = new File(Environment.getExternalStorageDirectory().getPath()+"/saved.jpeg");
                                File tmp = new File(file.getPath() + ".tmp");
                                FileOutputStream ostream = null;
                                try {
                                    tmp.createNewFile();
                                    ostream = new FileOutputStream(tmp);
                                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream)) {
                                        throw new IOException("JPEG compression failed");
                                    }
                                    ostream.close();
                                    ostream = null;
                                    if (!tmp.renameTo(file)) {
                                        throw new IOException("Rename failed");
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                    if (ostream != null) {
                                        try {
                                            ostream.close();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    tmp.delete();
                                }
                            }
                        }).start();

                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }

                };
                // Removes any earlier saved.jpeg before the new download, so the exists check in
                // OnCommunityShare cannot pick up a previous image.
                new File(Environment.getExternalStorageDirectory().getPath()+"/saved.jpeg").delete();
                Picasso.with(this).load(imageUrl).into(target);
            } else {
                progressPicView.setImageBitmap(BitmapFactory
                        .decodeFile(imageUrl));
            }
        }

    }

    /**
     * Shares saved.jpeg through a FileProvider URI, granting the receiver read access; the
     * authority is the package name plus a fixed suffix and must match a declared provider. The
     * chooser opens after 500 ms on the main thread and then dismisses any progress dialog, and a
     * red snackbar shows if no app can handle it.
     */
    public void shareTheAppIntent() {

        Intent shareAppIntent = new Intent(android.content.Intent.ACTION_SEND);
        File file = new File(Environment.getExternalStorageDirectory().getPath()+"/saved.jpeg");
        shareAppIntent.setType("image/*");
        shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareAppIntent.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(ImagePreviewActivity.this, getApplicationContext().getPackageName() + ".com.zenromex.boothcamp.provider",file));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    ImagePreviewActivity.this.startActivity(Intent.createChooser(shareAppIntent, getString(R.string.app_name)));
                    if (alertDialog != null)
                        alertDialog.dismiss();
                } catch (android.content.ActivityNotFoundException ex) {
                    AppConstants.showSnakBar(root,ImagePreviewActivity.this,getString(R.string.share_error), Color.RED);
                }
            }
        },500);
    }

    /**
     * Each server callback below closes the progress dialog if one exists; only a successful
     * profile update also finishes the activity.
     */
    @Override
    public void profileUpdtedOnServerFailed(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
        Log.d(TAG, "profileUpdtedOnServerFailed: " + error);
    }

    @Override
    public void profileSuccessfullyUpdtedOnServer(UserProfile userProfile, String firstName) {
        if (alertDialog != null)
            alertDialog.dismiss();

        ImagePreviewActivity.this.finish();
    }

    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean plansBean, String time) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void updateUserPlanSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void updateUserPlanError(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacy_iv:
                new PrivacyUpdateDialog(this, this).show();
                break;
            case R.id.weight_iv:
                new WeightDialog(this, this, 0).show();
                break;
            case R.id.camera_tick:
                checkValidation();
                break;
        }
    }


    /**
     * Any value other than "private" shows the public globe icon.
     */
    @Override
    public void OnPublicSuccess(String shareVal) {
        privacyStatus = shareVal;
        if (privacyStatus.equals("private")) {
            privacyIv.setImageResource(R.mipmap.lock_blue);
        } else {
            privacyIv.setImageResource(R.drawable.globe_public);
        }

    }

    @Override
    public void onPublicError(String error) {
    }

    @Override
    public void OnWeightSelected(String value, int position) {
        weightVal = value;
    }

    @Override
    public void onWeightUnselected(String value) {
        weightVal = "";
    }


    /**
     * Reads the DATA column of the first row via managedQuery; it assumes the query returns a
     * cursor with at least one row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Counts the share in stored analytics before posting, even when offline. The analytics upload
     * fires when the new count is an exact multiple of ANALYTICS_API_HIT_LIMIT, so with a limit of
     * 10 the 10th, 20th and 30th shares trigger it.
     */
    @Override
    public void OnCommunityShare(String shareVal) {
        SharedPreferenceAnalyticsHandler sharedPreferenceAnalyticsHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(this);
        sharedPreferenceAnalyticsHandler.setShare_count(sharedPreferenceAnalyticsHandler.getShare_count() + 1);
        sharedPreferenceAnalyticsHandler.setShare_date(AppConstants.getCurrentDate());
        if (sharedPreferenceAnalyticsHandler.getShare_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) {
            if (mConnectionCheck.isNetworkConnected()) {
                new UpdateAnalyticsDataPresenter().updateUserPrivacy(ImagePreviewActivity.this, this);
            }
        }

        this.shareVal = shareVal;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(ImagePreviewActivity.this, "Please wait...");
            alertDialog.show();
            String path = (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http")) ? imageUrl
                    : Environment.getExternalStorageDirectory().getPath() + "/saved.jpeg";

            File file = new File(path);
            // When the file exists the progress dialog stays open until OnSuccess or onError
            // closes it; otherwise it is closed here.
            if (file.exists()) {
                AppConstants.showSnakBar(root, this, "File exits..", getResources().getColor(R.color.app_theme));
                // Posts the local imageUrl file, or saved.jpeg for a remote preview. Weight and privacy go as empty strings
                // when the user never picked them.
                new SendDataToCommunityPresenter().sendDataToComm(this, path, weightVal, privacyStatus, captionEd.getText().toString(), shareVal, true, this);
            } else {
                alertDialog.dismiss();
                AppConstants.showSnakBar(root, this, "Selected file doesn't exists.", Color.RED);
            }
        } else {
            AppConstants.showSnakBar(root, this, getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    /**
     * path 0 counts an app-community share, 1 a user-community share and 2 both. The application's
     * before/after-or-single flag picks the counter family: 0 for before/after images, 1 for
     * single images, and any other value changes no counter.
     */
    void updateAnalyticsData(int path) {
        SharedPreferenceAnalyticsHandler sharedPreferenceAnalyticsHandler=SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(this);
        int beforeAfterOrSingle=(int)((BodyByAnita)getApplicationContext()).getBeforeAfterOrSingleImageCheck();
        if(beforeAfterOrSingle==0){
            if(path==0){
                sharedPreferenceAnalyticsHandler.setBeforeAfterSharedAppCommCount(sharedPreferenceAnalyticsHandler.getBeforeAfterSharedAppCommCount()+1);
                sharedPreferenceAnalyticsHandler.setBeforeAfterSharedAppCommDate(AppConstants.getCurrentDate());
            }else if(path==1){
                sharedPreferenceAnalyticsHandler.setBeforeAfterSharedUserCommCount(sharedPreferenceAnalyticsHandler.getBeforeAfterSharedUserCommCount()+1);
                sharedPreferenceAnalyticsHandler.setBeforeAfterSharedUserCommDate(AppConstants.getCurrentDate());
            }else if(path==2){
                sharedPreferenceAnalyticsHandler.setBeforeAfterSharedAppCommCount(sharedPreferenceAnalyticsHandler.getBeforeAfterSharedAppCommCount()+1);
                sharedPreferenceAnalyticsHandler.setBeforeAfterSharedAppCommDate(AppConstants.getCurrentDate());

                sharedPreferenceAnalyticsHandler.setBeforeAfterSharedUserCommCount(sharedPreferenceAnalyticsHandler.getBeforeAfterSharedUserCommCount()+1);
                sharedPreferenceAnalyticsHandler.setBeforeAfterSharedUserCommDate(AppConstants.getCurrentDate());
            }
        }else if(beforeAfterOrSingle==1){
            if(path==0){
                sharedPreferenceAnalyticsHandler.setSingleSharedAppCommCount(sharedPreferenceAnalyticsHandler.getSingleSharedAppCommCount()+1);
                sharedPreferenceAnalyticsHandler.setSingleSharedAppCommDate(AppConstants.getCurrentDate());
            }else if(path==1){
                sharedPreferenceAnalyticsHandler.setSingleSharedUserCommCount(sharedPreferenceAnalyticsHandler.getSingleSharedUserCommCount()+1);
                sharedPreferenceAnalyticsHandler.setSingleSharedUserCommDate(AppConstants.getCurrentDate());
            }else if(path==2){
                sharedPreferenceAnalyticsHandler.setSingleSharedAppCommCount(sharedPreferenceAnalyticsHandler.getSingleSharedAppCommCount()+1);
                sharedPreferenceAnalyticsHandler.setSingleSharedAppCommDate(AppConstants.getCurrentDate());

                sharedPreferenceAnalyticsHandler.setSingleSharedUserCommCount(sharedPreferenceAnalyticsHandler.getSingleSharedUserCommCount()+1);
                sharedPreferenceAnalyticsHandler.setSingleSharedUserCommDate(AppConstants.getCurrentDate());
            }
        }

        // The upload trigger here reads the overview count; when offline it shows the no-internet
        // snackbar instead of calling.
        if (sharedPreferenceAnalyticsHandler.getOverviewCount() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) {
            if (mConnectionCheck.isNetworkConnected()) {
                new UpdateAnalyticsDataPresenter().updateUserPrivacy(this, this);
            } else {
                AppConstants.showSnakBar(root, this, getResources().getString(R.string.noInternet), Color.RED);
            }
        }
    }

    @Override
    public void onAnalyticsFailure(String errorStr) {
    }

    @Override
    public void onAnalyticsSuccess() {
    }


    /**
     * Maps the target key to analytics and navigation: "mycommunity" gives analytics 0 and tab
     * "1", "socialwall" gives 1 and "2", "both" gives 2 and "0". It also resets the matching
     * community check flags on the application object.
     */
    @Override
    public void OnSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();
        tabCheck="";
        if (shareVal.equals("mycommunity")) {
            updateAnalyticsData(0);
            shareVal = "Mara's Army";
            tabCheck="1";
            ((BodyByAnita)getApplication()).setSugaryCommCheck(0);
        } else if (shareVal.equals("socialwall")) {
            updateAnalyticsData(1);
            shareVal = "My Army";
            tabCheck="2";
            ((BodyByAnita)getApplication()).setUserCommCheck(0);
        }else if (shareVal.equals("both")) {
            updateAnalyticsData(2);
            shareVal = "both Mara's Army & My Army!";
            tabCheck="0";
            ((BodyByAnita)getApplication()).setSugaryCommCheck(0);
            ((BodyByAnita)getApplication()).setUserCommCheck(0);
        }
        // The dialog shows the rewritten shareVal label and reports back through
        // onImagePostedSuccessfully.
        ImagePostedSuccessDialog imagePostedSuccessDialog = new ImagePostedSuccessDialog(this, shareVal, this);

        imagePostedSuccessDialog.show();

    }

    @Override
    public void onError(String errortxt) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, this, errortxt, Color.RED);
    }

    /**
     * An empty caption only shows an inline error; otherwise the post always goes to
     * "mycommunity", whatever the share dialog would offer.
     */
    void checkValidation() {
        if (TextUtils.isEmpty(captionEd.getText().toString())) {
            captionEd.setError("Please enter caption text");
        } else {
            OnCommunityShare("mycommunity");
        }
    }

    /**
     * Answering yes reopens the weight picker, so a chosen weight comes back through
     * OnWeightSelected.
     */
    @Override
    public void onYes() {
        showWtDialogStr = "yes";
        new WeightDialog(this, ImagePreviewActivity.this, 0).show();
    }

    @Override
    public void onCancel() {
        showWtDialogStr = "no";
    }

    /**
     * Stores the caption and opens the share dialog anchored at the bottom of the screen with
     * background dimming turned off.
     */
    @Override
    public void captionVal(String value) {
        text = value;
        ShareOnWallDailog shareOnWallDailog = new ShareOnWallDailog(this, postInteractor);
        Window window = shareOnWallDailog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        shareOnWallDailog.show();
    }

    /**
     * Opens HomeActivity on the social section at the tab chosen in OnSuccess, and finishAffinity
     * closes this activity and those below it in the task.
     */
    @Override
    public void onImagePostedSuccessfully() {
        Intent myCommunity = new Intent(this, HomeActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("my_social","my_social");
        bundle.putString("my_social_tab",tabCheck);
        myCommunity.putExtras(bundle);
        startActivity(myCommunity);
        finishAffinity();
    }
}
