/*
 * Lets a signed-in user pick a training program and saves the choice. On start it fetches the
 * plans through a presenter behind a progress dialog, drops plans of type "side" and lists the
 * rest. updateUserPlan records the chosen plan, and the next button sends it to the server. On
 * success the screen clears stored workouts, resets the weekly-days preference, requests a goal
 * update and opens the home screen as a fresh task. One alertDialog field is reused across these
 * phases, and back logs the user out to the sign-in screen.
 */
package com.zenromex.anita.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.new_features.interactor.ChooseProgramInteractor;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.new_features.interactor.UserGoalDaysWeekInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.new_features.presentor.ChooseProgramPresenter;
import com.zenromex.anita.new_features.presentor.UpdateUserPlanPresenter;
import com.zenromex.anita.new_features.presentor.UpdateUserPrivacyPresenter;
import com.zenromex.anita.new_features.view.adapter.ChooseProgramAdapter;
import com.zenromex.anita.preferences.PreferenceConnector;

import dmax.dialog.SpotsDialog;

public class SelectProgramActivity extends AppCompatActivity implements ChooseProgramInteractor, UpdateUserPlanInteractor, UserGoalDaysWeekInteractor {
    public static final String TAG = SelectProgramActivity.class.getSimpleName();
    /**
     * Reused for the fetch, save and home-transition dialogs. Each new dialog replaces the
     * previous reference.
     */
    private android.app.AlertDialog alertDialog;
    private String mPlanName = "";
    /**
     * Stays empty until a plan is chosen, and onNext refuses to continue while it is empty.
     */
    private String plan_Id = "";
    /**
     * Stored from updateUserPlan and passed on unchanged to saveUserPlan.
     */
    private String index;
    @BindView(R.id.rv_select_program)
    protected RecyclerView rv_select_program;

    private View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_program);
        ButterKnife.bind(this);
        init();
        getProgramDetails();
        // Records this screen under the "screenName" preference.
        PreferenceConnector.writeString("screenName", "choose_program", SelectProgramActivity.this);
    }


    @OnClick(R.id.imageView_back)
    void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Initialize variables
     */
    public void init() {
        // The content root, used as the anchor for every snackbar here.
        root = findViewById(android.R.id.content);

    }

    /**
     * Getting details from api
     */
    public void getProgramDetails() {
        // When offline, only a snackbar is shown and the list stays empty until the screen is
        // opened again.
        if (AppConstants.isNetworkAvailable(SelectProgramActivity.this)) {
            alertDialog = new SpotsDialog(SelectProgramActivity.this, getString(R.string.fetching_program));
            alertDialog.show();

            ChooseProgramPresenter chooseProgramPresenter = new ChooseProgramPresenter();
            chooseProgramPresenter.getPrograms(SelectProgramActivity.this, this);

        } else {
            AppConstants.showSnakBar(root, SelectProgramActivity.this, getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    /**
     * Re stting adapter
     *
     * @param bean
     */
    public void setChooseProgramAdapter(ChooseProgramBean bean) {
        // Half the window height minus 90 is passed to the adapter. Example: 1920 gives 960, and
        // 960 - 90 = 870.
        int height = Utility.getHeightOfWindow(getWindowManager(), getApplicationContext()) / 2;
        height = height - 90;
        // Removes plans in place and steps i back after each removal so the item shifted into slot
        // i is checked too. Example: [side, side, main] leaves [main]. Every plan must have a
        // non-null type.
        for (int i = 0; i < bean.getPlans().size(); i++) {
            if (bean.getPlans().get(i).getType().equalsIgnoreCase("side")) {
                bean.getPlans().remove(i);
                i--;
            }
        }

        // The adapter receives the filtered list itself, not a copy.
        ChooseProgramAdapter adapter = new ChooseProgramAdapter(SelectProgramActivity.this, bean.getPlans(), SelectProgramActivity.this, height);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_select_program.setHasFixedSize(true);
        rv_select_program.setLayoutManager(layoutManager);
        rv_select_program.setItemAnimator(new DefaultItemAnimator());
        rv_select_program.setAdapter(adapter);
    }

    @Override
    public void chooseProgramSuccess(ChooseProgramBean mChooseProgramBean) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, SelectProgramActivity.this, "Success", getResources().getColor(R.color.app_theme));
        setChooseProgramAdapter(mChooseProgramBean);

        // Both flags are written as soon as the plans load, before any plan has been saved.
        PreferenceConnector.writeBoolean("active_plan_key", true, SelectProgramActivity.this);
        PreferenceConnector.writeBoolean(PreferenceConnector.ISP_PLAN_SELECTED, true, SelectProgramActivity.this);

    }

    @Override
    public void chooseProgramError(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, SelectProgramActivity.this, message, Color.RED);
    }

    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean plansBean, String i) {
        // Repeated calls overwrite the earlier choice, so the last selection is the one saved.
        plan_Id = plansBean.get_id();
        mPlanName = plansBean.getLabel();
        index = i;
    }

    @OnClick(R.id.btn_next)
    protected void onNext() {
        if (plan_Id.isEmpty()) {
            AppLogger.showToast(TAG, "please select your plan!");
            return;
        }

        if (AppConstants.isNetworkAvailable(SelectProgramActivity.this)) {
            alertDialog = new SpotsDialog(SelectProgramActivity.this, "Setting Plan...");
            alertDialog.show();
            // The plan name is stored before the request is sent and stays stored even if the save
            // fails.
            PreferenceConnector.writeString(PreferenceConnector.ActivePlanName, mPlanName, SelectProgramActivity.this);
            UpdateUserPlanPresenter updateUserPlanPresenter = new UpdateUserPlanPresenter();
            updateUserPlanPresenter.saveUserPlan(SelectProgramActivity.this, false, plan_Id, "", index, this);


        } else {
            AppConstants.showSnakBar(root, SelectProgramActivity.this, getResources().getString(R.string.noInternet), Color.RED);
        }

    }

    @Override
    public void updateUserPlanSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, SelectProgramActivity.this, "Success", getResources().getColor(R.color.app_theme));
        Utility.deleteWorkouts();
        PreferenceConnector.writeString("no_of_days_week", "0", this);
        new UpdateUserPrivacyPresenter().upDateGoalData(SelectProgramActivity.this, "", SelectProgramActivity.this);
        // Opens the home screen right away, without waiting for the goal update to finish.
        gotoHomeScreen();

    }

    private void gotoHomeScreen() {
        Utility.deleteWorkouts();
        PreferenceConnector.writeString("screenName", "home_screen", SelectProgramActivity.this);
        // This dialog is dismissed by onDestroy when finishAffinity closes the screen.
        alertDialog = new SpotsDialog(SelectProgramActivity.this, "Fetching Workouts...");
        alertDialog.show();
        Intent intent = new Intent(SelectProgramActivity.this, HomeActivity.class);
        intent.putExtra("isCompleted", false);
        intent.putExtra("openProgressPic", false);
        intent.putExtra("openProgressPicImageView", false);
        startActivity(intent);
        // Finishes this activity and the ones below it in the task, so back from home cannot
        // return here.
        ActivityCompat.finishAffinity(this);


    }

    @Override
    public void updateUserPlanError(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, SelectProgramActivity.this, message, Color.RED);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onGoalWeekUpdateSuccess(String message) {
        Log.e(TAG, "goal are updated");
    }

    @Override
    public void onGoalWeekUpdateFailed(String messagn) {
        Log.e(TAG, "goal are not updated");
    }

    @Override
    public void onBackPressed() {

        // The default back handling runs first; then the user is logged out, sent to sign-in, and
        // the remaining activities in the task are finished.
        super.onBackPressed();

        Utility.logoutUser(this);

        Intent intent = new Intent(this, SignInSignUpActivity.class);
        startActivity(intent);

        ActivityCompat.finishAffinity(this);
    }

    @Override
    protected void onDestroy() {
        // Only a dialog that is still showing is dismissed, so its window does not outlive the
        // activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();

    }
}
