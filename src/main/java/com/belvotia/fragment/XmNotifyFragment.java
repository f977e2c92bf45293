/*
 * Shows a paged, pull-to-refresh list of notifications fetched through NetUtils and routes taps on
 * rows to other screens. initRootView inflates the layout once, binds views, registers on EventBus
 * and loads page 1; setViews wires the XRecyclerView, the RefreshLayout retry callback and the
 * adapter's listeners. The page field is shared by onRefresh, onRetryClick, onLoadMore and
 * setNotify: refresh paths reset it to 1, load-more raises it, and a failed load-more lowers it
 * again. onResume separately fetches the unread-message count and broadcasts it, and onDestroyView
 * unbinds views and unregisters from EventBus.
 */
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

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.SendMsgContainerActivity;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.activity.XmGalleryActivity;
import com.belvotia.adapter.XmNotifyAdapter;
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

public class XmNotifyFragment extends AppBaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener {

    /**
     * Filled by the ViewBinder and set to null by its unbind, so network callbacks that arrive
     * after onDestroyView can find these null.
     */
    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView notifyRecycle;
    RefreshLayout notifyRefresh;

    private XmNotifyAdapter mAdapter;
    /**
     * 1-based index of the page last requested; each notify request pairs it with pageSize 10.
     */
    private int page = 1;
    private int pageSize = 10;
    private XmNotifyEntity notify;
    /**
     * Result list of the last response; on a refresh it gets an extra entry at index 0 before
     * being appended to the adapter.
     */
    private List<XmNotifyEntity.ResultBean> notifyList;


    /**
     * Profile returned by the last getOtherMsg call, handed on to XOtherActivity.
     */
    private XOtherEntity.ResultBean.OtherMsg otherMsg;

    @Override
    public void onResume() {
        super.onResume();

        // On every resume, fetch the unread count. On success, store the count and newest content
        // under "msgCountNoWatch" and "msgLastContent", then post MSG_NOW_COUNT so subscribers can
        // read the stored values. A failure leaves the stored values as they were.
        NetUtils.getInstance().getNoWatchCount(new NetCallBack() {
            @Override
            public void onSuccess(String url, String method, ResultModel result) {
                MsgCountEntity msg = (MsgCountEntity) result.getModel();
                SpUtil.putInt(getActivity(), "msgCountNoWatch", msg.getCount());
                SpUtil.putString(getActivity(), "msgLastContent", msg.getNewest());
                EventBus.getDefault().post(new BussEvent(BussEvent.MSG_NOW_COUNT));
            }

            @Override
            public void onFail(boolean shouldCancel, int code, String msg) {

            }
        }, MsgCountEntity.class);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initRootView() {
        // A retained rootView may still sit in the container of an earlier view creation; Android
        // will not add a view that already has a parent, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Only the first call inflates, binds, registers with EventBus and starts loading page
            // 1; later calls reuse the view and the list already loaded.
            rootView = View.inflate(getActivity(), R.layout.xmfragment_notify, null);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            titleName.setText("i-BOX\u901a\u77e5");
            xBackLayout.setVisibility(View.VISIBLE);
            setNotify(true);

        }
        return rootView;
    }

    /**
     * Reached through the ViewBinder's debounced listener; only the back layout is wired to it,
     * and it closes the screen.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.x_back_layout) {
            finish();
        }
    }

    /**
     * 消息订阅者
     *
     * @param event 消息总线
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        int msgState = event.getState();
        if (msgState == BussEvent.MSG_COUNT) {
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void setViews() {
        // A one-column vertical staggered grid lays rows out as a plain vertical list.
        StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);//1列，纵向
        layoutmanager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        notifyRecycle.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        notifyRecycle.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);

        notifyRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        notifyRecycle.setHasFixedSize(true);
        notifyRecycle.setLayoutManager(layoutmanager);
        notifyRecycle.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        // This fragment receives onRefresh and onLoadMore from the list, and onRetryClick from the
        // RefreshLayout.
        notifyRecycle.setLoadingListener(this);

        notifyRefresh.setRetryListener(this);

        notifyRecycle.setLoadingMoreEnabled(true);
        notifyRecycle.setPullRefreshEnabled(true);

        // The adapter starts with no data; setNotify fills it through clear and append.
        mAdapter = new XmNotifyAdapter(getActivity(), null);
        notifyRecycle.setAdapter(mAdapter);
        mAdapter.setToOtherListener(new XmNotifyAdapter.ToOtherListener() {
            @Override
            public void toOther(XmNotifyEntity.ResultBean other) {
                // Stores the tapped user id under "targetid" before getMsg loads that user's
                // profile.
                SpUtil.putInt(getActivity(), "targetid", other.getUserId());
                getMsg(other.getUserId());
            }
        });
        mAdapter.setOnItemClickListener(new XmNotifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XmNotifyEntity.ResultBean entity, int position) {
                Bundle bundle = new Bundle();
                // The whole entry is passed serialized under "notify" to XmNotifySendFragment,
                // hosted in SendMsgContainerActivity.
                bundle.putSerializable("notify", entity);
                SendMsgContainerActivity.startActivity(getActivity(), XmNotifySendFragment.class, bundle);
            }
        });
        mAdapter.setOnDeleteListener(new XmNotifyAdapter.OnDeleteListener() {
            @Override
            public void onDelete(XmNotifyEntity.ResultBean entity) {
                // Deletes on the server by id. On success the list reloads from page 1 rather than
                // removing the row locally; on failure the row stays.
                NetUtils.getInstance().notifyDelNew(entity.getId(), new NetCallBack() {
                    @Override
                    public void onSuccess(String url, String method, ResultModel result) {
                        page = 1;
                        setNotify(true);
                    }

                    @Override
                    public void onFail(boolean shouldCancel, int code, String msg) {

                    }
                }, null);
            }
        });

        mAdapter.setEnterListener(new XmNotifyAdapter.EnterListener() {
            @Override
            public void onEnter(XmNotifyEntity.ResultBean entity, int position) {
                // contentType picks the target. "1" looks up via searchHuati, "3" via
                // searchHualang, and "2" or any other value does nothing.
                if (entity.getContentType().equals("1")) {
                    NetUtils.getInstance().searchHuati(entity.getTargetUserId(), entity.getContentId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String method, ResultModel result) {
                            // The fragment may be detached by the time the response arrives;
                            // getActivity() then returns null and the result is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            XcOpenEntity openEntity = (XcOpenEntity) result.getModel();
                            // Opens the gallery only when the response has a first group whose
                            // result list has at least one entry; otherwise the tap does nothing.
                            if (openEntity != null && openEntity.getGroupResult() != null && openEntity.getGroupResult().size() > 0 && openEntity.getGroupResult().get(0) != null && openEntity.getGroupResult().get(0).getResult() != null && openEntity.getGroupResult().get(0).getResult().size() > 0) {
                                XqCircleTotalEntity.ResultBean bean = openEntity.getGroupResult().get(0).getResult().get(0);
                                Intent intent = new Intent(getActivity(), XmGalleryActivity.class);
                                Bundle bundle = new Bundle();
                                ArrayList<String> string = new ArrayList<String>();
                                // imgpath is comma-separated, so "a.jpg,b.jpg" becomes ["a.jpg",
                                // "b.jpg"] in imgUrlList.
                                for (int i = 0; i < bean.getImgpath().split(",").length; i++) {
                                    string.add(bean.getImgpath().split(",")[i]);
                                }
                                bundle.putStringArrayList("imgUrlList", string);
                                bundle.putString("titleName", "\u4f5c\u54c1\u8be6\u60c5");
                                bundle.putSerializable("content", bean);
                                intent.putExtra("circle", bundle);
                                // "kind" is "open" here and "hualangopen" in the contentType "3"
                                // branch, which also puts a different content type into the
                                // bundle.
                                intent.putExtra("kind", "open");
                                intent.putExtra("ID", 0);
                                // CLEAR_TOP finishes any activities above an existing
                                // XmGalleryActivity in the task instead of stacking a second one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFail(boolean shouldCancel, int code, String msg) {

                        }
                    }, XcOpenEntity.class);

                } else if (entity.getContentType().equals("2")) {

                } else if (entity.getContentType().equals("3")) {

                    NetUtils.getInstance().searchHualang(entity.getContentId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String url, String method, ResultModel result) {
                            if (getActivity() == null) {
                                return;
                            }
                            // Here the response model is the gallery item itself, passed on whole
                            // as "content".
                            XmHualangListEntity.RsultBean bean = (XmHualangListEntity.RsultBean) result.getModel();
                            Intent intent = new Intent(getActivity(), XmGalleryActivity.class);
                            Bundle bundle = new Bundle();
                            ArrayList<String> string = new ArrayList<String>();
                            for (int i = 0; i < bean.getImgpath().split(",").length; i++) {
                                string.add(bean.getImgpath().split(",")[i]);
                            }
                            bundle.putStringArrayList("imgUrlList", string);
                            bundle.putString("titleName", "\u4f5c\u54c1\u8be6\u60c5");
                            bundle.putSerializable("content", bean);
                            intent.putExtra("circle", bundle);
                            intent.putExtra("kind", "hualangopen");
                            intent.putExtra("ID", 0);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().startActivity(intent);
                        }

                        @Override
                        public void onFail(boolean shouldCancel, int code, String msg) {

                        }
                    }, XmHualangListEntity.RsultBean.class);

                }
            }
        });
    }

    /**
     * Fetches the profile for the given user id and opens XOtherActivity with it stored as
     * "othermsg" inside the "otherBundle" extra. Failures are ignored.
     */
    public void getMsg(int id) {
        try {
            NetUtils.getInstance().getOtherMsg(id, new NetCallBack() {
                @Override
                public void onSuccess(String url, String method, ResultModel result) {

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
                public void onFail(boolean shouldCancel, int code, String msg) {
                }
            }, XOtherEntity.ResultBean.OtherMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the current page; isRefush true replaces the adapter's rows, false appends to them.
     */
    public void setNotify(final boolean isRefush) {
        /**
         * 获取通知列表
         */
        final int requestPage = page;
        NetUtils.getInstance().notify(page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String url, String method, ResultModel result) {
                // Stops both the refresh and load-more indicators, whichever one started this
                // request; the null checks cover views already unbound.
                if (null != notifyRecycle) {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }
                if (notifyRefresh != null) {
                    notifyRefresh.hideAll();
                }
                notify = (XmNotifyEntity) result.getModel();
                notifyList = notify.getResult();
                // On refresh the adapter is cleared and a new entry with user id 11111 is put at
                // index 0. This happens even when the response has no list, so a refreshed list
                // always has at least that one row.
                if (isRefush) {
                    mAdapter.clear();
                    XmNotifyEntity.ResultBean resultBean = new XmNotifyEntity.ResultBean();
                    resultBean.setUserId(11111);
                    if (notifyList != null) {
                        notifyList.add(0, resultBean);
                    } else {
                        notifyList = new ArrayList<XmNotifyEntity.ResultBean>();
                        notifyList.add(0, resultBean);
                    }
                }
                // A load-more whose response has no list appends nothing.
                if (notifyList != null) {
                    mAdapter.append(notifyList);
                    mAdapter.notifyDataSetChanged();
                }
                if (notifyList != null && notifyList.size() >= 10) {
                    if (null != notifyRecycle) {
                        notifyRecycle.setLoadingMoreEnabled(true);
                    }

                } else {
                    if (null != notifyRecycle) {
                        notifyRecycle.setLoadingMoreEnabled(true);
                    }

                }

            }

            @Override
            public void onFail(boolean shouldCancel, int code, String msg) {
                // Lowers only a failed load-more whose page is still current. Example: page 2,
                // onLoadMore sets 3, failure sets 2, so the next load-more asks for 3 again. If a
                // refresh set page to 1 meanwhile, 1 != 3 and nothing changes.
                if (!isRefush && page == requestPage) {
                    page = requestPage - 1;
                }
                // Stops both indicators; the try/catch absorbs the exception thrown when the views
                // were already unbound.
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
    public void onRetryClick() {
        // Retry and pull-to-refresh both restart from page 1 and replace the list.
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
        // page is raised before the request; onFail undoes it if the load fails.
        page++;
        setNotify(false);
    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * unbind nulls the view fields through the ViewBinder. Each object is unregistered from
     * EventBus only if it is registered, the adapter included.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mAdapter != null && EventBus.getDefault().isRegistered(mAdapter)) {
            EventBus.getDefault().unregister(mAdapter);
        }
    }

}
