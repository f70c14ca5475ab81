/*
 * Runs a full-screen intro carousel: a ViewPager fed by WelcomeScreenAdapter, a
 * CirclePageIndicator following it, and a text button labelled SKIP or DONE depending on the page.
 * onCreate binds the views, sets up the pager and indicator, registers the listeners, then stores
 * "intro_screen" as the screen name. Tapping the button opens HomeActivity.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;
import com.zenromex.anita.adapters.WelcomeScreenAdapter;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;
import com.zenromex.anita.preferences.PreferenceConnector;

public class IntroActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public static final String TAG = IntroActivity.class.getSimpleName();

    @BindView(R.id.view_pager)
    protected ViewPager mViewpager;

    @BindView(R.id.circlePageIndicator)
    protected CirclePageIndicator mIndicator;
    @BindView(R.id.button_skip_done)
    protected TextView buttonSkipDone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the full-screen window flag so the carousel is shown without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome_screen);

        ButterKnife.bind(this);

        initCircleIndicator();
        setListener();
        PreferenceConnector.writeString("screenName", "intro_screen", this);
    }

    public void initCircleIndicator() {
        WelcomeScreenAdapter welcomeScreenAdapter = new WelcomeScreenAdapter(getApplicationContext());

        mViewpager.setAdapter(welcomeScreenAdapter);
        // Starts the carousel on the first page, index 0.
        mViewpager.setCurrentItem(0);

        // The current page's dot and every dot's outline use the theme color; the other pages'
        // dots use the dull transparent color.
        mIndicator.setFillColor(getResources().getColor(R.color.app_theme));
        mIndicator.setPageColor(getResources().getColor(R.color.dull_transparent));
        mIndicator.setStrokeColor(getResources().getColor(R.color.app_theme));
        mIndicator.setRadius(10);
        mIndicator.setViewPager(mViewpager);

    }

    public void setListener() {
        // Page changes are subscribed through the indicator rather than directly on mViewpager.
        mIndicator.setOnPageChangeListener(this);
        buttonSkipDone.setOnClickListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only index 3, the fourth page, shows DONE; every other index shows SKIP, and the button
        // stays visible in both cases. Paging from 2 to 3 switches the label to DONE, and going
        // back to 2 restores SKIP.
        if (position == 3) {
            buttonSkipDone.setText("DONE");
            buttonSkipDone.setVisibility(View.VISIBLE);
        } else {
            buttonSkipDone.setText("SKIP");
            buttonSkipDone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_skip_done:
                // Starts HomeActivity without finishing this one, so pressing back in HomeActivity
                // returns to the intro.
                startActivity(new Intent(this, HomeActivity.class));
                break;

        }

    }
}
