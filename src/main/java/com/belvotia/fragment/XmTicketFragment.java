/*
 * Shows a title bar over a one-column XRecyclerView that uses XmTicketAdapter over an empty list.
 * All setup happens once in initRootView: it inflates the layout, hides the search button, wires
 * the back button and calls setView, and later calls only reuse rootView.
 */
package com.belvotia.fragment;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XmTicketAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XTicketEntity;

import java.util.ArrayList;

import net.solroto.applibrary.wight.RefreshLayout;

/**
 * "优惠券" page of the shop's personal centre (XZPersonActivity's ticket_layout). It lists the
 * user's tickets with XmTicketAdapter. The app has no request that returns tickets and
 * XTicketEntity carries no data, so the list starts and stays empty; there is nothing to refresh
 * or page through.
 */
public class XmTicketFragment extends AppBaseFragment {

    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView notifyRecycle;
    RefreshLayout notifyRefresh;
    ImageView searchButton;

    /**
     * Created in setView on first inflation and null until then.
     */
    private XmTicketAdapter mAdapter;

    @Override
    public View initRootView() {
        // The root view is reused across view recreation; it is detached from its old parent so
        // the framework can attach it again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_ticket, null);
            xBackLayout = (LinearLayout) rootView.findViewById(R.id.x_back_layout);
            titleName = (TextView) rootView.findViewById(R.id.titleName);
            notifyRecycle = (XRecyclerView) rootView.findViewById(R.id.notify_recycle);
            notifyRefresh = (RefreshLayout) rootView.findViewById(R.id.notify_refresh);
            searchButton = (ImageView) rootView.findViewById(R.id.search_button);
            titleName.setText("优惠券");
            xBackLayout.setVisibility(View.VISIBLE);
            // The layout's search button is hidden on this page.
            searchButton.setVisibility(View.GONE);
            xBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Called only on first inflation, so the layout manager and the adapter are created
            // once per fragment instance.
            setView();
        }
        return rootView;
    }

    private void setView() {
        // A staggered grid with a single span lays the items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        notifyRecycle.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are both turned off, since no request feeds this list.
        notifyRecycle.setPullRefreshEnabled(false);
        notifyRecycle.setLoadingMoreEnabled(false);
        // The adapter receives a new empty list that the fragment holds no other reference to.
        mAdapter = new XmTicketAdapter(getActivity(), new ArrayList<XTicketEntity>());
        notifyRecycle.setAdapter(mAdapter);
        // Nothing is loading, so the "加载中" layer is taken away at once.
        notifyRefresh.hideAll();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setViews() {

    }
}
