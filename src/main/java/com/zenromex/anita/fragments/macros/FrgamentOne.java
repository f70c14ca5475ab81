/*
 * Collects weight, height in feet plus inches, age and a gender choice, then computes a basal
 * metabolic rate. The rate is shown on screen, saved to preferences and passed to the host
 * NutritionMainScreen. The layout is inflated and bound in onCreateView; after that, the gender
 * dropdown handlers fill gender_txt and calBMR reads all the inputs. The result lives in the
 * static calWHA, so every instance shares it: newInstance overwrites it and isBmrCaluculate reads
 * it.
 */
package com.zenromex.anita.fragments.macros;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.activities.macros.NutritionMainScreen;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.customviews.TextViewOswaldRegular;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.HashMap;
import java.util.Map;

public class FrgamentOne extends Fragment {
    public static final String TAG = "FrgamentOne";
    @BindView(R.id.et_frag_one_weight)
    protected EditText etFragOneWeight;
    @BindView(R.id.et_frag_one_height)
    protected EditText etFragOneHeight;
    @BindView(R.id.et_frag_one_age)
    protected EditText etFragOneAge;
    @BindView(R.id.tv_total_height)
    protected TextView mTvHeight;
    @BindView(R.id.tv_height_inches)
    protected TextView mTvHeightInches;
    @BindView(R.id.gender_txt)
    protected TextView gender_txt;
    @BindView(R.id.gender_ll)
    protected LinearLayout gender_ll;
    @BindView(R.id.tv_calculate_bmr)
    protected TextViewOswaldRegular tvFragOneBmrValue;
    @BindView(R.id.rl_cal_bmr)
    protected RelativeLayout rlCalBmr;
    private int calHeight = 0;
    private double calWeight;

    /**
     * Static, so the value is seen by every instance and outlives any single fragment; both
     * newInstance and calBMR write it.
     */
    public static double calWHA;

    /**
     * Multiplier applied to age in years in calBMR.
     */
    private double calBmrAge = 5;
    private double calBmrHeight = 6.25;
    private double calBmrWeight = 10;

    private int mHeightFeet = 0, mHeightInches = 0;

    private double calAge;

    private double heightCal = 2.54;

    Double staticVal = 655.0;

    /**
     * The given value goes into the static calWHA, not into the arguments Bundle, which stays
     * empty.
     */
    public static FrgamentOne newInstance(double mcal) {
        calWHA = mcal;
        Bundle args = new Bundle();
        FrgamentOne fragment = new FrgamentOne();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.adapter_nutrition_first_view, container, false);
        // Binding here fills every @BindView field and wires the @OnClick methods; those fields
        // are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.btn_frag_one_cal_bmr)
    protected void calBMR() {
        Utility.hideSoftKeyboard(getActivity());
        // Gender, weight, feet and age must all be non-empty; inches may be blank. A field holding
        // only spaces passes this check and then fails to parse.
        if (!TextUtils.isEmpty(gender_txt.getText().toString()) && !TextUtils.isEmpty(etFragOneWeight.getText().toString()) && !TextUtils.isEmpty(etFragOneHeight.getText().toString()) && !TextUtils.isEmpty(etFragOneAge.getText().toString())) {
            rlCalBmr.setVisibility(View.VISIBLE);
            // parseInt throws NumberFormatException for text that is not a whole number, such as a
            // decimal height.
            mHeightFeet = Integer.parseInt(etFragOneHeight.getText().toString());
            // An empty inches field counts as 0.
            mHeightInches = 0;
            if (!mTvHeightInches.getText().toString().isEmpty())
                mHeightInches = Integer.parseInt(mTvHeightInches.getText().toString());
            calAge = Double.parseDouble(etFragOneAge.getText().toString());
            calWeight = Double.parseDouble(etFragOneWeight.getText().toString());
            // Converts to total inches: 5 feet 6 inches gives 5 * 12 + 6 = 66.
            calHeight = (mHeightFeet * 12) + mHeightInches;
            // BMR from weight (lbs), height (inches) and age (years):
            // 4.54 * weight + 15.875 * height - 5 * age, then +5 for men and -161 otherwise
            PreferenceConnector.writeString("user_weight", String.valueOf(calWeight), getActivity());
            // Example for 150 lbs, 66 inches and age 30: 681 + 1047.75 - 150 = 1578.75. The male
            // branch gives 1583.75, shown as 1584; the other branch gives 1417.75, shown as 1418.
            if (gender_txt.getText().equals("MALE")) {
                calWHA = ((calWeight * 4.54) + (calHeight * 15.875)) - (calAge * calBmrAge) + 5;
            } else {
                calWHA = ((calWeight * 4.54) + (calHeight * 15.875)) - (calAge * calBmrAge) - 161;
            }
            tvFragOneBmrValue.setText(String.valueOf(Math.round(calWHA)));
            // Math.round yields a whole number, so the stored preference string has no decimal
            // part, while the map below carries the unrounded value.
            PreferenceConnector.writeString("bmr", String.valueOf(Math.round(calWHA)), getActivity());
            Map<String, Double> previousFragValue = new HashMap<>();
            // The cast that follows requires the host activity to be NutritionMainScreen; any
            // other host makes it throw ClassCastException.
            previousFragValue.put("fragmentOne", calWHA);
            ((NutritionMainScreen) getActivity()).setPreviousFragValue(previousFragValue);
        } else {
            Toast.makeText(getContext(), "Enter valid field !", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isBmrCaluculate() {
        // True whenever the static value is non-zero, which includes a non-zero value passed to
        // newInstance before any calculation here.
        return calWHA != 0;
    }

    @OnClick(R.id.rl_inner_drop)
    protected void selectGender() {
        Utility.hideSoftKeyboard(getActivity());
        // Any state other than GONE, including INVISIBLE, hides the list, so each tap toggles it.
        if (gender_ll.getVisibility() == View.GONE) {
            gender_ll.setVisibility(View.VISIBLE);
        } else {
            gender_ll.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.male)
    protected void onMaleSelected() {
        // calBMR compares the text set here to choose the formula that adds 5.
        gender_txt.setText("MALE");
        gender_ll.setVisibility(View.GONE);
    }

    @OnClick(R.id.female)
    protected void onFemaleSelcted() {
        gender_txt.setText("FEMALE");
        gender_ll.setVisibility(View.GONE);
    }
}
