/*
 * Shows a before and after photo comparison, with a pager built by FilterScreenAdapter from the
 * weights, dates and weeks, and can return a picture of the comparison to the caller. Image URLs
 * and the text values arrive as intent extras. onCreate reads them, finds the views and builds the
 * adapter, sets listeners, then loads the images; this order matters because each step uses fields
 * set by the one before. Pressing done captures the comparison layout as a bitmap, saves it and
 * finishes with an OK result, asking first for camera and storage permissions when any is missing.
 * Close finishes with a cancelled result.
 */
package com.zenromex.anita.new_features.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;
import com.zenromex.anita.new_features.view.adapter.FilterScreenAdapter;

public class FilterScreenActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RelativeLayout mRelView;
    Button buttonSkipDone;
    ImageView closeView;
    ViewPager mViewpager;
    CirclePageIndicator mIndicator;
    String mParam2;
    ImageView before_iv,after_iv;
    /**
     * These permissions are requested together before capturing, and PERMISSION_ALL is the request
     * code that links that request to onRequestPermissionsResult.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int PERMISSION_ALL = 2;
    ProgressDialogHelper alertDialog;
    /**
     * Each value starts empty, but init replaces it with the matching extra, which is null when
     * that extra is missing.
     */
    String beforeUrl ="",afterUrl="",beforeWt="",afterWt="",beforeDate="",afterDate="",beforeWeek="",afterWeek="";
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only the storage permissions are checked. If either is denied, the screen stays open
            // and nothing is captured.
            case PERMISSION_ALL: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Capture resumes here after the user answers the permission dialog.
                    captureScreenShot();
                }
                return;
            }
        }
    }
    /**
     * Returns true below Android M, where permissions are granted at install time, and also when
     * the context or the list is null. Otherwise it returns false at the first permission not
     * granted; for example, with camera granted and write storage denied, it returns false at the
     * storage check.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {

            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filters_screen1);
        init();
        findViews();
        setListeners();
        setOperations();

    }

    public void init() {
        Intent intent = getIntent();
        beforeUrl = intent.getStringExtra("BeforeUrl");
        afterUrl = intent.getStringExtra("AfterUrl");
        beforeWt = intent.getStringExtra("beforeWt");
        afterWt = intent.getStringExtra("afterWt");
        beforeDate = intent.getStringExtra("beforeDate");
        afterDate = intent.getStringExtra("afterDate");
        beforeWeek = intent.getStringExtra("beforeWeek");
        afterWeek = intent.getStringExtra("afterWeek");
    }

    public void findViews() {
        mRelView = findViewById(R.id.view_com_img_rel);
        buttonSkipDone = findViewById(R.id.button_skip_done);
        closeView = findViewById(R.id.close_btn);
        before_iv = findViewById(R.id.comm_before_iv);
        after_iv = findViewById(R.id.comm_after_iv);
        mViewpager = findViewById(R.id.viewpager);
        // The adapter needs the text extras, so findViews must run after init.
        FilterScreenAdapter adapter = new FilterScreenAdapter(this,beforeWt,afterWt,beforeDate,afterDate,beforeWeek,afterWeek);
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(0);
        mIndicator = findViewById(R.id.circlePageIndicator);
        mIndicator.setFillColor(getResources().getColor(R.color.colorPrimary));
        mIndicator.setPageColor(getResources().getColor(R.color.grey));
        mIndicator.setStrokeColor(getResources().getColor(R.color.grey));
        mIndicator.setRadius(15);
        mIndicator.setViewPager(mViewpager);
    }

    public void setListeners() {
        mIndicator.setOnPageChangeListener(this);
        buttonSkipDone.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setOperations() {
        // Both images are loaded when at least one URL is non-empty, so an empty or null URL for
        // the other side is still passed to AppConstants.setImage.
        if (!TextUtils.isEmpty(beforeUrl) || !TextUtils.isEmpty(afterUrl)) {
         AppConstants.setImage(this,beforeUrl,before_iv);
            AppConstants.setImage(this,afterUrl,after_iv);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_skip_done:
                // A new progress dialog is made on each press and later shown by
                // captureScreenShot, including when capture waits for the permission answer.
                alertDialog = new ProgressDialogHelper(this,"Please wait...");
                if (!hasPermissions(this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
                } else {
                    captureScreenShot();
                }
                break;

            // A cancelled result tells the opener that no picture was produced.
            case R.id.close_btn:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }


    /**
     * Copies the drawing cache into a new bitmap before the cache is turned off, so the returned
     * bitmap stays valid after the cache is released.
     */
    public Bitmap getScreenBitmap(View rootView) {
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        return b;
    }
    /**
     * Lays the view out at its layout params width and height and draws it into a new ARGB_8888
     * bitmap of the given size. Any exception is swallowed, and the bitmap is returned as far as
     * it got, or null if creating it failed.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = null;
        try {
             b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
            v.draw(c);

        }catch (Exception e){

        }
        return b;
    }
    void captureScreenShot() {
        // The dialog is created here only when none was made earlier.
        if (alertDialog == null) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
        }
        alertDialog.show();
        Bitmap bitmap = getScreenBitmap(mRelView);
        Intent returnIntent = new Intent();
        // Whatever Utility.savePic returns for the bitmap saved as saved.jpeg goes back to the
        // caller under the screen_shot extra.
        returnIntent.putExtra("screen_shot", Utility.savePic(bitmap, "saved.jpeg"));
        alertDialog.dismiss();
        // The dialog is shown and dismissed within this same call on the main thread, and the OK
        // result is set before finish so the opener receives it.
        setResult(RESULT_OK, returnIntent);
        finish();

    }


}
