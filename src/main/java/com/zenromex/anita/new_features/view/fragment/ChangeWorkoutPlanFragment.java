/*
 * Lets the user pick a different workout program, or restart the current one, and carries that
 * choice through to the server. After the view is bound, programs are fetched and listed with the
 * active plan marked; the adapter reports taps back through updateUserPlan, which fills the shared
 * plan fields. The Next button opens a restart or change dialog, and those dialogs call back into
 * onRestartPlan or onChangeWorkoutPlan. A successful plan save fetches the new workout plan, then
 * either joins a challenge and shows its popup, or resets goals and restarts at the home screen.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.new_features.interactor.ChangeWorkoutPlanInteractor;
import com.zenromex.anita.new_features.interactor.ChooseProgramInteractor;
import com.zenromex.anita.new_features.interactor.JoinChallengeInteractor;
import com.zenromex.anita.new_features.interactor.RestartPlanInteractor;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.new_features.interactor.UserGoalDaysWeekInteractor;
import com.zenromex.anita.new_features.interactor.WorkoutPlanInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.new_features.presentor.ChooseProgramPresenter;
import com.zenromex.anita.new_features.presentor.CompleteWorkoutPlanPresenter;
import com.zenromex.anita.new_features.presentor.RestartPlanPresenter;
import com.zenromex.anita.new_features.presentor.UpdateUserPlanPresenter;
import com.zenromex.anita.new_features.presentor.UpdateUserPrivacyPresenter;
import com.zenromex.anita.new_features.presentor.WorkoutPlanPresenter;
import com.zenromex.anita.new_features.view.activity.NotificationNewChallengeDialogActivity;
import com.zenromex.anita.new_features.view.adapter.ChangeProgramAdapter;
import com.zenromex.anita.new_features.view.dialog.ChangeWorkoutPlanDialog;
import com.zenromex.anita.new_features.view.dialog.Restart_planDialog;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeWorkoutPlanFragment extends Fragment implements ChangeWorkoutPlanInteractor, RestartPlanInteractor,
        View.OnClickListener, ChooseProgramInteractor, WorkoutPlanInteractor, UpdateUserPlanInteractor,
        JoinChallengeInteractor, ServiceResponseCallback, UserGoalDaysWeekInteractor {

    /**
     * Used as the log tag for every message logged here.
     */
    public static final String TAG = ChangeWorkoutPlanFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request id given to the Volley handler; onResult only acts on responses tagged with this id.
     */
    private static final int RESET_PROGRAM = 32344;

    /**
     * Taken from the arguments in onCreate; mParam1 becomes the header title in init.
     */
    private String mParam1;
    private String mParam2;

    @BindView(R.id.choose_program_recyclerviewer)
    protected RecyclerView choose_Program_RecyclerView;
    @BindView(R.id.next_btn)
    protected TextView nextBtn;

    private ProgressDialogHelper alertDialog;
    private ConnectionCheck mConnectionCheck;
    /**
     * Id and list position, as text, of the selected plan. They are first set to the active plan
     * by setChooseProgramAdapter and then overwritten by updateUserPlan.
     */
    private String plan_Id = "", index = "";
    /**
     * Filled by updateUserPlan and passed as extras to the challenge popup.
     */
    private String challengeDescription, week, challengeName;
    private boolean isChallenge;
    /**
     * The last plan chosen in the list. It is serialized to JSON for the popup and passed to
     * joinChallenge.
     */
    private ChooseProgramBean.PlansBean bean;
    private View root;
    private OnChangeProgaramFragmentInteractionListener mListener;
    private VolleyServiceHandler mVolleyServiceHandler;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * Packs both strings into the arguments bundle, so they are restored with the fragment and
     * read back in onCreate.
     */
    public static ChangeWorkoutPlanFragment newInstance(String param1, String param2) {

        ChangeWorkoutPlanFragment fragment = new ChangeWorkoutPlanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must supply the header callback; any other host fails fast here,
        // before init can use mListener.
        if (context instanceof ChangeWorkoutPlanFragment.OnChangeProgaramFragmentInteractionListener) {
            mListener = (ChangeWorkoutPlanFragment.OnChangeProgaramFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The handler sends its results to this fragment's onResult, onError and onException.
        mVolleyServiceHandler = new VolleyServiceHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is not attached here; the container only supplies layout params.
        root = inflater.inflate(R.layout.fragment_change_workout_plan_main, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view is bound, so the listeners and the fetch can use the bound views and
        // the host activity.
        init();
        setListeners();
        setOperations();
    }

    public interface OnChangeProgaramFragmentInteractionListener {
        void onChangeProgramSetHeader(String title);
    }

    /**
     * Also called again from onResult after a reset, which sets the header once more. The
     * connection checker is looked up only on the first call.
     */
    public void init() {
        mListener.onChangeProgramSetHeader(mParam1);
        if (null == mConnectionCheck) {
            mConnectionCheck = ConnectionCheck.getInstance();
            ConnectionCheck.getInstance().setContext(getActivity());
        }
    }

    public void setListeners() {
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void onGoalWeekUpdateSuccess(String s) {
        Log.e(TAG, "Goal are reset to 0 ");

    }

    @Override
    public void onGoalWeekUpdateFailed(String s) {
        Log.e(TAG, "Goal are reset to 0 ");
    }

    /**
     * The progress dialog stays on screen until chooseProgramSuccess or chooseProgramError
     * dismisses it.
     */
    public void setOperations() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Fetching Programs...");
            alertDialog.show();
            new ChooseProgramPresenter().getPrograms(getActivity(), this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // check old plan_id with prefernce plan_id
                String oldPlanId = Utility.getActivePlanKey(getActivity());
                String newPlanId = PreferenceConnector.readString("new_active_key", "", getActivity());
                AppLogger.Logger.verbose(TAG, "Old:" + oldPlanId);
                AppLogger.Logger.verbose(TAG, "Old:" + newPlanId);
                // Equal keys give the restart dialog, and a key not contained in the old one gives
                // the change dialog. An empty new key with a non-empty old key passes the contains
                // test, since every string contains "", so it reaches the third branch and also
                // gets the restart dialog.
                if (oldPlanId.equals(newPlanId)) { // same plan
                    new Restart_planDialog(getActivity(), this).show();

                } else if (!oldPlanId.contains(newPlanId)) { // different plan
                    new ChangeWorkoutPlanDialog(getActivity(), this).show();

                } else if (newPlanId.equalsIgnoreCase("")) { // reset plan
                    new Restart_planDialog(getActivity(), this).show();

                }
                break;
        }
    }

    /**
     * Results come back through onResult with the same requestId, which is how RESET_PROGRAM
     * responses are recognized.
     */
    public void callVolleyWebservice(int method, String url, JSONObject jsonObject,
                                     int requestId, boolean showDialog) {
        mVolleyServiceHandler.jsonObjectResponse(url, jsonObject, requestId, method, showDialog);
    }

    @Override
    public void onChangeWorkoutPlan() {
        if (isChallenge) {
            // A challenge plan that has not yet been joined goes to the popup activity instead of
            // being saved here.
            if (!PreferenceConnector.readBoolean("challenge_join", false, getActivity())) {
                Gson gson = new Gson();
                Intent intent = new Intent(getActivity(), NotificationNewChallengeDialogActivity.class);
                intent.putExtra("popup_name", challengeName);
                intent.putExtra("popup_desc", challengeDescription);
                intent.putExtra("popup_week", week);
                intent.putExtra("popup_plan_id", plan_Id);
                intent.putExtra("challenge_info", gson.toJson(bean));
                startActivity(intent);

            } else {
                if (mConnectionCheck.isNetworkConnected()) {
                    new UpdateUserPlanPresenter().saveUserPlan(getActivity(), isChallenge, plan_Id, "", index, this);
                } else {
                    AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
                }
            }
        } else {
            if (mConnectionCheck.isNetworkConnected()) {
                new UpdateUserPlanPresenter().saveUserPlan(getActivity(), isChallenge, plan_Id, "", index, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        }

    }

    /**
     * Second step after a plan is saved: the new workout plan has been fetched. Clearing the
     * cached schedule and progress makes them load again.
     */
    @Override
    public void workoutPlanSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        PreferenceConnector.writeString("my_schedule", "", getActivity());
        PreferenceConnector.writeString("user_progress", "", getActivity());

        // The saved "challenge" flag picks the next step: join the challenge, or reset the weekly
        // goal and go home.
        if (PreferenceConnector.readBoolean("challenge", false, getActivity())) {
            if (mConnectionCheck.isNetworkConnected()) {
                new CompleteWorkoutPlanPresenter().joinChallenge(getActivity(), bean, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        } else {
            Utility.deleteWorkouts();
            // Sets the days-per-week goal to "0" locally; the upDateGoalData call then reports
            // back through onGoalWeekUpdateSuccess or onGoalWeekUpdateFailed.
            PreferenceConnector.writeString("no_of_days_week", "0", getContext());

            new UpdateUserPrivacyPresenter().upDateGoalData(getContext(), "", this);
            startActivity(new Intent(getActivity(), HomeActivity.class));
            // Finishes this activity and the ones below it in the task, so HomeActivity becomes
            // the new root.
            getActivity().finishAffinity();
        }
    }

    @Override
    public void workoutPlanError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * The fetch can finish after onDestroyView has set the bound views to null. The null check
     * stops it from touching a released RecyclerView.
     */
    @Override
    public void chooseProgramSuccess(ChooseProgramBean chooseProgramBean) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (choose_Program_RecyclerView == null) {
            return;
        }
        setChooseProgramAdapter(chooseProgramBean);

    }

    public void setChooseProgramAdapter(ChooseProgramBean chooseProgramBean) {
        // Before any tap, the active plan counts as the selected one.
        plan_Id = Utility.getActivePlanKey(getActivity());

        // Removes plans of type "side" in place. The k-- keeps adjacent matches from being
        // skipped: with [main, side, side, main], removing index 1 moves the second "side" into
        // index 1, and k returns to 1 to check it.
        for (int k = 0; k < chooseProgramBean.getPlans().size(); k++) {
            if (chooseProgramBean.getPlans().get(k).getType().equalsIgnoreCase("side")) {
                chooseProgramBean.getPlans().remove(k);
                k--;
            }
        }

        List<ChooseProgramBean.PlansBean> plansBean = chooseProgramBean.getPlans();

        // Marks only the active plan as selected. index is its position in the filtered list, so
        // in the example above the final "main" is at 1, not 3.
        for (int c = 0; c < plansBean.size(); c++) {
            ChooseProgramBean.PlansBean plansBeans = plansBean.get(c);

            if (plansBeans.get_id().equals(Utility.getActivePlanKey(getActivity()))) {
                plansBeans.setSelected(true);
                index = String.valueOf(c);
            } else {
                plansBeans.setSelected(false);
            }
        }

        // The adapter gets this fragment as its ChooseProgramInteractor and reports selections
        // through updateUserPlan.
        ChangeProgramAdapter adapter = new ChangeProgramAdapter(getActivity(), plansBean,
                this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        this.choose_Program_RecyclerView.setHasFixedSize(true);
        this.choose_Program_RecyclerView.setLayoutManager(mLayoutManager);
        this.choose_Program_RecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.choose_Program_RecyclerView.setAdapter(adapter);
    }

    @Override
    public void chooseProgramError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean bean, String selectedIndex) {
        challengeName = bean.getLabel();
        challengeDescription = bean.getDescription();
        isChallenge = bean.isChallenge();
        plan_Id = bean.get_id();

        // The duration label uses weeks when present and days otherwise; for example, weeks "8"
        // gives "8 Weeks" and an empty weeks field with days "30" gives "30 Days".
        if (!bean.getWeeks().equals("")) {
            week = bean.getWeeks() + " Weeks";
        } else {
            week = bean.getDays() + " Days";
        }
        this.bean = bean;
        index = selectedIndex;
    }

    /**
     * First success step of the change flow. It clears the cached schedule and progress, stores
     * the plan name, deletes local workouts, and then fetches the workout plan, which ends in
     * workoutPlanSuccess or workoutPlanError.
     */
    @Override
    public void updateUserPlanSuccess() {
        PreferenceConnector.writeString("my_schedule", "", getActivity());
        PreferenceConnector.writeString("user_progress", "", getActivity());
        PreferenceConnector.writeString(PreferenceConnector.ActivePlanName, challengeName, getActivity());
        Utility.deleteWorkouts();
        // The previous dialog reference is replaced, and only the new dialog is dismissed by the
        // workout plan callbacks.
        alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
        alertDialog.show();
        new WorkoutPlanPresenter().getWorkoutPlan(getActivity(), this);
    }

    @Override
    public void updateUserPlanError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    /**
     * Last step of the challenge path: it shows the same popup that onChangeWorkoutPlan opens for
     * a challenge not yet joined.
     */
    @Override
    public void OnJoinChallengeSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        Gson gson = new Gson();
        Intent intent = new Intent(getActivity(), NotificationNewChallengeDialogActivity.class);
        intent.putExtra("popup_name", challengeName);
        intent.putExtra("popup_desc", challengeDescription);
        intent.putExtra("popup_week", week);
        intent.putExtra("popup_plan_id", plan_Id);
        intent.putExtra("challenge_info", gson.toJson(bean));
        startActivity(intent);
    }

    @Override
    public void OnJoinChallengeFailure(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onRestartPlan() {
        if (mConnectionCheck.isNetworkConnected()) {
            new RestartPlanPresenter().saveUserPlan(getActivity(), isChallenge, plan_Id, "", index, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Calling this twice throws, because the binding forgets its
        // target after the first call.
        unbinder.unbind();
    }

    @Override
    public void onResult(String result, int requestType) {
        AppLogger.Logger.verbose(TAG, "reset plan resp:" + "serviceID:::" + requestType + ":::" + result);
        if (requestType == RESET_PROGRAM) {
            try {
                JSONObject jObj = new JSONObject(result);
                // A response without "success" is ignored. When "success" is false, the "error"
                // text is shown in a dialog.
                if (jObj.has("success")) {
                    if (jObj.getBoolean("success")) {

                        if (jObj.has("user")) {
                            String userData = jObj.getString("user");
                            // Only a non-empty user payload triggers the reset: completed workout
                            // data is cleared, and the new user is stored both as raw JSON and as
                            // a parsed User on the BodyByAnita instance.
                            if (!TextUtils.isEmpty(userData)) {
                                Utility.resetCompletedWorkoutData(getActivity());
                                PreferenceConnector.writeString("user_data", userData, getActivity());
                                User userObj = new Gson().fromJson(userData, User.class);
                                BodyByAnita.getInstance().setUser(userObj);
                                init();
                                Utility.showSuccessDialog(getActivity(), getString(R.string.message), "Your program has been reset successfully.");
                            }
                        }
                    } else {
                        String error = jObj.getString("error");
                        Utility.showErrorDialog(getActivity(), "Error", error);
                    }
                }
            } catch (JSONException e) {
                AppLogger.Logger.verbose(TAG, "exce:" + e.getMessage());
            }

        }
    }

    @Override
    public void onError(String result, int requestId) {
        Log.d(TAG, "serviceID:::" + requestId + ":::" + result);
    }

    @Override
    public void onException(String result, int requestId) {
        Log.d(TAG, "serviceID:::" + requestId + ":::" + result);
    }
}
