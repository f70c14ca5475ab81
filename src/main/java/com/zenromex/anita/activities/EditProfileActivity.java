/*
 * Lets the signed-in user edit a profile: name, email, gender, height, starting, current and goal
 * weight, birth date and photo. init fills the form from the first Realm UserProfile, or else from
 * the Gson JSON cached under "user_data", and builds height and weight wheels that slide up in
 * bottom panels tracked by four boolean flags. Saving checks the name and email, then sends a PUT
 * with the profile JSON through VolleyServiceHandler. onResult then either sends a multipart POST
 * carrying the cropped photo in mFileTemp or goes straight to saveUserData. saveUserData merges
 * the server reply into preferences, the application singleton and Realm, and posts
 * UpdateProfileEvent on EventBus.
 */
package com.zenromex.anita.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.adapters.WheelViewAdapter;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.custom_camera.CustomCameraActivity;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.events.ImageCaptureEvent;
import com.zenromex.anita.events.UpdateProfileEvent;
import com.zenromex.anita.interfaces.ImageResponse;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.modelclass.UserProfile;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyMultipartRequest;
import com.zenromex.anita.webservice.VolleyServiceHandler;
import com.zenromex.anita.wheel.AbstractWheel;
import com.zenromex.anita.wheel.OnWheelChangedListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ImageResponse target for camera and gallery choices, the click listener for every
 * bound control, the change listener for both wheels and the ServiceResponseCallback for the JSON
 * PUT; the state these callbacks share lives in instance fields.
 */
public class EditProfileActivity extends AppCompatActivity implements ImageResponse, View.OnClickListener, OnWheelChangedListener, ServiceResponseCallback {
    /**
     * Service code sent with the profile PUT and checked in onResult to recognise its reply;
     * replies with any other code are ignored there.
     */
    private static final int SAVE_PROFILE = 233422;
    @BindView(R.id.button_toolbar_back)
    ImageView buttonToolbarBack;
    @BindView(R.id.textView_save_profile)
    ImageView textViewSaveProfile;
    @BindView(R.id.rl_profile_image)
    RelativeLayout rlProfileImage;
    @BindView(R.id.imageView_user)
    ImageView imageViewUser;
    @BindView(R.id.editText_edit_name)
    EditText editTextEditName;
    @BindView(R.id.editText_edit_email)
    EditText editTextEditEmail;
    @BindView(R.id.gender_textview)
    TextView gender_textview;
    @BindView(R.id.salutation_text)
    TextView salutation_text;
    @BindView(R.id.rl_edit_height)
    RelativeLayout rlEditHeight;
    @BindView(R.id.textView_edit_height)
    TextView textViewEditHeight;
    @BindView(R.id.ll_topHeight)
    LinearLayout llTopHeight;
    @BindView(R.id.textView_select_height)
    TextView textViewSelectHeight;
    /**
     * Not bound by ButterKnife; looked up by id in init, which must run before setListener
     * attaches the change listener.
     */
    private AbstractWheel wheelHeight;
    @BindView(R.id.rl_bottom_height)
    RelativeLayout rlBottomHeight;
    @BindView(R.id.rl_edit_starting_weight)
    RelativeLayout rlEditStartingWeight;
    @BindView(R.id.textView_edit_starting_weight)
    TextView textViewEditStartingWeight;
    @BindView(R.id.rl_edit_current_weight)
    RelativeLayout rlEditCurrentWeight;
    @BindView(R.id.textView_edit_current_weight)
    TextView textViewEditCurrentWeight;
    @BindView(R.id.rl_edit_goal_weight)
    RelativeLayout rlEditGoalWeight;
    @BindView(R.id.textView_edit_goal_weight)
    TextView textViewEditGoalWeight;
    @BindView(R.id.rl_edit_dob)
    RelativeLayout rlEditDob;
    @BindView(R.id.textView_edit_dob)
    TextView textViewEditDob;
    @BindView(R.id.textView_select_weight)
    TextView textViewSelectWeight;
    @BindView(R.id.ll_topWeight)
    LinearLayout llTopWeight;
    private AbstractWheel wheelWeight;
    @BindView(R.id.rl_bottom_weight)
    RelativeLayout rlBottomWeight;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Holds the birth date picked in the date dialog; updateLabel formats it into the DOB field.
     */
    Calendar myCalendar;
    Bitmap bitmap;
    /**
     * Header above the shared weight wheel; its text is rewritten each time the panel opens, to
     * name which of the three weights is being chosen.
     */
    protected TextView mWeightSelectHeaderTxt;
    /**
     * 36 entries, for feet 4, 5 and 6 times inches 0 to 11, filled in init in the form "5ft
     * 3in" with five spaces after ft.
     */
    private String[] heightArray = new String[36];
    /**
     * 221 entries for whole pounds 80 through 300; index i holds the string of 80 + i, so "150"
     * sits at index 70.
     */
    private String[] weightArray = new String[180 + 41];
    /**
     * Last wheel value chosen for each field; empty means the wheel was not moved, and the select
     * buttons then fall back to the array entry at the remembered position.
     */
    private String heightValue = "", startingWeightValue = "", currentWeightValue = "", goalWeightValue = "";
    /**
     * Which bottom panel is open and, for the single weight wheel, which field it is editing;
     * onClick, onChanged and onBackPressed read and clear these flags.
     */
    private boolean heightView = false, startingWeightView = false, currentWeightView = false, goalWeightView = false;
    private boolean genderView = false;
    /**
     * Wheel index remembered for each field; it starts at 0, which is "4ft     0in" for height and
     * "80" for weight, and it is restored when a weight panel reopens.
     */
    private int lastHeightPosition = 0, lastStartingWeightPosition = 0, lastCurrentWeightPosition = 0, lastGoalWeightPosition = 0;
    /**
     * Name of the temp file the camera result is cropped from, and also the file name sent in the
     * multipart image part.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "profile_photo.jpg";
    private ImageLoader mImageLoader;
    /**
     * Image file to upload: cameraImage and galleryImage set it to the target file, and a
     * successful crop replaces it with the cropped result. When it is non-null after a successful
     * PUT, onResult starts the multipart upload.
     */
    private File mFileTemp;
    String path = "";
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on these and on the
     * cropper library's own request code.
     */
    int CAMERA_CHOOSE = 1000, GALLERY_PICK = 2000, CROP_PIC = 3000;
    private String TAG = "EditProfileActivity";
    private ConnectionCheck mConnectionCheck;
    private VolleyServiceHandler mVolleyServiceHandler;
    private CustomProgressDialog mCustomProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set on the window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_profile);

        // Binds every @BindView field; this must follow setContentView and come before init and
        // setListener, which dereference those views.
        ButterKnife.bind(this);

        mWeightSelectHeaderTxt = (TextView) findViewById(R.id.textView_header_weight_view);

        myCalendar = Calendar.getInstance();

        // Configures the shared ConnectionCheck singleton with the application context rather than
        // the activity, then keeps a reference for saveUserDetails.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

        mVolleyServiceHandler = new VolleyServiceHandler(this);

        // init creates and loads the wheels and setListener then registers this activity on them,
        // so this order is required.
        init();
        setListener();
    }

    /**
     * Request code for the combined storage and camera permission request made from the photo row.
     */
    private final int PERMISSION_ALL = 2;
    String[] PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the photo permission request is handled. On a grant, the same ImageCaptureEvent is
        // posted as when the permissions were already held; otherwise a snackbar explains the
        // refusal.
        switch (requestCode) {
            case PERMISSION_ALL:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && AppConstants.allGranted(grantResults)) {

                    // permission was granted, open image view
                    EventBus.getDefault().post(new ImageCaptureEvent(this, EditProfileActivity.this, false));

                } else {
                    Utility.showSnackbar(this, findViewById(R.id.activity_edit_profile), getString(R.string.permission_error_msg));
                }
                break;
        }
    }

    /**
     * Returns false as soon as one permission is not granted. Below API 23, or with a null context
     * or list, it returns true without checking, since those versions grant permissions at install
     * time.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Linear search for an exact string match. It returns the index, or 0 when the name is empty,
     * the array is empty or nothing matches, so an unknown saved value puts the wheel on its first
     * entry.
     */
    private int getItemPosition(String[] dataArrays, String dataName) {

        int position = 0;
        if (TextUtils.isEmpty(dataName) || dataArrays == null || dataArrays.length <= 0) {
            return 0;
        }

        for (String item : dataArrays) {

            if (item.equals(dataName)) {
                return position;
            }
            position++;
        }

        return 0;
    }

    /**
     * Loads the profile and fills the form. The first Realm UserProfile is preferred, and the
     * Gson-decoded "user_data" preference is used only when Realm has none; when neither exists,
     * the fields stay as inflated and the wheels get no adapter.
     */
    public void init() {
        Realm realm = Realm.getDefaultInstance();
        UserProfile user = realm.where(UserProfile.class).findFirst();

        // Image loader shared through the application singleton, used for the remote profile
        // photo.
        mImageLoader = BodyByAnita.getInstance().getImageLoader();
        wheelHeight = (AbstractWheel) findViewById(R.id.wheel_height);
        wheelWeight = (AbstractWheel) findViewById(R.id.wheel_weight);
        if (user == null) {

            String strUserData = PreferenceConnector.readString("user_data", "", this);
            if (!TextUtils.isEmpty(strUserData)) {
                user = new Gson().fromJson(strUserData, UserProfile.class);
            }
        }
        if (user != null) {

            // The photo URL preference wins; the profile's own image URL is used only when the
            // preference is empty, and the bundled default image shows when both are empty.
            String strImageUrl = PreferenceConnector.readString("user_image", "", this);

            if (strImageUrl.isEmpty() && !user.getImage().isEmpty())
                strImageUrl = user.getImage();

            if (!TextUtils.isEmpty(strImageUrl))
                mImageLoader.displayImage(strImageUrl, imageViewUser);
            else
                imageViewUser.setImageResource(R.drawable.defaultimage);

            String strUsername = user.getName();
            // Each text field prefers the profile value and falls back to the matching individual
            // preference key when that value is empty.
            editTextEditName.setText(!TextUtils.isEmpty(strUsername) ? strUsername : PreferenceConnector.readString("user_name", "", this));
            salutation_text.setText("Hi," + (TextUtils.isEmpty(strUsername) ? PreferenceConnector.readString("user_name", "", this) : strUsername));

            String strEmail = user.getEmail();
            editTextEditEmail.setText(TextUtils.isEmpty(strEmail) ? PreferenceConnector.readString("user_email", "", this) : strEmail);

            String strGender = user.getGender();
            gender_textview.setText(TextUtils.isEmpty(strGender) ? PreferenceConnector.readString("user_gender", "", this) : strGender);

            String strHeight = user.getHeight();
            // Converts the stored wheel form to display form: "5ft     3in" becomes "5.3in" after
            // the first replace and "5.3 ft" after the second.
            textViewEditHeight.setText(!TextUtils.isEmpty(strHeight) ? strHeight.replace("ft     ", ".").replace("in", " ft") : "");

            String strCurrentWeight = user.getCurrent_weight();
            // Current and starting weight each fall back to the generic weight when their own
            // value is empty.
            textViewEditCurrentWeight.setText(TextUtils.isEmpty(strCurrentWeight) ? user.getWeight() : strCurrentWeight);

            String strStartingWeight = user.getStarting_weight();
            textViewEditStartingWeight.setText(TextUtils.isEmpty(strStartingWeight) ? user.getWeight() : strStartingWeight);

            String strGoalWeight = user.getGoal_weight();
            textViewEditGoalWeight.setText(TextUtils.isEmpty(strGoalWeight) ? "" : strGoalWeight);

            String strDob = user.getDob();
            textViewEditDob.setText(TextUtils.isEmpty(strDob) ? "" : strDob);

            // Starts the form scrolled to the top.
            scrollView.fullScroll(ScrollView.FOCUS_UP);

            // Raises the height panel above sibling views so it draws on top when it slides up.
            rlBottomHeight.bringToFront();
            rlBottomHeight.invalidate();

            textViewSelectHeight = (TextView) findViewById(R.id.textView_select_height);
            wheelHeight = (AbstractWheel) findViewById(R.id.wheel_height);

            int count = 0;
            int lowerLimit = 4;
            int upperLimit = 7;
            try {

                // The outer loop runs over feet 4 to 6 and the inner loop over inches 0 to 11, so
                // count ends at 36, exactly the array size.
                for (int i = lowerLimit; i < upperLimit; i++) {
                    for (int j = 0; j < 12; j++) {
                        heightArray[count] = i + "ft     " + j + "in";
                        count++;
                    }
                }
                wheelHeight.setViewAdapter(new WheelViewAdapter(this, heightArray, 0, heightArray.length));

                if (!TextUtils.isEmpty(user.getHeight())) {
                    // Reverses the display conversion: "5.3 ft" becomes "5.3in" and then "5ft
                    // 3in", which getItemPosition finds at index (5-4)*12+3 = 15.
                    String strItemPosition = user.getHeight().replace(" ft", "in").replace(".", "ft     ");
                    wheelHeight.setCurrentItem(getItemPosition(heightArray, strItemPosition));
                } else
                    wheelHeight.setCurrentItem(0);

            } catch (Exception e) {
                e.printStackTrace();
            }

            rlBottomWeight.bringToFront();
            rlBottomWeight.invalidate();

            wheelWeight = (AbstractWheel) findViewById(R.id.wheel_weight);

            count = 0;
            lowerLimit = 80;
            upperLimit = 301;
            try {

                // Fills indexes 0 to 220 with "80" to "300"; upperLimit is exclusive, so 300 is
                // the last value.
                for (int i = lowerLimit; i < upperLimit; i++) {

                    weightArray[count] = "" + i;
                    count++;

                }
                wheelWeight.setViewAdapter(new WheelViewAdapter(this, weightArray, 0, weightArray.length));

                // Preselects the wheel on the profile's generic weight. Only an exact match such
                // as "150" moves it, so a value with a unit or decimals leaves it at index 0.
                if (!TextUtils.isEmpty(user.getWeight())) {
                    String strItemPosition = user.getWeight();
                    wheelWeight.setCurrentItem(getItemPosition(weightArray, strItemPosition));
                } else
                    wheelWeight.setCurrentItem(0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Realm is closed only after the managed UserProfile has been read, because its fields
        // cannot be accessed once the instance is closed.
        realm.close();

    }

    /**
     * Routes all taps to onClick and both wheels to onChanged; this relies on init having assigned
     * wheelHeight and wheelWeight.
     */
    public void setListener() {
        buttonToolbarBack.setOnClickListener(this);
        textViewSaveProfile.setOnClickListener(this);
        textViewSelectHeight.setOnClickListener(this);
        textViewSelectWeight.setOnClickListener(this);
        rlProfileImage.setOnClickListener(this);
        rlEditHeight.setOnClickListener(this);
        rlEditStartingWeight.setOnClickListener(this);
        rlEditCurrentWeight.setOnClickListener(this);
        rlEditGoalWeight.setOnClickListener(this);
        rlEditDob.setOnClickListener(this);
        gender_textview.setOnClickListener(this);
        llTopHeight.setOnClickListener(this);
        llTopWeight.setOnClickListener(this);
        wheelHeight.addChangingListener(this);
        wheelWeight.addChangingListener(this);
    }

    @Override
    public void cameraImage(File filePath) {

        try {
            mFileTemp = filePath;
            Intent i = new Intent(this, CustomCameraActivity.class);
            i.putExtra("file", "" + mFileTemp.getAbsolutePath());
            i.putExtra("camera-facing", 1);
            startActivityForResult(i, CAMERA_CHOOSE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void galleryImage(File filePath) {

        try {
            mFileTemp = filePath;
            final Intent chooserIntent = new Intent(Intent.ACTION_PICK);
            chooserIntent.setType("image/*");
            startActivityForResult(chooserIntent, GALLERY_PICK);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The cropper's request code is let through even when the result is not OK, so that its
        // error branch below can report a failed crop; other requests are dropped when cancelled.
        if (resultCode == RESULT_OK || requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (requestCode == CAMERA_CHOOSE) {
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inSampleSize = 1;
                // The camera result is read from the fixed temp file in the user images directory
                // rather than from the intent. It is handed to the cropper as a fixed square of at
                // least 500 by 500.
                mFileTemp = new File(Utility.UserImagesPath(), TEMP_PHOTO_FILE_NAME);
                final Uri imageUri = Uri.fromFile(mFileTemp);

                CropImage.activity(imageUri)
                        .setAspectRatio(1, 1).setMinCropResultSize(500, 500)
                        .setFixAspectRatio(true)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            } else if (requestCode == CROP_PIC) {
                // Reads a bitmap from the "data" extra and shows it directly, with no crop or
                // upload file.
                Bundle extras = data.getExtras();
                Bitmap thePic = extras.getParcelable("data");
                imageViewUser.setImageBitmap(thePic);
            } else if (requestCode == GALLERY_PICK) {
                try {
                    // Copies the picked content URI into mFileTemp so the cropper receives a file
                    // URI. Both streams are closed after the copy, and any failure returns here
                    // without cropping.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream =
                            new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inSampleSize = 1;

                    final Uri imageUri = Uri.fromFile(mFileTemp);

                    Log.e(TAG, imageUri.toString());
                    CropImage.activity(imageUri)
                            .setAspectRatio(1, 1).setMinCropResultSize(500, 500).setFixAspectRatio(true)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);

                } catch (Exception e) {
                    // Handle any errors
                    e.printStackTrace();
                    return;
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // A successful crop replaces mFileTemp with the cropped file, so that file is what
                // the multipart upload sends. The preview is decoded through Utility.rotateImage,
                // and a null bitmap leaves the old preview in place.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    File file = new File(resultUri.getPath());
                    path = file.getAbsolutePath();
                    mFileTemp = file;
                    if (resultUri != null) {
                        Bitmap bitmap = null;
                        try {

                            bitmap = Utility.rotateImage(file.getAbsolutePath(), resultUri, 0, this);

                            if (bitmap != null) {
                                this.bitmap = bitmap;
                                imageViewUser.setImageBitmap(bitmap);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // An error result only shows a dialog; mFileTemp keeps whatever it held
                    // before.
                    Exception error = result.getError();
                    Utility.showErrorDialog(this, getString(R.string.message), "Image crop failed.");
                }

            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, because the
     * caller owns both.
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
     * Builds the PUT body. The top level holds the token, email, device token and trainer id read
     * from preferences, and "profile" nests the form values trimmed as displayed, such as height
     * "5.3 ft" and weight "150 lbs". Each key is new on its object, so accumulate acts like put.
     */
    public JSONObject saveUserRequest() {

        JSONObject jsonObject = null;
        try {

            jsonObject = new JSONObject();

            JSONObject profileJson = new JSONObject();
            profileJson.accumulate("app_version", "2.1.4");
            profileJson.accumulate("name", editTextEditName.getText().toString().trim());
            profileJson.accumulate("dob", textViewEditDob.getText().toString().trim());
            profileJson.accumulate("starting_weight", textViewEditStartingWeight.getText().toString().trim());
            profileJson.accumulate("current_weight", textViewEditCurrentWeight.getText().toString().trim());
            profileJson.accumulate("goal_weight", textViewEditGoalWeight.getText().toString().trim());
            profileJson.accumulate("height", textViewEditHeight.getText().toString().trim());
            profileJson.accumulate("email", editTextEditEmail.getText().toString().trim());
            profileJson.accumulate("gender", gender_textview.getText().toString().trim());
            profileJson.accumulate("device_token", PreferenceConnector.readString("DEVICE_TOKEN", "", this));

            jsonObject.accumulate("token", PreferenceConnector.readString("token", "", this));
            jsonObject.accumulate("email", editTextEditEmail.getText().toString().trim());
            jsonObject.accumulate("device_token", PreferenceConnector.readString("DEVICE_TOKEN", "", this));
            jsonObject.accumulate("trainer_id", PreferenceConnector.readString("trainerId", "", this));
            jsonObject.put("profile",profileJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Upserts the local profile in one Realm transaction. The row with the same _id is updated,
     * otherwise a new UserProfile is created, and both branches copy the same fields from the User
     * and its nested Profile.
     */
    private void complexReadWrite(final User userData) {

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserProfile user = realm.where(UserProfile.class).equalTo("_id", userData.get_id()).findFirst();
                if (user != null) {
                    user.set_id(userData.get_id());
                    user.setActive(userData.isActive());
                    user.setApp_version(userData.getProfile().getApp_version());
                    user.setCurrent_weight(userData.getProfile().getCurrent_weight());
                    user.setDevice_token(userData.getProfile().getDevice_token());
                    user.setDiet(userData.getProfile().getDiet());
                    user.setDob(userData.getProfile().getDob());
                    user.setStartPlan_date(userData.getProfile().getStartPlan_date());
                    user.setSavedData(userData.getProfile().getSavedData());
                    user.setEndPlan_date(userData.getProfile().getEndPlan_date());
                    user.setEmail(userData.getProfile().getEmail());
                    user.setFacebook_id(userData.getFacebook_id());
                    user.setFitness_level(userData.getProfile().getFitness_level());
                    user.setGender(userData.getProfile().getGender());
                    user.setGoal_weight(userData.getProfile().getGoal_weight());
                    user.setGoogle_id(userData.getGoogle_id());
                    user.setHeight(userData.getProfile().getHeight());
                    user.setImage(userData.getProfile().getImage());
                    user.setTrainer_id(userData.getTrainer_id());
                    user.setJoined_on(userData.getJoined_on());
                    user.setName(userData.getProfile().getName());
                    user.setNotifications(userData.getProfile().getNotifications());
                    user.setSubscribed_on(userData.isSubscribed_on());
                    user.setPassword(userData.getPassword());
                    user.setStarting_weight(userData.getProfile().getStarting_weight());
                    user.setStatus(userData.getProfile().getStatus());
                    user.setSubscribed_plan(userData.getProfile().getSubscribed_plan());
                    user.setUser(userData.getUser());
                    user.setVerified(userData.isVerified());
                    user.setSavedFavorites(userData.getProfile().getSavedFavorites());
                    user.setWeight(userData.getProfile().getWeight());
                } else {
                    user = realm.createObject(UserProfile.class);
                    user.set_id(userData.get_id());
                    user.setActive(userData.isActive());
                    user.setApp_version(userData.getProfile().getApp_version());
                    user.setCurrent_weight(userData.getProfile().getCurrent_weight());
                    user.setDevice_token(userData.getProfile().getDevice_token());
                    user.setDiet(userData.getProfile().getDiet());
                    user.setDob(userData.getProfile().getDob());
                    user.setStartPlan_date(userData.getProfile().getStartPlan_date());
                    user.setSavedData(userData.getProfile().getSavedData());
                    user.setEndPlan_date(userData.getProfile().getEndPlan_date());
                    user.setEmail(userData.getProfile().getEmail());
                    user.setFacebook_id(userData.getFacebook_id());
                    user.setFitness_level(userData.getProfile().getFitness_level());
                    user.setGender(userData.getProfile().getGender());
                    user.setGoal_weight(userData.getProfile().getGoal_weight());
                    user.setGoogle_id(userData.getGoogle_id());
                    user.setHeight(userData.getProfile().getHeight());
                    user.setImage(userData.getProfile().getImage());
                    user.setTrainer_id(userData.getTrainer_id());
                    user.setJoined_on(userData.getJoined_on());
                    user.setName(userData.getProfile().getName());
                    user.setNotifications(userData.getProfile().getNotifications());
                    user.setSubscribed_on(userData.isSubscribed_on());
                    user.setPassword(userData.getPassword());
                    user.setStarting_weight(userData.getProfile().getStarting_weight());
                    user.setStatus(userData.getProfile().getStatus());
                    user.setSubscribed_plan(userData.getProfile().getSubscribed_plan());
                    user.setUser(userData.getUser());
                    user.setVerified(userData.isVerified());
                    user.setSavedFavorites(userData.getProfile().getSavedFavorites());
                    user.setWeight(userData.getProfile().getWeight());
                }
            }
        });
        // Closed after executeTransaction returns, by which point the transaction has been
        // committed, or cancelled on an exception.
        realm.close();
    }

    /**
     * Applies a server reply locally. "success" is read first, so a reply without it throws
     * JSONException and nothing below runs. When "user" is present and cached user_data exists,
     * the profile is merged into the cached User and saved back to preferences, the singleton and
     * Realm.
     */
    private void saveUserData(JSONObject response) {

        try {

            boolean status = response.getBoolean("success");
            String strUserName = null, strUserImg = null, strUserHeight = null, strUserWeight = null, strUserStartingWeight = null, strUserCurrentWeight = null, strUserGoalWeight = null, strUserDiet = null, strUserDOB = null;
            if (response.has("user")) {
                JSONObject userJson = response.getJSONObject("user");
                String strRealmUser = PreferenceConnector.readString("user_data", "", this);
                if (!TextUtils.isEmpty(strRealmUser)) {

                    User userData = new Gson().fromJson(strRealmUser, User.class);
                    String savedDataText = "";
                    if (userJson.has("profile")) {
                        userData.setProfile(new Gson().fromJson(userJson.getString("profile"), User.Profile.class));
                        // The server may send plan-specific saved data under "savedData_" plus the
                        // active plan key. When present and non-empty, it replaces the profile's
                        // generic savedData before caching.
                        if (userJson.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(this))) {
                            JSONObject savedJSONData = userJson.getJSONObject("profile");
                            savedDataText = savedJSONData.getString("savedData_" + Utility.getActivePlanKey(this));
                        }
                    }

                    if (!TextUtils.isEmpty(savedDataText)) {
                        userData.getProfile().setSavedData(savedDataText);
                    }

                    PreferenceConnector.writeString("user_data", new Gson().toJson(userData), this);
                    BodyByAnita.getInstance().setUser(userData);
                    complexReadWrite(userData);
                }

                // Picks individual fields out of the profile for the preference keys below. The
                // image is written straight away, and UpdateProfileEvent is posted to subscribers
                // whenever a profile object is present.
                if (userJson.has("profile")) {

                    JSONObject jsonObject = new JSONObject(userJson.getString("profile"));
                    if (jsonObject.has("name"))
                        strUserName = jsonObject.getString("name");

                    if (jsonObject.has("image")) {
                        strUserImg = jsonObject.getString("image");
                        PreferenceConnector.writeString("user_image", strUserImg, this);
                    }


                    EventBus.getDefault().post(new UpdateProfileEvent(true));

                    if (jsonObject.has("height"))
                        strUserHeight = jsonObject.getString("height");

                    if (jsonObject.has("weight"))
                        strUserWeight = jsonObject.getString("weight");

                    if (jsonObject.has("starting_weight"))
                        strUserStartingWeight = jsonObject.getString("starting_weight");

                    if (jsonObject.has("current_weight"))
                        strUserCurrentWeight = jsonObject.getString("current_weight");

                    if (jsonObject.has("goal_weight"))
                        strUserGoalWeight = jsonObject.getString("goal_weight");

                    if (jsonObject.has("diet"))
                        strUserDiet = jsonObject.getString("diet");

                    if (jsonObject.has("dob"))
                        strUserDOB = jsonObject.getString("dob");
                }
            }

            // The name, email and gender preferences come from the form and are written only when
            // non-empty, so an empty field keeps the stored value.
            if (!TextUtils.isEmpty(editTextEditName.getText().toString().trim()))
                PreferenceConnector.writeString("user_name", editTextEditName.getText().toString().trim(), this);

            // The greeting prefers the server's name, then the name preference just written.
            salutation_text.setText("Hi, " + (TextUtils.isEmpty(strUserName) ? PreferenceConnector.readString("user_name", "", this) : strUserName));

            if (!TextUtils.isEmpty(editTextEditEmail.getText().toString().trim()))
                PreferenceConnector.writeString("user_email", editTextEditEmail.getText().toString().trim(), this);


            if (!TextUtils.isEmpty(strUserImg))
                PreferenceConnector.writeString("user_image", strUserImg, this);


            if (!TextUtils.isEmpty(gender_textview.getText().toString().trim()))
                PreferenceConnector.writeString("user_gender", gender_textview.getText().toString().trim(), this);


            if (!TextUtils.isEmpty(strUserDOB))
                PreferenceConnector.writeString("user_dob", strUserDOB, this);

            // These keys are written unconditionally; when the reply lacked a field, null is
            // passed for it.
            PreferenceConnector.writeString("user_height", strUserHeight, this);
            PreferenceConnector.writeString("user_weight", strUserWeight, this);
            PreferenceConnector.writeString("user_starting_weight", strUserStartingWeight, this);
            PreferenceConnector.writeString("user_current_weight", strUserCurrentWeight, this);
            PreferenceConnector.writeString("user_goal_weight", strUserGoalWeight, this);
            PreferenceConnector.writeString("user_diet", strUserDiet, this);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes a buffer to the file length, fills it with a single read call and closes the stream in
     * finally. On an IOException the stack trace is printed and the array, if already created, is
     * still returned.
     */
    private static byte[] readBytesFromFile(String filePath) {

        FileInputStream fileInputStream = null;
        byte[] bytesArray = null;

        try {

            File file = new File(filePath);
            bytesArray = new byte[(int) file.length()];

            //read file into bytes[]
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bytesArray);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytesArray;
    }

    /**
     * Sends the photo as a multipart POST with the token as a form parameter. It runs only after
     * the PUT has succeeded, and its response goes through saveUserData again before the success
     * dialog.
     */
    private void saveProfileAccount(final String strUrl) {
        final VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                strUrl,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        closeDialog();
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            saveUserData(result);
                            // "success" is read as a string here, so a JSON boolean true compares
                            // equal to "true"; any other value only logs the message.
                            String status = result.getString("success");
                            String message = "";
                            if (result.has("message")) {
                                message = result.getString("message");
                            }

                            if (status.equals("true")) {
                                Utility.showSuccessDialog(EditProfileActivity.this, getString(R.string.message), getString(R.string.profile_saved_msg));
                            } else {
                                Log.i("Unexpected", message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        closeDialog();
                        // No response means a transport failure: exactly TimeoutError or
                        // NoConnectionError get their own text, and any other class keeps "Unknown
                        // error".
                        NetworkResponse networkResponse = error.networkResponse;
                        String errorMessage = "Unknown error";
                        if (networkResponse == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                                errorMessage = "Request timeout";
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                                errorMessage = "Failed to connect server";
                            }
                        } else {
                            // With a body, status and message are logged, then 404, 401, 400 and
                            // 500 map to fixed texts, the last three prefixed with the server
                            // message. Other codes, or a body missing either key, keep "Unknown
                            // error".
                            String result = new String(networkResponse.data);
                            try {
                                JSONObject response = new JSONObject(result);
                                String status = response.getString("status");
                                String message = response.getString("message");

                                Log.e("Error Status", status);
                                Log.e("Error Message", message);

                                if (networkResponse.statusCode == 404) {
                                    errorMessage = "Resource not found";
                                } else if (networkResponse.statusCode == 401) {
                                    errorMessage = message + " Please login again";
                                } else if (networkResponse.statusCode == 400) {
                                    errorMessage = message + " Check your inputs";
                                } else if (networkResponse.statusCode == 500) {
                                    errorMessage = message + " Something is getting wrong";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("Error", errorMessage);
                        Utility.showSnackbar(EditProfileActivity.this, findViewById(R.id.activity_edit_profile), errorMessage);
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", PreferenceConnector.readString("token", "", EditProfileActivity.this));
                return params;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                // Adds the image part only when a file is set, reading its bytes from disk under
                // the fixed file name with the image/jpeg type.
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                if (mFileTemp != null) {
                    params.put("image", new VolleyMultipartRequest.DataPart(TEMP_PHOTO_FILE_NAME, readBytesFromFile(mFileTemp.getPath()), "image/jpeg"));
                }
                return params;
            }
        };
        // Queued on the app-wide Volley queue held by the application singleton.
        BodyByAnita.getInstance().addToRequestQueue(multipartRequest);
    }

    /**
     * Pass-through to the handler, which was built with this activity; replies come back through
     * onResult, onError or onException tagged with serviceCode.
     */
    public void callVolleyWebservice(int serviceCode, String webUrl, JSONObject jsonObject, int method, boolean progressFlag) {
        mVolleyServiceHandler.jsonObjectResponse(webUrl, jsonObject, method, serviceCode, progressFlag);
    }

    public void saveUserDetails() {
        // Checks connectivity first: when offline it shows a snackbar and sends nothing, and when
        // online it sends saveUserRequest as a PUT with the progress flag on.
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(SAVE_PROFILE, "http://203.0.113.10:3000/api/user/profile", saveUserRequest(), Request.Method.PUT, true);
        } else {
            Utility.showSnackbar(this, findViewById(R.id.activity_edit_profile), getResources().getString(R.string.noInternet));
        }
    }

    private void showLoader() {

        // A new dialog is created on each call, and closeDialog dismisses only the most recent
        // one.
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createDialog(this);
        mCustomProgressDialog.showDialog();
    }

    private void closeDialog() {

        if (mCustomProgressDialog != null)
            mCustomProgressDialog.dismissDialog();
    }

    @Override
    public void onClick(View v) {

        if (v == buttonToolbarBack) {
            // The back arrow returns RESULT_OK with an empty intent to the caller.
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (v == textViewSaveProfile) {

            // Checks run in order: empty name, empty email, then malformed email. The first
            // failure shows its dialog and the save is not sent.
            if (editTextEditName.getText().toString().trim().length() == 0) {
                Utility.showErrorDialog(this, getResources().getString(R.string.name_hint), getResources().getString(R.string.name_error));
            } else if (editTextEditEmail.getText().toString().trim().length() == 0) {
                Utility.showErrorDialog(this, getResources().getString(R.string.email_hint), getResources().getString(R.string.email_error));
            } else if (!Utility.isValidEmail(editTextEditEmail.getText().toString().trim())) {
                Utility.showErrorDialog(this, getResources().getString(R.string.email_hint), getResources().getString(R.string.valid_email_error));
            } else {
                saveUserDetails();
            }
        } else if (v == rlProfileImage) {

            // Requests all three permissions together if any is missing; the ImageCaptureEvent is
            // then posted from onRequestPermissionsResult instead of here.
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS,
                        PERMISSION_ALL
                );
            } else {
                EventBus.getDefault().post(new ImageCaptureEvent(this, EditProfileActivity.this, false));
            }


        } else if (v == rlEditHeight) {
            Utility.hideKeyBord(rlEditHeight, this);
            // Opening height first closes an open weight panel by sliding it down and clearing its
            // flag, so only the height panel is up.
            heightView = true;
            if (startingWeightView) {
                startingWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
            } else if (currentWeightView) {
                currentWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
            } else if (goalWeightView) {
                goalWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
            }
            Utility.slideUp(this, rlBottomHeight);
        } else if (v == gender_textview) {
            Utility.hideKeyBord(gender_textview, this);
            // Untitled dialog with a transparent background that closes only through its buttons.
            // Female and Male write the label text, which is the value sent as gender.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.gender_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);

            TextView female = (TextView) dialog.findViewById(R.id.female);
            TextView male = (TextView) dialog.findViewById(R.id.male);
            TextView cancelBtn = (TextView) dialog.findViewById(R.id.cancelBtn);

            female.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gender_textview.setText("Female");
                    dialog.dismiss();

                }
            });

            male.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gender_textview.setText("Male");
                    dialog.dismiss();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            dialog.show();
        } else if (v == rlEditStartingWeight) {
            Utility.hideKeyBord(rlEditStartingWeight, this);
            // Every weight row shares one wheel: it sets the header, sets its own flag, clears
            // whichever other flag was set, then restores that field's remembered index. Only the
            // height panel is slid down, because the weight panel is reused.
            mWeightSelectHeaderTxt.setText("Select your Starting weight");
            startingWeightView = true;
            if (heightView) {
                heightView = false;
                Utility.slideDown(this, rlBottomHeight);
            } else if (currentWeightView) {
                currentWeightView = false;
            } else if (goalWeightView) {
                goalWeightView = false;
            }
            Utility.slideUp(this, rlBottomWeight);
            wheelWeight.setCurrentItem(lastStartingWeightPosition);
        } else if (v == rlEditCurrentWeight) {
            mWeightSelectHeaderTxt.setText("Select your Current weight");
            Utility.hideKeyBord(rlEditCurrentWeight, this);
            currentWeightView = true;
            if (heightView) {
                heightView = false;
                Utility.slideDown(this, rlBottomHeight);
            } else if (startingWeightView) {
                startingWeightView = false;
            } else if (goalWeightView) {
                goalWeightView = false;
            }
            Utility.slideUp(this, rlBottomWeight);
            wheelWeight.setCurrentItem(lastCurrentWeightPosition);
        } else if (v == rlEditGoalWeight) {
            mWeightSelectHeaderTxt.setText("Select your Goal weight");
            Utility.hideKeyBord(rlEditGoalWeight, this);
            goalWeightView = true;
            if (heightView) {
                heightView = false;
                Utility.slideDown(this, rlBottomHeight);
            } else if (startingWeightView) {
                startingWeightView = false;
            } else if (currentWeightView) {
                currentWeightView = false;
            }
            Utility.slideUp(this, rlBottomWeight);
            wheelWeight.setCurrentItem(lastGoalWeightPosition);
        } else if (v == rlEditDob) {
            Utility.hideKeyBord(rlEditDob, this);
            // The picker opens on today's month and day twelve years back, and its maximum is the
            // last day of that year, parsed with the "yyyy MMMM dd" pattern. If parsing fails, the
            // limit falls back to the current time held in ddd.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MMMM dd");
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            year = year - 12; // Minus 12 years.

            cal.add(Calendar.DATE, 0);

            DatePickerDialog dialog = new DatePickerDialog(this,
                    date, year, month, day);

            Date ddd = new Date();
            try {
                ddd = dateFormat.parse(year + " December 31");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            dialog.getDatePicker().setMaxDate(ddd.getTime());
            dialog.show();
        } else if (v == textViewSelectHeight) {
            Utility.hideKeyBord(textViewSelectHeight, this);
            heightView = false;
            Utility.slideDown(this, rlBottomHeight);
            // Commits the height: the last wheel value if the wheel moved, otherwise the entry at
            // the remembered index, converted to display form such as "5.3 ft".
            if (heightValue.length() == 0) {

                textViewEditHeight.setText(heightArray[lastHeightPosition].replace("ft     ", ".").replace("in", " ft"));
            } else
                textViewEditHeight.setText(heightValue.replace("ft     ", ".").replace("in", " ft"));
        } else if (v == textViewSelectWeight) {
            Utility.hideKeyBord(textViewSelectWeight, this);
            // Commits to whichever weight field owns the panel, appending " lbs", so index 70
            // gives "150 lbs". With no flag set, nothing is written.
            if (startingWeightView) {
                startingWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
                if (startingWeightValue.length() == 0) {
                    textViewEditStartingWeight.setText(weightArray[lastStartingWeightPosition] + " lbs");
                } else
                    textViewEditStartingWeight.setText(startingWeightValue + " lbs");
            } else if (currentWeightView) {
                currentWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
                if (currentWeightValue.length() == 0) {
                    textViewEditCurrentWeight.setText(weightArray[lastCurrentWeightPosition] + " lbs");
                } else
                    textViewEditCurrentWeight.setText(currentWeightValue + " lbs");
            } else if (goalWeightView) {
                goalWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
                if (goalWeightValue.length() == 0) {
                    textViewEditGoalWeight.setText(weightArray[lastGoalWeightPosition] + " lbs");
                } else
                    textViewEditGoalWeight.setText(goalWeightValue + " lbs");
            }
        } else if (v == llTopHeight) {
            // Tapping the panel's top area dismisses it without committing the value.
            heightView = false;
            Utility.slideDown(this, rlBottomHeight);
        } else if (v == llTopWeight) {
            if (startingWeightView) {
                startingWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
            } else if (currentWeightView) {
                currentWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
            } else if (goalWeightView) {
                goalWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
            }
        }
    }

    /**
     * Stores the chosen day in myCalendar and raises the picker's maximum to today before
     * updateLabel checks and shows the date.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            view.setMaxDate(new Date().getTime());

            updateLabel();
        }

    };

    /**
     * Compares at day precision: both dates are formatted with "MMM dd, yyyy" and parsed back,
     * which drops the time of day, so today passes and only a later day is refused.
     */
    private void updateLabel() {
        String myFormat = "MMM dd, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        try {
            Date strDate = sdf.parse(sdf.format(myCalendar.getTime()));
            Date curDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
            if (!strDate.after(curDate)) {
                textViewEditDob.setText(sdf.format(myCalendar.getTime()));
            } else {
                Utility.showErrorDialog(this, "Invalid Age", "Do not choose future date.");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes whichever panel is open first, height before the weights; only when none is
        // open does the activity finish with RESULT_OK.
        if (heightView) {
            heightView = false;
            Utility.slideDown(this, rlBottomHeight);
        } else if (startingWeightView) {
            startingWeightView = false;
            Utility.slideDown(this, rlBottomWeight);
        } else if (currentWeightView) {
            currentWeightView = false;
            Utility.slideDown(this, rlBottomWeight);
        } else if (goalWeightView) {
            goalWeightView = false;
            Utility.slideDown(this, rlBottomWeight);
        } else {
            setResult(Activity.RESULT_OK);
            finishActivity(13423);
            super.onBackPressed();
        }
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Height wheel changes are always recorded. Weight wheel changes are stored for the field
        // whose flag is set and ignored when no flag is set.
        if (wheel.getId() == R.id.wheel_height) {
            lastHeightPosition = newValue;
            heightValue = heightArray[lastHeightPosition];

        } else if (wheel.getId() == R.id.wheel_weight) {
            if (startingWeightView) {
                lastStartingWeightPosition = newValue;
                startingWeightValue = weightArray[lastStartingWeightPosition];
            } else if (currentWeightView) {
                lastCurrentWeightPosition = newValue;
                currentWeightValue = weightArray[lastCurrentWeightPosition];
            } else if (goalWeightView) {
                lastGoalWeightPosition = newValue;
                goalWeightValue = weightArray[lastGoalWeightPosition];
            }
        }
    }

    @Override
    public void onResult(String result, int serviceCode) {
        // On success with a photo file set, saveUserData and the dialog wait for the multipart
        // upload; without a photo they happen now. A reply with success false does nothing, and
        // one without "success" only logs.
        if (serviceCode == SAVE_PROFILE) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean status = jsonObject.getBoolean("success");
                if (status) {

                    if (mFileTemp != null) {
                        showLoader();
                        saveProfileAccount("http://203.0.113.10:3000/api/user/profile");
                    } else {
                        Utility.showSuccessDialog(this, "Success", getString(R.string.profile_saved_msg));
                        saveUserData(jsonObject);

                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "::::" + e.getMessage());
            }
        }
    }

    @Override
    public void onError(String result, int serviceCode) {

    }

    @Override
    public void onException(String result, int serviceCode) {

    }
}
