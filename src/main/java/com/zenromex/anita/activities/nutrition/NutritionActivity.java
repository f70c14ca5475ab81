/*
 * Hosts the nutrition screens full-screen and hands its fragment container and support fragment
 * manager to the shared FragmentHelper singleton, which swaps fragments there. Back presses pop
 * that helper's back stack one entry at a time; once it is empty, the activity opens
 * NutritionandMacrosActivity and finishes itself.
 */
package com.zenromex.anita.activities.nutrition;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.zenromex.anita.R;
import com.zenromex.anita.activities.NutritionandMacrosActivity;
import com.zenromex.anita.apphelper.FragmentHelper;

public class NutritionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nutrition);
        overridePendingTransition(R.anim.enter_from_right_long_anim, R.anim.exit_to_left_long_duration);

        // Must follow setContentView so the container exists in the inflated layout; onBackPressed
        // reads the manager back from the helper, so it relies on the helper still holding this
        // activity's manager.
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.nutrition_fragment_container, getSupportFragmentManager());

    }

    @Override
    public void onBackPressed() {
        if (FragmentHelper.getInstance().getFragmentManager().getBackStackEntryCount() > 0) {
            getCurrentFragment();
            FragmentHelper.getInstance().getFragmentManager().popBackStack();
        } else {
            // With no fragments left to pop, back goes explicitly to the macros screen, and
            // finish() keeps this activity from staying beneath it.
            startActivity(new Intent(this, NutritionandMacrosActivity.class));
            finish();
        }
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
