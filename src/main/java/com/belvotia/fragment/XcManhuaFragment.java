/*
 * Shows a comic list in a two-column XRecyclerView whose first item is a banner header, loaded
 * page by page from the network. initRootView inflates the layout once, seeds the list with
 * banners cached under "manhuaBanner" and requests page 1. setViews installs the grid, the adapter
 * and an item click that opens the detail screen. Pull-to-refresh, retry and a creation event
 * reset page to 1 and rebuild the list, while load-more increments page and appends. Video start
 * and pause events stop and restart the banner's auto-scroll, and a popup can show one comic's
 * details and toggle its like count.
 */
package com.belvotia.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.activity.MainhuaContainerActivity;
import com.belvotia.adapter.XManhuaNewAdapter;
import com.belvotia.adapter.XTabAdapter;
import com.belvotia.adapter.XcMahuaAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XcManhuaDetailEntity;
import com.belvotia.entity.XcManhuaEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 漫画主页面
 */
public class XcManhuaFragment extends AppBaseFragment implements XRecyclerView.LoadingListener, RefreshLayout.RetryListener {

    /**
     * These four fields, together with titleName, are assigned by the generated view binder and
     * set to null again in onDestroyView through ButterKnife.unbind.
     */
    LinearLayout xBackLayout;
    XRecyclerView tuijianRecycle;
    LinearLayout manhuaLayout;
    RefreshLayout manhuaRefresh;
    /**
     * Popup views, assigned by findView from the popup layout each time manhuaContent inflates it.
     */
    ImageView close;
    TextView manhuaName;
    ImageView guanzhuImg;
    RecyclerView tabRecycle;
    TextView dianzanCount;
    TextView manhuaContent;
    ImageView manhuaImg;
    TextView seeCount;
    TextView titleName;

    private XcMahuaAdapter mAdapter;
    private XManhuaNewAdapter mManhuaAdapter;
    /**
     * Holds mixed item types: the banner holder bean at index 0, then comic ResultBean entries,
     * which is why the list is raw.
     */
    private List dataList = new ArrayList();
    private XcManhuaEntity entity;
    private List<XcManhuaEntity.ResultBean> muanhuaList;
    /**
     * Single holder for the banner images, inserted as the list header on every full refresh.
     */
    private XqCircleTotalEntity.ResultBean bean = new XqCircleTotalEntity.ResultBean();
    List<XqCircleTotalEntity.ResultBean.BannerEntity> imgList = new ArrayList<>();
    /**
     * 1-based page number sent with each list request, with pageSize items per page.
     */
    private int page = 1;
    private int pageSize = 10;

    private XcManhuaDetailEntity manhuaDetail;
    private PopupWindow popupWindow;
    /**
     * Local like-toggle state for the popup: each flag records which half of a like/unlike cycle
     * comes next, and dianzan/dianzancancel hold the count currently shown.
     */
    private boolean isDianzanSure = true;
    private boolean isDianzan=true;
    private int dianzan,dianzancancel;

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the first page when a comic has been created elsewhere, so the new entry appears at
     * the top.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        if (event.getState() == BussEvent.Create_Manhua_Ok) {
            page = 1;
            setFensi(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initTitleView() {
        return null;
    }

    /**
     * Reuses the inflated root across view re-creation: an existing root is first detached from
     * its old parent, because a view can only have one parent and adding it again would throw.
     */
    @Override
    public View initRootView() {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_manhua, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("漫 画");
            xBackLayout.setVisibility(View.VISIBLE);
            EventBus.getDefault().register(this);
            // The cached banner list is shown right away as the header, before any network
            // response arrives.
            imgList = SpUtil.getList(getActivity(), "manhuaBanner");
            bean.setBannerEntity(imgList);
            dataList.add(0, bean);
            setFensi(true);
        }
        return rootView;
    }

    /**
     * 获取Banner
     */
    public void setBanner() {
        try {
            NetUtils.getInstance().getBanner("3", new NetCallBack() {
                @Override
                public void onSuccess(String code, String message, ResultModel model) {
                    // Replaces the banner images on success and inserts the holder at index 0 of
                    // dataList.
                    imgList = (List<XqCircleTotalEntity.ResultBean.BannerEntity>) model.getModelList();
                    bean.setBannerEntity(imgList);
                    dataList.add(0, bean);
                }

                @Override
                public void onFail(boolean isNetError, int code, String message) {

                }
            }, XqCircleTotalEntity.ResultBean.BannerEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
        }
    }

    @Override
    public void setViews() {
        // Two columns: items of view type 10 span both columns, while every other item takes one
        // column. For example, a type-10 header fills a full row and is followed by pairs of
        // comics side by side.
        final GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 2);
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型10的条目占满整行
                if (tuijianRecycle.getAdapter().getItemViewType(position) == 10) {
                    return gridLayout.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        tuijianRecycle.setLayoutManager(gridLayout);
        tuijianRecycle.setRefreshProgressStyle(22);
        tuijianRecycle.setLoadingMoreProgressStyle(7);
        tuijianRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        tuijianRecycle.setHasFixedSize(true);
        tuijianRecycle.setLoadingListener(this);
        tuijianRecycle.setLoadingMoreEnabled(true);
        tuijianRecycle.setPullRefreshEnabled(true);
        manhuaRefresh.setRetryListener(this);
        // The adapters start without data; setFensi fills mManhuaAdapter once the first page
        // arrives.
        mManhuaAdapter = new XManhuaNewAdapter(getActivity(), null);
        mAdapter = new XcMahuaAdapter(getActivity(), null);
        tuijianRecycle.setAdapter(mManhuaAdapter);
        manhuaShow();

    }

    /**
     * 获取漫画列表
     */
    public void setFensi(final boolean isRefush) {
        // isRefush selects the mode: true rebuilds the whole list from page 1, while false appends
        // the page that onLoadMore just advanced to.
        NetUtils.getInstance().getManhuaList(page,pageSize,new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel model) {
                // The views may already be unbound when the response arrives, so they are
                // null-checked before the refresh and load-more spinners are stopped.
                if (tuijianRecycle != null) {
                    tuijianRecycle.loadMoreComplete();
                    tuijianRecycle.refreshComplete();
                }
                if (manhuaRefresh != null)
                    manhuaRefresh.hideAll();
                entity = (XcManhuaEntity) model.getModel();
                muanhuaList = entity.getResult();
                // A full refresh clears both the adapter and dataList, puts the banner holder back
                // first and then adds the page. With 10 comics returned, the adapter ends up
                // holding 11 items.
                if (isRefush) {
                    mManhuaAdapter.clear();
                    dataList.clear();
                    if (bean != null)
                        dataList.add(0, bean);
                    if (muanhuaList != null)
                        dataList.addAll(muanhuaList);
                    mManhuaAdapter.append(dataList);
                    mManhuaAdapter.notifyDataSetChanged();
                } else {
                    // When loading more, only the new page is appended; dataList is left
                    // untouched.
                    if (muanhuaList != null) {
                        mManhuaAdapter.append(muanhuaList);
                        mManhuaAdapter.notifyDataSetChanged();
                    }
                }
                if (muanhuaList != null && muanhuaList.size() >= 10) {
                    if (tuijianRecycle != null)
                        tuijianRecycle.setLoadingMoreEnabled(true);
                } else {
                    //避免不够十个不能上拉加载
                    if (tuijianRecycle != null)
                        tuijianRecycle.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(boolean isNetError, int code, String message) {
                // A failed load-more undoes the increment from onLoadMore. For example, if page 3
                // fails, page returns to 2, and the next load-more asks for page 3 again. A failed
                // refresh leaves page at 1.
                if (!isRefush)
                    page--;
                try {
                    tuijianRecycle.loadMoreComplete();
                    tuijianRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XcManhuaEntity.class);
    }

    public void manhuaShow(){
        // Tapping a comic opens the detail fragment in MainhuaContainerActivity, passing the
        // comic's cart id under "cardId".
        mManhuaAdapter.setOnManhuaClickListener(new XManhuaNewAdapter.OnManhuaClickListener() {
            @Override
            public void manhuaClick(XcManhuaEntity.ResultBean bean, int position) {
                Bundle bundle=new Bundle();
                bundle.putInt("cardId",bean.getCartId());
                MainhuaContainerActivity.startActivity(getActivity(),XcMainhuaDetailFragment.class,bundle);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Binds the view that the base class returns, in addition to the binding done in
        // initRootView.
        View view = super.onCreateView(inflater, group, bundle);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onEventMainThread(cn.jzvd.event.BussEvent event) {
        // Pauses the banner's auto-scroll while a video plays and resumes it when the video
        // pauses; the adapter or banner may not exist yet, so both are checked.
        if (event.getState() == cn.jzvd.event.BussEvent.Video_Start) {
            if (mManhuaAdapter != null && mManhuaAdapter.homeBanner != null)
                mManhuaAdapter.homeBanner.stopAutoPlay();
        } else if (event.getState() == cn.jzvd.event.BussEvent.Video_Pause) {
            if (mManhuaAdapter != null && mManhuaAdapter.homeBanner != null)
                mManhuaAdapter.homeBanner.startAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null, so later callbacks rely on the null
        // checks made in setFensi.
        ButterKnife.unbind(this);
        if (mManhuaAdapter != null && mManhuaAdapter.homeBanner != null) {
            mManhuaAdapter.homeBanner.startAutoPlay();
        }
        // Registration happens only when the root view is first inflated, so the isRegistered
        // check keeps unregister from running for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and retry restart from page 1 with a full rebuild.
        page = 1;
        setFensi(true);
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request; onFail in setFensi rolls it back if the
        // request fails.
        page++;
        setFensi(false);
    }

    @Override
    public void onRetryClick() {
        page = 1;
        setFensi(true);
    }

    /**
     * Dismisses the detail popup if one was created and restores the title text.
     */
    public void onDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            titleName.setText("漫 画");
        }
    }

    //返回键关闭弹窗
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the popup but still returns the result of super.onKeyDown, so the
        // base handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onDismiss();
            titleName.setText("漫 画");
        }
        return super.onKeyDown(keyCode, event);
    }

    private void manhuaContent(final int cardId) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.xc_pop_manhua, null);
        // Passing true makes the popup focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // Returning false lets every touch go through the popup's normal handling instead of
            // being consumed here.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 设置弹窗的背影
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to manhuaLayout's window at the top-right corner, shifted down by 100dp
        // converted to pixels for the current screen density.
        popupWindow.showAtLocation(manhuaLayout, Gravity.RIGHT | Gravity.TOP, 0, AppUtil.dip2px(getActivity(), 100.0F));

        // Must run before the listener and adapter setup below, since close, tabRecycle and
        // guanzhuImg are null or still point at an earlier popup until then.
        findView(view);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayout.HORIZONTAL);
        tabRecycle.setLayoutManager(manager);
        // Fills the popup from the detail response. Each text field is set only when it is
        // non-empty, and any exception while binding is caught and printed.
        NetUtils.getInstance().getManhuaDetail(cardId,new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel model) {
                manhuaDetail= (XcManhuaDetailEntity) model.getModel();
                try {
                    if(!TextUtils.isEmpty(manhuaDetail.getContent()))
                        Picasso.with(getActivity()).load(manhuaDetail.getContent()).into(manhuaImg);
                    if(!TextUtils.isEmpty(manhuaDetail.getCartName()))
                        manhuaName.setText(manhuaDetail.getCartName());
                    if(!TextUtils.isEmpty(manhuaDetail.getDescribed()))
                        manhuaContent.setText(manhuaDetail.getDescribed());
                    // isLike "0" shows the liked icon and "1" shows the unliked one; any other
                    // value leaves the icon unchanged.
                    if(!TextUtils.isEmpty(manhuaDetail.getIsLike())){//‘0’为点赞，‘1’为未点赞
                        if(manhuaDetail.getIsLike().equals("0")) {
                            guanzhuImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                        } else if(manhuaDetail.getIsLike().equals("1")) {
                            guanzhuImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                        }
                    }
                    if(!TextUtils.isEmpty(manhuaDetail.getTag())){
                        // Tags are split on the full-width comma, so "A，B" becomes two tabs, "A"
                        // and "B", in the horizontal list.
                        String[] arr= manhuaDetail.getTag().split("，");
                        List<String> list=new ArrayList<String>();
                        for (int i = 0; i < arr.length; i++) {
                            list.add(arr[i]);
                        }
                        XTabAdapter adapter=new XTabAdapter(getActivity(),list);
                        tabRecycle.setAdapter(adapter);
                    }
                    dianzanCount.setText(""+manhuaDetail.getLikeCount());
                    seeCount.setText("浏览量 "+manhuaDetail.getVisitCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(boolean isNetError, int code, String message) {

            }
        },XcManhuaDetailEntity.class);
        guanzhuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each confirmed toggle updates the count locally from the detail's original
                // likeCount instead of fetching it again.
                NetUtils.getInstance().manhuaZan(cardId,new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String message, ResultModel model) {
                        // dianzan is reset from likeCount on every success, and the flags pick the
                        // branch. Trace for isLike "0" and likeCount 5: the first tap shows 4 with
                        // the unliked icon, the second shows 4+1=5 with the liked icon, the third
                        // shows 4 again. For isLike "1" and likeCount 5, the taps alternate
                        // between 6 and 5.
                        dianzan=manhuaDetail.getLikeCount();
                        if(manhuaDetail.getIsLike().equals("0")){//点赞
                            if(isDianzanSure){
                                /**取消点赞*/
                                dianzan-=1;
                                dianzancancel=dianzan;
                                dianzanCount.setText(""+dianzan);
                                guanzhuImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                isDianzanSure=false;
                            }else{
                                /**二次刷新点赞*/
                                dianzancancel+=1;
                                dianzanCount.setText(""+dianzancancel);
                                guanzhuImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                isDianzanSure=true;
                            }
                        }else if(manhuaDetail.getIsLike().equals("1")){//取消点赞
                            if(isDianzan){
                                /**刷新后点赞*/
                                dianzan+=1;
                                dianzancancel=dianzan;
                                dianzanCount.setText(""+dianzan);
                                guanzhuImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                isDianzan=false;
                            }else{
                                /**再次取消点赞*/
                                dianzancancel-=1;
                                dianzanCount.setText(""+dianzancancel);
                                guanzhuImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                isDianzan=true;
                            }

                        }

                    }

                    @Override
                    public void onFail(boolean isNetError, int code, String message) {

                    }
                },null);
            }
        });
    }

    /**
     * Resolves the popup's child views from the freshly inflated popup layout; it must run for
     * each new popup because the fields are replaced every time.
     */
    private void findView(View view) {
        close = (ImageView) view.findViewById(R.id.close);
        manhuaName = (TextView) view.findViewById(R.id.manhua_name);
        guanzhuImg = (ImageView) view.findViewById(R.id.guanzhu_img);
        tabRecycle = (RecyclerView) view.findViewById(R.id.tab_recycle);
        dianzanCount = (TextView) view.findViewById(R.id.dianzan_count);
        manhuaContent = (TextView) view.findViewById(R.id.manhua_content);
        manhuaImg = (ImageView) view.findViewById(R.id.manhua_img);
        seeCount = (TextView) view.findViewById(R.id.see_count);
    }
}
