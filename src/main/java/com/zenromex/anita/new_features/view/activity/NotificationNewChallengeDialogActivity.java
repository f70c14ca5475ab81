/*
 * Shows a new-challenge popup filled from the launching Intent's extras, including JSON that is
 * parsed into a ChooseProgramBean.PlansBean. View and join taps are counted in the analytics
 * preferences, and an analytics upload is sent whenever the stored overview count is a multiple of
 * ANALYTICS_API_HIT_LIMIT. Joining is a chain of callbacks: the OK button calls saveUserPlan,
 * updateUserPlanSuccess stores the active plan and fetches the workout plan, and
 * workoutPlanSuccess either joins the challenge or goes home. OnJoinChallengeSuccess then opens
 * HomeActivity with the "invite" flag. The progress dialog opened at join is dismissed by the
 * failure callbacks and by join success.
 */
package com.zenromex.anita.new_features.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.anita.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.anita.new_features.interactor.JoinChallengeInteractor;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.new_features.interactor.WorkoutPlanInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.new_features.presentor.CompleteWorkoutPlanPresenter;
import com.zenromex.anita.new_features.presentor.UpdateAnalyticsDataPresenter;
import com.zenromex.anita.new_features.presentor.UpdateUserPlanPresenter;
import com.zenromex.anita.new_features.presentor.WorkoutPlanPresenter;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.Urls;

public class NotificationNewChallengeDialogActivity extends AppCompatActivity implements DefaultImpl, View.OnClickListener, UpdateUserPlanInteractor, WorkoutPlanInteractor, JoinChallengeInteractor, AnalyticsApiInteactor {
    private Context context;
    /**
     * Filled from the Intent extras in onCreate; each one stays null when the Intent carries no
     * extras.
     */
    String label, description, week, challengeId, challengeInfo;

    /**
     * Copy of the "challenge_join" preference as read in setOperations; it decides whether OK
     * starts a join or only shows the already-joined snackbar.
     */
    boolean isAlreadyJoin;
    RelativeLayout closeRel, rootRel;
    ImageView gifIv, challenge_bg_iv;
    Button okBtn, shareBtn;
    TextView labelTv, descTv, weekTv;
    private ConnectionCheck mConnectionCheck;
    /**
     * Created only when a join request starts, which is why each callback null-checks it before
     * dismissing.
     */
    private ProgressDialogHelper alertDialog;
    ChooseProgramBean.PlansBean chooseProgramBean;
    private String TAG = "tagcontinuequitworkoutdialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no title bar and a transparent window background, only the layout's own content is
        // drawn over the screen underneath.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.new_dialog_new_challengeview);

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            label = bundle.getString("popup_name");
            description = bundle.getString("popup_desc");
            week = bundle.getString("popup_week");
            challengeId = bundle.getString("popup_plan_id");
            challengeInfo = bundle.getString("challenge_info");
        }

        // Order matters: init() sets mConnectionCheck, which updateAnalytics reads, and
        // setOperations needs both the views from findViews and the extras read above.
        init();
        findViews();
        setListeners();
        setOperations();
        updateAnalytics();
    }

    void updateAnalytics() {
        SharedPreferenceAnalyticsHandler sharedPreferenceAnalyticsHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(this);
        int count = sharedPreferenceAnalyticsHandler.getPopupChallengeScreen1ViewCount();
        count++;
        sharedPreferenceAnalyticsHandler.setPopupChallengeScreen1ViewCount(count);

        int overviewCount = sharedPreferenceAnalyticsHandler.getOverviewCount();
        // The upload gate reads the overview count, not the counter raised just above; with a
        // limit of 5, counts 0, 5 and 10 trigger an upload, and 0 counts too because 0 % 5 == 0.
        if (overviewCount % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) {
            if (mConnectionCheck.isNetworkConnected()) {
                UpdateAnalyticsDataPresenter analyticsDataPresenter = new UpdateAnalyticsDataPresenter();
                analyticsDataPresenter.updateUserPrivacy(this, this);
            } else
                AppConstants.showSnakBar(rootRel, this, getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void init() {
        context = this;
        if (mConnectionCheck == null) {
            // The singleton is given the application context rather than this activity, so it does
            // not keep a finished activity alive.
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews() {
        gifIv = (ImageView) findViewById(R.id.gif_iv);
        challenge_bg_iv = (ImageView) findViewById(R.id.new_challenge_bg_iv);
        okBtn = (Button) findViewById(R.id.ok_btn);
        shareBtn = (Button) findViewById(R.id.share_btn);
        labelTv = (TextView) findViewById(R.id.label_tv);
        descTv = (TextView) findViewById(R.id.body_tv);
        weekTv = (TextView) findViewById(R.id.week_tv);
        closeRel = (RelativeLayout) findViewById(R.id.weight_dialog_close);
        rootRel = (RelativeLayout) findViewById(R.id.root_rel);
    }

    @Override
    public void setListeners() {
        okBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        closeRel.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // The parsed bean supplies the background image name here and is later passed to
        // joinChallenge.
        chooseProgramBean = new Gson().fromJson(challengeInfo, ChooseProgramBean.PlansBean.class);
        // Disk caching is turned off for this local drawable, so Glide decodes it from resources
        // on each load.
        Glide.with(context)
                .load(R.drawable.finish)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(gifIv);
        // The background is loaded only when the bean has an image name, which is appended to the
        // PopUpImageUrl base.
        if (!TextUtils.isEmpty(chooseProgramBean.getImage()))
            Glide.with(context)
                    .load(Urls.PopUpImageUrl + chooseProgramBean.getImage())
                    .into(challenge_bg_iv);
        labelTv.setText(label);

        if (!TextUtils.isEmpty(description))
            descTv.setText(description);

        if (!TextUtils.isEmpty(week))
            weekTv.setText("" + week);

        // Joined users see "Joined" and a visible share button; for others the share button is
        // INVISIBLE, so it keeps its place in the layout.
        isAlreadyJoin = PreferenceConnector.readBoolean("challenge_join", false, context);

        if (isAlreadyJoin) {
            okBtn.setText("Joined");
            shareBtn.setVisibility(View.VISIBLE);
        } else
            shareBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                if (!isAlreadyJoin) {
                    SharedPreferenceAnalyticsHandler sharedPreferenceAnalyticsHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(this);
                    int count = sharedPreferenceAnalyticsHandler.getPopupChallengeJoinSelectedCount();
                    count++;
                    sharedPreferenceAnalyticsHandler.setPopupChallengeJoinSelectedCount(count);

                    int overviewCount = sharedPreferenceAnalyticsHandler.getOverviewCount();
                    // Same multiple-of-limit gate as updateAnalytics, this time applied after the
                    // join-selected counter is raised.
                    if (overviewCount % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) {
                        if (mConnectionCheck.isNetworkConnected()) {
                            UpdateAnalyticsDataPresenter analyticsDataPresenter = new UpdateAnalyticsDataPresenter();
                            analyticsDataPresenter.updateUserPrivacy(this, this);
                        } else
                            AppConstants.showSnakBar(rootRel, this, getResources().getString(R.string.noInternet), Color.RED);
                    }

                    // The network is checked again on its own here, so the join request does not
                    // depend on whether the analytics branch above ran.
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(this, "Please wait...");
                        alertDialog.show();
                        UpdateUserPlanPresenter updateUserPlanPresenter = new UpdateUserPlanPresenter();
                        // Starts the join chain; the result comes back through the
                        // UpdateUserPlanInteractor callbacks, and updateUserPlanSuccess carries
                        // the chain on.
                        updateUserPlanPresenter.saveUserPlan(this, true, challengeId, "", "0", this);
                    } else
                        AppConstants.showSnakBar(gifIv, this, getResources().getString(R.string.noInternet), Color.RED);
                } else
                    AppConstants.showSnakBar(gifIv, this, getResources().getString(R.string.already_join_challenge), Color.RED);
                break;
            case R.id.share_btn:
                // finishAffinity clears this task's activities, so pressing back from home does
                // not return to the popup.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("invite", "true");
                startActivity(intent);
                finishAffinity();
                break;
            case R.id.weight_dialog_close:
                finish();
                break;
        }
    }

    /**
     * Only updateUserPlanSuccess and the callbacks after it drive the join; these two callbacks
     * and the analytics ones are left empty.
     */
    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean chooseProgramBean, String message) {
    }

    @Override
    public void updateUserPlanError(String error) {
    }

    /**
     * Second step: the button is marked as joined and challengeId becomes the active plan key
     * before the workout plan is fetched, so workoutPlanSuccess reads state that has already been
     * updated.
     */
    @Override
    public void updateUserPlanSuccess() {
        okBtn.setText("Joined");
        Utility.writeActivePlanKey(challengeId, context);
        WorkoutPlanPresenter workoutPlanPresenter = new WorkoutPlanPresenter();
        workoutPlanPresenter.getWorkoutPlan(this, this);
    }

    @Override
    public void workoutPlanSuccess() {
        // The "challenge" flag saveUserPlan has just written decides between joining and going
        // straight home; joining sets "challenge_join".
        if (PreferenceConnector.readBoolean("challenge", false, context)) {
            // Third step: the challenge is joined with the bean parsed from challenge_info, and
            // the result arrives in OnJoinChallengeSuccess or OnJoinChallengeFailure.
            if (mConnectionCheck.isNetworkConnected()) {
                CompleteWorkoutPlanPresenter completeWorkoutPlanPresenter = new CompleteWorkoutPlanPresenter();
                completeWorkoutPlanPresenter.joinChallenge(this, chooseProgramBean, this);
            } else {
                if (alertDialog != null)
                    alertDialog.dismiss();
                AppConstants.showSnakBar(gifIv, this, getResources().getString(R.string.noInternet), Color.RED);
            }
        } else {
            // Goes home without the "invite" extra and clears this task's activities.
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finishAffinity();
        }
    }

    @Override
    public void workoutPlanError(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * Final step of the chain: the dialog is dismissed and home opens with "invite" set to "true",
     * the same as the share button.
     */
    @Override
    public void OnJoinChallengeSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("invite", "true");
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void OnJoinChallengeFailure(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void onAnalyticsSuccess() {

    }

    @Override
    public void onAnalyticsFailure(String message) {

    }
}
