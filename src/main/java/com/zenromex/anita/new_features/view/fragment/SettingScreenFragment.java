/*
 * Shows the settings screen inside HomeActivity and sends taps on its rows to other screens, web
 * pages, a restart-plan dialog or a change-password dialog. The host must implement
 * OnSettingFragmentInteractionListener, and because init casts it, the host must also be a
 * HomeActivity. onActivityCreated builds the Volley handler and the connection checker before any
 * click can use them. A password change goes from the bottom dialog through changePassword and
 * callVolleyWebservice, and its reply comes back into onResult or onError tagged with CHANGE_PWD.
 * A plan restart sends the active plan key to RestartPlanPresenter and resets the weekly goal
 * through UpdateUserPrivacyPresenter, and each of the four result callbacks dismisses the shared
 * alertDialog if it exists.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.ContactBoothCamp;
import com.zenromex.anita.activities.EditProfileActivity;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.activities.LogoutActivity;
import com.zenromex.anita.activities.ManageSusbcriptionActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.new_features.interactor.RestartPlanInteractor;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.new_features.interactor.UserGoalDaysWeekInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.new_features.presentor.RestartPlanPresenter;
import com.zenromex.anita.new_features.presentor.UpdateUserPrivacyPresenter;
import com.zenromex.anita.new_features.view.dialog.Restart_planDialog;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment used to manage profile.
 */
public class SettingScreenFragment extends Fragment implements ServiceResponseCallback,View.OnClickListener, ProfileFragment.OnProfileFragmentInteractionListener, RestartPlanInteractor, UpdateUserPlanInteractor,UserGoalDaysWeekInteractor {

    /**
     * Service id sent with the change-password request so that onResult and onError can tell its
     * reply apart from any other reply delivered to this callback.
     */
    private static final int CHANGE_PWD = 2987;
    /**
     * Host activity captured in onAttach; setOperations uses it to set the header.
     */
    private OnSettingFragmentInteractionListener mListener;
    public static final String TAG = SettingScreenFragment.class.getSimpleName();
    private VolleyServiceHandler mVolleyServiceHandler;
    /**
     * Assigned in onCreateView through the bindings and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.follower_user_btn)
    protected
    Button follower_user_btn;
    private View root;
    /**
     * Kept so that onDestroyView can release the bindings; it stays null until onCreateView runs.
     */
    Unbinder unbinder;
    /**
     * Request code passed with the EditProfileActivity launch from the textView_setting row.
     */
    public static final int EDIT_PROFILE = 13423;
    /**
     * Host cast to HomeActivity in init; the hamburger case uses it to slide in the home menu.
     */
    private HomeActivity activity;
    private ConnectionCheck mConnectionCheck;
    /**
     * Active plan key read in onRestartPlan and written back as the active plan in
     * updateUserPlanSuccess, so it has to be set before the presenter call.
     */
    String plan_Id;
    /**
     * Progress dialog shown by updateGoalWeek and shared by the goal-week and plan callbacks, each
     * of which dismisses it when it is non-null.
     */
    private ProgressDialogHelper alertDialog;
    public SettingScreenFragment() {
        // Required empty public constructor
    }

    /**
     * Contract the host activity must implement; onAttach throws if it does not.
     */
    public interface OnSettingFragmentInteractionListener {
        void onSettingFragmentInteraction(Uri uri);
        void onupdateHeader(String headervalue);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails during attach with a RuntimeException when the context lacks the listener, instead
        // of failing later in setOperations.
        if (context instanceof OnSettingFragmentInteractionListener) {
            mListener = (OnSettingFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        root = inflater.inflate(R.layout.activity_setting_screen, container, false);
         // Binds the annotated field and click handlers to this root; the returned Unbinder is
         // released in onDestroyView.
         unbinder = ButterKnife.bind(this,root);
        return root;
    }

    /**
     * Factory method to create a new instance of this fragment.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingScreenFragment.
     */
    public static SettingScreenFragment newInstance(String param1, String param2) {
        // param1 and param2 are ignored, and no arguments Bundle is set.
        SettingScreenFragment fragment = new SettingScreenFragment();

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before setOperations and before any click, because the handlers and
        // callbacks rely on activity, mVolleyServiceHandler and mConnectionCheck.
        init();
        setOperations();
    }

    public void init() {
        activity = (HomeActivity) getActivity();
        // Passes this fragment as the ServiceResponseCallback so that responses return to
        // onResult, onError or onException.
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        // On the first init only, the singleton is given this activity as its context and then
        // cached; later calls reuse the cached instance.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    public void setOperations() {
        mListener.onupdateHeader("settingfragment");
    }

    @Override
    public void onResult(String response, int serviceId) {
        if (Utility.debug)
            Log.d(TAG, "serviceID:::" + serviceId + ":::" + response);
        try {
            // Only CHANGE_PWD is handled; replies with any other id are ignored.
            switch (serviceId) {
                case CHANGE_PWD:
                    JSONObject content = new JSONObject(response);
                    // A reply without a success key shows nothing. Example:
                    // {"success":true,"message":"Done"} shows a Success alert, and
                    // {"success":false,"error":"Bad"} shows an Error dialog.
                    if (content.has("success")) {
                        if (content.getBoolean("success")) {
                            String message = content.getString("message");
                            // An empty message with success true shows no dialog.
                            if (!TextUtils.isEmpty(message)) {
                                Utility.showAlertDialog(getActivity(), "Success", message);
                            }

                        } else {
                            // getString throws JSONException when error is absent, and the catch
                            // below turns that into an error dialog that carries the exception
                            // text.
                            String error = content.getString("error");
                            Utility.showErrorDialog(getActivity(), "Error", error);
                        }
                    }
                    break;
            }

        } catch (JSONException e) {
            AppLogger.Logger.verbose(TAG, "Error:" + e.getMessage());
            Utility.showErrorDialog(getActivity(), "Error", e.getMessage());
        }
    }

    @Override
    public void onError(String response, int serviceId) {
        AppLogger.Logger.verbose(TAG, "serviceID:::" + serviceId + ":::" + response);
        // Only a failed password change produces a dialog, and only while the fragment is attached
        // to an activity.
        if (serviceId == CHANGE_PWD && getActivity() != null) {
            Utility.showErrorDialog(getActivity(), "Error", "Unable to change password. Please try again.");
        }
    }

    @Override

    public void onException(String response, int serviceId) {
        // Exceptions are only logged, and nothing is shown to the user.
        AppLogger.Logger.verbose(TAG, "serviceID:::" + serviceId + ":::" + response);
    }

    /**
     * Every listed id is routed to this method; header_globe, header_back and follower_user_btn
     * have no case below and fall through to default.
     */
    @OnClick({R.id.setting_change_program,R.id.textView_logout, R.id.header_hamburg, R.id.tv_reset_program, R.id.header_globe, R.id.textView_setting,
            R.id.textView_profile, R.id.textView_manage_program, R.id.textView_change_password,
            R.id.textView_contact_us, R.id.textView_privacy_policy, R.id.textView_ft_store,
            R.id.textView_terms_of_use,R.id.header_back, R.id.follower_user_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_hamburg:
                // Starts the open animation before making the menu visible, so the menu slides in
                // instead of simply appearing.
                activity.getLlHomeMenu().startAnimation(activity.getopenmenuAnimation());
                activity.getLlHomeMenu().setVisibility(View.VISIBLE);
                break;
            case R.id.setting_change_program:
                try {
                    // An IllegalAccessException from the helper is only printed, and the tap then
                    // does nothing.
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), ChangeWorkoutPlanFragment.newInstance("MANAGE MY PROGRAMS", ""), "managemyprogramfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_reset_program:
                resetProgram();
                break;
            case R.id.textView_contact_us:
                startActivity(new Intent(getActivity(),ContactBoothCamp.class));
                break;
            case R.id.textView_privacy_policy:
                // Each web row passes a different page selector to Utility.openWebView.
                Utility.openWebView(getActivity(), 1);
                break;
            case R.id.textView_ft_store:
                Utility.openWebView(getActivity(), 3);
                break;
            case R.id.textView_terms_of_use:
                Utility.openWebView(getActivity(), 2);
                break;
            case R.id.textView_manage_program:

                // Defaults to empty, so a detached fragment or an unset preference takes the
                // ManageSusbcriptionActivity path.
                String device= "";
                if (getActivity()!=null) {
                    device = PreferenceConnector.readString("device_type","",getActivity());
                }

                // When the stored device_type is "web" (in any letter case), the user gets
                // selector 11 in the web view instead of the native subscription screen.
                if(device.equalsIgnoreCase("web")){
                    Utility.openWebView(getActivity(),11);
                }else{
                    startActivity(new Intent(getActivity(),ManageSusbcriptionActivity.class));
                }
                break;

            case R.id.textView_change_password:
                showChangePasswordDialog();
                break;
            case R.id.textView_setting:
                startActivityForResult(new Intent(getActivity(), EditProfileActivity.class),EDIT_PROFILE);
                break;
            case R.id.textView_logout:
                startActivity(new Intent(getActivity(), LogoutActivity.class));
                break;
            case R.id.textView_profile:
                try {
                    // Adds ProfileFragment into R.id.container; a failure is only printed.
                    FragmentHelper.getInstance().addFragmentLongAnimEnterRight(getActivity(),R.id.container, ProfileFragment.newInstance("",""),"profilefragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void resetProgram() {
        // Passes this fragment as the dialog's callback target; the fragment implements
        // RestartPlanInteractor, whose onRestartPlan is defined below.
        Restart_planDialog restart_planDialog = new Restart_planDialog(getActivity(), this);
        restart_planDialog.show();
    }

    @Override
    public void onGoalWeekUpdateSuccess(final String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        Log.e(TAG, "Goal week update reset to 0");
    }

    @Override
    public void onGoalWeekUpdateFailed(final String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        Log.e(TAG, "Goal week update Reset Error");
    }

    /**
     * update goal week data when user restarts the plan
     */
    public void updateGoalWeek() {
        // Does nothing when offline; onRestartPlan already checks connectivity before calling
        // this.
        if (mConnectionCheck.isNetworkConnected()){

            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            // The stored days-per-week goal is reset to "0" locally before the server update
            // starts, so the local value is cleared even if the request later fails.
            PreferenceConnector.writeString("no_of_days_week", "0", getContext());
            UpdateUserPrivacyPresenter updateUserPlanPresenter = new UpdateUserPrivacyPresenter();
            // Sends an empty goal value, with this fragment as the listener for
            // onGoalWeekUpdateSuccess or onGoalWeekUpdateFailed.
            updateUserPlanPresenter.upDateGoalData(getActivity(),"",this);
        }

    }

    @Override
    public void onRestartPlan() {
        // When offline, this shows a red no-internet snackbar and changes nothing.
        if (mConnectionCheck.isNetworkConnected()) {
            // Stored in the field so that updateUserPlanSuccess can write the same key back as the
            // active plan.
            plan_Id = Utility.getActivePlanKey(getActivity());
            AppLogger.Logger.verbose(TAG, "plan_id" + plan_Id);
            RestartPlanPresenter operator = new RestartPlanPresenter();
            // Starts the plan save with this fragment as listener, then starts the goal reset
            // without waiting for the save's result; both paths touch alertDialog.
            operator.saveUserPlan(getActivity(),false,plan_Id,"","0",this);
            updateGoalWeek();
            // The global flag is set as soon as the requests start, not when they succeed.
            BodyByAnita.getInstance().isworkoutUpdated = true;
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void updateUserPlanSuccess() {
        // Writes back the key captured in onRestartPlan; if onRestartPlan never ran, plan_Id is
        // null.
        Utility.writeActivePlanKey(plan_Id,getActivity());
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Launches a new HomeActivity with no intent flags.
        startActivity(new Intent(getActivity(),HomeActivity.class));
    }

    @Override
    public void updateUserPlanError(String message) {
        if (alertDialog != null){
            alertDialog.dismiss();
        }
        // Shows the presenter's message in a red snackbar on the fragment's root view.
        AppConstants.showSnakBar(root,getActivity(),message,Color.RED);
    }

    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean planSelected, String planKey) {

    }

    private void showChangePasswordDialog() {
        // Inflated with a null parent because the dialog supplies the window container.
        View v =  getActivity().getLayoutInflater().inflate(R.layout.change_password_view, null);
        TextView header_text = (TextView) v.findViewById(R.id.header_text);
        final EditText oldPassword = (EditText) v.findViewById(R.id.oldPassword);
        final EditText newPassword = (EditText) v.findViewById(R.id.newPassword);
        Button changeButton = (Button) v.findViewById(R.id.button_change);
        Button cancelButton = (Button) v.findViewById(R.id.button_cancel);
        header_text.setTypeface(Utility.typefaceRegular(getActivity()));
        oldPassword.setTypeface(Utility.typefaceRegular(getActivity()));
        newPassword.setTypeface(Utility.typefaceRegular(getActivity()));
        changeButton.setTypeface(Utility.typefaceRegular(getActivity()));
        cancelButton.setTypeface(Utility.typefaceRegular(getActivity()));
        // The DialogSlideAnim style supplies the window style; the window is sized and placed
        // below, before show.
        final Dialog mBottomChooserDialog = new Dialog(getActivity(),R.style.DialogSlideAnim);
        mBottomChooserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomChooserDialog.setContentView(v);
        mBottomChooserDialog.setCancelable(true);
        mBottomChooserDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomChooserDialog.getWindow().setGravity(Gravity.BOTTOM);
        // This second setLayout overrides the first and sizes the window to the full display width
        // and height, while the gravity still pins it to the bottom.
        mBottomChooserDialog.getWindow().setLayout(
                getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth(),
                getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight());
        // The transparent window background lets the layout's own background, and the screen
        // behind it, show through.
        mBottomChooserDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        mBottomChooserDialog.show();

        // The checks run in order and stop at the first failure, marking one field. Example: old
        // "abc12" and new "abc12" fail the match check, while old "abcd" and new "abcdef" pass
        // three checks and fail the old-password length check because 4 < 5.
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (TextUtils.isEmpty(oldPassword.getText().toString())) {
                        oldPassword.setError(getString(R.string.old_pwd_error));
                    } else if (TextUtils.isEmpty(newPassword.getText().toString())) {
                        newPassword.setError(getString(R.string.new_pwd_error));
                    } else if(newPassword.getText().toString().equals(oldPassword.getText().toString())) {
                        newPassword.setError(getString(R.string.pwd_match_error));
                    } else if (newPassword.getText().toString().length() < 5 ) {
                        newPassword.setError(getString(R.string.password_limit_error));
                    } else if (oldPassword.getText().toString().length() < 5 ) {
                        oldPassword.setError(getString(R.string.password_limit_error));
                    } else {
                        // The dialog is dismissed before the request, so only the result dialogs
                        // follow.
                        mBottomChooserDialog.dismiss();
                        changePassword(oldPassword.getText().toString(), newPassword.getText().toString());
                    }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomChooserDialog.dismiss();
            }
        });
    }

    /**
     * Builds the JSON body from both passwords plus the stored token (empty if none) and sends it
     * as a PUT with a progress bar; the reply arrives in onResult or onError with CHANGE_PWD.
     */
    public void changePassword(String oldPassword, String newPassword) {
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject params = new JSONObject();
            try {
                params.put("current_pass", oldPassword);
                params.put("new_pass", newPassword);
                params.put("token", PreferenceConnector.readString("token", "", getActivity()));
                callVolleyWebservice(CHANGE_PWD, "http://203.0.113.10:3000/api/user/changepass", params, Request.Method.PUT, true);
            } catch (JSONException e) {
                AppLogger.Logger.verbose(TAG, "Change Pass Error:" + e.getMessage());
            }
        } else {
            Utility.showSnackbarfragment(getActivity(), root, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * All requests in this fragment go through the single handler created in init.
     */
    public void callVolleyWebservice(int serviceId, String url, JSONObject parameter, int method, boolean isProgressbar) {
        mVolleyServiceHandler.jsonObjectResponse(url, parameter, method, serviceId, isProgressbar);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings so that the destroyed view's listeners and the bound field are
        // cleared; onCreateView must have run first, or unbinder is null.
        unbinder.unbind();
    }

    @Override
    public void onProfileFragmentInteraction(Uri uri) {
    }

    @Override
    public void onProfileHeaderUpdate(String headervalue) {
    }

    @Override
    public void onProfileHeaderUpdatePrivacy(String headervalue) {

    }
}
