/*
 * Turns a stored BMR into a TDEE from the activity level the user picks in a drop-down. Each of
 * the four choices reads "bmr" from preferences, multiplies it by 1.2, 1.375, 1.55 or 1.725, shows
 * the rounded result and highlights its option. The unrounded value goes into a new map under
 * "fragmentTwo", handed to NutritionMainScreen, where FragmentThree and FragmentFour read it.
 * ButterKnife binds the views and routes the four option clicks.
 */
package com.zenromex.anita.fragments.macros;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.activities.macros.NutritionMainScreen;
import com.zenromex.anita.customviews.TextViewOswaldRegular;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.HashMap;

public class FragmentTwo extends Fragment {

    public static final String TAG = FragmentTwo.class.getSimpleName();

    @BindView(R.id.rl_drop_down_view)
    RelativeLayout rl_drop_down_view;

    @BindView(R.id.iv_down_arrow)
    ImageView iv_down_arrow;

    @BindView(R.id.ll_drop_down_description)
    LinearLayout ll_drop_down_description;

    @BindView(R.id.nutrition_selection)
    TextViewOswaldRegular nutritionSelection;

    @BindView(R.id.tv_0)
    TextViewOswaldRegular tv0;

    @BindView(R.id.tv_6)
    TextViewOswaldRegular tv6;

    @BindView(R.id.tv_12)
    TextViewOswaldRegular tv12;

    @BindView(R.id.tv_35)
    TextViewOswaldRegular tv35;

    @BindView(R.id.tv_frag_two_calculate_bmr)
    TextViewOswaldRegular tv_frag_two_calculate_bmr;

    /**
     * Open state of the activity-level drop-down; the header click toggles it and calculateTDEE
     * resets it to false.
     */
    private Boolean viewOpen = false;
    /**
     * Multipliers per option: tv_0 uses 1.2, tv_12 uses 1.375, tv_35 uses 1.55 and tv_6 uses
     * 1.725.
     */
    private double valTv6 = 1.725, valTv0 = 1.2, valTv12 = 1.375, valTv35 = 1.55;
    private double tdeeTv;
    /**
     * Re-read from preferences by readBMR on every pick, so later changes to "bmr" are used.
     */
    private int bmr = 0;
    private double changeTdee;
    private double abc;

    public static FragmentTwo newInstance() {
        Bundle args = new Bundle();
        FragmentTwo fragment = new FragmentTwo();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adapter_nutrition_second_view, container, false);
        ButterKnife.bind(this, view);
        // The layout must give this label numeric starting text, since parseDouble throws
        // otherwise.
        changeTdee = Double.parseDouble(tv_frag_two_calculate_bmr.getText().toString());
        rl_drop_down_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewOpen) {
                    iv_down_arrow.setRotation(180);
                    viewOpen = true;
                    ll_drop_down_description.setVisibility(View.VISIBLE);
                } else {
                    iv_down_arrow.setRotation(0);
                    viewOpen = false;
                    ll_drop_down_description.setVisibility(View.GONE);
                }
            }
        });

        // Stores the label's starting text only; calculateTDEE does not rewrite "tdee".
        PreferenceConnector.writeString("tdee", tv_frag_two_calculate_bmr.getText().toString(), getActivity());


        return view;
    }

    /**
     * Each option view maps to one activity code, with tv_6 mapping to DAY_5_MORE.
     */
    @OnClick(R.id.tv_0)
    protected void calTDEE() {
        calculateTDEE(DAY_0);
    }

    @OnClick(R.id.tv_12)
    protected void cas12TDEE() {
        calculateTDEE(DAY_1_3);
    }

    @OnClick(R.id.tv_35)
    protected void cal35TDEE() {
        calculateTDEE(DAY_4_5);
    }

    @OnClick(R.id.tv_6)
    protected void cal6TDEE() {
        calculateTDEE(DAY_5_MORE);
    }

    private static final int DAY_0 = 0, DAY_1_3 = 1, DAY_4_5 = 2, DAY_5_MORE = 3;

    /**
     * Example: with "bmr" at 1600 and DAY_4_5, tdeeTv = 1600 * 1.55 = 2480.0, so the label shows
     * "2480" and the map holds 2480.0. A "bmr" of empty text gives 0.
     */
    private void calculateTDEE(int type) {
        nutritionSelection.setTextColor(getResources().getColor(R.color.white));
        // Must run before the switch so the multiplication uses the current stored BMR.
        readBMR();
        switch (type) {
            case DAY_0:
                nutritionSelection.setText("0 days per week");
                tdeeTv = bmr * valTv0;
                // Every case sets the chosen option's background to the theme colour and the other
                // three to transparent, so only one option appears selected.
                tv0.setBackground(getResources().getDrawable(R.color.app_theme));
                tv0.setTextColor(Color.WHITE);
                tv12.setTextColor(Color.WHITE);
                tv12.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv35.setTextColor(Color.WHITE);
                tv35.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv6.setTextColor(Color.WHITE);
                tv6.setBackground(getResources().getDrawable(R.color.colorTransparent));
                break;
            case DAY_1_3:
                nutritionSelection.setText("active 1-3 days/ week");
                tdeeTv = bmr * valTv12;
                tv0.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv0.setTextColor(Color.WHITE);
                tv12.setTextColor(Color.WHITE);
                tv12.setBackground(getResources().getDrawable(R.color.app_theme));
                tv35.setTextColor(Color.WHITE);
                tv35.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv6.setTextColor(Color.WHITE);
                tv6.setBackground(getResources().getDrawable(R.color.colorTransparent));
                break;
            case DAY_4_5:
                nutritionSelection.setText("train 4-5 days/ week");
                tdeeTv = bmr * valTv35;
                tv0.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv0.setTextColor(Color.WHITE);
                tv12.setTextColor(Color.WHITE);
                tv12.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv35.setTextColor(Color.WHITE);
                tv35.setBackground(getResources().getDrawable(R.color.app_theme));
                tv6.setTextColor(Color.WHITE);
                tv6.setBackground(getResources().getDrawable(R.color.colorTransparent));
                break;
            case DAY_5_MORE:
                nutritionSelection.setText("train 5+ times/ week");
                tdeeTv = bmr * valTv6;
                tv0.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv0.setTextColor(Color.WHITE);
                tv12.setTextColor(Color.WHITE);
                tv12.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv35.setTextColor(Color.WHITE);
                tv35.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv6.setTextColor(Color.WHITE);
                tv6.setBackground(getResources().getDrawable(R.color.app_theme));
                break;
        }
        tv_frag_two_calculate_bmr.setText(String.valueOf(Math.round(tdeeTv)));
        // A fresh map replaces whatever the activity held, so "fragmentTwo" is its only entry
        // after any pick.
        HashMap<String, Double> map = new HashMap<>();
        // Stored unrounded so FragmentThree scales and FragmentFour subtracts the exact value, not
        // the displayed one.
        map.put("fragmentTwo", tdeeTv);
        ((NutritionMainScreen) getActivity()).setPreviousFragValue(map);
        // Closes the drop-down after a pick, in step with the header toggle.
        viewOpen = false;
        iv_down_arrow.setRotation(0);
        ll_drop_down_description.setVisibility(View.GONE);
    }

    /**
     * The stored value must be whole-number text: a decimal such as "1600.5" makes parseInt throw
     * NumberFormatException, while empty text gives 0.
     */
    private void readBMR() {
        if (!TextUtils.isEmpty(PreferenceConnector.readString("bmr", "", getActivity()))) {
            bmr = Integer.parseInt(PreferenceConnector.readString("bmr", "", getActivity()));
        } else {
            bmr = 0;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
