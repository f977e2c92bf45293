/*
 * Shows two paged lists loaded from the network, one per tab: fensi and guanzhu. On first creation
 * initRootView inflates the layout and reads the fragment's arguments. It then calls setViews1,
 * which sets up both lists and loads only the starting tab. The isClickFance and isClickAttent
 * flags decide which list refresh, retry and load-more act on, and each list keeps its own page
 * counter. Tapping an item fetches that user's profile and opens XOtherActivity. Tapping a follow
 * button calls fensiChange and, if it succeeds, flips that row's state in place.
 */
package com.belvotia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.XOtherActivity;
import com.belvotia.adapter.XmFensiAdapter;
import com.belvotia.adapter.XmGuanzhuAdapter;
import com.belvotia.entity.User;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XmFensiEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;

import java.util.List;

import net.solroto.applibrary.base.BaseFragment;
import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

public class XmCountFragment extends BaseFragment implements RefreshLayout.RetryListener, XRecyclerView.LoadingListener, ContainerActivity.FragmentBackListener {
    @Bind(R.id.x_back_layout)
    LinearLayout xBackLayout;
    @Bind(R.id.titleName)
    TextView titleName;
    @Bind(R.id.fensi_tv)
    TextView fensiTv;
    @Bind(R.id.fensi_underline)
    View fensiUnderline;
    @Bind(R.id.fensi_layout)
    RelativeLayout fensiLayout;
    @Bind(R.id.guanzhu_tv)
    TextView guanzhuTv;
    @Bind(R.id.guanzhu_underline)
    View guanzhuUnderline;
    @Bind(R.id.guanzhu_layout)
    RelativeLayout guanzhuLayout;
    @Bind(R.id.fensi_recycle)
    XRecyclerView fensiRecycle;
    @Bind(R.id.fensi_refresh)
    RefreshLayout fensiRefresh;
    @Bind(R.id.guanzhu_recycle)
    XRecyclerView guanzhuRecycle;
    @Bind(R.id.guanzhu_refresh)
    RefreshLayout guanzhuRefresh;
    /**
     * Comes from the "isguanzhu" argument and chooses which tab opens first.
     */
    private boolean isGuanzhu=false;
    private XmFensiAdapter mAdapter;
    private XmFensiEntity fensiEntity;
    private List<XmFensiEntity.AttentListBean> fensiList;
    /**
     * A 1-based page number for the fensi list. Load-more raises it, a failed load-more lowers it
     * again, and refresh or a tab click resets it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    private XmGuanzhuAdapter mGuanzhuAdapter;
    private XmFensiEntity guanzhuEntity;
    /**
     * Once setViews1 has run, exactly one of these two flags is true. If both were false,
     * onRefresh, onRetryClick and onLoadMore would do nothing.
     */
    private boolean isClickFance = false;
    private boolean isClickAttent = false;
    private int guanzhuPage = 1;
    private int guanzhuSize = 10;
    private List<XmFensiEntity.AttentListBean> guanzhuList;
    /**
     * Set to the server total on each follow-list response. Each follow toggle then moves it by
     * one and writes it into the guanzhu header.
     */
    private int guanzhuCount=0;
    /**
     * Taken from the arguments and used only for the first header text. The guanzhu header is
     * later overwritten with the server total.
     */
    private int fenseCount=0,attentCount=0;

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
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflation, binding and the setup below run only the first time; later calls reuse
            // the cached rootView.
            rootView = mInflater.inflate(R.layout.xmfragment_count, null);
            ButterKnife.bind(this, rootView);
            // If no stored user exists, the resulting exception is caught, so the title stays
            // blank and the rest of the setup still runs.
            try {
                User user = (User) SpUtil.getObject(getActivity(), "userentity");
                titleName.setText(user.getUserName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((ContainerActivity) getActivity()).setBackListener(this);
            xBackLayout.setVisibility(View.VISIBLE);
            // Needs an arguments bundle; keys that are absent fall back to false and 0.
            isGuanzhu = getArguments().getBoolean("isguanzhu", false);
            fenseCount=getArguments().getInt("fensicount", 0);
            attentCount=getArguments().getInt("attentCount",0);
            fensiTv.setText("我的粉丝（"+fenseCount+"）");
            guanzhuTv.setText("我的关注（"+attentCount+"）");
            // Must run after ButterKnife.bind, because it configures the bound recyclers and tabs.
            setViews1();


        }
        return rootView;
    }

    /**
     * Sets up both lists the same way and gives each an empty adapter. It then loads only the
     * starting tab; the other tab loads on its first click. It finishes by installing the
     * follow-button handlers.
     */
    public void setViews1() {
        isClickFance = true;
        isClickAttent = false;
        // A one-column staggered grid works as a plain vertical list; setOrientation repeats the
        // constructor's setting.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        fensiRecycle.setRefreshProgressStyle(22);
        fensiRecycle.setLoadingMoreProgressStyle(7);
        fensiRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        fensiRecycle.setHasFixedSize(true);
        fensiRecycle.setLayoutManager(staggeredGridLayoutManager);
        // Both recyclers share this listener, so onRefresh and onLoadMore use the flags, not the
        // view that fired, to decide which list to load.
        fensiRecycle.setLoadingListener(this);
        fensiRefresh.setRetryListener(this);
        fensiRecycle.setLoadingMoreEnabled(true);
        fensiRecycle.setPullRefreshEnabled(true);
        mAdapter = new XmFensiAdapter(getActivity(), null);
        fensiRecycle.setAdapter(mAdapter);
        // The tapped user's id is saved under "targetid" before the profile request is sent.
        mAdapter.setToOtherListener(new XmFensiAdapter.ToOtherListener() {
            @Override
            public void toOther(XmFensiEntity.AttentListBean bean) {
                SpUtil.putInt(getActivity(),"targetid",bean.getTargetUserid());
                getMsg(bean.getTargetUserid());
            }
        });
        StaggeredGridLayoutManager staggeredGridLayoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager1.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        guanzhuRecycle.setRefreshProgressStyle(22);
        guanzhuRecycle.setLoadingMoreProgressStyle(7);
        guanzhuRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        guanzhuRecycle.setHasFixedSize(true);
        guanzhuRecycle.setLayoutManager(staggeredGridLayoutManager1);
        guanzhuRecycle.setLoadingListener(this);
        guanzhuRefresh.setRetryListener(this);
        guanzhuRecycle.setLoadingMoreEnabled(true);
        guanzhuRecycle.setPullRefreshEnabled(true);
        mGuanzhuAdapter = new XmGuanzhuAdapter(getActivity(), null);
        guanzhuRecycle.setAdapter(mGuanzhuAdapter);
        mGuanzhuAdapter.setToOtherListener(new XmGuanzhuAdapter.ToOtherListener() {
            @Override
            public void toOther(XmFensiEntity.AttentListBean bean) {
                //点击关注的item跳转
                SpUtil.putInt(getActivity(),"targetid",bean.getTargetUserid());
                getMsg(bean.getTargetUserid());

            }
        });
        // Applies the same tab visuals and flags as a guanzhu_layout click, then loads the first
        // follow page.
        if (isGuanzhu) {
            fensiTv.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
            fensiUnderline.setVisibility(View.GONE);
            fensiRefresh.setVisibility(View.GONE);
            guanzhuTv.setTextColor(getActivity().getResources().getColor(R.color.noselecttabnew));
            guanzhuUnderline.setVisibility(View.VISIBLE);
            guanzhuRefresh.setVisibility(View.VISIBLE);
            isClickAttent = true;
            isClickFance = false;
            setGuanzhu(true);
        } else {
            setFensi(true);
        }
        // Must come after both adapters are created, since these calls set listeners on mAdapter
        // and mGuanzhuAdapter.
        fensiGuanzhuChange();
        guanzhuChange();

    }

    private XOtherEntity.ResultBean.OtherMsg otherMsg;
    /**
     * 获取别人资料
     */
    public void getMsg(int userId) {
        // Fetches another user's profile. On success it wraps the profile as a Serializable under
        // "othermsg" inside a bundle sent as "otherBundle", then starts XOtherActivity. Any
        // failure is ignored.
        try {
            NetUtils.getInstance().getOtherMsg(userId, new NetCallBack() {
                @Override
                public void onSuccess(String code, String msg, ResultModel model) {
                    otherMsg = (XOtherEntity.ResultBean.OtherMsg) model.getModel();
                    // The response can arrive after the fragment is detached; with no activity,
                    // the screen is not opened, although otherMsg has already been stored.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), XOtherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("othermsg", otherMsg);
                    intent.putExtra("otherBundle", bundle);
                    getActivity().startActivity(intent);
                }

                @Override
                public void onFail(boolean isNetworkError, int errorCode, String errorMsg) {

                }
            },XOtherEntity.ResultBean.OtherMsg.class);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void setViews() {

    }

    /**
     * 粉丝数据
     */
    public void setFensi(final boolean isRefush) {
        // A blocking wait dialog is shown only for page 1; later pages rely on the recycler's own
        // load-more indicator.
        if (page == 1) {
            Tools.showWaitDialog(getActivity(), "请稍后...");
        }
        NetUtils.getInstance().fensiSearch(page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                Tools.dismissWaitDialog();
                // This callback can run after onDestroyView has nulled the views, so each view is
                // checked first.
                if (fensiRecycle != null) {
                    fensiRecycle.loadMoreComplete();
                    fensiRecycle.refreshComplete();
                }
                if (fensiRefresh != null) {
                    fensiRefresh.hideAll();
                }
                fensiEntity = (XmFensiEntity) resultModel.getModel();
                fensiList = fensiEntity.getAttentList();
                // On a refresh the old rows are cleared before appending. If a refresh returns a
                // null list, the list is simply left empty.
                if (isRefush) {
                    mAdapter.clear();
                }
                if (fensiList != null) {
                    mAdapter.append(fensiList);
                    mAdapter.notifyDataSetChanged();
                }
                // 10 equals pageSize, so a full page may mean more pages exist. For example, if
                // page 3 returns 4 rows, load-more is turned off.
                if (fensiList != null && fensiList.size() >= 10) {
                    if (fensiRecycle != null) {
                        fensiRecycle.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (fensiRecycle != null) {
                        fensiRecycle.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(boolean isNetworkError, int errorCode, String errorMsg) {
                Tools.dismissWaitDialog();
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. For example, a failed request for page 3 sets page back to 2. A
                // failed refresh leaves page at 1.
                if (!isRefush && page > 1) {
                    page--;
                }
                // Guards against the recycler having been nulled by unbind.
                try {
                    fensiRecycle.loadMoreComplete();
                    fensiRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, XmFensiEntity.class);
    }

    /**
     * 关注数据
     */
    public void setGuanzhu(final boolean isRefush) {
        // Works like setFensi for the follow list. It also copies the server total into
        // guanzhuCount and the header, so local toggles start from the server's figure.
        if (guanzhuPage == 1) {
            Tools.showWaitDialog(getActivity(), "正在查询，请稍后...");
        }
        NetUtils.getInstance().guanzhuSearch(guanzhuPage, guanzhuSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                Tools.dismissWaitDialog();
                if (guanzhuRecycle != null) {
                    guanzhuRecycle.loadMoreComplete();
                    guanzhuRecycle.refreshComplete();
                }
                if (guanzhuRefresh != null) {
                    guanzhuRefresh.hideAll();
                }
                guanzhuEntity = (XmFensiEntity) resultModel.getModel();
                guanzhuList = guanzhuEntity.getAttentList();
                guanzhuCount=guanzhuEntity.getTotal();
                if (guanzhuEntity != null && Integer.valueOf(guanzhuEntity.getTotal()) != null) {
                    if(guanzhuTv!=null){
                        guanzhuTv.setText("我的关注（" + guanzhuEntity.getTotal() + "）");
                    }
                }
                if (isRefush) {
                    mGuanzhuAdapter.clear();
                }
                if (guanzhuList != null) {
                    mGuanzhuAdapter.append(guanzhuList);
                    mGuanzhuAdapter.notifyDataSetChanged();
                }
                if (guanzhuList!=null && guanzhuList.size() >= 10) {
                    if (guanzhuRecycle != null) {
                        guanzhuRecycle.setLoadingMoreEnabled(true);
                    }
                } else {
                    if (guanzhuRecycle != null) {
                        guanzhuRecycle.setLoadingMoreEnabled(false);
                    }
                }

            }

            @Override
            public void onFail(boolean isNetworkError, int errorCode, String errorMsg) {
                Tools.dismissWaitDialog();
                // Rolls back the increment made by onLoadMore for the follow list, as setFensi
                // does for page.
                if (!isRefush && guanzhuPage > 1) {
                    guanzhuPage--;
                }
                try {
                    guanzhuRecycle.loadMoreComplete();
                    guanzhuRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, XmFensiEntity.class);
    }
    /**
     * Follow-button handler for the follow list. After fensiChange succeeds, the row's isGuanzhu
     * value decides the direction. A followed row becomes "关注", status "1", and the count drops by
     * one. Any other row becomes "已关注", status "2", and the count rises by one. For example, a
     * count of 5 with one unfollow shows 4. On failure nothing changes.
     */
    public void guanzhuChange() {
        mGuanzhuAdapter.setOnGuanzhuListener(new XmGuanzhuAdapter.OnGuanzhuListener() {
            @Override
            public void onGuanZhu(final XmFensiEntity.AttentListBean findModel,final String status, final int targetId, final TextView fensi, final int position) {
                NetUtils.getInstance().fensiChange(targetId, new NetCallBack() {
                    @Override
                    public void onSuccess(String s, String s1, ResultModel model) {
                        if (findModel.isGuanzhu()) {
                            fensi.setBackgroundResource(R.drawable.xm_guanzhu_bg);
                            fensi.setText("关注");
                            fensi.setTextColor(mContext.getResources().getColor(R.color.noselecttabnew));
                            findModel.setGuanzhu(false);
                            guanzhuCount--;
                            findModel.setStatus("1");
                            if (guanzhuTv != null) {
                                guanzhuTv.setText("我的关注（"+guanzhuCount+"）");
                            }
                        } else {
                            fensi.setBackgroundResource(R.drawable.xm_huxiangguanzhu_bg);
                            fensi.setText("已关注");
                            fensi.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                            findModel.setGuanzhu(true);
                            guanzhuCount++;
                            if (guanzhuTv != null) {
                                guanzhuTv.setText("我的关注（"+guanzhuCount+"）");
                            }
                            findModel.setStatus("2");
                        }

                        // Redraws only the tapped row, at the position the adapter passed in.
                        mGuanzhuAdapter.notifyItemRangeChanged(position, 1);
                    }

                    @Override
                    public void onFail(boolean isNetworkError, int errorCode, String errorMsg) {

                    }
                }, null);
            }
        });
    }

    /**
     * Follow-button handler for the fensi list. It calls the same fensiChange endpoint but never
     * changes a count. A followed row becomes "关注" with status "2"; any other row becomes "已互相关注"
     * with status "3".
     */
    public void fensiGuanzhuChange() {
        mAdapter.setOnFensiListener(new XmFensiAdapter.OnFensiListener() {
            @Override
            public void fensiClick(final XmFensiEntity.AttentListBean findModel,final String status, int targetId, final TextView fensi, final int position) {
                NetUtils.getInstance().fensiChange(targetId, new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel resultModel) {
                        // The status parameter is only logged; the new status comes from
                        // isGuanzhu.
                        Log.e("status====",status);
                        if (findModel.isGuanzhu()) {
                            fensi.setText("关注");
                            fensi.setTextColor(mContext.getResources().getColor(R.color.noselecttabnew));
                            fensi.setBackgroundResource(R.drawable.xm_guanzhu_bg);
                            findModel.setGuanzhu(false);
                            findModel.setStatus("2");
                        } else {
                            fensi.setBackgroundResource(R.drawable.xm_huxiangguanzhu_bg);
                            fensi.setText("已互相关注");
                            fensi.setTextColor(mContext.getResources().getColor(R.color.selecttab));
                            findModel.setGuanzhu(true);
                            findModel.setStatus("3");
                        }

                        mAdapter.notifyItemRangeChanged(position, 1);
                    }

                    @Override
                    public void onFail(boolean isNetworkError, int errorCode, String errorMsg) {

                    }
                }, null);
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Receives the clicks forwarded by the view binder. Back posts Modify_msg before finishing. A
     * tab click recolors both labels and switches the underline and list visibility. It also sets
     * the flags and reloads that tab from page 1, even if that tab is already showing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                EventBus.getDefault().post(new BussEvent(BussEvent.Modify_msg));
                finish();
                break;
            case R.id.fensi_layout:
                fensiTv.setTextColor(getActivity().getResources().getColor(R.color.noselecttabnew));
                fensiUnderline.setVisibility(View.VISIBLE);
                fensiRefresh.setVisibility(View.VISIBLE);
                guanzhuTv.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
                guanzhuUnderline.setVisibility(View.GONE);
                guanzhuRefresh.setVisibility(View.GONE);
                isClickFance = true;
                isClickAttent = false;
                page = 1;
                setFensi(true);
                break;
            case R.id.guanzhu_layout:
                fensiTv.setTextColor(getActivity().getResources().getColor(R.color.selecttab));
                fensiUnderline.setVisibility(View.GONE);
                fensiRefresh.setVisibility(View.GONE);
                guanzhuTv.setTextColor(getActivity().getResources().getColor(R.color.noselecttabnew));
                guanzhuUnderline.setVisibility(View.VISIBLE);
                guanzhuRefresh.setVisibility(View.VISIBLE);
                isClickAttent = true;
                isClickFance = false;
                guanzhuPage = 1;
                setGuanzhu(true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This bind runs each time the view is created, filling again the fields that unbind in
        // onDestroyView cleared. The bind in initRootView runs only on first inflation.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound fields are null until the next onCreateView.
        ButterKnife.unbind(this);
    }



    @Override
    public void onRetryClick() {
        // Retry and refresh both reset the active list to page 1 and reload it, clearing the old
        // rows.
        if (isClickFance) {
            page = 1;
            setFensi(true);
        } else if (isClickAttent) {
            guanzhuPage = 1;
            setGuanzhu(true);
        }
    }

    @Override
    public void onRefresh() {
        if (isClickFance) {
            page = 1;
            setFensi(true);
        } else if (isClickAttent) {
            guanzhuPage = 1;
            setGuanzhu(true);
        }
    }
    @Override
    public void onLoadMore() {
        // The page goes up before the request is sent; the request's failure path lowers it again.
        if (isClickFance) {
            page++;
            setFensi(false);
        } else if (isClickAttent) {
            guanzhuPage++;
            setGuanzhu(false);
        }
    }

    @Override
    public void onBackForward() {
        // A back press does the same as the back button: it posts Modify_msg, then finishes.
        EventBus.getDefault().post(new BussEvent(BussEvent.Modify_msg));
        finish();
    }
}
