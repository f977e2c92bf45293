/*
 * Hosts a WebView that opens the "cardUrl" extra after initWebView has turned on JavaScript and
 * DOM storage, fitted pages to the width and turned off file access. Navigation stays in the
 * WebView, the Back key walks its history before leaving, and onDestroy stops, detaches and
 * destroys the view in that order.
 */
package com.belvotia.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;

/**
 * The X card page ("给x卡"): a WebView that loads the extra "cardUrl". Links open inside the page;
 * Back goes back in the page history first.
 */
public class XCardActivity extends MyBaseActivity {

    LinearLayout lyBack;
    TextView titleTv;
    /**
     * Set to null in onDestroy, which is why onKeyDown checks for null before using it.
     */
    WebView cardWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_card);
        setDropDownActionBar((LinearLayout) findViewById(R.id.card_layout));
        lyBack = (LinearLayout) findViewById(R.id.ly_back);
        titleTv = (TextView) findViewById(R.id.title_tv);
        cardWeb = (WebView) findViewById(R.id.card_web);

        titleTv.setText("给X卡");
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String cardUrl = getIntent().getStringExtra("cardUrl");
        // Runs before loadUrl so the settings and client already apply to the first page.
        initWebView();
        // A missing or empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(cardUrl)) {
            cardWeb.loadUrl(cardUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = cardWeb.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode fits pages built for wider screens to the
        // view's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        // Keeps links inside this WebView instead of handing them to a browser.
        cardWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView this load has been handled here.
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back while history exists; on the first page it falls through and
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && cardWeb != null && cardWeb.canGoBack()) {
            cardWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (cardWeb != null) {
            // Stopped first so that no load is running while the view is torn down.
            cardWeb.stopLoading();
            // A WebView is destroyed only after it has left the window.
            if (cardWeb.getParent() != null) {
                ((ViewGroup) cardWeb.getParent()).removeView(cardWeb);
            }
            cardWeb.destroy();
            // Cleared so that later key events skip the WebView.
            cardWeb = null;
        }
        super.onDestroy();
    }
}
