/*
 * Lets the user pick weight loss, maintenance or gain, and scales the TDEE that FragmentTwo left
 * in NutritionMainScreen's map by 0.8, 1.0 or 1.2. It shows the result, highlights the chosen
 * option, saves the rounded value as "total_daiy_cal" and marks the activity's revised-TDEE flag.
 * It then posts CalCulateProteinFatCarbs so that FragmentFour recomputes its macros from that
 * saved value. ButterKnife, through FragmentThree_ViewBinding, fills the annotated fields and
 * routes the three option clicks to the cal methods.
 */
package com.zenromex.anita.fragments.macros;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.zenromex.anita.customviews.TextViewRalewaySemiBold;
import com.zenromex.anita.events.CalCulateProteinFatCarbs;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FragmentThree extends Fragment {
    public static final String TAG = FragmentThree.class.getSimpleName();

    @BindView(R.id.rl_inner_drop)
    RelativeLayout rl_inner_drop;

    @BindView(R.id.gender_txt)
    TextViewOswaldRegular gender_txt;

    @BindView(R.id.iv_down_arrow)
    ImageView iv_down_arrow;

    @BindView(R.id.weight_loss)
    TextViewRalewaySemiBold weight_loss;

    @BindView(R.id.maintain_tone)
    TextViewRalewaySemiBold maintain_tone;

    @BindView(R.id.weight_gain)
    TextViewRalewaySemiBold weight_gain;

    @BindView(R.id.options_ll)
    LinearLayout options_ll;

    @BindView(R.id.tv_frag_third_calculate_bmr)
    TextViewOswaldRegular tv_frag_third_calculate_bmr;

    /**
     * Option codes passed from the click methods to calculateRevisedTDEE.
     */
    private static final int WEIGHT_LOSS = 0, WEIGHT_MAINTAIN = 1, WEIGHT_GAIN = 2;

    /**
     * maTotalTdee keeps its previous value when the activity's map is empty; mRevisedTdee holds
     * the last scaled result.
     */
    private double maTotalTdee = 0, mRevisedTdee = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adapter_nutrition_third_view, container, false);
        ButterKnife.bind(this, view);
        rl_inner_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the options layout's own visibility as the open state, so it stays in step
                // with calculateRevisedTDEE hiding the options.
                if (options_ll.getVisibility() == View.GONE) {
                    options_ll.setVisibility(View.VISIBLE);
                    iv_down_arrow.setRotation(180);
                } else {
                    options_ll.setVisibility(View.GONE);
                    iv_down_arrow.setRotation(0);
                }
            }
        });

        return view;
    }

    /**
     * Each option click funnels into calculateRevisedTDEE with its own code.
     */
    @OnClick(R.id.weight_loss)
    protected void calWeightLoss() {
        calculateRevisedTDEE(WEIGHT_LOSS);
    }

    @OnClick(R.id.maintain_tone)
    protected void calWeightMaintain() {
        calculateRevisedTDEE(WEIGHT_MAINTAIN);
    }

    @OnClick(R.id.weight_gain)
    protected void calWeightGain() {
        calculateRevisedTDEE(WEIGHT_GAIN);
    }

    /**
     * Example: a "fragmentTwo" value of 2500 gives 2000 for loss, 2500 for maintain and 3000 for
     * gain. When the activity returns a null map, only the drop-down closes: nothing is shown,
     * saved or posted.
     */
    private void calculateRevisedTDEE(int type) {
        options_ll.setVisibility(View.GONE);
        iv_down_arrow.setRotation(0);
        HashMap<String, Double> map = new HashMap<>();
        map = ((NutritionMainScreen) getActivity()).getPreviousFragValue();
        if (map != null) {
            if (map.size() > 0) {
                // A non-empty map must hold "fragmentTwo", since unboxing a missing entry throws.
                maTotalTdee = map.get("fragmentTwo");
            }
            if (type == WEIGHT_LOSS) {
                mRevisedTdee = maTotalTdee - (maTotalTdee * 0.2);
                weight_loss.setBackground(getResources().getDrawable(R.color.app_theme));
                weight_gain.setBackground(getResources().getDrawable(R.color.colorTransparent));
                maintain_tone.setBackground(getResources().getDrawable(R.color.colorTransparent));
            } else if (type == WEIGHT_MAINTAIN) {
                mRevisedTdee = maTotalTdee;
                maintain_tone.setBackground(getResources().getDrawable(R.color.app_theme));
                weight_gain.setBackground(getResources().getDrawable(R.color.colorTransparent));
                weight_loss.setBackground(getResources().getDrawable(R.color.colorTransparent));
            } else if (type == WEIGHT_GAIN) {
                mRevisedTdee = maTotalTdee + (maTotalTdee * 0.2);
                weight_gain.setBackground(getResources().getDrawable(R.color.app_theme));
                maintain_tone.setBackground(getResources().getDrawable(R.color.colorTransparent));
                weight_loss.setBackground(getResources().getDrawable(R.color.colorTransparent));
            }

            // gender_txt shows the raw double, such as "2000.0", while the other label shows the
            // rounded "2000".
            gender_txt.setText(String.valueOf(mRevisedTdee));
            tv_frag_third_calculate_bmr.setText(String.valueOf(Math.round(mRevisedTdee)));
            // Saved as a rounded whole number so that FragmentFour can read it back with parseInt.
            PreferenceConnector.writeString("total_daiy_cal", String.valueOf(Math.round(mRevisedTdee)), getActivity());
            ((NutritionMainScreen) getActivity()).setRevisedTDEEE(true);
            // Posting only after the preference is written matters, because FragmentFour reads
            // "total_daiy_cal" from preferences when it handles the event.
            calcuteProteinFat();
        }
    }

    private void calcuteProteinFat() {
        // Only subscribers registered on the default bus at this moment receive the event;
        // FragmentFour is one while its view exists.
        EventBus.getDefault().post(new CalCulateProteinFatCarbs());
    }
}
