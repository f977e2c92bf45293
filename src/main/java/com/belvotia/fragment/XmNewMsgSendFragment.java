/*
 * Shows one notification thread and lets the user send text or emoji into it. The Serializable
 * "notify" argument picks the mode: each branch compares its user id with 11111. A match uses the
 * kefu requests (setPageCount, getSuggestList, setChat); any other id uses the comment-reply
 * requests (setNormalPage, loadData, sendPinglun). initRootView inflates the view and fills the
 * header, then setViews wires the list and emoji panel and starts the first load. Loading first
 * asks for the page count, jumps to the last page, and then walks backwards as the user pulls
 * down.
 */
package com.belvotia.fragment;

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
 * Acts as the RetryListener for the RefreshLayout and the LoadingListener for the XRecyclerView.
 * notify is read in initRootView and used by every listener, so initRootView must have run before
 * setViews or any callback.
 */
public class XmNewMsgSendFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {
    /**
     * Package-visible so the generated ViewBinder can assign them. They are null before binding
     * and again after onDestroyView unbinds.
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
     * The "notify" argument. Its user id, comment id, content type, avatar and content drive every
     * request and the header.
     */
    private XmNotifyEntity.ResultBean notify;
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean bean;
    /**
     * Latest page of replies from loadData. The adapter receives this same list, with the header
     * entry inserted at index 0 on page 1.
     */
    private List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> replyList;
    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    /**
     * page is 1-based. It is set to the server's page count before a load and counts down on
     * pull-refresh. pageSize is the size sent with both the count query and the load.
     */
    private int page=1;
    private int pageSize=10;
    private String userid;
    private XmNotifySendAdapter mAdapter;
    private String headUrl;
    /**
     * Emoji image and name tables from Constants, read once when the fragment is created.
     */
    private String[] biaoqingImg= Constants.ShowMsgActivity.biaoqingList;
    private String[] biaoqingName= Constants.ShowMsgActivity.biaoqingNameList;
    /**
     * 系统提示分页
     */
    private int suggestPage=1;
    /**
     * Page size for both kefu requests; suggestPage is the page they ask for.
     */
    private int suggestCount=10;
    /**
     * A single greeting entry reused across loads. getSuggestList fills it on page 1 and inserts
     * it only if the list holds no equal entry yet.
     */
    XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean suggestEntity=new XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean();
    private List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> suggestList;
    /**
     * Header entry for the reply thread, refilled from notify's avatar and content whenever
     * loadData fetches page 1.
     */
    XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean suggest=new XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean();
    public XmNewMsgSendFragment() {
        // Required empty public constructor
    }

    @Override
    public void initData() {

    }

 @Override
 public void onResume() {
     super.onResume();
 }

 @Override
 public void onStop() {
     super.onStop();
 }

    @Override
    public View initTitleView() {
        // No separate title view is built; the title text lives in the inflated layout's
        // titleName.
        return null;
    }

 @Override
 public void onPause() {
     super.onPause();
     // Reports the thread as watched when the fragment pauses. On success the stored unread count
     // "msgCountNoWatch" is reset to 0. For user id 11111 a MSG_COUNT event is also posted so
     // subscribers can update their count.
     NetUtils.getInstance().watchState(new NetCallBack() {
                                           @Override
                                           public void onSuccess(String result, String code, ResultModel model) {
                                               SpUtil.putInt(getActivity(),"msgCountNoWatch",0);
                                               notify= (XmNotifyEntity.ResultBean) getArguments().getSerializable("notify");
                                               if (notify.getUserId()==11111) {
                                                   EventBus.getDefault().post(new BussEvent(BussEvent.MSG_COUNT));
                                               }

                                           }


                                           @Override
                                           public void onFail(boolean isCheckJson, int code, String errorinfo) {


                                           }
                                       }, null
     );

 }

 @Override
 public View initRootView() {
     // A retained rootView is detached from its old parent so it can be returned and attached
     // again; Android lets a view have only one parent.
     if (rootView != null) {
         ViewGroup parent = (ViewGroup) rootView.getParent();
         if (parent != null) {
             parent.removeView(rootView);
         }
     } else {
         rootView=View.inflate(getActivity(), R.layout.xmfragment_notifysend,null);
         // Binds before any field is used below. onCreateView also binds the view that
         // super.onCreateView returns.
         ButterKnife.bind(this,rootView);
         // Expects a User stored under "userentity". userid from it is later passed to
         // Long.valueOf in every request, so it must be numeric.
         user= (User) SpUtil.getObject(mContext, "userentity");
         userid=user.getUserId();
        titleName.setText("兴趣盒官方");
        xBackLayout.setVisibility(View.VISIBLE);
         notify= (XmNotifyEntity.ResultBean) getArguments().getSerializable("notify");
         if (notify.getUserId()==11111) {
             firstLayout.setVisibility(View.GONE);
         }else {
             firstLayout.setVisibility(View.GONE);
         }

         // Avatar and content setup is wrapped so a failure here is logged and the inflated view
         // is still returned.
         try{
             headUrl= SpUtil.getString(getActivity(),"myheadimgurl");
             Picasso.with(getActivity()).load(headUrl).into(sendHead);
             Picasso.with(getActivity()).load(notify.getUserAvatar()).into(huodongHead);
             if (!TextUtils.isEmpty(notify.getContent())) {
                 // Content containing the image-host prefix is treated as an image URL and shown
                 // in systemImg, scaled to 240x240 by Glide. Other content goes to systemContent
                 // as text. Empty content leaves both views as the layout defines them.
                 if (notify.getContent().contains("http://images.example")) {
                     systemImg.setVisibility(View.VISIBLE);
                     systemContent.setVisibility(View.GONE);
                     Glide.with(mContext).load(notify.getContent()).override(240, 240).skipMemoryCache(false).dontAnimate().into(systemImg);
                 } else {
                     systemImg.setVisibility(View.GONE);
                     systemContent.setVisibility(View.VISIBLE);
                     systemContent.setText(notify.getContent());
                 }
             }
            // Tapping the sender's avatar opens their profile through getMsg.
            huodongHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMsg(notify.getUserId());
                }
            });

         }catch (Exception e)
         {
           e.printStackTrace();
         }

     }
         return rootView;
     }
    /**
     * Fetches the given user's profile. On success it opens XOtherActivity with the profile as
     * Serializable "othermsg" inside a Bundle stored under the "otherBundle" extra. A failure does
     * nothing.
     */
    public void getMsg(int userid) {
        try {
            NetUtils.getInstance().getOtherMsg(userid, new NetCallBack() {
                @Override
                public void onSuccess(String result, String code, ResultModel model) {
                    otherMsg= (XOtherEntity.ResultBean.OtherMsg) model.getModel();
                    Intent intent=new Intent(getActivity(), XOtherActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle",bundle);
                    startActivity(intent);
                }

                @Override
                public void onFail(boolean isCheckJson, int code, String errorinfo) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    @Override
    public void setViews() {
        // A one-column vertical StaggeredGridLayoutManager lays the items out as a plain list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        notifyRecycle.setRefreshProgressStyle(22);
        notifyRecycle.setLoadingMoreProgressStyle(7);
        notifyRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        notifyRecycle.setHasFixedSize(true);
        notifyRecycle.setLayoutManager(mLayoutManager);
        notifyRecycle.setLoadingListener(this);
        notifyRefresh.setRetryListener(this);
        // Pull-refresh starts disabled. The load callbacks enable it only while the shown page is
        // above 1, because pulling loads the previous page.
        notifyRecycle.setLoadingMoreEnabled(true);
        notifyRecycle.setPullRefreshEnabled(false);
        // The adapter starts with no data. It gets mode 2 for the user-id-11111 thread and mode 1
        // otherwise.
        if (notify.getUserId()==11111) {
            mAdapter=new XmNotifySendAdapter(getActivity(),null,2);
        }else {
            mAdapter=new XmNotifySendAdapter(getActivity(),null,1);
        }
        notifyRecycle.setAdapter(mAdapter);
        /**
         * 点击发送人进入详情
         */
        mAdapter.setIntoMsgListener(new XmNotifySendAdapter.IntoMsgListener() {
            @Override
            public void intoMsg(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean entity) {
                    // Tapping a message opens the profile of its sender, taken from fromId.
                    getMsg(entity.getFromId());
            }
        });
        /**
         * 加上表情
         */
        StaggeredGridLayoutManager mLayoutManager2 = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.HORIZONTAL);
        // Three rows that scroll horizontally for the emoji panel.
        mLayoutManager2.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        biaoqingRecycle.setLayoutManager(mLayoutManager2);
        List<XBiaoqingEntity> biaoqingList=new ArrayList<>();

        // Pairs biaoqingImg[i] with biaoqingName[i], so the name array must have at least as many
        // entries as the image array.
        for (int i=0;i<biaoqingImg.length;i++)
        {
            XBiaoqingEntity entity=new XBiaoqingEntity();
           entity.setBiaoqingImg(biaoqingImg[i]);
            entity.setBiaoiqngName(biaoqingName[i]);
            biaoqingList.add(entity);
        }
        XBiaoqingAdapter biaoqingAdapter=new XBiaoqingAdapter(getActivity(),biaoqingList);
        biaoqingRecycle.setAdapter(biaoqingAdapter);
        biaoqingAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String str) {
                // An emoji is sent at once as the message text, by the same route the send button
                // uses.
                if (notify.getUserId()==11111) {
                    setChat(str);
                }else {
                    sendPinglun(str);
                }
            }
        });
        biaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the emoji panel; a send closes it again.
                if (biaoqingRecycle.getVisibility()== View.GONE)
                {
                    biaoqingRecycle.setVisibility(View.VISIBLE);
                }else {
                    biaoqingRecycle.setVisibility(View.GONE);
                }
            }
        });

        // First load. issend true scrolls to the end once the last page arrives, and isflush false
        // prepends the page onto the still-empty adapter.
        if (notify.getUserId()==11111) {
            setPageCount(false,true,false);
        }else {
            setNormalPage(false,true,false);
        }

    }
    /**
     * 获取系统提示的信息
     * @param isflush
     * @param islast
     */
    private void getSuggestList(final boolean isflush, final boolean islast, final boolean issend) {
        // Requests page suggestPage of the kefu thread for the current user. Views are
        // null-checked because the reply can arrive after onDestroyView has unbound them.
        NetUtils.getInstance().getKefuList(Long.valueOf("11111"),0L,Long.valueOf(userid),suggestPage,suggestCount, new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String code, ResultModel model) {
                        if (refrashTv != null) {
                            refrashTv.setVisibility(View.GONE);
                        }
                        if (notifyRecycle != null) {
                            // Load-more is switched off after each load. New messages come in
                            // instead when a send calls onLoadMore.
                            notifyRecycle.setLoadingMoreEnabled(false);
                            notifyRecycle.loadMoreComplete();
                            notifyRecycle.refreshComplete();
                        }
                        if (notifyRefresh != null) {
                            notifyRefresh.hideAll();
                        }
                        bean = (XcpinglunNewEntity.ResultBeanX.ReplyresultsBean) model.getModel();
                        if (bean!=null){
                            suggestList=bean.getResults();
                        }
                        // On a flush (a send or load-more), page 1 replaces the whole adapter. A
                        // later page first calls clearLastPage with one less than the fetched
                        // count, and the re-fetched page is then appended.
                        if (isflush) {
                            if (suggestPage == 1) {
                                mAdapter.clear();
                            } else {
                                if (suggestList.size() > 0) {
                                    mAdapter.clearLastPage(suggestList.size() - 1);
                                }
                            }
                        }
                        if (suggestList != null) {
                            // Page 1 is the oldest page, so the greeting goes at its top.
                            if (suggestPage==1)
                            {
                                suggestEntity.setFromId(11111);
                                suggestEntity.setChatType(1);
                                suggestEntity.setContent("您好！我是小盒，我能为您做点什么？");
                                if (!suggestList.contains(suggestEntity)) {
                                    suggestList.add(0,suggestEntity);
                                }
                            }
                            // A flush appends after the existing items; a pull-refresh prepends
                            // the older page before them.
                            if (isflush) {

                                mAdapter.appedAfter(suggestList);
                            } else {

                                mAdapter.appendBefore(suggestList);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // Pull-refresh stays available only while an earlier page exists. For
                        // example, showing page 3 of 3 enables it, and reaching page 1 disables
                        // it.
                        if (notifyRecycle != null && suggestList != null && suggestPage > 1) {
                            notifyRecycle.setPullRefreshEnabled(true);
                        } else if (notifyRecycle != null) {
                            //禁止下拉刷新
                            notifyRecycle.setPullRefreshEnabled(false);
                        }
                        // Scrolls to the adapter's item count, the end of the list, after a send
                        // or on the first load.
                        if (issend && notifyRecycle != null) {
                            notifyRecycle.smoothScrollToPosition(mAdapter.getItemCount());
                        }
                    }

                    @Override
                    public void onFail(boolean isCheckJson, int code, String errorinfo) {
                        // On failure only the spinners stop; suggestPage keeps its value.
                        if (notifyRecycle != null) {
                            notifyRecycle.loadMoreComplete();
                            notifyRecycle.refreshComplete();

                        }
                        if (notifyRefresh != null) {
                            notifyRefresh.hideAll();
                        }


                    }
                }

                , XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
    }

    /**
     * 获取系统提示分页的数量
     * @param isflush
     * @param islast
     */
    private void setPageCount(final boolean isflush, final boolean islast, final boolean issend) {

        // Makes the same kefu request only to read how many pages exist, then loads the last page
        // through getSuggestList. For example, getPages() of 3 sets suggestPage to 3, and 0 sets
        // it to 1. A failure stops here and loads nothing.
        NetUtils.getInstance().getKefuList(Long.valueOf("11111"), 0L, Long.valueOf(userid), suggestPage, suggestCount, new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String code, ResultModel model) {
                        XcpinglunNewEntity.ResultBeanX.ReplyresultsBean tempBean = (XcpinglunNewEntity.ResultBeanX.ReplyresultsBean) model.getModel();
                        if (tempBean.getPages() > 0) {
                            suggestPage = tempBean.getPages();
                        } else {
                            suggestPage = 1;
                        }
                        getSuggestList(isflush, islast, issend);
                    }

                    @Override
                    public void onFail(boolean isCheckJson, int code, String errorinfo) {


                    }
                }
                , XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
    }
    /**
     * 非系统提示的页数
     * @param isflush
     * @param islast
     */
    private void setNormalPage(final boolean isflush, final boolean islast,final boolean issend) {
        // Reply-thread counterpart of setPageCount. It queries with notify's user id, comment id
        // and content type, sets page to the page count (at least 1), then calls loadData.
        NetUtils.getInstance().getNotifyReply(Long.valueOf(userid), notify.getUserId(), notify.getCommentId(), notify.getContentType(), page, pageSize, new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String code, ResultModel model) {
                        XcpinglunNewEntity.ResultBeanX.ReplyresultsBean tempBean = (XcpinglunNewEntity.ResultBeanX.ReplyresultsBean) model.getModel();
                        if (tempBean.getPages() > 0) {
                            page = tempBean.getPages();
                        } else {
                            page = 1;
                        }
                        Log.e("page======",""+page);
                        loadData(isflush,islast,issend);


                    }

                    @Override
                    public void onFail(boolean isCheckJson, int code, String errorinfo) {


                    }
                }
                , XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the base class as well; onDestroyView undoes the binding.
        View view=  super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, which is why the network callbacks check views for null
        // before touching them.
        ButterKnife.unbind(this);
    }
/**
 * 发送客服消息
 */
private void setChat(final String content) {

    // Posts content to the kefu thread with the fixed arguments 0L and "2". Success and failure
    // both clear the input, hide the keyboard and close the emoji panel. Only success reloads
    // through onLoadMore, so the new message appears and is scrolled to. The null check skips all
    // of this once the view is unbound.
    NetUtils.getInstance().saveKefu(content, Long.valueOf(userid), 0L, "2", new NetCallBack() {
                @Override
                public void onSuccess(String result, String code, ResultModel model) {
                    if (sendEt == null) return;
                    sendEt.getText().clear();
                    hintKeyBoard();
                    biaoqingRecycle.setVisibility(View.GONE);
                    onLoadMore();
                }

                @Override
                public void onFail(boolean isCheckJson, int code, String errorinfo) {
                    if (sendEt == null) return;
                    sendEt.getText().clear();
                    hintKeyBoard();
                    biaoqingRecycle.setVisibility(View.GONE);
                }
            }

            ,null);
}
    /**
     * 关闭软键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //隐藏软键盘
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Handles the two views bound with debounced listeners, telling them apart by id.
     */
    public void onClick(View view) {
       int id = view.getId();
       if (id == R.id.x_back_layout) {
           finish();
       } else if (id == R.id.send_img) {
           // Whitespace-only input counts as empty and only shows a toast. Otherwise the trimmed
           // text goes to the kefu route or the reply route by the same user-id test.
           if (!TextUtils.isEmpty(sendEt.getText().toString().trim())) {
               if (notify.getUserId()==11111) {
                   setChat(sendEt.getText().toString().trim());
               }else {
                   sendPinglun(sendEt.getText().toString().trim());
               }
           } else {
               ToastUtil.shortShowToast("请输入内容");
           }
       }
    }

    /**
     * 评论回复
     */
    private void sendPinglun(final String content) {

        // Replies to notify's comment, passing its comment id, content type and user id. The
        // callbacks do the same cleanup as in setChat.
        NetUtils.getInstance().huatiCommentReply(content,notify.getCommentId(),notify.getContentType(),notify.getUserId(),new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String code, ResultModel model) {
                        if (sendEt == null) return;
                        sendEt.getText().clear();
                        hintKeyBoard();
                        biaoqingRecycle.setVisibility(View.GONE);
                        onLoadMore();
                    }

                    @Override
                    public void onFail(boolean isCheckJson, int code, String errorinfo) {
                        if (sendEt == null) return;
                        sendEt.getText().clear();
                        hintKeyBoard();
                        biaoqingRecycle.setVisibility(View.GONE);
                    }
                }

                ,null);
    }

    @Override
    public void onRetryClick() {
        // Behaves like onRefresh: steps back one page and prepends it. At page 1 nothing is
        // requested.
        if (notify.getUserId()==11111) {
            if (suggestPage>1) {
                suggestPage=suggestPage-1;
                getSuggestList(false,false,false);
            }
        }else {
            if (page > 1) {
                page = page - 1;
                loadData(false, false,false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down loads the previous, older page. For example, at page 3 the page becomes 2 and
        // is loaded with isflush false, so it is prepended. The count query is skipped here, so
        // the current page number is kept.
        if (notify.getUserId()==11111) {
            if (suggestPage>1) {
                suggestPage=suggestPage-1;
                getSuggestList(false,false,false);
            }
        }else
        {
            if (page > 1) {
                page = page - 1;
                loadData(false, false,false);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Reloads the newest page and scrolls to it. For replies, setNormalPage replaces the
        // incremented page with the server's page count before loadData runs, so the request still
        // goes to the last page. setPageCount does the same to suggestPage for the kefu thread.
        if (notify.getUserId()==11111) {
            setPageCount(true, false,true);
        }else
        {
            page=page+1;
            setNormalPage(true,false,true);
        }
    }

    /**
     * Reply-thread counterpart of getSuggestList. It fetches page page of notify's replies and
     * applies the same rules for clearing, the header entry, appending, pull-refresh and
     * scrolling.
     */
    public void loadData(final boolean isRefush, boolean isLast,final boolean issend) {
        NetUtils.getInstance().getNotifyReply(Long.valueOf(userid), notify.getUserId(), notify.getCommentId(), notify.getContentType(),page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String result, String code, ResultModel model) {
                if (refrashTv != null) {
                    refrashTv.setVisibility(View.GONE);
                }
                if (notifyRecycle != null) {
                    notifyRecycle.setLoadingMoreEnabled(false);
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }
                if (notifyRefresh != null) {
                    notifyRefresh.hideAll();
                }
                XcpinglunNewEntity.ResultBeanX.ReplyresultsBean tempBean = (XcpinglunNewEntity.ResultBeanX.ReplyresultsBean) model.getModel();
                if (tempBean!=null) {
                    replyList= tempBean.getResults();
                }

                if (isRefush) {
                    if (page == 1) {
                        mAdapter.clear();
                    } else {
                        if (replyList.size() > 0) {
                            mAdapter.clearLastPage(replyList.size() - 1);
                        }
                    }
                }
                if (replyList != null) {
                    if (page==1)
                    {
                        // The header entry repeats the notification itself, shown with notify's
                        // avatar and fromId 11111.
                        suggest.setFromId(11111);
                        suggest.setFromAvatar(notify.getUserAvatar());
                       suggest.setContent(notify.getContent());

                        if (!replyList.contains(suggest)) {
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
                if (notifyRecycle != null && replyList != null && page > 1) {
                    notifyRecycle.setPullRefreshEnabled(true);
                } else if (notifyRecycle != null) {
                    //禁止下拉刷新
                    notifyRecycle.setPullRefreshEnabled(false);
                }
                if (issend && notifyRecycle != null) {
                    notifyRecycle.smoothScrollToPosition(mAdapter.getItemCount());
                }
            }

            @Override
            public void onFail(boolean isCheckJson, int code, String errorinfo) {
                // The try/catch covers notifyRecycle having been nulled by onDestroyView before
                // the reply arrives.
                try {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }

        , XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);


    }



}
