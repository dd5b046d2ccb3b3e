/*
 * Shows a URL from the intent extras in a WebView with a toolbar and a progress bar. start packs
 * title and url into extras, and initData reads them back, enables JavaScript and DOM storage,
 * keeps link navigation inside the view and loads the page. The toolbar's navigation button steps
 * back through the page history before it closes the screen.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.common.UserSession;

import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;

/**
 * 网页
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ProgressBar pb;
    private WebView wv;

    /**
     * An empty title shows the page's own title once it is loaded.
     */
    public static void start(@NonNull Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * With needLogin set, a logged-out user is sent to login instead of the page.
     */
    public static void startWithLoginCheck(@NonNull Context context, String title, String url, boolean needLogin) {
        // When needLogin is false, the page opens whatever the session state.
        if (needLogin && !UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        start(context, title, url);
    }

    @Override
    public void onClick(View v) {
        // Back walks the WebView history first: after following two links, two taps go back and a
        // third closes the screen.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        pb = findViewById(R.id.pb);
        wv = findViewById(R.id.wv);
        toolbar.setNavigationOnClickListener(this);
        // Captured once here. The chrome client checks this value, not the toolbar, when deciding
        // whether to use the page title.
        String title = getIntentString("title");
        toolbar.setTitle(title);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to an
        // outside browser.
        wv.setWebViewClient(new WebViewClient());
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // The bar hides only at 100 and shows again when a new load reports less.
                pb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // TextUtils.isEmpty also treats null as empty, so a missing title extra gives the
                // page title as well.
                if (TextUtils.isEmpty(title)) {
                    toolbar.setTitle(pageTitle);
                }
            }
        });
        wv.loadUrl(getIntentString("url"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
