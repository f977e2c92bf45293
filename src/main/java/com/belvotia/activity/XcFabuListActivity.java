/*
 * Shows the current user's own posts in two lists that can be swapped, with paging, likes,
 * deletion and a comment popup. page is shared by both post lists, while pinglunpage pages the
 * comments. onRefresh, onLoadMore and onRetryClick route each call by which list is visible and
 * whether the popup is showing. Each request goes through the NetUtils singleton, and its result
 * is cast from ResultModel.getModel to the class passed as the last argument. onCreate binds the
 * views and reads the stored user before setData builds both lists and loads the first grouped
 * page. Each time the popup opens it is built again, and isReply and isListReply decide what a
 * send does.
 */
package com.belvotia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.event.BussEvent;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XBiaoqingAdapter;
import com.belvotia.adapter.XcPinglunAdapter;
import com.belvotia.adapter.XmFabuAdapter;
import com.belvotia.adapter.XmZuopinListAdapter;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.User;
import com.belvotia.entity.XBiaoqingEntity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XmFabuEntity;
import com.belvotia.entity.XmHualangListEntity;
import com.belvotia.entity.XmZuopinListEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.Constants;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XmZuopinDelPop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * One instance of this activity is the loading listener for fabuRecycle, fabuListRecycle and the
 * popup's pinglunRecycle. The callbacks cannot tell which list fired, so they choose their target
 * from view state.
 */
public class XcFabuListActivity extends MyBaseActivity implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {

    @Bind(R.id.tuijian_count)
    TextView tuijianCount;
    @Bind(R.id.fabu_recycle)
    XRecyclerView fabuRecycle;
    @Bind(R.id.fabu_refresh)
    RefreshLayout fabuRefresh;
    @Bind(R.id.zuopin_layout)
    LinearLayout zuopinLayout;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_list_recycle)
    XRecyclerView fabuListRecycle;


    @Bind(R.id.xiangqing_img)
    ImageView xiangqingImg;
    /**
     * Both post lists use this one counter. Refreshing and switching lists set it back to 1, and
     * onLoadMore raises it before a request.
     */
    private int page = 1;
    /**
     * Sum of the items in every group setFabu has loaded. It is set back to 0 when page 1 arrives
     * and is compared with the server's total.
     */
    private int count = 0;
    /**
     * Page size for loadDatas only. setFabu asks for 15 items per page.
     */
    private int pageSize = 10;
    private XmZuopinListAdapter mAdapter;
    /**
     * Holds only the last page received. The adapters keep the rows added up across all pages.
     */
    private List<XmZuopinListEntity.ResultBean> zuopinList;
    private List<XmFabuEntity.GroupResultBean> zuopinListNew;
    private XmZuopinListEntity mXmZuopinListEntity;

    private XmFabuEntity mXmFabuEntity;
    private XmFabuAdapter mListAdapter;

    private XmHualangListEntity.RsultBean hualang;

    /**
     * Read from shared preferences once in onCreate. userid is sent with like and new-comment
     * requests.
     */
    private User user;
    private String userid;


    /**
     * Kept in a field so the popup's own button handler can dismiss it. A new popup replaces it on
     * each delete request.
     */
    private XmZuopinDelPop mXmZuopinDelPop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmfragment_zuopinlist);
        setDropDownActionBar((LinearLayout) findViewById(R.id.zuopin_layout));
        // Binding must come after setContentView so the ids can be found. onKeyboardListener and
        // setData both use the bound views, so they must come after it.
        ButterKnife.bind(this);
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        user = (User) SpUtil.getObject(XcFabuListActivity.this, "userentity");
        userid = user.getUserId();
        titleTv.setText("我的发布");
        // The watcher is attached to zuopinLayout, so it needs the binding above.
        onKeyboardListener();
        setData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setData() {

        // A staggered grid with span count 1 lays out a single vertical column.
        StaggeredGridLayoutManager mLinearLayoutManagers = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLinearLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);


        fabuRecycle.setRefreshProgressStyle(22);
        fabuRecycle.setLoadingMoreProgressStyle(7);
        fabuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fabuRecycle.setHasFixedSize(true);
        fabuRecycle.setLayoutManager(mLinearLayoutManagers);
        fabuRecycle.setLoadingListener(this);
        fabuRecycle.setLoadingMoreEnabled(true);
        fabuRecycle.setPullRefreshEnabled(true);

        // A pool of its own for this list keeps at most 10 spare views of view type 0.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 10);
        fabuRecycle.setRecycledViewPool(pool);
        // A change duration of 0 and no change animations make notifyItemRangeChanged after a like
        // or comment redraw the row in place without a cross-fade.
        fabuRecycle.getItemAnimator().setChangeDuration(0);

        ((SimpleItemAnimator) fabuRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data. Rows arrive only through append in the request
        // callbacks.
        mAdapter = new XmZuopinListAdapter(this, null, 0);
        mAdapter.setHasStableIds(true);
        fabuRecycle.setAdapter(mAdapter);


        StaggeredGridLayoutManager mLinearLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLinearLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
        fabuListRecycle.setRefreshProgressStyle(22);
        fabuListRecycle.setLoadingMoreProgressStyle(7);
        fabuListRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fabuListRecycle.setHasFixedSize(true);
        fabuListRecycle.setLayoutManager(mLinearLayoutManager);
        fabuListRecycle.setLoadingListener(this);
        fabuListRecycle.setLoadingMoreEnabled(true);
        fabuListRecycle.setPullRefreshEnabled(true);
        fabuListRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) fabuListRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        // The grouped list is created visible and the flat list is not, so the first load and the
        // routing in onRefresh and onLoadMore start on the grouped posts.
        mListAdapter = new XmFabuAdapter(this, null, 0);
        mListAdapter.setHasStableIds(true);
        fabuListRecycle.setAdapter(mListAdapter);
        fabuListRecycle.setVisibility(View.VISIBLE);
        page = 1;
        setFabu(true);
        // cancleZan, delZuopin and onZanState register adapter callbacks, so they must run after
        // the adapters above exist.
        cancleZan();


        mAdapter.setToOtherListener(new XmZuopinListAdapter.ToOtherListener() {
            @Override
            public void toOther(XmZuopinListEntity.ResultBean entity) {
                // The target user id is stored in preferences before the profile request. getMsg
                // then opens the profile screen once the data arrives.
                SpUtil.putInt(XcFabuListActivity.this, "targetid", entity.getUserId());
                getMsg(entity.getUserId());
            }
        });

        delZuopin();

        onZanState();

        mAdapter.setOnPinglunListener(new XmZuopinListAdapter.OnPinglunListener() {
            @Override
            public void onComment(XmZuopinListEntity.ResultBean entity, int pos, TextView count) {
                // Kept so that a refresh, load-more or retry made while the popup shows reloads
                // this post's comments.
                pinglunEntity = entity;
                pinglunPop(entity, pos, count);
            }
        });


    }


    public void cancleZan() {
        // Like toggle for the grouped list. The liked flag and icon change at once and the row is
        // redrawn. Then allZan is sent with the topic id and "1", and its result is ignored, so a
        // failed request leaves the changed state on screen.
        mListAdapter.setOnListZanListener(new XmFabuAdapter.OnListZanListener() {
            @Override
            public void onListZan(XmFabuEntity.GroupResultBean.ResultBean entity, TextView zanTv, int pos) {
                if (entity.isLiked()) {
                    zanTv.setBackgroundResource(R.mipmap.xc_dianzan_n);
                    entity.setLiked(false);
                } else {
                    zanTv.setBackgroundResource(R.mipmap.xc_dianzan_p);
                    entity.setLiked(true);

                }
                // Redraws only the row at pos.
                mListAdapter.notifyItemRangeChanged(pos, 1);
                NetUtils.getInstance().allZan(entity.getTopicId(), "1", new NetCallBack() {
                    @Override
                    public void onSuccess(String path, String msg, ResultModel resultModel) {

                    }

                    @Override
                    public void onFail(boolean isNet, int errorNo, String msg) {

                    }
                }, null);
            }
        });
    }


    /**
     * Loads one page of grouped posts with 15 items per page. With isRefush true the adapter is
     * cleared before the page is appended, so page 1 replaces the rows; with false the page is
     * added after the rows already shown.
     */
    public void setFabu(final boolean isRefush) {
        // The blocking wait dialog is shown only for the first page. Load-more uses the list's own
        // footer.
        if (page == 1) {
            Tools.showWaitDialog(this, "加载中...");
        }
        try {
            NetUtils.getInstance().searchMyTopic(1, page, 15, new NetCallBack() {
                @Override
                public void onSuccess(String path, String msg, ResultModel resultModel) {
                    Tools.dismissWaitDialog();
                    // ButterKnife.unbind in onDestroy nulls the bound fields, so these checks keep
                    // a response that arrives after the screen has closed from touching the views.
                    if (fabuListRecycle != null) {
                        fabuListRecycle.loadMoreComplete();
                        fabuListRecycle.refreshComplete();
                    }
                    if (fabuRefresh != null) {
                        fabuRefresh.hideAll();
                    }

                    // The cast works because XmFabuEntity.class is passed as the model class of
                    // this request.
                    mXmFabuEntity = (XmFabuEntity) resultModel.getModel();
                    zuopinListNew = mXmFabuEntity.getGroupResult();

                    if (mXmFabuEntity != null && tuijianCount != null) {
                        if (Integer.valueOf(mXmFabuEntity.getTotal()) != null) {
                            tuijianCount.setText("共" + mXmFabuEntity.getTotal() + "篇作品");
                        }

                    }
                    if (isRefush) {
                        mListAdapter.clear();
                    }
                    if (zuopinListNew != null) {
                        mListAdapter.append((zuopinListNew));
                        if (zuopinList != null) {
                            mListAdapter.notifyItemRangeChanged(0, zuopinList.size() - 1);
                        }
                    }
                    if (zuopinListNew != null) {

                        // Example: page 1 returns groups of 4 and 3 results, so count becomes 7.
                        // Page 2 then returns one group of 5, so count becomes 12, which is
                        // compared with getTotal.
                        if (page == 1) {
                            count = 0;
                        }
                        // count the items of every group loaded so far
                        for (int i = 0; i < zuopinListNew.size(); i++) {
                            count += zuopinListNew.get(i).getResult().size();
                        }
                        if (count < mXmFabuEntity.getTotal()) {
                            fabuListRecycle.setLoadingMoreEnabled(true);
                        } else {
                            fabuListRecycle.setLoadingMoreEnabled(true);
                        }
                    }
                }

                @Override
                public void onFail(boolean isNet, int errorNo, String msg) {
                    // The loading indicators are reset and a failed load-more steps page back; the
                    // list keeps the rows it already had.
                    Tools.dismissWaitDialog();
                    if (!isRefush && page > 1) {
                        page--;
                    }
                    try {
                        fabuListRecycle.loadMoreComplete();
                        fabuListRecycle.refreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, XmFabuEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches another user's profile and opens XOtherActivity with it. The profile is put in a
     * Bundle under "othermsg", and that Bundle goes into the intent under "otherBundle". On
     * failure nothing opens.
     */
    public void getMsg(int userId) {
        try {
            NetUtils.getInstance().getOtherMsg(userId, new NetCallBack() {
                @Override
                public void onSuccess(String path, String msg, ResultModel resultModel) {

                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) resultModel.getModel();
                    Intent intent = new Intent(XcFabuListActivity.this, XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean isNet, int errorNo, String msg) {
                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Like toggle for the flat list. It changes the icon and count at once and then tells the
     * server. After a toggle here, isLike "0" marks a liked post and "1" an unliked one, and the
     * liked flag is flipped along with it.
     */
    public void onZanState() {
        mAdapter.setOnZanListener(new XmZuopinListAdapter.OnZanListener() {
            @Override
            public void onZan(XmZuopinListEntity.ResultBean mResultBean, ImageView mZanTv, TextView mZanCount, int pos) {


                // Unlike path. With isLike "0" the count drops by one only while it is above zero,
                // and with "1" it is kept.
                if (mResultBean.isLiked()) {

                    if (mResultBean.getIsLike().equals("0")) {
                        if (mResultBean.getLikeCount() > 0) {
                            mZanCount.setText("" + (mResultBean.getLikeCount() - 1));
                        } else {
                            mZanCount.setText("" + mResultBean.getLikeCount());
                        }
                    } else if (mResultBean.getIsLike().equals("1")) {
                        mZanCount.setText("" + mResultBean.getLikeCount());
                    }
                    mZanTv.setBackgroundResource(R.mipmap.xc_dianzan_n);
                    mResultBean.setLiked(false);
                    mResultBean.setIsLike("1");

                } else {
                    // Like path. With isLike "1" the count rises by one. With "0" it rises only
                    // from zero or below, and a positive count is kept.
                    if (mResultBean.getIsLike().equals("0")) {
                        if (mResultBean.getLikeCount() <= 0) {
                            mZanCount.setText("" + (mResultBean.getLikeCount() + 1));
                        } else {
                            mZanCount.setText("" + mResultBean.getLikeCount());
                        }
                    } else if (mResultBean.getIsLike().equals("1")) {
                        mZanCount.setText("" + (mResultBean.getLikeCount() + 1));
                    }
                    mZanTv.setBackgroundResource(R.mipmap.xc_dianzan_p);
                    mResultBean.setLiked(true);
                    mResultBean.setIsLike("0");
                }
                // The shown count is written back to the entity, so the next toggle starts from
                // it. Example: unliked, isLike "1", count 5 gives 6, liked true, isLike "0".
                // Tapping again gives 5, liked false, isLike "1".
                mResultBean.setLikeCount(Integer.valueOf(mZanCount.getText().toString().trim()));
                mAdapter.notifyItemRangeChanged(pos, 1);
                // The value sent is the new state: "1" right after a like, when isLike has become
                // "0", and "0" right after an unlike.
                String isLike = "0";
                if (mResultBean.getIsLike().equals("1")) {
                    isLike = "0";
                } else if (mResultBean.getIsLike().equals("0")) {
                    isLike = "1";
                }
                // The result is ignored, and the local change stays even if the request fails.
                NetUtils.getInstance().allZan(userid, mResultBean.getTopicId(), isLike, mResultBean.getTopicId(), "1", new NetCallBack() {
                    @Override
                    public void onSuccess(String path, String msg, ResultModel resultModel) {

                    }

                    @Override
                    public void onFail(boolean isNet, int errorNo, String msg) {

                    }
                }, null);

            }
        });
    }


    /**
     * Loads one page of the flat post list, pageSize items at a time. Clearing and appending
     * follow the same rules as setFabu, but the whole adapter is redrawn after each append.
     */
    public void loadDatas(final boolean isRefush) {
        if (page == 1) {
            Tools.showWaitDialog(this, "加载中...");
        }
        try {
            NetUtils.getInstance().searchMyTopic(0, page, pageSize, new NetCallBack() {
                        @Override
                        public void onSuccess(String path, String msg, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            if (fabuRecycle != null) {
                                fabuRecycle.loadMoreComplete();
                                fabuRecycle.refreshComplete();
                            }
                            if (fabuRefresh != null) {
                                fabuRefresh.hideAll();
                            }

                            // The cast works because XmZuopinListEntity.class is passed as the
                            // model class below.
                            mXmZuopinListEntity = (XmZuopinListEntity) resultModel.getModel();
                            zuopinList = mXmZuopinListEntity.getResult();

                            if (mXmZuopinListEntity != null && Integer.valueOf(mXmZuopinListEntity.getTotal()) != null) {
                                if (tuijianCount != null) {
                                    tuijianCount.setText("共" + mXmZuopinListEntity.getTotal() + "篇作品");
                                }
                            }
                            if (isRefush) {
                                mAdapter.clear();
                            }
                            if (zuopinList != null) {
                                mAdapter.append((zuopinList));
                                mAdapter.notifyDataSetChanged();
                            }
                            if (zuopinList != null && zuopinList.size() >= 10) {
                                if (fabuRecycle != null)
                                    fabuRecycle.setLoadingMoreEnabled(true);
                            } else {
                                if (fabuRecycle != null)
                                    fabuRecycle.setLoadingMoreEnabled(true);
                            }
                        }

                        @Override
                        public void onFail(boolean isNet, int errorNo, String msg) {
                            // Same recovery as setFabu: the dialog goes, a failed load-more steps
                            // page back, and the list's indicators stop.
                            Tools.dismissWaitDialog();
                            if (!isRefush && page > 1) {
                                page--;
                            }
                            try {
                                fabuRecycle.loadMoreComplete();
                                fabuRecycle.refreshComplete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    , XmZuopinListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * On a delete request from a row, opens a confirm popup. Its button dismisses the popup and
     * sends topicDel. Success calls onRefresh, which reloads the list that is visible. Failure
     * changes nothing.
     */
    public void delZuopin() {
        mAdapter.setOnDeleteListener(new XmZuopinListAdapter.OnDeleteListener() {
            @Override
            public void delZuopin(final int topicid, int pos) {
                mXmZuopinDelPop = new XmZuopinDelPop(XcFabuListActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mXmZuopinDelPop.dismiss();
                        NetUtils.getInstance().topicDel(topicid, new NetCallBack() {
                            @Override
                            public void onSuccess(String path, String msg, ResultModel resultModel) {

                                // onRefresh routes by visibility, so the reload goes to whichever
                                // list the user is viewing.
                                XcFabuListActivity.this.onRefresh();

                            }

                            @Override
                            public void onFail(boolean isNet, int errorNo, String msg) {

                            }
                        }, null);

                    }
                });
                mXmZuopinDelPop.show();
            }
        });
    }


    /**
     * The back view closes the screen. The detail view swaps which list is visible, changes the
     * arrow image and reloads the newly shown list from page 1. page is shared, so it must be
     * reset here.
     */
    @OnClick({R.id.ly_back, R.id.detail_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.detail_layout:
                if (fabuListRecycle.getVisibility() == View.VISIBLE) {
                    xiangqingImg.setBackgroundResource(R.mipmap.xm_fabulist_shouqi);
                    fabuListRecycle.setVisibility(View.GONE);
                    fabuRecycle.setVisibility(View.VISIBLE);
                    page = 1;
                    loadDatas(true);
                } else {
                    xiangqingImg.setBackgroundResource(R.mipmap.xm_fabu_zhankai);

                    fabuListRecycle.setVisibility(View.VISIBLE);
                    fabuRecycle.setVisibility(View.GONE);
                    page = 1;
                    setFabu(true);

                }
                break;
        }
    }

    /**
     * With no threadMode given, EventBus delivers on the thread that posts the event, whatever the
     * method's name. An Activity_Close event reloads the list being viewed.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        if (event.getState() == BussEvent.Activity_Close) {
            onRefresh();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound fields are null, which is why the request callbacks check them.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * These popup views are found by findView each time the popup is built, not by ButterKnife.
     * They stay null until the first popup opens.
     */
    TextView pinglunCount;
    ImageView close;
    XRecyclerView pinglunRecycle;
    EditText sendEt;
    ImageView sendImg;

    /**
     * These flags decide what a send does. isReply replies to replyPinglun, isListReply replies to
     * listbean, and with neither set a new comment goes on the post. Both are cleared after a
     * send, when the close view is tapped, and when the keyboard closes while the emoji panel is
     * hidden.
     */
    private boolean isReply = false;
    private boolean isListReply = false;
    private PopupWindow popupWindow;
    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    private XcPinglunAdapter pinglunAdapter;
    private XcpinglunNewEntity.ResultBeanX replyPinglun;
    /**
     * The two arrays are paired by index. The loop in pinglunPop reads a name at each image index,
     * so the name array must be at least as long.
     */
    private String[] biaoqingImg = Constants.ShowMsgActivity.biaoqingList;
    private String[] biaoqingName = Constants.ShowMsgActivity.biaoqingNameList;
    RecyclerView biaoqingView;
    TextView biaoqingTv;

    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    RelativeLayout closeLayout;
    private XcpinglunNewEntity mXcpinglunNewEntity;
    GifImageView noPinglun;


    /**
     * Comment paging is separate from page. It resets to 1 whenever a popup opens or closes through
     * onDismiss, or a comment is posted.
     */
    private int pinglunpage = 1;
    private int pinglunSize = 10;

    /**
     * Dismisses the popup and resets comment paging. It does not clear the reply flags; the close
     * view's handler does that.
     */
    public void onDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            pinglunpage = 1;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the comment popup while it is showing; otherwise it leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                onDismiss();
            } else {
                finish();
            }
        }

        // Back is reported as handled; other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    /**
     * The post whose comments the popup shows. It is set before pinglunPop and stays set after the
     * popup closes.
     */
    private XmZuopinListEntity.ResultBean pinglunEntity;

    /**
     * Like toggle for a top-level comment. Unlike the post lists, the icon and count change only
     * after the server answers. mainDianzan, mainZancancel and both flags are shared fields, reset
     * from each comment's own toggle record. The entity's own count and isLike are never changed.
     */
    public void mainZan() {
        pinglunAdapter.setOnMainZanListener(new XcPinglunAdapter.OnMainZanListener() {
            @Override
            public void mainDianzan(final XcpinglunNewEntity.ResultBeanX entity, final ImageView mainDianzanImg, final TextView mainDianzanTv) {
                NetUtils.getInstance().allZan(entity.getCommentId(), "5", new NetCallBack() {
                    @Override
                    public void onSuccess(String path, String msg, ResultModel resultModel) {

                        mainDianzan = entity.getCommentLikeCount();
                        boolean toggled = zanToggled.contains(entity);
                        isPinglunDianzan = !toggled;
                        isMianDianzan = !toggled;
                        // Example with isLike "0" and count 8. The first tap shows 7 with the
                        // unliked icon and adds the entity to zanToggled. The second tap finds it
                        // there, so mainZancancel is 8 - 1 + 1 = 8 with the liked icon, and the
                        // entity is removed. With isLike "1" and count 3, the taps show 4, then 3.
                        mainZancancel = entity.getIsLike().equals("0") ? mainDianzan - 1 : mainDianzan + 1;
                        if (entity.getIsLike().equals("0")) {//取消点赞
                            if (isPinglunDianzan) {
                                mainDianzan -= 1;
                                mainZancancel = mainDianzan;
                                mainDianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                mainDianzanTv.setText("" + mainDianzan);
                                isPinglunDianzan = false;
                            } else {
                                mainZancancel += 1;
                                mainDianzanTv.setText("" + mainZancancel);
                                mainDianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                isPinglunDianzan = true;
                            }
                        } else if (entity.getIsLike().equals("1")) {
                            if (isMianDianzan) {
                                mainDianzan += 1;
                                mainZancancel = mainDianzan;
                                mainDianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                mainDianzanTv.setText("" + mainDianzan);
                                isMianDianzan = false;
                            } else {
                                mainZancancel -= 1;
                                mainDianzanTv.setText("" + mainZancancel);
                                mainDianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                isMianDianzan = true;
                            }
                        }
                        // Membership flips on each successful answer: remove when present,
                        // otherwise add.
                        if (!zanToggled.remove(entity)) {
                            zanToggled.add(entity);
                        }

                    }

                    @Override
                    public void onFail(boolean isNet, int errorNo, String msg) {

                    }
                }, null);
            }
        });
    }

    /**
     * Identity-based, so a comment object created by a later reload starts untoggled, even if it
     * equals one toggled before.
     */
    private final Set<XcpinglunNewEntity.ResultBeanX> zanToggled = Collections.newSetFromMap(new IdentityHashMap<XcpinglunNewEntity.ResultBeanX, Boolean>());
    private int mainDianzan;
    private int mainZancancel;
    private boolean isMianDianzan = true;
    private boolean isPinglunDianzan = true;
    private int posComment;

    /**
     * Starts a reply to a top-level comment. It remembers the comment, focuses the input, sets the
     * hint to the author's name and asks for the keyboard. isListReply is not cleared here, but
     * the send handlers check isReply first.
     */
    public void reply() {
        pinglunAdapter.setOnReplyListener(new XcPinglunAdapter.OnReplyListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX entity, RelativeLayout layout) {
                isReply = true;
                replyPinglun = entity;
                sendEt.requestFocus();
                SpannableString spannableString = new SpannableString("回复 " + entity.getUserName() + ":");
                sendEt.setHint(spannableString);
                InputMethodManager inputManager = (InputMethodManager)
                        XcFabuListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(sendEt, 0);
                }

            }
        });

    }

    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;

    /**
     * Starts a reply to a nested reply. isReply is cleared so this target wins in the send
     * handlers.
     */
    public void listReply() {
        pinglunAdapter.setOnReplySecondListener(new XcPinglunAdapter.OnReplySecondListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean entity) {
                isListReply = true;
                isReply = false;
                listbean = entity;
                sendEt.requestFocus();
                SpannableString spannableString = new SpannableString("回复 " + entity.getFromName() + ":");
                sendEt.setHint(spannableString);
                InputMethodManager inputManager = (InputMethodManager)
                        XcFabuListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(sendEt, 0);
                }

            }
        });
    }


    /**
     * Builds a new comment popup for a post each time it is called. The popup is focusable so the
     * input field can take text. It is placed at the top right, 100dp down, over zuopinLayout.
     */
    private void pinglunPop(final XmZuopinListEntity.ResultBean entity, final int pos, final TextView count) {
        View view = LayoutInflater.from(this).inflate(R.layout.x_pop_pinglun, null);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false hands every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A non-null background lets the popup close on touches outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(zuopinLayout,
                Gravity.RIGHT | Gravity.TOP, 0, AppUtil.dip2px(this, 100));
        // Must run before any of the popup fields below are used.
        findView(view);

        try {
            noPinglun.setVisibility(View.VISIBLE);
            // The "no comments" GIF shows until getPinglun succeeds. If decoding fails the error
            // is printed and the popup is still built.
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.mipmap.pinglun_no);
            noPinglun.setImageDrawable(gifFromResource);
            gifFromResource.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        StaggeredGridLayoutManager mLinearLayoutManager = new StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pinglunRecycle.setLayoutManager(mLinearLayoutManager);
        pinglunRecycle.setLoadingMoreEnabled(true);
        pinglunRecycle.setPullRefreshEnabled(true);
        // Pull and load-more on this list reach onRefresh and onLoadMore. They are sent to
        // getPinglun only while fabuListRecycle is hidden and the popup is showing.
        pinglunRecycle.setLoadingListener(this);
        pinglunRecycle.setItemViewCacheSize(10);
        pinglunRecycle.setHasFixedSize(true);
        pinglunRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) pinglunRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        pinglunAdapter = new XcPinglunAdapter(this, null, "1");
        pinglunRecycle.setAdapter(pinglunAdapter);

        // Three rows that scroll sideways for the emoji panel.
        StaggeredGridLayoutManager linearLayout = new StaggeredGridLayoutManager(3, LinearLayoutManager.HORIZONTAL);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        biaoqingView.setLayoutManager(linearLayout);
        List<XBiaoqingEntity> biaoqingList = new ArrayList<>();
        for (int i = 0; i < biaoqingImg.length; i++) {
            XBiaoqingEntity biaoqingentity = new XBiaoqingEntity();
            biaoqingentity.setBiaoqingImg(biaoqingImg[i]);
            biaoqingentity.setBiaoiqngName(biaoqingName[i]);
            biaoqingList.add(biaoqingentity);
        }
        XBiaoqingAdapter biaoqingAdapter = new XBiaoqingAdapter(this, biaoqingList);
        biaoqingView.setAdapter(biaoqingAdapter);

        biaoqingAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String biaoqingName) {
                if (isReply) {
                    isReply = false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                    Tools.showDialog(XcFabuListActivity.this);
                    // A reply carries the target comment's id and its author's user id. On success
                    // the comments reload from page 1.
                    NetUtils.getInstance().huatiCommentReply(biaoqingName, replyPinglun.getCommentId(), "1"
                            , replyPinglun.getUserId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String path, String msg, ResultModel resultModel) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, entity.getTopicId());
                                }

                                @Override
                                public void onFail(boolean isNet, int errorNo, String msg) {
                                    Tools.dismissWaitDialog();
                                    hintKeyBoard();
                                    sendEt.getText().clear();
                                    biaoqingView.setVisibility(View.GONE);
                                }
                            }
                            , null);
                } else if (isListReply) {
                    isListReply = false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                    Tools.showDialog(XcFabuListActivity.this);
                    NetUtils.getInstance().huatiCommentReply(biaoqingName, listbean.getCommentId(), "1",
                            listbean.getFromId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String path, String msg, ResultModel resultModel) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, entity.getTopicId());
                                }

                                @Override
                                public void onFail(boolean isNet, int errorNo, String msg) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                }
                            }
                            , null);
                } else {

                    Tools.showDialog(XcFabuListActivity.this);
                    // The topic id is passed both as text and as a number. On success the post
                    // row's comment count goes up by one, is written back to the entity and the
                    // row is redrawn; for example "12" becomes "13".
                    NetUtils.getInstance().sendComment(userid, entity.getTopicId() + "", biaoqingName, entity.getTopicId(), "1", new NetCallBack() {
                        @Override
                        public void onSuccess(String path, String msg, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, entity.getTopicId());
                            count.setText((Integer.valueOf(count.getText().toString().trim()) + 1) + "");
                            entity.setCommentCount(Integer.valueOf(count.getText().toString().trim()));
                            mAdapter.notifyItemRangeChanged(pos, 1);
                        }

                        @Override
                        public void onFail(boolean isNet, int errorNo, String msg) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                }
            }
        });
        // The emoji button shows and hides the panel.
        biaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (biaoqingView.getVisibility() == View.GONE) {
                    biaoqingView.setVisibility(View.VISIBLE);
                } else {
                    biaoqingView.setVisibility(View.GONE);
                }
            }
        });

        // The first page of comments loads when the popup opens. The adapter is new on each call,
        // so its callbacks are registered again below.
        pinglunpage = 1;
        getPinglun(true, entity.getTopicId());
        mainZan();
        reply();
        listReply();

        pinglunAdapter.setToOtherListener(new XcPinglunAdapter.ToOtherListener() {
            @Override
            public void toOther(XcpinglunNewEntity.ResultBeanX entity) {
                SpUtil.putInt(XcFabuListActivity.this, "targetid", entity.getUserId());
                getMsg(entity.getUserId());
            }
        });

        // Closes the popup and drops any pending reply target, so the next popup starts with a new
        // comment.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                isListReply = false;
                isReply = false;


            }
        });
        // Sends the typed text, with the same three-way routing and the same results as an emoji
        // tap.
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReply) {
                    isReply = false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                    Tools.showDialog(XcFabuListActivity.this);
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), replyPinglun.getCommentId(), "1"
                            , replyPinglun.getUserId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String path, String msg, ResultModel resultModel) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, entity.getTopicId());
                                }

                                @Override
                                public void onFail(boolean isNet, int errorNo, String msg) {
                                    Tools.dismissWaitDialog();
                                    hintKeyBoard();
                                    sendEt.getText().clear();
                                    biaoqingView.setVisibility(View.GONE);
                                }
                            }
                            , null);
                } else if (isListReply) {
                    isListReply = false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                    Tools.showDialog(XcFabuListActivity.this);
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), listbean.getCommentId(), "1",
                            listbean.getFromId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String path, String msg, ResultModel resultModel) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, entity.getTopicId());
                                }

                                @Override
                                public void onFail(boolean isNet, int errorNo, String msg) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                }
                            }
                            , null);
                } else {
                    Tools.showDialog(XcFabuListActivity.this);
                    NetUtils.getInstance().sendComment(userid, entity.getTopicId() + "", sendEt.getText().toString(), entity.getTopicId(), "1",
                            new NetCallBack() {
                                @Override
                                public void onSuccess(String path, String msg, ResultModel resultModel) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, entity.getTopicId());
                                    count.setText((Integer.valueOf(count.getText().toString().trim()) + 1) + "");
                                    entity.setCommentCount(Integer.valueOf(count.getText().toString().trim()));
                                    mAdapter.notifyItemRangeChanged(pos, 1);

                                }

                                @Override
                                public void onFail(boolean isNet, int errorNo, String msg) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                }
                            }, null);
                }
            }
        });

    }

    /**
     * Hides the soft keyboard only when the input method is active and the focused view has a
     * window token.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (null != XcFabuListActivity.this.getCurrentFocus()) {
                if (null != XcFabuListActivity.this.getCurrentFocus().getWindowToken()) {
                    imm.hideSoftInputFromWindow(XcFabuListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * Looks up the views inside the inflated popup and replaces the fields left by any earlier
     * popup.
     */
    private void findView(View view) {
        pinglunCount = (TextView) view.findViewById(R.id.pinglun_count);
        close = (ImageView) view.findViewById(R.id.close);
        pinglunRecycle = (XRecyclerView) view.findViewById(R.id.pinglun_recycle);
        sendEt = (EditText) view.findViewById(R.id.send_et);
        sendImg = (ImageView) view.findViewById(R.id.send_img);
        closeLayout = (RelativeLayout) view.findViewById(R.id.close_layout);
        biaoqingView = (RecyclerView) view.findViewById(R.id.biaoqing_recycle);
        biaoqingTv = (TextView) view.findViewById(R.id.biaoqing_tv);
        noPinglun = (GifImageView) view.findViewById(R.id.pinglun_no_gif);

    }

    /**
     * Loads one page of comments for the topic, pinglunSize items at a time. Success hides the
     * placeholder GIF, shows the total as "N条评论", clears the adapter on refresh and appends the
     * page. Failure steps pinglunpage back after a load-more.
     */
    public void getPinglun(final boolean isRefush, final int topicid) {
        NetUtils.getInstance().searchCommentList(topicid, "1", pinglunpage, pinglunSize, new NetCallBack() {
            @Override
            public void onSuccess(String path, String msg, ResultModel resultModel) {
                if (noPinglun != null) {
                    noPinglun.setVisibility(View.GONE);
                }
                if (pinglunRecycle != null) {
                    pinglunRecycle.loadMoreComplete();
                    pinglunRecycle.refreshComplete();
                }
                mXcpinglunNewEntity = (XcpinglunNewEntity) resultModel.getModel();
                pinglunList = mXcpinglunNewEntity.getResult();
                pinglunCount.setText(mXcpinglunNewEntity.getTotal() + "条评论");

                if (isRefush) {
                    pinglunAdapter.clear();
                }
                if (pinglunList != null) {
                    pinglunAdapter.append((pinglunList));
                    pinglunAdapter.notifyDataSetChanged();
                }

                if (pinglunList != null && pinglunList.size() >= 10) {
                    if (pinglunRecycle != null)
                        pinglunRecycle.setLoadingMoreEnabled(true);
                } else {
                    if (pinglunRecycle != null)
                        pinglunRecycle.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(boolean isNet, int errorNo, String msg) {
                if (!isRefush && pinglunpage > 1) {
                    pinglunpage--;
                }
                try {
                    pinglunRecycle.loadMoreComplete();
                    pinglunRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XcpinglunNewEntity.class);
    }


    /**
     * Watches the root layout for the soft keyboard. When the keyboard opens, the emoji panel
     * hides. When it closes with the panel hidden, the reply target is dropped and the default
     * hint comes back. With the panel open, the target is kept for an emoji tap. The null check on
     * biaoqingView also means sendEt is set, since findView sets both.
     */
    private void onKeyboardListener() {
        new SoftKeyboardStateWatcher(zuopinLayout, this).addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                if (biaoqingView != null && biaoqingView.getVisibility() == View.VISIBLE)
                    biaoqingView.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (biaoqingView != null && biaoqingView.getVisibility() == View.GONE) {
                    isListReply = false;
                    isReply = false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                }

            }
        });
    }

    /**
     * Uses the same three-way routing as onRefresh: the grouped list when it is visible, otherwise
     * the flat list when no popup shows, otherwise the comments of pinglunEntity.
     */
    @Override
    public void onRetryClick() {
        if (fabuListRecycle.getVisibility() == View.VISIBLE) {
            page = 1;
            setFabu(true);
        } else {
            if (popupWindow == null || !popupWindow.isShowing()) {
                page = 1;
                loadDatas(true);
            } else {
                if (pinglunEntity != null) {
                    pinglunpage = 1;
                    getPinglun(true, pinglunEntity.getTopicId());
                }
            }
        }
    }

    /**
     * Example: the grouped list is hidden and the popup is showing for a post, so a pull reloads
     * that post's comments from page 1 and leaves the flat list as it is.
     */
    @Override
    public void onRefresh() {
        if (fabuListRecycle.getVisibility() == View.VISIBLE) {
            page = 1;
            setFabu(true);
        } else {
            if (popupWindow == null || !popupWindow.isShowing()) {
                page = 1;
                loadDatas(true);
            } else {
                if (pinglunEntity != null) {
                    pinglunpage = 1;
                    getPinglun(true, pinglunEntity.getTopicId());
                }
            }
        }
    }

    /**
     * Advances the counter of the list chosen by the same routing as onRefresh, then requests the
     * next page without clearing.
     */
    @Override
    public void onLoadMore() {
        if (fabuListRecycle.getVisibility() == View.VISIBLE) {
            // The page number is advanced before the request and is stepped back if the request
            // fails.
            page++;
            setFabu(false);
        } else {
            if (popupWindow == null || !popupWindow.isShowing()) {
                page++;
                loadDatas(false);
            } else {
                // Comment load-more needs a remembered post; without one nothing is requested.
                if (pinglunEntity != null) {
                    pinglunpage++;
                    getPinglun(false, pinglunEntity.getTopicId());
                }
            }
        }
    }
}
