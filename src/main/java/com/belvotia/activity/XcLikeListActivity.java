/*
 * Shows the signed-in user's liked works in two switchable lists. One is a grouped list in
 * fabuListRecycle, paged by setFabu. The other is a flat list in fabuRecycle, paged by loadDatas.
 * Both share one page counter, and isList decides which list refresh, retry and load-more act on.
 * Row callbacks toggle likes locally and report them to the server, delete a work after
 * confirmation, open another user's profile, or open a comment popup. The popup rebinds its views
 * into shared fields, pages comments through getPinglun with pinglunpage, and posts a new comment
 * or a reply depending on the isReply and isListReply flags. EventBus registration in onCreate and
 * removal in onDestroy let an external close event trigger a reload.
 */
package com.belvotia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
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

import butterknife.ButterKnife;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class XcLikeListActivity extends MyBaseActivity implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {
    private XmZuopinListAdapter mAdapter;
    private XmZuopinListEntity mXmZuopinListEntity;
    /**
     * These package-private view fields are filled by the generated binder during ButterKnife.bind
     * and set back to null by unbind in onDestroy. That is why the network callbacks check several
     * of them for null before use.
     */
    TextView tuijianCount;
    XRecyclerView fabuRecycle;
    RefreshLayout fabuRefresh;
    LinearLayout zuopinLayout;
    TextView titleTv;
    XRecyclerView fabuListRecycle;
    ImageView xiangqingImg;
    private List<XmZuopinListEntity.ResultBean> zuopinList;
    private List<XmFabuEntity.GroupResultBean> zuopinListNew;
    private XmFabuAdapter mListAdapter;
    /**
     * True while the grouped list is the one on screen. onRefresh, onLoadMore and onRetryClick all
     * branch on it, and the detail_layout click flips it.
     */
    private boolean isList = true;


    /**
     * A single page counter serves both lists. Switching lists or refreshing resets it to 1,
     * load-more increments it before the request, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Running total of items across all groups loaded into the grouped list. It is reset when page
     * 1 arrives and then compared with the server total.
     */
    private int count = 0;
    /**
     * Page size for the flat list only; setFabu asks for 15 per page instead.
     */
    private int pageSize = 10;
    private String userid;
    private User user;
    private XmFabuEntity mXmFabuEntity;
    /**
     * Reply mode for the popup's send and emoji actions. isReply targets replyPinglun, a top-level
     * comment, and isListReply targets listbean, a second-level reply. When both are false, a new
     * comment is posted on the work. The send handlers test isReply first.
     */
    private boolean isReply = false;
    private boolean isListReply=false;
    /**
     * Popup view references, assigned by findView each time pinglunPop inflates a fresh popup
     * layout. They always point at the views of the most recently opened popup.
     */
    TextView pinglunCount;
    ImageView close;
    XRecyclerView pinglunRecycle;
    EditText sendEt;
    ImageView sendImg;
    RelativeLayout closeLayout;
    RecyclerView biaoqingView;
    /**
     * Hold the comment-like count that mainZan last displayed after a successful server answer.
     */
    private int mainDianzan;
    private int mainZancancel;
    /**
     * Parallel arrays: pinglunPop reads biaoqingName at each index of biaoqingImg, so the name
     * array must be at least as long as the image array.
     */
    private String[] biaoqingImg = Constants.ShowMsgActivity.biaoqingList;
    private String[] biaoqingName = Constants.ShowMsgActivity.biaoqingNameList;
    TextView biaoqingTv;
    private boolean isMianDianzan = true;
    private boolean isPinglunDianzan = true;
    /**
     * Comments whose like state this screen currently shows flipped relative to the server's
     * isLike value. mainZan adds an entry on one tap and removes it on the next, because the
     * entity's own isLike and count are not changed. Membership uses ResultBeanX's equals and
     * hashCode.
     */
    private Set<XcpinglunNewEntity.ResultBeanX> pinglunZanToggled = new HashSet<>();
    private XcPinglunAdapter pinglunAdapter;
    private XcpinglunNewEntity mXcpinglunNewEntity;
    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    /**
     * Comment page counter. It is reset to 1 when a popup opens, when it is dismissed, and after
     * each successful post.
     */
    private int pinglunpage = 1;
    private XcpinglunNewEntity.ResultBeanX replyPinglun;
    GifImageView noPinglun;
    private int pinglunSize = 10;
    private int posComment;
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;
    private PopupWindow popupWindow;
    /**
     * The work whose comments the popup shows. onRefresh, onLoadMore and onRetryClick read its
     * topic id to page the comments.
     */
    private XmZuopinListEntity.ResultBean pinglunEntity;
    private XmZuopinDelPop mXmZuopinDelPop;
    private XmHualangListEntity.RsultBean hualang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmfragment_zuopinlist);
        setDropDownActionBar((LinearLayout) findViewById(R.id.zuopin_layout));
        // Binding has to happen before any view field is used, including titleTv just below and
        // the zuopinLayout that onKeyboardListener watches.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        user = (User) SpUtil.getObject(this, "userentity");
        // userid is sent later with the flat-list like request and with every new comment.
        userid = user.getUserId();
        titleTv.setText("我的喜欢");
        onKeyboardListener();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Called once from onCreate. It configures both lists and attaches their adapters with no
     * initial data, then requests grouped page 1 because isList starts true. Finally it installs
     * the row callbacks of both adapters.
     */
    public void setData() {
        // StaggeredGridLayoutManager(1, 1) means one span, and orientation 1 is VERTICAL, so the
        // list lays out as a single vertical column.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 1);
        mStaggeredGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        fabuRecycle.setRefreshProgressStyle(22);
        fabuRecycle.setLoadingMoreProgressStyle(7);
        fabuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fabuRecycle.setHasFixedSize(true);
        fabuRecycle.setLayoutManager(mStaggeredGridLayoutManager);
        fabuRecycle.setLoadingListener(this);
        fabuRecycle.setLoadingMoreEnabled(true);
        fabuRecycle.setPullRefreshEnabled(true);
        // A dedicated pool keeps up to 10 recycled holders of view type 0 for this list.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 10);
        fabuRecycle.setRecycledViewPool(pool);
        // Change animations are switched off so that the notifyItemRangeChanged calls after a like
        // toggle redraw the row in place instead of cross-fading it.
        fabuRecycle.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) fabuRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new XmZuopinListAdapter(this, null, 1);
        // Stable ids keep rows matched across notifyDataSetChanged, provided the adapter returns a
        // distinct getItemId for each item.
        mAdapter.setHasStableIds(true);
        fabuRecycle.setAdapter(mAdapter);

        StaggeredGridLayoutManager mStaggeredGridLayoutManager1 = new StaggeredGridLayoutManager(1, 1);
        mStaggeredGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        fabuListRecycle.setRefreshProgressStyle(22);
        fabuListRecycle.setLoadingMoreProgressStyle(7);
        fabuListRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fabuListRecycle.setHasFixedSize(true);
        fabuListRecycle.setLayoutManager(mStaggeredGridLayoutManager1);
        fabuListRecycle.setLoadingListener(this);
        fabuListRecycle.setLoadingMoreEnabled(true);
        fabuListRecycle.setPullRefreshEnabled(true);
        fabuListRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) fabuListRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        // The grouped list uses XmFabuAdapter, whose like taps go to cancleZan. The flat list's
        // mAdapter sends its like taps to onZanState.
        mListAdapter = new XmFabuAdapter(this, null, 1);
        mListAdapter.setHasStableIds(true);
        fabuListRecycle.setAdapter(mListAdapter);
        fabuListRecycle.setVisibility(View.VISIBLE);
        // Resetting page to 1 makes setFabu show the wait dialog and load the first page.
        page = 1;
        setFabu(true);

        cancleZan();
        // Tapping an author stores their id under "targetid" and fetches their profile. The
        // profile screen opens only when that request succeeds.
        mAdapter.setToOtherListener(new XmZuopinListAdapter.ToOtherListener() {
            @Override
            public void toOther(XmZuopinListEntity.ResultBean entity) {
                SpUtil.putInt(XcLikeListActivity.this,"targetid",entity.getUserId());
                getMsg(entity.getUserId());
            }
        });
        delZuopin();
        onZanState();
        // pinglunEntity is stored before the popup opens. The popup's pull and load-more gestures
        // arrive through onRefresh and onLoadMore, which need this work's topic id.
        mAdapter.setOnPinglunListener(new XmZuopinListAdapter.OnPinglunListener() {
            @Override
            public void onComment(XmZuopinListEntity.ResultBean entity, int pos, TextView pinglunCount) {
                pinglunEntity=entity;
                pinglunPop(entity, pos, pinglunCount);
            }
        });
    }

    /**
     * Like taps in the grouped list take effect immediately. The liked flag, the isLike string and
     * the image flip, the row is redrawn, and then the request is sent without reading its answer.
     * isLike is kept as the inverse of liked: liked true pairs with "0", and liked false pairs
     * with "1". A failed request leaves the local change in place.
     */
    public void cancleZan() {
        mListAdapter.setOnListZanListener(new XmFabuAdapter.OnListZanListener() {
            @Override
            public void onListZan(XmFabuEntity.GroupResultBean.ResultBean entity, TextView dianzanCount, int pos) {
                if (entity.isLiked()) {
                    dianzanCount.setBackgroundResource(R.mipmap.xc_dianzan_n);
                    entity.setLiked(false);
                    entity.setIsLike("1");
                } else {
                    dianzanCount.setBackgroundResource(R.mipmap.xc_dianzan_p);
                    entity.setLiked(true);
                    entity.setIsLike("0");
                }
                mListAdapter.notifyItemRangeChanged(pos, 1);
                // This overload of allZan takes only the topic id and "1", so the server is not
                // told the new like direction.
                NetUtils.getInstance().allZan(entity.getTopicId(), "1", new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String result, net.solroto.okhttp.ResultModel resultModel) {

                    }

                    @Override
                    public void onFail(boolean isNetError, int errorCode, String errorMsg) {

                    }
                }, null);
            }
        });
    }

    /**
     * Requests one page of the grouped liked list, 15 items per page, for the current page value.
     * With isRefush the adapter is cleared before the new groups are appended; otherwise they
     * follow what is already shown. The wait dialog appears only for page 1, and both callbacks
     * dismiss it.
     */
    public void setFabu(final boolean isRefush) {
        if (page == 1) {
            Tools.showWaitDialog(this, "加载中...");
        }
        try {
            NetUtils.getInstance().allZanList(1, 1, page, 15, new NetCallBack() {
                @Override
                public void onSuccess(String url, String result, net.solroto.okhttp.ResultModel resultModel) {
                    // Ends whichever pull or load-more spinner started this request. The null
                    // checks cover a response that arrives after unbind.
                    Tools.dismissWaitDialog();
                    if (fabuListRecycle != null) {
                        fabuListRecycle.loadMoreComplete();
                        fabuListRecycle.refreshComplete();
                    }
                    if (fabuRefresh != null) {
                        fabuRefresh.hideAll();
                    }
                    // The model can be cast to XmFabuEntity because XmFabuEntity.class is passed
                    // as the parse type below.
                    mXmFabuEntity = (XmFabuEntity) resultModel.getModel();
                    zuopinListNew = mXmFabuEntity.getGroupResult();
                    if (mXmFabuEntity != null && tuijianCount != null) {
                        if (Integer.valueOf(mXmFabuEntity.getTotal()) != null) {
                            tuijianCount.setText("共" + mXmFabuEntity.getTotal() + "篇作品");
                        }
                    }
                    // On refresh the old groups are cleared only when the new response arrives, so
                    // the previous list stays visible while the request runs.
                    if (isRefush) {
                        mListAdapter.clear();
                    }
                    if (zuopinListNew != null) {
                        mListAdapter.append(zuopinListNew);
                        if (zuopinList != null) {
                            mListAdapter.notifyItemRangeChanged(0, zuopinList.size() - 1);
                        }
                    }
                    // count adds up the items inside every received group. For example, page 1
                    // with groups of 3 and 4 items gives 7, and a page 2 with one group of 5
                    // raises it to 12. That running total is then compared with getTotal.
                    if (zuopinListNew != null) {
                        if (page == 1) {
                            count = 0;
                        }
                        for (int i = 0; i < zuopinListNew.size(); i++) {
                            count = count + zuopinListNew.get(i).getResult().size();
                        }
                        if (count < mXmFabuEntity.getTotal()) {
                            fabuListRecycle.setLoadingMoreEnabled(true);
                        } else {
                            fabuListRecycle.setLoadingMoreEnabled(true);
                        }
                    }
                }

                @Override
                public void onFail(boolean isNetError, int errorCode, String errorMsg) {
                    Tools.dismissWaitDialog();
                    // A failed load-more undoes the page++ from onLoadMore, so the next attempt
                    // asks for the same page. For example, if page 3 fails it drops back to 2, and
                    // the next load-more requests 3 again. A failed refresh leaves page at 1.
                    if (!isRefush && page > 1) {
                        page--;
                    }
                    // The try block covers a failure that arrives after unbind has cleared the
                    // recycler field.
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
     * Fetches another user's profile by id. On success it opens XOtherActivity with the parsed
     * OtherMsg stored in a Bundle under "othermsg", and that Bundle is put in the intent as
     * "otherBundle", so the receiver must read both keys. A failed request shows nothing.
     */
    public void getMsg(int useid) {
        try {
            NetUtils.getInstance().getOtherMsg(useid, new NetCallBack() {

                @Override
                public void onSuccess(String url, String result, ResultModel resultModel) {
                    otherMsg=(XOtherEntity.ResultBean.OtherMsg) resultModel.getModel();
                    Intent intent = new Intent(XcLikeListActivity.this, XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean isNetError, int errorCode, String errorMsg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like taps in the flat list. The new count is derived from the liked flag, the isLike string
     * and the stored likeCount, then written back to likeCount so the next tap starts from the
     * number shown. Examples: liking with isLike "1" and count 5 shows 6. Liking with isLike "0"
     * shows 1 when the count is 0 and leaves 3 as 3. Unliking with isLike "0" and count 5 shows 4,
     * and with isLike "1" it stays 5.
     */
    public void onZanState() {
        mAdapter.setOnZanListener(new XmZuopinListAdapter.OnZanListener() {
            @Override
            public void onZan(XmZuopinListEntity.ResultBean entity, ImageView dianzanImg, TextView dianzanCount, int pos) {
                if (entity.isLiked()) {
                    if (entity.getIsLike().equals("0")) {
                        if (entity.getLikeCount() > 0) {
                            dianzanCount.setText("" + (entity.getLikeCount() - 1));
                        } else {
                            dianzanCount.setText("" + entity.getLikeCount());
                        }
                    } else if (entity.getIsLike().equals("1")) {
                        dianzanCount.setText("" + entity.getLikeCount());
                    }
                    dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                    entity.setLiked(false);
                    entity.setIsLike("1");
                } else {
                    if (entity.getIsLike().equals("0")) {
                        if (entity.getLikeCount() <= 0) {
                            dianzanCount.setText("" + (entity.getLikeCount() + 1));
                        } else {
                            dianzanCount.setText("" + entity.getLikeCount());
                        }

                    } else if (entity.getIsLike().equals("1")) {
                        dianzanCount.setText("" + (entity.getLikeCount() + 1));
                    }
                    dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                    entity.setLiked(true);
                    entity.setIsLike("0");
                }
                // Parses back the text just written. If isLike is neither "0" nor "1", the text
                // the view already held is parsed instead.
                entity.setLikeCount(Integer.valueOf(dianzanCount.getText().toString().trim()));
                mAdapter.notifyItemRangeChanged(pos, 1);

                // likestate is the inverse of the new isLike: after a like (isLike "0") it sends
                // "1", and after an unlike it sends "0".
                String likestate = "0";
                if (entity.getIsLike().equals("1")) {
                    likestate = "0";
                } else if (entity.getIsLike().equals("0")) {
                    likestate = "1";
                }
                // Both callbacks are empty, so the local count and image stay as set even if the
                // server rejects the change.
                NetUtils.getInstance().allZan(userid, entity.getTopicId(), likestate, entity.getTopicId(), "1", new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String result, net.solroto.okhttp.ResultModel resultModel) {

                    }

                    @Override
                    public void onFail(boolean isNetError, int errorCode, String errorMsg) {

                    }
                }, null);
            }
        });
    }

    /**
     * Requests one page of the flat liked list with pageSize 10. The second argument is 0 here,
     * where setFabu passes 1. It then replaces or extends the adapter, updates the header total,
     * and on a failed load-more steps page back just as setFabu does.
     */
    public void loadDatas(final boolean isRefush) {
        if (page == 1) {
            Tools.showWaitDialog(XcLikeListActivity.this, "加载中...");
        }
        try {
            NetUtils.getInstance().allZanList(1, 0, page, pageSize, new NetCallBack() {
                @Override
                public void onSuccess(String url, String result, net.solroto.okhttp.ResultModel resultModel) {
                    Tools.dismissWaitDialog();
                    if (fabuRecycle != null) {
                        fabuRecycle.loadMoreComplete();
                        fabuRecycle.refreshComplete();
                    }
                    if (fabuRefresh != null) {
                        fabuRefresh.hideAll();
                    }
                    // The cast matches XmZuopinListEntity.class, which is passed as the parse type
                    // below.
                    mXmZuopinListEntity = (XmZuopinListEntity) resultModel.getModel();
                    zuopinList = mXmZuopinListEntity.getResult();
                    if (mXmZuopinListEntity != null) {
                        if (Integer.valueOf(mXmZuopinListEntity.getTotal()) != null) {
                            if (tuijianCount != null) {
                                tuijianCount.setText("共" + mXmZuopinListEntity.getTotal() + "篇作品");
                            }
                        }
                    }
                    // As in setFabu, the old rows are cleared only when the response arrives,
                    // which keeps them on screen during the request.
                    if (isRefush) {
                        mAdapter.clear();
                    }
                    if (zuopinList != null) {
                        // append adds after the current items, and notifyDataSetChanged then
                        // redraws the whole list, relying on the stable ids set in setData.
                        mAdapter.append(zuopinList);
                        mAdapter.notifyDataSetChanged();
                    }
                    if (zuopinList != null && zuopinList.size() >= 10) {
                        if (fabuRecycle != null) {

                            fabuRecycle.setLoadingMoreEnabled(true);
                        }
                    } else {
                        if (fabuRecycle != null) {

                            fabuRecycle.setLoadingMoreEnabled(true);
                        }
                    }
                }

                @Override
                public void onFail(boolean isNetError, int errorCode, String errorMsg) {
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
            }, XmZuopinListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A delete request from a row opens a confirmation popup that is kept in mXmZuopinDelPop so
     * its own click handler can dismiss it. Each request creates a new popup.
     */
    public void delZuopin() {
        mAdapter.setOnDeleteListener(new XmZuopinListAdapter.OnDeleteListener() {
            @Override
            public void delZuopin(final int topicid, final int pos) {
                mXmZuopinDelPop = new XmZuopinDelPop(XcLikeListActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup closes before the request is sent, so a second tap on it
                        // cannot send another delete.
                        mXmZuopinDelPop.dismiss();
                        NetUtils.getInstance().topicDel(topicid, new NetCallBack() {
                            @Override
                            public void onSuccess(String url, String result, ResultModel resultModel) {
                                // Only a successful delete reloads, and the reload starts from
                                // page 1 of whichever list isList selects rather than removing the
                                // single row.
                                onRefresh();
                            }

                            @Override
                            public void onFail(boolean isNetError, int errorCode, String errorMsg) {

                            }
                        }, null);
                    }
                });
                mXmZuopinDelPop.show();
            }
        });
    }

    /**
     * The generated binder routes ly_back and detail_layout here. detail_layout swaps the two
     * lists: each branch flips isList, swaps the arrow image and the visibilities, resets page to
     * 1 and reloads the newly shown list from scratch.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.detail_layout:
                if (isList) {
                    isList = false;
                    xiangqingImg.setBackgroundResource(R.mipmap.xm_fabulist_shouqi);
                    fabuListRecycle.setVisibility(View.GONE);
                    fabuRecycle.setVisibility(View.VISIBLE);
                    page = 1;
                    loadDatas(true);
                } else {
                    isList = true;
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
     * Unbinding clears the view fields that the pending network callbacks check. The isRegistered
     * test keeps unregister from running on a subscriber that is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(BussEvent event) {

        if (event.getState() == BussEvent.Activity_Close) {
            onRefresh();
        }
    }

    /**
     * Watches zuopinLayout for the soft keyboard. Opening the keyboard hides the emoji panel so
     * the two never show together. biaoqingView and sendEt belong to the popup, so before any
     * popup has opened biaoqingView is null and both handlers do nothing.
     */
    private void onKeyboardListener() {
        SoftKeyboardStateWatcher keyboardStateWatcher = new SoftKeyboardStateWatcher(zuopinLayout, this);
        keyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                if (biaoqingView != null && biaoqingView.getVisibility() == View.VISIBLE) {
                    biaoqingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                // When the keyboard closes and the emoji panel is hidden, reply mode ends and the
                // default hint returns. A pending reply therefore survives only while the keyboard
                // or the emoji panel is up.
                if (biaoqingView != null && biaoqingView.getVisibility() == View.GONE) {
                    isListReply=false;
                    isReply = false;
                    SpannableString biaoJi = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(biaoJi);
                }
            }
        });
    }

    /**
     * Uses the same routing as onRefresh: the grouped list when isList is set, otherwise the
     * comments while the popup shows, otherwise the flat list.
     */
    @Override
    public void onRetryClick() {
        if (isList) {
            page = 1;
            setFabu(true);
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                if(pinglunEntity!=null) {
                    pinglunpage = 1;
                    getPinglun(true,pinglunEntity.getTopicId());
                }
            } else {
                page = 1;
                loadDatas(true);
            }
        }
    }

    /**
     * Pull-to-refresh from all three XRecyclerViews arrives here because each one uses this
     * activity as its listener, and the delete and event handlers call it too. The target is
     * picked from isList and from whether the popup is showing, not from which view fired.
     */
    @Override
    public void onRefresh() {
        if (isList) {
            page = 1;
            setFabu(true);
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                if(pinglunEntity!=null) {
                    pinglunpage = 1;
                    getPinglun(true,pinglunEntity.getTopicId());
                }
            } else {
                page = 1;
                loadDatas(true);
            }
        }

    }

    /**
     * Advances the chosen list's page counter before the request, and that list's fail handler
     * undoes it. For example, the flat list on page 2 moves to page 3 and calls loadDatas(false).
     */
    @Override
    public void onLoadMore() {
        if (isList) {
            page++;
            setFabu(false);
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                if(pinglunEntity!=null) {
                    pinglunpage++;
                    getPinglun(false,pinglunEntity.getTopicId());
                }
            } else {
                page++;
                loadDatas(false);
            }
        }

    }

    /**
     * Installed on each new pinglunAdapter. Tapping reply on a top-level comment remembers it in
     * replyPinglun, sets isReply, puts the author's name in the hint and raises the keyboard, so
     * the next send or emoji tap posts a reply.
     */
    public void reply() {
        pinglunAdapter.setOnReplyListener(new XcPinglunAdapter.OnReplyListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX entity, RelativeLayout replyLayout) {
                isReply = true;
                replyPinglun = entity;
                // Focus is requested first because showSoftInput acts on the view that holds
                // focus.
                sendEt.requestFocus();
                SpannableString biaoji = new SpannableString("回复 " + entity.getUserName() + ":");
                sendEt.setHint(biaoji);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    /**
     * The same flow for second-level replies. The entity goes into listbean, and isReply is
     * cleared so that the send handlers, which test isReply first, take the isListReply branch.
     */
    public void listReply() {
        pinglunAdapter.setOnReplySecondListener(new XcPinglunAdapter.OnReplySecondListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean entity) {
                isListReply = true;
                isReply = false;
                listbean=entity;
                sendEt.requestFocus();
                SpannableString biaoji = new SpannableString("回复 " + entity.getFromName() + ":");
                sendEt.setHint(biaoji);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(sendEt, 0);
                }
            }
        });
    }


    /**
     * Each call builds a new comment popup for one work. It shows the popup near the top right,
     * rebinds the shared popup fields, sets up the comment list and the emoji grid, wires the
     * send, emoji, close and like handlers, and loads comment page 1. The parameter pinglunCount
     * is the row's count view. It shadows the field of the same name, which findView points at the
     * popup header.
     */
    private void pinglunPop(final XmZuopinListEntity.ResultBean entity, final int pos, final TextView pinglunCount) {
        View popView = LayoutInflater.from(this).inflate(R.layout.x_pop_pinglun, null);
        // Passing true for focusable lets sendEt inside the popup take text input.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        popupWindow.setTouchInterceptor(new View.OnTouchListener() { // 设置popupwindow外部可点击
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A background drawable is set so that touches outside the popup reach its own handling
        // and can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown in zuopinLayout's window at the right edge, 100dp below the top.
        popupWindow.showAtLocation(zuopinLayout, Gravity.RIGHT | Gravity.TOP, 0, AppUtil.dip2px(this, 100));
        // findView has to run before the lines below, which reach the popup's views through the
        // shared fields.
        findView(popView);
        try {
            // The empty-state GIF stays visible until a successful comment response hides it. A
            // failure to load the GIF resource is only logged.
            noPinglun.setVisibility(View.VISIBLE);
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.pinglun_no);
            noPinglun.setImageDrawable(gifDrawable);
            gifDrawable.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 1);
        mStaggeredGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        pinglunRecycle.setLayoutManager(mStaggeredGridLayoutManager);
        pinglunRecycle.setLoadingMoreEnabled(true);
        pinglunRecycle.setPullRefreshEnabled(true);
        // This activity is also the loading listener here, so pull and load-more in the popup
        // reach onRefresh and onLoadMore, which route to getPinglun while the popup shows.
        pinglunRecycle.setLoadingListener(this);
        pinglunRecycle.setItemViewCacheSize(10);
        pinglunRecycle.setHasFixedSize(true);
        pinglunRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) pinglunRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        pinglunAdapter = new XcPinglunAdapter(this, null, "1");
        pinglunRecycle.setAdapter(pinglunAdapter);

        // Three rows laid out horizontally, so the emojis fill columns of three and scroll
        // sideways.
        StaggeredGridLayoutManager mStaggered = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        mStaggered.setOrientation(OrientationHelper.HORIZONTAL);
        biaoqingView.setLayoutManager(mStaggered);
        List<XBiaoqingEntity> biaoqingList = new ArrayList<>();
        for (int i = 0; i < biaoqingImg.length; i++) {
            XBiaoqingEntity biaoqingEntity = new XBiaoqingEntity();
            biaoqingEntity.setBiaoqingImg(biaoqingImg[i]);
            biaoqingEntity.setBiaoiqngName(biaoqingName[i]);
            biaoqingList.add(biaoqingEntity);
        }
        final XBiaoqingAdapter biaoqingAdapter = new XBiaoqingAdapter(this, biaoqingList);
        biaoqingView.setAdapter(biaoqingAdapter);

        // Tapping an emoji sends its string at once, using the same three branches as the send
        // button: a reply to replyPinglun, a reply to listbean, or a new comment on the work.
        biaoqingAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String biaoqing) {
                // Reply mode and the hint are reset before the request, so the popup is back in
                // new-comment mode whether the reply succeeds or fails.
                if (isReply) {
                    isReply = false;
                    SpannableString biaoJi = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(biaoJi);
                    Tools.showDialog(XcLikeListActivity.this);
                    // replyPinglun supplies both the comment id and the id of the user being
                    // answered.
                    NetUtils.getInstance().huatiCommentReply(biaoqing, replyPinglun.getCommentId(), "1", replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String result, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage=1;
                            // Replies do not change the row's comment count; only the new-comment
                            // branch updates it.
                            getPinglun(true,entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean isNetError, int errorCode, String errorMsg) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            sendEt.getText().clear();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                }else if(isListReply){
                    isListReply=false;
                    SpannableString biaoJi = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(biaoJi);
                    Tools.showDialog(XcLikeListActivity.this);
                    // For a second-level reply, the target is listbean's comment id and its
                    // sender's id from getFromId.
                    NetUtils.getInstance().huatiCommentReply(biaoqing, listbean.getCommentId(), "1", listbean.getFromId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String result, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage=1;
                            getPinglun(true,entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean isNetError, int errorCode, String errorMsg) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                } else {
                    Tools.showDialog(XcLikeListActivity.this);
                    // sendComment receives the topic id twice, once as a string and once as a
                    // number.
                    NetUtils.getInstance().sendComment(userid, entity.getTopicId() + "", biaoqing, entity.getTopicId(), "1", new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String result, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage=1;
                            // This pinglunCount is the row's view captured from the parameter, not
                            // the popup header. Its number goes up by one, for example "4" becomes
                            // "5", and is copied into commentCount before row pos is redrawn. The
                            // row text must hold only a number for the parse to succeed.
                            pinglunCount.setText(((Integer.valueOf(pinglunCount.getText().toString().trim()))+1)+"");
                            entity.setCommentCount(Integer.valueOf(pinglunCount.getText().toString().trim()));
                            mAdapter.notifyItemRangeChanged(pos, 1);
                            getPinglun(true, entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean isNetError, int errorCode, String errorMsg) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                }
            }
        });
        // Toggles the emoji panel. The keyboard watcher hides it again whenever the keyboard
        // opens.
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

        // First comment page for this work.
        pinglunpage = 1;
        getPinglun(true, entity.getTopicId());
        // mainZan, reply and listReply attach listeners to the pinglunAdapter created above, so
        // they must run after it on every new popup.
        mainZan();
        reply();
        listReply();
        pinglunAdapter.setToOtherListener(new XcPinglunAdapter.ToOtherListener() {
            @Override
            public void toOther(XcpinglunNewEntity.ResultBeanX entity) {
                SpUtil.putInt(XcLikeListActivity.this,"targetid",entity.getUserId());
                getMsg(entity.getUserId());
            }
        });
        // Closing the popup also drops any reply mode, so the next popup starts in new-comment
        // mode.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                isListReply=false;
                isReply = false;
            }
        });

        // Sends sendEt's text exactly as typed, with no check for empty input. The branch is
        // chosen by the same rules as an emoji tap.
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReply) {
                    isReply = false;
                    SpannableString biaoJi = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(biaoJi);
                    Tools.showDialog(XcLikeListActivity.this);
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), replyPinglun.getCommentId(), "1", replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String result, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage=1;
                            getPinglun(true,entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean isNetError, int errorCode, String errorMsg) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            sendEt.getText().clear();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                }else if(isListReply){
                    isListReply=false;
                    SpannableString biaoJi = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(biaoJi);
                    Tools.showDialog(XcLikeListActivity.this);
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), listbean.getCommentId(), "1", listbean.getFromId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String result, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage=1;
                            getPinglun(true,entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean isNetError, int errorCode, String errorMsg) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                } else {
                    Tools.showDialog(XcLikeListActivity.this);
                    NetUtils.getInstance().sendComment(userid, entity.getTopicId() + "", sendEt.getText().toString(), entity.getTopicId(), "1", new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String result, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage=1;
                            // The same count bump as the emoji branch: the row's view goes from n
                            // to n+1, and row pos is redrawn.
                            pinglunCount.setText(((Integer.valueOf(pinglunCount.getText().toString().trim()))+1)+"");
                            entity.setCommentCount(Integer.valueOf(pinglunCount.getText().toString().trim()));
                            mAdapter.notifyItemRangeChanged(pos, 1);
                            getPinglun(true, entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean isNetError, int errorCode, String errorMsg) {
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
     * Dismisses the popup if one was ever created. The popup object and its view fields stay
     * referenced until the next pinglunPop replaces them.
     */
    public void onDismiss() {
        if (popupWindow!=null) {
            popupWindow.dismiss();
            pinglunpage=1;
        }
    }

    /**
     * Back closes the popup first and finishes only when no popup is showing. Other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(popupWindow!=null && popupWindow.isShowing()) {
                onDismiss();
            }else{
                finish();
            }
            // Back is consumed in both cases, so the default handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Like taps on a top-level comment send the request first and change the display only on
     * success. The shown count comes from the entity's server count and isLike, which stay
     * unchanged here, so pinglunZanToggled records whether the display is currently flipped.
     * Example with isLike "1" and count 4: the first tap shows 5 with the xc_dianzan_p image and
     * records the entity, and the second shows 4 with xc_dianzan_n and removes it. With isLike
     * "0", the first tap shows 3 instead.
     */
    public void mainZan() {
        pinglunAdapter.setOnMainZanListener(new XcPinglunAdapter.OnMainZanListener() {
            @Override
            public void mainDianzan(final XcpinglunNewEntity.ResultBeanX entity, final ImageView dianzanImg, final TextView dianzanCount) {
                // The same allZan call with "5" goes out for both like and unlike. A failed
                // request leaves the display untouched.
                NetUtils.getInstance().allZan(entity.getCommentId(), "5", new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String result, net.solroto.okhttp.ResultModel resultModel) {
                        mainDianzan = entity.getCommentLikeCount();
                        boolean toggled = pinglunZanToggled.contains(entity);
                        if (entity.getIsLike().equals("0")) {
                            if (!toggled) {
                                mainDianzan--;
                                mainZancancel = mainDianzan;
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                dianzanCount.setText("" + mainDianzan);
                                pinglunZanToggled.add(entity);
                            } else {
                                mainZancancel = mainDianzan;
                                dianzanCount.setText("" + mainZancancel);
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                pinglunZanToggled.remove(entity);
                            }
                        } else if (entity.getIsLike().equals("1")) {
                            if (!toggled) {
                                mainDianzan++;
                                mainZancancel = mainDianzan;
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                dianzanCount.setText("" + mainDianzan);
                                pinglunZanToggled.add(entity);
                            } else {
                                mainZancancel = mainDianzan;
                                dianzanCount.setText("" + mainZancancel);
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                pinglunZanToggled.remove(entity);
                            }
                        }
                    }

                    @Override
                    public void onFail(boolean isNetError, int errorCode, String errorMsg) {

                    }
                }, null);
            }
        });
    }

    /**
     * Hides the soft keyboard of whichever view has focus. It does nothing when no view is focused
     * or the focused view has no window token.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软件盘表示隐藏状态
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Looks up the popup's views by id and stores them in the shared fields, replacing the
     * references from any earlier popup. Each id must exist in x_pop_pinglun, or the later calls
     * on these fields fail.
     */
    private void findView(View popView) {
        pinglunCount = (TextView) popView.findViewById(R.id.pinglun_count);
        close = (ImageView) popView.findViewById(R.id.close);
        pinglunRecycle = (XRecyclerView) popView.findViewById(R.id.pinglun_recycle);
        sendEt = (EditText) popView.findViewById(R.id.send_et);
        sendImg = (ImageView) popView.findViewById(R.id.send_img);
        closeLayout = (RelativeLayout) popView.findViewById(R.id.close_layout);
        biaoqingView = (RecyclerView) popView.findViewById(R.id.biaoqing_recycle);
        biaoqingTv = (TextView) popView.findViewById(R.id.biaoqing_tv);
        noPinglun = (GifImageView) popView.findViewById(R.id.pinglun_no_gif);
    }

    /**
     * Loads one page of comments for topicId using pinglunpage and pinglunSize, which is 10. On
     * success it hides the empty GIF, ends the spinners, writes the total into the popup header,
     * and clears or appends adapter items according to isRefush. A failed load-more steps
     * pinglunpage back. Unlike the list loaders, it shows no wait dialog.
     */
    public void getPinglun(final boolean isRefush, int topicId) {
        NetUtils.getInstance().searchCommentList(topicId, "1", pinglunpage, pinglunSize, new NetCallBack() {
            @Override
            public void onSuccess(String url, String result, ResultModel resultModel) {
                if (noPinglun != null) {
                    noPinglun.setVisibility(View.GONE);
                }
                if (pinglunRecycle != null) {
                    pinglunRecycle.loadMoreComplete();
                    pinglunRecycle.refreshComplete();
                }
                mXcpinglunNewEntity = (XcpinglunNewEntity) resultModel.getModel();
                pinglunList = mXcpinglunNewEntity.getResult();
                // Here pinglunCount is the field that findView set to the popup header, not a
                // row's view.
                pinglunCount.setText((mXcpinglunNewEntity.getTotal()) + "条评论");

                // On refresh the old comments are cleared only when this response arrives, so they
                // stay visible while the request runs.
                if (isRefush) {
                    pinglunAdapter.clear();
                }
                if (pinglunList != null) {
                    pinglunAdapter.append(pinglunList);
                    pinglunAdapter.notifyDataSetChanged();
                }
                if (pinglunList != null && pinglunList.size() >= 10) {
                    if (pinglunRecycle != null) {
                        pinglunRecycle.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (pinglunRecycle != null) {
                        pinglunRecycle.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String errorMsg) {
                // For example, if load-more moved pinglunpage to 3 and failed, it returns to 2,
                // and the next load-more asks for 3 again.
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
}
