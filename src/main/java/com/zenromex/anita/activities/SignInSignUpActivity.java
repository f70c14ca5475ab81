/*
 * Drives the sign-in, sign-up, Facebook login and password-recovery screens, then stores the
 * signed-in user and moves on to the next screen. onCreate binds the views, opens Realm, sets up
 * the Facebook SDK and at once sends a trainer login whose token is kept in preferences. Each user
 * action checks its input, builds a JSON body and sends it through callVolleyWebservice with a
 * service ID. VolleyServiceHandler passes that ID back to onResult, which picks the branch for
 * that request. For a Facebook login, onStart registers the callback, performFBLogin starts the
 * login, and onActivityResult forwards the result. LoginCallback and parseLoginResponse then lead
 * to facebookLogin, with an email dialog first when Facebook gave no email. A successful login or
 * sign-up is written to preferences, the app singleton and Realm before HomeActivity or
 * IntroActivity opens and the task is cleared.
 */
package com.zenromex.anita.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.listeners.OnCountryPickerListener;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.ImageAdapter;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.modelclass.UserProfile;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutHistoryBean;
import com.zenromex.anita.new_features.interactor.UserGoalDaysWeekInteractor;
import com.zenromex.anita.new_features.presentor.UpdateUserPrivacyPresenter;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;
import com.zenromex.anita.webservice.WebServiceConstants;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ServiceResponseCallback so network results come back into onResult, onError and
 * onException; OnCountryPickerListener so the picked dial code lands in onSelectCountry; and
 * UserGoalDaysWeekInteractor so the goal-days reset sent after sign-up reports back here.
 */
public class SignInSignUpActivity extends BaseActivity implements ServiceResponseCallback,
        OnCountryPickerListener, UserGoalDaysWeekInteractor {

    public static final String TAG = "SignInSignUpActivity";
    private static final int NUM_PAGES = 4;
    /**
     * Service IDs 1, 2 and 3 go out with each request and return unchanged to onResult, which
     * branches on them. They must stay distinct from LOGIN_TRAINER and FORGOT_PWD, or a response
     * would run the wrong branch.
     */
    private static final int LOGIN_WITH_EMAIL = 1;
    private static final int SIGN_UP = 2;
    private static final int FACEBOOK_LOGIN = 3;
    @BindView(R.id.button_login_with_email)
    TextView button_login_with_email;
    @BindView(R.id.button_login_with_fb)
    TextView button_login_with_fb;
    /**
     * Set from the raw, untrimmed sign-up fields just before signUpUser runs. signUpRequest reads
     * the EditTexts directly rather than these fields.
     */
    String emaill, name;
    /**
     * Opened by onPrivacyClick, and TERMS_URL by onTermsOfUserClick, through an ACTION_VIEW
     * intent.
     */
    String PRIVACY_URL = "https://fitapp.example/privacy-policy.html";
    String TERMS_URL = "https://fitapp.example/terms-of-use.html";
    @BindView(R.id.facebool_email_login)
    LinearLayout facebool_email_login;
    protected ImageView image_signin_close;
    /**
     * Taken from the system service in onCreate. closeEditTextFocusedKeyboard dereferences it, so
     * it must not run before onCreate.
     */
    private InputMethodManager imm;
    @BindView(R.id.button_login)
    TextView button_login;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.button_create_account)
    TextView button_create_account;
    @BindView(R.id.ll_signUp)
    LinearLayout ll_signUp;
    @BindView(R.id.textView_login)
    TextView textView_login;
    @BindView(R.id.textView_signup)
    TextView textView_signup;
    @BindView(R.id.login_first_layout_rl)
    RelativeLayout login_first_layout_rl;
    @BindView(R.id.login_signup_back_btn)
    ImageView login_signup_back_btn;
    /**
     * Opened in onCreate and closed in onDestroy. complexReadWrite opens and closes its own
     * separate local instance, so this one is not used for the profile write.
     */
    private Realm realm;
    /**
     * Created in faceBook(). onStart registers the login callback on it and onActivityResult
     * forwards results into it, so faceBook must run before onStart or the callback registration
     * dereferences null.
     */
    private CallbackManager mCallbackManager;
    /**
     * Built with this activity as the response target. Every request in the class goes through it
     * via callVolleyWebservice.
     */
    private VolleyServiceHandler mVolleyServiceHandler;
    /**
     * Null when the activity is created, so onCreate always sets it. Every network method calls
     * isNetworkConnected on it and needs onCreate to have run first.
     */
    private ConnectionCheck mConnectionCheck;

    /**
     * Service ID for the automatic trainer login. onResult handles it in its own branch, which
     * only stores the returned token.
     */
    private static final int LOGIN_TRAINER = 434323;

    /**
     * The four Facebook fields are filled by parseLoginResponse and kept as fields so the submit
     * handler in showCustomDialog can send them later. An empty fbUserEmail is what sends the flow
     * to that dialog.
     */
    private String fbUserId = "";
    private String fbUserName = "";
    private String fbUserEmail = "";
    private String fbUserImage = "";
    private ImageAdapter mPagerAdapter;
    /**
     * Replaced with a newly built picker on every tap of the code box.
     */
    private CountryPicker countryPicker;
    /**
     * Receives the dial code from onSelectCountry. signUpRequest puts it in front of the phone
     * number.
     */
    @BindView(R.id.country_code)
    protected EditText editTextSignUpCodeBox;
    @BindView(R.id.etPhoneNumber)
    TextView etPhoneNumber;
    @BindView(R.id.rl_root)
    protected RelativeLayout rlRoot;
    @BindView(R.id.editText_signUp_name)
    protected AppCompatEditText editText_signUp_name;
    @BindView(R.id.editText_signUp_email)
    protected AppCompatEditText editTextSignUpEmail;
    @BindView(R.id.editText_signUp_password)
    protected AppCompatEditText editTextSignUpPassword;
    @BindView(R.id.editText_signUp_confirm_password)
    protected AppCompatEditText editTextSignUpConfirmPassword;
    @BindView(R.id.editText_login_email)
    protected AppCompatEditText editTextLoginEmail;
    @BindView(R.id.editText_login_password)
    protected AppCompatEditText editTextLoginPassword;

    /**
     * Setup order matters here. The fullscreen flags are set before setContentView, ButterKnife
     * binds only after the layout exists, and Realm.init precedes getDefaultInstance. The
     * connection check and Volley handler are assigned before loginTrainer uses them.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are applied before the content view is set, so the first layout pass is
        // already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sign_in_sign_up);
        // Must follow setContentView; the @BindView fields stay null until this call.
        ButterKnife.bind(this);

        // Realm must be initialised with a context before getDefaultInstance can return an
        // instance.
        Realm.init(this);
        realm = Realm.getDefaultInstance();

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        if (mConnectionCheck == null) {
            // The singleton gets the application context rather than the activity, so it does not
            // hold on to this activity. isNetworkConnected is only called after this.
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // faceBook creates mCallbackManager before onStart registers the login callback on it.
        // loginTrainer then sends the trainer login on every creation, without a loader, so the
        // trainer token is ready for later calls.
        faceBook();
        loginTrainer();

        // Tapping the dial-code field opens a country picker. The chosen country comes back
        // through onSelectCountry because this activity is passed as the listener.
        editTextSignUpCodeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountryPicker.Builder builder = new CountryPicker.Builder()
                        .with(SignInSignUpActivity.this)
                        .listener(SignInSignUpActivity.this);
                builder.style(R.style.CountryPickerStyle);
                builder.theme(1);
                countryPicker = builder.build();
                countryPicker.showDialog(SignInSignUpActivity.this);

            }
        });


    }

    /**
     * Initialises the Facebook SDK before creating the CallbackManager that onStart and
     * onActivityResult share.
     */
    private void faceBook() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();
    }

    /**
     * Hides the first choice screen and shows the combined email login and sign-up panel.
     */
    @OnClick(R.id.button_login_with_email)
    public void showLoginSignUpLayout() {
        login_first_layout_rl.setVisibility(View.GONE);
        facebool_email_login.setVisibility(View.VISIBLE);

    }

    /**
     * Hides the keyboard before swapping panels, so it does not stay open over the first screen.
     */
    @OnClick(R.id.login_signup_back_btn)
    public void backBtn() {
        AppConstants.hideKeyboard(this);
        login_first_layout_rl.setVisibility(View.VISIBLE);
        facebool_email_login.setVisibility(View.GONE);
    }

    /**
     * Highlights the sign-up tab and shows only the sign-up form and its button. All four
     * visibilities are set, so exactly one form is ever shown whatever the previous state was.
     */
    @OnClick(R.id.textView_signup)
    public void signUpTextBtn() {
        textView_signup.setBackgroundColor(getResources().getColor(R.color.primaryPink));
        textView_login.setBackgroundColor(getResources().getColor(R.color.transparent));
        button_create_account.setVisibility(View.VISIBLE);
        button_login.setVisibility(View.GONE);
        ll_login.setVisibility(View.GONE);
        ll_signUp.setVisibility(View.VISIBLE);
    }

    /**
     * The mirror of signUpTextBtn: highlights the login tab and shows only the login form and
     * login button.
     */
    @OnClick(R.id.textView_login)
    public void LoginTextBtn() {
        textView_signup.setBackgroundColor(getResources().getColor(R.color.transparent));
        textView_login.setBackgroundColor(getResources().getColor(R.color.primaryPink));
        button_create_account.setVisibility(View.GONE);
        button_login.setVisibility(View.VISIBLE);
        ll_login.setVisibility(View.VISIBLE);
        ll_signUp.setVisibility(View.GONE);
    }

    /**
     * Checks the input in order and shows only the first failure: empty email, bad email format,
     * then a trimmed password shorter than 6. For example "  abc12 " trims to "abc12", which is 5
     * characters, so it is rejected. Only a form that passes all three checks reaches
     * loginWithEmail.
     */
    @OnClick(R.id.button_login)
    public void onLoginButtonClick() {
        if (editTextLoginEmail.getText().toString().trim().length() == 0) {
            Utility.showErrorDialog(SignInSignUpActivity.this, getResources().getString(R.string.email_hint), getResources().getString(R.string.email_error));
        } else if (!Utility.isValidEmail(editTextLoginEmail.getText().toString().trim())) {
            Utility.showErrorDialog(SignInSignUpActivity.this, getResources().getString(R.string.email_hint), getResources().getString(R.string.valid_email_error));
        } else if (editTextLoginPassword.getText().toString().trim().length() < 6) {
            Utility.showErrorDialog(SignInSignUpActivity.this, getResources().getString(R.string.password_hint), getResources().getString(R.string.password_limit_error));
        } else {
            loginWithEmail();
        }
    }

    /**
     * Opens TERMS_URL in whatever app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    public void onTermsOfUserClick(View view) {
        Uri webpage = Uri.parse(TERMS_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }

    /**
     * Opens PRIVACY_URL the same way as onTermsOfUserClick.
     */
    public void onPrivacyClick(View view) {
        Uri webpage = Uri.parse(PRIVACY_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }

    /**
     * Checks run in order and only the first failure is shown: empty name, empty email, bad email,
     * a space anywhere in the untrimmed password, trimmed length under 6, then a mismatch with the
     * confirmation. For example "abc 1234" is 8 characters but fails the space rule before the
     * length rule is reached.
     */
    @OnClick(R.id.button_create_account)
    public void onSignupButtonClick() {
        if (editText_signUp_name.getText().toString().trim().length() == 0) {
            Utility.showErrorDialog(SignInSignUpActivity.this, getResources().getString(R.string.name_hint), getResources().getString(R.string.name_error));
        } else if (editTextSignUpEmail.getText().toString().trim().length() == 0) {
            Utility.showErrorDialog(SignInSignUpActivity.this, getResources().getString(R.string.email_hint), getResources().getString(R.string.email_error));
        } else if (!Utility.isValidEmail(editTextSignUpEmail.getText().toString().trim())) {
            Utility.showErrorDialog(SignInSignUpActivity.this, getResources().getString(R.string.email_hint), getResources().getString(R.string.valid_email_error));
        } else if (editTextSignUpPassword.getText().toString().contains(" ")) {
            Utility.showErrorDialog(SignInSignUpActivity.this, getResources().getString(R.string.password_hint), getResources().getString(R.string.spacepassword));
        } else if (editTextSignUpPassword.getText().toString().trim().length() < 6) {
            Utility.showErrorDialog(SignInSignUpActivity.this, getResources().getString(R.string.password_hint), getResources().getString(R.string.password_limit_error));
        } else if (!editTextSignUpPassword.getText().toString().trim().equals(editTextSignUpConfirmPassword.getText().toString().trim())) {
            Utility.showErrorDialog(SignInSignUpActivity.this, getResources().getString(R.string.password_hint), "Passwords do not match");
        } else {
            name = editText_signUp_name.getText().toString();
            emaill = editTextSignUpEmail.getText().toString();
            // Sends the sign-up request asynchronously. The result arrives later in onResult under
            // SIGN_UP.
            signUpUser();

            // The goal-days setting is reset to "0" locally and then on the server. Both happen
            // right after the sign-up request is sent, without waiting for its response, and the
            // outcome comes back to onGoalWeekUpdateSuccess or onGoalWeekUpdateFailed.
            PreferenceConnector.writeString("no_of_days_week", "0", SignInSignUpActivity.this);
            new UpdateUserPrivacyPresenter().upDateGoalData(this, "", this);
        }
    }

    /**
     * Only logs; no state changes when the server accepts the goal-days reset.
     */
    @Override
    public void onGoalWeekUpdateSuccess(String message) {
        Log.e(TAG, "NO_OF_DAYS_WEEK updated to 0");

    }

    /**
     * Only logs; the local "no_of_days_week" value of "0" stays written even when the server
     * update fails.
     */
    @Override
    public void onGoalWeekUpdateFailed(String message) {
        Log.e(TAG, "NO_OF_DAYS_WEEK not updated error ");

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Save Profile Data
     */
    private void complexReadWrite(final User user) {
        // A local instance that shadows the activity's realm field. It is closed at the end of
        // this method.
        Realm realm = Realm.getDefaultInstance();
        // executeTransaction commits the delete and create together, or rolls back both if the
        // block throws, so a partial profile is never left behind.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Both tables are cleared first, so data from a previously signed-in user does not
                // survive into this session.
                realm.delete(UserProfile.class);
                realm.delete(WorkoutCompletedData.class);

                UserProfile userMe = realm.createObject(UserProfile.class);
                userMe.set_id(user.get_id());
                userMe.setActive(user.isActive());
                userMe.setApp_version(user.getProfile().getApp_version());
                userMe.setCurrent_weight(user.getProfile().getCurrent_weight());
                userMe.setDevice_token(user.getProfile().getDevice_token());
                userMe.setDiet(user.getProfile().getDiet());
                userMe.setDob(user.getProfile().getDob());
                userMe.setStartPlan_date(user.getProfile().getStartPlan_date());
                userMe.setSavedData(user.getProfile().getSavedData());
                userMe.setEndPlan_date(user.getProfile().getEndPlan_date());
                userMe.setEmail(user.getProfile().getEmail());
                userMe.setFacebook_id(user.getFacebook_id());
                userMe.setFitness_level(user.getProfile().getFitness_level());
                userMe.setGender(user.getProfile().getGender());
                userMe.setGoal_weight(user.getProfile().getGoal_weight());
                userMe.setGoogle_id(user.getGoogle_id());
                userMe.setHeight(user.getProfile().getHeight());
                userMe.setImage(user.getProfile().getImage());
                userMe.setTrainer_id(user.getTrainer_id());
                userMe.setJoined_on(user.getJoined_on());
                userMe.setName(user.getProfile().getName());
                userMe.setNotifications(user.getProfile().getNotifications());
                userMe.setSubscribed_on(user.isSubscribed_on());
                userMe.setPassword(user.getPassword());
                userMe.setDevice_type(user.getProfile().getDevice_type());
                userMe.setStarting_weight(user.getProfile().getStarting_weight());
                userMe.setStatus(user.getProfile().getStatus());
                userMe.setSubscribed_plan(user.getProfile().getSubscribed_plan());
                userMe.setUser(user.getUser());
                userMe.setVerified(user.isVerified());
                userMe.setWeight(user.getProfile().getWeight());
                userMe.setSavedFavorites(user.getProfile().getSavedFavorites());
                userMe.setLatest_workout_summary(user.getProfile().getLatest_workout_summary());
                userMe.setWorkout_history(user.getProfile().getWorkout_history());
            }
        });

        // savedData is expected to be a JSON array of weeks, each itself an array of day objects.
        // Empty or missing data skips this whole block.
        String savedData = user.getProfile().getSavedData();
        if (!TextUtils.isEmpty(savedData)) {
            try {
                JSONArray jsonArraySaveData = new JSONArray(savedData);
                JSONArray jsonArrayAll=new JSONArray();
                // Only 1 to 49 weeks are processed. An empty array, or one with 50 or more weeks,
                // leaves everything untouched.
                if (jsonArraySaveData.length() > 0 && jsonArraySaveData.length() < 50) {
                    // date and useDate stay "" when no "start_date" preference exists, so the
                    // inserted rest entries then carry empty dates.
                    String strStartDate=PreferenceConnector.readString("start_date","",this);
                    String date = "";
                    String useDate = "";
                    if (!TextUtils.isEmpty(strStartDate)) {
                        String workoutFormatDate = Utility.getCurrentDateFormat(strStartDate);
                        date = Utility.getCurrentDate("MMM dd", workoutFormatDate);
                        useDate = Utility.getCurrentDateUS(workoutFormatDate);
                    }
                    for (int i = 0; i < jsonArraySaveData.length(); i++) {
                        JSONArray jsonArray = jsonArraySaveData.getJSONArray(i);
                        // A week with more than 4 entries is reshaped. With five workouts W1 to
                        // W5, W5 is saved, index 4 is replaced by a rest day (weekday 5), W5 is
                        // written to index 5, and a second rest day (weekday 7) is appended. The
                        // result is W1, W2, W3, W4, R5, W5, R7.
                        if (jsonArray.length() > 4) {
                            // insert rest days at positions 5 and 7 of the week
                            JSONObject objectSundayWorkout = jsonArray.getJSONObject(4);

                            JSONObject objectRest = new JSONObject();
                            // The _id comes from the current time plus 5, and plus 7 for the
                            // second entry, so the two rest entries built in the same week get
                            // different ids.
                            objectRest.put("_id", String.valueOf((System.currentTimeMillis()+5)));
                            objectRest.put("label", "REST");
                            // The week number is 1-based: the first array, at i = 0, is labelled
                            // "1".
                            objectRest.put("week", String.valueOf((i+1)));
                            objectRest.put("weekday", String.valueOf(5));
                            objectRest.put("dateWithYear", useDate);
                            objectRest.put("workoutComplete", "No");
                            objectRest.put("date", date);
                            objectRest.put("duration", "");
                            objectRest.put("color", "");

                            // JSONArray.put with an index replaces the element already at that
                            // position instead of shifting the later ones, so the saved W5 has to
                            // be written back explicitly.
                            jsonArray.put(4, objectRest);

                            jsonArray.put(5, objectSundayWorkout);


                            JSONObject objectRestSunday = new JSONObject();
                            objectRestSunday.put("_id", String.valueOf((System.currentTimeMillis()+7)));
                            objectRestSunday.put("label", "REST");
                            objectRestSunday.put("week", String.valueOf((i+1)));
                            objectRestSunday.put("weekday", String.valueOf(7));
                            objectRestSunday.put("dateWithYear", useDate);
                            objectRestSunday.put("workoutComplete", "No");
                            objectRestSunday.put("date", date);
                            objectRestSunday.put("duration", "");
                            objectRestSunday.put("color", "");

                            // Passing the current length as the index appends to the end.
                            jsonArray.put(jsonArray.length(), objectRestSunday);
                        }
                        for (int j=0;j<jsonArray.length();j++){
                            jsonArrayAll.put(jsonArray.getJSONObject(j));
                        }

                    }


                }
            } catch (JSONException e) {
                // A malformed savedData string ends the reshaping here. Because the catch is
                // inside the method, the realm.close below still runs.
                e.printStackTrace();
            }

        }

        // Closes only the local instance opened at the top of this method, not the activity's
        // field.
        realm.close();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate. It must match that single getDefaultInstance
        // call.
        realm.close();
    }

    @OnClick(R.id.textView_forgot)
    void onForgotPasswordClick(View view) {
        showForgotDialog();
    }

    @OnClick(R.id.button_login_with_fb)
    public void onFbButtonClick() {
        // Starts the Facebook login flow; see performFBLogin.
        performFBLogin();
    }

    /**
     * Shows a full-screen dialog asking for an email. The email field is kept in edit_forgot_email
     * because recoverPassword reads it after the dialog has been dismissed. The close button and
     * the return-to-login link both just hide the keyboard and dismiss the dialog.
     */
    public void showForgotDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        final Dialog dialog = new Dialog(SignInSignUpActivity.this, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.forgot_dialog);

        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // Stored in a field rather than a local variable so recoverPassword, called from the
        // submit handler, can read the typed address.
        edit_forgot_email = (EditText) dialog.findViewById(R.id.enter_forgot_email);

        TextView button_forgot = (TextView) dialog.findViewById(R.id.button_forgot);
        LinearLayout tv_return_to_login = (LinearLayout) dialog.findViewById(R.id.tv_return_to_login);
        final ImageView close_btn_dialog = (ImageView) dialog.findViewById(R.id.close_btn_dialog);

        button_forgot.setTypeface(Utility.typefaceRegular(this));

        close_btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.hideKeyboard(SignInSignUpActivity.this);
                dialog.dismiss();
            }
        });
        tv_return_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.hideKeyboard(SignInSignUpActivity.this);
                dialog.dismiss();
            }
        });

        // An empty or badly formatted email shows a snackbar and keeps the dialog open. A valid
        // one dismisses the dialog first and then sends the request. The dismissed dialog's
        // EditText still holds the text.
        button_forgot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (edit_forgot_email.getText().toString().trim().length() == 0) {
                    Utility.showSnackbar(SignInSignUpActivity.this, v, getString(R.string.email_error));
                } else if (!Utility.isValidEmail(edit_forgot_email.getText().toString().trim())) {
                    Utility.showSnackbar(SignInSignUpActivity.this, v, getString(R.string.valid_email_error));
                } else {
                    dialog.dismiss();
                    AppConstants.hideKeyboard(SignInSignUpActivity.this);
                    recoverPassword();
                }

            }
        });
    }

    /**
     * Service ID for password recovery. onResult handles it in its own branch.
     */
    private static final int FORGOT_PWD = 4;
    /**
     * Set only by showForgotDialog, so recoverPassword must not be called before that dialog has
     * been shown.
     */
    private EditText edit_forgot_email;

    /**
     * Sends a PUT with the trimmed email and a fixed trainer id, and shows a loader. The response
     * is handled in the FORGOT_PWD branch of onResult. If the body cannot be built, the
     * JSONException is caught and no request is sent. Offline, only a snackbar appears.
     */
    public void recoverPassword() {

        if (mConnectionCheck.isNetworkConnected()) {

            String email = edit_forgot_email.getText().toString().trim();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("email", email);
                jsonObject.put("trainer_id", "5b3fac6ebb2b53737d1fe6cc");

                String url = "http://203.0.113.10:3000/api/user/forgotpass";
                callVolleyWebservice(FORGOT_PWD, url, jsonObject, Request.Method.PUT, true);

            } catch (JSONException e) {

            }

        } else {
            Utility.showSnackbar(this, rlRoot, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * The Facebook login callback is registered on every start, on the manager created in
     * onCreate. Success starts a Graph "me" request; cancel and error log out first, so the next
     * attempt begins without a stale session.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // isHomeKey is used only in the debug log below.
        boolean isHomeKey = ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey();

        if (Utility.debug)
            Log.e(TAG, isHomeKey + " === " + Utility.hasSoftKeys(getWindowManager(), getApplicationContext()));


        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Asks the Graph API for the logged-in profile with the access token just
                        // granted. The answer arrives asynchronously in LoginCallback.
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new LoginCallback(loginResult));
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email,birthday,first_name,last_name,gender,cover,link,picture,work,location,hometown");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        LoginManager.getInstance().logOut();
                        Utility.showShortToast(SignInSignUpActivity.this.getApplicationContext(), "Login Cancel");

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        LoginManager.getInstance().logOut();
                        Utility.showShortToast(SignInSignUpActivity.this.getApplicationContext(), exception.getMessage());
                    }
                });
    }

    /**
     * Call service for trainer login
     */
    public void loginTrainer() {
        if (mConnectionCheck.isNetworkConnected()) {

            String url = "http://203.0.113.10:3000/api/trainer/login";
            callVolleyWebservice(LOGIN_TRAINER, url, loginTrainerRequest(), Request.Method.PUT, false);

        } else {
            Utility.showSnackbar(this, rlRoot, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * create login trainer request
     */
    public JSONObject loginTrainerRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.accumulate("email", "trainer@fitapp.example");
            jsonObject.accumulate("password", "<TRAINER_PASSWORD>");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Call service to login with emailID
     */
    public void loginWithEmail() {

        if (mConnectionCheck.isNetworkConnected()) {

            JSONObject jsonObject = loginRequest();
            Log.e(TAG, "login request json ");
            String loginURL = "http://203.0.113.10:3000/api/user/login";
            callVolleyWebservice(LOGIN_WITH_EMAIL, loginURL, jsonObject, Request.Method.PUT, true);

        } else {
            Utility.showSnackbar(this, rlRoot, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * create login request json
     */
    public JSONObject loginRequest() {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.accumulate("email", editTextLoginEmail.getText().toString().trim());
            jsonObject.accumulate("os_type", "Android");
            jsonObject.accumulate("device_token", Utility.getDeviceToken(SignInSignUpActivity.this));
            jsonObject.accumulate("app_version", Utility.getAppVersionName(this));
            jsonObject.accumulate("password", editTextLoginPassword.getText().toString().trim());

            String trainerId = PreferenceConnector.readString("trainerId", "", SignInSignUpActivity.this);

            // A missing or empty stored trainer id falls back to the built-in default id, so the
            // request always carries a trainer_id.
            jsonObject.accumulate("trainer_id", TextUtils.isEmpty(trainerId) ? "5b3fac6ebb2b53737d1fe6cc" : trainerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Call service to signup
     */
    public void signUpUser() {

        if (mConnectionCheck.isNetworkConnected()) {

            String signUpURL = "http://203.0.113.10:3000/api/user";
            callVolleyWebservice(SIGN_UP, signUpURL, signUpRequest(), Request.Method.POST, true);

        } else {
            Utility.showSnackbar(this, rlRoot, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * create signup request json
     */
    public JSONObject signUpRequest() {

        String countryCode = editTextSignUpCodeBox.getText().toString().trim();
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String phoneNo = countryCode + phoneNumber;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.accumulate("name", editText_signUp_name.getText().toString().trim());
            PreferenceConnector.writeString("username", editText_signUp_name.getText().toString().trim(), this);
            jsonObject.accumulate("email", editTextSignUpEmail.getText().toString().trim());
            jsonObject.accumulate("os_type", "Android");
            jsonObject.accumulate(WebServiceConstants.phoneNumber, phoneNo);
            jsonObject.accumulate("password", editTextSignUpPassword.getText().toString().trim());
            String trainerId = PreferenceConnector.readString("trainerId", "", SignInSignUpActivity.this);
            // Same fallback as loginRequest: an empty stored trainer id is replaced by the default
            // one.
            jsonObject.accumulate("trainer_id", TextUtils.isEmpty(trainerId) ? "5b3fac6ebb2b53737d1fe6cc" : trainerId);
            jsonObject.accumulate("device_token", Utility.getDeviceToken(SignInSignUpActivity.this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Writes the picked country's dial code into the code box, which signUpRequest later reads.
     */
    @Override
    public void onSelectCountry(Country country) {
        editTextSignUpCodeBox.setText(country.getDialCode());
    }

    /**
     * Receives the Graph "me" response. It forwards the response only when both the response and
     * the JSON object are present, so a failed Graph call silently ends the Facebook flow.
     */
    private class LoginCallback implements GraphRequest.GraphJSONObjectCallback {

        private LoginResult mLoginResult;

        public LoginCallback(LoginResult loginResult) {
            mLoginResult = loginResult;
        }

        @Override
        public void onCompleted(JSONObject jsonObject, GraphResponse response) {

            if (response != null && jsonObject != null) {

                Log.v("FB Login", response.toString());

                // The response's JSON is turned back into a string so parseLoginResponse can parse
                // it like any other payload.
                parseLoginResponse(response.getJSONObject().toString());
            }
        }
    }

    /**
     * Copies id, name and email from the Graph JSON into the fb fields, but only for keys that are
     * present; missing keys leave the earlier values. The picture URL is built from the id, and
     * the id is saved as "fb_user_id". With no email it asks the user through showCustomDialog,
     * otherwise it logs in straight away.
     */
    private void parseLoginResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("id")) {
                fbUserId = jsonObject.getString("id");
            }
            if (jsonObject.has("name")) {
                fbUserName = jsonObject.getString("name");
            }
            if (jsonObject.has("email")) {
                fbUserEmail = jsonObject.getString("email");
            }

            fbUserImage = "https://graph.facebook.com/" + fbUserId + "/picture?type=large&return_ssl_resources=1";

            PreferenceConnector.writeString("fb_user_id", fbUserId, this);

            if (TextUtils.isEmpty(fbUserEmail)) {
                showCustomDialog();
            } else {
                facebookLogin(fbUserId, fbUserEmail, fbUserName, fbUserImage);
            }

        } catch (JSONException e) {
            // A parse failure is only printed, so the Facebook login then stops without any
            // message to the user.
            e.printStackTrace();
        }
    }

    /**
     * show emailid dialog if facebook email is empty
     */
    public void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.getDecorView().setPadding(10, 5, 10, 10);
        dialog.show();

        final EditText enter_fb_email = (EditText) dialog.findViewById(R.id.enter_fb_email);
        Button button_submit = (Button) dialog.findViewById(R.id.button_submit);

        button_submit.setTypeface(Utility.typefaceRegular(this));
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (enter_fb_email.getText().toString().trim().length() == 0) {
                    Utility.showSnackbar(SignInSignUpActivity.this, v, getString(R.string.email_error));
                } else if (!Utility.isValidEmail(enter_fb_email.getText().toString().trim())) {
                    Utility.showSnackbar(SignInSignUpActivity.this, v, getString(R.string.valid_email_error));
                } else {
                    fbUserEmail = enter_fb_email.getText().toString().trim();
                    dialog.dismiss();
                    facebookLogin(fbUserId, fbUserEmail, fbUserName, fbUserImage);
                }
            }
        });
    }

    /**
     * create facebook login request json
     *
     * @param id
     * @param email
     * @param fbUserName
     * @param image
     */
    public JSONObject facebookLoginRequest(String id, String email, String fbUserName, String image) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.accumulate("facebook_id", id);
            jsonObject.accumulate("email", email);
            jsonObject.accumulate("name", fbUserName);
            jsonObject.accumulate("app_version", Utility.getAppVersionName(this));
            jsonObject.accumulate("os_type", "Android");
            jsonObject.accumulate("device_token", Utility.getDeviceToken(SignInSignUpActivity.this));
            jsonObject.accumulate("image", image);

            String trainerId = PreferenceConnector.readString("trainerId", "", SignInSignUpActivity.this);
            jsonObject.accumulate("trainer_id", TextUtils.isEmpty(trainerId) ? "5b3fac6ebb2b53737d1fe6cc" : trainerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * service call for facebook login
     *
     * @param id
     * @param email
     * @param fbUserName
     * @param image
     */
    public void facebookLogin(String id, String email, String fbUserName, String image) {

        if (mConnectionCheck.isNetworkConnected()) {

            JSONObject jsonObject = facebookLoginRequest(id, email, fbUserName, image);
            String fbLoginURL = "http://203.0.113.10:3000/api/user/loginFB";
            callVolleyWebservice(FACEBOOK_LOGIN, fbLoginURL, jsonObject, Request.Method.PUT, true);

        } else {
            Utility.showSnackbar(this, rlRoot, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * method to perform facebook login operation.
     * is invoked on button click.
     */
    private void performFBLogin() {
        closeEditTextFocusedKeyboard();
        if (mConnectionCheck.isNetworkConnected()) {
            LoginManager.getInstance().logInWithReadPermissions(SignInSignUpActivity.this, Arrays.asList("email", "public_profile"));
        } else {
            Utility.showShortToast(SignInSignUpActivity.this.getApplicationContext(), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Hides the keyboard for all input fields.
     */
    public void closeEditTextFocusedKeyboard() {

        imm.hideSoftInputFromWindow(editTextSignUpConfirmPassword.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editTextSignUpPassword.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editTextLoginPassword.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editTextSignUpEmail.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editText_signUp_name.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editTextLoginEmail.getWindowToken(), 0);

    }

    /**
     * Hands every activity result to the Facebook CallbackManager, which triggers the callback
     * registered in onStart. Results it does not consume are not handled further.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
    }

    /**
     * The single path for all requests. serviceID is returned unchanged with the response, so
     * onResult can tell them apart, and showLoader controls the progress indicator.
     */
    public void callVolleyWebservice(int serviceID, String url, JSONObject postparams, int method, boolean showLoader) {
        mVolleyServiceHandler.jsonObjectResponse(url, postparams, method, serviceID, showLoader);
    }

    /**
     * savedFavorites is a JSON array of strings, each an index into the completed-workout list.
     * The loop marks the workout at each index as a favourite, so the indices must be in ascending
     * order. For example ["1","3"] marks items 1 and 3. With ["3","1"], item 3 is marked, but
     * index 1 is never reached again. A non-numeric entry makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void saveDataManager(User user) {

        String savedFav = user.getProfile().getSavedFavorites();
        boolean isFav = false;
        List<String> savedFavorites = new ArrayList<>();

        if (!TextUtils.isEmpty(savedFav)) {
            isFav = true;
            String savedFavouriteArray[] = new Gson().fromJson(savedFav, String[].class);

            savedFavorites = Arrays.asList(savedFavouriteArray);
        }

        if (isFav) {

            int favCount = 0;

            ArrayList<WorkoutCompletedData> workoutData = Utility.getCompletedWorkoutData();
            for (int i = 0; i < workoutData.size(); i++) {

                // favCount stays below the list size, so once every saved index has been matched,
                // the check stops reading savedFavorites.
                if (favCount < savedFavorites.size() && i == Integer.parseInt(savedFavorites.get(favCount))) {
                    Utility.favouriteWorkoutData(true, workoutData.get(i).get_id());
                    favCount++;
                }

            }


        }

    }

    /**
     * Converts the profile's workout-history JSON into WorkoutHistoryBean objects, turns them into
     * a string with AppConstants.parseHistoryJSONString and saves it under "manully_history". An
     * empty history leaves that preference unchanged.
     */
    private void saveWorkoutHistory(User user) {

        if (!TextUtils.isEmpty(user.getProfile().getWorkout_history())) {
            List<WorkoutHistoryBean> historyBeanList = Arrays.asList(new Gson().fromJson(user.getProfile().getWorkout_history(), WorkoutHistoryBean[].class));
            String savedHistory = AppConstants.parseHistoryJSONString(historyBeanList);
            PreferenceConnector.writeString("manully_history", savedHistory, this);
        }
    }

    /**
     * Branches on the service ID: the trainer login only stores a token, password recovery only
     * shows a message, and every other ID runs the shared user store-and-route path. Email login,
     * Facebook login and sign-up all take that last path.
     */
    @Override
    public void onResult(String resultData, int serviceID) {
        if (Utility.debug)
            Log.d(TAG, "serviceID:::" + serviceID + ":::" + resultData);

        String accessToken = null;
        String userId = null;
        // The trainer token is stored only when "success" is true. An empty, unsuccessful or
        // malformed response is ignored, apart from a debug log.
        if (serviceID == LOGIN_TRAINER) {
            if (!TextUtils.isEmpty(resultData)) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    if (jsonObject.has("success")) {
                        if (jsonObject.getBoolean("success")) {
                            accessToken = jsonObject.getString("token");
                            PreferenceConnector.writeString("trainer_token", accessToken, this);
                        }
                    }

                } catch (JSONException e) {
                    if (Utility.debug)
                        Log.e(TAG, "::::" + e.getMessage());
                }
            }
        } else if (serviceID == FORGOT_PWD) {

            try {
                JSONObject jsonObject = new JSONObject(resultData);
                // The logged-in flag is cleared as soon as the recovery response parses, whether
                // or not the request succeeded.
                PreferenceConnector.writeBoolean("user_looggedin", false, this);


                if (jsonObject.has("success")) {

                    if (jsonObject.getBoolean("success")) {

                        String messageToBe = jsonObject.getString("message");

                        // A success message is shown only when it is non-empty. A successful
                        // response without text gives no feedback.
                        if (!TextUtils.isEmpty(messageToBe)) {

                            Utility.showAlertDialog(SignInSignUpActivity.this, "Success", messageToBe);
                        }


                    } else {
                        if (jsonObject.has("error")) {

                            Utility.showErrorDialog(SignInSignUpActivity.this, "Success", jsonObject.getString("error"));

                        }
                    }
                }

            } catch (JSONException e) {
                // Shown when the recovery response is not valid JSON or lacks an expected key.
                Utility.showSnackbar(SignInSignUpActivity.this, rlRoot, "Unable to reset password. Please try again.");
            }

        } else {
            // Shared by LOGIN_WITH_EMAIL, FACEBOOK_LOGIN and SIGN_UP. The "user" object is read
            // twice: as a JSONObject for key lookups and as a string that Gson maps into User.
            try {
                JSONObject jsonObject = new JSONObject(resultData);
                if (jsonObject.has("success")) {
                    if (jsonObject.getBoolean("success")) {

                        User userObj = null;
                        String userName = null;
                        String trainerId = null;
                        String password = null;
                        String userPlan = "", device_type = "", profile_name = null;
                        String active_key = "";
                        String workOutCompletedDate = "";
                        int progressPicture = 0, workOutCompleted = 0;
                        String userImage = null;
                        String userGender = null;
                        String userH = null;
                        String userW = null;
                        String startingW = null;
                        String current_w = null;
                        String goal_weight = null;
                        String dietType = null;
                        String dob = null;
                        String notification = null;
                        String status = null;
                        String sub_plan = null;
                        String start_date = null;

                        // When "user" is missing, every local stays at its default, and the
                        // preference writes below store those nulls and empty strings.
                        if (jsonObject.has("user")) {
                            JSONObject jsonUser = jsonObject.getJSONObject("user");
                            String user = jsonObject.getString("user");
                            if (jsonObject.has("token")) {
                                accessToken = jsonObject.getString("token");
                            }

                            if (!TextUtils.isEmpty(user)) {
                                Gson gson = new Gson();
                                userObj = gson.fromJson(user, User.class);

                                // plan specific data is stored under keys suffixed with the active plan key
                                String saveData = "";
                                String saveFavourites = "";
                                String workoutHistory = "";
                                // The active plan key is written before the lookups below, which
                                // read it back through Utility.getActivePlanKey. If that returns
                                // "p2", for example, the values come from "savedData_p2",
                                // "savedFavorites_p2" and "workout_history_p2".
                                if (jsonUser.getJSONObject("profile").has("active_plan_key")) {
                                    AppLogger.Logger.verbose(TAG, "key hai");
                                    Utility.writeActivePlanKey(jsonUser.getJSONObject("profile").getString("active_plan_key"), this);
                                }
                                if (jsonUser.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(SignInSignUpActivity.this))) {
                                    saveData = jsonUser.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(SignInSignUpActivity.this));
                                }
                                if (jsonUser.getJSONObject("profile").has("savedFavorites_" + Utility.getActivePlanKey(SignInSignUpActivity.this))) {
                                    saveFavourites = jsonUser.getJSONObject("profile").getString("savedFavorites_" + Utility.getActivePlanKey(SignInSignUpActivity.this));
                                }
                                // Plan-specific values replace the generic ones only when they are
                                // non-empty.
                                if (!TextUtils.isEmpty(saveData)) {
                                    userObj.getProfile().setSavedData(saveData);
                                }
                                if (!TextUtils.isEmpty(saveFavourites)) {
                                    userObj.getProfile().setSavedFavorites(saveFavourites);
                                }
                                if (jsonUser.getJSONObject("profile").has("workout_history_" + Utility.getActivePlanKey(SignInSignUpActivity.this))) {
                                    workoutHistory = jsonUser.getJSONObject("profile").getString("workout_history_" + Utility.getActivePlanKey(SignInSignUpActivity.this));
                                }
                                if (!TextUtils.isEmpty(workoutHistory)) {
                                    userObj.getProfile().setWorkout_history(workoutHistory);
                                }

                                // Order matters here. The user is stored as JSON in preferences
                                // and set on the app singleton, then complexReadWrite rewrites
                                // Realm before saveDataManager and saveWorkoutHistory use the same
                                // data.
                                PreferenceConnector.writeString("user_data", new Gson().toJson(userObj), this);
                                AppLogger.Logger.verbose(TAG, "saved:" + userObj.toString());
                                BodyByAnita.getInstance().setUser(userObj);
                                complexReadWrite(userObj);
                                saveDataManager(userObj);
                                saveWorkoutHistory(userObj);
                            }

                            if (jsonUser.has("email")) {
                                userName = jsonUser.getString("email");
                            }

                            if (jsonUser.has("trainer_id")) {
                                trainerId = jsonUser.getString("trainer_id");
                            }

                            if (jsonUser.has("progress_pictures")) {
                                // Only the number of progress pictures is kept, for the analytics
                                // profile event.
                                progressPicture = jsonUser.getJSONArray("progress_pictures").length();
                            }
                            if (jsonUser.has("password"))
                                password = jsonUser.getString("password");

                            if (jsonUser.has("profile")) {
                                // The profile is parsed again from its string form for the plain
                                // preference fields below.
                                JSONObject userProfile = new JSONObject(jsonUser.getString("profile"));
                                if (userProfile.has("device_type")) {
                                    device_type = userProfile.getString("device_type");
                                }
                                if (userProfile.has("name")) {
                                    profile_name = userProfile.getString("name");
                                }

                                // The boolean "active_plan_key" preference records whether a
                                // non-empty key was present. A non-empty key is also stored as the
                                // active plan id.
                                if (userProfile.has("active_plan_key")) {
                                    if (!TextUtils.isEmpty(userProfile.getString("active_plan_key"))) {
                                        active_key = userProfile.getString("active_plan_key");
                                        PreferenceConnector.writeBoolean("active_plan_key", true, this);
                                        PreferenceConnector.writeString(PreferenceConnector.ACTIVE_PLAN_ID, active_key, this);
                                    } else {
                                        PreferenceConnector.writeBoolean("active_plan_key", false, this);

                                    }
                                }

                                // With no active key this is "workout_history_", with nothing
                                // after the underscore. A history of 3 entries gives
                                // workOutCompleted = 3 and takes the date from the entry at index
                                // 2.
                                String workout_history_key = "workout_history_" + active_key;

                                if (userProfile.has(workout_history_key) && !userProfile.getString(workout_history_key).equalsIgnoreCase("")) {
                                    JSONArray array = new JSONArray(userProfile.getString(workout_history_key));
                                    workOutCompleted = array.length();
                                    Log.d("workoutcompleted", String.valueOf(workOutCompleted));
                                    if (workOutCompleted > 0) {
                                        JSONObject lastItem = array.getJSONObject(workOutCompleted - 1);
                                        if (lastItem.has("date")) {
                                            workOutCompletedDate = lastItem.getString("date");
                                        }
                                    }
                                }

                                if (userProfile.has("image")) {
                                    userImage = userProfile.getString("image");
                                }
                                if (userProfile.has("gender")) {
                                    userGender = userProfile.getString("gender");
                                }
                                if (userProfile.has("height")) {
                                    userH = userProfile.getString("height");
                                }
                                if (userProfile.has("weight")) {
                                    userW = userProfile.getString("weight");
                                }
                                if (userProfile.has("starting_weight")) {
                                    startingW = userProfile.getString("starting_weight");
                                }
                                if (userProfile.has("current_weight")) {
                                    current_w = userProfile.getString("current_weight");
                                }
                                if (userProfile.has("goal_weight")) {
                                    goal_weight = userProfile.getString("goal_weight");
                                }

                                if (userProfile.has("diet")) {
                                    dietType = userProfile.getString("diet");
                                }
                                if (userProfile.has("dob")) {
                                    dob = userProfile.getString("dob");
                                }

                                if (userProfile.has("notifications")) {
                                    notification = userProfile.getString("notifications");
                                }
                                if (userProfile.has("status")) {
                                    status = userProfile.getString("status");
                                }

                                if (userProfile.has("subscribed_plan")) {
                                    sub_plan = userProfile.getString("subscribed_plan");
                                }

                                if (userProfile.has("subscribed_plan_type")) {
                                    userPlan = userProfile.getString("subscribed_plan_type");
                                }

                                if (userProfile.has("startPlan_date")) {
                                    start_date = userProfile.getString("startPlan_date");
                                }

                                // The server's goal-days value replaces the local one. The
                                // read-back is only for the log line.
                                if (userProfile.has("no_of_days_week")) {
                                    String goalweekDays = userProfile.getString("no_of_days_week");
                                    PreferenceConnector.writeString("no_of_days_week", goalweekDays, getApplicationContext());
                                    String check = PreferenceConnector.readString("no_of_days_week", "0", getApplicationContext());
                                    Log.e(TAG, "NO_OF_DAYS_WEEK ->>>>" + goalweekDays + "Pref_vale " + check);
                                }

                            }

                            if (jsonUser.has("_id"))
                                userId = jsonUser.getString("_id");
                        }

                        if (!TextUtils.isEmpty(userName)) {
                            PreferenceConnector.writeString("user_email", userName, this);
                        }

                        if (!TextUtils.isEmpty(profile_name)) {
                            PreferenceConnector.writeString("user_name", profile_name, this);
                        }

                        if (!TextUtils.isEmpty(userImage)) {
                            PreferenceConnector.writeString("user_image", userImage, this);
                        }

                        // These writes run on every successful response. Any field missing from
                        // the response is stored as null or "", replacing the value from an
                        // earlier session.
                        PreferenceConnector.writeBoolean("user_looggedin", true, this);
                        PreferenceConnector.writeString("user_id", userId, this);
                        PreferenceConnector.writeString("trainerId", trainerId, this);
                        PreferenceConnector.writeString("password", password, this);
                        PreferenceConnector.writeString("user_gender", userGender, this);
                        PreferenceConnector.writeString("user_dob", dob, this);
                        PreferenceConnector.writeString("user_height", userH, this);
                        PreferenceConnector.writeString("user_weight", userW, this);
                        PreferenceConnector.writeString("user_starting_weight", startingW, this);
                        PreferenceConnector.writeString("user_current_weight", current_w, this);
                        PreferenceConnector.writeString("user_goal_weight", goal_weight, this);
                        PreferenceConnector.writeString("user_diet", dietType, this);
                        PreferenceConnector.writeString("notification", notification, this);
                        PreferenceConnector.writeString("status", status, this);
                        PreferenceConnector.writeString("subscribed_plan", sub_plan, this);
                        PreferenceConnector.writeString("subscribed_plan_type", userPlan, this);
                        PreferenceConnector.writeString("device_type", device_type, this);

                        // With no plan start date from the server, the current date in US format
                        // is stored instead.
                        if (TextUtils.isEmpty(start_date)) {
                            PreferenceConnector.writeString("start_date", Utility.getCurrentDateUS(), this);
                        } else {
                            PreferenceConnector.writeString("start_date", start_date, this);
                        }

                        // Stored even when the response had no "token", which leaves the
                        // preference null.
                        PreferenceConnector.writeString("token", accessToken, this);
                        switch (serviceID) {
                            case LOGIN_WITH_EMAIL:
                            case FACEBOOK_LOGIN:

                                // Both analytics calls map the device type through giveDeviseType.
                                // That helper also rewrites the "device_type" preference with the
                                // mapped label, replacing the raw value written above.
                                AppMethods.signin("Y", giveDeviseType(device_type), Calendar.getInstance().getTime(), "Android");
                                AppMethods.userProfile(profile_name, userName, userPlan, "N", giveDeviseType(device_type), workOutCompleted, workOutCompletedDate, progressPicture);
                                AppLogger.Logger.verbose(TAG, "login_user:" + userObj);
                                if (userObj != null) {
                                    if (userObj.getProfile() != null) {
                                        if (userObj.getProfile().getDevice_type() != null) {
                                            if (userObj.getProfile().getSubscribed_plan() != null && userObj.getProfile().getEndPlan_date() != null) {
                                                // A user on a web subscription (device "web", plan
                                                // "1", and an end date accepted by
                                                // compareCurrentDate) gets the web flags and end
                                                // date stored and goes straight home. The return
                                                // skips the is_web_active=false write below.
                                                if (userObj.getProfile().getDevice_type().equalsIgnoreCase("web") && userObj.getProfile().getSubscribed_plan().equalsIgnoreCase("1") && Utility.compareCurrentDate(userObj.getProfile().getEndPlan_date())) {
                                                    PreferenceConnector.writeString("device_type", userObj.getProfile().getDevice_type(), this);
                                                    PreferenceConnector.writeBoolean("is_web_active", true, this);
                                                    PreferenceConnector.writeString("subscribed_plan", "1", this);
                                                    PreferenceConnector.writeString("end_date", userObj.getProfile().getEndPlan_date(), this);
                                                    startActivity(new Intent(this, HomeActivity.class));
                                                    ActivityCompat.finishAffinity(this);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }


                                // Reached by every login that is not an active web subscription,
                                // so a flag left from an earlier web session is cleared.
                                PreferenceConnector.writeBoolean("is_web_active", false, SignInSignUpActivity.this);

                                // Both branches open HomeActivity. Plan "1" adds three false
                                // extras. finishAffinity closes this activity and those below it
                                // in the task, so back does not return to sign-in.
                                if ("1".equals(sub_plan)) {
                                    PreferenceConnector.writeString("screenName", "home_screen", this);
                                    Intent intent = new Intent(this, HomeActivity.class);

                                    intent.putExtra("isCompleted", false);
                                    intent.putExtra("openProgressPic", false);
                                    intent.putExtra("openProgressPicImageView", false);

                                    startActivity(intent);
                                    ActivityCompat.finishAffinity(this);
                                } else {
                                    PreferenceConnector.writeString("screenName", "home_screen", this);
                                    startActivity(new Intent(this, HomeActivity.class));
                                    ActivityCompat.finishAffinity(this);
                                }
                                break;

                            // A new account sends a sign-up event, stores "Android" as the device
                            // type and sends a profile event with zero workouts and zero pictures.
                            // isAlreadySubscibed chooses between HomeActivity and IntroActivity.
                            case SIGN_UP:
                                // add event to clever tap
                                AppMethods.signup("Y", Calendar.getInstance().getTime(), "Android");
                                PreferenceConnector.writeString("device_type", "Android", this);
                                AppMethods.userProfile(profile_name, userName, "", "N", "Google", 0, "", 0);

                                if (isAlreadySubscibed) {
                                    startActivity(new Intent(this, HomeActivity.class));
                                    ActivityCompat.finishAffinity(this);
                                } else {
                                    startActivity(new Intent(this, IntroActivity.class));
                                    ActivityCompat.finishAffinity(this);
                                    // Runs after finishAffinity, which only schedules the finish,
                                    // so the screen name is still saved.
                                    PreferenceConnector.writeString("screenName", "subscription", this);
                                }

                                break;
                        }
                    } else {
                        // A response with success false shows the server's error and clears the
                        // logged-in flag. Without an "error" key, nothing is shown.
                        if (jsonObject.has("error")) {
                            String error = jsonObject.getString("error");
                            Utility.showSnackbar(SignInSignUpActivity.this, rlRoot, error);
                            PreferenceConnector.writeBoolean("user_looggedin", false, this);
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed response is only printed, so the user sees no error and stays on
                // this screen.
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds three false extras, starts the given screen, records its name under "screenName", and
     * finishes only this activity, not the whole task.
     */
    private void openNewScreen(Intent intent, String screenName) {
        intent.putExtra("isCompleted", false);
        intent.putExtra("openProgressPic", false);
        intent.putExtra("openProgressPicImageView", false);

        startActivity(intent);
        PreferenceConnector.writeString("screenName", screenName, SignInSignUpActivity.this);
        finish();
    }


    /**
     * Shows the network error whatever the service ID, so a failed trainer login also shows a
     * snackbar.
     */
    @Override
    public void onError(String message, int serviceId) {
        Utility.showSnackbar(SignInSignUpActivity.this, rlRoot, message);
    }

    /**
     * Shows the exception message the same way as onError, for any service ID.
     */
    @Override
    public void onException(String message, int serviceId) {
        Utility.showSnackbar(SignInSignUpActivity.this, rlRoot, message);
    }

    /**
     * Lower-cases the input and maps "web", "android" and "ios" to "Web", "Google" and "Apple".
     * For example "iOS" becomes "Apple". Any other value, including "", gives "". The result is
     * always written to the "device_type" preference, and a null argument makes toLowerCase throw.
     */
    private String giveDeviseType(String device_type) {
        String deviceType = "";
        switch (device_type.toLowerCase()) {
            case "web":
                deviceType = "Web";
                break;
            case "android":
                deviceType = "Google";
                break;
            case "ios":
                deviceType = "Apple";
                break;
        }



        PreferenceConnector.writeString("device_type", deviceType, SignInSignUpActivity.this);

        return deviceType;
    }

}
