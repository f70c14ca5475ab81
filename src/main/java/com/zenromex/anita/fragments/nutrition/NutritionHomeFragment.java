/*
 * Shows the user's nutrition plans in a RecyclerView and opens the plan, week or day screens from
 * it. The adapter is built empty in onViewCreated; onActivityCreated then asks a new
 * NutritionHomeFragmentPresenter for the plans, and onNutritionPlansReceivedSuccessful stores the
 * lists and JSON and passes them to the adapter. Adapter button callbacks open a summary or week
 * fragment, while the plan-start callbacks may show a confirmation dialog, update the server, or
 * prepare a day through the presenter. When a day is ready, onDataPrepared opens the day fragment.
 * The stored JSON and the selected plan id carry state between these callbacks.
 */
package com.zenromex.anita.fragments.nutrition;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.adapters.nutrition.MyNutritionPlanAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.MessageHelper;
import com.zenromex.anita.interfaces.nutrition.ChangeNutritionPlanDialog;
import com.zenromex.anita.interfaces.nutrition.ChangeNutritionPlanInteractor;
import com.zenromex.anita.interfaces.nutrition.NutritionHomeFragmentInteractor;
import com.zenromex.anita.interfaces.nutrition.NutritionPlanStartedFirstTimeDialog;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.recipe_model.RecipesModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NutritionHomeFragment extends Fragment
        implements NutritionHomeFragmentInteractor, ChangeNutritionPlanInteractor {

    public static final String TAG = NutritionHomeFragment.class.getSimpleName();

    @BindView(R.id.rotating_loader)
    protected RotateLoading webpageLoader;
    private NutritionHomeFragmentPresenter mPresenter;
    private MyNutritionPlanAdapter mAdapter;
    private View root;

    /**
     * These start empty and are replaced by the lists from onNutritionPlansReceivedSuccessful, so
     * the adapter's constructor receives these initial empty instances.
     */
    private ArrayList<String> nutrtionPlanIDList = new ArrayList<String>();
    private ArrayList<String> nutrtionPlanLabelList = new ArrayList<String>();
    private ArrayList<String> nutritionCalorieList = new ArrayList<String>();
    private String jsonResponse;
    private String firstWeekID;
    /**
     * Indexed by the same row position as the plan lists; startPlanBtnCAllBack reads the week id
     * from it at the tapped position.
     */
    private List<RecipesModel> mNutritionWeeks = new ArrayList<>();
    /**
     * Holds the plan id from onDifferentPlanStarted or onPlanStartedForTheFirstTime until
     * onConfirmPlanChangeSelected uses it after the dialog is confirmed.
     */
    private String differentPlanSelectedID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_nutrition_home, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycleView();

    }

    private void setupRecycleView() {
        // Runs from onViewCreated, before any plans arrive, so jsonResponse and firstWeekID are
        // still null here; real data reaches the adapter later through updateLists.
        mAdapter = new MyNutritionPlanAdapter(getActivity(), nutrtionPlanIDList, nutrtionPlanLabelList, nutritionCalorieList,
                jsonResponse, firstWeekID, new MyNutritionPlanAdapter.BtnCallBack() {
            @Override
            public void overviewcallBack(ArrayList<String> lst, int pos, String json) {
                Bundle args = new Bundle();
                // The plan id comes from the list the adapter passes in, taken at the tapped row
                // position.
                args.putString("plan_id", lst.get(pos));
                args.putString("json", json);

                NutritionPlanSummaryFragment mNutritionPlanSummaryFragment = new NutritionPlanSummaryFragment();
                mNutritionPlanSummaryFragment.setArguments(args);
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(getActivity(), mNutritionPlanSummaryFragment, "overview");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void startPlanBtnCAllBack(ArrayList<String> lst, int pos, ArrayList<String> phaselist, String json1) {
                try {
                    String json = "";
                    // The json1 argument is not used; the week screen receives the full response
                    // stored by onNutritionPlansReceivedSuccessful.
                    json = jsonResponse;

                    Bundle args = new Bundle();
                    args.putString("json", json);
                    args.putString("plan_id", lst.get(pos));
                    args.putString("plan_name", nutrtionPlanLabelList.get(pos));
                    args.putString("whichButton", "btnStart");
                    // A plan started from this button always opens at its first week.
                    args.putString("week_count", "Week 1");

                    AppLogger.Logger.verbose(TAG, "plan id:" + nutrtionPlanIDList.get(pos));
                    // If mNutritionWeeks has fewer entries than the plan lists, this throws, and
                    // the catch below only prints the stack trace, so no screen opens.
                    args.putString("week_id", mNutritionWeeks.get(pos).getRecipeWeekId());

                    NutritionPlanWeekFragment mFragment = new NutritionPlanWeekFragment();
                    mFragment.setArguments(args);
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(getActivity(), mFragment, "planweek");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView mRecyclerView = (RecyclerView) root.findViewById(R.id.rv_nutrition_plans);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateView();
    }

    @OnClick(R.id.back_btn)
    protected void onBackClk() {

        // The button stays disabled for 2000 ms so repeated taps cannot trigger several back
        // presses while the fragment is leaving.
        root.findViewById(R.id.back_btn).setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The view may be gone once the fragment has been popped, so failures here are
                    // only logged.
                    root.findViewById(R.id.back_btn).setEnabled(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);

        // The back press happens immediately; only the re-enable waits for the delay.
        getActivity().onBackPressed();
    }

    private void updateView() {
        webpageLoader.start();
        // A new presenter is created on each call. The other callbacks use mPresenter, so they
        // depend on this having run first.
        mPresenter = new NutritionHomeFragmentPresenter();
        mPresenter.getNutritionPlan(this, false);
    }

    @Override
    public void onNutritionPlansReceivedSuccessful(ArrayList<String> mPLanID,
                                                   ArrayList<String> mPLanName,
                                                   ArrayList<String> calorieName,
                                                   String json, String weekId, ArrayList<String> planId, List<RecipesModel> recipeWeeksName) {

        // The fields now point to the new lists, which later callbacks read by row position.
        this.nutrtionPlanIDList = mPLanID;
        this.nutrtionPlanLabelList = mPLanName;
        this.nutritionCalorieList = calorieName;
        this.jsonResponse = json;
        this.firstWeekID = weekId;
        this.mNutritionWeeks = recipeWeeksName;

        if (webpageLoader != null) {
            webpageLoader.stop();
        }
        // The calorie list is stored in the field but is not passed to the adapter here.
        mAdapter.updateLists(mPLanID, mPLanName, jsonResponse);
    }

    @Override
    public void onNutritionPlanReceivedFailed(String message) {
        MessageHelper.show(root, getActivity(), message);

        if (webpageLoader != null) {
            webpageLoader.stop();
        }
    }

    @Override
    public void onNutritionPlanUpdatedToServer(String planId) {
        // After a successful server update, the plan always opens at day 1.
        getDayDetails(planId, 1);
    }

    @Override
    public void onNutritionPlanFailedToUpdateOnServer(String message) {
        MessageHelper.show(root, getActivity(), message);
    }

    @Override
    public void onDifferentPlanStarted(String planId) {

        this.differentPlanSelectedID = planId;

        ChangeNutritionPlanDialog mChangeNutritionPlanDialog = new ChangeNutritionPlanDialog(getActivity(), this);
        mChangeNutritionPlanDialog.show();
    }

    @Override
    public void onSamePlanStarted(String planId, long day, boolean isNewPlanStated) {

        // If isNewPlanStated is false, the status is updated on the server first, and a success
        // reported through onNutritionPlanUpdatedToServer loads day 1. If it is true, the
        // requested day is loaded directly.
        if (!isNewPlanStated) {

            mPresenter.updateNutritionStatusOnServer(planId, getActivity(), this, getActivity());

            return;
        }

        getDayDetails(planId, day);
    }

    @Override
    public void onPlanStartedForTheFirstTime(String planId) {
        this.differentPlanSelectedID = planId;
        NutritionPlanStartedFirstTimeDialog mFirstTimeDialog = new NutritionPlanStartedFirstTimeDialog(getActivity(), this);
        mFirstTimeDialog.show();
    }

    private void getDayDetails(String planId, long day) {

        // Guards against a null bound loader, so start() below does not throw.
        if (webpageLoader == null) {
            webpageLoader = new RotateLoading(getActivity());
        }

        webpageLoader.start();

        // Day details are built from jsonResponse, so this relies on the plan list having been
        // received first.
        mPresenter.prepareData(planId, day, jsonResponse, this);
    }

    @Override
    public void onDataPrepared(NutritionDayDetailsBean data) {
        webpageLoader.stop();
        // The day id and header are read from the prepared bean and passed with the whole bean to
        // the day screen.
        moveToNext(data.getDayID(), data.getDayHeader(), data);
    }

    public void moveToNext(String day_id, String day_label, NutritionDayDetailsBean data) {
        NutritionPlanDayFragment mNutritionPlanDayFragment = new NutritionPlanDayFragment();
        Bundle args = new Bundle();

        // Bundling Data
        args.putString("day_id", day_id);
        args.putString("day_label", day_label);
        // The whole bean travels as a Serializable, so the day fragment gets the prepared data
        // without fetching it again.
        args.putSerializable("day_details", data);

        mNutritionPlanDayFragment.setArguments(args);
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(getActivity(), mNutritionPlanDayFragment, "jhj");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmPlanChangeSelected() {

        // The adapter marks the chosen plan active with the current date's string form and redraws
        // before the server is told. A later successful update then goes through
        // onNutritionPlanUpdatedToServer.
        mAdapter.updateActiveNutritionPlan(differentPlanSelectedID, new Date().toString());
        mAdapter.notifyDataSetChanged();

        mPresenter.updateNutritionStatusOnServer(differentPlanSelectedID, getActivity(), this, getActivity());
    }

    @Override
    public void onCurrentNutritionPlanReceived(String planId, String activatedString) {

    }

    @Override
    public void onNoCurrentNutrtionPlanFound() {

    }

}
