/*
 * Shows the rows the server returns for the user id carried in the "othermsg" argument, in a
 * pull-to-refresh list. It opens a popup window with a row's comments when that row asks for it.
 * initRootView inflates and binds the layout once and starts the first load, and setViews
 * configures the list and registers the adapter callbacks. Those callbacks send requests through
 * NetUtils and patch the clicked row's views and entity when a request succeeds. The main list and
 * the comment list page independently through page and pinglunpage, but both report to this
 * fragment's one LoadingListener.
 */
package com.belvotia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XOtherAdapter;
import com.belvotia.adapter.XcPinglunAdapter;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.NetUtil;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.XcSharePop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.base.BaseFragment;
import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.haitao.common.utils.ToastUtil;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class XcOtherMainFragment extends BaseFragment implements XRecyclerView.LoadingListener, RefreshLayout.RetryListener {
    /**
     * Filled by the ViewBinder's bind and set back to null by its unbind.
     */
    TextView mHomeCity;
    ImageView mSearchButton;
    ImageView mHistoryButton;
    TextView titleName;
    RelativeLayout locationLay;
    XRecyclerView mRecyclerview;
    RefreshLayout homeRafresh;
    LinearLayout xBackLayout;
    ImageView shareButton;
    /**
     * sendEt, sendImg and the popup views below are not bound by ButterKnife. findView fills them
     * again each time a popup opens.
     */
    EditText sendEt;
    ImageView sendImg;
    RelativeLayout homeLayout;
    /**
     * Main-list page number, starting at 1. onLoadMore raises it, and a failed load-more lowers it
     * again.
     */
    private int page = 1;
    private int pageSize = 10;
    private XOtherEntity mXqCircleTotalEntity;
    /**
     * Holds the rows of the latest response only. It is cleared and refilled rather than grown, so
     * it never holds the whole list.
     */
    private List<XOtherEntity.ResultBean> lists;
    private XOtherAdapter mAdapter;
    /**
     * Filled asynchronously by getMsg. The list uses otherMessage instead.
     */
    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    /**
     * Chooses the send path in the popup. isReply is tested before isListReply, and when neither
     * is set a new top-level comment is sent.
     */
    private boolean isReply = false;
    private boolean isListReply = false;
    private XcSharePop mSharePop;
    /**
     * Read from the "othermsg" argument. Its user id selects whose rows getHuati loads, and it is
     * attached to the first row on each refresh.
     */
    private XOtherEntity.ResultBean.OtherMsg otherMessage;
    private boolean isDianzan = true;
    private boolean isDianzanSure = true;
    private boolean isGuanzhu = true;
    /**
     * Comment-list page, separate from page. It is reset to 1 whenever a popup opens or is
     * dismissed.
     */
    private int pinglunpage = 1;
    private int pinglunSize = 10;
    private XcPinglunAdapter pinglunAdapter;
    private XcpinglunNewEntity mXcpinglunNewEntity;
    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    /**
     * Reply targets, kept from the adapter callback until the send button is pressed.
     */
    private XcpinglunNewEntity.ResultBeanX replyPinglun;
    TextView pinglunCount;
    ImageView close;
    XRecyclerView pinglunRecycle;
    /**
     * Row whose comments were last opened. While it is null, refresh, retry and load-more leave
     * the comment list alone.
     */
    private XOtherEntity.ResultBean pinglunEntity;
    /**
     * Shared by every row rather than kept per row. dianzan is reloaded from the clicked entity on
     * each success.
     */
    private int dianzancancel;
    private int dianzan;
    private int targetId;
    private boolean isMianDianzan = true;
    private int mainDianzan;
    private int mainZancancel;
    private boolean isPinglunDianzan=true;
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;
    /**
     * Created anew by each pinglunPop and kept after dismissal. Whether a popup is open is
     * therefore told by isShowing, not by a null check.
     */
    private PopupWindow popupWindow;

    GifImageView noPinglun;
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the fragment resumes, so returning from another screen
        // refreshes the rows.
        page=1;
        getHuati(true);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initRootView() {
        // The root view is cached across calls. Inflating, binding and the first load happen only
        // the first time; later calls just detach the cached view from its old parent.
        if (rootView != null) {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = mInflater.inflate(R.layout.xfragment_othermian, null);
            ButterKnife.bind(this, rootView);
            // getArguments() must not be null here. If the key is missing, otherMessage stays
            // null, the request in getHuati fails inside its own try, and no rows load.
            otherMessage = (XOtherEntity.ResultBean.OtherMsg) getArguments().getSerializable("othermsg");
            // Header for this screen: the location bar and back button are shown, while city,
            // search, history and share are hidden.
            locationLay.setVisibility(View.VISIBLE);
            mHomeCity.setVisibility(View.GONE);
            mSearchButton.setVisibility(View.GONE);
            mHistoryButton.setVisibility(View.GONE);
            xBackLayout.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
            page = 1;
            getHuati(true);
        }
        return rootView;
    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void setViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLoadingListener(this);
        homeRafresh.setRetryListener(this);
        // Load-more stays off until getHuati receives a full page of 10 rows.
        mRecyclerview.setLoadingMoreEnabled(false);
        mRecyclerview.setPullRefreshEnabled(true);
        // The adapter starts empty and getHuati fills it. The three registrations below must
        // follow this line, because each attaches to this adapter instance.
        mAdapter = new XOtherAdapter(getActivity(), null);
        mRecyclerview.setAdapter(mAdapter);
        dianzan();
        pinglun();
        guanzhu();

        mAdapter.setonEnterMainListener(new XOtherAdapter.onEnterMainListener() {
            @Override
            public void onMainListener(XOtherEntity.ResultBean msg) {
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    /**
     * Called by the ViewBinder's click listeners. Only the back layout has a case, and it finishes
     * the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
        }
    }


    class OtherListTask extends AsyncTask<String, Integer, String>
    {
        @Override
        protected String doInBackground(String... params) {
            page=1;
            getHuati(true);
            return "";
        }
    }

    /**
     * Registers on the current pinglunAdapter, so it has to run again for each new popup. The
     * chosen comment becomes the reply target, and its user name goes into the input hint.
     */
    public void reply() {
        pinglunAdapter.setOnReplyListener(new XcPinglunAdapter.OnReplyListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX msg, RelativeLayout relativeLayout) {
                // isListReply is not cleared here. The send handler tests isReply first, so this
                // reply still takes priority.
                isReply = true;
                replyPinglun = msg;
                sendEt.requestFocus();
                SpannableString spannableString = new SpannableString("回复 "+msg.getUserName()+":");
                sendEt.setHint(spannableString);
                // showSoftInput acts on the focused view, which is why sendEt is given focus
                // first.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    /**
     * Same flow as reply, but for an entry nested under a comment. Clearing isReply makes the send
     * button take the nested path, which addresses the entry's toId.
     */
    public void listReply() {
        pinglunAdapter.setOnReplySecondListener(new XcPinglunAdapter.OnReplySecondListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean msg) {
                isListReply = true;
                isReply = false;
                listbean = msg;
                sendEt.requestFocus();
                SpannableString spannableString = new SpannableString("回复 "+msg.getToName()+":");
                sendEt.setHint(spannableString);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(sendEt, 0);
                }
            }
        });
    }

    /**
     * The shown count comes from the entity's likeCount and isLike, not from the response, and
     * each success writes the new state back to the row's entity. Example: likeCount 5, isLike
     * "0": the first success shows 4 with the _n image, the next shows 5 with _p. With isLike "1":
     * the first shows 6 with _p, the next shows 5 with _n. Any other isLike leaves the row
     * unchanged.
     */
    public void dianzan() {
        mAdapter.setOndianzanListener(new XOtherAdapter.OndianzanListener() {
            @Override
            public void dianzan(final XqCircleTotalEntity.ResultBean entity, final TextView dianzancount, final ImageView dianzanImg, final int position) {
                NetUtils.getInstance().dianzan(entity.getTopicId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String message, String data, ResultModel model) {
                        dianzan = entity.getLikeCount();
                        if (entity.getIsLike().equals("0")) {
                            if (isDianzanSure) {
                                dianzan = dianzan - 1;
                                dianzancancel = dianzan;
                                dianzancount.setText(dianzan + "");
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                entity.setIsLike("1");
                                entity.setLikeCount(dianzan);
                            } else {
                                dianzancancel++;
                                dianzancount.setText(dianzancancel + "");
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                isDianzanSure = true;
                            }
                        } else if (entity.getIsLike().equals("1")) {
                            if (isDianzan) {
                                dianzan = dianzan + 1;
                                dianzancancel = dianzan;
                                dianzancount.setText(dianzan + "");
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                entity.setIsLike("0");
                                entity.setLikeCount(dianzan);
                            } else {
                                dianzancancel--;
                                dianzancount.setText(dianzancancel + "");
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                isDianzan = true;
                            }
                        }
                    }

                    @Override
                    public void onFail(boolean flag, int errorCode, String errorMsg) {
                        // On failure the row's image, count and entity are left as they were.
                        ToastUtil.shortShowToast("点赞失败");
                    }
                }, null);
            }
        });
    }

    /**
     * Each success flips the row's own follow state ("0" is followed) and shows it.
     */
    public void guanzhu() {
        mAdapter.setOnGuanzhuListener(new XOtherAdapter.OnGuanzhuListener() {
            @Override
            public void onGuanzhu(final XqCircleTotalEntity.ResultBean entity, final ImageView guanzhuImg) {
                // Sends the row's user id. The image and isAttent change only after the server
                // reports success.
                NetUtils.getInstance().fensiChange(entity.getUserId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String message, String data, ResultModel model) {
                        if (!"0".equals(entity.getIsAttent())) {
                            guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                            entity.setIsAttent("0");
                        } else {
                            guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                            entity.setIsAttent("1");
                        }
                    }

                    @Override
                    public void onFail(boolean flag, int errorCode, String errorMsg) {
                        ToastUtil.shortShowToast("关注失败");
                    }
                }, null);
            }
        });
    }

    public void pinglun() {
        mAdapter.setOnpinglunListener(new XOtherAdapter.OnpinglunListener() {
            @Override
            public void pinglun(XOtherEntity.ResultBean entity, int position) {
                // Remembered so that onRefresh, onRetryClick and onLoadMore can reload this row's
                // comments while its popup is in use.
                pinglunEntity = entity;
                pinglunPop(entity);
            }
        });
    }

    /**
     * Loads comment page pinglunpage for topicId. With isRefush the adapter is cleared first;
     * otherwise the page is appended. pinglunCount is used without a null check, so findView must
     * already have run. Every caller here meets this, because pinglunEntity is set just before
     * pinglunPop, and pinglunPop calls findView before loading.
     */
    public void getPinglun(final boolean isRefush, int topicId) {
        NetUtils.getInstance().searchPinglun(topicId, pinglunpage, pinglunSize, new NetCallBack() {
            @Override
            public void onSuccess(String message, String data, ResultModel model) {
                // Any successful response hides the empty-state gif, even one with no rows.
                if (noPinglun != null) {
                    noPinglun.setVisibility(View.GONE);
                }
                if (pinglunRecycle != null) {
                    pinglunRecycle.loadMoreComplete();
                    pinglunRecycle.refreshComplete();
                }
                mXcpinglunNewEntity = (XcpinglunNewEntity) model.getModel();
                pinglunList = mXcpinglunNewEntity.getResult();
                // Shows the server's total followed by a fixed label, not the number of rows
                // loaded so far.
                pinglunCount.setText(mXcpinglunNewEntity.getTotal() + "条评论");
                if (isRefush) {
                    pinglunAdapter.clear();
                }
                if (pinglunList != null) {
                    pinglunAdapter.append(pinglunList);
                    pinglunAdapter.notifyDataSetChanged();
                }
                // A page shorter than pinglunSize (10) means there is no next page. For example,
                // 10 rows keep load-more on, while 4 rows or a null result turn it off.
                if (pinglunList == null || pinglunList.size() < 10) {
                    if (pinglunRecycle != null) {
                        pinglunRecycle.setLoadingMoreEnabled(false);
                    }
                } else {
                    if (pinglunRecycle != null) {
                        pinglunRecycle.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(boolean flag, int errorCode, String errorMsg) {
                // Only a failed load-more undoes its increment. For example, pinglunpage 3 falls
                // back to 2, so the next load-more asks for 3 again. A failed refresh keeps its
                // page.
                if (!isRefush && pinglunpage > 1) {
                    pinglunpage--;
                }
                // Wrapped in try so that a missing list view only prints a stack trace.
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
     * Builds a fresh popup, fresh views and a fresh comment adapter for the given row each time.
     * It then loads the first comment page and registers the adapter callbacks and the close and
     * send handlers.
     */
    private void pinglunPop(final XOtherEntity.ResultBean entity) {
        // A new popup never inherits a pending reply target from the previous one.
        isReply = false;
        isListReply = false;
        View pinglunView = LayoutInflater.from(getActivity()).inflate(R.layout.x_pop_pinglun, null);
        // The last constructor argument makes the popup focusable, which lets sendEt inside it
        // receive keyboard input.
        popupWindow = new PopupWindow(pinglunView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false passes every touch on to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Placed in homeLayout's window at the top right, offset downward by AppUtil.dip2px of
        // 100.
        popupWindow.showAtLocation(homeLayout, Gravity.TOP | Gravity.RIGHT, 0, AppUtil.dip2px(getActivity(), 100));
        // Must come before the lines below, which use the fields it fills.
        findView(pinglunView);
        try {
            // The gif stays visible until a successful comment response hides it, so a failed load
            // leaves it showing.
            noPinglun.setVisibility(View.VISIBLE);
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.mipmap.pinglun_no);
            noPinglun.setImageDrawable(gifFromResource);
            gifFromResource.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A staggered grid with one span gives a single vertical column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pinglunRecycle.setLayoutManager(staggeredGridLayoutManager);
        pinglunRecycle.setLoadingMoreEnabled(false);
        pinglunRecycle.setPullRefreshEnabled(false);
        // Shares this fragment as listener with the main list. onLoadMore tells the two apart by
        // whether the popup is showing.
        pinglunRecycle.setLoadingListener(this);
        pinglunAdapter = new XcPinglunAdapter(getActivity(), null, "3");
        pinglunRecycle.setAdapter(pinglunAdapter);
        // Each popup starts at the first page, however the last one was closed.
        pinglunpage = 1;
        getPinglun(true, entity.getTopicId());
        // mainZan, reply and listReply must run after pinglunAdapter is replaced above, since each
        // one registers on that instance.
        mainZan();
        reply();
        listReply();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDismiss also resets pinglunpage. The flags are cleared so the next popup's
                // send is not treated as a reply.
                onDismiss();
                isListReply=false;
                isReply=false;
            }
        });

        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branch order sets the priority: top-level reply, then nested reply, then a new
                // comment. Each path shows a wait dialog that both of its callbacks dismiss.
                if (isReply) {
                    // The flag and hint are reset before the request goes out, so the next press
                    // sends a new comment even if this reply fails.
                    isReply = false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                    Tools.showDialog(getActivity());
                    // Replies under the chosen comment's id, addressed to that comment's user id.
                    NetUtils.getInstance().pinglunReply(replyPinglun.getCommentId(), sendEt.getText().toString(),
                            replyPinglun.getUserId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String message, String data, ResultModel model) {
                                    Tools.dismissWaitDialog();
                                    // The text is cleared so it is not sent again.
                                    // getPinglun(true) clears the adapter, so the reloaded page
                                    // replaces the old rows.
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    getPinglun(true,entity.getTopicId());
                                }

                                @Override
                                public void onFail(boolean flag, int errorCode, String errorMsg) {
                                    Tools.dismissWaitDialog();
                                    // The typed text is discarded on failure as well.
                                    ToastUtil.shortShowToast("评论失败");
                                    hintKeyBoard();
                                    sendEt.getText().clear();
                                }
                            }, null);
                } else if (isListReply) {
                    isListReply=false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                    Tools.showDialog(getActivity());
                    // Uses the nested entry's comment id, with its toId as the recipient.
                    NetUtils.getInstance().pinglunReply(listbean.getCommentId(), sendEt.getText().toString(),
                            listbean.getToId(), new NetCallBack() {
                                @Override
                                public void onSuccess(String message, String data, ResultModel model) {
                                    Tools.dismissWaitDialog();
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                    getPinglun(true,entity.getTopicId());
                                }

                                @Override
                                public void onFail(boolean flag, int errorCode, String errorMsg) {
                                    Tools.dismissWaitDialog();
                                    ToastUtil.shortShowToast("回复失败");
                                    sendEt.getText().clear();
                                    hintKeyBoard();
                                }
                            }, null);
                } else {
                    Tools.showDialog(getActivity());
                    // With no reply target, the text is posted as a new comment on the row's
                    // topic, and the hint is left unchanged.
                    NetUtils.getInstance().pinglunFabu(sendEt.getText().toString(), entity.getTopicId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String message, String data, ResultModel model) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            getPinglun(true,entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean flag, int errorCode, String errorMsg) {
                            Tools.dismissWaitDialog();
                            ToastUtil.shortShowToast("发布评论失败");
                            sendEt.getText().clear();
                            hintKeyBoard();
                        }
                    }, null);
                }
            }
        });
    }

    /**
     * Does nothing before the first popup exists. Otherwise it closes the popup and resets comment
     * paging, leaving popupWindow set.
     */
    public void onDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            pinglunpage = 1;
        }
    }

    /**
     * Back closes an open popup first and finishes the screen only when none is showing. True is
     * returned for every key code, including those the switch does not handle.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (popupWindow != null && popupWindow.isShowing()) {
                    onDismiss();
                } else {
                    finish();
                }
                break;
        }
        return true;
    }
    /**
     * Same arithmetic as dianzan, using commentLikeCount, and the new state is written back to the
     * comment. Example: count 3, isLike "0": the first success shows 2 with _n, the next shows 3
     * with _p.
     */
    public void mainZan(){
        pinglunAdapter.setOnMainZanListener(new XcPinglunAdapter.OnMainZanListener() {
            @Override
            public void mainDianzan(final XcpinglunNewEntity.ResultBeanX entity, final ImageView dianzan, final TextView count) {
                NetUtils.getInstance().mainDianzan(entity.getCommentId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String message, String data, ResultModel model) {
                        // The count is read from the comment entity on each success, so a running
                        // total left by another comment is not carried over.
                        mainDianzan=entity.getCommentLikeCount();
                        if (entity.getIsLike().equals("0")) {
                            if (isPinglunDianzan) {
                                mainDianzan = mainDianzan - 1;
                                mainZancancel = mainDianzan;
                                dianzan.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                count.setText("" + mainDianzan);
                                entity.setIsLike("1");
                                entity.setCommentLikeCount(mainDianzan);
                            } else {
                                mainZancancel++;
                                count.setText("" + mainZancancel);
                                dianzan.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                isPinglunDianzan = true;
                            }
                        } else if (entity.getIsLike().equals("1")) {
                            if (isMianDianzan) {
                                mainDianzan = mainDianzan + 1;
                                mainZancancel = mainDianzan;
                                dianzan.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                count.setText("" + mainDianzan);
                                entity.setIsLike("0");
                                entity.setCommentLikeCount(mainDianzan);
                            } else {
                                mainZancancel--;
                                count.setText("" + mainZancancel);
                                dianzan.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                isMianDianzan = true;
                            }
                        }
                    }

                    @Override
                    public void onFail(boolean flag, int errorCode, String errorMsg) {
                        ToastUtil.shortShowToast("点赞失败");
                    }
                }, null);
            }
        });
    }

    /**
     * Hides the keyboard for whichever view in the activity has focus. It does nothing when no
     * view has focus or that view has no window token. getActivity() is used without a null check,
     * so the fragment must be attached.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软件盘表示隐藏，只是隐藏
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Points the popup fields at the newest popup's views, so views of an earlier popup can no
     * longer be reached through them.
     */
    private void findView(View pinglunView) {
        pinglunCount = (TextView) pinglunView.findViewById(R.id.pinglun_count);
        close = (ImageView) pinglunView.findViewById(R.id.close);
        pinglunRecycle = (XRecyclerView) pinglunView.findViewById(R.id.pinglun_recycle);
        sendEt = (EditText) pinglunView.findViewById(R.id.send_et);
        sendImg = (ImageView) pinglunView.findViewById(R.id.send_img);
        noPinglun= (GifImageView) pinglunView.findViewById(R.id.pinglun_no_gif);
    }

    /**
     * Requests the profile for targetId and stores it in otherMsg when the callback succeeds. A
     * failure is ignored and leaves otherMsg as it was.
     */
    public void getMsg() {
        try {
            NetUtils.getInstance().getOtherMsg(targetId, new NetCallBack() {
                @Override
                public void onSuccess(String message, String data, ResultModel model) {
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) model.getModel();
                }

                @Override
                public void onFail(boolean flag, int errorCode, String errorMsg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns otherMsg as it stands when getMsg returns, which may be before the request's
     * callback has stored a new value.
     */
    class OtherTask extends AsyncTask<String, Integer, XOtherEntity.ResultBean.OtherMsg> {
        @Override
        protected XOtherEntity.ResultBean.OtherMsg doInBackground(String... params) {
            getMsg();
            return otherMsg;
        }
    }

    /**
     * Loads main-list page page for otherMessage's user id. With isRefush the adapter is cleared
     * and otherMessage is attached to row 0; otherwise the new rows are appended after the
     * existing ones. The outer try catches a failure while building the request, such as
     * otherMessage being null, and in that case nothing loads.
     */
    public void getHuati(final boolean isRefush) {
        try {
            NetUtils.getInstance().getOtherList(0, otherMessage.getUserId(), page, pageSize, new NetCallBack() {
                @Override
                public void onSuccess(String message, final String data, ResultModel model) {
                    // A response can arrive after onDestroyView, when ButterKnife.unbind has
                    // nulled these views, hence the null checks.
                    if (mRecyclerview != null) {
                        mRecyclerview.loadMoreComplete();
                        mRecyclerview.refreshComplete();
                    }
                    if (homeRafresh != null) {
                        homeRafresh.hideAll();
                    }
                    mXqCircleTotalEntity = (XOtherEntity) model.getModel();
                    // lists keeps the same object but holds only this response's rows, and those
                    // are what get appended below.
                    if (lists != null) {
                        lists.clear();
                        lists.addAll(mXqCircleTotalEntity.getResult());
                    } else {
                        lists = mXqCircleTotalEntity.getResult();
                    }
                    if (isRefush) {
                        mAdapter.clear();
                        if (lists != null) {
                            if (lists.size() > 0) {
                                if (data != null) {
                                    try {
                                        lists.get(0).setOtherMsg(otherMessage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // An empty page still produces one row holding only otherMessage,
                                // so a refresh shows that row instead of nothing.
                                if (otherMessage != null) {
                                    try {
                                        XOtherEntity.ResultBean bean = new XOtherEntity.ResultBean();
                                        bean.setOtherMsg(otherMessage);
                                        lists.add(bean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // The same placeholder row is used when the response carried no result
                            // list at all.
                            lists = new ArrayList<>();
                            if (otherMessage != null) {
                                try {
                                    XOtherEntity.ResultBean bean = new XOtherEntity.ResultBean();
                                    bean.setOtherMsg(otherMessage);
                                    lists.add(bean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    if (lists != null) {
                        mAdapter.append(lists);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Load-more turns on only after a full page. For example, 10 rows enable it,
                    // while 3 rows, or the single placeholder row from an empty refresh, disable
                    // it.
                    if (lists != null && lists.size() >= 10) {
                        if (mRecyclerview != null) {
                            mRecyclerview.setLoadingMoreEnabled(true);
                        }
                    } else {
                        if (isRefush && lists != null && lists.size() <= 0) {
                        }
                        if (mRecyclerview != null) {
                            mRecyclerview.setLoadingMoreEnabled(false);
                        }
                    }
                }

                // Stops the refresh and load-more indicators. The rows stay as they are, and a
                // failed load-more takes page back.
                @Override
                public void onFail(boolean flag, int errorCode, String errorMsg) {
                    if (!isRefush && page > 1) {
                        page--;
                    }
                    try {
                        boolean netWorkState = NetUtil.getNetWorkState(getActivity());
                        mRecyclerview.loadMoreComplete();
                        mRecyclerview.refreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, XOtherEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //绑定fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //bind() is put here instead of onCreate() for fragment as ButterKnife and Fragment lifecycle
        //is out of sync which leads to NullPointerException during View injection.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the ten bound fields through the ViewBinder, so callbacks that arrive later find
        // null views and skip them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // A pull on the main list reloads its first page. Once a popup has been opened for a row,
        // it also reloads that row's first comment page.
        page = 1;
        getHuati(true);
        if (pinglunEntity != null) {
            pinglunpage = 1;
            getPinglun(true, pinglunEntity.getTopicId());
        }
    }

    /**
     * Both lists report to this listener: while the popup shows, its list advances; otherwise the
     * main list does.
     */
    @Override
    public void onLoadMore() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            // For example, with page 2 loaded this asks for page 3. If that fails, getHuati's
            // onFail sets page back to 2.
            page++;
            getHuati(false);
        } else if (pinglunEntity != null) {
            pinglunpage++;
            getPinglun(false, pinglunEntity.getTopicId());
        }
    }

    @Override
    public void onRetryClick() {
        // Retry from the RefreshLayout does the same reload as onRefresh.
        page = 1;
        getHuati(true);
        if (pinglunEntity != null) {
            pinglunpage = 1;
            getPinglun(true, pinglunEntity.getTopicId());
        }
    }
}
