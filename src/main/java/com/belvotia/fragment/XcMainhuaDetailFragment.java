/*
 * Shows the detail page for one card. The view is built once and cached in rootView, and the card
 * is requested with the "cardId" argument. A successful reply fills the title, a column of images,
 * the description, the like icons, a horizontal tag list and the counters. manhuaDetail stays null
 * until that reply arrives, and both like areas ignore taps until then. After that, each tap flips
 * the shown like state with setZan and then sends a like request on a new thread. The back layout
 * and the back key both call finish.
 */
package com.belvotia.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.adapter.XTabAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.User;
import com.belvotia.entity.XcManhuaDetailEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class XcMainhuaDetailFragment extends AppBaseFragment{
    @Bind(R.id.x_back_layout)
    LinearLayout xBackLayout;
    @Bind(R.id.titleName)
    TextView titleName;
    @Bind(R.id.zan_layout)
    RelativeLayout zanLayout;
    @Bind(R.id.img_layout)
    LinearLayout imgLayout;
    @Bind(R.id.zan_img)
    ImageView zanImg;
    @Bind(R.id.dianzan_layout)
    LinearLayout dianzanLayout;
    /**
     * These five views come from findViewById in initRootView rather than from the binder, so they
     * stay null until that inflate branch has run.
     */
    ImageView guanzhuImg;
    RecyclerView tabRecycle;
    TextView dianzanCount;
    TextView manhuaContent;
    TextView seeCount;
    /**
     * Read from the "cardId" argument; Bundle.getInt gives 0 when the key is missing.
     */
    private int cardId;
    /**
     * This is the only shared state between the network callback, setZan and both click handlers.
     */
    private XcManhuaDetailEntity manhuaDetail;
    private int dianzan;
    private int dianzancancel;
    private boolean isDianzanSure = true;//是否是确认点赞
    private boolean isDianzan = true;//是否可以点赞
    private User user;
    /**
     * Taken from the stored "userentity" object in initRootView and passed to every like request.
     */
    private String userid;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public View initRootView() {
        // On a reused rootView the method only detaches it, so getManhuaDetail runs only on the
        // first inflate and later calls show the earlier content.
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_manhuadetail, null);
            ButterKnife.bind(this, rootView);
            guanzhuImg = (ImageView) rootView.findViewById(R.id.guanzhu_img);
            tabRecycle = (RecyclerView) rootView.findViewById(R.id.tab_recycle);
            dianzanCount = (TextView) rootView.findViewById(R.id.dianzan_count);
            manhuaContent = (TextView) rootView.findViewById(R.id.manhua_content);
            seeCount = (TextView) rootView.findViewById(R.id.see_count);
            xBackLayout.setVisibility(View.VISIBLE);
            // Kept hidden until a reply brings a non-empty description.
            manhuaContent.setVisibility(View.GONE);
            cardId = getArguments().getInt("cardId");
            user = (User) SpUtil.getObject(getActivity(), "userentity");
            userid=user.getUserId();
            // Fired once, right after every view it fills has been found.
            getManhuaDetail(cardId);

        }

        return rootView;
    }

    @Override
    public void initData() {


    }

    public void getManhuaDetail(int cardId) {
        NetUtils.getInstance().getManhuaDetail(cardId, new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {
                // The wait dialog is closed on both success and failure.
                Tools.dismissWaitDialog();
                // A null or wrong model makes the first getter throw inside the try below. The
                // rest of the page then stays unfilled.
                manhuaDetail = (XcManhuaDetailEntity) resultModel.getModel();
                // Any exception is only printed, and the fields after the failing step are not
                // set.
                try {
                    if (!TextUtils.isEmpty(manhuaDetail.getCartName())) {
                        titleName.setEllipsize(TextUtils.TruncateAt.END);
                        titleName.setText(manhuaDetail.getCartName());
                    }
                    if (!TextUtils.isEmpty(manhuaDetail.getContent())) {
                        // Content holds image URLs split on ASCII commas, so "a.jpg,b.jpg" gives
                        // two images stacked in imgLayout.
                        String content[] = manhuaDetail.getContent().split(",");
                        // Clearing first keeps a repeated reply from doubling the images.
                        imgLayout.removeAllViews();
                        for (int i = 0; i < content.length; i++) {
                            ImageView img = new ImageView(getContext());
                            img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Full width plus adjustViewBounds lets each image's height follow its
                            // own aspect ratio.
                            img.setAdjustViewBounds(true);
                            Picasso.with(getActivity()).load((content[i])).into(img);
                            imgLayout.addView(img);
                        }
                    }
                    if (!TextUtils.isEmpty(manhuaDetail.getDescribed())) {
                        manhuaContent.setVisibility(View.VISIBLE);
                        manhuaContent.setText(manhuaDetail.getDescribed());
                    }
                    // Server "0" maps to liked and "1" to not liked. Any other value leaves the
                    // icons and the liked flag as they were.
                    if (!TextUtils.isEmpty(manhuaDetail.getIsLike())) {
                        if (manhuaDetail.getIsLike().equals("0")) {
                            manhuaDetail.setLiked(true);
                            guanzhuImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                            zanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                        } else if (manhuaDetail.getIsLike().equals("1")) {
                            manhuaDetail.setLiked(false);
                            guanzhuImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                            zanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                        }
                    }
                    if (!TextUtils.isEmpty(manhuaDetail.getTag())) {
                        // Tags split on the full-width comma "，", not the ASCII one used for
                        // images. "A，B" gives two tabs, while "A,B" stays one.
                        String tag[] = manhuaDetail.getTag().split("，");
                        List<String> tabs = new ArrayList<>();
                        for (int i = 0; i < tag.length; i++) {
                            tabs.add(tag[i]);
                        }
                        XTabAdapter tabAdapter = new XTabAdapter(getActivity(), tabs);
                        tabRecycle.setAdapter(tabAdapter);
                    }

                    // The +"" matters: setText with a bare int would treat the count as a string
                    // resource id.
                    dianzanCount.setText(manhuaDetail.getLikeCount()+"");
                    seeCount.setText("浏览量 "+manhuaDetail.getVisitCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(boolean b, int i, String s) {
                // Only the dialog is closed, so manhuaDetail stays null and like taps keep doing
                // nothing.
                Tools.dismissWaitDialog();
            }
        }, XcManhuaDetailEntity.class);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
        }
    }

    @Override
    public void setViews() {
        // This needs tabRecycle to be non-null already, so initRootView must have run before
        // setViews.
        cardId = getArguments().getInt("cardId");
        LinearLayoutManager tagLayoutmanager = new LinearLayoutManager(getActivity());
        tagLayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycle.setLayoutManager(tagLayoutmanager);

        dianzanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manhuaDetail == null) return;
                setZan();
                // Read after setZan has flipped liked. For example, a card that was liked becomes
                // unliked, and "0" is sent.
                final String isLike = manhuaDetail.isLiked() ? "1" : "0";
                // Each tap starts its own thread, so quick repeated taps send one request per tap.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // This sends the isLike value for the state before this tap. The callback
                        // ignores the result, so the icon and count from setZan stay even if the
                        // request fails.
                        NetUtils.getInstance().allZan(userid, cardId, isLike, cardId, "6", new NetCallBack() {
                            @Override
                            public void onSuccess(String s, String s1, ResultModel resultModel) {

                            }

                            @Override
                            public void onFail(boolean b, int i, String s) {

                            }
                        }, null);
                    }
                }).start();
            }
        });
        // Behaves exactly like the dianzanLayout handler above.
        zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manhuaDetail == null) return;
                setZan();
                final String isLike = manhuaDetail.isLiked() ? "1" : "0";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NetUtils.getInstance().allZan(userid, cardId, isLike, cardId, "6", new NetCallBack() {
                            @Override
                            public void onSuccess(String s, String s1, ResultModel resultModel) {

                            }

                            @Override
                            public void onFail(boolean b, int i, String s) {

                            }
                        }, null);
                    }
                }).start();
            }
        });
    }

    /**
     * Toggles the icons and the liked flag. The shown count is always worked out from the server's
     * original isLike and likeCount, which never change here. For example, with isLike "1" and 5
     * likes, taps show 6, then 5, then 6. With "0" and 5 likes, taps show 4, then 5.
     */
    private void setZan() {
        if (manhuaDetail.isLiked()) {
            guanzhuImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
            zanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
            if(manhuaDetail.getIsLike().equals("0")){
                // Keeps the count from going below zero: a count of 0 with isLike "0" still shows
                // 0 on unlike.
                if (manhuaDetail.getLikeCount() > 0) {
                    dianzanCount.setText((manhuaDetail.getLikeCount() - 1) + "");
                } else {
                    dianzanCount.setText(manhuaDetail.getLikeCount() + "");
                }
            }else if(manhuaDetail.getIsLike().equals("1")){
                dianzanCount.setText((manhuaDetail.getLikeCount() ) + "");
            }
            manhuaDetail.setLiked(false);
        } else {
            guanzhuImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
            zanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
            if(manhuaDetail.getIsLike().equals("0")){
                // With isLike "0" and a count of 0, liking again shows 1. With any positive count
                // it shows the server value itself.
                if (manhuaDetail.getLikeCount() <=0) {
                    dianzanCount.setText((manhuaDetail.getLikeCount() + 1) + "");
                } else {
                    dianzanCount.setText(manhuaDetail.getLikeCount() + "");
                }
            }else if(manhuaDetail.getIsLike().equals("1")){
                dianzanCount.setText((manhuaDetail.getLikeCount() +1) + "");
            }
            manhuaDetail.setLiked(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the six bound fields. The five findViewById fields and the cached rootView
        // keep their views.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back calls finish and still passes the key on to the base class, whose result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, msg);
    }
}
