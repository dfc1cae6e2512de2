/*
 * Shows an ad's click URL in a full-screen WebView built in code, with JavaScript turned on.
 * invoke passes the url and the ad as extras, and onCreate loads the url each time the activity is
 * created, so a recreated activity reloads the page.
 */
package com.example.taodousdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.taodousdk.model.TaoDouAd;

/**
 * 广告落地页
 */
public class TDWebViewActivity extends Activity {
    private static final String PARAMS_URL = "PARAMS_URL";
    private static final String PARAMS_AD = "PARAMS_AD";

    public static void invoke(Context fromContext, String url, TaoDouAd ad) {
        Intent intent = new Intent(fromContext, TDWebViewActivity.class)
                .putExtra(PARAMS_URL, url)
                .putExtra(PARAMS_AD, ad);
        fromContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(PARAMS_URL));
    }
}
