/*
 * Fragment page with a title, an auto-playing image banner and a WebView that loads a fixed
 * address. initRootView builds the view only once: it binds the views, registers with EventBus,
 * sets this as the banner's scroll listener, sets up the WebView and requests the banner images.
 * Later calls reuse the cached rootView. Video start and pause events stop and restart the
 * banner's auto-play. onDestroy stops auto-play and removes the EventBus registration made in
 * initRootView.
 */
package com.belvotia.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.event.BussEvent;

import com.belvotia.R;
import com.belvotia.banner.Banner;
import com.belvotia.banner.listener.OnBannerClickListener;
import com.belvotia.banner.loader.FrescoImageLoader;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.http.NetUtils;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XHuodongFragment extends AppBaseFragment implements Banner.PagerScrollListener {
    TextView titleName;
    Banner customViewPager;
    WebView huodongView;
    /**
     * Starts empty and is replaced by the list from the banner response.
     */
    List<XqCircleTotalEntity.ResultBean.BannerEntity> imgList = new ArrayList<>();

    @Override
    public void setViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new click listener that does nothing is set on every resume, replacing the one before
        // it.
        customViewPager.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public View initRootView() {
        // A cached rootView must be removed from its old parent before it is returned again, since
        // a View can't be added to two parents.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.fragment_huodong, null);
            ButterKnife.bind(this, rootView);
            // Registration happens only on the first inflate, so it is not repeated when rootView
            // is reused; onDestroy checks isRegistered before unregistering.
            EventBus.getDefault().register(this);
            titleName.setText("活 动");
            customViewPager.setListener(this);
            // A WebView setup failure is only printed, and the banner is still requested.
            try {
                initWebView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setBanner();
        }
        return rootView;
    }

    @Override
    public void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() throws Exception {
        huodongView.requestFocusFromTouch();
        android.webkit.WebSettings webSettings = huodongView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        webSettings.setAllowFileAccess(false);
        webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        huodongView.requestFocus();
        huodongView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        huodongView.setWebViewClient(new WebViewClient() {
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

            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }
        });
        loadWebView();
    }

    private void loadWebView() {
        try {
            WebSettings webSettings = huodongView.getSettings();
            webSettings.setDomStorageEnabled(true);
            huodongView.getSettings().setUseWideViewPort(true);// //将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            // The address is fixed, so every instance loads the same page.
            huodongView.loadUrl("http://www.app-host.example/");// 加载html页面
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event, so the
     * banner calls here depend on events being posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        // The banner stops rotating while a video plays and starts again when it pauses. The null
        // checks cover events that arrive after the views were unbound.
        if (event.getState() == BussEvent.Video_Start) {
            if (customViewPager != null) {
                customViewPager.stopAutoPlay();
            }
        } else if (event.getState() == BussEvent.Video_Pause) {
            if (customViewPager != null) {
                customViewPager.startAutoPlay();
            }
        }
    }

    public void setBanner() {
        try {
            NetUtils.getInstance().getBanner("4", new NetCallBack() {
                @Override
                public void onSuccess(String s, String s1, ResultModel resultModel) {
                    // The model list is cast without a check; its element type comes from the
                    // BannerEntity class passed as the last argument of getBanner.
                    imgList = (List<XqCircleTotalEntity.ResultBean.BannerEntity>) resultModel.getModelList();
                    // A missing or empty list leaves the banner unstarted. Otherwise the images
                    // rotate every 5000 ms, loaded through FrescoImageLoader.
                    if (customViewPager != null && imgList != null && imgList.size() > 0) {
                        customViewPager.setImages(imgList)
                                .setDelayTime(5000)
                                .setImageLoader(new FrescoImageLoader())
                                .start();
                    }
                }

                @Override
                public void onFail(boolean b, int i, String s) {

                }
            }, XqCircleTotalEntity.ResultBean.BannerEntity.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Auto-play is stopped so the banner stops rotating once the fragment is destroyed.
        if (customViewPager != null) {
            customViewPager.stopAutoPlay();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void scroll(MotionEvent event) {

    }

    /**
     * The only case has an empty body, so taps on x_back_layout do nothing in this fragment.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:

                break;
        }
    }
}
