/*
 * Shows the current user's liked works in a pull-to-refresh list and lets the user like a work,
 * delete it, open its author's profile or comment on it. setViews builds the list and adapter,
 * registers the adapter callbacks and loads the first page. loadDatas then replaces or appends
 * server pages while tracking page. Tapping a work's comment button opens a popup whose own list
 * is loaded by getPinglun with pinglunpage. Both lists use this fragment as their loading
 * listener, so onRefresh, onLoadMore and onRetryClick check whether the popup is showing to decide
 * which list to page. A pending reply target is held in isReply/isListReply with
 * replyPinglun/listbean until a send or an emoji tap uses it.
 */
package com.belvotia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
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
import com.belvotia.utils.Constants;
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

/**
 * Serves as the retry listener of the error view and as the loading listener of both the works
 * list and the popup's comment list.
 */
public class XmXihuanListFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {

    /**
     * These views are filled by the generated binder and set back to null by unbind in
     * onDestroyView.
     */
    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView fabuRecycle;
    RefreshLayout fabuRefresh;
    TextView tuijianCount;
    LinearLayout zuopinLayout;
    /**
     * Replaced by a new instance for each delete request.
     */
    private XmZuopinDelPop mXmZuopinDelPop;
    private XmZuopinListEntity mXmZuopinListEntity;
    private PopupWindow popupWindow;
    private XcPinglunAdapter pinglunAdapter;
    /**
     * These popup views are assigned by findView each time pinglunPop inflates a popup, so they
     * always refer to the most recently built popup.
     */
    TextView pinglunCount;
    ImageView close;
    XRecyclerView pinglunRecycle;
    EditText sendEt;
    ImageView sendImg;
    RelativeLayout closeLayout;
    private XmZuopinListAdapter mAdapter;
    private List<XmZuopinListEntity.ResultBean> zuopinList;
    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    /**
     * 1-based page counter. onRefresh and onRetryClick reset it to 1, onLoadMore increments it,
     * and a failed load-more steps it back.
     */
    private int page = 1;
    private int pageSize = 10;
    private User user;
    private String userid;
    /**
     * Chooses what the next send does: isReply answers replyPinglun (a top-level comment),
     * isListReply answers listbean (a nested reply), and both false posts a new comment on the
     * work.
     */
    private boolean isReply = false;
    private boolean isListReply = false;
    /**
     * These are parallel arrays indexed together when the emoji list is built. The loop runs over
     * the image array, so the name array must be at least as long.
     */
    private String[] biaoqingImg = Constants.ShowMsgActivity.biaoqingList;
    private String[] biaoqingName = Constants.ShowMsgActivity.biaoqingNameList;
    RecyclerView biaoqingView;
    TextView biaoqingTv;
    private boolean isMianDianzan=true;
    private boolean isPinglunDianzan=true;
    private int pinglunpage=1;
    private int pinglunSize=10;
    //回复
    private XcpinglunNewEntity.ResultBeanX replyPinglun;
    private XcpinglunNewEntity mXcpinglunNewEntity;
    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;
    /**
     * Scratch values written by mainZan while it computes a comment's like label.
     */
    private int mainDianzan;
    private int mainZancancel;
    /**
     * Keyed by object identity, so each loaded comment object has its own toggle entry. Comment
     * objects from a reloaded page are new objects and start without an entry.
     */
    private Map<XcpinglunNewEntity.ResultBeanX, Boolean> pinglunZanToggled = new IdentityHashMap<>();
    /**
     * The work whose comments the popup shows; refresh, load-more and retry use its topic id to
     * query again.
     */
    private XmZuopinListEntity.ResultBean  pinglunEntity;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initRootView() {
        // When the fragment view is created again, the same root is reused. It is detached from
        // its old parent first, because Android refuses to add a view that already has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // First creation: inflate the layout, bind views, set the title and read the stored
            // user. The stored user must exist, or reading its id throws.
            rootView = View.inflate(getActivity(), R.layout.xmfragment_zuopinlist, null);
           ButterKnife.bind(this, rootView);
           titleName.setText("我的喜欢");
           xBackLayout.setVisibility(View.VISIBLE);
           user= (User) SpUtil.getObject(getActivity(),"userentity");
           userid=user.getUserId();
            //键盘监听
            onKeyboardListener();
        }
        return rootView;
    }


    /**
     * Both bound click targets close the screen.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.x_back_layout:
                finish();
                break;
            case R.id.detail_layout:
                finish();
                break;
        }
    }



    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void setViews() {
        // A one-column vertical staggered grid lays the works out as a plain vertical list.
        StaggeredGridLayoutManager manager =new StaggeredGridLayoutManager(1,1);
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        fabuRecycle.setRefreshProgressStyle(22);
        fabuRecycle.setLoadingMoreProgressStyle(7);
        fabuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fabuRecycle.setHasFixedSize(true);
        fabuRecycle.setLayoutManager(manager);
        fabuRecycle.setLoadingListener(this);
        fabuRefresh.setRetryListener(this);
        // Load-more starts off; loadDatas turns it on only after a full page arrives.
        fabuRecycle.setLoadingMoreEnabled(false);
        fabuRecycle.setPullRefreshEnabled(true);
        // The shared pool keeps up to 10 recycled holders of view type 0.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 10);
        fabuRecycle.setRecycledViewPool(pool);
        // With change animations off, item updates redraw in place.
        fabuRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) fabuRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; loadDatas fills it.
        mAdapter = new XmZuopinListAdapter(getActivity(),null,1);
        mAdapter.setHasStableIds(true);
        fabuRecycle.setAdapter(mAdapter);
        mAdapter.setToOtherListener(new XmZuopinListAdapter.ToOtherListener() {
            @Override
            public void toOther(XmZuopinListEntity.ResultBean entity) {
                // Stores the tapped author's id under "targetid", then fetches that author's
                // profile.
                SpUtil.putInt(getActivity(),"targetid",entity.getUserId());
                getMsg(entity.getUserId());

            }
        });

        // Loads page 1 with clearing, then wires the delete, like and comment callbacks on the
        // adapter.
        loadDatas(true);
        delZuopin();
        onZanState();
        mAdapter.setOnPinglunListener(new XmZuopinListAdapter.OnPinglunListener() {
            @Override
            public void onComment(XmZuopinListEntity.ResultBean entity, int position, TextView pinglunCount) {
                // Remembered so that refresh, load-more and retry inside the popup know which
                // topic to query.
                pinglunEntity=entity;
                pinglunPop(entity);
            }
        });

    }

    /**
     * Fetches a user's profile and, on success, opens the other-user screen with it stored as
     * "othermsg" inside the "otherBundle" extra. A failure is ignored, so the tap has no visible
     * effect.
     */
    public void getMsg(int userid){
        try {
            NetUtils.getInstance().getOtherMsg(userid, new NetCallBack() {
                @Override
                public void onSuccess(String tag, String msg, ResultModel resultModel) {
                    otherMsg= (XOtherEntity.ResultBean.OtherMsg)resultModel.getModel();
                    Intent intent=new Intent(getActivity(),XOtherActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("othermsg",otherMsg);
                    intent.putExtra("otherBundle",bundle);
                    getActivity().startActivity(intent);
                }

                @Override
                public void onFail(boolean isNetError, int errorCode, String errorMsg) {

                }
            },XOtherEntity.ResultBean.OtherMsg.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The like label is worked out from the loaded likeCount, the server flag isLike and the local
     * liked flag, never from the text on screen. It changes only after the server reports success;
     * a failure leaves the icon and count as they were.
     */
    public void onZanState(){
        mAdapter.setOnZanListener(new XmZuopinListAdapter.OnZanListener() {
            @Override
            public void onZan(XmZuopinListEntity.ResultBean entity, ImageView dianzanImg, TextView dianzanCount, int position) {
                NetUtils.getInstance().allZan(userid, entity.getTopicId(), entity.getIsLike(), entity.getTopicId(), "1", new NetCallBack() {
                    @Override
                    public void onSuccess(String tag, String msg, ResultModel resultModel) {
                        // For example, with isLike "1" and count 5, the label alternates between 5
                        // (liked true, unliked icon) and 6 (liked false, liked icon). With isLike
                        // "0" and count 5 it alternates between 4 and 5. With isLike "0" and count
                        // 0 it alternates between 0 and 1.
                        if(entity.isLiked() ){
                            if(entity.getIsLike().equals("0")){
                                if(entity.getLikeCount()>0){
                                    dianzanCount.setText((entity.getLikeCount()-1)+"");
                                }else {
                                    dianzanCount.setText(entity.getLikeCount()+"");
                                }
                            }else if(entity.getIsLike().equals("1")){
                                dianzanCount.setText(entity.getLikeCount()+"");
                            }
                            dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                            // Flipping liked is what makes the next tap take the other branch.
                            entity.setLiked(false);
                        }else {
                            if(entity.getIsLike().equals("0")){
                                if(entity.getLikeCount()<=0){
                                    dianzanCount.setText((entity.getLikeCount()+1)+"");
                                }else {
                                    dianzanCount.setText(entity.getLikeCount()+"");
                                }
                            }else if(entity.getIsLike().equals("1")){
                                dianzanCount.setText((entity.getLikeCount()+1)+"");
                            }
                            dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                            entity.setLiked(true);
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
     * type true replaces the list (refresh or retry) and false appends to it (load-more). The
     * request asks for the current page with pageSize items.
     */
    public void loadDatas(boolean type){
        try {
            NetUtils.getInstance().allZanList( 1, 0,page, pageSize, new NetCallBack() {
                @Override
                public void onSuccess(String tag, String msg, ResultModel resultModel) {
                    // The views are null-checked because the response can arrive after unbind has
                    // cleared them.
                    if(fabuRecycle != null){
                        fabuRecycle.loadMoreComplete();
                        fabuRecycle.refreshComplete();
                    }
                    if (fabuRefresh!=null){
                        fabuRefresh.hideAll();
                    }
                    mXmZuopinListEntity= (XmZuopinListEntity) resultModel.getModel();
                    zuopinList=mXmZuopinListEntity.getResult();
                    // Shows the server's total in the header label.
                    if (mXmZuopinListEntity != null && Integer.valueOf(mXmZuopinListEntity.getTotal()) != null && tuijianCount!=null){
                        tuijianCount.setText("共" + mXmZuopinListEntity.getTotal() + "篇作品");
                    }
                    // The list is cleared only after a successful response, so a failed refresh
                    // keeps the old items on screen.
                    if(type){
                        mAdapter.clear();
                    }
                    if(zuopinList != null){
                        mAdapter.append(zuopinList);
                        mAdapter.notifyDataSetChanged();
                    }
                    // A page with at least pageSize (10) items suggests more may exist; a shorter
                    // page ends paging. For example, 23 works come as 10, 10 and 3, and load-more
                    // switches off after the third page.
                    if(zuopinList != null && zuopinList.size() >= 10){
                        if (fabuRecycle!=null){
                            fabuRecycle.setLoadingMoreEnabled(true);
                        }
                    }else {
                        if (fabuRecycle!=null) {
                            fabuRecycle.setLoadingMoreEnabled(false);
                        }
                    }
                }

                @Override
                public void onFail(boolean isNetError, int errorCode, String errorMsg) {
                    // Only a failed load-more rolls page back, so the next attempt asks for the
                    // same page. For example, if page went from 2 to 3 and that load failed, page
                    // returns to 2. A failed refresh leaves page at 1.
                    if(!type && page > 1){
                        page--;
                    }
                    // Wrapped in try because the list may already have been unbound.
                    try {
                        fabuRecycle.loadMoreComplete();
                        fabuRecycle.refreshComplete();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },XmZuopinListEntity.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each delete request opens a confirmation popup. Confirming dismisses it and deletes the
     * topic, and on success calls onRefresh, which reloads works from page 1 while the comment
     * popup is closed.
     */
    public void delZuopin(){
        mAdapter.setOnDeleteListener(new XmZuopinListAdapter.OnDeleteListener() {
            @Override
            public void delZuopin(int topicid, int position) {
                mXmZuopinDelPop=new XmZuopinDelPop(getActivity(),new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        mXmZuopinDelPop.dismiss();
                        NetUtils.getInstance().topicDel(topicid, new NetCallBack() {
                            @Override
                            public void onSuccess(String tag, String msg, ResultModel resultModel) {
                                onRefresh();
                            }

                            @Override
                            public void onFail(boolean isNetError, int errorCode, String errorMsg) {

                            }
                        },null);
                    }
                });
                mXmZuopinDelPop.show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views again to the view returned by the base class.
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind clears the fields, the asynchronous callbacks that null-check the views
        // skip their UI updates.
        ButterKnife.unbind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetryClick() {
        // Retry applies to the comment list while the popup is showing, and otherwise to the works
        // list.
        if(popupWindow != null && popupWindow.isShowing()){
            if (pinglunEntity!=null) {
                pinglunpage=1;
                getPinglun(true,pinglunEntity.getTopicId());
            }
        }else {
            page = 1;
            loadDatas(true);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same choice: while the popup is up, the comment list
        // restarts at page 1 for pinglunEntity.
        if(popupWindow != null && popupWindow.isShowing()){
            if (pinglunEntity!=null) {
                pinglunpage=1;
                getPinglun(true,pinglunEntity.getTopicId());
            }
        }else {
            page = 1;
            loadDatas(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more advances pinglunpage while the popup is showing, and page otherwise.
        if(popupWindow != null && popupWindow.isShowing()){
            if (pinglunEntity!=null) {
                pinglunpage++;
                getPinglun(false,pinglunEntity.getTopicId());
            }
        }else {
            page++;
            loadDatas(false);
        }
    }
    /**
     * Watches the keyboard through zuopinLayout. Opening the keyboard hides the emoji panel.
     * Closing it while the panel is hidden cancels any pending reply and restores the default
     * hint.
     */
    private void onKeyboardListener() {
        new SoftKeyboardStateWatcher(zuopinLayout, getActivity()).addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                if ( biaoqingView != null && biaoqingView.getVisibility()==View.VISIBLE) {
                    biaoqingView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onSoftKeyboardClosed() {
                // When the keyboard closes with the emoji panel open, the reply target is kept, so
                // a picked emoji can still go out as the reply.
                if ( biaoqingView != null && biaoqingView.getVisibility()==View.GONE){
                    isListReply=false;
                    isReply=false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                }
            }
        });
    }

    /**
     * Arms a reply to a top-level comment: sets isReply, stores replyPinglun, puts the author's
     * name in the hint and opens the keyboard. isListReply is not cleared here, but the send
     * handlers test isReply first, so this reply takes priority.
     */
    public void reply(){
        pinglunAdapter.setOnReplyListener(new XcPinglunAdapter.OnReplyListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX entity, RelativeLayout replySet) {
                isReply=true;
                replyPinglun=entity;
                sendEt.requestFocus();
                SpannableString spannableString = new SpannableString("回复 " + entity.getUserName() + ":");
                sendEt.setHint(spannableString);
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                if (inputManager != null){
                    inputManager.showSoftInput(sendEt, 0);
                }
            }
        });
    }
    /**
     * Arms a reply to a nested reply. It clears isReply, so this reply target is the one the next
     * send uses.
     */
    public void listReply(){
        pinglunAdapter.setOnReplySecondListener(new XcPinglunAdapter.OnReplySecondListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean entity) {
                isListReply=true;
                isReply=false;
                listbean=entity;
                sendEt.requestFocus();
                SpannableString spannableString = new SpannableString("回复 " + entity.getFromName() + ":");
                sendEt.setHint(spannableString);
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                if (inputManager != null){
                    inputManager.showSoftInput(sendEt, 0);
                }
            }
        });
    }
    /**
     * Builds a new popup each time a comment button is tapped. The popup is focusable (last
     * constructor argument true), so it takes key input for the text field.
     */
    private void pinglunPop(XmZuopinListEntity.ResultBean entity){
        //获取popWindow布局
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.x_pop_pinglun, null);
        //设置PopupWindow的宽和高
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        // The popup gets a background that draws nothing; a non-null background lets the popup
        // react to outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置PopupWindow的显示位置
        popupWindow.showAtLocation(zuopinLayout, Gravity.RIGHT|Gravity.TOP, 0, AppUtil.dip2px(getActivity(),100));
        //找到控件
        findView(popView);

        StaggeredGridLayoutManager manager =new StaggeredGridLayoutManager(1,1);
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        pinglunRecycle.setLayoutManager(manager);
        pinglunRecycle.setLoadingMoreEnabled(false);
        pinglunRecycle.setPullRefreshEnabled(true);
        // The comment list also reports refresh and load-more to this fragment, which is why those
        // handlers check the popup.
        pinglunRecycle.setLoadingListener(this);
        pinglunRecycle.setItemViewCacheSize(10);
        pinglunRecycle.setHasFixedSize(true);
        pinglunRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) pinglunRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        pinglunAdapter = new XcPinglunAdapter(getActivity(), null,"1");
        pinglunRecycle.setAdapter(pinglunAdapter);

        // Emoji are laid out in a horizontal grid with three rows.
        StaggeredGridLayoutManager manager1 =new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.HORIZONTAL);
        manager1.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        biaoqingView.setLayoutManager(manager1);
        List<XBiaoqingEntity> biaoQingList = new ArrayList<>();
        for (int i = 0; i < biaoqingImg.length; i++) {
            XBiaoqingEntity biaoqingEntity = new XBiaoqingEntity();
            biaoqingEntity.setBiaoqingImg(biaoqingImg[i]);
            biaoqingEntity.setBiaoiqngName(biaoqingName[i]);
            biaoQingList.add(biaoqingEntity);
        }
        // The emoji adapter receives a list built fresh for this popup.
        XBiaoqingAdapter biaoqingAdapter = new XBiaoqingAdapter(getActivity(), biaoQingList);
        biaoqingView.setAdapter(biaoqingAdapter);
        //表情
        biaoqingAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String biaoqingName) {
                // Tapping an emoji sends its name at once as the message, using the same three-way
                // choice as the send button. The reply flag is cleared before the request, so the
                // reply target is dropped even if the request fails.
                if (isReply){
                    isReply=false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(biaoqingName, replyPinglun.getCommentId(), "1", replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String tag, String msg, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage=1;
                            // entity here is the work passed to pinglunPop. Reloading from page 1
                            // makes the new comment appear.
                            getPinglun(true,entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean isNetError, int errorCode, String errorMsg) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            sendEt.getText().clear();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    },null);
                }else  if (isListReply){
                    isListReply=false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(biaoqingName, listbean.getCommentId(), "1",listbean.getFromId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String tag, String msg, ResultModel resultModel) {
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
                    },null);
                } else {
                    // With no reply target, the emoji is posted as a new comment on the work.
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().sendComment(userid, entity.getTopicId()+"", biaoqingName, entity.getTopicId(), "1", new NetCallBack() {
                        @Override
                        public void onSuccess(String tag, String msg, ResultModel resultModel) {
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
                    },null);
                }
            }
        });
        biaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoji button toggles the emoji panel between GONE and VISIBLE.
                if (biaoqingView.getVisibility()==View.GONE){
                    biaoqingView.setVisibility(View.VISIBLE);
                }else {
                    biaoqingView.setVisibility(View.GONE);
                }

            }
        });

        // Initial comment load with clearing, using pinglunpage, which onDismiss resets to 1.
        getPinglun(true,entity.getTopicId());

        //主题赞
        mainZan();

        reply();
        listReply();

        // Tapping a commenter opens that user's profile the same way as tapping a work's author.
        pinglunAdapter.setToOtherListener(new XcPinglunAdapter.ToOtherListener() {
            @Override
            public void toOther(XcpinglunNewEntity.ResultBeanX entity) {
                SpUtil.putInt(getActivity(),"targetid",entity.getUserId());
                getMsg(entity.getUserId());
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the popup also clears both reply modes, so the next popup starts with a
                // new comment.
                onDismiss();
                isListReply=false;
                isReply=false;
            }
        });
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the typed text. The branches and their cleanup match the emoji handler;
                // only the message source differs.
                if (isReply){
                    isReply=false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), replyPinglun.getCommentId(), "1", replyPinglun.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String tag, String msg, ResultModel resultModel) {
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
                    },null);
                }else  if (isListReply){
                    isListReply=false;
                    SpannableString spannableString = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(spannableString);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), listbean.getCommentId(), "1",listbean.getFromId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String tag, String msg, ResultModel resultModel) {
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
                    },null);
                } else {
                    Tools.showDialog(getActivity());
                    // The topic id is passed both as a string and as an int.
                    NetUtils.getInstance().sendComment(userid, entity.getTopicId()+"", sendEt.getText().toString(), entity.getTopicId(), "1", new NetCallBack() {
                        @Override
                        public void onSuccess(String tag, String msg, ResultModel resultModel) {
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
                    },null);
                }
            }
        });
    }

    /**
     * Dismisses the popup and resets pinglunpage, so the next popup's comments start at page 1.
     */
    public void onDismiss(){
        if (popupWindow!=null){
            //让pop消失
            popupWindow.dismiss();
            pinglunpage=1;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键时隐藏popupWindow
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (popupWindow!=null && popupWindow.isShowing()) {
                onDismiss();
            }else {
                finish();
            }
        }
        // Reports every key as handled; only Back closes the popup or finishes the screen.
        return true;
    }

    /**
     * The toggle state is kept per comment in pinglunZanToggled. Each tap computes the label from
     * that comment's loaded count and its own toggle state.
     */
    public void mainZan(){
        pinglunAdapter.setOnMainZanListener(new XcPinglunAdapter.OnMainZanListener() {
            @Override
            public void mainDianzan(XcpinglunNewEntity.ResultBeanX entity, ImageView tomainZanImg, TextView mainZanCount) {
                NetUtils.getInstance().allZan(entity.getCommentId(), "5", new NetCallBack() {
                    @Override
                    public void onSuccess(String tag, String msg, ResultModel resultModel) {
                        // For example, with isLike "0" and count 5, the first tap (no entry) shows
                        // 4 with the unliked icon and adds an entry, and the next tap shows 5 with
                        // the liked icon and removes it. With isLike "1" and count 5 the label
                        // alternates 6 and 5. The server call runs on each tap, and the label
                        // changes only on success.
                        mainDianzan=entity.getCommentLikeCount();
                        if(entity.getIsLike().equals("0")){
                            if (!pinglunZanToggled.containsKey(entity)){
                                mainDianzan=mainDianzan-1;
                                mainZancancel=mainDianzan;
                                tomainZanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                mainZanCount.setText(mainDianzan+"");
                                pinglunZanToggled.put(entity, Boolean.TRUE);
                            }else {
                                mainZancancel=mainDianzan;
                                mainZanCount.setText(mainZancancel+"");
                                tomainZanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                pinglunZanToggled.remove(entity);
                            }
                        }else if (entity.getIsLike().equals("1")){
                            if (!pinglunZanToggled.containsKey(entity)){
                                mainDianzan=mainDianzan+1;
                                mainZancancel=mainDianzan;
                                tomainZanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                mainZanCount.setText(mainDianzan+"");
                                pinglunZanToggled.put(entity, Boolean.TRUE);
                            }else {
                                mainZancancel=mainDianzan;
                                mainZanCount.setText(mainZancancel+"");
                                tomainZanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                pinglunZanToggled.remove(entity);
                            }
                        }
                    }

                    @Override
                    public void onFail(boolean isNetError, int errorCode, String errorMsg) {

                    }
                },null);

            }
        });
    }

    /**
     * Hides the keyboard from whichever view currently has focus; does nothing if no view has
     * focus or the focused view has no window token.
     */
    public void hintKeyBoard(){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus()!=null){
            if (getActivity().getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }
    /**
     * Must be given the popup layout. Each id is looked up in that view only, so an id missing
     * there leaves its field null.
     */
    private void findView(View V){
        pinglunCount = (TextView)V.findViewById(R.id.pinglun_count);
        close=(ImageView)V.findViewById(R.id.close);
        pinglunRecycle=(XRecyclerView)V.findViewById(R.id.pinglun_recycle);
        sendEt=(EditText)V.findViewById(R.id.send_et);
        sendImg=(ImageView)V.findViewById(R.id.send_img);
        closeLayout=(RelativeLayout)V.findViewById(R.id.close_layout);
        biaoqingView=(RecyclerView)V.findViewById(R.id.biaoqing_recycle);
        biaoqingTv=(TextView)V.findViewById(R.id.biaoqing_tv);
    }
   /**
    * Same flow as loadDatas, but for the popup's comments. type true clears the list, pinglunpage
    * selects the page, and topicid selects the work.
    */
   public void getPinglun(boolean type,int topicid){
        NetUtils.getInstance().searchCommentList(topicid,"1", pinglunpage, pinglunSize, new NetCallBack() {
            @Override
            public void onSuccess(String tag, String msg, ResultModel resultModel) {
                if (pinglunRecycle!=null) {
                    pinglunRecycle.loadMoreComplete();
                    pinglunRecycle.refreshComplete();
                }
                mXcpinglunNewEntity = (XcpinglunNewEntity) resultModel.getModel();
                pinglunList = mXcpinglunNewEntity.getResult();
                // The header shows the server's total, not the number of loaded comments.
                pinglunCount.setText(mXcpinglunNewEntity.getTotal() + "条评论");
                if (type) {
                    pinglunAdapter.clear();
                }
                if (pinglunList != null) {
                    pinglunAdapter.append(pinglunList);
                    pinglunAdapter.notifyDataSetChanged();
                }
                // The threshold of 10 matches pinglunSize, so a short page ends comment paging.
                if (pinglunList != null && pinglunList.size() >= 10) {
                    if (pinglunRecycle!=null) {
                        pinglunRecycle.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (pinglunRecycle!=null) {
                        pinglunRecycle.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String errorMsg) {
                // A failed load-more steps pinglunpage back so the same page is requested again.
                if (!type && pinglunpage > 1) {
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
