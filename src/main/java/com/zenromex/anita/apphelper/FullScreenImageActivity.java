package com.zenromex.anita.apphelper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenromex.anita.R;
import com.zenromex.anita.webservice.Urls;

/**
 * Shows one picture (extra "meal_image", its address) over the whole screen; with extra
 * "fullScreenIndicator" "y" the status bar is hidden too. The close button or back leaves.
 */
public class FullScreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("y".equals(getIntent().getStringExtra("fullScreenIndicator"))) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_full_screen_image);

        ImageView imageView = (ImageView) findViewById(R.id.full_screen_image);
        Glide.with(this).load(Urls.server(getIntent().getStringExtra("meal_image")))
                .placeholder(R.drawable.progress_loader).fitCenter().into(imageView);

        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
