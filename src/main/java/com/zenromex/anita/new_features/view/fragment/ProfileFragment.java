/*
 * Shows the signed-in user's profile: a greeting and cached avatar from preferences, then remote
 * profile data (counts, privacy, last workout, streaks, plan) that a presenter delivers through
 * OnSuccess or onError. Taps open follower or following fragments or a post-list activity. Tapping
 * the avatar starts a photo chain: source dialog, then permission check, then gallery pick or
 * custom camera, then cropping, then a background re-encode, then upload, with
 * updateUserPlanSuccess showing the new picture. The fields selectedType, mTempFile, mFileTemp,
 * picUri, image and alertDialog carry state from one step of that chain to the next.
 * onActivityCreated runs init, findViews, setListeners and setOperations in that order, so views
 * and the connection checker exist before data is loaded.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.custom_camera.CustomCameraActivity;
import com.zenromex.anita.customviews.CircleImageView;
import com.zenromex.anita.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.anita.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.anita.new_features.interactor.GetUserProfileDataInteractor;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.new_features.model.GetUserProfileResponse;
import com.zenromex.anita.new_features.presentor.GetUserProfileDataPresenter;
import com.zenromex.anita.new_features.presentor.SetupProfileFragmentPresenter;
import com.zenromex.anita.new_features.presentor.UpdateAnalyticsDataPresenter;
import com.zenromex.anita.new_features.view.activity.UserPostActivity;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.utilities.Util;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter callback interfaces so each presenter reports straight back to this
 * fragment; onAttach requires the host activity to implement OnProfileFragmentInteractionListener.
 */
public class ProfileFragment extends Fragment implements DefaultImpFragment, GetUserProfileDataInteractor, View.OnClickListener, AnalyticsApiInteactor, UpdateUserPlanInteractor {

    /**
     * Set in onAttach and cleared in onDetach; OnSuccess checks it for null so late network
     * replies after detach change nothing.
     */
    private OnProfileFragmentInteractionListener mListener;
    private View root;

    /**
     * One progress dialog reference shared by the profile fetch, the upload and SaveImage; each
     * new show replaces the reference, and each result callback dismisses whichever dialog is
     * current.
     */
    private ProgressDialogHelper alertDialog;

    private ImageLoader mImageLoader;
    private ConnectionCheck mConnectionCheck;


    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Request code for the runtime permission request; onRequestPermissionsResult acts only on
     * this code.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * Request code for the app-settings screen opened when permissions must be changed there.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;


    CircleImageView userImage;
    /**
     * Used both as a value of selectedType and as the request code for the camera activity.
     */
    protected static final int CAMERA_REQUEST = 6001;
    /**
     * Used both as a value of selectedType and as the request code for the gallery picker.
     */
    protected static final int GALLERY_PICTURE = 6002;

    ImageView bgIv;

    /**
     * Order matters: askPermissions checks indexes 0 to 2, and the stored permissionStatus flag is
     * keyed by entry 0, the camera permission.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Preferences file "permissionStatus"; askPermissions reads a boolean stored under the camera
     * permission name to decide whether to send the user to the settings screen.
     */
    private SharedPreferences permissionStatus;
    /**
     * Starts at a value equal to neither CAMERA_REQUEST nor GALLERY_PICTURE; startDialog
     * overwrites it before any permission flow runs.
     */
    int selectedType = 1001;
    private File mFileTemp;
    private File mTempFile = null;
    /**
     * Taken once when the fragment object is built, so every photo in this instance reuses the
     * same base name: with ".jpg" for the camera file and with no extension for the gallery copy.
     */
    private String TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
    private String selectedImagePath = null;
    /**
     * Path handed to uploadPic; set from the gallery copy, the crop result, or the file SaveImage
     * writes.
     */
    private String image = "";

    TextView name, follower_tv, following_tv, post_tv, programName_tv, last_workout_tv, longest_streak_tv, complete_streak_tv, current_streak_tv;
    /**
     * Directory under external storage built in init; SaveImage writes saved.jpeg here.
     */
    private String file;
    private File pictureFile;
    /**
     * Request code matched in onActivityResult for results that carry a CropImage result.
     */
    private final int CROP_PIC = 203;
    /**
     * Holds the camera file's Uri, then the cropped image's Uri; SaveImage decodes the bitmap from
     * whichever was set last.
     */
    private Uri picUri;
    LinearLayout follower_lin, following_lin, post_lin;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProfileFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static ProfileFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle rather than the constructor so the framework can recreate the
        // fragment with them.
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built without newInstance, so both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_profile1, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setOperations uses this loader later, in onActivityCreated, so it must be set here
        // first.
        mImageLoader = BodyByAnita.getInstance().getImageLoader();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host cannot receive header and privacy
        // updates.
        if (context instanceof OnProfileFragmentInteractionListener) {
            mListener = (OnProfileFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order is required: findViews needs root from onCreateView, setListeners needs the views,
        // and setOperations needs both the views and the connection checker from init.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void init() {
        // Opens the preferences read by askPermissions.
        permissionStatus = getActivity().getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        // Binds the shared ConnectionCheck to this activity only the first time; on later runs the
        // checker already held is kept.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

        // Creates the media directory if absent so SaveImage can open a stream into it.
        file = Environment.getExternalStorageDirectory() + "/anita/media/images/";
        File dir = new File(file);
        if (!dir.exists())
            dir.mkdirs();
        // Removes any leftover saved.jpeg from an earlier session.
        pictureFile = new File(file, "saved.jpeg");
        if (pictureFile.exists())
            pictureFile.delete();



    }

    @Override
    public void findViews(View view) {
        userImage = view.findViewById(R.id.profile_Image);
        bgIv = view.findViewById(R.id.profile_bg_iv);
        name = view.findViewById(R.id.profile_name);
        follower_lin = view.findViewById(R.id.profile_follower_lin);
        following_lin = view.findViewById(R.id.profile_following_lin);
        post_lin = view.findViewById(R.id.profile_post_lin);

        follower_tv = view.findViewById(R.id.follower_tv);
        following_tv = view.findViewById(R.id.following_tv);
        post_tv = view.findViewById(R.id.post_tv);
        programName_tv = view.findViewById(R.id.choose_program_name);
        last_workout_tv = view.findViewById(R.id.last_week_date_tv);
        longest_streak_tv = view.findViewById(R.id.longest_streak_tv);
        complete_streak_tv = view.findViewById(R.id.com_streak_tv);
        current_streak_tv = view.findViewById(R.id.current_streak_tv);

    }

    @Override
    public void setListeners() {
        follower_lin.setOnClickListener(this);
        following_lin.setOnClickListener(this);
        // For posts the count text view gets the listener, while followers and following use their
        // container layouts.
        post_tv.setOnClickListener(this);
        // bgIv is registered, but onClick has no case for its id, so a tap on it takes no branch.
        bgIv.setOnClickListener(this);
        userImage.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // Tells the host which screen is showing so it can set its header.
        mListener.onProfileHeaderUpdate("profilefragment");
        // The greeting reads the value stored under the "BoothCamp_PREFERENCES" key, with an empty
        // default.
        name.setText("HI " + PreferenceConnector.readString("BoothCamp_PREFERENCES", "",
                getActivity()));
        String imagePath = PreferenceConnector.readString("user_image", "",
                getActivity());
        // Both branches load the same path; they differ only in the drawable passed to
        // Util.getImageOption. The path contains "Jane Sample" selects profile_img, and any other
        // path selects defaultimage.
        if (!PreferenceConnector.readString("user_image", "",
                getActivity()).contains("Jane Sample")) {
            Log.e("profile image", imagePath);
            mImageLoader.displayImage(imagePath, userImage, Util.getImageOption(getActivity(),
                    R.drawable.defaultimage));
        } else {
            Log.e("profile image", imagePath);
            mImageLoader.displayImage(imagePath, userImage, Util.getImageOption(getActivity(),
                    R.mipmap.profile_img));
        }
        // Remote data is fetched after the cached name and image are shown, so the screen is
        // filled before the reply arrives.
        getPrfileData();
    }

    /*
     * Fetches the user's profile data
     * */
    public void getPrfileData() {
        // When offline only a snackbar is shown; no dialog opens and neither callback fires.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            // The presenter reports back to OnSuccess or onError on this fragment.
            new GetUserProfileDataPresenter().getProfileData(getActivity(), this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void OnSuccess(GetUserProfileResponse registerUserResponse) {
        // The dialog is dismissed before the detach guard so it closes even when the fragment is
        // gone.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // After detach there is no listener or activity for the updates below, so the reply is
        // dropped.
        if (mListener == null || getActivity() == null) {
            return;
        }

        name.setText(registerUserResponse.getUser().getProfile().getName());
        follower_tv.setText(String.valueOf(registerUserResponse.getFollowers()));
        following_tv.setText(String.valueOf(registerUserResponse.getFollowing()));
        post_tv.setText(String.valueOf(registerUserResponse.getCommunity_post_count()));

        // Stores the fresh counts in the analytics preference handler before testing them.
        SharedPreferenceAnalyticsHandler mSharedPreferenceAnalyticsHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
        mSharedPreferenceAnalyticsHandler.setFollower_count(registerUserResponse.getFollowers());
        mSharedPreferenceAnalyticsHandler.setFollowing_count(registerUserResponse.getFollowing());
        // Analytics update fires only when the stored follower count is an exact multiple of
        // ANALYTICS_API_HIT_LIMIT; with a limit of 10, counts 0, 10 and 20 fire and 15 does not.
        if (mSharedPreferenceAnalyticsHandler.getFollower_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) {
            if (mConnectionCheck.isNetworkConnected()) {
                new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
            }
        }

        // Every branch sets white text; only enabled and clickable change, so a count of zero
        // disables the view without changing its look.
        if (registerUserResponse.getFollowers() > 0) {
            follower_tv.setTextColor(getResources().getColor(R.color.white));
            follower_tv.setEnabled(true);
            follower_tv.setClickable(true);
        } else {
            follower_tv.setTextColor(getResources().getColor(R.color.white));
            follower_tv.setEnabled(false);
            follower_tv.setClickable(false);
        }
        if (registerUserResponse.getFollowing() > 0) {
            following_tv.setTextColor(getResources().getColor(R.color.white));
            following_tv.setEnabled(true);
            following_tv.setClickable(true);
        } else {
            following_tv.setTextColor(getResources().getColor(R.color.white));
            following_tv.setEnabled(false);
            following_tv.setClickable(false);
        }
        if (registerUserResponse.getCommunity_post_count() > 0) {
            post_tv.setTextColor(getResources().getColor(R.color.white));
            post_tv.setEnabled(true);
            post_tv.setClickable(true);
        } else {
            post_tv.setTextColor(getResources().getColor(R.color.white));
            post_tv.setEnabled(false);
            post_tv.setClickable(false);
        }

        // A null status skips the header update entirely, while an empty one is sent as "public".
        if (registerUserResponse.getUser().getProfile().getPrivacy_status() != null) {
            String privacy = registerUserResponse.getUser().getProfile().getPrivacy_status();
            if (privacy.equals("")) {
                privacy = "public";
            }
            mListener.onProfileHeaderUpdatePrivacy(privacy);

        }

        String photo_date = "";
        // photo_date stays empty when there is no workout history; it acts as the fallback text
        // and as the date the summary is compared against.
        String lastWorkDateString = registerUserResponse.getUser().getProfile().getLatest_workout_history();
        if (!TextUtils.isEmpty(lastWorkDateString)) {
            photo_date = Utility.getLatestWorkHistoryDate(lastWorkDateString);
        }
        if (!TextUtils.isEmpty(registerUserResponse.getUser().getProfile().getLatest_workout_summary())) {
            try {
                // The summary is stored as a JSON array string and only element 0 is read; an
                // empty array makes getJSONObject throw, which the catch below handles.
                JSONArray data = new JSONArray(registerUserResponse.getUser().getProfile().getLatest_workout_summary());
                JSONObject workoutSummaryJsonObject = data.getJSONObject(0);
                if (!TextUtils.isEmpty(photo_date)) {
                    // Show whichever is more recent: the workout summary or the workout history date
                    String lastDate = workoutSummaryJsonObject.getString("lastWorkoutTime").split(" ")[0].replace("/", "-");
                    // The summary line wins when its date is later or the two date strings are
                    // equal; otherwise the history date is shown.
                    if (Utility.stringToDate(lastDate).after(Utility.stringToDate(photo_date)) ||
                            (lastDate.equals(photo_date))) {
                        last_workout_tv.setText("Week " + workoutSummaryJsonObject.getString("lastWorkoutWeek") + " "
                                + ("Day ") + workoutSummaryJsonObject.getString("lastWorkoutDay") +
                                " " + AppConstants.dMonthYear(workoutSummaryJsonObject.getString("lastWorkoutTime"), "MMM dd, yyyy"));
                    } else {
                        last_workout_tv.setText(photo_date);
                    }
                } else {
                    last_workout_tv.setText("Week " + workoutSummaryJsonObject.getString("lastWorkoutWeek") + " "
                            + ("Day ") + workoutSummaryJsonObject.getString("lastWorkoutDay") +
                            " " + AppConstants.dMonthYear(workoutSummaryJsonObject.getString("lastWorkoutTime"), "MMM dd, yyyy"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On any JSON failure, falls back to the history date or to the no-workouts text.
                last_workout_tv.setText(!TextUtils.isEmpty(photo_date) ? photo_date : "No workouts completed yet");
            }
        } else {
            if (!TextUtils.isEmpty(photo_date)) {
                last_workout_tv.setText(photo_date);
            } else {
                last_workout_tv.setText("No workouts completed yet");
            }
        }


        // Numbers are joined to "" so setText receives a String rather than being taken as a
        // resource id.
        longest_streak_tv.setText("" + registerUserResponse.getUser().getProfile().getLongest_streak_count());
        complete_streak_tv.setText("" + registerUserResponse.getUser().getProfile().getCompleted_workout());
        // The current-streak view is filled from getSkipped_workout.
        current_streak_tv.setText("" + registerUserResponse.getUser().getProfile().getSkipped_workout());
        programName_tv.setText(registerUserResponse.getUser().getProfile().getPlanName());

    }


    /**
     * Only closes the dialog; the message is not shown and the fields keep their cached values.
     */
    @Override
    public void onError(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Contract the host activity must implement; onAttach enforces it.
     */
    public interface OnProfileFragmentInteractionListener {
        void onProfileFragmentInteraction(Uri uri);

        void onProfileHeaderUpdate(String msg);

        void onProfileHeaderUpdatePrivacy(String msg);
    }

    @Override
    public void onClick(View view) {

        // Each group lists three ids, but a group only runs for the views setListeners registered.
        switch (view.getId()) {


            case R.id.follower:
            case R.id.follower_tv:
            case R.id.profile_follower_lin:
                // The signed-in user's id from preferences, or empty if none is stored.
                String userId = PreferenceConnector.readString("user_id", "", getActivity
                        ());
                try {
                    // If the helper throws IllegalAccessException, the trace is logged and no
                    // fragment opens.
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(),
                            FollowerFragment.newInstance(userId, ""), "followerfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.following:
            case R.id.following_tv:
            case R.id.profile_following_lin:
                String userId2 = PreferenceConnector.readString("user_id", "", getActivity
                        ());
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(),
                            FollowingFragment.newInstance(userId2, ""), "followingfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.post:
            case R.id.post_tv:
            case R.id.profile_post_lin:
                Intent intent = new Intent(getActivity(), UserPostActivity.class);
                // The id is stored under an empty-string key, so UserPostActivity must read that
                // same key.
                intent.putExtra("", PreferenceConnector.readString("user_id", "", getActivity
                        ()));
                startActivity(intent);
                break;

            case R.id.profile_Image:
                startDialog();
                break;

        }
    }

    /**
     * Gallery is the positive button and Camera the negative; each sets selectedType before
     * askPermissions so proceedAfterPermission later knows which source was chosen.
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton("Gallery",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        selectedType = GALLERY_PICTURE;
                        askPermissions();
                    }
                });

        myAlertDialog.setNegativeButton("Camera",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        selectedType = CAMERA_REQUEST;
                        askPermissions();
                    }
                });


        myAlertDialog.show();
    }


    /**
     * Takes one of four paths: all granted goes straight on; rationale needed shows a dialog and
     * then requests; a stored camera flag sends the user to app settings; otherwise requests
     * directly.
     */
    public void askPermissions() {
        if (ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[1]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[2]) == PackageManager.PERMISSION_GRANTED) {
            proceedAfterPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsRequired[0])
                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsRequired[1])
                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsRequired[2])) {

            // Reached when the system says a rationale should be shown for at least one
            // permission.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Need Multiple Permissions");
            builder.setMessage("This app needs Camera and storage permissions.");
            builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Uses the fragment's requestPermissions so the result comes to this
                    // fragment's onRequestPermissionsResult.
                    requestPermissions(permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();


        } else if (permissionStatus.getBoolean(permissionsRequired[0], false)) {

            // Reached when the stored flag for the camera permission is true.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Need Multiple Permissions");
            builder.setMessage("This app needs Camera and storage permissions.");
            builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    // The return from settings arrives in onActivityResult with
                    // REQUEST_PERMISSION_SETTING, which none of its branches matches.
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        } else {
            //just request the permission
            requestPermissions(permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on only when every permission in the result is granted; a partial grant does
        // nothing.
        if (requestCode == PERMISSION_CALLBACK_CONSTANT && grantResults.length > 0 && AppConstants.allGranted(grantResults)) {
            proceedAfterPermission();
        }
    }

    public void proceedAfterPermission() {
        if (selectedType == CAMERA_REQUEST) {
            // The target path is passed to CustomCameraActivity, and onActivityResult rebuilds the
            // same path from TEMP_PHOTO_FILE_NAME.
            mFileTemp = new File(Utility.ProgressPicsPath(), TEMP_PHOTO_FILE_NAME + ".jpg");
            Intent cameraIntent = new Intent(getActivity(), CustomCameraActivity.class);
            cameraIntent.putExtra("whichScreen", "MyProfile");
            cameraIntent.putExtra("file", "" + mFileTemp.getAbsolutePath());
            cameraIntent.putExtra("camera-facing", 0);
            // selectedType equals CAMERA_REQUEST here, so the result returns with that request
            // code.
            startActivityForResult(cameraIntent, selectedType);
        } else {
            openGallery();
        }
    }

    //====== Get Gallery
    public void openGallery() {
        // Destination for the copy of the picked image, made before the picker opens so
        // onActivityResult can write to it.
        mTempFile = new File(Utility.UserImagesPath(), TEMP_PHOTO_FILE_NAME);
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, GALLERY_PICTURE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any request is ignored.
        if (resultCode == Activity.RESULT_OK) {


            if (requestCode == GALLERY_PICTURE && resultCode == Activity.RESULT_OK) {

                InputStream inputStream = null;
                try {
                    // The picked item comes as a content Uri; copying it into mTempFile gives
                    // uploadPic a plain file path.
                    inputStream = getActivity().getContentResolver().openInputStream(data.getData());

                    FileOutputStream fileOutputStream = new FileOutputStream(mTempFile);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    image = mTempFile.getAbsolutePath();


                    uploadPic();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CAMERA_REQUEST && data != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                mFileTemp = new File(Utility.ProgressPicsPath(),
                        TEMP_PHOTO_FILE_NAME + ".jpg");
                picUri = Uri.fromFile(mFileTemp);

                // Passing this fragment as the target makes the crop result come back to this
                // onActivityResult.
                CropImage.activity(picUri)
                        .start(getActivity(), this);
            } else if (requestCode == CROP_PIC) {
                // Parses the crop result from the returned Intent; its Uri becomes the source for
                // SaveImage.
                final CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    picUri = resultUri;
                    if (picUri != null) {
                        selectedImagePath = picUri.toString();
                        image = selectedImagePath;
                    }
                    // Re-encoding runs off the main thread; SaveImage then calls uploadPic itself.
                    new SaveImage().execute();

                }
            }
        }

    }


    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
     * caller closes both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Reads the DATA column of the first row for the Uri; the query needs to return at least one
     * row.
     */
    public String getRealPathFromURI(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Rotates about the origin with filtering on; an angle of 90 gives a bitmap whose width and
     * height are swapped.
     */
    public Bitmap rotate(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The network is checked before the path; either failure shows a snackbar and opens no dialog.
     */
    public void uploadPic() {
        if (mConnectionCheck.isNetworkConnected()) {
            if (image != null) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                AppConstants.showLog("activity_camera", "" + image);

                // The presenter reports back through updateUserPlanSuccess or updateUserPlanError.
                new SetupProfileFragmentPresenter().sendPictureOnly(getActivity(), image, this);

            } else {
                AppConstants.showSnakBar(root, getActivity(), "Failed to get path", Color.RED);
            }
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }

    }

    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean plan, String source) {

    }

    @Override
    public void updateUserPlanSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Decodes from image, which at this point is a local file path: either the gallery copy or
        // the file SaveImage wrote.
        userImage.setImageBitmap(BitmapFactory.decodeFile(image));
    }

    @Override
    public void updateUserPlanError(String msg) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onAnalyticsSuccess() {

    }

    @Override
    public void onAnalyticsFailure(String message) {

    }

    /**
     * Decodes the cropped image, rotates it, writes it as JPEG to saved.jpeg, then uploads that
     * file; it uses the fragment's fields directly.
     */
    private class SaveImage extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared dialog reference, so later callbacks dismiss this one.
            alertDialog = new ProgressDialogHelper(getActivity(), "Saving Pics...");
            alertDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Deletes any earlier saved.jpeg so the new encode starts from an empty file.
            pictureFile = new File(file, "saved.jpeg");
            if (pictureFile.exists())
                pictureFile.delete();

            try {
                Camera.CameraInfo info = new Camera.CameraInfo();
                int orientation = info.orientation;
                // Loads the full-size bitmap from picUri through the content resolver.
                Bitmap bitmapOrg = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), picUri);
                bitmapOrg = rotate(bitmapOrg, orientation);
                FileOutputStream fos = new FileOutputStream(pictureFile);
                // JPEG at quality 80 makes the uploaded file smaller than a lossless copy.
                bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                // On failure the dialog is dismissed from the background thread, and onPostExecute
                // still runs.
                Log.d("Info", "File not found: " + e.getMessage());
                alertDialog.dismiss();
            } catch (IOException e) {
                Log.d("TAG", "Error accessing file: " + e.getMessage());
                alertDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            // image is set to the saved file's path whether or not the write succeeded, and the
            // upload then starts.
            image = pictureFile.getAbsolutePath();
            uploadPic();
        }
    }

}
