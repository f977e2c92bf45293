package com.belvotia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.SendMsgContainerActivity;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.activity.XmGalleryActivity;
import com.belvotia.adapter.XmNewMsgAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.MsgCountEntity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XcOpenEntity;
import com.belvotia.entity.XmHualangListEntity;
import com.belvotia.entity.XmNotifyEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新消息
 */
public class XmNewMsgFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {


    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView notifyRecycle;
    RefreshLayout notifyRefresh;


    /**
     * page is 1-based. It is reset to 1 for refresh, retry and after a delete, and advanced before
     * each load-more request.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<XmNotifyEntity.ResultBean> notifyList;
    private XmNewMsgAdapter mAdapter;
    private XmNotifyEntity notify;
    private XOtherEntity.ResultBean.OtherMsg otherMsg;


    /**
     * Each resume stores the unread count and newest message text under "msgCountNoWatch" and
     * "msgLastContent", then posts MSG_NOW_COUNT so subscribers can read the stored values. A
     * failed request is ignored and leaves the earlier stored values in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        NetUtils.getInstance().getNoWatchCount(new NetCallBack() {
            @Override
            public void onSuccess(String url, String msgCode, ResultModel result) {
                MsgCountEntity countEntity = (MsgCountEntity) result.getModel();
                SpUtil.putInt(getActivity(), "msgCountNoWatch", countEntity.getCount());
                SpUtil.putString(getActivity(), "msgLastContent", countEntity.getNewest());
                EventBus.getDefault().post(new BussEvent(BussEvent.MSG_NOW_COUNT));
            }

            @Override
            public void onFail(boolean isSocketFailure, int errorCode, String msg) {

            }
        }, MsgCountEntity.class);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public View initRootView() {
        // A kept rootView is detached from its previous parent before it is returned, because
        // Android rejects adding a view that still has a parent. Inflation, binding, EventBus
        // registration and the first load happen only on the first call.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_notify, null);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            titleName.setText("新消息");
            xBackLayout.setVisibility(View.VISIBLE);
            setNotify(true);
        }
        return rootView;
    }


    public void onClick(View view) {
        if (view.getId() == R.id.x_back_layout) {
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(BussEvent event) {
        switch (event.getState()) {
            case BussEvent.MSG_COUNT:
                break;
        }
    }

    @Override
    public void setViews() {
        // A span count of 1 gives a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);

        notifyRecycle.setRefreshProgressStyle(22);
        notifyRecycle.setLoadingMoreProgressStyle(7);
        notifyRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);

        notifyRecycle.setHasFixedSize(true);
        notifyRecycle.setLayoutManager(layoutManager);
        notifyRecycle.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        notifyRecycle.setLoadingListener(this);
        notifyRefresh.setRetryListener(this);
        // Loading more starts off and is switched on by setNotify only after a full page arrives.
        notifyRecycle.setLoadingMoreEnabled(false, false);
        notifyRecycle.setPullRefreshEnabled(true);
        mAdapter = new XmNewMsgAdapter(getActivity(), null);
        notifyRecycle.setAdapter(mAdapter);

        mAdapter.setToOtherListener(new XmNewMsgAdapter.ToOtherListener() {
            @Override
            public void toOther(XmNotifyEntity.ResultBean resultBean) {
                // The user id is saved as "targetid" before getMsg opens that user's page.
                SpUtil.putInt(getActivity(), "targetid", resultBean.getUserId());
                getMsg(resultBean.getUserId());
            }
        });

        mAdapter.setOnItemClickListener(new XmNewMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XmNotifyEntity.ResultBean resultBean, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("notify", resultBean);
                SendMsgContainerActivity.startActivity(getActivity(), XmNewMsgSendFragment.class, bundle);
            }
        });

        mAdapter.setOnDeleteListener(new XmNewMsgAdapter.OnDeleteListener() {
            @Override
            public void onDelete(XmNotifyEntity.ResultBean resultBean) {
                NetUtils.getInstance().notifyDelNew(resultBean.getId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String msgCode, ResultModel result) {
                        // After a delete the list reloads from page 1, so the adapter is rebuilt
                        // rather than patched.
                        page = 1;
                        setNotify(true);
                    }

                    @Override
                    public void onFail(boolean isSocketFailure, int errorCode, String msg) {

                    }
                }, null);
            }
        });
        mAdapter.setEnterListener(new XmNewMsgAdapter.EnterListener() {
            @Override
            public void onEnter(XmNotifyEntity.ResultBean resultBean, int position) {
                // contentType must be non-null, since equals is called on it. "1" and "3" open the
                // gallery through different lookups and kind values; "2" does nothing.
                if (resultBean.getContentType().equals("1")) {
                    NetUtils.getInstance().searchHuati(resultBean.getTargetUserId(), resultBean.getContentId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String msgCode, ResultModel result) {
                            if (getActivity() == null) {
                                return;
                            }
                            XcOpenEntity xcOpenEntity = (XcOpenEntity) result.getModel();
                            // Only the first item of the first group is shown. Any null or empty
                            // level along the way skips opening.
                            if (null != xcOpenEntity && null != xcOpenEntity.getGroupResult() && xcOpenEntity.getGroupResult().size() > 0 && null != xcOpenEntity.getGroupResult().get(0) && null != xcOpenEntity.getGroupResult().get(0).getResult() && xcOpenEntity.getGroupResult().get(0).getResult().size() > 0) {
                                XqCircleTotalEntity.ResultBean resultBeans = (XqCircleTotalEntity.ResultBean) xcOpenEntity.getGroupResult().get(0).getResult().get(0);
                                Intent intent = new Intent(getActivity(), XmGalleryActivity.class);
                                Bundle bundle = new Bundle();
                                ArrayList<String> strings = new ArrayList<>();
                                // imgpath is comma separated. "a.jpg,b.jpg," gives two URLs
                                // because split drops trailing empty strings, while an empty
                                // imgpath gives one empty URL.
                                for (int i = 0; i < resultBeans.getImgpath().split(",").length; i++) {
                                    strings.add(resultBeans.getImgpath().split(",")[i]);
                                }
                                bundle.putStringArrayList("imgUrlList", strings);
                                bundle.putString("titleName", "作品详情");
                                bundle.putSerializable("content", resultBeans);
                                intent.putExtra("circle", bundle);
                                intent.putExtra("kind", "open");
                                intent.putExtra("ID", 0);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFail(boolean isSocketFailure, int errorCode, String msg) {

                        }
                    }, XcOpenEntity.class);
                } else if (resultBean.getContentType().equals("2")) {

                } else if (resultBean.getContentType().equals("3")) {
                    NetUtils.getInstance().searchHualang(resultBean.getContentId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String msgCode, ResultModel result) {
                            if (getActivity() == null) {
                                return;
                            }
                            XmHualangListEntity.RsultBean resultBeans = (XmHualangListEntity.RsultBean) result.getModel();
                            Intent intent = new Intent(getActivity(), XmGalleryActivity.class);
                            Bundle bundle = new Bundle();
                            ArrayList<String> strings = new ArrayList<>();
                            for (int i = 0; i < resultBeans.getImgpath().split(",").length; i++) {
                                strings.add(resultBeans.getImgpath().split(",")[i]);
                            }
                            bundle.putStringArrayList("imgUrlList", strings);
                            bundle.putString("titleName", "作品详情");
                            bundle.putSerializable("content", resultBeans);
                            intent.putExtra("circle", bundle);
                            intent.putExtra("kind", "hualangopen");
                            intent.putExtra("ID", 0);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().startActivity(intent);
                        }

                        @Override
                        public void onFail(boolean isSocketFailure, int errorCode, String msg) {

                        }
                    }, XmHualangListEntity.RsultBean.class);
                }
            }
        });
    }

    /**
     * Opens XOtherActivity with the fetched profile under "othermsg" inside the "otherBundle"
     * extra. Nothing opens if the request fails.
     */
    public void getMsg(int targetID) {
        try {
            NetUtils.getInstance().getOtherMsg(targetID, new NetCallBack() {
                @Override
                public void onSuccess(String url, String msgCode, ResultModel result) {
                    if (getActivity() == null) {
                        return;
                    }
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) result.getModel();
                    Intent intent = new Intent(getActivity(), XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    getActivity().startActivity(intent);
                }

                @Override
                public void onFail(boolean isSocketFailure, int errorCode, String msg) {

                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isfirst true the adapter is cleared and an extra entry, with only userId set to 11111,
     * is put at index 0. With isfirst false the page is appended to what is already shown.
     */
    public void setNotify(final boolean isfirst) {
        NetUtils.getInstance().noReadNotify(page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String url, String msgCode, ResultModel result) {
                // This callback can run after onDestroyView has unbound the views, so each one is
                // null-checked.
                if (null != notifyRecycle) {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }
                if (null != notifyRefresh) {
                    notifyRefresh.hideAll();
                }

                notify = (XmNotifyEntity) result.getModel();

                notifyList = notify.getResult();


                if (isfirst) {
                    mAdapter.clear();
                    XmNotifyEntity.ResultBean countBean = new XmNotifyEntity.ResultBean();
                    countBean.setUserId(11111);
                    // A null result still gets the leading entry, so a first load always leaves at
                    // least one item in the adapter.
                    if (null != notifyList) {
                        notifyList.add(0, countBean);
                    } else {
                        notifyList = new ArrayList<>();
                        notifyList.add(0, countBean);
                    }
                }
                if (null != notifyList) {
                    mAdapter.append(notifyList);
                    mAdapter.notifyDataSetChanged();
                }
                // The 10 matches pageSize. On a first load the count includes the leading entry,
                // so 9 server items plus it reach 10 and enable loading more.
                if (null != notifyList && notifyList.size() >= 10) {
                    if (null != notifyRecycle) {
                        notifyRecycle.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (null != notifyRecycle) {
                        notifyRecycle.setLoadingMoreEnabled(false, false);
                    }
                }
            }

            @Override
            public void onFail(boolean isSocketFailure, int errorCode, String msg) {
                if (!isfirst && page > 1) {
                    page--;
                }
                // The views may already be unbound here; the catch keeps a late failure from
                // crashing.
                try {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XmNotifyEntity.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound to the base class's view here as well as in initRootView. onDestroyView
        // unbinds them, nulling the fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This is guarded because registration happens only when the root view is first inflated.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (mAdapter != null && EventBus.getDefault().isRegistered(mAdapter))
            EventBus.getDefault().unregister(mAdapter);
    }


    @Override
    public void onRetryClick() {
        page = 1;
        setNotify(true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        setNotify(true);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request is sent.
        page++;
        setNotify(false);
    }

}
