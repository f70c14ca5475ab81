/*
 * Shows a pager of locally stored filter images together with a before and an after image, and on
 * done saves a bitmap of the layout holding the before and after views and returns it to the
 * caller. The before image URL comes from the launching intent, and the close button returns
 * RESULT_CANCELED. Done first checks storage permissions and asks for them when they are missing,
 * resuming in onRequestPermissionsResult. captureScreenShot then finishes with RESULT_OK and puts
 * what Utility.savePic returns under the screen_shot extra.
 */
package com.zenromex.anita.new_features.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;
import com.zenromex.anita.new_features.view.adapter.SingleImageFilterScreenAdapter;

import java.io.File;
import java.util.ArrayList;

public class SingleImageFilterScreenActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    CirclePageIndicator mIndicator;
    ViewPager mViewpager;
    TextView buttonSkipDone;
    ImageView closeView;
    RelativeLayout mRelView;
    ProgressDialogHelper alertDialog;
    /**
     * All three are requested together under PERMISSION_ALL, the request code that
     * onRequestPermissionsResult matches.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int PERMISSION_ALL = 2;
    ImageView before_iv,after_iv;

    private String beforeUrl="",afterUrl="";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The capture runs only when both storage permissions have been granted; the camera is not
        // needed to save the screenshot.
        if (requestCode == PERMISSION_ALL && grantResults.length > 0
                && hasPermissions(SingleImageFilterScreenActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            captureScreenShot();
        }
    }

    /**
     * Returns true when every listed permission is granted, stopping at the first denial. Below
     * API 23, where runtime grants do not exist, or with a null context or array, it returns true
     * without checking.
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
        setContentView(R.layout.new_filters_screen2_new);
        init();
        findViews();
        setListeners();
        setOperations();
    }

    public void init() {
        Intent intent=getIntent();
        // An absent image_url extra leaves beforeUrl null, which TextUtils.isEmpty in
        // setOperations treats as empty.
        if(intent.getExtras()!=null){
            beforeUrl=intent.getStringExtra("image_url");
        }
    }

    public void findViews() {
        mRelView = (RelativeLayout) findViewById(R.id.view_com_img_rel);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        buttonSkipDone = (TextView) findViewById(R.id.button_skip_done);
        closeView = (ImageView) findViewById(R.id.close_btn);
        before_iv=(ImageView)findViewById(R.id.comm_before_iv);
        after_iv=(ImageView)findViewById(R.id.comm_after_iv);

        // There is one file per entry in SINGLE_FILTER_IMAGES, named single0.png, single1.png and
        // so on in the anita folder of external storage, and the last file is added a second time.
        // With three images the pager gets four pages: single0, single1, single2, single2. With
        // none it gets no pages.
        ArrayList<File> filterSingleImg=new ArrayList<>();
        for(int i=0;i<AppConstants.SINGLE_FILTER_IMAGES.size();i++){
            File file1 = new File(Environment.getExternalStorageDirectory().getPath() + "/anita"+"/single"+i+".png");
            filterSingleImg.add(file1.getAbsoluteFile());
            if(i==AppConstants.SINGLE_FILTER_IMAGES.size()-1){
                filterSingleImg.add(file1.getAbsoluteFile());
            }
        }

        SingleImageFilterScreenAdapter pagerAdapter = new SingleImageFilterScreenAdapter(SingleImageFilterScreenActivity.this,filterSingleImg);
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.setCurrentItem(0);
        mIndicator = (CirclePageIndicator) findViewById(R.id.circlePageIndicator);
        mIndicator.setFillColor(getResources().getColor(R.color.colorPrimary));
        mIndicator.setPageColor(getResources().getColor(R.color.light_pink));
        mIndicator.setStrokeColor(getResources().getColor(R.color.light_pink));
        mIndicator.setRadius(15);

        mIndicator.setViewPager(mViewpager);
    }

    public void setListeners() {
        mIndicator.setOnPageChangeListener(SingleImageFilterScreenActivity.this);
        buttonSkipDone.setOnClickListener(this);
        closeView.setOnClickListener(this);

    }

    public void setOperations() {

        // Both images are loaded when either URL has text, so afterUrl goes to setImage even when
        // it is empty.
        if (!TextUtils.isEmpty(beforeUrl) || !TextUtils.isEmpty(afterUrl)) {
            AppConstants.setImage(this, beforeUrl, before_iv);
            AppConstants.setImage(this, afterUrl, after_iv);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.button_skip_done:
                // Each done click makes a new progress dialog. When permissions are missing, the
                // capture resumes later in onRequestPermissionsResult and reuses this dialog.
                alertDialog = new ProgressDialogHelper(this, "Please wait...");
                if (!hasPermissions(SingleImageFilterScreenActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(SingleImageFilterScreenActivity.this, PERMISSIONS, PERMISSION_ALL);
                }else{
                    captureScreenShot();
                }
                break;
        }
    }

    public Bitmap getScreenBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // The cache is copied because disabling it on the next line releases the cached bitmap, so
        // the cache bitmap itself cannot be returned.
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size after laying it out at its
     * layout-param size. Exceptions are swallowed: if bitmap creation fails, for example at zero
     * width, it returns null, and if drawing fails it returns a partly drawn or blank bitmap.
     */
    public static Bitmap loadBitmapFromView(View view, int width, int height) {
        Bitmap mapBitmap = null;
        try {
            mapBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mapBitmap);
            view.layout(0, 0, view.getLayoutParams().width, view.getLayoutParams().height);
            view.draw(canvas);
        } catch (Exception e) {}
        return mapBitmap;
    }

    void captureScreenShot() {
        // The null check covers a call that did not come through the done click.
        if (alertDialog == null) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
        }
        alertDialog.show();
        // Captures mRelView, the layout holding the before and after images, at its current
        // on-screen size.
        Bitmap userBitmap=getScreenBitmap(mRelView);
        Intent intent = new Intent();
        // savePic always gets the fixed name saved.jpeg, so every capture uses that same name.
        intent.putExtra("screen_shot",Utility.savePic(userBitmap,"saved.jpeg"));
        alertDialog.dismiss();
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

}
