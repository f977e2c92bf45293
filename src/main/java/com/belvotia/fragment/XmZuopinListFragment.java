/*
 * Shows the topics returned by searchMyTopic in a paged list. For a chosen topic it opens a popup
 * with that topic's paged comments, a sticker panel and an input box for new comments and replies.
 * setViews wires the list adapter's like, delete and comment callbacks and loads page 1.
 * pinglunPop builds the popup, looks up its views by hand and registers the comment adapter's
 * callbacks. Both lists use this fragment as their refresh and load-more listener, so onRefresh,
 * onLoadMore and onRetryClick act on the comments while the popup is showing and on the topic list
 * otherwise. The isReply and isListReply flags, set by the reply callbacks, decide where the next
 * sent text or sticker goes.
 */
package com.belvotia.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.adapter.XBiaoqingAdapter;
import com.belvotia.adapter.XcPinglunAdapter;
import com.belvotia.adapter.XmZuopinListAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.User;
import com.belvotia.entity.XBiaoqingEntity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XmZuopinListEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XmZuopinDelPop;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XmZuopinListFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {
    TextView biaoqingTv;
    RecyclerView biaoqingView;
    ImageView close;
    RelativeLayout closeLayout;
    XRecyclerView fabuRecycle;
    RefreshLayout fabuRefresh;
    /**
     * Second-level comment picked through the OnReplySecondListener. It is read when isListReply
     * is set, to address the reply to its comment id and its sender.
     */
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;
    private XmZuopinListAdapter mAdapter;
    private XcpinglunNewEntity mXcpinglunNewEntity;
    /**
     * Rebuilt on each delete request. The confirm handler dismisses whichever instance is stored
     * here at that moment.
     */
    private XmZuopinDelPop mXmZuopinDelPop;
    private XmZuopinListEntity mXmZuopinListEntity;
    /**
     * Scratch counter for mainZan that every comment shares. The state for each comment lives in
     * zanShown, and this value is reloaded from it on each successful tap.
     */
    private int mainDianzan;
    private int mainZancancel;
    /**
     * Keyed by object identity, so the same comment reloaded as a new object starts with no saved
     * state. An entry means the last tap moved the shown count away from the loaded one, and it
     * holds that shown value.
     */
    private Map<XcpinglunNewEntity.ResultBeanX, Integer> zanShown = new IdentityHashMap<>();
    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    private XcPinglunAdapter pinglunAdapter;
    TextView pinglunCount;
    /**
     * Topic whose comment popup was opened last. Refresh, retry and load-more in popup mode reload
     * this topic's comments.
     */
    private XmZuopinListEntity.ResultBean pinglunEntity;
    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    XRecyclerView pinglunRecycle;
    private PopupWindow popupWindow;
    /**
     * Top-level comment picked through the OnReplyListener. It is used when isReply is set.
     */
    private XcpinglunNewEntity.ResultBeanX replyPinglun;
    EditText sendEt;
    ImageView sendImg;
    TextView titleName;
    TextView tuijianCount;
    private User user;
    private String userid;
    LinearLayout xBackLayout;
    LinearLayout zuopinLayout;
    private List<XmZuopinListEntity.ResultBean> zuopinList;
    /**
     * 1-based page of the topic list. onLoadMore advances it before the request, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Send routing: isReply is checked before isListReply. With neither set, the text is posted as
     * a new comment on the topic.
     */
    private boolean isReply = false;
    private boolean isListReply = false;
    /**
     * Sticker image sources, paired by index with biaoqingName. Both arrays hold 24 entries.
     * pinglunPop loops over biaoqingImg's length, so biaoqingName must be at least as long.
     */
    private String[] biaoqingImg = {"http://cdn.example:80/1582179354690", "http://cdn.example:80/1582179355269", "http://cdn.example:80/1582179355389", "http://cdn.example:80/1582179355513", "http://cdn.example:80/1582179355664", "http://cdn.example:80/1582179355775", "http://cdn.example:80/1582179355903", "http://cdn.example:80/1582179356019", "http://cdn.example:80/1582179356139", "http://cdn.example:80/1582179643469", "http://cdn.example:80/1582179643711", "http://cdn.example:80/1582179643946", "http://cdn.example:80/1582179644404", "http://cdn.example:80/1582179644572", "http://cdn.example:80/1582179644714", "http://cdn.example:80/1582179644885", "http://cdn.example:80/1582179645069", "http://cdn.example:80/1582179645260", "http://cdn.example:80/1582179782140", "http://cdn.example:80/1582179782277", "http://cdn.example:80/1582179782445", "http://cdn.example:80/1582179782651", "http://cdn.example:80/1582179782766", "http://cdn.example:80/1582179782995"};
    private String[] biaoqingName = {"好的", "不行", "哈哈", "嗯嗯", "打你", "冷漠", "生气", "开心", "难过", "花", "思考", "吃啥", "吃饭", "晚安", "害羞", "谢谢", "什么", "晕", "呆", "拜拜", "鼓掌", "害怕", "略略", "机智"};
    /**
     * mainZan loads these two toggles from the tapped comment's saved state in zanShown before
     * it reads and flips them.
     */
    private boolean isMianDianzan = true;
    private boolean isPinglunDianzan = true;
    /**
     * 1-based page of the popup's comment list. It is reset to 1 when a popup opens or closes and
     * after each successful send.
     */
    private int pinglunpage = 1;
    private int pinglunSize = 10;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initTitleView() {
        // No separate title view is supplied. The title text goes on titleName from the root
        // layout instead.
        return null;
    }

    @Override
    public View initRootView() {
        // The root view is created once and kept. Only the first inflation binds views, sets the
        // title, reads the stored user and starts the keyboard watcher.
        if (rootView != null) {
            // Reuse the existing root view, detaching it from its old parent
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // This layout must contain every id that the ViewBinder requires.
            rootView = View.inflate(getActivity(), R.layout.xmfragment_zuopinlist, null);
            ButterKnife.bind(this, rootView);
            this.titleName.setText("我的发布");
            this.xBackLayout.setVisibility(View.VISIBLE);
            // Relies on a User having been saved under "userentity". The userid taken from it is
            // passed to the like and comment requests.
            this.user = (User) SpUtil.getObject(getActivity(), "userentity");
            this.userid = this.user.getUserId();
            // The watcher observes zuopinLayout, so it is attached once per inflated root.
            onKeyboardListener();
        }
        return rootView;
    }

    @Override
    public void initData() {
    }

    public void onClick(View view) {
        // The detail area and the back area both call finish(). Any other id is ignored.
        switch (view.getId()) {
            case R.id.detail_layout:
                finish();
                return;
            case R.id.x_back_layout:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void setViews() {
        // A single vertical column: span count 1 and orientation 1, which is VERTICAL.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 1);
        staggeredGridLayoutManager.setOrientation(1);
        this.fabuRecycle.setRefreshProgressStyle(22);
        this.fabuRecycle.setLoadingMoreProgressStyle(7);
        this.fabuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        this.fabuRecycle.setHasFixedSize(true);
        this.fabuRecycle.setLayoutManager(staggeredGridLayoutManager);
        this.fabuRecycle.setLoadingListener(this);
        this.fabuRefresh.setRetryListener(this);
        // Pull-to-refresh stays off and load-more starts off. loadDatas turns load-more on once a
        // full page arrives.
        this.fabuRecycle.setLoadingMoreEnabled(false);
        this.fabuRecycle.setPullRefreshEnabled(false);
        // The adapter must exist before delZuopin, onZanState and the comment listener below
        // register their callbacks on it.
        this.mAdapter = new XmZuopinListAdapter(getActivity(), null, 0);
        this.fabuRecycle.setAdapter(this.mAdapter);
        delZuopin();
        // true clears the adapter before appending, and page still holds its initial 1 here.
        loadDatas(true);
        onZanState();
        this.mAdapter.setOnPinglunListener(new XmZuopinListAdapter.OnPinglunListener() {
            @Override
            public void onComment(XmZuopinListEntity.ResultBean resultBean, int i, TextView textView) {
                // Stored so that refresh and load-more inside the popup know which topic's
                // comments to reload.
                XmZuopinListFragment.this.pinglunEntity = resultBean;
                XmZuopinListFragment.this.pinglunPop(resultBean);
            }
        });
    }

    public void onZanState() {
        this.mAdapter.setOnZanListener(new XmZuopinListAdapter.OnZanListener() {
            @Override
            public void onZan(final XmZuopinListEntity.ResultBean resultBean, final ImageView imageView, final TextView textView, int i) {
                // The response body is not read, and onFail does nothing. The icon and count
                // change only after a successful request.
                NetUtils.getInstance().allZan(XmZuopinListFragment.this.userid, resultBean.getTopicId(), resultBean.getIsLike(), resultBean.getTopicId(), "1", new NetCallBack() {
                    @Override
                    public void onFail(boolean z, int i2, String str) {
                    }

                    @Override
                    public void onSuccess(String str, String str2, ResultModel resultModel) {
                        // The shown count is always derived from the loaded getLikeCount plus the
                        // local isLiked flag and is never written back, so repeated taps
                        // alternate. With isLike "1" and count 5, starting unliked, a tap shows 6
                        // with the pressed icon and the next tap shows 5 with the normal icon.
                        if (resultBean.isLiked()) {
                            // From a liked state with isLike "0", the count drops by one but never
                            // below zero: 3 shows 2, and 0 stays 0.
                            if (resultBean.getIsLike().equals("0")) {
                                if (resultBean.getLikeCount() > 0) {
                                    TextView textView2 = textView;
                                    textView2.setText("" + (resultBean.getLikeCount() - 1));
                                } else {
                                    TextView textView3 = textView;
                                    textView3.setText("" + resultBean.getLikeCount());
                                }
                            } else if (resultBean.getIsLike().equals("1")) {
                                textView.setText("" + resultBean.getLikeCount());
                            }
                            imageView.setBackgroundResource(R.mipmap.xc_dianzan_n);
                            resultBean.setLiked(false);
                            return;
                        }
                        // From an unliked state with isLike "0", a zero count shows 1 and a
                        // positive count is shown unchanged.
                        if (resultBean.getIsLike().equals("0")) {
                            if (resultBean.getLikeCount() <= 0) {
                                TextView textView4 = textView;
                                textView4.setText("" + (resultBean.getLikeCount() + 1));
                            } else {
                                textView.setText("" + resultBean.getLikeCount());
                            }
                        } else if (resultBean.getIsLike().equals("1")) {
                            TextView textView5 = textView;
                            textView5.setText("" + (resultBean.getLikeCount() + 1));
                        }
                        imageView.setBackgroundResource(R.mipmap.xc_dianzan_p);
                        resultBean.setLiked(true);
                    }
                }, null);
            }
        });
    }

    /**
     * z is true for a fresh load that replaces the list and false for a load-more that appends to
     * it.
     */
    public void loadDatas(final boolean z) {
        NetUtils.getInstance().searchMyTopic(0, this.page, this.pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String str, String str2, ResultModel resultModel) {
                // Both finish calls run on every success, so whichever indicator started the
                // request stops. The null check covers a response that arrives after unbind has
                // cleared the fields.
                XRecyclerView xRecyclerView = XmZuopinListFragment.this.fabuRecycle;
                if (xRecyclerView != null) {
                    xRecyclerView.loadMoreComplete();
                    XmZuopinListFragment.this.fabuRecycle.refreshComplete();
                }
                RefreshLayout refreshLayout = XmZuopinListFragment.this.fabuRefresh;
                if (refreshLayout != null) {
                    refreshLayout.hideAll();
                }
                // The model and its result list replace the previous page's values in
                // mXmZuopinListEntity and zuopinList.
                XmZuopinListFragment.this.mXmZuopinListEntity = (XmZuopinListEntity) resultModel.getModel();
                XmZuopinListFragment xmZuopinListFragment = XmZuopinListFragment.this;
                xmZuopinListFragment.zuopinList = xmZuopinListFragment.mXmZuopinListEntity.getResult();
                if (XmZuopinListFragment.this.mXmZuopinListEntity != null && XmZuopinListFragment.this.tuijianCount != null && Integer.valueOf(XmZuopinListFragment.this.mXmZuopinListEntity.getTotal()) != null) {
                    TextView textView = XmZuopinListFragment.this.tuijianCount;
                    // Shows the server total, not the number of items loaded. For example, a total
                    // of 23 gives "共23篇作品" even when only 10 items are listed.
                    textView.setText("共" + XmZuopinListFragment.this.mXmZuopinListEntity.getTotal() + "篇作品");
                }
                if (z) {
                    XmZuopinListFragment.this.mAdapter.clear();
                }
                // A null result list leaves the adapter as it is, which is already empty when z is
                // true.
                if (XmZuopinListFragment.this.zuopinList != null) {
                    XmZuopinListFragment.this.mAdapter.append(XmZuopinListFragment.this.zuopinList);
                    XmZuopinListFragment.this.mAdapter.notifyDataSetChanged();
                }
                // The threshold 10 matches pageSize. A full page of 10 turns load-more on, while 7
                // items, an empty page or a null list turn it off and end paging.
                if (XmZuopinListFragment.this.zuopinList != null && XmZuopinListFragment.this.zuopinList.size() >= 10) {
                    XRecyclerView xRecyclerView2 = XmZuopinListFragment.this.fabuRecycle;
                    if (xRecyclerView2 != null) {
                        xRecyclerView2.setLoadingMoreEnabled(true);
                    }
                } else {
                    XRecyclerView xRecyclerView3 = XmZuopinListFragment.this.fabuRecycle;
                    if (xRecyclerView3 != null) {
                        xRecyclerView3.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(boolean z2, int i, String str) {
                // Either view call may hit a null field after unbinding; the catch keeps that from
                // crashing. A failed load-more steps page back so the same page is asked for again.
                if (!z) {
                    XmZuopinListFragment.this.page--;
                }
                try {
                    XmZuopinListFragment.this.fabuRecycle.loadMoreComplete();
                    XmZuopinListFragment.this.fabuRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XmZuopinListEntity.class);
    }

    public void delZuopin() {
        this.mAdapter.setOnDeleteListener(new XmZuopinListAdapter.OnDeleteListener() {
            @Override
            public void delZuopin(final int i, int i2) {
                // Each delete request builds a fresh confirm popup. i is the topic id sent to
                // topicDel, and the request goes out only when the popup's click listener fires.
                XmZuopinListFragment xmZuopinListFragment = XmZuopinListFragment.this;
                xmZuopinListFragment.mXmZuopinDelPop = new XmZuopinDelPop(xmZuopinListFragment.getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup closes before the request is sent. On success, onRefresh
                        // reloads page 1 of the topic list unless the comment popup is showing. On
                        // failure, nothing changes.
                        XmZuopinListFragment.this.mXmZuopinDelPop.dismiss();
                        NetUtils.getInstance().topicDel(i, new NetCallBack() {
                            @Override
                            public void onFail(boolean z, int i3, String str) {
                            }

                            @Override
                            public void onSuccess(String str, String str2, ResultModel resultModel) {
                                XmZuopinListFragment.this.onRefresh();
                            }
                        }, null);
                    }
                });
                XmZuopinListFragment.this.mXmZuopinDelPop.show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binds the fields to the view returned by the base class. The unbind in onDestroyView is
        // its counterpart.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null. That is why the network callbacks check
        // fabuRecycle, fabuRefresh, tuijianCount and pinglunRecycle before using them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRetryClick() {
        // Both lists report to this fragment. An open popup sends the retry to its comments at
        // page 1, and otherwise the topic list restarts at page 1.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            if (this.pinglunEntity != null) {
                this.pinglunpage = 1;
                getPinglun(true, this.pinglunEntity.getTopicId());
            }
            return;
        }
        this.page = 1;
        loadDatas(true);
    }

    @Override
    public void onRefresh() {
        // Same routing as onRetryClick. With the popup open but no topic stored, nothing is
        // reloaded.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            if (this.pinglunEntity != null) {
                this.pinglunpage = 1;
                getPinglun(true, this.pinglunEntity.getTopicId());
            }
            return;
        }
        this.page = 1;
        loadDatas(true);
    }

    @Override
    public void onLoadMore() {
        PopupWindow popupWindow = this.popupWindow;
        // The page advances before the request. For example, page 2 becomes 3, and loadDatas or
        // getPinglun steps it back to 2 if that request fails.
        if (popupWindow != null && popupWindow.isShowing()) {
            if (this.pinglunEntity != null) {
                this.pinglunpage++;
                getPinglun(false, this.pinglunEntity.getTopicId());
            }
            return;
        }
        this.page++;
        loadDatas(false);
    }

    private void onKeyboardListener() {
        // biaoqingView and sendEt are set only by findView, so both callbacks do nothing until a
        // comment popup has been built.
        new SoftKeyboardStateWatcher(this.zuopinLayout, getActivity()).addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int i) {
                RecyclerView recyclerView = XmZuopinListFragment.this.biaoqingView;
                // Visibility 0 is VISIBLE and 8 is GONE. Opening the keyboard hides the sticker
                // panel, so only one input surface shows.
                if (recyclerView != null && recyclerView.getVisibility() == 0) {
                    XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                RecyclerView recyclerView = XmZuopinListFragment.this.biaoqingView;
                // Closing the keyboard drops any pending reply target only when the sticker panel
                // is hidden. With the panel open, the target is kept so a sticker can still be
                // sent as the reply.
                if (recyclerView != null && recyclerView.getVisibility() == 8) {
                    XmZuopinListFragment.this.isListReply = false;
                    XmZuopinListFragment.this.isReply = false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    XmZuopinListFragment.this.sendEt.setHint(spannableString);
                }
            }
        });
    }

    public void reply() {
        // Must run after pinglunPop creates pinglunAdapter. Each popup gets a new adapter, so this
        // listener is registered again each time.
        this.pinglunAdapter.setOnReplyListener(new XcPinglunAdapter.OnReplyListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX resultBeanX, RelativeLayout relativeLayout) {
                // isListReply is left unchanged, but isReply is checked first when sending, so
                // this target takes precedence.
                XmZuopinListFragment.this.isReply = true;
                XmZuopinListFragment.this.replyPinglun = resultBeanX;
                XmZuopinListFragment.this.sendEt.requestFocus();
                SpannableString spannableString = new SpannableString("回复 " + resultBeanX.getUserName() + ":");
                XmZuopinListFragment.this.sendEt.setHint(spannableString);
                // "input_method" is the input method service name. The keyboard is requested for
                // sendEt right after it takes focus.
                InputMethodManager inputMethodManager = (InputMethodManager) XmZuopinListFragment.this.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(XmZuopinListFragment.this.sendEt, 0);
                }
            }
        });
    }

    public void listReply() {
        this.pinglunAdapter.setOnReplySecondListener(new XcPinglunAdapter.OnReplySecondListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean resultsBean) {
                // Clears isReply so the send goes to this second-level comment, addressed to its
                // sender through getFromId.
                XmZuopinListFragment.this.isListReply = true;
                XmZuopinListFragment.this.isReply = false;
                XmZuopinListFragment.this.listbean = resultsBean;
                XmZuopinListFragment.this.sendEt.requestFocus();
                SpannableString spannableString = new SpannableString("回复 " + resultsBean.getFromName() + ":");
                XmZuopinListFragment.this.sendEt.setHint(spannableString);
                InputMethodManager inputMethodManager = (InputMethodManager) XmZuopinListFragment.this.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(XmZuopinListFragment.this.sendEt, 0);
                }
            }
        });
    }

    public void getMsg(int i) {
        // i is the user id. A failed request is ignored, and the catch covers only exceptions
        // thrown while the request is being issued.
        try {
            NetUtils.getInstance().getOtherMsg(i, new NetCallBack() {
                @Override
                public void onFail(boolean z, int i2, String str) {
                }

                @Override
                public void onSuccess(String str, String str2, ResultModel resultModel) {
                    // The profile reaches XOtherActivity as a Serializable under "othermsg",
                    // inside a Bundle stored as the extra "otherBundle". The receiver needs both
                    // keys to read it.
                    XmZuopinListFragment.this.otherMsg = (XOtherEntity.ResultBean.OtherMsg) resultModel.getModel();
                    Intent intent = new Intent(XmZuopinListFragment.this.getActivity(), XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", XmZuopinListFragment.this.otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    XmZuopinListFragment.this.getActivity().startActivity(intent);
                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pinglunPop(final XmZuopinListEntity.ResultBean resultBean) {
        // Each call builds a new popup, a new adapter and a new set of listeners. The view fields
        // filled by findView then point at this popup's views.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.x_pop_pinglun, (ViewGroup) null);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. true makes the popup focusable,
        // so sendEt can take keyboard input.
        this.popupWindow = new PopupWindow(inflate, -1, -2, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch reach the popup's own handling.
                return false;
            }
        });
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Gravity 53 is TOP|RIGHT. The popup is placed 100dp down, converted to pixels by dip2px.
        this.popupWindow.showAtLocation(this.zuopinLayout, 53, 0, AppUtil.dip2px(getActivity(), 100.0f));
        // findView must run before the lines below, which configure the popup's views through the
        // fields it sets.
        findView(inflate);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 1);
        staggeredGridLayoutManager.setOrientation(1);
        this.pinglunRecycle.setLayoutManager(staggeredGridLayoutManager);
        // Pull-to-refresh is on, and load-more stays off until getPinglun sees a full page.
        // Because the fragment is the listener, pulls here reach onRefresh while the popup is
        // showing.
        this.pinglunRecycle.setLoadingMoreEnabled(false);
        this.pinglunRecycle.setPullRefreshEnabled(true);
        this.pinglunRecycle.setLoadingListener(this);
        this.pinglunRecycle.setItemViewCacheSize(10);
        this.pinglunRecycle.setHasFixedSize(true);
        // Change animations are turned off, so notifyDataSetChanged and like updates redraw rows
        // in place without a crossfade.
        this.pinglunRecycle.getItemAnimator().setChangeDuration(0L);
        ((DefaultItemAnimator) this.pinglunRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        this.pinglunAdapter = new XcPinglunAdapter(getActivity(), null, "1");
        this.pinglunRecycle.setAdapter(this.pinglunAdapter);
        // Three rows that scroll sideways: span count 3 with orientation 0, which is HORIZONTAL.
        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(3, 0);
        staggeredGridLayoutManager2.setOrientation(0);
        this.biaoqingView.setLayoutManager(staggeredGridLayoutManager2);
        List<XBiaoqingEntity> arrayList = new ArrayList<>();
        // Pairs each image with the name at the same index, building one entry per image.
        for (int i = 0; i < this.biaoqingImg.length; i++) {
            XBiaoqingEntity xBiaoqingEntity = new XBiaoqingEntity();
            xBiaoqingEntity.setBiaoqingImg(this.biaoqingImg[i]);
            xBiaoqingEntity.setBiaoiqngName(this.biaoqingName[i]);
            arrayList.add(xBiaoqingEntity);
        }
        XBiaoqingAdapter xBiaoqingAdapter2 = new XBiaoqingAdapter(getActivity(), arrayList);
        this.biaoqingView.setAdapter(xBiaoqingAdapter2);
        xBiaoqingAdapter2.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String str) {
                // A tapped sticker uses the same three-way routing as sendImg, but sends str from
                // the adapter instead of sendEt's text. Each reply branch clears its flag and
                // restores the default hint before the request goes out.
                if (XmZuopinListFragment.this.isReply) {
                    XmZuopinListFragment.this.isReply = false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    XmZuopinListFragment.this.sendEt.setHint(spannableString);
                    Tools.showDialog(XmZuopinListFragment.this.getActivity());
                    // Reply to a top-level comment, using the comment id and author id from
                    // replyPinglun.
                    NetUtils.getInstance().huatiCommentReply(str, XmZuopinListFragment.this.replyPinglun.getCommentId(), "1", XmZuopinListFragment.this.replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onFail(boolean z, int i2, String str2) {
                            Tools.dismissWaitDialog();
                            XmZuopinListFragment.this.hintKeyBoard();
                            XmZuopinListFragment.this.sendEt.getText().clear();
                            XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                        }

                        @Override
                        public void onSuccess(String str2, String str3, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            XmZuopinListFragment.this.sendEt.getText().clear();
                            XmZuopinListFragment.this.hintKeyBoard();
                            XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                            XmZuopinListFragment.this.pinglunpage = 1;
                            // resultBean is the topic captured when this popup opened, so the
                            // reload stays on that topic.
                            XmZuopinListFragment.this.getPinglun(true, resultBean.getTopicId());
                        }
                    }, null);
                    return;
                }
                if (XmZuopinListFragment.this.isListReply) {
                    XmZuopinListFragment.this.isListReply = false;
                    SpannableString spannableString2 = new SpannableString("留下你的精彩评论吧...");
                    XmZuopinListFragment.this.sendEt.setHint(spannableString2);
                    Tools.showDialog(XmZuopinListFragment.this.getActivity());
                    // Reply to a second-level comment, using listbean's comment id and its
                    // sender's id.
                    NetUtils.getInstance().huatiCommentReply(str, XmZuopinListFragment.this.listbean.getCommentId(), "1", XmZuopinListFragment.this.listbean.getFromId(), new NetCallBack() {
                        @Override
                        public void onFail(boolean z, int i2, String str2) {
                            Tools.dismissWaitDialog();
                            XmZuopinListFragment.this.sendEt.getText().clear();
                            XmZuopinListFragment.this.hintKeyBoard();
                            XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                        }

                        @Override
                        public void onSuccess(String str2, String str3, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            XmZuopinListFragment.this.sendEt.getText().clear();
                            XmZuopinListFragment.this.hintKeyBoard();
                            XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                            XmZuopinListFragment.this.pinglunpage = 1;
                            XmZuopinListFragment.this.getPinglun(true, resultBean.getTopicId());
                        }
                    }, null);
                    return;
                }
                Tools.showDialog(XmZuopinListFragment.this.getActivity());
                // With no reply target set, this posts a new comment and passes the topic id both
                // as a string and as an int.
                NetUtils.getInstance().sendComment(XmZuopinListFragment.this.userid, resultBean.getTopicId() + "", str, resultBean.getTopicId(), "1", new NetCallBack() {
                    @Override
                    public void onFail(boolean z, int i2, String str2) {
                        // Success and failure both dismiss the wait dialog, clear the input, hide
                        // the keyboard and close the sticker panel. Only success reloads page 1 of
                        // the comments.
                        Tools.dismissWaitDialog();
                        XmZuopinListFragment.this.sendEt.getText().clear();
                        XmZuopinListFragment.this.hintKeyBoard();
                        XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                    }

                    @Override
                    public void onSuccess(String str2, String str3, ResultModel resultModel) {
                        Tools.dismissWaitDialog();
                        XmZuopinListFragment.this.sendEt.getText().clear();
                        XmZuopinListFragment.this.hintKeyBoard();
                        XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                        XmZuopinListFragment.this.pinglunpage = 1;
                        XmZuopinListFragment.this.getPinglun(true, resultBean.getTopicId());
                    }
                }, null);
            }
        });
        this.biaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between GONE (8) and VISIBLE (0). Any other state is treated as visible
                // and hidden.
                if (XmZuopinListFragment.this.biaoqingView.getVisibility() == 8) {
                    XmZuopinListFragment.this.biaoqingView.setVisibility(0);
                } else {
                    XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                }
            }
        });
        // Each popup starts from the first page of comments.
        this.pinglunpage = 1;
        getPinglun(true, resultBean.getTopicId());
        // These three register on the pinglunAdapter created above, so they must come after it.
        mainZan();
        reply();
        listReply();
        this.pinglunAdapter.setToOtherListener(new XcPinglunAdapter.ToOtherListener() {
            @Override
            public void toOther(XcpinglunNewEntity.ResultBeanX resultBeanX) {
                // The tapped author's id is stored as "targetid" before that user's profile is
                // fetched.
                SpUtil.putInt(XmZuopinListFragment.this.getActivity(), "targetid", resultBeanX.getUserId());
                XmZuopinListFragment.this.getMsg(resultBeanX.getUserId());
            }
        });
        this.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the popup and resets the page. sendEt's hint is left as it is, since the
                // next popup builds a fresh input.
                XmZuopinListFragment.this.onDismiss();
                XmZuopinListFragment.this.isListReply = false;
                XmZuopinListFragment.this.isReply = false;
            }
        });
        this.sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message text is read from sendEt at the moment of the tap. The flags then
                // decide which request carries it.
                if (XmZuopinListFragment.this.isReply) {
                    XmZuopinListFragment.this.isReply = false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    XmZuopinListFragment.this.sendEt.setHint(spannableString);
                    Tools.showDialog(XmZuopinListFragment.this.getActivity());
                    NetUtils.getInstance().huatiCommentReply(XmZuopinListFragment.this.sendEt.getText().toString(), XmZuopinListFragment.this.replyPinglun.getCommentId(), "1", XmZuopinListFragment.this.replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onFail(boolean z, int i2, String str) {
                            Tools.dismissWaitDialog();
                            XmZuopinListFragment.this.hintKeyBoard();
                            XmZuopinListFragment.this.sendEt.getText().clear();
                            XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                        }

                        @Override
                        public void onSuccess(String str, String str2, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            XmZuopinListFragment.this.sendEt.getText().clear();
                            XmZuopinListFragment.this.hintKeyBoard();
                            XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                            XmZuopinListFragment.this.pinglunpage = 1;
                            XmZuopinListFragment.this.getPinglun(true, resultBean.getTopicId());
                        }
                    }, null);
                    return;
                }
                if (XmZuopinListFragment.this.isListReply) {
                    XmZuopinListFragment.this.isListReply = false;
                    SpannableString spannableString2 = new SpannableString("留下你的精彩评论吧...");
                    XmZuopinListFragment.this.sendEt.setHint(spannableString2);
                    Tools.showDialog(XmZuopinListFragment.this.getActivity());
                    NetUtils.getInstance().huatiCommentReply(XmZuopinListFragment.this.sendEt.getText().toString(), XmZuopinListFragment.this.listbean.getCommentId(), "1", XmZuopinListFragment.this.listbean.getFromId(), new NetCallBack() {
                        @Override
                        public void onFail(boolean z, int i2, String str) {
                            Tools.dismissWaitDialog();
                            XmZuopinListFragment.this.sendEt.getText().clear();
                            XmZuopinListFragment.this.hintKeyBoard();
                            XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                        }

                        @Override
                        public void onSuccess(String str, String str2, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            XmZuopinListFragment.this.sendEt.getText().clear();
                            XmZuopinListFragment.this.hintKeyBoard();
                            XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                            XmZuopinListFragment.this.pinglunpage = 1;
                            XmZuopinListFragment.this.getPinglun(true, resultBean.getTopicId());
                        }
                    }, null);
                    return;
                }
                Tools.showDialog(XmZuopinListFragment.this.getActivity());
                NetUtils.getInstance().sendComment(XmZuopinListFragment.this.userid, resultBean.getTopicId() + "", XmZuopinListFragment.this.sendEt.getText().toString(), resultBean.getTopicId(), "1", new NetCallBack() {
                    @Override
                    public void onFail(boolean z, int i2, String str) {
                        Tools.dismissWaitDialog();
                        XmZuopinListFragment.this.sendEt.getText().clear();
                        XmZuopinListFragment.this.hintKeyBoard();
                        XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                    }

                    @Override
                    public void onSuccess(String str, String str2, ResultModel resultModel) {
                        Tools.dismissWaitDialog();
                        XmZuopinListFragment.this.sendEt.getText().clear();
                        XmZuopinListFragment.this.hintKeyBoard();
                        XmZuopinListFragment.this.biaoqingView.setVisibility(8);
                        XmZuopinListFragment.this.pinglunpage = 1;
                        XmZuopinListFragment.this.getPinglun(true, resultBean.getTopicId());
                    }
                }, null);
            }
        });
    }

    /**
     * popupWindow stays non-null after dismissal. Code that routes on it checks isShowing().
     */
    public void onDismiss() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.pinglunpage = 1;
        }
    }

    /**
     * Key code 4 is KEYCODE_BACK. Every key is reported as consumed. While a comment popup is
     * showing, Back goes to onDismiss rather than finish.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 4) {
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                onDismiss();
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * The "5" passed to allZan is the target type for a comment like. mainDianzan is reloaded from
     * the comment's count on each success, and mainZancancel carries the last shown value into the
     * next tap on the same comment. With count 7 and isLike "1", taps show 8, 7, 8. With isLike "0", taps show 6, 7,
     * 6.
     */
    public void mainZan() {
        this.pinglunAdapter.setOnMainZanListener(new XcPinglunAdapter.OnMainZanListener() {
            @Override
            public void mainDianzan(final XcpinglunNewEntity.ResultBeanX resultBeanX, final ImageView imageView, final TextView textView) {
                NetUtils.getInstance().allZan(resultBeanX.getCommentId(), "5", new NetCallBack() {
                    @Override
                    public void onFail(boolean z, int i, String str) {
                    }

                    @Override
                    public void onSuccess(String str, String str2, ResultModel resultModel) {
                        // Loads this comment's saved state. No entry sets both toggles true, so
                        // the next tap moves away from the loaded count. An entry puts the last
                        // shown value back into mainZancancel.
                        Integer shown = XmZuopinListFragment.this.zanShown.get(resultBeanX);
                        XmZuopinListFragment.this.isPinglunDianzan = shown == null;
                        XmZuopinListFragment.this.isMianDianzan = shown == null;
                        if (shown != null) {
                            XmZuopinListFragment.this.mainZancancel = shown;
                        }
                        XmZuopinListFragment.this.mainDianzan = resultBeanX.getCommentLikeCount();
                        // The isLike "0" and "1" branches mirror each other. The first tap shows
                        // one below or one above the loaded count and saves that value, and the
                        // second tap moves back by one and removes the entry. Any other isLike
                        // value changes nothing on screen.
                        if (resultBeanX.getIsLike().equals("0")) {
                            if (XmZuopinListFragment.this.isPinglunDianzan) {
                                XmZuopinListFragment.this.mainDianzan--;
                                XmZuopinListFragment xmZuopinListFragment = XmZuopinListFragment.this;
                                xmZuopinListFragment.mainZancancel = xmZuopinListFragment.mainDianzan;
                                imageView.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                textView.setText("" + XmZuopinListFragment.this.mainDianzan);
                                XmZuopinListFragment.this.isPinglunDianzan = false;
                                XmZuopinListFragment.this.zanShown.put(resultBeanX, XmZuopinListFragment.this.mainZancancel);
                                return;
                            }
                            XmZuopinListFragment.this.mainZancancel++;
                            textView.setText("" + XmZuopinListFragment.this.mainZancancel);
                            imageView.setBackgroundResource(R.mipmap.xc_dianzan_p);
                            XmZuopinListFragment.this.isPinglunDianzan = true;
                            XmZuopinListFragment.this.zanShown.remove(resultBeanX);
                        } else if (resultBeanX.getIsLike().equals("1")) {
                            if (XmZuopinListFragment.this.isMianDianzan) {
                                XmZuopinListFragment.this.mainDianzan++;
                                XmZuopinListFragment xmZuopinListFragment2 = XmZuopinListFragment.this;
                                xmZuopinListFragment2.mainZancancel = xmZuopinListFragment2.mainDianzan;
                                imageView.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                textView.setText("" + XmZuopinListFragment.this.mainDianzan);
                                XmZuopinListFragment.this.isMianDianzan = false;
                                XmZuopinListFragment.this.zanShown.put(resultBeanX, XmZuopinListFragment.this.mainZancancel);
                                return;
                            }
                            XmZuopinListFragment.this.mainZancancel--;
                            textView.setText("" + XmZuopinListFragment.this.mainZancancel);
                            imageView.setBackgroundResource(R.mipmap.xc_dianzan_n);
                            XmZuopinListFragment.this.isMianDianzan = true;
                            XmZuopinListFragment.this.zanShown.remove(resultBeanX);
                        }
                    }
                }, null);
            }
        });
    }

    public void hintKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists. Otherwise nothing happens. Flag 2 is HIDE_NOT_ALWAYS.
        if (inputMethodManager.isActive() && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 2);
        }
    }

    private void findView(View view) {
        // The popup layout is inflated by hand, outside ButterKnife's root binding, so its views
        // are looked up here. unbind does not clear these fields.
        this.pinglunCount = (TextView) view.findViewById(R.id.pinglun_count);
        this.close = (ImageView) view.findViewById(R.id.close);
        this.pinglunRecycle = (XRecyclerView) view.findViewById(R.id.pinglun_recycle);
        this.sendEt = (EditText) view.findViewById(R.id.send_et);
        this.sendImg = (ImageView) view.findViewById(R.id.send_img);
        this.closeLayout = (RelativeLayout) view.findViewById(R.id.close_layout);
        this.biaoqingView = (RecyclerView) view.findViewById(R.id.biaoqing_recycle);
        this.biaoqingTv = (TextView) view.findViewById(R.id.biaoqing_tv);
    }

    public void getPinglun(final boolean z, int i) {
        // i is the topic id. pinglunpage and pinglunSize select the slice, and z chooses between
        // replacing and appending, as in loadDatas.
        NetUtils.getInstance().searchCommentList(i, "1", this.pinglunpage, this.pinglunSize, new NetCallBack() {
            @Override
            public void onSuccess(String str, String str2, ResultModel resultModel) {
                XRecyclerView xRecyclerView = XmZuopinListFragment.this.pinglunRecycle;
                if (xRecyclerView != null) {
                    xRecyclerView.loadMoreComplete();
                    XmZuopinListFragment.this.pinglunRecycle.refreshComplete();
                }
                XmZuopinListFragment.this.mXcpinglunNewEntity = (XcpinglunNewEntity) resultModel.getModel();
                XmZuopinListFragment xmZuopinListFragment = XmZuopinListFragment.this;
                xmZuopinListFragment.pinglunList = xmZuopinListFragment.mXcpinglunNewEntity.getResult();
                // Shows the server total. For example, a total of 35 gives "35条评论".
                XmZuopinListFragment.this.pinglunCount.setText(XmZuopinListFragment.this.mXcpinglunNewEntity.getTotal() + "条评论");
                if (z) {
                    XmZuopinListFragment.this.pinglunAdapter.clear();
                }
                if (XmZuopinListFragment.this.pinglunList != null) {
                    XmZuopinListFragment.this.pinglunAdapter.append(XmZuopinListFragment.this.pinglunList);
                    XmZuopinListFragment.this.pinglunAdapter.notifyDataSetChanged();
                }
                // The threshold 10 matches pinglunSize. Fewer items, or a null list, turn off
                // load-more on the comment list.
                if (XmZuopinListFragment.this.pinglunList != null && XmZuopinListFragment.this.pinglunList.size() >= 10) {
                    XRecyclerView xRecyclerView2 = XmZuopinListFragment.this.pinglunRecycle;
                    if (xRecyclerView2 != null) {
                        xRecyclerView2.setLoadingMoreEnabled(true);
                        return;
                    }
                    return;
                }
                XRecyclerView xRecyclerView3 = XmZuopinListFragment.this.pinglunRecycle;
                if (xRecyclerView3 != null) {
                    xRecyclerView3.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(boolean z2, int i2, String str) {
                // A failed load-more steps pinglunpage back. A failed fresh load leaves it at 1.
                if (!z) {
                    XmZuopinListFragment.this.pinglunpage--;
                }
                try {
                    XmZuopinListFragment.this.pinglunRecycle.loadMoreComplete();
                    XmZuopinListFragment.this.pinglunRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XcpinglunNewEntity.class);
    }
}
