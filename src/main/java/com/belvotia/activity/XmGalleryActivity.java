/*
 * Unpacks the "circle" bundle into imgUrlList, a title and a serializable post, then builds the
 * picture pager and the post area. setPager starts at the page named by "ID" and keeps the
 * "n/total" counter in step. setContent tells the post types apart with instanceof and passes
 * their fields to showPost, or hides the parts a type lacks. Every exit goes through back(), which
 * returns "kind" and "pos" to a caller that started the screen for a result.
 */
package com.belvotia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XOtherEntity;
import com.belvotia.entity.XmFabuEntity;
import com.belvotia.entity.XmHualangListEntity;
import com.belvotia.entity.XmZuopinListEntity;
import com.belvotia.entity.XqCircleTotalEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Image and post viewer. The "circle" bundle carries the image URLs ("imgUrlList"), the title
 * ("titleName") and the post itself ("content"); "kind" says where it was opened from and decides
 * the model type of "content":
 * huati / open -> XqCircleTotalEntity.ResultBean, other -> XOtherEntity.ResultBean,
 * hualang / hualangopen -> XmHualangListEntity.RsultBean, zuopinlist -> XmZuopinListEntity.ResultBean,
 * xihuan -> XmFabuEntity.GroupResultBean.ResultBean, hothuaticontent -> no post (images only).
 * "ID" is the 1-based number of the image to show first (0 = the first one), "pos" the caller's row.
 * The pictures are shown in a pager with "n/total"; the post part only shows, it sends nothing.
 */
public class XmGalleryActivity extends MyBaseActivity {

    // Views are bound by XmGalleryActivity$$ViewBinder
    ImageView backImg;
    TextView titleTv;
    ImageView nextImg;
    LinearLayout lyBack;
    TextView pageTv;
    TextView redioName;
    TextView contentBig;
    ImageView headImg;
    TextView name;
    TextView time;
    TextView pinglunCountTv;
    LinearLayout pinglunLayout;
    TextView dianzanCount;
    LinearLayout dianzanLayout;
    LinearLayout galleryBottomLayout;
    ImageView dianzanImg;
    RelativeLayout galleryLayout;
    RelativeLayout imgLayout;
    LinearLayout pinglunHualang;
    LinearLayout dashangLayout;

    /**
     * Looked up with findViewById after binding rather than bound.
     */
    private ViewPager galleryPager;
    /**
     * Filled once from the bundle before the adapter is set, and never changed afterwards.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Echoed back to the caller unchanged in back().
     */
    private String kind;
    /**
     * -1 when the caller sent no row; it is still returned as is.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_activity_gallery);
        // Must come before any bound field is used.
        ButterKnife.bind(this);
        setDropDownActionBar(galleryLayout);
        galleryPager = (ViewPager) findViewById(R.id.gallery_pager);

        kind = getIntent().getStringExtra("kind");
        // Defaults to 0, which setPager treats as the first image.
        int id = getIntent().getIntExtra("ID", 0);
        pos = getIntent().getIntExtra("pos", -1);
        Bundle circle = getIntent().getBundleExtra("circle");
        Serializable content = null;
        String titleName = null;
        // Without the bundle the list stays empty, the counter shows "0/0" and the post area is
        // hidden.
        if (circle != null) {
            ArrayList<String> list = circle.getStringArrayList("imgUrlList");
            if (list != null) {
                imgUrlList.addAll(list);
            }
            titleName = circle.getString("titleName");
            content = circle.getSerializable("content");
        }

        titleTv.setText(TextUtils.isEmpty(titleName) ? "作品详情" : titleName);
        // INVISIBLE rather than GONE, so the icon still takes up its space in the title bar.
        nextImg.setVisibility(View.INVISIBLE);
        // The viewer only shows; rewarding and the gallery comment entry belong to other screens.
        pinglunHualang.setVisibility(View.GONE);
        dashangLayout.setVisibility(View.GONE);
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        setPager(id);
        setContent(content);
    }

    /**
     * ID is 1-based (the hot-topic screens send position + 1); a value outside the list starts at
     * the first image.
     */
    private void setPager(int id) {
        galleryPager.setAdapter(new ImgPagerAdapter());
        int start = 0;
        // With 5 images, an ID of 3 gives start 2 and "3/5", while an ID of 0 or 9 gives start 0
        // and "1/5".
        if (id >= 1 && id <= imgUrlList.size()) {
            start = id - 1;
        }
        // Added after the adapter so that every later swipe updates the counter.
        galleryPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // No animation, so the chosen picture is on screen at once.
        galleryPager.setCurrentItem(start, false);
        // Moving a fresh pager to page 0 fires no page-selected event, so the counter is set
        // directly here.
        showPage(start);
    }

    private void showPage(int position) {
        if (imgUrlList.size() > 0) {
            pageTv.setText((position + 1) + "/" + imgUrlList.size());
        } else {
            // An empty list would otherwise show "1/0".
            pageTv.setText("0/0");
        }
    }

    /**
     * Picks the fields of the post by its model type. A missing post (kind "hothuaticontent")
     * hides the whole post part.
     */
    private void setContent(Serializable content) {
        // Each branch maps its type's fields to showPost's parameter order; the hualang type
        // passes describeInfo as the text.
        if (content instanceof XqCircleTotalEntity.ResultBean) {
            XqCircleTotalEntity.ResultBean bean = (XqCircleTotalEntity.ResultBean) content;
            showPost(bean.getUserName(), bean.getAvatar(), bean.getUpdateDate(), bean.getTitle(), bean.getContent(),
                    bean.getLikeCount(), bean.getCommentCount(), bean.getIsLike());
        } else if (content instanceof XOtherEntity.ResultBean) {
            XOtherEntity.ResultBean bean = (XOtherEntity.ResultBean) content;
            String userName = bean.getUserName();
            String avatar = bean.getAvatar();
            // The other-user screen keeps the author's profile in otherMsg.
            if (bean.getOtherMsg() != null) {
                // Profile values are used only when the post's own name or avatar is empty.
                if (TextUtils.isEmpty(userName)) {
                    userName = bean.getOtherMsg().getNickName();
                }
                if (TextUtils.isEmpty(avatar)) {
                    avatar = bean.getOtherMsg().getAvatar();
                }
            }
            showPost(userName, avatar, bean.getUpdateDate(), bean.getTitle(), bean.getContent(),
                    bean.getLikeCount(), bean.getCommentCount(), bean.getIsLike());
        } else if (content instanceof XmHualangListEntity.RsultBean) {
            XmHualangListEntity.RsultBean bean = (XmHualangListEntity.RsultBean) content;
            showPost(bean.getUserName(), bean.getAvatar(), bean.getUpdateDate(), bean.getTitle(), bean.getDescribeInfo(),
                    bean.getLikeCount(), bean.getCommentCount(), bean.getIsLike());
        } else if (content instanceof XmZuopinListEntity.ResultBean) {
            XmZuopinListEntity.ResultBean bean = (XmZuopinListEntity.ResultBean) content;
            showPost(bean.getUserName(), bean.getAvatar(), bean.getUpdateDate(), bean.getTitle(), bean.getContent(),
                    bean.getLikeCount(), bean.getCommentCount(), bean.getIsLike());
        } else if (content instanceof XmFabuEntity.GroupResultBean.ResultBean) {
            // A liked-list item carries only its images and like state.
            XmFabuEntity.GroupResultBean.ResultBean bean = (XmFabuEntity.GroupResultBean.ResultBean) content;
            // Shows the bottom area but hides everything in it except the like icon.
            galleryBottomLayout.setVisibility(View.VISIBLE);
            headImg.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            redioName.setVisibility(View.GONE);
            contentBig.setVisibility(View.GONE);
            pinglunLayout.setVisibility(View.GONE);
            dianzanCount.setVisibility(View.GONE);
            showLike(bean.getIsLike());
        } else {
            // A null post (no bundle, or kind "hothuaticontent") or any other type hides the whole
            // post area.
            galleryBottomLayout.setVisibility(View.GONE);
        }
    }

    private void showPost(String userName, String avatar, String date, String title, String text,
                          int likeCount, int commentCount, String isLike) {
        galleryBottomLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(avatar)) {
            // Without an avatar, the layout's default head image stays.
            Glide.with(this).load(avatar).into(headImg);
        }
        name.setText(TextUtils.isEmpty(userName) ? "" : userName);
        time.setText(TextUtils.isEmpty(date) ? "" : date);
        if (!TextUtils.isEmpty(title)) {
            redioName.setVisibility(View.VISIBLE);
            // The title is wrapped in hashes; for example, "spring" becomes "#spring#".
            redioName.setText("#" + title + "#");
        } else {
            redioName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(text)) {
            contentBig.setVisibility(View.VISIBLE);
            contentBig.setText(text);
        } else {
            contentBig.setVisibility(View.GONE);
        }
        // The counts are passed as strings, because setText(int) would look them up as resource
        // ids.
        dianzanCount.setText("" + likeCount);
        pinglunCountTv.setText("" + commentCount);
        showLike(isLike);
    }

    /**
     * "0" means liked by me (pressed icon), "1" not liked, as in the feed adapters.
     */
    private void showLike(String isLike) {
        // Null or any other value shows the normal icon.
        if ("0".equals(isLike)) {
            dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
        } else {
            dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
        }
    }

    /**
     * The home feeds start this screen for result 10; they get RESULT_OK with the row ("pos").
     */
    private void back() {
        // getCallingActivity is non-null only when the screen was started for a result, so after a
        // plain start it just finishes.
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("kind", kind);
            data.putExtra("pos", pos);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The Back key shares the back area's result path.
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * One full-size image per page, loaded from its URL.
     */
    private class ImgPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero images give an empty pager.
            return imgUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(XmGalleryActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // dontAnimate puts each loaded picture straight into its page without a fade.
            Glide.with(XmGalleryActivity.this).load(imgUrlList.get(position)).dontAnimate().into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView made in instantiateItem; no getItemPosition override is needed
            // because the list never changes after onCreate.
            container.removeView((View) object);
        }
    }
}
