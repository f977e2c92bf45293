/*
 * Shows a notice screen: a title bar with a fixed heading, a back control that calls finish(), and
 * the title and content of the first notice loaded from the server. initRootView inflates and
 * binds the layout once and sets up the title bar. setViews asks for notice page 1 with a page
 * size of 10 and copies the first entry's non-empty title and content into the two text views.
 */
package com.belvotia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.banner.Banner;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.XNoticeEntity;
import com.belvotia.http.NetUtils;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XcGaoshiFragment extends AppBaseFragment implements Banner.PagerScrollListener {
    @Bind(R.id.titleName)
    TextView titleName;
    @Bind(R.id.x_back_layout)
    LinearLayout xBackLayout;
    @Bind(R.id.notice_tv)
    TextView noticeTv;
    @Bind(R.id.gaoshi_title)
    TextView gaoshiTitle;
    private XNoticeEntity noticeEntity;
    private List<XNoticeEntity.ResultBean> noticeList;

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
        // The reused root is detached from its previous parent, because a view can have only one
        // parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(),R.layout.xc_fragment_gaoshi,null);
            ButterKnife.bind(this, rootView);
            // The heading and the back control's visibility are set only when the layout is first
            // inflated; a reused root keeps them.
            titleName.setText("告 示");
            xBackLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void setViews() {
        // Only the first of the up to 10 notices that come back is displayed.
        NetUtils.getInstance().getNotice(1, 10, new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {
                noticeEntity = (XNoticeEntity) resultModel.getModel();
                noticeList = noticeEntity.getResult();
                // After unbind the text views are null, so the exception from setting their text
                // is caught and printed.
                try {
                    if(noticeList!=null&&noticeList.size()>0){
                        // When the content is null or empty, the text view keeps whatever text it
                        // had before.
                        if(noticeList.get(0)!=null&&!TextUtils.isEmpty(noticeList.get(0).getContent())){
                            noticeTv.setText(noticeList.get(0).getContent());
                        }

                        if(noticeList.get(0)!=null&&!TextUtils.isEmpty(noticeList.get(0).getTitle())){
                            gaoshiTitle.setText(noticeList.get(0).getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, and the views keep their current text.
            @Override
            public void onFail(boolean flag, int i, String s) {

            }
        },XNoticeEntity.class);

    }

    @Override
    public void scroll(MotionEvent ev) {

    }

    /**
     * Only x_back_layout has a click binding here; any other id falls through to the default case
     * and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.x_back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the four view fields to null, so a response that arrives late goes into
        // the catch in setViews.
        ButterKnife.unbind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }


}
