/*
 * Shows a paged conversation thread for one notification taken from the fragment arguments, and
 * lets the user reply with typed text or an emoji. Whether notify.getUserId() equals 11111 picks
 * one of two parallel paths: setChat, setPageCount and getSuggestList with suggestPage, or
 * sendPinglun, setNormalPage and loadData with page. Either path first asks the server for the
 * page count, moves the counter to that last page and loads it. Pull-to-refresh then steps back to
 * earlier pages, which are placed above the current rows. initRootView must run before setViews,
 * which reads notify and the bound views.
 */
package com.belvotia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.adapter.XBiaoqingAdapter;
import com.belvotia.adapter.XmNotifySendAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.User;
import com.belvotia.entity.XBiaoqingEntity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XmNotifyEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.Constants;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.XmCircleImageview;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.ToastUtil;

/**
 * 发私信
 */
public class XmNotifySendFragment extends AppBaseFragment implements RefreshLayout.RetryListener,XRecyclerView.LoadingListener{

    /**
     * These view fields are assigned by the generated view binder from layout ids and set back to
     * null when the view is destroyed. For that reason, callbacks that can arrive later check
     * sendEt, refrashTv or notifyRecycle for null before touching views.
     */
    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView notifyRecycle;
    RefreshLayout notifyRefresh;
    XmCircleImageview huodongHead;
    TextView systemContent;
    ImageView sendImg;
    EditText sendEt;
    XmCircleImageview sendHead;
    TextView biaoqingTv;
    RecyclerView biaoqingRecycle;
    ImageView systemImg;
    RelativeLayout firstLayout;
    TextView refrashTv;
    private User user;

    /**
     * Read from the stored user in initRootView and parsed with Long.valueOf for each request, so
     * it must hold a numeric string.
     */
    private String userid;
    /**
     * Holds the latest page returned to loadData; on page 1 the notification's own row is inserted
     * at index 0 before the list is handed to the adapter.
     */
    private List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> replyList;
    private XmNotifySendAdapter mAdapter;
    /**
     * Notification read from the "notify" argument. Its user id selects the request path, and it
     * also supplies the comment id and content type used when replying.
     */
    private XmNotifyEntity.ResultBean notify;
    private String headUrl;
    /**
     * Page of the notification thread. Server totals overwrite it, so after setNormalPage it holds
     * the last page; onRefresh and onRetryClick count it down toward 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The emoji image and name arrays are paired by index in setViews, which iterates over the
     * image array's length.
     */
    private String[] biaoqingImg = Constants.ShowMsgActivity.biaoqingList;
    private String[] biaoqingName = Constants.ShowMsgActivity.biaoqingNameList;
    /**
     * Page counter for the 11111 path. It is handled like page, but by setPageCount,
     * getSuggestList and the refresh callbacks.
     */
    private int suggestPage = 1;
    private int suggestCount = 10;
    private List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> suggestList;
    /**
     * Greeting row placed at the top of page 1 on the 11111 path; the same instance is reused on
     * every load.
     */
    XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean suggestEntity = new XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean();
    /**
     * Last model returned to getSuggestList; a null model leaves suggestList holding its previous
     * value.
     */
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean bean;
    /**
     * Row built from the notification's avatar and content, placed at the top of page 1 on the
     * other path.
     */
    XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean suggest = new XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean();

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        NetUtils.getInstance().watchState(new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {
                SpUtil.putInt(getActivity(),"msgCountNoWatch",0);
                EventBus.getDefault().post(new BussEvent(BussEvent.MSG_COUNT));
            }

            @Override
            public void onFail(boolean b, int i, String s) {

            }
        },null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns the cached root view if one exists, first detaching it from its old parent, because
     * a view can have only one parent. Otherwise it inflates the layout, binds the views and fills
     * the header from the stored user and the notify argument.
     */
    @Override
    public View initRootView() {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_notifysend,
                    null);
            ButterKnife.bind(this, rootView);
            // The stored user and the "notify" argument are both dereferenced directly. The
            // fragment therefore needs a user saved under "userentity" and a serializable
            // notification in its arguments.
            user = (User) SpUtil.getObject(mContext, "userentity");
            userid = user.getUserId();
            titleName.setText("兴趣盒官方");
            xBackLayout.setVisibility(View.VISIBLE);
            notify = (XmNotifyEntity.ResultBean) getArguments().getSerializable("notify");
            if (notify.getUserId() == 11111){
                firstLayout.setVisibility(View.GONE);
            }else {
                firstLayout.setVisibility(View.GONE);
            }
            // Image loading and content display are wrapped in a try block, so an exception is
            // printed and the header keeps whatever was already set.
            try {
                headUrl = SpUtil.getString(getActivity(), "myheadimgurl");
                Picasso.with(getActivity()).load(headUrl).into(sendHead);
                Picasso.with(getActivity()).load(notify.getUserAvatar()).into(huodongHead);
                if (!TextUtils.isEmpty(notify.getContent())){
                    // Content containing the fixed host prefix is treated as an image URL and
                    // loaded by Glide into systemImg at 240x240. Other non-empty content is shown
                    // as text, and empty content leaves both views as they are.
                    if (notify.getContent().contains("http://cdn.example")){
                        systemImg.setVisibility(View.VISIBLE);
                        systemContent.setVisibility(View.GONE);
                        Glide.with(mContext).load(notify.getContent()).override(240, 240).skipMemoryCache(false)
                                .dontAnimate().into(systemImg);
                    }else {
                        systemImg.setVisibility(View.GONE);
                        systemContent.setVisibility(View.VISIBLE);
                        systemContent.setText(notify.getContent());
                    }
                }
                // Tapping the notification's avatar opens that user's profile through getMsg.
                huodongHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getMsg(notify.getUserId());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    private XOtherEntity.ResultBean.OtherMsg otherMsg;

    /**
     * Requests the profile for userId. On success it starts XOtherActivity with the profile stored
     * under "othermsg" inside a bundle passed as the "otherBundle" extra; a failure does nothing.
     */
    public void getMsg(int userId) {
        try {
            NetUtils.getInstance().getOtherMsg(userId, new NetCallBack<XOtherEntity.ResultBean.OtherMsg>() {

                @Override
                public void onSuccess(String code, String msg, ResultModel<XOtherEntity.ResultBean.OtherMsg> resultModel) {
                    otherMsg = resultModel.getModel();
                    Intent intent = new Intent(getActivity(), XOtherActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", mBundle);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean b, int i, String s) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives clicks from the binder for the back layout and the send image. Sending trims the
     * input and routes it by notify's user id. For example, "  hi " is sent as "hi", while input
     * of only spaces shows a toast and sends nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
            case R.id.send_img:
                if (!TextUtils.isEmpty(sendEt.getText().toString().trim())){
                    if (notify.getUserId() == 11111){
                        setChat(sendEt.getText().toString().trim());
                    }else {
                        sendPinglun(sendEt.getText().toString().trim());
                    }
                }else {
                    ToastUtil.shortShowToast("请输入内容");
                }
                break;
        }
    }

    /**
     * Posts content on the 11111 path. Both outcomes clear the input, hide the keyboard and close
     * the emoji panel, returning early if the views are already unbound. Only success reloads
     * through onLoadMore, which refetches the last page and scrolls to the end.
     */
    private void setChat(String content){
        NetUtils.getInstance().saveKefu(content, Long.valueOf(userid), 0L, "2", new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {
                if (sendEt == null) return;
                sendEt.getText().clear();
                hintKeyBoard();
                biaoqingRecycle.setVisibility(View.GONE);
                onLoadMore();
            }

            @Override
            public void onFail(boolean b, int i, String s) {
                if (sendEt == null) return;
                sendEt.getText().clear();
                hintKeyBoard();
                biaoqingRecycle.setVisibility(View.GONE);
            }
        },null);
    }

    /**
     * Posts a reply using the notification's comment id, content type and user id. Success and
     * failure are handled exactly as in setChat.
     */
    private void sendPinglun(String content){
        NetUtils.getInstance().huatiCommentReply(content,notify.getCommentId(),notify.getContentType(),notify.getUserId(), new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {
                if (sendEt == null) return;
                sendEt.getText().clear();
                hintKeyBoard();
                biaoqingRecycle.setVisibility(View.GONE);
                onLoadMore();
            }

            @Override
            public void onFail(boolean b, int i, String s) {
                if (sendEt == null) return;
                sendEt.getText().clear();
                hintKeyBoard();
                biaoqingRecycle.setVisibility(View.GONE);
            }
        },null);
    }

    /**
     * Hides the soft keyboard for whichever view in the activity has focus; nothing happens when
     * no view is focused.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().
                        getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * First step of a load on the 11111 path. It fetches with the current suggestPage only to read
     * the total page count. It then sets suggestPage to that count, or to 1 when the count is 0 or
     * less, and passes the three flags on to getSuggestList. For example, a thread reporting 4
     * pages ends with page 4 displayed. A failure stops the chain.
     */
    private void setPageCount(final boolean isflush, final boolean islast, final boolean issend){
        NetUtils.getInstance().getKefuList(Long.valueOf("11111"), 0L, Long.valueOf(userid),suggestPage, suggestCount, new NetCallBack<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean>() {
            @Override
            public void onSuccess(String s, String s1, ResultModel<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean> resultModel) {
                XcpinglunNewEntity.ResultBeanX.ReplyresultsBean model = resultModel.getModel();
                if (model.getPages()>0){
                    suggestPage = model.getPages();
                }else {
                    suggestPage = 1;
                }
                getSuggestList(isflush,islast,issend);
            }

            @Override
            public void onFail(boolean b, int i, String s) {

            }
        },XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
    }

    /**
     * Same two-step pattern for the notification thread: page becomes the reported total (at least
     * 1), and loadData fetches that page. For example, after onLoadMore raises page from 2 to 3, a
     * thread reporting 3 pages keeps page at 3.
     */
    private void setNormalPage(final boolean isflush, final boolean islast, final boolean issend){
        NetUtils.getInstance().getNotifyReply(Long.valueOf(userid), notify.getUserId(), notify.getCommentId(), notify.getContentType(), page, pageSize, new NetCallBack<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean>() {
            @Override
            public void onSuccess(String code, String msg, ResultModel<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean> resultModel) {
                XcpinglunNewEntity.ResultBeanX.ReplyresultsBean model = resultModel.getModel();
                if (model.getPages()>0){
                    page = model.getPages();
                }else {
                    page = 1;
                }
                Log.e("page======",page+"");
                loadData(isflush,islast,issend);
            }

            @Override
            public void onFail(boolean isError, int errCode, String errMsg) {

            }
        },XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
    }

    /**
     * Configures the thread list and the emoji panel, then starts the first load. Pull-to-refresh
     * starts disabled, and the loaders enable it only once a page above 1 is shown. Load-more
     * starts enabled.
     */
    @Override
    public void setViews() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        notifyRecycle.setRefreshProgressStyle(22);
        notifyRecycle.setLoadingMoreProgressStyle(7);
        notifyRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        notifyRecycle.setHasFixedSize(true);
        notifyRecycle.setLayoutManager(staggeredGridLayoutManager);
        notifyRecycle.setLoadingListener(this);
        notifyRefresh.setRetryListener(this);
        notifyRecycle.setLoadingMoreEnabled(true);
        notifyRecycle.setPullRefreshEnabled(false);
        // Adapter mode 2 is used on the 11111 path and mode 1 otherwise, matching the request path
        // chosen at the end of this method.
        if (notify.getUserId() == 11111){
            mAdapter = new XmNotifySendAdapter(getActivity(),null,2);
        }else {
            mAdapter = new XmNotifySendAdapter(getActivity(),null,1);
        }
        notifyRecycle.setAdapter(mAdapter);
        // Tapping a row's sender opens that sender's profile.
        mAdapter.setIntoMsgListener(new XmNotifySendAdapter.IntoMsgListener() {
            @Override
            public void intoMsg(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean bean) {
                getMsg(bean.getFromId());
            }
        });

        /**表情包列表*/
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.HORIZONTAL);
        manager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        biaoqingRecycle.setLayoutManager(manager);
        List<XBiaoqingEntity> xBiaoqingEntities = new ArrayList<>();
        // Pairs image and name by index. The name array must be at least as long as the image
        // array, or indexing it throws.
        for (int i = 0;i < biaoqingImg.length;i++){
            XBiaoqingEntity entity = new XBiaoqingEntity();
            entity.setBiaoqingImg(biaoqingImg[i]);
            entity.setBiaoiqngName(biaoqingName[i]);
            xBiaoqingEntities.add(entity);
        }
        XBiaoqingAdapter xBiaoqingAdapter = new XBiaoqingAdapter(getActivity(),xBiaoqingEntities);
        biaoqingRecycle.setAdapter(xBiaoqingAdapter);
        // Picking an emoji sends its string at once through the same path as typed text, without
        // passing through sendEt.
        xBiaoqingAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String str) {
                if (notify.getUserId() == 11111){
                    setChat(str);
                }else {
                    sendPinglun(str);
                }
            }
        });
        // The emoji label toggles the panel; setChat and sendPinglun also close the panel after
        // each send.
        biaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (biaoqingRecycle.getVisibility() == View.GONE){
                    biaoqingRecycle.setVisibility(View.VISIBLE);
                }else {
                    biaoqingRecycle.setVisibility(View.GONE);
                }
            }
        });
        // The initial load is not a refresh, so the last page goes before any existing rows and
        // the list does not scroll.
        if (notify.getUserId() == 11111){
            setPageCount(false,true,false);
        }else {
            setNormalPage(false,true,false);
        }
    }

    /**
     * Loads page suggestPage of the 11111 thread into the adapter. With isRefush, page 1 clears
     * the adapter; a later page first drops the old rows through clearLastPage with the new list's
     * last index, then appends the new rows after the existing ones. Without isRefush, the rows
     * are placed before the existing ones, as for earlier pages. isSend scrolls to the end.
     */
    private void getSuggestList(final boolean isRefush, final boolean isLast, final boolean isSend) {
        NetUtils.getInstance().getKefuList(Long.valueOf("11111"), 0L, Long.valueOf(userid),suggestPage, suggestCount, new NetCallBack<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean>() {
            @Override
            public void onSuccess(String code, String msg, ResultModel<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean> resultModel) {
                // Stops if the views were unbound while the request was pending.
                if (refrashTv == null || notifyRecycle == null) {
                    return;
                }
                refrashTv.setVisibility(View.GONE);
                // Load-more is switched off after every successful load, so later fetches of the
                // last page come from onLoadMore calls made after sends.
                notifyRecycle.setLoadingMoreEnabled(false);
                if (notifyRecycle != null) {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }
                if (notifyRefresh != null) {
                    notifyRefresh.hideAll();
                }
                bean = resultModel.getModel();
                if (bean != null) {
                    suggestList = bean.getResults();
                }
                if (isRefush) {
                    if (suggestPage == 1) {
                        mAdapter.clear();
                    } else {
                        // The index passed is the new page's last row; for example, 10 rows gives
                        // 9.
                        if (suggestList.size() > 0) {
                            mAdapter.clearLastPage(suggestList.size() - 1);
                        }
                    }

                }
                if (suggestList != null) {
                    // On page 1 the greeting becomes the first row, unless contains reports that
                    // it is already in the list.
                    if (suggestPage == 1){
                        suggestEntity.setFromId(11111);
                        suggestEntity.setChatType(1);
                        suggestEntity.setContent("您好！我是小盒，我能为您做点什么？");
                        if (!suggestList.contains(suggestEntity)){
                            suggestList.add(0,suggestEntity);
                        }
                    }
                    if (isRefush) {
                        mAdapter.appedAfter(suggestList);
                    } else {
                        mAdapter.appendBefore(suggestList);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Pull-to-refresh, which steps to the previous page, stays available only while a
                // page above 1 is shown.
                if (suggestList != null && suggestPage > 1) {
                    notifyRecycle.setPullRefreshEnabled(true);
                } else {
                    notifyRecycle.setPullRefreshEnabled(false);
                }
                if (isSend){
                    // Scrolling to the item count brings the end of the list, where the just-sent
                    // message sits, into view.
                    notifyRecycle.smoothScrollToPosition(mAdapter.getItemCount());
                }
            }

            // Ends any running load or refresh animation; the adapter data and the page counter
            // stay as they were.
            @Override
            public void onFail(boolean isError, int errCode, String errMsg) {
                if (notifyRecycle != null) {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }
                if (notifyRefresh != null) {
                    notifyRefresh.hideAll();
                }
            }
        },XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
    }

    /**
     * Counterpart of getSuggestList for the notification thread, using page and replyList. Its
     * first row on page 1 shows the notification's own avatar and content. The refresh, prepend,
     * pull-to-refresh and scroll rules are the same.
     */
    public void loadData(final boolean isRefush, final boolean isLast, final boolean isSend) {
        NetUtils.getInstance().getNotifyReply(Long.valueOf(userid), notify.getUserId(), notify.getCommentId(), notify.getContentType(), page, pageSize, new NetCallBack<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean>() {
            @Override
            public void onSuccess(String code, String msg, ResultModel<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean> resultModel) {
                if (refrashTv == null || notifyRecycle == null) {
                    return;
                }
                refrashTv.setVisibility(View.GONE);
                notifyRecycle.setLoadingMoreEnabled(false);
                if (notifyRecycle != null) {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }
                if (notifyRefresh != null) {
                    notifyRefresh.hideAll();
                }
                XcpinglunNewEntity.ResultBeanX.ReplyresultsBean result = resultModel.getModel();
                if (result != null){
                    replyList = result.getResults();
                }
                if (isRefush){
                    if (page == 1) {
                        mAdapter.clear();
                    } else {
                        if (replyList.size() > 0) {
                            mAdapter.clearLastPage(replyList.size() - 1);
                        }
                    }

                }
                if (replyList != null){
                    if (page == 1){
                        suggest.setFromId(11111);
                        suggest.setFromAvatar(notify.getUserAvatar());
                        suggest.setContent(notify.getContent());
                        if (!replyList.contains(suggest)){
                            replyList.add(0,suggest);
                        }
                    }
                    if (isRefush) {
                        mAdapter.appedAfter(replyList);
                    } else {
                        mAdapter.appendBefore(replyList);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                if (replyList != null && page > 1) {
                    notifyRecycle.setPullRefreshEnabled(true);
                } else {
                    notifyRecycle.setPullRefreshEnabled(false);
                }
                if (isSend){
                    notifyRecycle.smoothScrollToPosition(mAdapter.getItemCount());
                }
            }

            @Override
            public void onFail(boolean b, int i, String s) {
                // Any exception thrown while finishing the list animations is caught and printed.
                try {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        },XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
    }

    /**
     * Binds the views again on the view that the base class returns, so the fields refer to that
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    /**
     * Unbinding nulls every bound view, which is why the network callbacks check views for null
     * before use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Behaves like onRefresh: it moves back one page on the active path and places that page above
     * the current rows. On page 1 nothing is requested; page 3, for example, becomes 2.
     */
    @Override
    public void onRetryClick() {
        if (notify.getUserId() == 11111){
            if (suggestPage > 1) {
                suggestPage = suggestPage - 1;
                getSuggestList(false, false, false);
            }
        }else {
            if (page > 1) {
                page = page - 1;
                loadData(false, false, false);
            }
        }

    }

    /**
     * Loads the previous page. Decrementing first means page 3 requests page 2 and prepends it;
     * the loader then keeps pull-to-refresh enabled only while the page is still above 1.
     */
    @Override
    public void onRefresh() {
        if (notify.getUserId() == 11111){
            if (suggestPage > 1) {
                suggestPage = suggestPage - 1;
                getSuggestList(false, false, false);
            }
        }else {
            if (page > 1) {
                page = page - 1;
                loadData(false, false, false);
            }
        }
    }

    /**
     * Called by the list's load-more and after each successful send. On the 11111 path the page is
     * recomputed from the server total. Otherwise page is first raised by one and then replaced by
     * the total in setNormalPage. Both reload as a refresh and scroll to the end.
     */
    @Override
    public void onLoadMore() {
        if (notify.getUserId() == 11111){
            setPageCount(true,false,true);
        }else {
            page = page + 1;
            setNormalPage(true,false,true);
        }
    }
}
