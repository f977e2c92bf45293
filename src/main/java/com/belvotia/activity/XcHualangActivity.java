/*
 * Shows a paged list of galleries and a comment popup for one gallery item, in one of two modes
 * chosen by the "enterpage" extra: every user's galleries or the current user's own. The gallery
 * list and the popup's comment list both report refresh and load-more to this activity, which
 * picks the list by whether the popup is showing; page and pinglunpage are the 1-based counters
 * for each. Network callbacks update single rows in place for follow, share and comment counts,
 * and a sticky event bus message patches a row changed on another screen. Reply mode lives in
 * isReply, isListReply and their target items, which the send button and emoji taps read.
 */
package com.belvotia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belvotia.R;
import com.belvotia.adapter.XBiaoqingAdapter;
import com.belvotia.adapter.XcHualangAdapter;
import com.belvotia.adapter.XcPinglunAdapter;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.User;
import com.belvotia.entity.XBiaoqingEntity;
import com.belvotia.entity.XGalleryEntity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XmHualangListEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.Constants;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.utils.WechartShareUtil;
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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as RetryListener for hualangRefresh in "mePage" mode, and as LoadingListener for
 * hualangRecycle and, once a popup opens, for pinglunRecycle too.
 */
public class XcHualangActivity extends MyBaseActivity implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set to null by
     * ButterKnife.unbind in onDestroy; network callbacks that may land after destroy check them
     * for null.
     */
    TextView titleTv;
    XRecyclerView hualangRecycle;
    RefreshLayout hualangRefresh;
    RelativeLayout hualangLayout;
    ImageView searchButton;
    RelativeLayout createLayout;
    GifImageView hualangGif;
    RelativeLayout creatingLayout;
    TextView creatingTv;
    ImageView createImg;
    TextView refrashTv;

    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    /**
     * Holds only the latest gallery response and its result list, replaced on each successful
     * load; the adapter is what accumulates rows across pages.
     */
    private XmHualangListEntity mXmZuopinListEntity;
    private List<XmHualangListEntity.RsultBean> zuopinList;
    private XcHualangAdapter mAdapter;
    private XcpinglunNewEntity mXcpinglunNewEntity;
    private String userid;
    /**
     * 1-based gallery page: reset to 1 on setup, refresh and retry, raised by onLoadMore, and
     * stepped back by a failed load-more.
     */
    private int page = 1;
    /**
     * Page size sent to both gallery queries.
     */
    private int pageSize = 10;
    /**
     * 1-based comment page with the same rules as page; it is also reset when a popup opens or
     * closes and after each sent comment or reply.
     */
    private int pinglunpage = 1;
    private int pinglunSize = 10;
    private User user;
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private Tencent mTencent;
    private ShareUiListener mIUiListener;
    private XcSharePop mSharePop;
    private GifDrawable gifFromResource;
    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    /**
     * Paired by index with biaoqingName when the emoji grid is built, so biaoqingName needs at
     * least as many entries.
     */
    private String[] biaoqingImg = Constants.ShowMsgActivity.biaoqingList;
    private String[] biaoqingName = Constants.ShowMsgActivity.biaoqingNameList;
    /**
     * Rebuilt by each pinglunPop and never cleared after dismiss, so callers test isShowing, not
     * null, to know whether the comment popup is open.
     */
    private PopupWindow popupWindow;
    /**
     * Popup views found by findView in the inflated popup layout rather than by ButterKnife; null
     * until the first popup opens and replaced by each later one.
     */
    RecyclerView biaoqingView;
    TextView biaoqingTv;
    ImageView close;
    TextView pinglunCount;
    RelativeLayout closeLayout;
    XRecyclerView pinglunRecycle;
    EditText sendEt;
    ImageView sendImg;
    GifImageView noPinglun;
    private XcpinglunNewEntity.ResultBeanX replyPinglun;//点击回复时的评论item
    /**
     * True after tapping reply on a top-level comment; the next send or emoji tap then replies to
     * replyPinglun instead of posting a new comment, and clears this flag.
     */
    private boolean isReply = false;
    /**
     * True after tapping reply on a nested reply, which targets listbean; isReply is tested first,
     * so listReply clears isReply to take priority.
     */
    private boolean isListReply = false;
    private XcPinglunAdapter pinglunAdapter;
    /**
     * Gallery id of the item whose popup was opened last; refresh and retry reload its comments
     * while the popup shows.
     */
    private int contentId;
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;
    private IWXAPI api;
    /**
     * Filled from the "enterpage" extra; setData compares it with "firstPage" and "mePage", and an
     * empty value leaves the list without an adapter.
     */
    private String pageName = "";
    /**
     * Title and summary text used by all four share targets.
     */
    private String title = "我的满意画作，我的展";
    private String content = "绘画兴趣盒— —让绘画更有趣";
    private int posComment;
    private XmHualangListEntity.RsultBean hualangModel;
    private XmHualangListEntity.RsultBean hualang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xc_activity_hualang);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.hualang_layout));
        // Binding must follow setContentView so the ids resolve, and must precede any use of
        // titleTv or the other bound fields.
        ButterKnife.bind(this);
        // Registration happens before setData builds mAdapter, so a sticky XGalleryEntity
        // delivered during registration reaches receiveGalleryEventBus with mAdapter null and is
        // dropped.
        EventBus.getDefault().register(this);
        // Reads the saved User under "userentity"; a logged-in user must be stored, since
        // getUserId is called on the result without a null check.
        user = (User) SpUtil.getObject(this, "userentity");
        userid = user.getUserId();
        titleTv.setText("画廊");
        pageName = getIntent().getStringExtra("enterpage");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Needs hualangLayout, which ButterKnife has already bound above.
        onKeyboardListener();
        mTencent = Tencent.createInstance(APP_ID, this.getApplicationContext());
        // Runs last, after pageName and the share clients are set, because the list listeners it
        // installs use them.
        setData();
    }

    /**
     * Installs the follow-tap handler on mAdapter, so it must run after setData creates the
     * adapter. The row changes locally first, then fensiChange is sent with the item's user id;
     * only a failure is reported, by toast, and the local change stays.
     */
    public void setGuanzhu() {
        mAdapter.setOnGuanzhuListener(new XcHualangAdapter.OnGuanzhuListener() {
            @Override
            public void onGuanzhu(XmHualangListEntity.RsultBean findModel, ImageView imageView, int pos) {
                // Goes on only when isAttent is exactly "1"; null, empty or any other value ends
                // the tap with no change.
                if (TextUtils.isEmpty(findModel.getIsAttent()) || !findModel.getIsAttent().equals("1")) return;
                XmHualangListEntity.RsultBean entity = new XmHualangListEntity.RsultBean();
                // Flips the local liking flag and icon: a liking item becomes not liking with
                // isAttent "1"; otherwise it becomes liking with isAttent "0".
                if (findModel.isLiking()) {
                    imageView.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                    findModel.setLiking(false);
                    findModel.setIsAttent("1");
                } else {
                    imageView.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                    findModel.setLiking(true);
                    findModel.setIsAttent("0");
                }
                // Removing and re-adding the same item at pos makes the adapter rebind that row
                // with the changed item.
                mAdapter.removeData(pos);
                mAdapter.addData(pos, findModel);
                NetUtils.getInstance().fensiChange(findModel.getUserId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String msg, String jsonStr, ResultModel model) {

                    }

                    @Override
                    public void onFail(boolean hasNet, int erroCode, String failMsg) {
                        ToastUtil.shortShowToast("关注失败");
                    }
                }, null);

            }
        });
    }

    /**
     * Patches one gallery row with counts and states changed on another screen. Nothing happens
     * until the list and adapter exist, or when the event carries no entity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveGalleryEventBus(XGalleryEntity event) {
        if (hualangRecycle == null || mAdapter == null || event == null) return;
        // Missing strings become "" and are skipped below, so the item keeps its own like and
        // follow state.
        String state = TextUtils.isEmpty(event.getState()) ? "" : event.getState();
        // A null count becomes 0 and is still written by setLikeCount below, because
        // Integer.valueOf never returns null.
        int like = 0;
        if (event.getCount() != null) {
            like = event.getCount();
        }
        // The row index comes from the event and must be a valid position in mAdapter.
        int pos = 0;
        if (Integer.valueOf(event.getPosition()) != null) {
            pos = event.getPosition();
        }

        int comment = 0;

        if (Integer.valueOf(event.getCommentCount()) != null) {
            comment = event.getCommentCount();
        }

        String attentstate = TextUtils.isEmpty(event.getAttentState()) ? "" : event.getAttentState();
        if (event.getHuanglangEntity() != null) {
            XmHualangListEntity.RsultBean entityRsult = event.getHuanglangEntity();
            XmHualangListEntity.RsultBean entity = new XmHualangListEntity.RsultBean();
            if (Integer.valueOf(like) != null) {
                entityRsult.setLikeCount(like);
            }
            if (Integer.valueOf(comment) != null) {
                entityRsult.setCommentCount(comment);
            }
            if (!TextUtils.isEmpty(state)) {
                entityRsult.setIsLike(state);
            }
            if (!TextUtils.isEmpty(attentstate)) {
                entityRsult.setIsAttent(attentstate);
            }
            // The row at pos is swapped for the event's own entity object; for example, pos 3 with
            // like 8 leaves row 3 holding the event's item with likeCount 8.
            mAdapter.removeData(pos);
            mAdapter.notifyItemRangeChanged(pos, 1);
            mAdapter.addData(pos, entityRsult);
            mAdapter.notifyItemRangeChanged(pos, 1);
        }
    }

    /**
     * Passes the result to the Tencent SDK so that a QQ or Qzone share started here can report
     * back to its ShareUiListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends a QQ share with the fixed title and summary; an item without a viewPath falls back to
     * a fixed link. It is called from the QQ share option after shareRecord succeeds.
     */
    public void qqShare(XmHualangListEntity.RsultBean findModel) {//分享至QQ好友;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        if (!TextUtils.isEmpty(findModel.getViewPath())) {
            params.putString("targetUrl", findModel.getViewPath());//要显示的链接
        } else {
            params.putString("targetUrl", "https://vr.justeasy.cn/view/9025976.html");
        }
        params.putString("imageUrl", "http://media.example:80/1580786214190");
        params.putString("appName", "绘画兴趣盒");
        mTencent.shareToQQ(this, params, new ShareUiListener());
    }

    /**
     * QQ空间
     */
    public void qqQzoneShare(XmHualangListEntity.RsultBean findModel) {
        Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", title);
        params.putString("summary", content);
        if (!TextUtils.isEmpty(findModel.getViewPath())) {
            params.putString("targetUrl", findModel.getViewPath());//要显示的链接
        } else {
            params.putString("targetUrl", "https://vr.justeasy.cn/view/9025976.html");
        }
        // Qzone takes its image URLs as a list, where qqShare passes a single string.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://media.example:80/1580786214190");
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", "绘画兴趣盒");
        mTencent.shareToQzone(this, params, new ShareUiListener());
    }

    /**
     * Builds the list for the mode in pageName and starts its first load. "firstPage" lists all
     * galleries with adapter mode 1, shows the search button, and opens the author's profile on
     * tap. "mePage" lists the user's own galleries with adapter mode 2, shows the create bar, and
     * wires the error layout's retry. Share handling below is shared by both modes.
     */
    public void setData() {
        if (!TextUtils.isEmpty(pageName)) {
            if (pageName.equals("firstPage")) {
                createLayout.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                StaggeredGridLayoutManager mLayoutManagerTwo = new StaggeredGridLayoutManager(1, 1);
                mLayoutManagerTwo.setOrientation(StaggeredGridLayoutManager.VERTICAL);
                hualangRecycle.setRefreshProgressStyle(22);
                hualangRecycle.setLoadingMoreProgressStyle(7);
                hualangRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
                hualangRecycle.setHasFixedSize(true);
                hualangRecycle.setLayoutManager(mLayoutManagerTwo);
                hualangRecycle.setLoadingListener(this);
                hualangRecycle.setLoadingMoreEnabled(true);
                hualangRecycle.setPullRefreshEnabled(true);
                // A dedicated pool keeps up to 10 recycled views of view type 0 for this list.
                RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
                pool.setMaxRecycledViews(0, 10);
                hualangRecycle.setRecycledViewPool(pool);
                mAdapter = new XcHualangAdapter(this, null, 1);
                // A zero change duration with change animations off lets notifyItemRangeChanged
                // rebind a row in place, without a crossfade, when its counts change.
                hualangRecycle.getItemAnimator().setChangeDuration(0);
                ((SimpleItemAnimator) hualangRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
                hualangRecycle.setAdapter(mAdapter);
                // Must come after mAdapter is assigned, because it installs a listener on it.
                setGuanzhu();
                page = 1;
                loadFirstDatas(true);
                mAdapter.setOnPinglunListener(new XcHualangAdapter.OnPinglunListener() {
                    @Override
                    public void onComment(XmHualangListEntity.RsultBean findModel, final int pos, final TextView commentTv) {
                        // Stored for onRefresh, onLoadMore and onRetryClick, which reload this
                        // gallery's comments while the popup shows.
                        contentId = findModel.getGalleryId();
                        pinglunPop(findModel, pos, commentTv);
                    }
                });

                mAdapter.setonEnterMainListener(new XcHualangAdapter.onEnterMainListener() {
                    @Override
                    public void onMainListener(XmHualangListEntity.RsultBean findModel, int pos) {
                        // Saves the author's id under "targetid" before fetching the profile that
                        // getMsg opens.
                        SpUtil.putInt(XcHualangActivity.this, "targetid", findModel.getUserId());
                        getMsg(findModel.getUserId(), findModel, pos);
                    }
                });
            } else if (pageName.equals("mePage")) {
                titleTv.setText("我的画廊");
                createLayout.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
                StaggeredGridLayoutManager mLayoutManagerTwo = new StaggeredGridLayoutManager(1, 1);
                mLayoutManagerTwo.setOrientation(StaggeredGridLayoutManager.VERTICAL);
                hualangRecycle.setRefreshProgressStyle(22);
                hualangRecycle.setLoadingMoreProgressStyle(7);
                hualangRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
                hualangRecycle.setHasFixedSize(true);
                hualangRecycle.setLayoutManager(mLayoutManagerTwo);
                hualangRecycle.setLoadingListener(this);
                // Only the own-gallery mode hooks the retry button of the error layout.
                hualangRefresh.setRetryListener(this);
                hualangRecycle.setLoadingMoreEnabled(true);
                hualangRecycle.setPullRefreshEnabled(true);
                mAdapter = new XcHualangAdapter(this, null, 2);
                mAdapter.setHasStableIds(true);
                hualangRecycle.getItemAnimator().setChangeDuration(0);
                ((SimpleItemAnimator) hualangRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
                hualangRecycle.setAdapter(mAdapter);
                setGuanzhu();
                page = 1;
                loadDatas(true);
                mAdapter.setOnPinglunListener(new XcHualangAdapter.OnPinglunListener() {
                    @Override
                    public void onComment(XmHualangListEntity.RsultBean findModel, final int pos, final TextView commentTv) {
                        contentId = findModel.getGalleryId();
                        pinglunPop(findModel, pos, commentTv);
                    }
                });
            }
            // Each share tap builds a new XcSharePop with four handlers, in the order the inline
            // comments name: moments, WeChat friend, QQ friend, Qzone. Each handler first logs the
            // share with shareRecord. Only on success does it share, close the pop and add one to
            // the row's share count. A failed log leaves the pop open with nothing shared.
            mAdapter.setOnSharelistener(new XcHualangAdapter.OnSharelistener() {
                @Override
                public void onShare(XmHualangListEntity.RsultBean findModel, TextView shareTv, int pos) {
                    hualangModel = findModel;
                    mSharePop = new XcSharePop(XcHualangActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//分享到朋友圈
                            NetUtils.getInstance().shareRecord(findModel.getGalleryId(), "3", "2", new NetCallBack() {
                                @Override
                                public void onSuccess(String msg, String jsonStr, ResultModel model) {
                                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.x_icon_zhi);
                                    String path = "https://vr.justeasy.cn/view/9025976.html";
                                    if (!TextUtils.isEmpty(findModel.getViewPath())) {
                                        path = findModel.getViewPath();
                                    }
                                    // This path differs from the friend path below only in the
                                    // thumbnail, the title text and the scene argument, 1 here and
                                    // 0 there.
                                    WechartShareUtil.getInstance().shareWebpageByNetWork(path, thumb, title, content, 1, api);
                                    mSharePop.dismiss();
                                    // shareTv must hold a plain integer: its value is parsed,
                                    // raised by one, shown, and copied into forwardCount, so "4"
                                    // becomes 5. Any other text makes Integer.valueOf throw.
                                    shareTv.setText("" + (Integer.valueOf(shareTv.getText().toString().trim()) + 1));
                                    findModel.setForwardCount(Integer.valueOf(shareTv.getText().toString().trim()));
                                    mAdapter.notifyItemRangeChanged(pos, 1);

                                }

                                @Override
                                public void onFail(boolean hasNet, int erroCode, String failMsg) {

                                }
                            }, null);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//分享给好友
                            NetUtils.getInstance().shareRecord(findModel.getGalleryId(), "3", "3", new NetCallBack() {
                                @Override
                                public void onSuccess(String msg, String jsonStr, ResultModel model) {
                                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.x_icon_zhimid);
                                    String path = "https://vr.justeasy.cn/view/9025976.html";
                                    if (!TextUtils.isEmpty(findModel.getViewPath())) {
                                        path = findModel.getViewPath();
                                    }
                                    WechartShareUtil.getInstance().shareWebpageByNetWork(path, thumb, title + "," + content, content, 0, api);
                                    mSharePop.dismiss();
                                    shareTv.setText("" + (Integer.valueOf(shareTv.getText().toString().trim()) + 1));
                                    findModel.setForwardCount(Integer.valueOf(shareTv.getText().toString().trim()));
                                    mAdapter.notifyItemRangeChanged(pos, 1);
                                }

                                @Override
                                public void onFail(boolean hasNet, int erroCode, String failMsg) {

                                }
                            }, null);

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//QQ好友
                            NetUtils.getInstance().shareRecord(findModel.getGalleryId(), "3", "1", new NetCallBack() {
                                @Override
                                public void onSuccess(String msg, String jsonStr, ResultModel model) {
                                    qqShare(findModel);
                                    mSharePop.dismiss();
                                    shareTv.setText("" + (Integer.valueOf(shareTv.getText().toString().trim()) + 1));
                                    findModel.setForwardCount(Integer.valueOf(shareTv.getText().toString().trim()));
                                    mAdapter.notifyItemRangeChanged(pos, 1);
                                }

                                @Override
                                public void onFail(boolean hasNet, int erroCode, String failMsg) {

                                }
                            }, null);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//QQ空间
                            NetUtils.getInstance().shareRecord(findModel.getGalleryId(), "3", "5", new NetCallBack() {
                                @Override
                                public void onSuccess(String msg, String jsonStr, ResultModel model) {
                                    qqQzoneShare(findModel);
                                    mSharePop.dismiss();
                                    shareTv.setText("" + (Integer.valueOf(shareTv.getText().toString().trim()) + 1));
                                    findModel.setForwardCount(Integer.valueOf(shareTv.getText().toString().trim()));
                                    mAdapter.notifyItemRangeChanged(pos, 1);
                                }

                                @Override
                                public void onFail(boolean hasNet, int erroCode, String failMsg) {

                                }
                            }, null);
                        }
                    });
                    mSharePop.show();
                }
            });
        }
    }

    /**
     * 压缩图片质量，直到不超过20kb或质量已降到最低
     */
    public static Bitmap compressImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 20, and the size test divides by 1024 using whole numbers, so the loop
        // runs only when the output reaches 21 × 1024 = 21504 bytes.
        int options = 20;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The first pass re-encodes at 20 before lowering, so at most two extra passes happen, at
        // 20 and then 10; after that options reaches 0 and the loop stops even if the output is
        // still over the limit.
        while (baos.toByteArray().length / 1024 > 20) { // 循环判断如果压缩后图片是否大于20kb,大于继续压缩
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            if (options <= 0) {
                break;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Decodes the last JPEG bytes into a new Bitmap; compress does not change bmp.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Loads page number page of the current user's galleries on a new thread; isRefush true
     * replaces the list and false appends to it. The stored user id is parsed with
     * Integer.valueOf, so a non-numeric id throws on that thread.
     */
    public void loadDatas(final boolean isRefush) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetUtils.getInstance().searchHualang(page, pageSize, Integer.valueOf(user.getUserId()), new NetCallBack() {
                    @Override
                    public void onSuccess(String msg, String jsonStr, ResultModel model) {
                        // Views are checked for null because ButterKnife.unbind clears them if the
                        // activity is destroyed before the response arrives.
                        if (refrashTv != null) {
                            refrashTv.setVisibility(View.GONE);
                        }
                        if (hualangRecycle != null) {
                            hualangRecycle.loadMoreComplete();
                            hualangRecycle.refreshComplete();
                        }

                        if (hualangRefresh != null) {
                            hualangRefresh.hideAll();
                        }
                        mXmZuopinListEntity = (XmHualangListEntity) model.getModel();
                        zuopinList = mXmZuopinListEntity != null ? mXmZuopinListEntity.getRsult() : null;

                        // createImg shows only when the entity exists and neither total nor
                        // overallMakeCount is above 0, meaning the user has no gallery and none
                        // being made. For example, total 0 with 2 being made hides it.
                        if (mXmZuopinListEntity != null && Integer.valueOf(mXmZuopinListEntity.getTotal()) != null) {
                            if (mXmZuopinListEntity.getTotal() > 0) {
                                if (createImg != null) {
                                    createImg.setVisibility(View.GONE);
                                }
                            } else if (mXmZuopinListEntity.getOverallMakeCount() > 0) {
                                if (createImg != null) {
                                    createImg.setVisibility(View.GONE);
                                }
                            } else {
                                if (createImg != null) {
                                    createImg.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (createImg != null) {
                                createImg.setVisibility(View.GONE);
                            }
                        }

                        // The in-progress banner changes only on refresh: overallMakeCount 2 shows
                        // it with the text starting "2", while 0 or a null entity hides it.
                        if (isRefush) {
                            // Clearing before appending makes a refresh show page 1 alone.
                            mAdapter.clear();
                            if (mXmZuopinListEntity != null && Integer.valueOf(mXmZuopinListEntity.getOverallMakeCount()) != null) {
                                if (mXmZuopinListEntity.getOverallMakeCount() > 0) {
                                    creatingLayout.setVisibility(View.VISIBLE);
                                    creatingTv.setText(mXmZuopinListEntity.getOverallMakeCount() + "个画展正在生成，请耐心等待");

                                } else {
                                    creatingLayout.setVisibility(View.GONE);
                                }
                            } else {
                                creatingLayout.setVisibility(View.GONE);
                            }
                        }
                        if (zuopinList != null) {
                            mAdapter.append(zuopinList);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (zuopinList != null && zuopinList.size() >= 10) {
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
                    public void onFail(boolean hasNet, int erroCode, String failMsg) {
                        // Undoes the increment from onLoadMore so the same page is requested next
                        // time. For example, a failure on page 3 sets page back to 2, and the next
                        // scroll asks for 3 again; refresh failures leave page at 1.
                        if (!isRefush && page > 1) {
                            page--;
                        }
                        // Wrapped in try because hualangRecycle is null after unbind.
                        try {
                            Tools.dismissWaitDialog();
                            hualangRecycle.loadMoreComplete();
                            hualangRecycle.refreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, XmHualangListEntity.class);
            }
        }).start();

    }

    /**
     * Same paging as loadDatas but for every user's galleries through searchTotalHualang, with no
     * create button or in-progress banner to update.
     */
    public void loadFirstDatas(final boolean isRefush) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetUtils.getInstance().searchTotalHualang(page, pageSize, new NetCallBack() {
                    @Override
                    public void onSuccess(String msg, String jsonStr, ResultModel model) {
                        if (refrashTv != null) {
                            refrashTv.setVisibility(View.GONE);
                        }
                        if (hualangRecycle != null) {
                            hualangRecycle.loadMoreComplete();
                            hualangRecycle.refreshComplete();
                        }

                        if (hualangRefresh != null) {
                            hualangRefresh.hideAll();
                        }
                        mXmZuopinListEntity = (XmHualangListEntity) model.getModel();
                        zuopinList = mXmZuopinListEntity != null ? mXmZuopinListEntity.getRsult() : null;
                        if (isRefush) {
                            mAdapter.clear();
                        }
                        if (zuopinList != null) {
                            mAdapter.append(zuopinList);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (zuopinList != null && zuopinList.size() >= 10) {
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
                    public void onFail(boolean hasNet, int erroCode, String failMsg) {
                        Tools.dismissWaitDialog();
                        // Same load-more rollback as in loadDatas.
                        if (!isRefush && page > 1) {
                            page--;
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
        }).start();

    }

    /**
     * Receives the clicks wired in the ViewBinder: back finishes, and the search button, create
     * text and create image all open XcCreateHualangActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.search_button://创作
                startActivity(new Intent(XcHualangActivity.this, XcCreateHualangActivity.class));
                break;
            case R.id.create_tv:
                startActivity(new Intent(XcHualangActivity.this, XcCreateHualangActivity.class));
                break;

            case R.id.create_img:
                startActivity(new Intent(XcHualangActivity.this, XcCreateHualangActivity.class));
                break;

        }
    }

    /**
     * Finishes this screen when a BussEvent with state Hualang_Close is posted.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {    //    订阅
        if (event.getState() == BussEvent.Hualang_Close) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound fields, which the null checks in late network callbacks rely on;
        // unregistering is guarded so a screen that is not registered skips it.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Retry from the error layout. While the popup shows, it reloads comments for contentId from
     * page 1; otherwise it reloads the list for the current mode from page 1, and a pageName that
     * matches neither mode loads nothing.
     */
    @Override
    public void onRetryClick() {
        if (popupWindow != null && popupWindow.isShowing()) {
            pinglunpage = 1;
            getPinglun(true, contentId);
        } else {
            page = 1;
            if (pageName.equals("firstPage")) {
                loadFirstDatas(true);//加载第一页
            } else if (pageName.equals("mePage")) {
                loadDatas(true);
            }
        }
    }

    /**
     * Called by both hualangRecycle and pinglunRecycle, since the activity is the loading listener
     * of each; whether the popup is showing decides which list was pulled.
     */
    @Override
    public void onRefresh() {
        if (popupWindow != null && popupWindow.isShowing()) {
            pinglunpage = 1;
            getPinglun(true, contentId);
        } else {
            page = 1;
            if (pageName.equals("firstPage")) {
                loadFirstDatas(true);//加载第一页
            } else if (pageName.equals("mePage")) {
                loadDatas(true);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Raises the page counter of the list in use before loading; the load's failure handler
        // steps it back if the request fails.
        if (popupWindow != null && popupWindow.isShowing()) {
            pinglunpage++;
            getPinglun(false, contentId);
        } else {
            page++;
            if (pageName.equals("firstPage")) {
                loadFirstDatas(false);
            } else if (pageName.equals("mePage")) {
                loadDatas(false);
            }
        }
    }

    /**
     * Each comment page holds pinglunSize (10) items. pinglunList holds the latest response's
     * result, or null when it has none, and the header shows the server total, e.g. "12条评论".
     */
    public void getPinglun(final boolean isRefush, final int galleryId) {//获取评论信息
        try {
            NetUtils.getInstance().searchCommentList(galleryId, "3", pinglunpage, pinglunSize, new NetCallBack() {
                @Override
                public void onSuccess(String msg, String jsonStr, ResultModel model) {
                    // Any successful response hides the empty-state gif, even one with no
                    // comments.
                    if (noPinglun != null) {
                        noPinglun.setVisibility(View.GONE);
                    }
                    if (pinglunRecycle != null) {
                        pinglunRecycle.loadMoreComplete();
                        pinglunRecycle.refreshComplete();
                    }
                    mXcpinglunNewEntity = (XcpinglunNewEntity) model.getModel();
                    if (mXcpinglunNewEntity != null && mXcpinglunNewEntity.getResult() != null) {
                        pinglunList = mXcpinglunNewEntity.getResult();
                    } else {
                        pinglunList = null;
                    }
                    if (mXcpinglunNewEntity != null) {
                        // Shows the server's total, not the number of items loaded so far.
                        pinglunCount.setText(mXcpinglunNewEntity.getTotal() + "条评论");
                    }
                    if (isRefush) {
                        // Clearing first means a send or a reopen shows page 1 only.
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
                public void onFail(boolean hasNet, int erroCode, String failMsg) {
                    // A failed load-more steps pinglunpage back, as with the gallery list.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the tapped author's profile and opens XOtherActivity. The profile goes under
     * "othermsg" inside the "otherBundle" bundle, with the gallery item and its row index as
     * extras; a failed fetch does nothing.
     */
    public void getMsg(int userId, final XmHualangListEntity.RsultBean findModel, final int pos) {
        try {
            NetUtils.getInstance().getOtherMsg(userId, new NetCallBack() {
                @Override
                public void onSuccess(String msg, String jsonStr, ResultModel model) {
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) model.getModel();
                    Intent intent = new Intent(XcHualangActivity.this, XOtherActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", mBundle);
                    intent.putExtra("hualangentity", findModel);
                    intent.putExtra("circlepos", pos);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean hasNet, int erroCode, String failMsg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same profile fetch for a comment author; it opens XOtherActivity without a gallery item or
     * position.
     */
    public void getMsg(int userId) {
        try {
            NetUtils.getInstance().getOtherMsg(userId, new NetCallBack() {
                @Override
                public void onSuccess(String msg, String jsonStr, ResultModel model) {
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) model.getModel();
                    Intent intent = new Intent(XcHualangActivity.this, XOtherActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", mBundle);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean hasNet, int erroCode, String failMsg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Watches hualangLayout for the soft keyboard. Opening the keyboard hides the emoji panel so
     * the two don't stack. Closing it while the panel is hidden drops any reply mode and restores
     * the default hint. Closing it while the panel is open keeps reply mode, so an emoji tap can
     * still reply to the chosen comment.
     */
    private void onKeyboardListener() {
        new SoftKeyboardStateWatcher(hualangLayout, this).addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                // biaoqingView is null until the first popup opens, hence the check.
                if (biaoqingView != null && biaoqingView.getVisibility() == View.VISIBLE) {
                    biaoqingView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (biaoqingView != null && biaoqingView.getVisibility() == View.GONE) {//键盘收起且表情面板未显示时，重置回复状态
                    isReply = false;
                    isListReply = false;
                    SpannableString ss2 = new SpannableString("留下你的精彩评论吧...");
                    // sendEt is set by findView together with biaoqingView, so it is non-null
                    // whenever this branch runs.
                    sendEt.setHint(ss2);

                }
            }
        });
    }

    /**
     * Opens the comment popup for one gallery item and wires all its controls. pos and commentTv
     * belong to that item's row and are used to raise its comment count after a new top-level
     * comment. Sends and emoji taps go to replyPinglun, then listbean, then a new comment, in that
     * order of precedence, and each success reloads page 1.
     */
    private void pinglunPop(XmHualangListEntity.RsultBean findModel, final int pos, final TextView commentTv) {
        final View popView = LayoutInflater.from(this).inflate(R.layout.x_pop_pinglun, null);
        // The popup is focusable so that sendEt inside it can take keyboard input.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches reach the popup as normal.
                return false;
            }
        });
        // A background drawable set together with outside-touchable lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the top right of hualangLayout, 100 dp down; dip2px converts that value for
        // the screen's density.
        popupWindow.showAtLocation(hualangLayout, Gravity.RIGHT | Gravity.TOP, 0, AppUtil.dip2px(this, 100));
        // Must run before any popup view field is used below; each new popup replaces the previous
        // references.
        findView(popView);
        try {
            noPinglun.setVisibility(View.VISIBLE);
            // Reading the gif from resources can throw IOException; the list setup below still
            // runs if it does.
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.mipmap.pinglun_no);
            noPinglun.setImageDrawable(gifFromResource);
            gifFromResource.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        StaggeredGridLayoutManager mLayoutManagerTwo = new StaggeredGridLayoutManager(1, 1);
        mLayoutManagerTwo.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        pinglunRecycle.setLayoutManager(mLayoutManagerTwo);
        pinglunRecycle.setLoadingMoreEnabled(true);
        pinglunRecycle.setPullRefreshEnabled(true);
        // The activity listens to this list as well; onRefresh and onLoadMore tell the two lists
        // apart by whether this popup is showing.
        pinglunRecycle.setLoadingListener(this);
        pinglunRecycle.setItemViewCacheSize(10);
        pinglunRecycle.setHasFixedSize(true);
        pinglunRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) pinglunRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        pinglunAdapter = new XcPinglunAdapter(this, null, "3");
        pinglunRecycle.setAdapter(pinglunAdapter);
        // Emoji grid laid out in 3 rows that scroll sideways.
        StaggeredGridLayoutManager mLayoutManahger = new StaggeredGridLayoutManager(3, 0);
        mLayoutManahger.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        //设置布局管理器

        biaoqingView.setLayoutManager(mLayoutManahger);
        List<XBiaoqingEntity> biaoqingEntityList = new ArrayList<>();
        // One entry per emoji image; biaoqingName[i] is read for each i, so that array must be at
        // least as long as biaoqingImg.
        for (int i = 0; i < biaoqingImg.length; i++) {
            XBiaoqingEntity entity = new XBiaoqingEntity();
            entity.setBiaoqingImg(biaoqingImg[i]);
            entity.setBiaoiqngName(biaoqingName[i]);
            biaoqingEntityList.add(entity);
        }
        //设置适配器
        XBiaoqingAdapter stringAdapter = new XBiaoqingAdapter(this, biaoqingEntityList);
        biaoqingView.setAdapter(stringAdapter);
        // An emoji tap sends the emoji's URL as the message and picks the target exactly as the
        // send button does.
        stringAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String biaoqingUrl) {
                if (isReply) {
                    // The flag and hint are cleared before the request, so a failed reply does not
                    // leave reply mode on.
                    isReply = false;
                    SpannableString ss2 = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(ss2);
                    Tools.showDialog(XcHualangActivity.this);
                    // Replies to the top-level comment picked in reply(), addressed to its author.
                    NetUtils.getInstance().huatiCommentReply(biaoqingUrl, replyPinglun.getCommentId(), "3", replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String msg, String jsonStr, ResultModel model) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, findModel.getGalleryId());


                        }

                        @Override
                        public void onFail(boolean hasNet, int erroCode, String failMsg) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();
                        }
                    }, null);
                } else if (isListReply) {
                    isListReply = false;
                    SpannableString ss2 = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(ss2);
                    Tools.showDialog(XcHualangActivity.this);
                    // Replies to the nested reply picked in listReply(), addressed to its sender,
                    // fromId.
                    NetUtils.getInstance().huatiCommentReply(biaoqingUrl, listbean.getCommentId(), "3", listbean.getFromId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String msg, String jsonStr, ResultModel model) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, findModel.getGalleryId());

                        }

                        @Override
                        public void onFail(boolean hasNet, int erroCode, String failMsg) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                } else {
                    String senderId;
                    // A new comment on the gallery item; the sender id is read again from the
                    // stored user.
                    senderId = ((User) SpUtil.getObject(XcHualangActivity.this, "userentity")).getUserId();
                    Tools.showDialog(XcHualangActivity.this);
                    NetUtils.getInstance().sendComment(senderId, findModel.getGalleryId() + "", biaoqingUrl, findModel.getGalleryId(), "3", new NetCallBack() {
                        @Override
                        public void onSuccess(String msg, String jsonStr, ResultModel model) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            // Only a new top-level comment raises the row's comment count, parsed
                            // from commentTv, so "7" becomes 8; replies leave the count as it is.
                            commentTv.setText("" + (Integer.valueOf(commentTv.getText().toString().trim()) + 1));
                            findModel.setCommentCount(Integer.valueOf(commentTv.getText().toString().trim()));
                            mAdapter.notifyItemRangeChanged(pos, 1);
                            getPinglun(true, findModel.getGalleryId());

                        }

                        @Override
                        public void onFail(boolean hasNet, int erroCode, String failMsg) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                }
            }
        });
        // Starts this item's comment list at page 1.
        pinglunpage = 1;
        getPinglun(true, findModel.getGalleryId());
        // These three install listeners on pinglunAdapter, so they need the adapter created above.
        mainZan();//主评论点赞
        reply();
        listReply();
        pinglunAdapter.setToOtherListener(new XcPinglunAdapter.ToOtherListener() {
            @Override
            public void toOther(
                    XcpinglunNewEntity.ResultBeanX findModel) {
                SpUtil.putInt(XcHualangActivity.this, "targetid", findModel.getUserId());
                getMsg(findModel.getUserId());
            }
        });

        // Closing drops any pending reply, so the next popup starts with a new comment.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                isListReply = false;
                isReply = false;
            }
        });

        // Shows or hides the emoji panel on each tap.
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

        // Sends the text in sendEt with the same three-way choice as an emoji tap; the text is
        // sent as typed, without trimming.
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReply) {
                    isReply = false;
                    SpannableString ss2 = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(ss2);
                    Tools.showDialog(XcHualangActivity.this);
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), replyPinglun.getCommentId(), "3", replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String msg, String jsonStr, ResultModel model) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, findModel.getGalleryId());


                        }

                        @Override
                        public void onFail(boolean hasNet, int erroCode, String failMsg) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            sendEt.getText().clear();
                        }
                    }, null);
                } else if (isListReply) {
                    isListReply = false;
                    SpannableString ss2 = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(ss2);
                    Tools.showDialog(XcHualangActivity.this);
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), listbean.getCommentId(), "3", listbean.getFromId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String msg, String jsonStr, ResultModel model) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, findModel.getGalleryId());

                        }

                        @Override
                        public void onFail(boolean hasNet, int erroCode, String failMsg) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                } else {
                    String senderId;
                    senderId = ((User) SpUtil.getObject(XcHualangActivity.this, "userentity")).getUserId();
                    Tools.showDialog(XcHualangActivity.this);
                    NetUtils.getInstance().sendComment(senderId, findModel.getGalleryId() + "", sendEt.getText().toString(), findModel.getGalleryId(), "3", new NetCallBack() {
                        @Override
                        public void onSuccess(String msg, String jsonStr, ResultModel model) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, findModel.getGalleryId());
                            // Raises the row's comment count as the emoji path does, so "7"
                            // becomes 8.
                            commentTv.setText("" + (Integer.valueOf(commentTv.getText().toString().trim()) + 1));
                            findModel.setCommentCount(Integer.valueOf(commentTv.getText().toString().trim()));
                            mAdapter.notifyItemRangeChanged(pos, 1);
                        }

                        @Override
                        public void onFail(boolean hasNet, int erroCode, String failMsg) {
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
     * Switches the input to reply mode for a tapped top-level comment: stores it, sets the hint to
     * "回复 " plus the author name and a colon, focuses sendEt and opens the keyboard. isListReply
     * is left as it is, but isReply is tested first, so this reply wins.
     */
    public void reply() {//点击回复
        pinglunAdapter.setOnReplyListener(new XcPinglunAdapter.OnReplyListener() {
            @Override
            public void onReply(final XcpinglunNewEntity.ResultBeanX pinglunlritem, final RelativeLayout mLayoutParent) {
                isReply = true;
                replyPinglun = pinglunlritem;
                sendEt.requestFocus();
                SpannableString ss2 = new SpannableString("回复 " + pinglunlritem.getUserName() + ":");
                sendEt.setHint(ss2);
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (m != null) {
                    m.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    /**
     * Reply mode for a nested reply: stores the item in listbean and clears isReply, which would
     * otherwise take precedence.
     */
    public void listReply() {
        pinglunAdapter.setOnReplySecondListener(new XcPinglunAdapter.OnReplySecondListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean hualangCommetnlritem) {
                isListReply = true;
                isReply = false;
                listbean = hualangCommetnlritem;
                sendEt.requestFocus();
                SpannableString ss2 = new SpannableString("回复 " + hualangCommetnlritem.getFromName() + ":");
                sendEt.setHint(ss2);
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (m != null) {
                    m.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    /**
     * Closes the popup and resets the comment page; the window object remains, so later checks
     * rely on isShowing.
     */
    public void onDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            pinglunpage = 1;

        }
    }

    /**
     * Back is consumed here and closes the popup first while it is showing. Other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * Toggles a comment's like on screen, then sends allZan and ignores its result. The shown
     * number comes from the stored count, which never changes. With isLike "0" the number toggles
     * between count−1 and count, or between 0 and 1 when the count is 0. With isLike "1" it
     * toggles between count and count+1.
     */
    public void mainZan() {
        pinglunAdapter.setOnMainZanListener(new XcPinglunAdapter.OnMainZanListener() {
            @Override
            public void mainDianzan(XcpinglunNewEntity.ResultBeanX findModel, ImageView zanImg, TextView zanTv) {
                // For example, with isLike "0" and a count of 5, a liked item shows 4 after the
                // tap and 5 after the next one.
                if (findModel.isLiked()) {//已点赞
                    if (findModel.getIsLike().equals("0")) {
                        if (findModel.getCommentLikeCount() > 0) {
                            zanTv.setText("" + (findModel.getCommentLikeCount() - 1));
                        } else {
                            zanTv.setText("" + (findModel.getCommentLikeCount()));
                        }

                    } else if (findModel.getIsLike().equals("1")) {
                        zanTv.setText("" + (findModel.getCommentLikeCount()));
                    }

                    zanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                    findModel.setLiked(false);

                } else {
                    if (findModel.getIsLike().equals("0")) {
                        if (findModel.getCommentLikeCount() <= 0) {
                            zanTv.setText("" + (findModel.getCommentLikeCount() + 1));
                        } else {
                            zanTv.setText("" + (findModel.getCommentLikeCount()));
                        }

                    } else if (findModel.getIsLike().equals("1")) {
                        zanTv.setText("" + (findModel.getCommentLikeCount() + 1));
                    }
                    zanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                    findModel.setLiked(true);
                }
                // Sent on every tap with the same arguments, whether the tap likes or unlikes.
                NetUtils.getInstance().allZan(findModel.getCommentId(), "5", new NetCallBack() {
                    @Override
                    public void onSuccess(String msg, String jsonStr, ResultModel model) {

                    }

                    @Override
                    public void onFail(boolean hasNet, int erroCode, String failMsg) {

                    }
                }, null);
            }
        });
    }

    /**
     * Receives QQ share results and ignores every outcome, so the share count is raised whatever
     * the user then does in QQ.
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

    /**
     * Called after every send attempt, success or failure, to close the keyboard opened for the
     * popup's input.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Finds the popup's views by id in the freshly inflated layout, since ButterKnife bound only
     * the activity's own layout. close is found, but close taps are handled on closeLayout.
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
}
