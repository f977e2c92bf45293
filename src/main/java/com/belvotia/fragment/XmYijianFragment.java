/*
 * Runs a paged chat, loading the newest page first, letting the user pull down to prepend older
 * pages, and sending typed text and then reloading the newest page. Opening and sending go through
 * setPageCount, which asks the server for the page count and moves page to the last page. It then
 * calls getSuggestList, which fetches that page and merges it into the adapter. Pulling down calls
 * getSuggestList directly for page minus one. The page and firstPage fields are shared by these
 * callbacks: page is the page to request, and firstPage is the oldest page on screen.
 */
package com.belvotia.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XmNotifySendAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.User;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;

import java.util.List;

import net.solroto.applibrary.wight.RefreshLayout;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.haitao.common.utils.ToastUtil;

public class XmYijianFragment extends AppBaseFragment implements RefreshLayout.RetryListener,XRecyclerView.LoadingListener{


    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView notifyRecycle;
    RefreshLayout notifyRefresh;
    EditText sendEt;

    private XmNotifySendAdapter mAdapter;

    /**
     * Holds the results of the most recent response, replaced on each successful load and left
     * unchanged when the response model is null.
     */
    private List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> suggestList;
    /**
     * page is the page for the next getChatList call, and pageCount is the page size of ten
     * messages per request.
     */
    private int page = 1;
    private int pageCount = 10;
    /** Earliest page currently shown, 0 until a page has been shown. */
    private int firstPage = 0;
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean bean;
    /**
     * A single greeting entry, inserted at the head of page 1; the contains check skips insertion
     * when the list already holds an equal entry.
     */
    XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean suggestEntity = new XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean();
    /**
     * Set once in initRootView from the stored User; it must parse as a long because every request
     * passes Long.valueOf(userid).
     */
    private String userid;
    private User user;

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
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_yijian, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("联系客服");
            xBackLayout.setVisibility(View.VISIBLE);
            // Assumes a User is stored under this key; userid is read here once and reused by all
            // requests.
            user = (User) SpUtil.getObject(getActivity(),"userentity");
            userid = user.getUserId();

        }
        return rootView;

    }

    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.x_back_layout://返回
                finish();
                break;
            case R.id.send:
                // The send button submits only when the trimmed text is non-empty, but it sends
                // the untrimmed text.
                if (!TextUtils.isEmpty(sendEt.getText().toString().trim())) {
                    suggest(sendEt.getText().toString());
                } else {
                    ToastUtil.shortShowToast("请输入内容");
                }
                break;
        }
    }

    @Override
    public void setViews() {

        // One column, vertical: a plain message list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        notifyRecycle.setRefreshProgressStyle(22);
        notifyRecycle.setLoadingMoreProgressStyle(7);
        notifyRecycle.setArrowImageView(R.mipmap.iconfont_downgrey);
        notifyRecycle.setHasFixedSize(true);
        notifyRecycle.setLayoutManager(staggeredGridLayoutManager);
        notifyRecycle.setLoadingListener(this);
        notifyRefresh.setRetryListener(this);
        // Pull-down stays on to reach older pages. Load-more is off, so onLoadMore runs when
        // suggest calls it after a successful send.
        notifyRecycle.setLoadingMoreEnabled(false);
        notifyRecycle.setPullRefreshEnabled(true);
        // The adapter starts with no list; items arrive through appendBefore and appedAfter in
        // getSuggestList.
        mAdapter = new XmNotifySendAdapter(getActivity(),null,2);
        notifyRecycle.setAdapter(mAdapter);
        // Initial load: not a refresh, so the newest page is prepended into the empty adapter
        // without scrolling.
        setPageCount(false, true, false);
    }

    // Fetches the total page count first, then loads that page
    private void setPageCount(final boolean isflush, final boolean islast, final boolean issend) {

        // This request uses the current page only to read the returned page count. For example,
        // with page 1 and a response of 3 pages, page becomes 3 and getSuggestList fetches page 3.
        NetUtils.getInstance().getChatList(Long.valueOf(userid), Long.valueOf("11111"), page, pageCount, new NetCallBack() {
            @Override
            public void onSuccess(String errorCode, String message, ResultModel model) {
                XcpinglunNewEntity.ResultBeanX.ReplyresultsBean entity = (XcpinglunNewEntity.ResultBeanX.ReplyresultsBean) model.getModel();
                if (entity.getPages() > 0) {
                    page = entity.getPages();
                } else {
                    page = 1;
                }
                getSuggestList(isflush, islast, issend);
            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String message) {
            }
        }, XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
    }


    /**
     * isRefush true reloads the newest page and appends it at the end; false prepends an older
     * page. isSend scrolls to the bottom afterwards.
     */
    public void getSuggestList(final boolean isRefush, final boolean isLast, final boolean isSend) {
        NetUtils.getInstance().getChatList(Long.valueOf(userid), Long.valueOf("11111"), page, pageCount, new NetCallBack() {
            @Override
            public void onSuccess(String errorCode, String message, ResultModel model) {
                // The null checks cover a response that arrives after onDestroyView has unbound
                // the views.
                if(notifyRecycle != null) {
                    notifyRecycle.setLoadingMoreEnabled(false);
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }
                if(notifyRefresh != null) {
                    notifyRefresh.hideAll();
                }
                bean = (XcpinglunNewEntity.ResultBeanX.ReplyresultsBean) model.getModel();
                if(bean != null){
                    suggestList = bean.getResults();
                }
                // On a newest-page reload, old content is removed first. Page 1 clears everything;
                // otherwise clearLastPage gets the new page's size minus one, so 10 results pass
                // 9.
                if (isRefush){
                    if (page == 1){
                        mAdapter.clear();
                    } else {
                        if (suggestList.size()>0){
                            mAdapter.clearLastPage(suggestList.size()-1);
                        }
                    }
                }
                if (suggestList != null) {
                    // Page 1 is the oldest page, so the greeting goes before its first real
                    // message.
                    if (page == 1){
                        suggestEntity.setFromId(11111);
                        suggestEntity.setChatType(1);
                        suggestEntity.setContent("您好！我是小盒，我能为您做点什么？");
                        if (!suggestList.contains(suggestEntity)){
                            suggestList.add(0,suggestEntity);
                        }
                    }
                    // Newest-page reloads go to the end and older pages go to the front, which
                    // keeps messages in chronological order from top to bottom.
                    if (isRefush){
                        //刷新读后置
                        mAdapter.appedAfter(suggestList);
                    } else {
                        //加载读前置
                        mAdapter.appendBefore(suggestList);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // The first load and older-page loads record the fetched page as firstPage. After
                // a newest-page reload, page is moved back to firstPage so the next pull-down
                // continues from the oldest page. Example: opening with 3 pages gives firstPage 3;
                // a pull-down loads page 2 and sets firstPage to 2; sending reloads page 3 and
                // then resets page to 2, so the next pull-down asks for page 1.
                if (!isRefush || firstPage <= 0) {
                    firstPage = page;
                } else if (firstPage < page) {
                    page = firstPage;
                }
                if (notifyRecycle == null) return;
                // Pull-down is offered only while page is above 1, because only then does an older
                // page exist.
                if (suggestList == null || page <= 1) {
                    notifyRecycle.setPullRefreshEnabled(false);
                } else {
                    notifyRecycle.setPullRefreshEnabled(true);
                }
                // After a send, scrolls to the end so the newest message is in view.
                if (isSend)
                    notifyRecycle.smoothScrollToPosition(mAdapter.getItemCount());
            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String message) {
                // On failure the list keeps its content; only the loading indicators are stopped
                // and the refresh container's views are hidden.
                if(notifyRecycle != null) {
                    notifyRecycle.loadMoreComplete();
                    notifyRecycle.refreshComplete();
                }
                if(notifyRefresh != null) {
                    notifyRefresh.hideAll();
                }
            }
        }, XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
    }

    /**
     * Shows a wait dialog while posting content. On success it clears the input and reloads the
     * newest page with scrolling through onLoadMore; on failure it closes the dialog and also
     * clears the input.
     */
    public void suggest(String content) {
        Tools.showWaitDialog(getActivity(), "请稍等...");
        NetUtils.getInstance().shopChat(content, new NetCallBack() {
            @Override
            public void onSuccess(String errorCode, String message, ResultModel model) {
                Tools.dismissWaitDialog();
                if (sendEt != null) sendEt.getText().clear();
                onLoadMore();
            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String message) {
                Tools.dismissWaitDialog();
                if (sendEt != null) sendEt.getText().clear();
            }
        }, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRootView binds only on first inflation, while onDestroyView unbinds every time, so
        // this bind refills the fields whenever the view is created again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRetryClick() {
        // Steps back one page and prepends it; at page 1 there is nothing older, so nothing is
        // requested.
        if (page > 1){
            page--;
            getSuggestList(false, false, false);
        }
    }

    @Override
    public void onRefresh() {
        // Same as retry: one page back, prepended. At page 1 this does nothing, but getSuggestList
        // already disables pull-down in that case.
        if (page > 1){
            page--;
            getSuggestList(false, false, false);
        }
    }

    @Override
    public void onLoadMore() {
        // Reloads the newest page as a refresh and scrolls to it; suggest takes this path after a
        // successful send.
        setPageCount(true, false, true);
    }
}
