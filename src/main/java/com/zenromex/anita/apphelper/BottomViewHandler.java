package com.zenromex.anita.apphelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * The workout screen's tips sheet: its icon opens and closes the sheet, and refresh() closes it
 * again, scrolled to the top, for the next exercise.
 */
public class BottomViewHandler {

    private ImageView mBottomIcon;
    private ScrollView mBottomView;

    public BottomViewHandler(ImageView bottomIcon, ScrollView bottomView) {
        mBottomIcon = bottomIcon;
        mBottomView = bottomView;
    }

    public void clickEvents() {
        mBottomIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(mBottomView.getVisibility() != View.VISIBLE);
            }
        });
    }

    public void refresh() {
        show(false);
        mBottomView.scrollTo(0, 0);
    }

    private void show(boolean open) {
        mBottomView.setVisibility(open ? View.VISIBLE : View.GONE);
        // the arrow points down while the sheet is open
        mBottomIcon.setRotation(open ? 180f : 0f);
    }
}
