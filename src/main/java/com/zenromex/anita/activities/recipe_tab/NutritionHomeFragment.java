/*
 * Hosts the meal tabs of the nutrition screen, a ViewPager with a PagerSlidingTabStrip titled
 * Breakfast, Lunch, Dinner and Extras. Once the host activity exists, a setup chain finds the
 * views and starts a NutritionHomePresenter fetch behind a progress dialog. The presenter answers
 * through onNutritionSuccess or onNutritionError, and only success builds the pager adapter from
 * the list held by BodyByAnita. The fragment hands itself to the pager adapter as the
 * NutritionHomeInteractor, so meal taps come back to onNutritionClicked and open
 * RecipeItemDetailActivity, while page changes are forwarded to the host activity.
 */
package com.zenromex.anita.activities.recipe_tab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.recipe.RecipeItemDetailActivity;
import com.zenromex.anita.activities.recipe_tab.adapter.NutritionHomeInteractor;
import com.zenromex.anita.activities.recipe_tab.adapter.NutritionHomePagerAdapter;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.nutrition_model.NutritionMealBean;

public class NutritionHomeFragment extends Fragment implements DefaultImpFragment, NutritionHomeInteractor
        , View.OnClickListener, ViewPager.OnPageChangeListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private View root;
    private ViewPager nutritionViewPager;
    private PagerSlidingTabStrip tabStrip;
    private NutritionHomePagerAdapter nutritionHomePagerAdapter;
    private AlertDialog alertDialog;
    /**
     * This order sets the page titles given to the pager adapter, and onPageSelected relies on
     * indexes 0 to 3 meaning the same meals.
     */
    private String[] tabStripTitle = new String[]{"Breakfast", "Lunch", "Dinner", "Extras"};
    @Nullable
    private OnNutritionFragmentInteractionListener mListener;
    private BodyByAnita applicationHandler;
    ProgressDialogHelper progressDialog;

    public NutritionHomeFragment() {

    }


    /**
     * Both strings go into the argument bundle so they survive recreation; onCreate reads them
     * back, and param2 later becomes the detail screen's header label.
     */
    public static NutritionHomeFragment newInstance(String param1, String param2) {
        NutritionHomeFragment fragment = new NutritionHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_nutrition_home, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Setup runs here rather than in onCreateView because findViews reads getView(), which is
        // only set after onCreateView returns; the steps keep this order since setListeners needs
        // the found views before the fetch begins.
        super.onActivityCreated(savedInstanceState);

        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onNutritionFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnNutritionFragmentInteractionListener) {
            mListener = (OnNutritionFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void init() {
        // The cast assumes the application object is a BodyByAnita; any other application class
        // makes it throw ClassCastException.
        applicationHandler = (BodyByAnita) getActivity().getApplicationContext();
    }

    @Override
    public void findViews(View root) {
        nutritionViewPager = (ViewPager) getView().findViewById(R.id.nutrition_viewpager);
        tabStrip = (PagerSlidingTabStrip) getView().findViewById(R.id.nutrition_tab_strip);
    }

    @Override
    public void setListeners() {
        root.setOnClickListener(this);
        nutritionViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void setOperations() {

        getNutritionData();
    }


    /**
     * Runs only after a successful fetch, and the adapter reads BodyByAnita's static nutrition
     * list, so that list must already be filled when this is called.
     */
    public void setNutritionPagerAdapter() {

        nutritionHomePagerAdapter = new NutritionHomePagerAdapter(getActivity(), tabStripTitle,
                BodyByAnita.getNutritionArraylist(), this);

        nutritionViewPager.setAdapter(nutritionHomePagerAdapter);
        // The strip is bound after the adapter is set because setViewPager builds its tabs from
        // the pager's adapter and titles.
        tabStrip.setViewPager(nutritionViewPager);
    }

    @Override
    public void onNutritionSuccess() {
        // The null check covers the case where no dialog was created, since getNutritionData only
        // shows one when the network check passes.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        setNutritionPagerAdapter();
    }

    @Override
    public void onNutritionError(String message) {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        // The message appears as a red snackbar on the root view; no pager adapter is built, so
        // the tabs stay empty.
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    @Override
    public void onNutritionClicked(NutritionMealBean bean) {
        // The chosen meal travels as a Serializable extra under extra_meal_data, with mParam2 as
        // the header label, which is null when the fragment was made without arguments.
        Intent intent = new Intent(getActivity(), RecipeItemDetailActivity.class);

        Bundle bundle = new Bundle();

        bundle.putSerializable("extra_meal_data", bean);
        bundle.putString("extra_header_label", mParam2);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

    }

    public interface OnNutritionFragmentInteractionListener {
        void onNutritionFragmentInteraction(Uri uri);
        void onNutritonHomeFragmentSearchVisibility(int position);
        void onNutritonHomeFragmentPageSelected(int position);
    }

    public void getNutritionData() {
        // Without a network no request starts and no dialog appears, so neither callback runs and
        // the pager stays without an adapter.
        if (AppConstants.isNetworkAvailable(getActivity())) {
            progressDialog = new ProgressDialogHelper(getActivity(), "Getting Nutrition").show();
            // The presenter receives this fragment as its callback target, which is how
            // onNutritionSuccess and onNutritionError get called.
            new NutritionHomePresenter(getActivity(), this).getNutritionData();
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.no_internet), Color.RED);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page index goes to the host first; then the tab is reported to AppMethods.Recipies
        // by the strip's current position, where 0 sends Breakfast, 1 Lunch, 2 Dinner and 3
        // Snacks, and any other index sends nothing.
        mListener.onNutritonHomeFragmentPageSelected(position);
        AppConstants.showLog("nutritonhomefragment", "pagerselected"+position);
        if (tabStrip.getCurrentPosition() == 0) {
            Log.e("POSSSSTST", "" + tabStrip.getCurrentPosition());
            AppMethods.Recipies("Y","Breakfast");
        } else if (tabStrip.getCurrentPosition() == 1) {
            AppMethods.Recipies("Y","Lunch");
            Log.e("POSSSSTST", "" + tabStrip.getCurrentPosition());
        } else if (tabStrip.getCurrentPosition() == 2) {
            AppMethods.Recipies("Y","Dinner");
            Log.e("POSSSSTST", "" + tabStrip.getCurrentPosition());

        } else if (tabStrip.getCurrentPosition() == 3) {
            AppMethods.Recipies("Y","Snacks");
            Log.e("POSSSSTST", "" + tabStrip.getCurrentPosition());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
