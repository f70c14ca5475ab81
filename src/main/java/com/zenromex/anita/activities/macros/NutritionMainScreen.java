package com.zenromex.anita.activities.macros;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenromex.anita.R;
import com.zenromex.anita.fragments.macros.FragmentFour;
import com.zenromex.anita.fragments.macros.FragmentThree;
import com.zenromex.anita.fragments.macros.FragmentTwo;
import com.zenromex.anita.fragments.macros.FrgamentOne;

import java.util.HashMap;
import java.util.Map;

/**
 * The macro calculator: BMR, activity (TDEE), goal and macros steps, one under the other. Each step
 * hands its value on through the map it sets here, which the next steps read.
 */
public class NutritionMainScreen extends AppCompatActivity {

    public static final String TAG = NutritionMainScreen.class.getSimpleName();
    private HashMap<String, Double> previousFragValue;
    private boolean isRevisedTDEE = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_main_screen);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.macro_step_bmr, FrgamentOne.newInstance(0), FrgamentOne.TAG)
                    .add(R.id.macro_step_tdee, FragmentTwo.newInstance(), FragmentTwo.TAG)
                    .add(R.id.macro_step_goal, new FragmentThree(), FragmentThree.TAG)
                    .add(R.id.macro_step_macros, FragmentFour.newInstance(), FragmentFour.TAG)
                    .commit();
        }
    }

    public HashMap<String, Double> getPreviousFragValue() {
        return previousFragValue;
    }

    /**
     * Replaces the values handed on with a copy of these.
     */
    public void setPreviousFragValue(Map<String, Double> previousFragValue) {
        this.previousFragValue = new HashMap<>(previousFragValue);
    }

    /**
     * Marks that the goal step has set the daily calories.
     */
    public void setRevisedTDEEE(boolean isRevisedTDEE) {
        this.isRevisedTDEE = isRevisedTDEE;
    }
}
