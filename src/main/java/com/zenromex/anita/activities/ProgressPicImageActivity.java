/*
 * Shows one progress picture, taken from a web address or a local file path in the launching
 * intent, with its date and a caption field, and offers a popup menu to post it, open the pictures
 * screen, set it as the profile image, or share a screenshot. Each menu choice starts its own
 * flow. The profile flow goes through a presenter callback that dismisses a spinner. The share
 * flow may first ask for storage and camera permissions and then resumes in
 * onRequestPermissionsResult. The community post runs OnCommunityShare, then OnSuccess, then
 * onImagePostedSuccessfully, carrying the chosen audience in shareVal and tabCheck. Profile PUT
 * responses from the Volley handler arrive in onResult, which updates the stored user JSON, Realm
 * and the app-wide user.
 */
package com.zenromex.anita.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.PopupMenu;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.events.UpdateProfileEvent;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.modelclass.UserProfile;
import com.zenromex.anita.new_features.interactor.ImagePostedSuccessfulyInteractor;
import com.zenromex.anita.new_features.interactor.SendPicToCommInteractor;
import com.zenromex.anita.new_features.interactor.ShareOnWallPostInteractor;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.new_features.presentor.SendDataToCommunityPresenter;
import com.zenromex.anita.new_features.presentor.SetupProfileFragmentPresenter;
import com.zenromex.anita.new_features.view.activity.ImagePreviewActivity;
import com.zenromex.anita.new_features.view.dialog.ImagePostedSuccessDialog;
import com.zenromex.anita.new_features.view.dialog.ShareOnWallDailog;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import io.realm.Realm;

import java.io.File;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the callback for each of these interfaces, so every network and dialog result
 * comes back to this activity.
 */
public class ProgressPicImageActivity extends AppCompatActivity
        implements ServiceResponseCallback, ShareOnWallPostInteractor, SendPicToCommInteractor, ImagePostedSuccessfulyInteractor {

    /**
     * Caption sent with community posts; checkValidation marks it with an error when it is empty.
     */
    @BindView(R.id.caption_ed)
    EditText captionEd;
    private CustomProgressDialog mCustomProgressDialog;

    public static final String TAG = "ProgressPicImageActivity";

    @BindView(R.id.image_date)
    TextView imageDateText;
    /**
     * Either a remote address (any value containing "http") or a local file path; init, uploadPic,
     * saveProfileRequest and OnCommunityShare all read it.
     */
    String imageUrl;
    /**
     * Set to this in init and handed to ShareOnWallDailog, so the audience picked there comes back
     * through OnCommunityShare.
     */
    ShareOnWallPostInteractor postInteractor;
    @BindView(R.id.progressPicView)
    AppCompatImageView progressPicView;
    /**
     * Must hold only digits, because init passes it through Long.parseLong before formatting.
     */
    String imageDate;
    @BindView(R.id.bottom_rel)
    RelativeLayout bottom_rel;
    /**
     * weightVal and privacyStatus are never changed here, so community posts receive empty strings
     * for both.
     */
    String weightVal = "";
    String privacyStatus = "";
    private ConnectionCheck mConnectionCheck;
    VolleyServiceHandler mVolleyServiceHandler;
    ProgressDialogHelper alertDialog;
    /**
     * Holds the raw tab key from OnCommunityShare until OnSuccess replaces it with a display
     * label.
     */
    private String shareVal;
    /**
     * Home screen tab index chosen in OnSuccess and read by onImagePostedSuccessfully.
     */
    private String tabCheck = "";
    /**
     * Request id sent with the Volley call and matched again in onResult.
     */
    private static final int SET_PROFILE_IMAGE = 93234;
    TextView image_date;

    /**
     * Read from the IS_FROM_WORKOUT extra; it decides which branch postOnWall takes.
     */
    boolean isFromWorkOut = false;
    private final int PERMISSION_ALL = 2;
    private final int PERMISSION_SHARE = 43;

    private AlertDialog alertDialogs;
    /**
     * Sharing waits until all three of these are granted.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};


    /**
     * setContentView must come before ButterKnife.bind, and the intent extras must be read before
     * init, which loads the picture and date from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_activity_progress_pic_image1);
        ButterKnife.bind(this);
        isFromWorkOut = getIntent().getBooleanExtra("IS_FROM_WORKOUT",false);
        // Gives the shared ConnectionCheck the application context before any later network check
        // uses it.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        imageUrl = getIntent().getStringExtra("pic_url");
        imageDate = getIntent().getStringExtra("pic_date");
        // Shows a Done key; setRawInputType changes only the keyboard's input class, not how the
        // view handles its text.
        captionEd.setImeOptions(EditorInfo.IME_ACTION_DONE);
        captionEd.setRawInputType(InputType.TYPE_CLASS_TEXT);
        init();
    }

    /**
     * Returns true below API 23 or when context or permissions is null, because runtime grants
     * exist only from M on. Otherwise it returns false at the first permission not granted; for
     * example, storage granted but camera denied gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only grantResults[0] is checked, so a result of {GRANTED, DENIED, DENIED} is treated as
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Utility.showSnackbar(this, findViewById(R.id.activity_completed),
                            getString(R.string.permission_error_msg));
                }
                break;
            // A grant resumes sharing exactly as the menu does when the permissions are already
            // held.
            case PERMISSION_SHARE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showLoader();
                    shareTheAppIntent();
                } else {
                    Utility.showSnackbar(this, findViewById(R.id.activity_completed),
                            getString(R.string.permission_error_msg));
                }


                break;
        }

    }

    /**
     * Goes through onBackPressed so the close button and the back key lead to the same screen.
     */
    @OnClick(R.id.mCloseBtn)
    void OnCloseClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.mMenuBtn)
    void OnMenuBtnClick(View view) {
        PopupMenu menu = new PopupMenu(this, view);
        menu.inflate(R.menu.progress_pics_popup);
        // Force the popup to show the item icons
        try {
            // Uses reflection to reach the menu's private mPopup field and call setForceShowIcon
            // on it; if either name is not found, the exception is logged and the menu opens
            // without icons.
            Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
            mFieldPopup.setAccessible(true);
            Object mPopup = mFieldPopup.get(menu);
            mPopup.getClass().getDeclaredMethod("setForceShowIcon", boolean.class).invoke(mPopup, true);
        } catch (Exception e) {
            Log.w("", "error forcing menu icons to show", e);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_postWall:
                        postOnWall();
                        break;
                    // Opens the home screen with the progress_pic extra and finishes this
                    // activity, so back does not return here.
                    case R.id.action_gotPics:
                        Intent intent = new Intent(ProgressPicImageActivity.this, HomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("progress_pic", "setting_pic_fragment");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        break;
                    case R.id.action_profile:
                        // With an empty imageUrl this choice does nothing.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            uploadPic(imageUrl);
                        }
                        break;
                    case R.id.action_share:
                        // If permissions are missing, sharing continues in
                        // onRequestPermissionsResult under PERMISSION_SHARE.
                        if (!hasPermissions(ProgressPicImageActivity.this, PERMISSIONS)) {
                            ActivityCompat.requestPermissions(ProgressPicImageActivity.this, PERMISSIONS, PERMISSION_SHARE);
                        } else {
                            showLoader();
                            shareTheAppIntent();
                        }

                        break;
                }
                // Reports every click as handled, including ids not matched above.
                return true;
            }
        });
        menu.show();
    }


    /**
     * After a network check, shows a SpotsDialog kept in alertDialogs so the presenter callbacks
     * can dismiss it, then sends the path through sendPictureOnly. Success dismisses it and shows
     * a confirmation; an error only dismisses it.
     */
    public void uploadPic(String path) {
        if (AppConstants.isNetworkAvailable(this)) {
            if (path != null) {

                alertDialogs = new SpotsDialog(this, getString(R.string.please_wait));
                alertDialogs.show();

                new SetupProfileFragmentPresenter().sendPictureOnly(this, path, new UpdateUserPlanInteractor() {
                    @Override
                    public void updateUserPlan(ChooseProgramBean.PlansBean planDetail, String planKey) {

                    }

                    @Override
                    public void updateUserPlanSuccess() {
                        if (alertDialogs != null)
                            alertDialogs.dismiss();

                        Utility.showSuccessDialog(ProgressPicImageActivity.this, getString(R.string.message), getString(R.string.profile_image_updated));

                    }

                    @Override
                    public void updateUserPlanError(String message) {
                        if (alertDialogs != null)
                            alertDialogs.dismiss();
                    }
                });

            } else {
                // Reached only when path is null.
                AppLogger.showToast(TAG, "Failed to get path");
            }
        } else {
            AppLogger.showToast(TAG, getString(R.string.no_internet));
        }
    }


    /**
     * Always opens the completed screen and finishes, wherever this activity was launched from.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CompletedActivity.class));
        finish();
    }

    /**
     * Reveals the bottom bar first. An empty caption only gets an error; otherwise the wall dialog
     * opens, and its choice comes back through postInteractor.
     */
    void checkValidation() {
        bottom_rel.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(captionEd.getText().toString())) {
            captionEd.setError("Please enter caption text");
        } else {

            ShareOnWallDailog wallDailog = new ShareOnWallDailog(this, postInteractor);
            wallDailog.show();
        }
    }

    /**
     * From a workout, opens the preview screen with image_date "0" and isFromWorkOut set, and this
     * activity stays open. Otherwise super.onBackPressed skips the override, so the activity
     * closes without opening the completed screen.
     */
    public void postOnWall() {
      if(isFromWorkOut){
          Intent intent = new Intent(this, ImagePreviewActivity.class);
          intent.putExtra("image_url", imageUrl);
          intent.putExtra("image_date", "0");
          intent.putExtra("isFromWorkOut",true);
          startActivity(intent);
      } else {
          super.onBackPressed();
      }
    }

    private void init() {

        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.contains("http")) {
                Picasso.with(this).load(imageUrl)
                        .placeholder(R.drawable.progress_loader)
                        .error(R.mipmap.set_profile)
                        .into(progressPicView);
            } else {
                Picasso.with(this).load(new File(imageUrl))
                        .placeholder(R.drawable.progress_loader)
                        .error(R.mipmap.set_profile)
                        .into(progressPicView);
            }
        }
        if (!TextUtils.isEmpty(imageDate)) {
            imageDateText.setText(Utility.getFormattedDate(Long.parseLong(imageDate)));
        }

        // Set last, after the views are filled, so the wall dialog in checkValidation has a
        // callback.
        postInteractor = this;
    }

    /**
     * Builds {"token": stored token or "", "profile": {"image": imageUrl}}; on a fresh object
     * accumulate acts like put. If a JSONException occurs, the partly filled object is returned.
     */
    public JSONObject saveProfileRequest() {
        JSONObject profile = null;
        try {
            profile = new JSONObject();
            JSONObject innerMsgObject = new JSONObject();
            innerMsgObject.accumulate("image", imageUrl);
            profile.accumulate("token", PreferenceConnector.readString("token", "", this));
            profile.put("profile", innerMsgObject);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }
        return profile;
    }

    public void setProgressPicsAsProfile() {
        // The event is posted before the network check, so subscribers hear it even when offline.
        EventBus.getDefault().post(new UpdateProfileEvent(true));
        if (mConnectionCheck.isNetworkConnected()) {
            // PUT with a progress indicator; the response comes back to onResult under
            // SET_PROFILE_IMAGE.
            callVolleyWebservice(SET_PROFILE_IMAGE, "http://203.0.113.10:3000/api/user/profile", saveProfileRequest(), Request.Method.PUT, true);

        } else {

            Utility.showSnackbar(this, findViewById(R.id.activity_progress_pic_image), getResources().getString(R.string.noInternet));
        }
    }


    /**
     * SERVICE_ID comes back in onResult, onError or onException, which is how responses are told
     * apart.
     */
    public void callVolleyWebservice(int SERVICE_ID, String URL, JSONObject request, int methodType, boolean progressbar) {

        mVolleyServiceHandler.jsonObjectResponse(URL, request, methodType, SERVICE_ID, progressbar);

    }

    /**
     * Only SET_PROFILE_IMAGE is handled. When success is true and stored user_data is not empty,
     * it updates the image in the user object, in the profile_url preference and in the matching
     * Realm row, copies the active plan's saved data, then writes the user back to preferences and
     * to the app singleton.
     */
    @Override
    public void onResult(String result, int SERVICE_ID) {

        Log.d(TAG, "serviceID:::" + SERVICE_ID + ":::" + result);
        User user = null;


        switch (SERVICE_ID) {


            case SET_PROFILE_IMAGE:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("success")) {
                        if (jsonObject.getBoolean("success")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("user");
                            String userJsonString = PreferenceConnector.readString("user_data", "", this);
                            if (!TextUtils.isEmpty(userJsonString)) {
                                user = new Gson().fromJson(userJsonString, User.class);

                                if (jsonObject1.has("profile")) {
                                    // getString returns the nested object's JSON text in either
                                    // case, so the re-parse works whether profile arrives as an
                                    // object or as a JSON-encoded string.
                                    String image = new JSONObject(jsonObject1.getString("profile")).getString("image");
                                    user.getProfile().setImage(image);
                                    PreferenceConnector.writeString("profile_url", image, this);
                                    Realm realm = Realm.getDefaultInstance();
                                    AppLogger.showToast(TAG, getString(R.string.profile_pic_update));
                                    // user is reassigned above, so the anonymous transaction needs
                                    // this separate variable that never changes.
                                    User finalUser = user;
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // Matches the Realm profile by the user's _id; if no
                                            // row matches, nothing changes.
                                            UserProfile userProfile = realm.where(UserProfile.class).equalTo("_id", finalUser.get_id()).findFirst();
                                            if (userProfile != null) {
                                                userProfile.setImage(image);
                                            }
                                        }
                                    });
                                    // executeTransaction runs synchronously, so the instance can
                                    // be closed right after it.
                                    realm.close();
                                }

                                String planKey = "";

                                // The key is built from the active plan; for a plan key "abc" it
                                // is "savedData_abc".
                                if (jsonObject1.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(this))) {
                                    planKey = jsonObject1.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(this));
                                }

                                if (!TextUtils.isEmpty(planKey)) {
                                    user.getProfile().setSavedData(planKey);
                                }
                                PreferenceConnector.writeString("user_data", new Gson().toJson(user), this);

                                BodyByAnita.getInstance().setUser(user);

                            }

                        }


                    }

                } catch (JSONException e) {
                    // Changes already written to the user, preferences or Realm before the failure
                    // are kept.
                    Log.e(TAG, "Failed to parse profile image response", e);
                    AppLogger.showToast(TAG, "Failed to update profile picture");
                }
                break;
        }


    }

    /**
     * Errors and exceptions are only logged; the user sees nothing.
     */
    @Override
    public void onError(String result, int SERVICE_ID) {
        Log.d(TAG, "serviceID:::" + SERVICE_ID + ":::" + result);
    }

    @Override
    public void onException(String result, int SERVICE_ID) {
        Log.d(TAG, "serviceID:::" + SERVICE_ID + ":::" + result);
    }

    /**
     * Creates a new dialog on every call and replaces the reference, so closeDialog dismisses only
     * the latest one.
     */
    private void showLoader() {
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createDialog(this);
        mCustomProgressDialog.showDialog();
    }

    private void closeDialog() {
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismissDialog();
        }
    }

    /**
     * Takes a screenshot. If there is one, it is saved as completed.jpg and shared as a content
     * Uri with read permission; if not, promotional text is shared instead. The chooser opens
     * after 500 ms and the loader closes once it starts.
     */
    public void shareTheAppIntent() {
        Bitmap bitmap = Utility.takeScreenshot(this);
        final Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
        if (bitmap != null) {
            String path = Utility.saveImagetoStorage(bitmap, "completed.jpg");
            File file = new File(path);
            AppLogger.Logger.verbose(TAG, "filepath" + file);
            shareAppIntent.setType("image/*");
            shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared for this package name plus this
            // suffix, or getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.zenromex.anita.provider", file);
            shareAppIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        } else {

            String shareBody = "Check out the Awesome new Body By Nora App!\n\n" +
                    "Google Play Store:\n" +
                    "https://play.google.com/store/apps/details?id=com.zenromex.anita&hl=en\n\n" +
                    "App Store:\n" +
                    "https://itunes.apple.com/us/app/body-by-nora/id0000000000?mt=8";
            shareAppIntent.setType("text/plain");
            shareAppIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        }
        // The Handler is tied to the calling thread's looper, which here is the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    startActivity(Intent.createChooser(shareAppIntent, getString(R.string.app_name)));
                    closeDialog();
                } catch (ActivityNotFoundException ex) {
                    Utility.showSnackbar(ProgressPicImageActivity.this, findViewById(R.id.activity_completed),
                            getString(R.string.share_error));
                }
            }
        }, 500);
    }

    /**
     * Stores tabData for OnSuccess. It posts only when imageUrl names an existing local file, so a
     * remote address falls into the "doesn't exists" branch. The presenter answers through
     * OnSuccess or onError(String).
     */
    @Override
    public void OnCommunityShare(String tabData) {
        shareVal = tabData;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
            alertDialog.show();
            if (new File(imageUrl).exists()) {
                AppConstants.showSnakBar(findViewById(R.id.activity_progress_pic_image), this, "File exits..", getResources().getColor(R.color.app_theme));
                new SendDataToCommunityPresenter().sendDataToComm(this, imageUrl, weightVal, privacyStatus, captionEd.getText().toString(), tabData, true, ProgressPicImageActivity.this);
            } else {
                alertDialog.dismiss();
                AppConstants.showSnakBar(findViewById(R.id.activity_progress_pic_image), this, "Selected file doesn't exists.", Color.RED);
            }
        } else {
            AppConstants.showSnakBar(findViewById(R.id.activity_progress_pic_image), this, getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    /**
     * Maps mycommunity, socialwall and both to their display labels and to tabs "1", "2" and "0";
     * any other key keeps its raw value with an empty tabCheck.
     */
    @Override
    public void OnSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        tabCheck = "";
        if (shareVal.equals("mycommunity")) {
            shareVal = "NORA'S ARMY";
            tabCheck = "1";
        } else if (shareVal.equals("socialwall")) {
            shareVal = "MY ARMY";
            tabCheck = "2";
        } else if (shareVal.equals("both")) {
            shareVal = "NORA'S ARMY & MY ARMY";
            tabCheck = "0";
        }

        ImagePostedSuccessDialog imagePostedSuccessDialog = new ImagePostedSuccessDialog(ProgressPicImageActivity.this, shareVal, ProgressPicImageActivity.this);
        imagePostedSuccessDialog.show();
    }

    /**
     * Only dismisses the wait dialog; no message is shown.
     */
    @Override
    public void onError(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * finishAffinity closes this task's activities, so back from the social tab does not return
     * here.
     */
    @Override
    public void onImagePostedSuccessfully() {
        Intent intent = new Intent(ProgressPicImageActivity.this, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("my_social", "my_social");
        bundle.putString("my_social_tab", tabCheck);
        intent.putExtras(bundle);
        startActivity(intent);
        finishAffinity();
    }
}
