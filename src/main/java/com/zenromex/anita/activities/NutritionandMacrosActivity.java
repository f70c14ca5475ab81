/*
 * Shows the nutrition menu. After going fullscreen, it binds its views, titles the screen and
 * fills a vertical list from a typed array of menu entries. Tapping an entry passes its position
 * to nextScreen, which opens one of three activities or a web view. Both back controls and the
 * system back button go to HomeActivity and close this screen.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.activities.nutrition.NutritionActivity;
import com.zenromex.anita.activities.recipe.RecipesActivity;
import com.zenromex.anita.activities.recipe_tab.RecipesTabActivity;
import com.zenromex.anita.adapters.nutrition.NutritionMacroAdapter;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.interfaces.OnItemClickListener;

public class NutritionandMacrosActivity extends AppCompatActivity {

    public static final String TAG = "NutritionandMacrosActivity";
    @BindView(R.id.btn_back)
    protected ImageView btn_back;
    @BindView(R.id.txt_title)
    protected TextView txt_title;
    @BindView(R.id.rv_macro_nuti)
    protected RecyclerView mRecyclerView;
    @BindArray(R.array.macro_nuti_arr)
    protected TypedArray mMacroNutiArray;
    private NutritionMacroAdapter mNutritionMacroAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView. Binding must follow setContentView
        // because it looks views up in the inflated layout, and init comes last because it uses
        // the bound views.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nutritionand_macros);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        txt_title.setText(R.string.nutrition);
        setupRecycleView();
    }

    private void setupRecycleView() {
        // Each item takes a third of the window height, less a fixed margin
        int subRectHeight = 90;
        // This uses integer division: a 1920-pixel window gives 1920 / 3 = 640, and 640 - 90 = 550
        // per item. Windows shorter than 270 pixels give a height of zero or less.
        final int height = (Utility.getHeightOfWindow(getWindowManager(), getApplicationContext()) / 3) - subRectHeight;
        mNutritionMacroAdapter = new NutritionMacroAdapter(this, mMacroNutiArray, height, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
              nextScreen(position);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mNutritionMacroAdapter);
    }

    /**
     * Positions match the menu rows in order, and any position outside 0 to 3 starts nothing.
     */
    private void nextScreen(int pos) {
      switch (pos) {
          case 0:
              startActivity(new Intent(this, NutritionActivity.class));
              break;
          case 1:
              startActivity(new Intent(this, RecipesTabActivity.class));
              break;
          case 2:
              startActivity(new Intent(this, RecipesActivity.class));
              break;
          case 3:
              Utility.openWebView(this, 9);
      }
    }

    /**
     * Both the back icon and the layout around it trigger this handler.
     */
    @OnClick({R.id.ll_back, R.id.btn_back})
    void onBackBTnClicked() {
        callHomeActivity();
    }

    @Override
    public void onBackPressed() {
        // HomeActivity is started and this activity is finished before the default back handling
        // runs.
        callHomeActivity();
        super.onBackPressed();
    }

    private void callHomeActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
