package com.renladex.bike.webplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;

import cn.jpush.android.webview.ProgressChromeClient;

/**
 * Shows a web page inside the app, with the title bar and a progress bar while it loads. Links
 * open in the same page; back goes back in the page's history first.
 */
public class WebViewActivity extends BaseUiActivity {

    protected WebView mWebView;
    protected WebViewIntentExtras mExtras;

    public static void launchFrom(Context context, WebViewIntentExtras extras) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewIntentExtras.INTENT_KEY, extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // No page calls back into the app, so no script object is handed to the page.
        mWebView.setWebChromeClient(new ProgressChromeClient(null, null, topProgressBar, null));

        mExtras = getIntent().getParcelableExtra(WebViewIntentExtras.INTENT_KEY);
        if (mExtras == null) {
            return;
        }
        navigationBar.setVisibility(mExtras.header ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(mExtras.title)) {
            navigationBar.setTitleText(mExtras.title);
        }
        if (!TextUtils.isEmpty(mExtras.url)) {
            mWebView.loadUrl(mExtras.url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
