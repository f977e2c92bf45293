/*
 * Shows another user's profile with two switchable lists, posts in a vertical list and gallery
 * items in a one-column staggered list, each paged by its own counter and carrying the profile on
 * its first row. A comment popup opened from either list loads paged comments for a content id and
 * type, sends comments, replies or emoji names, and writes the new total back into the source row
 * at posComment. A second popup sends a chosen fixed amount for a post and, on fail code 412,
 * swaps to a top-up grid paid through WeChat Pay. Follow changes go back to the caller as sticky
 * EventBus events, and payment progress returns as BussEvent messages.
 */
package com.belvotia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belvotia.R;
import com.belvotia.adapter.XBiaoqingAdapter;
import com.belvotia.adapter.XOtherAdapter;
import com.belvotia.adapter.XcHualangAdapter;
import com.belvotia.adapter.XcPinglunAdapter;
import com.belvotia.adapter.XmChongzhiAdapter;
import com.belvotia.adapter.XmDashangAdapter;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.ChongzhiEntity;
import com.belvotia.entity.DashangEntity;
import com.belvotia.entity.User;
import com.belvotia.entity.XBiaoqingEntity;
import com.belvotia.entity.XGalleryEntity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XZPayEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XmHualangListEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.fragment.XmDufragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.Constants;
import com.belvotia.utils.NetUtil;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.utils.WechartShareUtil;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XcSharePop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as the loading listener for all three XRecyclerViews (posts, gallery items and comments).
 * onRefresh and onLoadMore therefore cannot tell which list fired; they route by whether the
 * comment popup is showing and which main list is visible. RefreshLayout.RetryListener is
 * implemented only through the empty onRetryClick.
 */
public class XOtherActivity extends MyBaseActivity implements XRecyclerView.LoadingListener, RefreshLayout.RetryListener{
    /**
     * Handed to Tencent.createInstance in onCreate; the resulting mTencent performs the QQ and
     * Qzone shares in qqShare and qqQzoneShare.
     */
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private User user;
    private String userid;
    /**
     * Read from shared preferences key "targetid" (default 0) in onCreate and used by the
     * no-argument getMsg; the comment adapter's toOther callback writes a new value under the same
     * key before opening another profile.
     */
    private int targetId;
    /**
     * Profile of the user whose page this is, taken from the launching intent. getHuati and
     * loadDatas call getUserId on it without a null check, both list loaders copy it onto the
     * first row, and the two attention callbacks toggle its isAttented and isAttent values in
     * place.
     */
    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    private XmDashangAdapter dashangAdapter;
    ImageView mHistoryButton;
    ImageView mSearchButton;
    TextView mHomeCity;
    RelativeLayout locationLay;
    ImageView shareButton;
    RecyclerView biaoqingView;
    /**
     * noPinglun and the other popup widgets declared below it are reassigned by findView every
     * time pinglunPop inflates a fresh comment layout, so they refer to the most recent popup and
     * stay null until the first one opens; getPinglun and the keyboard listener test some of them
     * for null for that reason.
     */
    GifImageView noPinglun;
    TextView biaoqingTv, pinglunCount, dashangBtn, dashangCancle;
    MyGridView dashangGrid;
    ImageView close, sendImg;
    RelativeLayout closeLayout;
    EditText sendEt;
    XRecyclerView pinglunRecycle;
    RelativeLayout homeLayout;
    TextView titleName;
    RefreshLayout homeRafresh;
    /**
     * Both windows are rebuilt on every open rather than reused. onRefresh, onLoadMore, onDismiss
     * and onKeyDown inspect popupWindow to decide whether list events belong to the comment list.
     */
    private PopupWindow popupWindow, dashangPopWindow;
    /**
     * Rows for the post list. setViews seeds it with one row carrying only otherMsg so the header
     * appears before the network answers; getHuati later clears and refills this same list object
     * with each response.
     */
    private List<XOtherEntity.ResultBean> lists;
    /**
     * One-based page index for getHuati. onLoadMore increments it before requesting, and a failed
     * load-more decrements it so the next attempt asks for the same page again; pageSize is the
     * page length sent with each request.
     */
    private int page = 1;
    private int pageSize = 10;
    private XOtherEntity mXqCircleTotalEntity;
    XRecyclerView mRecyclerview;
    private XOtherAdapter mAdapter;
    /**
     * Makes the gallery list load lazily: the first switch to that tab issues a refresh load,
     * later switches only swap visibility between the two lists.
     */
    private boolean isFirst = true;
    LinearLayout xBackLayout;
    private XOtherEntity.ResultBean other;
    /**
     * pinglunEntity and other both hold the post whose comments are open; getPinglun writes the
     * fresh total into other and reinserts it at posComment, while onLoadMore pages comments only
     * if pinglunEntity or hualang has been set.
     */
    private XOtherEntity.ResultBean pinglunEntity;
    private XOtherEntity.ResultBean.OtherMsg otherMessage;
    /**
     * Reply targets captured by reply() and listReply(); the send button and emoji taps read their
     * comment id and recipient id when isReply or isListReply is set.
     */
    private XcpinglunNewEntity.ResultBeanX replyPinglun;
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;

    //互动优的recycleview
    XRecyclerView hualangRecycle;
    private XcHualangAdapter mHualangAdapter;
    private XmHualangListEntity mXmZuopinListEntity;
    private XmHualangListEntity.RsultBean hualang;
    private List<XmHualangListEntity.RsultBean> zuopinList;

    private String title = "我的满意画作，我的展";
    private String content = "绘画兴趣盒— —让绘画更有趣";

    /**
     * Choose the send path in the comment popup: isReply is tested first, then isListReply,
     * otherwise a new top-level comment is posted. Each send clears the flag it used; closing the
     * popup, or the keyboard closing while the emoji panel is hidden, clears both.
     */
    private boolean isReply = false;
    private boolean isListReply = false;
    /**
     * Alternating flags for dianzan(): each time a branch runs it flips its flag, so successive
     * taps in the same branch switch between stepping the stored count and adjusting
     * dianzancancel.
     */
    private boolean isDianzan = true;
    private boolean isDianzanSure = true;
    private boolean isGuanzhu = true;

    private XcpinglunNewEntity mXcpinglunNewEntity;
    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    /**
     * Comment page index, reset to 1 whenever a popup opens, a comment is sent or the popup is
     * dismissed; pinglunSize is the page length.
     */
    private int pinglunpage = 1;
    private int pinglunSize = 10;

    /**
     * Parallel arrays from Constants: pinglunPop indexes biaoqingName with every index of
     * biaoqingImg, so the name array must be at least as long as the image array.
     */
    private String[] biaoqingImg = Constants.ShowMsgActivity.biaoqingList;
    private String[] biaoqingName = Constants.ShowMsgActivity.biaoqingNameList;
    private XcPinglunAdapter pinglunAdapter;
    //点赞加一
    private int dianzan;
    private int dianzancancel;
    //main点赞
    private int mainDianzan;
    private int mainZancancel;
    private boolean isMianDianzan = true;
    private boolean isPinglunDianzan = true;
    /**
     * Describe the content whose comments are open: contentId is the post's topic id or the
     * gallery id, conType is "1" for posts and "3" for gallery items, and posComment is the row
     * that receives the new comment total. onRefresh and onLoadMore reuse them to page comments.
     */
    private int posComment;
    private int contentId;
    private String conType;

    private XcSharePop mSharePop;
    /**
     * WeChat API object created in onCreate; it is passed to WechartShareUtil for sharing and used
     * in chongZhi to check payment support and send the PayReq.
     */
    private IWXAPI api;

    private Tencent mTencent;

    /**
     * Caller context from the intent: when entity1 or huanglangEntity is present, the attention
     * callbacks post a sticky XGalleryEntity carrying it and position (default 0) so the launching
     * list can update that row.
     */
    private XqCircleTotalEntity.ResultBean entity1;
    private XmHualangListEntity.RsultBean huanglangEntity;
    private int position;

    /**
     * Page index for loadDatas, handled like page: incremented on load-more and rolled back when a
     * load-more fails.
     */
    private int hualangpage = 1;
    private int hualangpageSize = 10;
    //钱充值，打赏专用
    private ChongzhiEntity selectEntity;
    LinearLayout chongzhiLayout, hangLayout;
    MyGridView chongzhiGrid;
    TextView chongzhiBtn;
    CheckBox chongzhiCheck;
    RelativeLayout iduLayout;
    TextView iduMethod;
    private XmChongzhiAdapter chongzhiAdapter;
    /**
     * Amount chosen in the grid built by setDashang; the send button in dashang() refuses to
     * proceed while it is null or its amount text is empty.
     */
    private DashangEntity dashangEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfragment_othermian);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.home_layout));
        ButterKnife.bind(this);
        // Registration lets the sticky receiveGalleryEventBus and onEventMainThread receive
        // events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // getUserId is called at once, so a User object must already be stored under "userentity";
        // userid is later sent with likes and comments and parsed as a long in chongZhi.
        user = (User) SpUtil.getObject(this, "userentity");
        userid = user.getUserId();
        titleName.setText("个人主页");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance(APP_ID, this.getApplicationContext());
        targetId = SpUtil.getInt(this, "targetid", 0);
        Intent intent = getIntent();
        // The "otherBundle" extra is dereferenced directly, so every launcher must supply it;
        // getMsg(int) builds an intent in exactly this shape.
        otherMsg = (XOtherEntity.ResultBean.OtherMsg) intent.getBundleExtra("otherBundle").getSerializable("othermsg");
        position = intent.getIntExtra("circlepos", 0);
        entity1 = (XqCircleTotalEntity.ResultBean) intent.getSerializableExtra("circleEntity");
        // entity1 and huanglangEntity are optional; when both are absent, follow changes are not
        // posted back to any caller.
        huanglangEntity = (XmHualangListEntity.RsultBean) intent.getSerializableExtra("hualangentity");

        locationLay.setVisibility(View.VISIBLE);
        mHomeCity.setVisibility(View.GONE);
        mSearchButton.setVisibility(View.GONE);
        mHistoryButton.setVisibility(View.GONE);

        xBackLayout.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.GONE);

        // Hooks the keyboard watcher to homeLayout so that closing the keyboard can reset reply
        // mode in the comment popup.
        onKeyboardListener();
        // setViews creates both adapters, registers all adapter callbacks and fires the first post
        // request, which reads otherMsg's user id.
        setViews();

    }

    /**
     * Handles the follow button in gallery rows. Only rows whose isAttent is "1" react; isLiking
     * then picks the new look: true gives the normal image, liking false and isAttent "1", false
     * gives the pressed image, liking true and isAttent "0". The row is removed and reinserted at
     * the same index to rebind, then fensiChange sends the change for that row's user.
     */
    public void setGuanzhu(){
        mHualangAdapter.setOnGuanzhuListener(new XcHualangAdapter.OnGuanzhuListener() {
            @Override
            public void onGuanzhu(XmHualangListEntity.RsultBean rsultBean, ImageView guanzhu, int position) {
                if (!TextUtils.isEmpty(rsultBean.getIsAttent()) && rsultBean.getIsAttent().equals("1")) {      //已经关注了
                    XmHualangListEntity.RsultBean newEntity = new XmHualangListEntity.RsultBean();
                    if (rsultBean.isLiking()){
                        guanzhu.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                        rsultBean.setLiking(false);
                        rsultBean.setIsAttent("1");
                    }else {
                        guanzhu.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                        rsultBean.setLiking(true);
                        rsultBean.setIsAttent("0");
                    }
                    // Remove-then-add at the same position makes the adapter rebind the row with
                    // the updated bean; the item count is unchanged afterwards.
                    mHualangAdapter.removeData(position);
                    mHualangAdapter.addData(position, rsultBean);

                    NetUtils.getInstance().fensiChange(rsultBean.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String msg, ResultModel model) {
                            // onRefresh only reloads comments while the comment popup is showing,
                            // so otherwise this success callback changes nothing on screen.
                            XOtherActivity.this.onRefresh();//刷新下
                        }

                        @Override
                        public void onFail(boolean isNetWorkErr, int failCode, String message) {
                            ToastUtil.shortShowToast("关注失败");
                        }
                    }, null);
                }

            }
        });
    }

    /**
     * Sticky main-thread subscriber: an XGalleryEntity posted before registration is still
     * delivered when onCreate registers. It applies a like state and count from another screen to
     * the post row at the event's position, and only while the post list is visible. A missing
     * state becomes "" and a null count 0; e.g. position 3, count 12, state "1" replaces row 3
     * with the event's bean showing 12 likes and isLike "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveGalleryEventBus(XGalleryEntity xGalleryEntity) {
        //同步点赞状态
        if (mRecyclerview != null && mRecyclerview.getVisibility() == View.VISIBLE){
            if (null != xGalleryEntity) {
                String state = "";
                if (!TextUtils.isEmpty(xGalleryEntity.getState())){
                    state = xGalleryEntity.getState();
                }
                int cnt;
                if (xGalleryEntity.getCount() != null) {
                    cnt = xGalleryEntity.getCount();
                }else {
                    cnt = 0;
                }

                int idx;
                if (Integer.valueOf(xGalleryEntity.getPosition()) != null){
                    idx = xGalleryEntity.getPosition();
                }else {
                    idx = 0;
                }

                // Without a bean in the event nothing is replaced, even though state, count and
                // index were computed.
                if (xGalleryEntity.getOtherContent() != null) {
                    XOtherEntity.ResultBean otherContent = xGalleryEntity.getOtherContent();
                    XOtherEntity.ResultBean newFind = new XOtherEntity.ResultBean();
                    otherContent.setLikeCount(cnt);
                    otherContent.setIsLike(state);
                    // The event's bean replaces whatever object was at idx, so the row now refers
                    // to the instance from the other screen.
                    mAdapter.removeData(idx);
                    mAdapter.notifyItemRangeChanged(idx, 1);
                    mAdapter.addData(idx, otherContent);
                    mAdapter.notifyItemRangeChanged(idx, 1);
                }
            }
        }
    }

    /**
     * Configures the post list and the gallery list, loads the first post page and registers every
     * adapter callback. Both lists share this activity as loading listener, with pull-to-refresh
     * off and load-more on.
     */
    public void setViews() {
        //绘画瞬间
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // Posts are shown in a plain vertical list.
        mRecyclerview.setLayoutManager(layoutManager);
        //设置刷新样式
        mRecyclerview.setRefreshProgressStyle(22);
        //设置加载更多动画
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setLoadingMoreEnabled(true);
        mRecyclerview.setPullRefreshEnabled(false);
        // Zero change duration and no change animations let the frequent remove/add and
        // range-changed updates in this class redraw rows in place without a cross-fade.
        mRecyclerview.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts empty; rows are added by append below and by getHuati.
        mAdapter = new XOtherAdapter(this, null);
        mRecyclerview.setAdapter(mAdapter);
        //插入个人的信息
        if (otherMsg != null) {
            // A single row holding only the profile lets the header render before the first post
            // page arrives.
            lists = new ArrayList<>();
            XOtherEntity.ResultBean other = new XOtherEntity.ResultBean();
            other.setOtherMsg(otherMsg);
            lists.add(other);
            mAdapter.append(lists);
            mAdapter.notifyItemRangeChanged(0, lists.size() - 1);
        }

        //互动优
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // One span in vertical orientation makes the staggered manager lay out gallery items as a
        // single column; setOrientation(1) repeats VERTICAL, whose value is 1.
        manager.setOrientation(1);
        hualangRecycle.setRefreshProgressStyle(22);
        //设置加载更多动画
        hualangRecycle.setLoadingMoreProgressStyle(7);
        hualangRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        hualangRecycle.setHasFixedSize(true);
        hualangRecycle.setLayoutManager(manager);
        hualangRecycle.setLoadingListener(this);
        hualangRecycle.setLoadingMoreEnabled(true);
        hualangRecycle.setPullRefreshEnabled(false);
        hualangRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) hualangRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        mHualangAdapter = new XcHualangAdapter(this, null,0);
        hualangRecycle.setAdapter(mHualangAdapter);
        // setGuanzhu registers on mHualangAdapter, so it has to run after the adapter is created
        // above.
        setGuanzhu();
        page = 1;
        // Loads page 1 of posts as a refresh, which clears the adapter and puts otherMsg on the
        // first row.
        getHuati(true);

        dianzan();

        pinglun();

        guanzhu();

        mAdapter.setonEnterMainListener(new XOtherAdapter.onEnterMainListener() {
            @Override
            public void onMainListener(XOtherEntity.ResultBean resultBean) {
            }
        });

        // Follow toggle in the post header. It flips otherMsg.isAttented and the image, then
        // derives the state for callers from isAttent before flipping it: "0" gives state "1" and
        // then becomes "1", "1" gives "0" and becomes "0", any other value leaves state "" and
        // isAttent unchanged. fensiChange is sent last and its result is ignored.
        mAdapter.setAttentListener(new XOtherAdapter.AttentListener() {
            @Override
            public void onAttent(XOtherEntity.ResultBean resultBean, int position, ImageView guanzhuImg) {
                if (otherMsg.isAttented()){
                    guanzhuImg.setBackgroundResource(R.mipmap.xc_main_guanzhu);
                    otherMsg.setAttented(false);
                }else {
                    guanzhuImg.setBackgroundResource(R.mipmap.xc_main_guanzhu_p);
                    otherMsg.setAttented(true);
                }
                //把关注回传给circle页面
                String state = "";
                // getIsAttent is called without a null check, so otherMsg must carry a value here.
                if (otherMsg.getIsAttent().equals("0")){
                    state = "1";
                }else if (otherMsg.getIsAttent().equals("1")){
                    state = "0";
                }
                if (entity1!= null && Integer.valueOf(XOtherActivity.this.position) != null){
                    // The two XGalleryEntity constructors carry different caller beans; if both
                    // entity1 and huanglangEntity are set, two sticky events are posted.
                    EventBus.getDefault().postSticky(new XGalleryEntity(1, state, XOtherActivity.this.position, entity1));
                }

                if (huanglangEntity!= null && Integer.valueOf(XOtherActivity.this.position) != null){
                    EventBus.getDefault().postSticky(new XGalleryEntity(state, XOtherActivity.this.position,huanglangEntity));
                }

                if (otherMsg.getIsAttent().equals("0")){
                    otherMsg.setIsAttent("1");
                }else if (otherMsg.getIsAttent().equals("1")){
                    otherMsg.setIsAttent("0");
                }

                // Rebinds the header row so it shows the toggled image state.
                mAdapter.notifyItemRangeChanged(position, 1);
                NetUtils.getInstance().fensiChange(otherMsg.getUserId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel model) {

                    }

                    @Override
                    public void onFail(boolean isNetWorkErr, int failCode, String message) {

                    }
                }, null);
            }
        });

        // Header tab that shows the post list and hides the gallery list; no data is reloaded.
        mAdapter.setOnFabuListener(new XOtherAdapter.OnFabuListener() {
            @Override
            public void onFabu(TextView otherJianjie, TextView fabuBtn, LinearLayout norRenzhengLay) {
                mRecyclerview.setVisibility(View.VISIBLE);
                hualangRecycle.setVisibility(View.GONE);

            }
        });

        // Header tab for the gallery list: the first use resets hualangpage and loads page 1,
        // later uses only switch visibility.
        mAdapter.setOnHualangListener(new XOtherAdapter.OnHualangListener() {
            @Override
            public void onHualang(TextView otherJianjie, TextView fabuBtn, LinearLayout norRenzhengLay) {
                if (isFirst) {
                    isFirst = false;
                    hualangpage = 1;
                    loadDatas(true);
                }
                mRecyclerview.setVisibility(View.GONE);
                hualangRecycle.setVisibility(View.VISIBLE);

            }
        });
        // Opens the amount popup for this post, with content type "1" and the post author's user
        // id as recipient.
        mAdapter.setOnDaShangListener(new XOtherAdapter.OnDaShangListener() {
            @Override
            public void onDaShang(XOtherEntity.ResultBean resultsBean, int position) {
                dashangPop(resultsBean.getTopicId(),"1",resultsBean.getUserId());
            }
        });

        //互动优
        mHualangAdapter.setOnFabuListener(new XcHualangAdapter.OnFabuListener() {
            // The gallery list has its own header row, so the same tab and follow callbacks are
            // registered again on its adapter.
            @Override
            public void onFabu(TextView tvFabu, TextView tvFabuUnderline, LinearLayout ll_fabu_focused) {
                mRecyclerview.setVisibility(View.VISIBLE);
                hualangRecycle.setVisibility(View.GONE);
            }
        });
        // The parameter otherMsg shadows the field: the toggle and state logic use the field
        // through XOtherActivity.this, while fensiChange is sent for the parameter's user id.
        mHualangAdapter.setAttentListener(new XcHualangAdapter.AttentListener() {
            @Override
            public void onAttent(XOtherEntity.ResultBean.OtherMsg otherMsg, int position, ImageView imageView) {
                if (XOtherActivity.this.otherMsg.isAttented()){
                    imageView.setBackgroundResource(R.mipmap.xc_main_guanzhu);
                    XOtherActivity.this.otherMsg.setAttented(false);
                }else {
                    imageView.setBackgroundResource(R.mipmap.xc_main_guanzhu_p);
                    XOtherActivity.this.otherMsg.setAttented(true);
                }
                //把关注回传给circle页面
                String state = "";
                if (XOtherActivity.this.otherMsg.getIsAttent().equals("0")){
                    state = "1";
                }else if (XOtherActivity.this.otherMsg.getIsAttent().equals("1")){
                    state = "0";
                }
                if (entity1!= null && Integer.valueOf(XOtherActivity.this.position) != null){
                    EventBus.getDefault().postSticky(new XGalleryEntity(1, state, XOtherActivity.this.position, entity1));
                }

                if (huanglangEntity!= null && Integer.valueOf(XOtherActivity.this.position) != null){
                    EventBus.getDefault().postSticky(new XGalleryEntity(state, XOtherActivity.this.position,huanglangEntity));
                }
                if (XOtherActivity.this.otherMsg.getIsAttent().equals("0")){
                    XOtherActivity.this.otherMsg.setIsAttent("1");
                }else if (XOtherActivity.this.otherMsg.getIsAttent().equals("1")){
                    XOtherActivity.this.otherMsg.setIsAttent("0");
                }
                NetUtils.getInstance().fensiChange(otherMsg.getUserId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel model) {

                    }

                    @Override
                    public void onFail(boolean isNetWorkErr, int failCode, String message) {

                    }
                }, null);
            }
        });
        mHualangAdapter.setOnHualangListener(new XcHualangAdapter.OnHualangListener() {
            @Override
            public void onHualang(TextView tvHualang, TextView tvHualangUnderline, LinearLayout ll_hualan_focused) {
                if (isFirst) {
                    isFirst = false;
                    page = 1;
                    loadDatas(true);
                }
                mRecyclerview.setVisibility(View.GONE);
                hualangRecycle.setVisibility(View.VISIBLE);
            }
        });
        // Opens the comment popup for a gallery item: contentId becomes the gallery id, conType
        // "3", and hualang keeps the bean so getPinglun can write the new comment total back into
        // this row.
        mHualangAdapter.setOnPinglunListener(new XcHualangAdapter.OnPinglunListener() {
            @Override
            public void onComment(XmHualangListEntity.RsultBean rsultBean, int position, TextView view) {
                contentId = rsultBean.getGalleryId();
                conType = "3";
                posComment = position;
                hualang = new XmHualangListEntity.RsultBean();
                hualang = rsultBean;
                pinglunPop(rsultBean.getGalleryId(),"3");

            }
        });
        // Builds a share popup with four buttons. Each first records the share with
        // shareRecord(galleryId, "3", code) and performs the share and dismisses the popup only
        // when that call succeeds; codes "2" and "3" share through WechartShareUtil with flags 1
        // and 0, "1" shares to QQ and "5" to Qzone. A failed record leaves the popup open with no
        // message.
        mHualangAdapter.setOnSharelistener(new XcHualangAdapter.OnSharelistener() {
            @Override
            public void onShare(XmHualangListEntity.RsultBean findModel, TextView view, int postion) {
                mSharePop = new XcSharePop(XOtherActivity.this, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NetUtils.getInstance().shareRecord(findModel.getGalleryId(),"3","2", new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel model) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_icon_zhi);
                                String webAddress;
                                // A gallery item with no view path is shared with a fixed page
                                // address instead.
                                if (!TextUtils.isEmpty(findModel.getViewPath())) {
                                    webAddress = findModel.getViewPath();
                                } else {
                                    webAddress = "https://share.example/view/9025976.html";
                                }
                                WechartShareUtil.getInstance().shareWebpageByNetWork(webAddress, bitmap, title, content, 1, api);
                                mSharePop.dismiss();
                            }

                            @Override
                            public void onFail(boolean isNetWorkErr, int failCode, String message) {

                            }
                        }, null);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NetUtils.getInstance().shareRecord(findModel.getGalleryId(),"3","3", new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel model) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_icon_zhimid);
                                String webAddress;
                                if (!TextUtils.isEmpty(findModel.getViewPath())) {
                                    webAddress = findModel.getViewPath();
                                } else {
                                    webAddress = "https://share.example/view/9025976.html";
                                }
                                // This variant joins title and content into the title text and
                                // uses a different icon.
                                WechartShareUtil.getInstance().shareWebpageByNetWork(webAddress, bitmap, title + "," + content, content, 0, api);
                                mSharePop.dismiss();
                            }

                            @Override
                            public void onFail(boolean isNetWorkErr, int failCode, String message) {

                            }
                        }, null);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NetUtils.getInstance().shareRecord(findModel.getGalleryId(),"3","1", new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel model) {
                                qqShare(findModel);
                                mSharePop.dismiss();
                            }

                            @Override
                            public void onFail(boolean isNetWorkErr, int failCode, String message) {

                            }
                        }, null);

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NetUtils.getInstance().shareRecord(findModel.getGalleryId(),"3","5", new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel model) {
                                qqQzoneShare(findModel);
                                mSharePop.dismiss();
                            }

                            @Override
                            public void onFail(boolean isNetWorkErr, int failCode, String message) {

                            }
                        }, null);

                    }
                });
                mSharePop.show();
            }
        });



    }


    /**
     * @param bitmap
     * @return bitmap      压缩后的bitmap
     * @desc 压缩图片
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);  //压缩bitmap到输出流（质量压缩）
        int options = 20;
        // Quality loop: the first compress at 20 happens before the loop, and each pass
        // recompresses at options then lowers it by 10. While the result exceeds 20 KB it tries 20
        // again and then 10; options then reaches 0 and the loop stops, so quality never goes
        // below 10 and the output may still exceed 20 KB.
        while (baos.toByteArray().length / 1024 > 20 && options > 0) {  //循环判断压缩后图片是否超过限制大小
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);   //这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        // The JPEG bytes are decoded into a new Bitmap; the input bitmap is not modified or
        // recycled.
        Bitmap newBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        return newBitmap;
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        // Forwarding the result to Tencent lets the QQ SDK deliver share outcomes to the
        // registered IUiListener.
        if(mTencent!=null){
            mTencent.onActivityResult(i, i1, intent);
        }
    }

    /**
     * Shares a link to QQ: req_type 1 with title, summary, the item's view path or a fixed
     * fallback address, a fixed image address and the app name.
     */
    public void qqShare(XmHualangListEntity.RsultBean findModel){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        if (!TextUtils.isEmpty(findModel.getViewPath())) {
            params.putString("targetUrl", findModel.getViewPath());
        } else {
            params.putString("targetUrl", "https://share.example/view/9025976.html");
        }
        params.putString("imageUrl", "http://images.example:80/1580786214190");
        params.putString("appName", "绘画兴趣盒");
        mTencent.shareToQQ(XOtherActivity.this, params, new ShareUiListener());
    }

    /**
     * The Qzone share uses req_type 0 and passes imageUrl as a string list rather than a single
     * string.
     */
    public void qqQzoneShare(XmHualangListEntity.RsultBean findModel){
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title",  title);
        params.putString("summary", content);
        if (!TextUtils.isEmpty(findModel.getViewPath())) {
            params.putString("targetUrl", findModel.getViewPath());
        } else {
            params.putString("targetUrl", "https://share.example/view/9025976.html");
        }

        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add("http://images.example:80/1580786214190");
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", "绘画兴趣盒");
        mTencent.shareToQzone(XOtherActivity.this, params, new ShareUiListener());
    }

    /**
     * Receives share results from the Tencent SDK; all three callbacks are empty, so success,
     * error and cancel look the same to the user.
     */
    private class ShareUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the back layout id is handled; it empties the post adapter before finishing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                finish();
                break;
        }
    }

    /**
     * Must be registered on each new pinglunAdapter, which pinglunPop does. Tapping a comment's
     * reply target sets isReply, keeps the comment in replyPinglun, and focuses the input with a
     * hint naming its author before asking the input method to show the keyboard.
     */
    public void reply() {    //单条评论里的回复@ 用户名
        pinglunAdapter.setOnReplyListener(new XcPinglunAdapter.OnReplyListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX resultsBean, RelativeLayout item) {
                isReply = true;
                replyPinglun = resultsBean;
                sendEt.requestFocus();
                SpannableString span = new SpannableString("回复 " + resultsBean.getUserName() + ":");
                sendEt.setHint(span);
                //打开软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) XOtherActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    /**
     * Same as reply() for a nested reply: it stores the nested item in listbean, sets isListReply
     * and clears isReply so the send path targets this nested item.
     */
    public void listReply() {    //单条评论里的回复@ 再次回复给别人的评论中的 用户名
        pinglunAdapter.setOnReplySecondListener(new XcPinglunAdapter.OnReplySecondListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean resultsBean) {
                isListReply = true;
                isReply = false;
                listbean = resultsBean;
                sendEt.requestFocus();
                SpannableString span = new SpannableString("回复 " + resultsBean.getFromName() + ":");
                sendEt.setHint(span);
                //打开软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) XOtherActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    //互动优里点赞功能
    public void dianzan() {
        // Like toggle for post rows. The bean flips first: isLike "0" becomes "1" and the count
        // drops by one unless it is already 0, "1" becomes "0" and the count rises by one. The
        // shown count then comes from dianzan and dianzancancel under the alternating flags, and
        // allZan sends state "0" when the new isLike is "1" and "1" when it is "0", with the topic
        // id as both content ids and type "1".
        mAdapter.setOndianzanListener(new XOtherAdapter.OndianzanListener() {
            @Override
            public void dianzan(XqCircleTotalEntity.ResultBean resultsBean, TextView dianzanCount, ImageView dianzanImg, int position) {
                mAdapter.notifyItemRangeChanged(position, 1);
                // 控制界面改变
                if (resultsBean.getIsLike().equals("0")) {
                    resultsBean.setIsLike("1");
                    if (resultsBean.getLikeCount() > 0) {
                        resultsBean.setLikeCount(resultsBean.getLikeCount() - 1);
                    } else {
                        resultsBean.setLikeCount(resultsBean.getLikeCount());
                    }
                } else if (resultsBean.getIsLike().equals("1")) {
                    resultsBean.setIsLike("0");
                    resultsBean.setLikeCount(resultsBean.getLikeCount() + 1);
                }
                mAdapter.notifyItemRangeChanged(position, 1);

                dianzan = resultsBean.getLikeCount();
                if (resultsBean.getIsLike().equals("0")) {   //表示没点赞，那么点完变成取消了，要减一
                    if (isDianzanSure) {
                        dianzan--;
                        dianzancancel = dianzan;
                        dianzanCount.setText("" + dianzan);
                        dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                        isDianzanSure = false;
                    } else {
                        dianzancancel = dianzancancel + 1;
                        dianzanCount.setText("" + dianzancancel);
                        dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                        isDianzanSure = true;
                    }

                } else if (resultsBean.getIsLike().equals("1")) { //表示点赞了，现在要取消，要 +1
                    if (isDianzan) {
                        dianzan++;
                        dianzancancel = dianzan;
                        dianzanCount.setText("" + dianzan);
                        dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                        isDianzan = false;
                    } else {
                        dianzancancel = dianzancancel - 1;
                        dianzanCount.setText("" + dianzancancel);
                        dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                        isDianzan = true;
                    }

                }

                String state = "0";
                if (resultsBean.getIsLike().equals("1")){
                    state = "0";
                }else if (resultsBean.getIsLike().equals("0")){
                    state = "1";
                }
                NetUtils.getInstance().allZan(userid, resultsBean.getTopicId(), state, resultsBean.getTopicId(), "1", new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel model) {

                    }

                    @Override
                    public void onFail(boolean isNetWorkErr, int failCode, String message) {

                    }
                }, null);
            }
        });
    }

    //单条里的关注功能
    public void guanzhu() {
        // Follow button in post rows. Unlike the header, the image and isAttent change only after
        // fensiChange succeeds: any isAttent other than "0", null included, becomes "0" with the
        // pressed image, and "0" becomes "1" with the normal image. A failure leaves the row as it
        // was.
        mAdapter.setOnGuanzhuListener(new XOtherAdapter.OnGuanzhuListener() {
            @Override
            public void onGuanzhu(XqCircleTotalEntity.ResultBean resultsBean, ImageView guanzhuImg) {
                NetUtils.getInstance().fensiChange(resultsBean.getUserId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel model) {
                        if (!"0".equals(resultsBean.getIsAttent())) {
                            guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                            resultsBean.setIsAttent("0");
                        } else {
                            guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                            resultsBean.setIsAttent("1");
                        }
                    }

                    @Override
                    public void onFail(boolean isNetWorkErr, int failCode, String message) {

                    }
                }, null);

            }
        });
    }

    //互动优点击评论功能
    public void pinglun() {
        // Opens the comment popup for a post: the post becomes pinglunEntity and other, contentId
        // is its topic id, conType "1" and posComment its row, so getPinglun can later write the
        // comment total back into this row.
        mAdapter.setOnpinglunListener(new XOtherAdapter.OnpinglunListener() {
            @Override
            public void pinglun(XOtherEntity.ResultBean resultsBean, int position) {
                pinglunEntity = resultsBean;
                contentId = resultsBean.getTopicId();
                conType = "1";
                posComment = position;
                other = new XOtherEntity.ResultBean();
                other = resultsBean;
                pinglunPop(resultsBean.getTopicId(), "1");
            }
        });
    }

    /**
     * Loads one page of comments for content oId of type oType into pinglunAdapter. With isRefush
     * the adapter is cleared first; otherwise the page is appended. Each success also refreshes
     * the total count text and copies the total into the row the popup was opened from.
     */
    public void getPinglun(boolean isRefush, int oId, String oType) {       //绘画瞬间里的评论
        NetUtils.getInstance().searchCommentList(oId, oType, pinglunpage, pinglunSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                // The empty-state GIF is hidden on any successful response, including one with no
                // comments.
                if (noPinglun != null) {
                    noPinglun.setVisibility(View.GONE);
                }

                if (pinglunRecycle != null) {
                    pinglunRecycle.loadMoreComplete();
                    pinglunRecycle.refreshComplete();
                }
                mXcpinglunNewEntity = (XcpinglunNewEntity) model.getModel();
                // getResult may be null; the append below is then skipped and the adapter keeps
                // its current rows.
                pinglunList = mXcpinglunNewEntity.getResult();

                pinglunCount.setText(mXcpinglunNewEntity.getTotal() + "条评论");

                // 更新首页或当前页评论数
                if (mRecyclerview != null && mRecyclerview.getVisibility() == View.VISIBLE) {
                    // The visible main list decides which row receives the total: with the gallery
                    // list visible, posComment 4 and a total of 7, hualang gets commentCount 7 and
                    // is reinserted at index 4 in mHualangAdapter.
                    if (other != null) {
                        mAdapter.removeData(posComment);
                        other.setCommentCount(mXcpinglunNewEntity.getTotal());
                        mAdapter.addData(posComment, other);
                    }
                } else if (hualangRecycle != null && hualangRecycle.getVisibility() == View.VISIBLE) {
                    if (hualang != null) {
                        mHualangAdapter.removeData(posComment);
                        hualang.setCommentCount(mXcpinglunNewEntity.getTotal());
                        mHualangAdapter.addData(posComment,hualang);
                    }
                }

                // Clearing only on refresh lets load-more pages accumulate, while sends and
                // pull-to-refresh start again from page 1.
                if (isRefush) {
                    pinglunAdapter.clear();
                }
                if (pinglunList != null) {
                    pinglunAdapter.append(pinglunList);
                    pinglunAdapter.notifyDataSetChanged();
                }
                if (pinglunList == null || pinglunList.size() < 10) {
                    //所有数据加载完了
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
            public void onFail(boolean isNetWorkErr, int failCode, String message) {
                // Rolls back a failed load-more, e.g. page 3 failing returns pinglunpage to 2 so
                // the next onLoadMore asks for 3 again; refresh failures and page 1 are left
                // alone.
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
     * Fetches another user's profile by id and opens a new XOtherActivity for it, packing the
     * result under "otherBundle"/"othermsg" exactly as onCreate reads it. The new intent carries
     * no circle or gallery entity, so that screen posts no follow events back. The fetched profile
     * also overwrites this instance's otherMsg.
     */
    public void getMsg(int userid) {
        try {
            NetUtils.getInstance().getOtherMsg(userid, new NetCallBack() {
                @Override
                public void onSuccess(String code, String msg, ResultModel model) {
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) model.getModel();
                    Intent intent = new Intent(XOtherActivity.this, XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean isNetWorkErr, int failCode, String message) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onKeyboardListener() {
        // Both callbacks check biaoqingView for null because the popup widgets exist only after
        // the first pinglunPop; sendEt is assigned in the same findView call, so it is set
        // whenever biaoqingView is.
        new SoftKeyboardStateWatcher(homeLayout, this).addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {          //监听  软键盘开启  关闭状态
                // Opening the keyboard hides the emoji panel so only one input surface is shown
                // below the text box.
                if (biaoqingView != null && biaoqingView.getVisibility() == View.VISIBLE) {
                    biaoqingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Reply mode is cleared when the keyboard closes only while the emoji panel is
                // hidden, so switching to the panel to pick an emoji keeps the pending reply
                // target.
                if (biaoqingView != null && biaoqingView.getVisibility() == View.GONE) {
                    isListReply = false;
                    isReply = false;
                    SpannableString span = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(span);
                }

            }
        });
    }

    /**
     * Builds a fresh comment popup for one piece of content. It rebinds the popup widgets, sets up
     * the paged comment list and the emoji grid, wires three send paths for both emoji taps and
     * the send button, and loads page 1. The adapter is new each time, so reply, nested reply,
     * comment like and profile callbacks are registered again below.
     */
    private void pinglunPop(final int contentid, final String contentType) {
        View view = LayoutInflater.from(this).inflate(R.layout.x_pop_pinglun, null);
        // The final true makes the window focusable so the EditText inside it can take keyboard
        // input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false leaves touch handling to normal dispatch; the interceptor consumes
        // nothing.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //点击外边可以消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示在右上，偏移100
        popupWindow.showAtLocation(homeLayout, Gravity.RIGHT | Gravity.TOP, 0, AppUtil.dip2px(this, 100));
        // Must run before any popup widget is used below, because it assigns them from the
        // just-inflated view.
        findView(view);

        try {
            // The empty-state GIF is shown until getPinglun's first success hides it; an
            // IOException while loading it is only printed.
            noPinglun.setVisibility(View.VISIBLE);
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.mipmap.pinglun_no);
            noPinglun.setImageDrawable(gifFromResource);
            gifFromResource.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A one-span staggered manager acts as a vertical list for comments.
        pinglunRecycle.setLayoutManager(linearLayoutManager);
        pinglunRecycle.setLoadingMoreEnabled(true);
        pinglunRecycle.setPullRefreshEnabled(true);
        // With pull-to-refresh enabled here, pulling the comment list reaches onRefresh, which
        // reloads page 1 because the popup is showing.
        pinglunRecycle.setLoadingListener(this);
        pinglunRecycle.setItemViewCacheSize(10);
        pinglunRecycle.setHasFixedSize(true);
        pinglunRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) pinglunRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        // The content type is handed to the new adapter; callbacks on the previous adapter are not
        // carried over.
        pinglunAdapter = new XcPinglunAdapter(this, null, contentType);
        pinglunRecycle.setAdapter(pinglunAdapter);

        // Three spans in horizontal orientation fill columns of three emoji items that scroll
        // sideways; e.g. nine items form three columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        biaoqingView.setLayoutManager(manager);

        List<XBiaoqingEntity> lists = new ArrayList<>();
        for (int j = 0; j < biaoqingImg.length; j++) {
            XBiaoqingEntity biaoqing = new XBiaoqingEntity();
            biaoqing.setBiaoqingImg(biaoqingImg[j]);
            biaoqing.setBiaoiqngName(biaoqingName[j]);
            lists.add(biaoqing);
        }
        final XBiaoqingAdapter biaoqingAdapter = new XBiaoqingAdapter(this, lists);
        biaoqingView.setAdapter(biaoqingAdapter);
        // An emoji tap sends its name as the full comment text through the same three paths as the
        // send button.
        biaoqingAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(final String biaoqingName) {
                if (isReply) {    //回复我的回复
                    isReply = false;
                    SpannableString span = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(span);

                    Tools.showDialog(XOtherActivity.this);
                    // replyPinglun was set by the reply() callback that raised isReply; its
                    // comment id and author id become the reply target.
                    NetUtils.getInstance().huatiCommentReply(biaoqingName, replyPinglun.getCommentId(), contentType, replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String msg, ResultModel model) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();     //回复成功发送完评论后清除edittext框的草稿

                            // After a successful send the list reloads from page 1 as a refresh,
                            // which also updates the total shown in the popup and in the source
                            // row.
                            pinglunpage = 1;
                            getPinglun(true, contentid, contentType);
                        }

                        @Override
                        public void onFail(boolean isNetWorkErr, int failCode, String message) {
                            Tools.dismissWaitDialog();
                            // Only this failure path shows a toast; the other send failures just
                            // close the keyboard and clear the draft.
                            ToastUtil.shortShowToast("评论失败");
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();     //回复失败后清除edittext框的草稿
                        }
                    }, null);
                } else if (isListReply) {        //回复别人给我的回复
                    isListReply = false;     //回复完需要重置
                    SpannableString span = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(span);

                    Tools.showDialog(XOtherActivity.this);
                    // For nested replies the recipient is the nested item's fromId rather than the
                    // top-level comment's author.
                    NetUtils.getInstance().huatiCommentReply(biaoqingName, listbean.getCommentId(), contentType, listbean.getFromId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String msg, ResultModel model) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();     //回复成功发送完评论后清除edittext框的草稿

                            pinglunpage = 1;
                            getPinglun(true, contentid, contentType);
                        }

                        @Override
                        public void onFail(boolean isNetWorkErr, int failCode, String message) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();     //回复失败后清除edittext框的草稿
                        }
                    }, null);
                } else {                    //直接回复首页的评论
                    Tools.showDialog(XOtherActivity.this);
                    // contentid is passed twice, once as a string and once as an int, together
                    // with the sender's user id and the content type.
                    NetUtils.getInstance().sendComment(userid, contentid + "", biaoqingName, contentid, contentType, new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String msg, ResultModel model) {
                            //主页直接评论成功
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            sendEt.getText().clear();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, contentid, contentType);
                        }

                        @Override
                        public void onFail(boolean isNetWorkErr, int failCode, String message) {
                            //主页直接评论失败
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();
                        }
                    }, null);
                }
            }
        });

        // Initial load for the popup; opening always starts from page 1 as a refresh.
        pinglunpage = 1;
        getPinglun(true, contentid, contentType);
        // These register listeners on the adapter created above, so they have to run after it
        // exists and again for every new popup.
        mainZan();
        reply();
        listReply();

        // Tapping a commenter stores their id under "targetid" and opens their profile through
        // getMsg(int).
        pinglunAdapter.setToOtherListener(new XcPinglunAdapter.ToOtherListener() {
            @Override
            public void toOther(XcpinglunNewEntity.ResultBeanX resultsBean) {
                SpUtil.putInt(XOtherActivity.this, "targetid", resultsBean.getUserId());
                getMsg(resultsBean.getUserId());
            }
        });


        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing clears both reply flags so the next popup starts with a plain comment.
                onDismiss();
                isListReply = false;
                isReply = false;
            }
        });

        biaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the emoji panel; showing it does not hide the keyboard, but opening the
                // keyboard later hides the panel through the keyboard listener.
                if (biaoqingView.getVisibility() == View.GONE) {
                    biaoqingView.setVisibility(View.VISIBLE);
                } else {
                    biaoqingView.setVisibility(View.GONE);
                }
            }
        });

        // Sends the typed text with the same precedence as emoji taps: isReply, then isListReply,
        // then a new comment on the content. Each path shows the wait dialog, and both success and
        // failure dismiss it, hide the keyboard, close the emoji panel and clear the draft; only
        // success reloads the comments.
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReply) {            //回复我的回复
                    isReply = false;
                    SpannableString span = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(span);

                    Tools.showDialog(XOtherActivity.this);
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), replyPinglun.getCommentId(), contentType, replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String msg, ResultModel model) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            sendEt.getText().clear();
                            biaoqingView.setVisibility(View.GONE);

                            pinglunpage = 1;
                            getPinglun(true, contentid, contentType);
                        }

                        @Override
                        public void onFail(boolean isNetWorkErr, int failCode, String message) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();
                        }
                    }, null);
                } else if (isListReply) {        //回复别人给我的回复
                    isListReply = false;
                    SpannableString span = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(span);

                    Tools.showDialog(XOtherActivity.this);
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), listbean.getCommentId(), contentType, listbean.getFromId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String msg, ResultModel model) {
                            //回复成功
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            sendEt.getText().clear();
                            biaoqingView.setVisibility(View.GONE);

                            pinglunpage = 1;
                            getPinglun(true, contentid, contentType);
                        }

                        @Override
                        public void onFail(boolean isNetWorkErr, int failCode, String message) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();
                        }
                    }, null);
                } else {                    //直接回复主评论
                    Tools.showDialog(XOtherActivity.this);
                    NetUtils.getInstance().sendComment(userid, contentid + "", sendEt.getText().toString(), contentid, contentType, new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String msg, ResultModel model) {
                            //评论成功
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            sendEt.getText().clear();
                            biaoqingView.setVisibility(View.GONE);

                            pinglunpage = 1;
                            getPinglun(true, contentid, contentType);
                        }

                        @Override
                        public void onFail(boolean isNetWorkErr, int failCode, String message) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();
                        }
                    }, null);
                }

            }
        });
    }

    /**
     * Dismisses the comment popup and resets the comment page; the popup object stays referenced,
     * so isShowing checks elsewhere now return false.
     */
    public void onDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            pinglunpage = 1;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it closes the comment popup if it is open and otherwise finishes
        // the activity; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                onDismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //主评论点赞
    public void mainZan() {
        // Like toggle for comments. allZan(commentId, "5") is sent first and the row changes only
        // on success. With the flags at their initial true: isLike "0" and count 3 shows 2 with
        // the normal image, then stores isLike "1" and count 2; isLike "1" and count 3 shows 4
        // with the pressed image, then stores isLike "0" and count 4.
        pinglunAdapter.setOnMainZanListener(new XcPinglunAdapter.OnMainZanListener() {
            @Override
            public void mainDianzan(XcpinglunNewEntity.ResultBeanX entity, ImageView dianzanImg, TextView dianzanTv) {
                NetUtils.getInstance().allZan(entity.getCommentId(), "5", new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel model) {

                        mainDianzan = entity.getCommentLikeCount();

                        if (entity.getIsLike().equals("0")) {  //未点赞
                            if (isPinglunDianzan) {
                                mainDianzan--;
                                mainZancancel = mainDianzan;
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                dianzanTv.setText("" + mainDianzan);
                                entity.setIsLike("1");
                                entity.setCommentLikeCount(mainDianzan);
                            } else {
                                mainZancancel = mainZancancel + 1;
                                dianzanTv.setText("" + mainZancancel);
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                isPinglunDianzan = true;
                            }
                        } else if (entity.getIsLike().equals("1")) {//点赞了
                            if (isMianDianzan) {
                                mainDianzan++;
                                mainZancancel = mainDianzan;
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                dianzanTv.setText("" + mainDianzan);
                                entity.setIsLike("0");
                                entity.setCommentLikeCount(mainDianzan);
                            } else {
                                mainZancancel = mainZancancel - 1;
                                dianzanTv.setText("" + mainZancancel);
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                isMianDianzan = true;
                            }
                        }

                    }

                    @Override
                    public void onFail(boolean isNetWorkErr, int failCode, String message) {

                    }
                }, null);
            }
        });
    }

    public void hintKeyBoard() {   //隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard state; HIDE_NOT_ALWAYS keeps a keyboard that
        // was shown with SHOW_FORCED.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Reassigns the shared popup fields from the view just inflated by pinglunPop.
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
     * Refreshes otherMsg for the stored targetId without touching any view or adapter.
     */
    public void getMsg() {
        com.belvotia.http.NetUtils.getInstance().getOtherMsg(targetId, new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                otherMsg = (XOtherEntity.ResultBean.OtherMsg) model.getModel();

            }

            @Override
            public void onFail(boolean isNetWorkErr, int failCode, String message) {

            }
        }, XOtherEntity.ResultBean.OtherMsg.class);
    }

    /**
     * Loads one page of posts for otherMsg's user. On refresh the adapter is cleared and the
     * profile is attached to the first post, or carried by a single synthetic row when the page is
     * empty; load-more pages are appended without it. Failures roll back page for load-more and
     * end both loading indicators.
     */
    public void getHuati(final boolean isRefush) {
        // otherMsg.getUserId() is read without a null check, so this needs a profile; the leading
        // 0 and the page values go to getOtherList as they are.
        com.belvotia.http.NetUtils.getInstance().getOtherList(0, otherMsg.getUserId(), page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                if (mRecyclerview != null) {
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                }
                if (homeRafresh != null) {
                    homeRafresh.hideAll();
                }
                mXqCircleTotalEntity = (XOtherEntity) model.getModel();
                // When lists already exists (setViews created it) it is cleared and refilled from
                // the response; otherwise it takes the response's list object itself. A response
                // without results leaves lists empty or null.
                if (lists != null) {
                    lists.clear();
                    if (mXqCircleTotalEntity != null && mXqCircleTotalEntity.getResult() != null) {
                        lists.addAll(mXqCircleTotalEntity.getResult());
                    }
                }else {
                    if (mXqCircleTotalEntity != null && mXqCircleTotalEntity.getResult() != null) {
                        lists = mXqCircleTotalEntity.getResult();
                    }
                }

                if (isRefush) {
                    mAdapter.clear();
                    if (lists != null) {
                        if (lists.size() > 0) {
                            //绘画瞬间不是空页时，把个人信息放到第一条
                            if (otherMsg != null) {
                                try {
                                    // Putting otherMsg on the first post lets the adapter draw the
                                    // header from that row, so no separate header item is added
                                    // when posts exist.
                                    XOtherEntity.ResultBean entity = lists.get(0);
                                    entity.setOtherMsg(otherMsg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // An empty page still yields one row carrying the profile, so the
                            // header stays visible after a refresh that returns no posts.
                            if (otherMsg != null) {
                                try {
                                    XOtherEntity.ResultBean other = new XOtherEntity.ResultBean();
                                    other.setOtherMsg(otherMsg);
                                    lists.add(other);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    } else {
                        //绘画瞬间页为列表中没有一条绘画瞬间
                        lists = new ArrayList<>();
                        if (otherMsg != null) {
                            try {
                                XOtherEntity.ResultBean other = new XOtherEntity.ResultBean();
                                other.setOtherMsg(otherMsg);
                                lists.add(other);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                // On load-more the response rows go after the existing ones; e.g. page 2 with 10
                // posts adds them below the first page's rows.
                if (lists != null) {
                    mAdapter.append(lists);
                    mAdapter.notifyDataSetChanged();
                }

                if (lists == null || lists.size() < 10) {
                    //所有数据加载完了
                    if (mRecyclerview != null) {
                        mRecyclerview.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (mRecyclerview != null) {
                        mRecyclerview.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(boolean isNetWorkErr, int failCode, String message) {
                if (!isRefush && page > 1) {
                    page--;
                }
                try {
                    // getNetWorkState is called for its side effects; its result is ignored.
                    NetUtil.getNetWorkState(XOtherActivity.this);
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XOtherEntity.class);
    }
//互动优的
    public void loadDatas(final boolean isRefush) {
        // Same flow as getHuati for the gallery list: page hualangpage of otherMsg's items, with
        // the profile attached to the first item or to a single synthetic item on refresh.
        com.belvotia.http.NetUtils.getInstance().searchHualang(hualangpage, hualangpageSize,otherMsg.getUserId(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                if (hualangRecycle != null) {
                    hualangRecycle.loadMoreComplete();
                    hualangRecycle.refreshComplete();
                }
                mXmZuopinListEntity = (XmHualangListEntity) model.getModel();
                zuopinList = mXmZuopinListEntity.getRsult();
                if (isRefush) {
                    mHualangAdapter.clear();
                    // A null list is replaced further down with a new list holding only the
                    // profile item, so the gallery header still shows.
                    if (zuopinList != null) {
                        if (zuopinList.size() > 0) {
                            //列表不是空页时，把个人信息放到第一条
                            if (otherMsg != null) {
                                try {
                                    XmHualangListEntity.RsultBean entity = zuopinList.get(0);
                                    entity.setOtherMsg(otherMsg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (otherMsg != null) {
                                try {
                                    XmHualangListEntity.RsultBean other = new XmHualangListEntity.RsultBean();
                                    other.setOtherMsg(otherMsg);
                                    zuopinList.add(other);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    } else {
                        //列表中没有一条数据
                        zuopinList = new ArrayList<>();
                        if (otherMsg != null) {
                            try {
                                XmHualangListEntity.RsultBean other = new XmHualangListEntity.RsultBean();
                                other.setOtherMsg(otherMsg);
                                zuopinList.add(other);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                if (zuopinList != null) {
                    mHualangAdapter.append(zuopinList);
                    mHualangAdapter.notifyDataSetChanged();
                }
                if (zuopinList == null || zuopinList.size() < 10) {
                    //所有数据加载完了
                    if (hualangRecycle != null) {
                        hualangRecycle.setLoadingMoreEnabled(true);
                    }

                } else {
                    if (hualangRecycle != null) {
                        hualangRecycle.setLoadingMoreEnabled(true);
                    }

                }
            }

            @Override
            public void onFail(boolean isNetWorkErr, int failCode, String message) {
                // Rolls back hualangpage on a failed load-more so the same page is requested next
                // time.
                if (!isRefush && hualangpage > 1) {
                    hualangpage--;
                }
                try {
                    hualangRecycle.loadMoreComplete();
                    hualangRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XmHualangListEntity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // removeAllStickyEvents clears every sticky event on the default bus, including those
        // posted here for the caller and any posted by other screens; subscribers that were
        // already registered have received theirs.
        EventBus.getDefault().removeAllStickyEvents();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRetryClick() {

    }

    /**
     * Pull-to-refresh is enabled only on the comment list, so this reacts only while the comment
     * popup is showing; setGuanzhu also calls it after a successful follow.
     */
    @Override
    public void onRefresh() {
        if (popupWindow != null && popupWindow.isShowing()) {
            pinglunpage = 1;
            getPinglun(true, contentId, conType);
        }

    }

    /**
     * Routes load-more: with the comment popup showing it pages comments, but only after a post or
     * gallery item has been chosen; otherwise it pages whichever main list is visible.
     */
    @Override
    public void onLoadMore() {
        if (popupWindow != null && popupWindow.isShowing()) {
            if (pinglunEntity != null || hualang != null) {
                pinglunpage++;
                getPinglun(false, contentId, conType);
            }
        } else {
            if (mRecyclerview.getVisibility() == View.VISIBLE) {
                page++;
                getHuati(false);
            }else if (hualangRecycle.getVisibility() == View.VISIBLE){
                hualangpage++;
                loadDatas(false);
            }
        }
    }

    /**
     * Builds the amount popup for one piece of content and recipient. findDashangView must run
     * first because the grid and button setup below use the fields it assigns. The popup starts on
     * the amount panel; a 412 failure in dashang switches it to the top-up panel, and CHONGZHI_OK
     * switches back.
     */
    private void dashangPop(int contentId,String contentType,int targetUserId) {
        View view = LayoutInflater.from(this).inflate(R.layout.x_pop_dashang, null);
        dashangPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dashangPopWindow.setTouchable(true);
        // Outside touches are delivered to this window so a tap outside can dismiss it, together
        // with the background drawable set below.
        dashangPopWindow.setOutsideTouchable(true);
        dashangPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //点击外边可以消失
        dashangPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示在右下
        dashangPopWindow.showAtLocation(homeLayout, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
        findDashangView(view);
        setCHongzhi();
        setDashang();
        dashang(contentId,contentType,targetUserId);
        cancleDaShang();

        iduLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens XmDufragment inside ContainerActivity with no arguments.
                ContainerActivity.startActivity(XOtherActivity.this, XmDufragment.class, null);
            }
        });

        chongzhiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chongZhi();
            }
        });

    }

    private void cancleDaShang() {
        dashangCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dashangPopWindow.dismiss();
            }
        });
    }

    /**
     * Wires the send button with the content and recipient captured from dashangPop. After a
     * selection check it shows the in-progress image and sends after 500 ms on a Handler bound to
     * the main looper; the amount text is parsed with Double.valueOf, so "8.88" is sent as 8.88.
     */
    private void dashang(int contentId,String contentType,int targetUserId) {
        dashangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dashangEntity == null || TextUtils.isEmpty(dashangEntity.getDashangCount())) {
                    ToastUtil.shortShowToast("请先选择打赏i度");
                    return;
                }

                dashangBtn.setBackgroundResource(R.mipmap.dashang_ing);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NetUtils.getInstance().dashang(contentId,contentType,Double.valueOf(dashangEntity.getDashangCount()),targetUserId, new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel model) {
                                ToastUtil.shortShowToast("打赏成功");
                                dashangBtn.setBackgroundResource(R.mipmap.dashang_justnow);
                            }

                            @Override
                            public void onFail(boolean isNetWorkErr, int failCode, String message) {
                                ToastUtil.shortShowToast(message);
                                // Fail code 412 replaces the amount panel with the top-up panel
                                // instead of restoring the button image; any other failure
                                // restores it. The server message is toasted either way.
                                if (failCode == 412){
                                    chongzhiLayout.setVisibility(View.VISIBLE);
                                    hangLayout.setVisibility(View.GONE);
                                    iduLayout.setVisibility(View.GONE);
                                }else {
                                    dashangBtn.setBackgroundResource(R.mipmap.dashang_justnow);
                                }
                            }
                        }, null);
                    }
                }, 500);
            }
        });
    }

    /**
     * Three fixed amounts, each with its own image. Selecting one stores it in dashangEntity and
     * marks only that index as selected; e.g. tapping position 1 selects "8.88" and clears the
     * other two before the adapter is refreshed.
     */
    private void setDashang() {
        List<DashangEntity> list = new ArrayList<>();
        DashangEntity entity1 = new DashangEntity();
        entity1.setDashangCount("6.66");
        entity1.setImgResource(R.mipmap.dashang_img3);
        list.add(entity1);
        DashangEntity entity2 = new DashangEntity();
        entity2.setDashangCount("8.88");
        entity2.setImgResource(R.mipmap.dashang_img1);
        list.add(entity2);
        DashangEntity entity3 = new DashangEntity();
        entity3.setDashangCount("9.99");
        entity3.setImgResource(R.mipmap.dashang_img2);
        list.add(entity3);
        dashangAdapter = new XmDashangAdapter(this, list);

        dashangGrid.setAdapter(dashangAdapter);
        dashangAdapter.setOnChongzhiItemListener(new XmDashangAdapter.OnChongzhiItemListener() {
            @Override
            public void onChongzhi(int position, DashangEntity dashangEntity, RelativeLayout unowLay) {
                XOtherActivity.this.dashangEntity = dashangEntity;
                for (int i = 0; i < list.size(); i++) {
                    if (i == position){
                        list.get(i).setSelect(true);
                    }else {
                        list.get(i).setSelect(false);
                    }
                }
                dashangAdapter.setGridView(list);
                dashangAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Six fixed packages pairing a count with a price string; e.g. position 2 is 1100 for "10.00".
     * Selection works as in setDashang, storing the choice in selectEntity.
     */
    private void setCHongzhi(){      //充值金额列表
        List<ChongzhiEntity> list = new ArrayList<>();
        ChongzhiEntity entity1 = new ChongzhiEntity();
        entity1.setDuCount(100);
        entity1.setMoney("1.00");
        list.add(entity1);
        ChongzhiEntity entity2 = new ChongzhiEntity();
        entity2.setDuCount(520);
        entity2.setMoney("5.00");
        list.add(entity2);
        ChongzhiEntity entity3 = new ChongzhiEntity();
        entity3.setDuCount(1100);
        entity3.setMoney("10.00");
        list.add(entity3);
        ChongzhiEntity entity4 = new ChongzhiEntity();
        entity4.setDuCount(1314);
        entity4.setMoney("13.00");
        list.add(entity4);
        ChongzhiEntity entity5 = new ChongzhiEntity();
        entity5.setDuCount(6666);
        entity5.setMoney("60.00");
        list.add(entity5);
        ChongzhiEntity entity6 = new ChongzhiEntity();
        entity6.setDuCount(8888);
        entity6.setMoney("80.00");
        list.add(entity6);
        chongzhiAdapter = new XmChongzhiAdapter(this, list);
        chongzhiGrid.setAdapter(chongzhiAdapter);

        chongzhiAdapter.setOnChongzhiItemListener(new XmChongzhiAdapter.OnChongzhiItemListener() {
            @Override
            public void onChongzhi(int position, ChongzhiEntity selectEntity, LinearLayout unowLay) {
                XOtherActivity.this.selectEntity = selectEntity;
                for (int i = 0; i < list.size(); i++) {
                    if (i == position){
                        list.get(i).setSelect(true);
                    }else {
                        list.get(i).setSelect(false);
                    }
                }
                chongzhiAdapter.setGridView(list);
                chongzhiAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Assigns the amount popup's views; the payment event handler uses chongzhiLayout, hangLayout,
     * iduLayout and dashangBtn from the latest popup.
     */
    private void findDashangView(View view) {
        iduLayout = (RelativeLayout) view.findViewById(R.id.getidu_layout);
        iduMethod = (TextView) view.findViewById(R.id.id_method);
        chongzhiLayout = (LinearLayout) view.findViewById(R.id.chongzhi_layout);
        chongzhiGrid = (MyGridView) view.findViewById(R.id.chongzhi_grid);
        chongzhiBtn = (TextView) view.findViewById(R.id.chongzhi_btn);
        chongzhiCheck = (CheckBox) view.findViewById(R.id.chongzhi_check);
        hangLayout = (LinearLayout) view.findViewById(R.id.dashang_layout);
        dashangGrid = (MyGridView) view.findViewById(R.id.dashang_grid);
        dashangBtn = (TextView) view.findViewById(R.id.dashang_btn);
        dashangCancle = (TextView) view.findViewById(R.id.dashang_cancle);
    }

    /**
     * Starts a WeChat Pay top-up. It needs a selected package, the agreement box checked and a
     * WeChat app whose API level reaches PAY_SUPPORTED_SDK_INT. getOrder receives userid parsed as
     * a long, the package count and its price parsed as a double, e.g. 520 and 5.0.
     */
    private void chongZhi() {
        if (selectEntity == null){
            ToastUtil.shortShowToast("请先选择购买金额");
            return;
        }
        if (!chongzhiCheck.isChecked()){
            ToastUtil.shortShowToast("请先同意协议");
            return;
        }

        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported){
            Toast.makeText(this,"该设备不支持微信支付",Toast.LENGTH_SHORT).show();
            return;
        }

        chongzhiBtn.setEnabled(false);
        //微信支付
        Tools.showDialog(XOtherActivity.this);
        NetUtils.getInstance().getOrder(Long.valueOf(userid), 2, selectEntity.getDuCount(), Double.valueOf(selectEntity.getMoney()), 1, "i度", new NetCallBack() {
            @Override
            public void onSuccess(String resStr, String code, ResultModel model) {
                XZPayEntity orderEntity = (XZPayEntity) model.getModel();
                JSONObject json = null;
                try {
                    // The payment fields are read from the raw response text in the first callback
                    // argument, not from the parsed model; a missing key throws JSONException,
                    // which is only printed.
                    json = new JSONObject(resStr);
                    PayReq req = new PayReq();
                    // 微信分配的公众账号ID
                    req.appId = json.getString("appid");
                    // 微信支付分配的商户号
                    req.partnerId = json.getString("partnerid");
                    // 预支付订单号
                    req.prepayId = json.getString("prepayid");
                    // 暂填写固定值Sign=WXPay
                    req.packageValue = json.getString("package");
                    // 随机字符串
                    req.nonceStr = json.getString("noncestr");
                    // 时间戳
                    req.timeStamp = json.getString("timestamp");
                    // 签名
                    req.sign = json.getString("sign");

                    String orderCode = json.getString("ordersn");
                    // The order number is saved so onEventMainThread can report the order state
                    // later; the package count and the "chongzhipage" marker are stored in
                    // preferences alongside it.
                    SpUtil.putString(XOtherActivity.this, "orderNumber", orderCode + "");
                    SpUtil.putLong(XOtherActivity.this,"idunowcount",selectEntity.getDuCount());
                    SpUtil.putString(XOtherActivity.this, "chongzhipage", "realchongzhi");
                    Tools.dismissWaitDialog();
                    //发起支付请求
                    Runnable runnable = new Runnable() {

                        @Override
                        public void run() {
                            //调用支付sdk支付方法
                            api.sendReq(req);
                        }
                    };
                    // sendReq runs on a new background thread; req is effectively final, so the
                    // runnable can capture it.
                    Thread thread = new Thread(runnable);
                    thread.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(boolean isNetWorkErr, int failCode, String message) {
                Tools.dismissWaitDialog();
            }
        }, XZPayEntity.class);
        chongzhiBtn.setEnabled(true);
    }

    /**
     * Carries no threadMode, so EventBus calls it on the posting thread; the method name has no
     * effect on delivery. Make_Order marks the saved order with state "2"; CHONGZHI_OK restores
     * the amount panel and marks it "3" behind a wait dialog.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        if (event.getState() == BussEvent.Make_Order) {
            // The order number saved by chongZhi is parsed as a long here and sent back as text.
            long orderId = Long.valueOf(SpUtil.getString(XOtherActivity.this, "orderNumber"));
            //充值去生成订单的时候
            NetUtils.getInstance().updateOrderState(orderId +"","2", new NetCallBack() {
                @Override
                public void onSuccess(String code, String msg, ResultModel model) {
                }

                @Override
                public void onFail(boolean isNetWorkErr, int failCode, String message) {
                }
            }, XZPayEntity.class);
        }else if (event.getState() == BussEvent.CHONGZHI_OK){
            // Switches the popup back from the top-up panel to the amount list so the user can
            // send again.
            chongzhiLayout.setVisibility(View.GONE);
            hangLayout.setVisibility(View.VISIBLE);
            iduLayout.setVisibility(View.VISIBLE);
            dashangBtn.setBackgroundResource(R.mipmap.dashang_justnow);

            long orderId = Long.valueOf(SpUtil.getString(XOtherActivity.this, "orderNumber"));
            //充值结束后通知订单更新状态
            Tools.showWaitDialog(XOtherActivity.this,"正在更新订单，请稍等");
            NetUtils.getInstance().updateOrderState(orderId +"","3", new NetCallBack() {
                @Override
                public void onSuccess(String code, String msg, ResultModel model) {
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onFail(boolean isNetWorkErr, int failCode, String message) {
                    Tools.dismissWaitDialog();
                }
            }, XZPayEntity.class);
        }

    }

}
