package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the in-app browser library: Builder(activity).show(url) opens FinestWebViewActivity
 * on the page.
 */
public final class FinestWebView {

    private FinestWebView() {
    }

    /**
     * Only show(url) is offered; the library's Builder also has many setters for the browser's
     * look.
     */
    public static class Builder {
        private final Activity mActivity;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public void show(String url) {
            Intent intent = new Intent(mActivity, FinestWebViewActivity.class);
            intent.putExtra(FinestWebViewActivity.EXTRA_URL, url);
            mActivity.startActivity(intent);
        }
    }
}
