/*
 * Shows the signed-in user's liked posts in two pull-to-refresh lists, plus a comment popup for a
 * single post. initRootView inflates and binds the layout once and reads the stored user.
 * setXihuan then configures fabuRecycle, which holds grouped entries loaded by setFabu, and
 * fabuListRecycle, which holds flat entries loaded by loadDatas, and wires adapter callbacks for
 * liking, deleting, opening another user's profile and commenting. Both list loaders share the
 * page field, and onResume reloads page 1 of the grouped list every time. pinglunPop builds a
 * PopupWindow whose views findView fills in and loads its comments page by page through
 * pinglunpage. The isReply and isListReply flags decide whether the next sent text or sticker
 * becomes a new comment, a reply to a comment, or a reply inside a comment's thread.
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
import com.belvotia.activity.XcLikeListActivity;
import com.belvotia.adapter.XBiaoqingAdapter;
import com.belvotia.adapter.XcPinglunAdapter;
import com.belvotia.adapter.XmFabuAdapter;
import com.belvotia.adapter.XmZuopinListAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.User;
import com.belvotia.entity.XBiaoqingEntity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.entity.XmFabuEntity;
import com.belvotia.entity.XmZuopinListEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.AppUtil;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XmZuopinDelPop;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

/**
 * The fragment is the RetryListener for fabuRefresh's retry view and the LoadingListener for
 * fabuRecycle. Every one of these callbacks lands in setFabu, with page reset to 1 or advanced by
 * one.
 */
public class XmXihuanFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {


    /**
     * Page size for the flat list that loadDatas fetches. Its callback treats a page of at least
     * 10 entries as a sign that more may follow.
     */
    private int listpageSize = 10;


    /**
     * Fields from xBackLayout to xiangqingImg that the ViewBinder assigns are package-visible
     * because the generated binder writes them directly. They are null after ButterKnife.unbind
     * runs in onDestroyView.
     */
    LinearLayout xBackLayout;
    TextView titleName;


    XRecyclerView fabuRecycle;
    RefreshLayout fabuRefresh;
    TextView tuijianCount;
    private XmFabuAdapter mAdapter;


    /**
     * Current page for both setFabu and loadDatas. A value of 1 means a fresh load and also shows
     * the wait dialog. On a failed load-more, each loader steps it back by one.
     */
    private int page = 1;
    /**
     * Page size that setFabu requests for the grouped list. Load-more there depends on count
     * compared with the server total, not on this value.
     */
    private int pageSize = 20;


    private XmFabuEntity mXmFabuEntity;
    /**
     * Groups from the latest setFabu response. Each group carries its own nested list of entries.
     */
    private List<XmFabuEntity.GroupResultBean> zuopinList;

    /**
     * Running number of entries, summed over every group's nested list across the pages setFabu
     * has loaded so far. It is reset to 0 when page 1 arrives and compared with the server total
     * to decide whether load-more stays on.
     */
    private int count = 0;
    /**
     * Read from shared preferences in initRootView. Its userid is sent with likes in the flat list
     * and with new comments.
     */
    private User user;
    private String userid;
    RelativeLayout detailLayout;

    XRecyclerView fabuListRecycle;

    private XmZuopinListEntity mXmZuopinListEntity;
    private List<XmZuopinListEntity.ResultBean> zuopinAllList;
    private XmZuopinDelPop mXmZuopinDelPop;

    LinearLayout zuopinLayout;

    ImageView xiangqingImg;
    private XcPinglunAdapter pinglunAdapter;

    /**
     * The popup views from pinglunCount to biaoqingView are not bound by the ViewBinder. findView
     * assigns them each time pinglunPop runs, so they always point at the most recently built
     * popup.
     */
    TextView pinglunCount;
    ImageView close;
    XRecyclerView pinglunRecycle;
    private PopupWindow popupWindow;
    EditText sendEt;
    ImageView sendImg;
    RelativeLayout closeLayout;
    private XmZuopinListAdapter mListAdapter;

    /**
     * Sticker grid inside the popup. Each send path hides it after a send, and the keyboard
     * watcher checks its visibility.
     */
    RecyclerView biaoqingView;

    /**
     * Restarts the grouped list at page 1 on every resume, so it is reloaded whenever the fragment
     * comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setViews() {

    }


    /**
     * On the first call, inflates the layout, binds the views, sets the title, shows the back
     * button, reads the user and sets up both lists. Later calls return the cached rootView after
     * detaching it from its old parent, because a View that still has a parent cannot be added to
     * another one.
     */
    @Override
    public View initRootView() {
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        } else {
            // Everything in this branch runs once per fragment instance, because rootView stays
            // set afterwards.
            rootView = View.inflate(getActivity(), R.layout.xmfragment_fabu, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("我的喜欢");
            xBackLayout.setVisibility(View.VISIBLE);
            // The user must already be stored under userentity. getUserId is called on the result
            // straight away.
            user = (User) SpUtil.getObject(getActivity(), "userentity");
            userid = user.getUserId();
            setXihuan();

        }
        return rootView;
    }

    @Override
    public View initTitleView() {
        return null;
    }

    /**
     * Both debounced listeners from the binder call this method. The back row finishes, and the
     * detail row opens XcLikeListActivity. Any other id matches no case and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
            case R.id.detail_layout:
                startActivity(new Intent(getActivity(), XcLikeListActivity.class));
                break;
        }


    }


    /**
     * Configures both lists with one-column vertical staggered layouts, change animations off so
     * that notifying a row does not flash it, and stable ids on both adapters. Order matters here:
     * each adapter is created before the methods that register listeners on it. cancleZan needs
     * mAdapter, and onZanState and delZuopin need mListAdapter.
     */
    public void setXihuan() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        fabuRecycle.setRefreshProgressStyle(22);
        fabuRecycle.setLoadingMoreProgressStyle(7);
        fabuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fabuRecycle.setHasFixedSize(true);
        fabuRecycle.setLayoutManager(layoutManager);
        fabuRecycle.setLoadingListener(this);
        fabuRefresh.setRetryListener(this);
        // Load-more starts off. setFabu turns it on only while fewer entries than the server total
        // have arrived.
        fabuRecycle.setLoadingMoreEnabled(false);
        fabuRecycle.setPullRefreshEnabled(true);
        // The cast assumes the list still uses its default item animator. Setting a different
        // animator earlier would make it throw ClassCastException.
        fabuRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) fabuRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new XmFabuAdapter(getActivity(), null, 1);
        mAdapter.setHasStableIds(true);
        fabuRecycle.setAdapter(mAdapter);
        fabuRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) fabuRecycle.getItemAnimator()).setSupportsChangeAnimations(false);

        // The first grouped load runs with page still at its initial value of 1, so the wait
        // dialog is shown.
        setFabu(true);
        cancleZan();
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        fabuListRecycle.setRefreshProgressStyle(22);
        fabuListRecycle.setLoadingMoreProgressStyle(7);
        fabuListRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fabuListRecycle.setHasFixedSize(true);
        fabuListRecycle.setLayoutManager(layoutManager2);
        // The flat list's pull and load-more reset or advance the same page field that the grouped
        // list uses.
        fabuListRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadDatas(true);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadDatas(false);
            }
        });
        fabuListRecycle.setLoadingMoreEnabled(false);
        fabuListRecycle.setPullRefreshEnabled(true);
        fabuListRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) fabuListRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        mListAdapter = new XmZuopinListAdapter(getActivity(), null, 1);
        mListAdapter.setHasStableIds(true);
        fabuListRecycle.setAdapter(mListAdapter);
        // Stores the tapped author's id under targetid, then fetches that user's profile. getMsg
        // opens XOtherActivity when the fetch succeeds.
        mListAdapter.setToOtherListener(new XmZuopinListAdapter.ToOtherListener() {
            @Override
            public void toOther(XmZuopinListEntity.ResultBean entity) {
                SpUtil.putInt(getActivity(), "targetid", entity.getUserId());
                getMsg(entity.getUserId());
            }
        });
        delZuopin();
        onZanState();
        // Remembers the post in pinglunEntity and opens the comment popup for it. The user id and
        // count view passed in are not used here.
        mListAdapter.setOnPinglunListener(new XmZuopinListAdapter.OnPinglunListener() {
            @Override
            public void onComment(XmZuopinListEntity.ResultBean entity, int usreid, TextView countTv) {
                pinglunEntity = entity;
                pinglunPop(entity);
            }
        });

    }


    /**
     * Fetches another user's profile. On success, the profile goes as a Serializable under
     * othermsg inside a Bundle, which is sent as the otherBundle extra to XOtherActivity. On
     * failure, nothing happens on screen.
     */
    public void getMsg(int usreid) {
        try {
            NetUtils.getInstance().getOtherMsg(usreid, new NetCallBack() {
                @Override
                public void onSuccess(String url, String methed, ResultModel resultModel) {
                    // The callback decodes the model as OtherMsg because that class is passed as
                    // the last argument.
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) resultModel.getModel();
                    Intent intent = new Intent(getActivity(), XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    getActivity().startActivity(intent);

                }

                @Override
                public void onFail(boolean tokenExpired, int code, String errMessage) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the like toggle for the flat list on mListAdapter. The icon and number change only
     * after the server answers with success, so a failed request leaves the row as it was.
     */
    public void onZanState() {
        mListAdapter.setOnZanListener(new XmZuopinListAdapter.OnZanListener() {
            @Override
            public void onZan(XmZuopinListEntity.ResultBean resultBean, ImageView dianzanImg, TextView dianzanCount, int position) {

                NetUtils.getInstance().allZan(userid, resultBean.getTopicId(), resultBean.getIsLike(),resultBean.getTopicId(), "1", new NetCallBack() {

                    @Override
                    public void onSuccess(String url, String methed, ResultModel resultModel) {
                        // isLiked is the local toggle and sets the direction. getIsLike holds the
                        // server value from the last load, and getLikeCount is never changed here,
                        // so each tap shows a number derived from the loaded count. Example:
                        // isLike "1", likeCount 7 and isLiked false shows 8 with the filled icon,
                        // and the next tap shows 7 again.
                        if (resultBean.isLiked()) {
                            if (resultBean.getIsLike().equals("0")) {
                                // With isLike "0", unliking subtracts one only when the count is
                                // positive, so a count of 0 shows 0 rather than -1.
                                if (resultBean.getLikeCount() > 0) {
                                    dianzanCount.setText((resultBean.getLikeCount() - 1) + "");
                                } else {
                                    dianzanCount.setText(resultBean.getLikeCount() + "");
                                }
                            } else if (resultBean.getIsLike().equals("1")) {
                                dianzanCount.setText(resultBean.getLikeCount() + "");
                            }
                            dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                            resultBean.setLiked(false);
                        } else {
                            if (resultBean.getIsLike().equals("0")) {
                                // This mirrors the floor above. A count of 0 or less shows the
                                // count plus one, and a higher count is shown as it is, so 3 stays
                                // 3.
                                if (resultBean.getLikeCount()<=0) {
                                    dianzanCount.setText((resultBean.getLikeCount() + 1) + "");
                                } else {
                                    dianzanCount.setText(resultBean.getLikeCount() + "");
                                }
                            } else if (resultBean.getIsLike().equals("1")) {
                                dianzanCount.setText((resultBean.getLikeCount() + 1) + "");

                            }

                            dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                            resultBean.setLiked(true);
                        }
                    }

                    @Override
                    public void onFail(boolean tokenExpired, int code, String errMessage) {
                    }
                }, null);
            }
        });


    }

    /**
     * Loads one page of the flat list into mListAdapter. It uses the same request as setFabu, but
     * with 0 instead of 1 as the second argument and listpageSize instead of pageSize. When
     * isRefush is true, the adapter is cleared before the page is appended. Only page 1 shows the
     * wait dialog, while every callback dismisses it.
     */
    public void loadDatas(final boolean isRefush) {
        if (page == 1) {
            Tools.showWaitDialog(getActivity(), "加载中...");
        }
        try {
            NetUtils.getInstance().allZanList(1, 0, page, listpageSize, new NetCallBack() {
                @Override
                public void onSuccess(String url, String methed, ResultModel resultModel) {
                    Tools.dismissWaitDialog();
                    // A response can arrive after unbind has nulled the views, so each view is
                    // checked before use.
                    if (fabuListRecycle != null) {
                        fabuListRecycle.loadMoreComplete();
                        fabuListRecycle.refreshComplete();
                    }
                    if (fabuRefresh != null) {
                        fabuRefresh.hideAll();
                    }
                    mXmZuopinListEntity = (XmZuopinListEntity) resultModel.getModel();
                    zuopinAllList = mXmZuopinListEntity.getResult();

                    // setFabu writes its own total into the same tuijianCount view, so whichever
                    // response arrives last decides the text.
                    if (mXmZuopinListEntity != null && Integer.valueOf(mXmZuopinListEntity.getTotal()) != null) {
                        if (tuijianCount != null) {
                            tuijianCount.setText("共" + mXmZuopinListEntity.getTotal() + "篇作品");
                        }

                    }

                    if (isRefush) {
                        mListAdapter.clear();
                    }

                    if (zuopinAllList != null) {
                        mListAdapter.append(zuopinAllList);
                        mListAdapter.notifyDataSetChanged();
                    }

                    // A full page of 10 entries, matching listpageSize, enables load-more. A
                    // shorter or null page disables it, so 7 entries means the end has been
                    // reached.
                    if (zuopinAllList != null && zuopinAllList.size() >= 10) {
                        if (fabuListRecycle != null) {
                            fabuListRecycle.setLoadingMoreEnabled(true);
                        }
                    } else {
                        if (fabuListRecycle != null) {
                            fabuListRecycle.setLoadingMoreEnabled(false);
                        }
                    }

                }

                @Override
                public void onFail(boolean tokenExpired, int code, String errMessage) {
                    Tools.dismissWaitDialog();
                    // A failed load-more takes back the increment made by onLoadMore, so the next
                    // attempt asks for the same page again. A failed refresh leaves page at 1.
                    if (!isRefush && page > 1) {
                        page--;
                    }
                    // On this path the views are not null-checked, and the catch absorbs any
                    // exception raised if they have already been cleared.
                    try {
                        fabuListRecycle.loadMoreComplete();
                        fabuListRecycle.refreshComplete();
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
     * For a delete request from the flat list, shows XmZuopinDelPop. Its confirm click closes it,
     * deletes the topic and, on success, calls onRefresh, which reloads the grouped list from page
     * 1. A failure shows nothing, and position is not used.
     */
    public void delZuopin() {
        mListAdapter.setOnDeleteListener(new XmZuopinListAdapter.OnDeleteListener() {
            @Override
            public void delZuopin(final int topicid, int position) {
                // mXmZuopinDelPop is assigned before show and read inside the click listener, so
                // the listener closes the popup created for this same request.
                mXmZuopinDelPop = new XmZuopinDelPop(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mXmZuopinDelPop.dismiss();
                        NetUtils.getInstance().topicDel(topicid, new NetCallBack() {
                            @Override
                            public void onSuccess(String url, String methed, ResultModel resultModel) {
                                onRefresh();
                            }

                            @Override
                            public void onFail(boolean tokenExpired, int code, String errMessage) {

                            }
                        }, null);


                    }
                });
                mXmZuopinDelPop.show();


            }
        });

    }

    /**
     * Toggles the like of an entry in the grouped list. Only the icon and the entry's local liked
     * flag change, because this row has no count. The icon flips only after the server confirms
     * the change.
     */
    public void cancleZan() {
        mAdapter.setOnListZanListener(new XmFabuAdapter.OnListZanListener() {
            @Override
            public void onListZan(XmFabuEntity.GroupResultBean.ResultBean resultBean, TextView dianzanImg, int position) {
                NetUtils.getInstance().allZan(resultBean.getTopicId(), "1", new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String methed, ResultModel resultModel) {
                        // isLiked alone decides the direction, so two successful taps bring the
                        // icon back to where it started.
                        if (resultBean.isLiked()) {
                            dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                            resultBean.setLiked(false);
                        } else {
                            dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                            resultBean.setLiked(true);
                        }
                    }

                    @Override
                    public void onFail(boolean tokenExpired, int code, String errMessage) {

                    }
                }, null);
            }
        });
    }

    /**
     * Loads one page of the grouped list, pageSize entries at a time, into mAdapter. onRefresh and
     * onRetryClick call it with page reset to 1 and isRefush true. onLoadMore calls it after
     * incrementing page, with isRefush false, so the new groups are appended.
     */
    public void setFabu(final boolean isRefush) {
        if (page == 1) {
            Tools.showWaitDialog(getActivity(), "加载中...");
        }
        try {
            NetUtils.getInstance().allZanList(1, 1, page, pageSize, new NetCallBack() {
                @Override
                public void onSuccess(String url, String methed, ResultModel resultModel) {
                    Tools.dismissWaitDialog();
                    if (fabuRecycle != null) {
                        fabuRecycle.loadMoreComplete();
                        fabuRecycle.refreshComplete();
                    }
                    if (fabuRefresh != null) {
                        fabuRefresh.hideAll();
                    }
                    // The model is decoded as XmFabuEntity because that class is passed as the
                    // last argument to the request.
                    mXmFabuEntity = (XmFabuEntity) resultModel.getModel();
                    zuopinList = mXmFabuEntity.getGroupResult();

                    if (mXmFabuEntity != null && tuijianCount != null && Integer.valueOf(mXmFabuEntity.getTotal()) != null) {
                        tuijianCount.setText("共" + mXmFabuEntity.getTotal() + "篇作品");
                    }


                    // A refresh clears the old groups before the new ones are appended, so a
                    // refresh never mixes old and new pages.
                    if (isRefush) {
                        mAdapter.clear();
                    }

                    if (zuopinList != null) {
                        mAdapter.append(zuopinList);
                        mAdapter.notifyItemRangeChanged(0, zuopinList.size() - 1);
                    }

                    if (zuopinList != null) {
                        // Page 1 restarts the tally. Example: the total is 25 and page 1 returns
                        // groups holding 12 and 8 entries, so count is 20, which is below 25, and
                        // load-more turns on. Page 2 then adds 5, count reaches 25, and load-more
                        // turns off.
                        if (page == 1) {
                            count = 0;
                        }
                        for (int i = 0; i < zuopinList.size(); i++) {
                            count = count + zuopinList.get(i).getResult().size();
                        }

                        // The comparison counts the nested entries, not the groups, so the server
                        // total is taken to count entries.
                        if (count < mXmFabuEntity.getTotal()) {
                            fabuRecycle.setLoadingMoreEnabled(true);
                        } else {
                            fabuRecycle.setLoadingMoreEnabled(false);
                        }
                    }
                }

                @Override
                public void onFail(boolean tokenExpired, int code, String errMessage) {
                    Tools.dismissWaitDialog();
                    // Same rollback as in loadDatas: page goes back by one only when a load-more
                    // request fails.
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
            }, XmFabuEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds again on the view that the base class returns. unbind in onDestroyView nulls the bound
     * fields again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * After this, the bound fields are null, which is why the network callbacks check them before
     * use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Called from fabuRefresh's retry view. It restarts the grouped list at page 1.
     */
    @Override
    public void onRetryClick() {
        page = 1;
        setFabu(true);
    }

    /**
     * fabuRecycle registers this fragment as its LoadingListener. A pull on it lands here or in
     * onLoadMore, and both reload the grouped list through setFabu.
     */
    @Override
    public void onRefresh() {
        page = 1;
        setFabu(true);


    }


    /**
     * page is advanced before the request. If the request fails, setFabu steps it back.
     */
    @Override
    public void onLoadMore() {
        page++;
        setFabu(false);

    }


    /**
     * Watches the soft keyboard on zuopinLayout. When the keyboard opens, the sticker grid is
     * hidden. When it closes while the grid is hidden, any pending reply target is dropped and the
     * default hint comes back.
     */
    private void onKeyboardListener() {
        SoftKeyboardStateWatcher watcher = new SoftKeyboardStateWatcher(zuopinLayout, getActivity());
        // 注册软键盘状态切换回调接口
        watcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardSize) {
                if (biaoqingView != null && biaoqingView.getVisibility() == View.VISIBLE) {
                    biaoqingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {

                // With both flags cleared, the next send posts a plain comment on the post.
                if (biaoqingView != null && biaoqingView.getVisibility() == View.GONE) {
                    isListReply = false;
                    isReply = false;
                    SpannableString hintText = new SpannableString("留下你的精彩评论吧...");
                    sendEt.setHint(hintText);

                }


            }
        });
    }


    private XcpinglunNewEntity mXcpinglunNewEntity;
    private List<XcpinglunNewEntity.ResultBeanX> pinglunList;
    /**
     * Holds the most recently fetched profile. getMsg overwrites it before each navigation.
     */
    private XOtherEntity.ResultBean.OtherMsg otherMsg;


    /**
     * Target of a reply to a top-level comment. reply sets it, and both send paths read it while
     * isReply is true.
     */
    private XcpinglunNewEntity.ResultBeanX replyPinglun;

    /**
     * Registers the reply callback on the current pinglunAdapter, so it has to run after
     * pinglunPop creates that adapter. A tap sets isReply, remembers the comment, shows a hint
     * with the author's name and asks the keyboard to show for sendEt. isListReply is left
     * unchanged, but the send paths test isReply first, so this reply takes precedence.
     */
    public void reply() {
        pinglunAdapter.setOnReplyListener(new XcPinglunAdapter.OnReplyListener() {
            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX entity, RelativeLayout replyLayout) {

                isReply = true;
                replyPinglun = entity;
                sendEt.requestFocus();
                SpannableString hintText = new SpannableString("回复 " + entity.getUserName() + ":");

                sendEt.setHint(hintText);
                InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (m != null) {
                    m.showSoftInput(sendEt, 0);
                }
            }
        });


    }


    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listbean;
    /**
     * isReply and isListReply choose the target of the next send, and both false means a new
     * comment on the post. Each send path clears the flag it used, and closing the popup clears
     * both.
     */
    private boolean isReply = false;
    private boolean isListReply = false;


    /**
     * Works like reply, but for a reply inside a comment's thread. It clears isReply, so the
     * thread target replaces any pending top-level reply.
     */
    public void listReply() {
        pinglunAdapter.setOnReplySecondListener(new XcPinglunAdapter.OnReplySecondListener() {

            @Override
            public void onReply(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean entity) {
                isListReply = true;
                isReply = false;
                listbean = entity;
                sendEt.requestFocus();
                SpannableString hintText = new SpannableString("回复 " + entity.getFromName() + ":");

                sendEt.setHint(hintText);
                InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (m != null) {
                    m.showSoftInput(sendEt, 0);
                }

            }
        });

    }


    /**
     * Set by the flat list's comment callback before the popup opens. The popup itself uses the
     * entity passed to pinglunPop.
     */
    private XmZuopinListEntity.ResultBean pinglunEntity;

    /**
     * Sticker image URLs. pinglunPop pairs index i with biaoqingName[i] in a loop bounded by this
     * array's length, so both arrays must stay the same length. Each has 24 entries.
     */
    private String[] biaoqingImg = {
            "http://img.example:80/1582179354690",
            "http://img.example:80/1582179355269",
            "http://img.example:80/1582179355389",
            "http://img.example:80/1582179355513",
            "http://img.example:80/1582179355664",
            "http://img.example:80/1582179355775",
            "http://img.example:80/1582179355903",
            "http://img.example:80/1582179356019",
            "http://img.example:80/1582179356139",
            "http://img.example:80/1582179643469",
            "http://img.example:80/1582179643711",
            "http://img.example:80/1582179643946",
            "http://img.example:80/1582179644404",
            "http://img.example:80/1582179644572",
            "http://img.example:80/1582179644714",
            "http://img.example:80/1582179644885",
            "http://img.example:80/1582179645069",
            "http://img.example:80/1582179645260",
            "http://img.example:80/1582179782140",
            "http://img.example:80/1582179782277",
            "http://img.example:80/1582179782445",
            "http://img.example:80/1582179782651",
            "http://img.example:80/1582179782766",
            "http://img.example:80/1582179782995"};

    private String[] biaoqingName = {
            "好的",
            "不行",
            "哈哈",
            "嗯嗯",
            "打你",
            "冷漠",
            "生气",
            "开心",
            "难过",
            "花",
            "思考",
            "吃啥",
            "吃饭",
            "晚安",
            "害羞",
            "谢谢",
            "什么",
            "晕",
            "呆",
            "拜拜",
            "鼓掌",
            "害怕",
            "略略",
            "机智"
    };


    private boolean isMianDianzan = true;
    private boolean isPinglunDianzan = true;
    /**
     * Scratch values for mainZan. Both are recomputed on every success from the comment's loaded
     * like count, then shown.
     */
    private int mainDianzan;
    private int mainZancancel;
    /**
     * Holds the comments whose like has been toggled an odd number of times, and mainZan uses
     * membership in it to pick the direction. Nothing here clears it when the popup closes or the
     * comments reload.
     */
    private List<XcpinglunNewEntity.ResultBeanX> zanToggled = new ArrayList<>();

    TextView biaoqingTv;

    /**
     * Registers the like callback for top-level comments on the current pinglunAdapter. The icon
     * and number change only once the request succeeds.
     */
    public void mainZan() {//主评论点赞

        pinglunAdapter.setOnMainZanListener(new XcPinglunAdapter.OnMainZanListener() {
            @Override
            public void mainDianzan(XcpinglunNewEntity.ResultBeanX entity, ImageView dianzanImg, TextView dianzanCount) {
                NetUtils.getInstance().allZan(entity.getCommentId(), "5", new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String methed, ResultModel resultModel) {
                        // The toggle state is kept per comment in zanToggled. For example, with
                        // isLike "1" and count 5, the first tap
                        // shows 6 and stores 6, and the next tap shows 5.
                        mainDianzan = entity.getCommentLikeCount();
                        // With isLike "0", the first tap shows the loaded count minus one with the
                        // empty icon, and the second tap shows the loaded count with the filled
                        // icon. With a count of 4, that reads 3 and then 4.
                        if (entity.getIsLike().equals("0")) {
                            // A comment is in zanToggled after an odd number of taps.
                            if (!zanToggled.contains(entity)) {
                                mainDianzan = mainDianzan - 1;
                                mainZancancel = mainDianzan;
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                dianzanCount.setText(mainDianzan + "");
                                zanToggled.add(entity);
                            } else {
                                mainZancancel = mainDianzan;
                                dianzanCount.setText(mainZancancel + "");
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                zanToggled.remove(entity);
                            }
                        } else if (entity.getIsLike().equals("1")) {
                            if (!zanToggled.contains(entity)) {
                                mainDianzan = mainDianzan + 1;
                                mainZancancel = mainDianzan;
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                                dianzanCount.setText(mainDianzan + "");
                                zanToggled.add(entity);
                            } else {
                                mainZancancel = mainDianzan;
                                dianzanCount.setText(mainZancancel + "");
                                dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                                zanToggled.remove(entity);
                            }

                        }

                    }

                    @Override
                    public void onFail(boolean tokenExpired, int code, String errMessage) {

                    }
                }, null);
            }
        });
    }

    /**
     * Comment paging for the popup. pinglunpage returns to 1 on refresh, after each send, and
     * whenever the popup closes.
     */
    private int pinglunpage = 1;
    private int pinglunSize = 10;

    /**
     * Hides the keyboard only when the input method is active and the activity has a focused view
     * with a window token. In any other case it does nothing.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Builds a new popup for one post on each call. It shows the popup, looks up its views, sets
     * up the comment list, the sticker grid and the send and reply listeners, then loads page 1 of
     * the comments. findView must run before anything touches pinglunRecycle, sendEt, biaoqingView
     * or the other popup fields, because that is where they are assigned.
     */
    private void pinglunPop(final XmZuopinListEntity.ResultBean entity) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.x_pop_pinglun, null);
        // The last argument makes the popup focusable, which lets sendEt inside it receive
        // keyboard input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // However the popup closes, the comment page and both reply flags are reset, so the next
        // popup starts at page 1 with a plain comment.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pinglunpage = 1;
                isListReply = false;
                isReply = false;
            }
        });
        // Returning false lets every touch reach the popup's own views as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;

            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to zuopinLayout at the top right, 100 dp down, with the height converted to
        // pixels by AppUtil.dip2px.
        popupWindow.showAtLocation(zuopinLayout, Gravity.RIGHT | Gravity.TOP, 0, AppUtil.dip2px(getActivity(), 100.0F));
        findView(contentView);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        pinglunRecycle.setLayoutManager(layoutManager);
        pinglunRecycle.setLoadingMoreEnabled(false);
        pinglunRecycle.setPullRefreshEnabled(true);
        // Pull and load-more capture this call's entity, so the popup always pages through the
        // topic it was opened for.
        pinglunRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pinglunpage = 1;
                getPinglun(true, entity.getTopicId());
            }

            @Override
            public void onLoadMore() {
                pinglunpage++;
                getPinglun(false, entity.getTopicId());
            }
        });
        pinglunRecycle.setItemViewCacheSize(10);
        pinglunRecycle.setHasFixedSize(true);
        pinglunRecycle.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) pinglunRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        pinglunAdapter = new XcPinglunAdapter(getActivity(), null, "1");
        pinglunRecycle.setAdapter(pinglunAdapter);


        // Sticker grid with 3 rows that scroll sideways, holding one entry per URL and name pair.
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager2.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        biaoqingView.setLayoutManager(layoutManager2);
        List<XBiaoqingEntity> list=new ArrayList<>();
        // The loop follows biaoqingImg.length, so a shorter biaoqingName would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i=0;i<biaoqingImg.length;i++){
            XBiaoqingEntity mXBiaoqingEntity=new XBiaoqingEntity();
            mXBiaoqingEntity.setBiaoqingImg(biaoqingImg[i]);
            mXBiaoqingEntity.setBiaoiqngName(biaoqingName[i]);
            list.add(mXBiaoqingEntity);

        }

        final XBiaoqingAdapter mXBiaoqingAdapter=new XBiaoqingAdapter(getActivity(), list);
        biaoqingView.setAdapter(mXBiaoqingAdapter);
        // A sticker tap sends the sticker URL as the message, through the same three targets as
        // sendImg, which test isReply first and isListReply second.
        mXBiaoqingAdapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String biaoqingUrl) {
                if (isReply) {
                    isReply = false;
                    SpannableString hintText = new SpannableString("留下你的精彩评论吧...");

                    sendEt.setHint(hintText);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(biaoqingUrl, replyPinglun.getCommentId(), "1", replyPinglun.getUserId(), new NetCallBack() {

                        @Override
                        public void onSuccess(String url, String methed, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean tokenExpired, int code, String errMessage) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            sendEt.getText().clear();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                } else if (isListReply) {
                    isListReply = false;
                    SpannableString hintText = new SpannableString("留下你的精彩评论吧...");

                    sendEt.setHint(hintText);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(biaoqingUrl, listbean.getCommentId(), "1", listbean.getFromId(), new NetCallBack() {

                        @Override
                        public void onSuccess(String url, String methed, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean tokenExpired, int code, String errMessage) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                } else {
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().sendComment(userid, entity.getTopicId() + "", biaoqingUrl, entity.getTopicId(), "1", new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String methed, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean tokenExpired, int code, String errMessage) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);
                }
            }
        });
        // Switches the sticker grid between visible and gone on each tap.
        biaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (biaoqingView.getVisibility()==View.GONE){
                    biaoqingView.setVisibility(View.VISIBLE);
                }else {
                    biaoqingView.setVisibility(View.GONE);
                }
            }
        });


        // The first comment load comes first, followed by the adapter listeners. Those listeners
        // register on the adapter created above, so they cannot move before it.
        getPinglun(true, entity.getTopicId());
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
        // Closes the popup through onDismiss. The dismiss listener clears the same flags as well.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                isListReply = false;
                isReply = false;
            }
        });
        // Sends sendEt's text. The send paths test isReply first, then isListReply, and both false
        // posts a new comment on the post. The text is not checked for emptiness before sending. A
        // success clears the field, hides the keyboard and stickers, and reloads comments from
        // page 1, and a failure also clears the typed text.
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isReply) {
                    isReply = false;
                    SpannableString hintText = new SpannableString("留下你的精彩评论吧...");

                    sendEt.setHint(hintText);
                    Tools.showDialog(getActivity());
                    // isReply is cleared before the request, so if the request fails, the next
                    // send goes out as a plain comment.
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), replyPinglun.getCommentId(), "1", replyPinglun.getUserId(), new NetCallBack() {

                        @Override
                        public void onSuccess(String url, String methed, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean tokenExpired, int code, String errMessage) {
                            Tools.dismissWaitDialog();
                            hintKeyBoard();
                            sendEt.getText().clear();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);

                } else if (isListReply) {
                    isListReply = false;
                    SpannableString hintText = new SpannableString("留下你的精彩评论吧...");

                    sendEt.setHint(hintText);
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), listbean.getCommentId(), "1", listbean.getFromId(), new NetCallBack() {

                        @Override
                        public void onSuccess(String url, String methed, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean tokenExpired, int code, String errMessage) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                        }
                    }, null);

                } else {
                    Tools.showDialog(getActivity());
                    NetUtils.getInstance().sendComment(userid, entity.getTopicId() + "", sendEt.getText().toString(), entity.getTopicId(), "1", new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String methed, ResultModel resultModel) {
                            Tools.dismissWaitDialog();
                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingView.setVisibility(View.GONE);
                            pinglunpage = 1;
                            getPinglun(true, entity.getTopicId());
                        }

                        @Override
                        public void onFail(boolean tokenExpired, int code, String errMessage) {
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
     * Closes the popup if one has ever been created, and its dismiss listener then clears the
     * reply flags. pinglunpage is reset here as well.
     */
    public void onDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            pinglunpage = 1;
        }

    }

    /**
     * Back closes the popup if one is showing, and otherwise finishes. True is returned for
     * every key, so every key is reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                onDismiss();
            } else {
                finish();
            }
        }

        return true;

    }


    /**
     * Looks up the popup's views by id in the freshly inflated content. Each id must exist in
     * x_pop_pinglun, or later calls on these fields throw NullPointerException.
     */
    private void findView(View view) {
        pinglunCount = (TextView) view.findViewById(R.id.pinglun_count);
        close = (ImageView) view.findViewById(R.id.close);
        pinglunRecycle = (XRecyclerView) view.findViewById(R.id.pinglun_recycle);
        sendEt = (EditText) view.findViewById(R.id.send_et);
        sendImg = (ImageView) view.findViewById(R.id.send_img);
        closeLayout = (RelativeLayout) view.findViewById(R.id.close_layout);
        biaoqingView=(RecyclerView) view.findViewById(R.id.biaoqing_recycle);
        biaoqingTv=(TextView) view.findViewById(R.id.biaoqing_tv);
    }

    /**
     * Loads one page of comments for topicid, using pinglunpage and pinglunSize. When isRefush is
     * true, the adapter is cleared before the page is appended.
     */
    public void getPinglun(final boolean isRefush, int topicid) {

        NetUtils.getInstance().searchCommentList(topicid, "1", pinglunpage, pinglunSize, new NetCallBack() {
            @Override
            public void onSuccess(String url, String methed, ResultModel resultModel) {
                if (pinglunRecycle != null) {
                    pinglunRecycle.loadMoreComplete();
                    pinglunRecycle.refreshComplete();
                }
                mXcpinglunNewEntity = (XcpinglunNewEntity) resultModel.getModel();
                pinglunList = mXcpinglunNewEntity.getResult();
                // Shows the response's total before the list is updated.
                pinglunCount.setText(mXcpinglunNewEntity.getTotal() + "条评论");

                if (isRefush) {
                    pinglunAdapter.clear();
                }

                if (pinglunList != null) {
                    pinglunAdapter.append(pinglunList);
                    pinglunAdapter.notifyDataSetChanged();
                }

                // A page of at least 10 comments, matching pinglunSize, enables load-more, so 10
                // comments enable it and 4 disable it.
                if (pinglunList != null && pinglunList.size() >= 10) {
                    if (pinglunRecycle != null) {
                        pinglunRecycle.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (pinglunRecycle != null) {
                        pinglunRecycle.setLoadingMoreEnabled(false);
                    }
                }

            }

            @Override
            public void onFail(boolean tokenExpired, int code, String errMessage) {
                // A failed load-more takes back the page that onLoadMore advanced, so the same
                // page is requested next time.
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
