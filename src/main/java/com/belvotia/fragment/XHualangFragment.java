/*
 * Shows a paged feed of gallery items in a pull-to-refresh XRecyclerView and, for each item, a
 * comment popup with its own paged list, sending, replies and comment likes. initRootView inflates
 * and binds the layout once, registers for EventBus and calls setData, which creates the feed
 * adapter, hooks its callbacks and loads page 1. The fragment is the loading listener of both
 * lists. Refresh, load-more and retry go to the comments while the popup shows and to the feed
 * otherwise, each with its own page counter. Sticky XGalleryEntity events rewrite one feed row,
 * and each share is recorded on the server before it reaches WeChat or QQ.
 */
package com.belvotia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.event.BussEvent;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belvotia.R;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.activity.XcCreateHualangActivity;
import com.belvotia.adapter.XBiaoqingAdapter;
import com.belvotia.adapter.XcHualangAdapter;
import com.belvotia.adapter.XcPinglunAdapter;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.User;
import com.belvotia.entity.XBiaoqingEntity;
import com.belvotia.entity.XGalleryEntity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XmHualangListEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.Constants;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.utils.WechartShareUtil;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XcSharePop;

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
 * It is the LoadingListener of both hualangRecycle and the popup's pinglunRecycle, so its handlers
 * tell the two lists apart only by whether popupWindow is showing.
 */
public class XHualangFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {

    // Page views are bound by XHualangFragment$$ViewBinder, popup views in findView()
    TextView pinglunCount;
    ImageView close;
    XRecyclerView pinglunRecycle;
    EditText sendEt;
    ImageView sendImg;
    GifImageView noPinglun;
    private String pageName = "";
    XRecyclerView hualangRecycle;
    RefreshLayout hualangRefresh;
    ImageView searchButton;
    ImageView createImg;
    TextView refrashTv;
    private XcSharePop mSharePop;
    private XcHualangAdapter mAdapter;
    private PopupWindow popupWindow;
    RelativeLayout closeLayout;
    RelativeLayout createLayout;
    private User user;
    RecyclerView biaoqingView;
    RelativeLayout hualangLayout;
    TextView biaoqingTv;
    /**
     * These arrays are read in parallel, by index, in pinglunPop. biaoqingName needs at least as
     * many entries as biaoqingImg, or building the emoji list throws.
     */
    private String[] biaoqingImg = Constants.ShowMsgActivity.biaoqingList;
    private String[] biaoqingName = Constants.ShowMsgActivity.biaoqingNameList;
    /**
     * The top-level comment targeted by a reply. It is set in reply() and read only while isReply
     * is true.
     */
    private XcpinglunNewEntity.ResultBeanX replyPinglun;
    /**
     * These reply-mode flags pick one of three send paths in the emoji and send handlers. isReply
     * targets replyPinglun, isListReply targets listbean, and with neither set a new comment is
     * posted on the gallery item. Both are cleared on dismiss, on the close button, and when the
     * keyboard closes with the emoji panel hidden.
     */
    private boolean isReply = false;
    private boolean isListReply = false;
    private XcPinglunAdapter pinglunAdapter;
    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    GifImageView hualangGif;
    RelativeLayout creatingLayout;
    TextView creatingTv;
    /**
     * WeChat API handle created in initRootView and passed to WechartShareUtil by both WeChat
     * buttons.
     */
    private IWXAPI api;
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private XmHualangListEntity mXmZuopinListEntity;
    LinearLayout xBackLayout;
    TextView titleName;
    /**
     * Items of the most recently loaded feed page, appended to the adapter as they arrive.
     */
    private List<XmHualangListEntity.RsultBean> zuopinList;
    /**
     * Title and summary used for QQ and WeChat shares. The second WeChat button joins them with a
     * comma to form its title.
     */
    private String title = "我的满意画作，我的展";
    private String content = "绘画兴趣盒— —让绘画更有趣";
    private GifDrawable gifFromResource;
    private XmHualangListEntity.RsultBean hualang;
    /**
     * Gallery id of the item whose comments were opened last. onRefresh, onLoadMore and
     * onRetryClick reload comments for this id.
     */
    private int contentId;
    private String userid;
    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    private int posComment;
    /**
     * The nested reply targeted while isListReply is true, set in listReply().
     */
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;
    private XmHualangListEntity.RsultBean hualangModel;
    private ShareUiListener mIUiListener;
    /**
     * One-based feed page requested by loadFirstDatas, with pageSize rows per request. onRefresh
     * resets it to 1 and onLoadMore increments it.
     */
    private int page = 1;
    private int pageSize = 10;

    private XcpinglunNewEntity mXcpinglunNewEntity;
    /**
     * Page counter for the comment list. It is kept apart from page so that paging the popup
     * leaves the feed position alone, and it is reset to 1 whenever comments reload from the
     * start.
     */
    private int pinglunpage = 1;
    private int pinglunSize = 10;
    /**
     * Created once in initRootView and used both for QQ shares and for forwarding activity
     * results.
     */
    private Tencent mTencent;

    public XHualangFragment() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the view only on the first call; later calls return the cached rootView, detached
     * from its old parent. Setup order matters: views are bound before setData touches them. A
     * user object must already be stored under "userentity", because getUserId() is called on it
     * directly.
     */
    @Override
    public View initRootView() {
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xc_fragment_hualang, null);
            ButterKnife.bind(this, rootView);
            // Registration happens before setData creates mAdapter. A sticky XGalleryEntity that
            // was already posted is delivered at this point and dropped by the guard in
            // receiveGalleryEventBus.
            EventBus.getDefault().register(this);
            api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            mTencent = Tencent.createInstance(APP_ID, getActivity().getApplicationContext());
            user = (User) SpUtil.getObject(getActivity(), "userentity");
            userid = user.getUserId();
            titleName.setText("画 廊");
            xBackLayout.setVisibility(View.GONE);
            onKeyboardListener();
            setData();
        }
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setViews() {


    }

    /**
     * Registers the follow toggle on the feed adapter. It reacts only to items whose isAttent is
     * "1". The liking flag and icon flip, the row is redrawn with the same model at pos, and
     * fensiChange is sent for the item's user. Success is ignored, and a failure only shows a
     * toast.
     */
    public void setGuanzhu() {
        mAdapter.setOnGuanzhuListener(new XcHualangAdapter.OnGuanzhuListener() {
            @Override
            public void onGuanzhu(XmHualangListEntity.RsultBean findModel, ImageView guanzhuImg, int pos) {
                if (!TextUtils.isEmpty(findModel.getIsAttent()) &&
                        findModel.getIsAttent().equals("1")) {
                    XmHualangListEntity.RsultBean entity = new XmHualangListEntity.RsultBean();
                    if (findModel.isLiking()) {
                        guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                        findModel.setLiking(false);
                        findModel.setIsAttent("1");
                    } else {
                        guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                        findModel.setLiking(true);
                        findModel.setIsAttent("0");
                    }
                    // Removing and reinserting the updated model at the same index makes the
                    // adapter redraw this row.
                    mAdapter.removeData(pos);//移除刷新的item
                    mAdapter.addData(pos, findModel);//添加新的列表项并刷新数据
                    NetUtils.getInstance().fensiChange(findModel.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String msg, ResultModel model) {

                        }

                        @Override
                        public void onFail(boolean flag, int status, String msg) {
                            ToastUtil.shortShowToast("关注失败");
                        }
                    }, null);
                }
            }
        });
    }

    /**
     * Sticky subscriber delivered on the main thread, so the last posted XGalleryEntity also
     * arrives at registration. The guard drops events after unbind has nulled the page views,
     * or before setData has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveGalleryEventBus(XGalleryEntity message) {
        if (hualangRecycle == null || mAdapter == null) {
            return;
        }
        if (message != null) {
            String type = TextUtils.isEmpty(message.getState()) ? "" : message.getState();
            // A null count becomes 0, so the like count is always overwritten. Empty state or
            // attent strings leave the item's existing values untouched.
            int likeCount = message.getCount() == null ? 0 : message.getCount();
            int position = Integer.valueOf(message.getPosition()) == null ? 0 : message.getPosition();
            int commentCount = Integer.valueOf(message.getCommentCount()) == null ? 0 : message.getCommentCount();
            String attentState = TextUtils.isEmpty(message.getAttentState()) ? "" : message.getAttentState();
            // Only events whose position lies inside the current list are applied. With 10 rows,
            // positions 0 to 9 pass, while 10 or -1 are ignored.
            if (message.getHuanglangEntity() != null && position >= 0 && position < mAdapter.getItemCount()) {
                XmHualangListEntity.RsultBean findModel = message.getHuanglangEntity();
                XmHualangListEntity.RsultBean entity = new XmHualangListEntity.RsultBean();
                if (Integer.valueOf(likeCount) != null) {
                    findModel.setLikeCount(likeCount);
                }
                if (Integer.valueOf(commentCount) != null) {
                    findModel.setCommentCount(commentCount);
                }
                if (!TextUtils.isEmpty(type)) {
                    findModel.
                            setIsLike(type);
                }
                if (!TextUtils.isEmpty(attentState)) {
                    findModel.
                            setIsAttent(attentState);
                }
                // The row at position is replaced by the entity carried in the event, not by the
                // adapter's previous instance, so the event's object must describe the same item
                // as that row.
                mAdapter.removeData(position);
                mAdapter.notifyItemRangeChanged(position, 1);
                mAdapter.addData(position, findModel);
                mAdapter.notifyItemRangeChanged(position, 1);
            }
        }
    }

    /**
     * Passes activity results to the Tencent instance so it can deliver QQ share outcomes to the
     * ShareUiListener given in qqShare and qqQzoneShare. Nothing else is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Callbacks for QQ and Qzone sharing. Every method is empty, so a share's outcome changes
     * nothing in this fragment.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // 分享成功
        }

        @Override
        public void onError(UiError uiError) {
            // 分享失败

        }

        @Override
        public void onCancel() {
            // 取消分享
        }
    }

    /**
     * Shares an item to QQ as a default-type message. It uses the shared title and content, a
     * fixed image and app name, and the item's viewPath as target, or a fixed fallback page when
     * viewPath is empty.
     */
    public void qqShare(XmHualangListEntity.RsultBean findModel) {
        Bundle params = new Bundle();
        //分享类型
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);// 标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);// 描述
        if (!TextUtils.isEmpty(findModel.getViewPath())) {
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, findModel.getViewPath());// 网页链接
        } else {
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://vr.example/view/default.html");// 网页链接
        }
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://images.example/share-icon");//分享的图片URL
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "绘画兴趣盒");//应用名称
        mTencent.shareToQQ(getActivity(), params, new XHualangFragment.ShareUiListener());
    }


    /**
     * Qzone variant of qqShare with the same title, summary and target rule. The keys are plain
     * strings, and the image is given as a one-element URL list.
     */
    public void qqQzoneShare(XmHualangListEntity.RsultBean findModel) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", title);//要分享的标题
        params.putString("summary", content);//要分享的摘要
        if (!TextUtils.isEmpty(findModel.getViewPath())) {
            params.putString("targetUrl", findModel.getViewPath());// 网页链接
        } else {
            params.putString("targetUrl", "https://vr.example/view/default.html");// 网页链接
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add("http://images.example/share-icon");
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", "绘画兴趣盒");//应用名称
        mTencent.shareToQzone(getActivity(), params, new XHualangFragment.ShareUiListener());
    }


    /**
     * Sets up the feed list and its adapter, hooks the adapter callbacks and starts loading page
     * 1. mAdapter must exist before loadFirstDatas runs, because its success callback appends
     * straight into it.
     */
    public void setData() {
        createLayout.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        // A staggered grid with one span behaves as a plain single-column vertical list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        hualangRecycle.setRefreshProgressStyle(22);
        hualangRecycle.setLoadingMoreProgressStyle(7);
        hualangRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        hualangRecycle.setHasFixedSize(true);
        hualangRecycle.setLayoutManager(mLayoutManager);
        hualangRecycle.setLoadingListener(this);
        hualangRecycle.setLoadingMoreEnabled(true);
        hualangRecycle.setPullRefreshEnabled(true);
        // A private pool that keeps up to 10 recycled views of view type 0 for this list.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        hualangRecycle.setRecycledViewPool(viewPool);
        mAdapter = new XcHualangAdapter(getActivity(), null, 1);
        // Zero change duration and disabled change animations stop rows from cross-fading when
        // notifyItemRangeChanged refreshes them after likes, shares and comments.
        hualangRecycle.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) hualangRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        hualangRecycle.setAdapter(mAdapter);
        setGuanzhu();
        page = 1;
        loadFirstDatas(true);
        // contentId is stored before the popup opens, so later refresh, load-more and retry calls
        // reload comments for this item.
        mAdapter.setOnPinglunListener(new XcHualangAdapter.OnPinglunListener() {
            @Override
            public void onComment(XmHualangListEntity.RsultBean zuopinEntity, int position, TextView countTv) {
                contentId = zuopinEntity.getGalleryId();
                pinglunPop(zuopinEntity, position, countTv);
            }
        });
        // Saves the author id under "targetid" and fetches the profile before opening it. pos
        // travels to XOtherActivity along with the entity.
        mAdapter.setonEnterMainListener(new XcHualangAdapter.onEnterMainListener() {
            @Override
            public void onMainListener(XmHualangListEntity.RsultBean hualangEntity, int pos) {
                SpUtil.putInt(getActivity(), "targetid", hualangEntity.getUserId());
                getMsg(hualangEntity.getUserId(), hualangEntity, pos);
            }
        });
        // Each share opens an XcSharePop with four buttons. Every button first calls shareRecord
        // with the gallery id and its own channel code. Only on success does it share, dismiss the
        // popup and bump the share count; a failed record changes nothing and nothing is shared.
        mAdapter.setOnSharelistener(new XcHualangAdapter.OnSharelistener() {
            @Override
            public void onShare(XmHualangListEntity.RsultBean findModel, TextView shareTv, int pos) {
                hualangModel = findModel;
                mSharePop = new XcSharePop(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        NetUtils.getInstance().shareRecord(findModel.getGalleryId(), "3", "2", new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel model) {
                                // The first button shares the item's page through WechartShareUtil
                                // with the x_icon_zhi thumbnail, passing title and content as
                                // separate texts. Like the others, it falls back to a fixed page
                                // when viewPath is empty.
                                final Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.x_icon_zhi);
                                String url = "";
                                if (!TextUtils.isEmpty(findModel.getViewPath())) {
                                    url = findModel.getViewPath();
                                } else {
                                    url = "https://vr.example/view/default.html";
                                }
                                WechartShareUtil.getInstance().shareWebpageByNetWork(url,
                                        bmp, title, content, 1, api);
                                mSharePop.dismiss();
                                // The count is re-read from the view's text: "7" becomes "8" and
                                // forwardCount is set to 8. The text must be a plain integer, or
                                // Integer.valueOf throws NumberFormatException.
                                shareTv.setText("" + (Integer.valueOf(shareTv.getText().toString().trim()) + 1));
                                findModel.setForwardCount(Integer.valueOf(shareTv.getText().toString().trim()));
                                mAdapter.notifyItemRangeChanged(pos, 1);

                            }

                            @Override
                            public void onFail(boolean flag, int status, String msg) {

                            }
                        }, null);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetUtils.getInstance().shareRecord(findModel.getGalleryId(), "3", "3", new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel model) {
                                // The second button differs from the first only in three ways: its
                                // x_icon_zhimid thumbnail, joining title and content with a comma
                                // for the title, and passing 0 where the first passes 1.
                                final Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.x_icon_zhimid);
                                String url = "";
                                if (!TextUtils.isEmpty(findModel.getViewPath())) {
                                    url = findModel.getViewPath();
                                } else {
                                    url = "https://vr.example/view/default.html";
                                }
                                WechartShareUtil.getInstance().shareWebpageByNetWork(url, bmp, title + "," + content, content,
                                        0, api);
                                mSharePop.dismiss();
                                shareTv.setText("" + (Integer.valueOf(shareTv.getText().toString().trim()) + 1));
                                findModel.setForwardCount(Integer.valueOf(shareTv.getText().toString().trim()));
                                mAdapter.notifyItemRangeChanged(pos, 1);
                            }

                            @Override
                            public void onFail(boolean flag, int status, String msg) {

                            }
                        }, null);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetUtils.getInstance().shareRecord(findModel.getGalleryId(), "3", "1", new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel model) {
                                // The third and fourth buttons record the share the same way and
                                // then hand the item to qqShare and qqQzoneShare.
                                qqShare(findModel);
                                mSharePop.dismiss();
                                shareTv.setText("" + (Integer.valueOf(shareTv.getText().toString().trim()) + 1));
                                findModel.setForwardCount(Integer.valueOf(shareTv.getText().toString().trim()));
                                mAdapter.notifyItemRangeChanged(pos, 1);
                            }

                            @Override
                            public void onFail(boolean flag, int status, String msg) {

                            }
                        }, null);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetUtils.getInstance().shareRecord(findModel.getGalleryId(), "3", "5", new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel model) {
                                qqQzoneShare(findModel);
                                mSharePop.dismiss();
                                shareTv.setText("" + (Integer.valueOf(shareTv.getText().toString().trim()) + 1));
                                findModel.setForwardCount(Integer.valueOf(shareTv.getText().toString().trim()));
                                mAdapter.notifyItemRangeChanged(pos, 1);
                            }

                            @Override
                            public void onFail(boolean flag, int status, String msg) {

                            }
                        }, null);
                    }
                });

                mSharePop.show();
            }
        });

    }

    /**
     * Requests feed page `page` with pageSize rows on a new thread. The page value is read when
     * the thread runs, so callers set it first. isRefush true empties the adapter before the new
     * rows are appended; false appends after the existing rows. Views are checked for null because
     * the reply can arrive after unbind has cleared them.
     */
    public void loadFirstDatas(boolean isRefush) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetUtils.getInstance().searchTotalHualang(page, pageSize, new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel model) {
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
                        zuopinList = mXmZuopinListEntity.getRsult();
                        if (isRefush) {
                            mAdapter.clear();
                        }
                        if (zuopinList != null) {
                            mAdapter.append(zuopinList);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (zuopinList == null || zuopinList.size() < 10) {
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
                    public void onFail(boolean flag, int status, String msg) {
                        // A failed load-more steps page back so the next attempt asks for the same
                        // page. If page 3 fails, page returns to 2 and the next onLoadMore
                        // requests 3 again. Refreshes keep page at 1.
                        if (!isRefush && page > 1) {
                            page--;
                        }
                        // The try block absorbs a NullPointerException when the views were unbound
                        // before the failure arrived.
                        Tools.dismissWaitDialog();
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
     * All three bound click targets start XcCreateHualangActivity, and other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                startActivity(new Intent(getActivity(), XcCreateHualangActivity.class));
                break;
            case R.id.create_img:
                startActivity(new Intent(getActivity(), XcCreateHualangActivity.class));
                break;
            case R.id.create_tv:
                startActivity(new Intent(getActivity(), XcCreateHualangActivity.class));
                break;
        }
    }

    /**
     * Binds the view returned by the base class. onDestroyView unbinds it, which nulls the page
     * fields through the ViewBinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Unregistering happens only here, not in onDestroyView, so events can still arrive between
     * the two. The null guard in receiveGalleryEventBus covers that gap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Registration happens only in the first-creation branch of initRootView, so this check
        // skips unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe
    public void onEventMainThread(BussEvent event) {


    }

    /**
     * Pauses the application-wide media player whenever this page resumes, and leaves it alone if
     * it is not playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
            MyApplication.getInstance().mediaPlayer.pause();
        }

    }

    /**
     * While the popup shows, retries comments from page 1; otherwise reloads the feed from page 1.
     */
    @Override
    public void onRetryClick() {

        if (popupWindow != null && popupWindow.isShowing()) {
            pinglunpage = 1;
            getPinglun(true, contentId);
        } else {
            page = 1;
            loadFirstDatas(true);
        }
    }

    @Override
    public void onRefresh() {
        if (popupWindow != null && popupWindow.isShowing()) {
            pinglunpage = 1;
            getPinglun(true, contentId);
        } else {
            page = 1;
            loadFirstDatas(true);
        }

    }

    /**
     * Load-more advances the counter of whichever list is active, for example pinglunpage from 1
     * to 2, and loads without clearing. A failure steps the counter back.
     */
    @Override
    public void onLoadMore() {
        if (popupWindow != null && popupWindow.isShowing()) {
            pinglunpage++;
            getPinglun(false, contentId);
        } else {
            page++;
            loadFirstDatas(false);
        }
    }

    /**
     * 获取评论
     */
    public void getPinglun(boolean isRefush, int id) {
        // Fetches comment page pinglunpage for the given gallery id. pinglunAdapter and
        // pinglunCount are assigned only in pinglunPop, so this must not run before a popup has
        // been built. On success the header shows the server total, and isRefush true clears old
        // rows before appending. On failure, a load-more steps pinglunpage back, as the feed does.
        try {
            NetUtils.getInstance().searchCommentList(id, "3", pinglunpage, pinglunSize, new NetCallBack() {
                @Override
                public void onSuccess(String code, String msg, ResultModel model) {
                    if (noPinglun != null) {
                        // Any success hides the empty-state gif, whatever the number of rows
                        // returned.
                        noPinglun.setVisibility(View.GONE);
                    }
                    if (pinglunRecycle != null) {
                        pinglunRecycle.loadMoreComplete();
                        pinglunRecycle.refreshComplete();
                    }
                    mXcpinglunNewEntity = (XcpinglunNewEntity) model.getModel();
                    if (mXcpinglunNewEntity != null && mXcpinglunNewEntity.getResult() != null) {
                        pinglunList = mXcpinglunNewEntity.getResult();
                    }
                    pinglunCount.setText(mXcpinglunNewEntity.getTotal() + "条评论");
                    if (isRefush) {
                        pinglunAdapter.clear();
                    }
                    if (pinglunList != null) {
                        pinglunAdapter.append(pinglunList);
                        pinglunAdapter.notifyDataSetChanged();
                    }
                    if (pinglunList == null || pinglunList.size() < 10) {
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
                public void onFail(boolean flag, int status, String msg) {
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
     * Fetches another user's profile and opens XOtherActivity with it wrapped in a Bundle under
     * "otherBundle". The feed entity and its position are added so that screen can refer back to
     * the row. A failed fetch opens nothing.
     */
    public void getMsg(int id, XmHualangListEntity.RsultBean hualangEntity, int pos) {
        try {
            NetUtils.getInstance().getOtherMsg(id, new NetCallBack() {
                @Override
                public void onSuccess(String code, String msg, ResultModel model) {
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) model.getModel();
                    Intent intent = new Intent(getActivity(), XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    intent.putExtra("hualangentity", hualangEntity);
                    intent.putExtra("circlepos", pos);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean flag, int status, String msg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same profile fetch without a feed item, used when a comment author is tapped in the
     * popup.
     */
    public void getMsg(int id) {
        try {
            NetUtils.getInstance().getOtherMsg(id, new NetCallBack() {
                @Override
                public void onSuccess(String code, String msg, ResultModel model) {
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) model.getModel();
                    Intent intent = new Intent(getActivity(), XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean flag, int status, String msg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Watches hualangLayout for keyboard changes. Opening the keyboard hides the emoji panel.
     * Closing it while the panel is hidden drops any reply mode and restores the default hint, so
     * the next send posts a new comment. biaoqingView exists only once a popup has been built, and
     * both paths check it for null first.
     */
    private void onKeyboardListener() {
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(
                hualangLayout, getActivity());
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.
                SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                if (biaoqingView != null && biaoqingView.getVisibility() == View.VISIBLE) {
                    biaoqingView.setVisibility(View.GONE);
                }


            }

            @Override
            public void onSoftKeyboardClosed() {
                if (biaoqingView != null && biaoqingView.getVisibility() == View.GONE) {
                    isListReply = false;
                    isReply = false;
                    SpannableString spanText =
                            new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spanText);
                }

            }
        });
    }

    /**
     * Builds a new comment popup for one gallery item on each call and replaces popupWindow, so
     * the popup fields always refer to the latest popup. The send handlers capture hualangEntity,
     * pos and countTv so a new comment can update the feed row's count. Reply mode starts cleared.
     */
    private void pinglunPop(XmHualangListEntity.RsultBean hualangEntity, int pos, TextView countTv) {
        isReply = false;
        isListReply = false;
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.x_pop_pinglun, null);
        // The popup is focusable so sendEt can take keyboard input. It is full width, and its
        // height wraps the content.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A non-null background, together with setOutsideTouchable, lets outside touches dismiss
        // the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(hualangLayout, Gravity.TOP | Gravity.RIGHT, 0, AppUtil
                .dip2px(getActivity(), 100));
        // findView must run before any popup field is used below.
        findView(inflate);
        try {
            // The empty-state gif shows until the first successful comment load hides it. If the
            // resource cannot be read, the IOException is logged and the view stays visible
            // without that drawable.
            noPinglun.setVisibility(View.VISIBLE);
            GifDrawable drawable = new GifDrawable(getResources(), R.mipmap.pinglun_no);
            noPinglun.setImageDrawable(drawable);
            drawable.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        pinglunRecycle.setLayoutManager(mLayoutManager);
        pinglunRecycle.setLoadingMoreEnabled(true);
        pinglunRecycle.setPullRefreshEnabled(true);
        // The fragment is also this list's loading listener, which is why onRefresh and onLoadMore
        // check popupWindow.isShowing().
        pinglunRecycle.setLoadingListener(this);
        pinglunRecycle.setItemViewCacheSize(10);
        pinglunRecycle.setHasFixedSize(true);
        pinglunRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) pinglunRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        pinglunAdapter = new XcPinglunAdapter(getActivity(), null, "3");
        pinglunRecycle.setAdapter(pinglunAdapter);
        // Three rows laid out horizontally, so the emoji panel scrolls sideways.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.HORIZONTAL);
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        biaoqingView.setLayoutManager(manager);
        List<XBiaoqingEntity> mBiaoqingList = new ArrayList<>();
        // Pairs each image with the name at the same index.
        for (int i = 0; i < biaoqingImg.length; i++) {
            XBiaoqingEntity entity = new XBiaoqingEntity();
            entity.setBiaoqingImg(biaoqingImg[i]);
            entity.setBiaoiqngName(biaoqingName[i]);
            mBiaoqingList.add(entity);
        }
        XBiaoqingAdapter mBiaoqingAdapter = new XBiaoqingAdapter(getActivity(), mBiaoqingList);
        biaoqingView.setAdapter(mBiaoqingAdapter);
        // Tapping an emoji sends it at once as the comment text, using the same three-way choice
        // as the send button. The reply flag is cleared and the hint restored before the request,
        // so reply mode ends whether the request succeeds or fails. Both outcomes clear the input,
        // hide the keyboard and close the panel, and success reloads comments from page 1.
        mBiaoqingAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String biaoqing) {
                if (isReply) {
                    isReply = false;
                    SpannableString spanText =
                            new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spanText);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(biaoqing, replyPinglun.getCommentId(), "3",
                            replyPinglun.getUserId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String code, String msg, ResultModel model) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, hualangEntity.getGalleryId());
                                }

                                @Override
                                public void onFail(boolean flag, int status, String msg) {
                                    Tools.dismissWaitDialog();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    sendEt.getText().clear();
                                }
                            }, null);
                } else if (isListReply) {
                    isListReply = false;
                    SpannableString spanText =
                            new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spanText);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(biaoqing, listbean.getCommentId(), "3",
                            listbean.getFromId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String code, String msg, ResultModel model) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, hualangEntity.getGalleryId());

                                }

                                @Override
                                public void onFail(boolean flag, int status, String msg) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                }
                            }, null);
                } else {

                    String userId = ((User) SpUtil.getObject(getActivity(), "userentity")).getUserId();
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().sendComment(userId, hualangEntity.getGalleryId() + "", biaoqing,
                            hualangEntity.getGalleryId(), "3", new NetCallBack() {
                                @Override
                                public void onSuccess(String code, String msg, ResultModel model) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    // Only a new top-level comment bumps the item's counter: "12"
                                    // becomes "13", the entity's commentCount follows, and row pos
                                    // is redrawn. Replies leave the count alone.
                                    countTv.setText("" + (Integer.valueOf(countTv.getText().toString().trim()) + 1));
                                    hualangEntity.setCommentCount(Integer.valueOf(countTv.getText().toString().trim()));
                                    mAdapter.notifyItemRangeChanged(pos, 1);
                                    getPinglun(true, hualangEntity.getGalleryId());

                                }

                                @Override
                                public void onFail(boolean flag, int status, String msg) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                }
                            }, null);
                }
            }
        });
        // Loads the first page of this item's comments as soon as the popup is up.
        pinglunpage = 1;
        getPinglun(true, hualangEntity.getGalleryId());
        // The adapter callbacks can only be attached after pinglunAdapter exists.
        mainZan();
        reply();
        listReply();
        pinglunAdapter.setToOtherListener(new XcPinglunAdapter.ToOtherListener() {
            @Override
            public void toOther(XcpinglunNewEntity.ResultBeanX entity) {
                SpUtil.putInt(getActivity(), "targetid", entity.getUserId());
                getMsg(entity.getUserId());

            }
        });
        // The close button dismisses through onDismiss, which also resets the comment page.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                isListReply = false;
                isReply = false;
            }
        });
        // Toggles the emoji panel between GONE and VISIBLE. The keyboard watcher hides it again
        // when the keyboard opens.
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


        // Sends the text in sendEt through the same three paths as an emoji tap. Whatever sendEt
        // holds at that moment is sent, including an empty string.
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReply) {
                    isReply = false;
                    SpannableString spanText =
                            new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spanText);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), replyPinglun.getCommentId(), "3",
                            replyPinglun.getUserId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String code, String msg, ResultModel model) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, hualangEntity.getGalleryId());
                                }

                                @Override
                                public void onFail(boolean flag, int status, String msg) {
                                    Tools.dismissWaitDialog();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    sendEt.getText().clear();
                                }
                            }, null);
                } else if (isListReply) {
                    isListReply = false;
                    SpannableString spanText =
                            new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spanText);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), listbean.getCommentId(), "3",
                            listbean.getFromId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String code, String msg, ResultModel model) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, hualangEntity.getGalleryId());
                                }

                                @Override
                                public void onFail(boolean flag, int status, String msg) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                }
                            }, null);
                } else {
                    String userId = ((User) SpUtil.getObject(getActivity(), "userentity")).getUserId();
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().sendComment(userId, hualangEntity.getGalleryId() + "", sendEt.getText().toString(),
                            hualangEntity.getGalleryId(), "3", new NetCallBack() {
                                @Override
                                public void onSuccess(String code, String msg, ResultModel model) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    biaoqingView.setVisibility(View.GONE);
                                    pinglunpage = 1;
                                    getPinglun(true, hualangEntity.getGalleryId());
                                    countTv.setText("" + (Integer.valueOf(countTv.getText().toString().trim()) + 1));
                                    hualangEntity.setCommentCount(Integer.valueOf(countTv.getText().toString().trim()));
                                    mAdapter.notifyItemRangeChanged(pos, 1);

                                }

                                @Override
                                public void onFail(boolean flag, int status, String msg) {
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
     * Enters top-level reply mode for a tapped comment, puts the author's name into the hint and
     * raises the keyboard. isListReply is not cleared, but both send handlers test isReply first,
     * so this reply wins.
     */
    public void reply() {//回复
        pinglunAdapter.setOnReplyListener(new XcPinglunAdapter.OnReplyListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX entity, RelativeLayout rlYouzan) {
                isReply = true;
                replyPinglun = entity;
                sendEt.requestFocus();
                SpannableString spanText = new SpannableString("回复 " + entity.getUserName() + ":");
                sendEt.setHint(spanText);
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(sendEt, 0);
                }

            }
        });
    }

    /**
     * Enters nested reply mode for a tapped reply. Clearing isReply here matters because isReply
     * is tested first and would otherwise send to the earlier top-level target.
     */
    public void listReply() {

        pinglunAdapter.setOnReplySecondListener(new XcPinglunAdapter.OnReplySecondListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean resultsBean) {
                isListReply = true;
                isReply = false;
                listbean = resultsBean;
                sendEt.requestFocus();
                SpannableString spanText = new SpannableString("回复 " + resultsBean.getFromName()
                        + ":");
                sendEt.setHint(spanText);
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    /**
     * Looks up the popup's views by id. The ViewBinder does not manage these fields, so unbind
     * leaves them pointing at the last popup.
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
     * Closes the popup and resets comment paging and reply mode. Before any popup has been built,
     * it does nothing.
     */
    public void onDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            pinglunpage = 1;
            isReply = false;
            isListReply = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the popup is showing, the back key goes to onDismiss; otherwise it finishes.
            if (popupWindow != null && popupWindow.isShowing()) {
                onDismiss();
            } else {
                finish();
            }
        }
        // Only the back key counts as handled.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * 评论点赞
     */
    public void mainZan() {
        // Toggles a comment like locally, then sends the same allZan request in both directions
        // and ignores the reply. The shown count comes from the server count, the server isLike
        // value and the local liked flag. With isLike "1" and a count of 4, a tap from the unliked
        // state shows 5 and the next tap shows 4. With isLike "0" and 4, a tap from the liked
        // state shows 3 and the next tap shows 4. getIsLike() must not be null.
        pinglunAdapter.setOnMainZanListener(new XcPinglunAdapter.OnMainZanListener() {
            @Override
            public void mainDianzan(XcpinglunNewEntity.ResultBeanX resultBeanX, ImageView dianzanImg, TextView dianzanTv) {
                if (resultBeanX.isLiked()) {//点赞状态
                    dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                    if (resultBeanX.getIsLike().equals("0")) {
                        if (resultBeanX.getCommentLikeCount() > 0) {
                            dianzanTv.setText((resultBeanX.getCommentLikeCount() - 1) + "");
                        } else {
                            dianzanTv.setText(resultBeanX.getCommentLikeCount() + "");
                        }
                    } else if (resultBeanX.getIsLike().equals("1")) {
                        dianzanTv.setText(resultBeanX.getCommentLikeCount() + "");
                    }
                    resultBeanX.setLiked(false);
                } else {//非点赞状态
                    dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                    if (resultBeanX.getIsLike().equals("0")) {
                        if (resultBeanX.getCommentLikeCount() <= 0) {
                            dianzanTv.setText((resultBeanX.getCommentLikeCount() + 1) + "");
                        } else {
                            dianzanTv.setText(resultBeanX.getCommentLikeCount() + "");
                        }
                    } else if (resultBeanX.getIsLike().equals("1")) {
                        dianzanTv.setText((resultBeanX.getCommentLikeCount() + 1) + "");
                    }
                    resultBeanX.setLiked(true);
                }
                NetUtils.getInstance().allZan(resultBeanX.getCommentId(), "5", new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel model) {

                    }

                    @Override
                    public void onFail(boolean flag, int status, String msg) {

                    }
                }, null);
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {

        // Hides the keyboard through the window token of the activity's focused view. Nothing
        // happens when no view has focus or the focused view has no window.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() !=
                null) {
            if (getActivity().getCurrentFocus().getWindowToken() !=
                    null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().
                        getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
