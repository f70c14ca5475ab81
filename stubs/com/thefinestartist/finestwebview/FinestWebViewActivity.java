package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenromex.anita.webservice.Urls;

/**
 * Part of the in-app browser stand-in: a screen with one WebView showing the page (through the
 * app's server setting, like every address the app opens).
 */
public class FinestWebViewActivity extends Activity {

    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(Urls.server(getIntent().getStringExtra(EXTRA_URL)));
    }
}
