/*
 * Screen that shows the page named by the view path of the "gallery" extra in a JavaScript-enabled
 * WebView, with a visible back layout. onCreate sets the layout, binds the views, reads the extra
 * and, only when the path is non-empty, sets up and loads the WebView. onPause, onResume and
 * onDestroy share the audio-focus state: pausing requests transient music focus with a listener
 * that does nothing, and resuming or destroying gives that focus back and clears audioManager. The
 * back key and the back layout both finish the screen and destroy the WebView at once.
 */
package com.belvotia.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XhualangDetailEntity;

public class XHualangDetailFragment extends MyBaseActivity {

    WebView huodongView;
    LinearLayout xBackLayout;
    private XhualangDetailEntity gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_hualang);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.hualangdetail_layout));
        ButterKnife.bind(this);
        xBackLayout.setVisibility(View.VISIBLE);
        // The extra is read as a Serializable, so whoever starts this screen must put an
        // XhualangDetailEntity under "gallery"; without one, or with an empty path, the WebView
        // stays blank.
        gallery = (XhualangDetailEntity) getIntent().getSerializableExtra("gallery");
        try {
            if (gallery != null && !TextUtils.isEmpty(gallery.getViewPath())) {
                initWebView(huodongView, gallery.getViewPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * audioManager being non-null marks that focus is held from onPause; onResume and onDestroy
     * check it to decide whether to abandon focus.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;

    @Override
    public void onResume() {//从新建的页面onResume时，设置audioManager为null，一遍再次设置音频焦点
        if (null != audioManager) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(final WebView web, String webUrl) throws Exception {
        web.requestFocusFromTouch();
        android.webkit.WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        // Media on the page may start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        web.requestFocus();
        web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView wv, String url) {
                super.onLoadResource(wv, url);
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
                try {
                    super.onReceivedLoginRequest(view, realm, account, args);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Returning false makes the WebView load every link itself, in place, instead of
            // passing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        loadWebView(web, webUrl);
    }

    /**
     * Sets again the storage and viewport settings already set in initWebView, then loads the URL.
     * Exceptions are printed here and do not reach initWebView's caller.
     */
    private void loadWebView(WebView huodongWeb, String webUrl) {
        try {
            WebSettings webSettings = huodongWeb.getSettings();
            webSettings.setDomStorageEnabled(true);
            huodongWeb.getSettings().setUseWideViewPort(true);// //将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            huodongWeb.loadUrl(webUrl);// 加载html页面
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (null != audioManager) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
    }

    @Override
    protected void onPause() {
        // Focus is requested on every pause, including when the screen is finishing. It is held
        // until onResume or onDestroy abandons it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //---注册声音焦点改变监听
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        //申请音频焦点，将被监听
        audioManager.requestAudioFocus(listener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                // finish only schedules the teardown, so the WebView is destroyed here right away
                // and the field is nulled; onDestroy does not touch huodongView.
                huodongView.destroy();
                huodongView = null;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back handling does not run as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            huodongView.destroy();
            huodongView = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
