/*
 * Reads one serialized contest entry from the intent and, when it is present, renders it once in
 * setData. The comma-separated imgpath becomes a stack of full-width ImageViews loaded by Glide.
 * Below it come the "id.user" line, the optional text, the vote count, and a pressed or normal
 * vote icon chosen by isVoteToday.
 */
package com.belvotia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XActivityJoinEntity;
import com.belvotia.utils.AppUtil;

/**
 * One entry of a contest (活动), from the extra "activityEntity" (XActivityJoinEntity.ResultBean)
 * put by the contest list and the ranking: its pictures one under another, its number and author,
 * its text and its votes. Only shows.
 */
public class XActivityDetailActivity extends MyBaseActivity {

    LinearLayout lyBack;
    TextView titleTv;
    LinearLayout imgLayout;
    TextView nameTv;
    TextView contentTv;
    ImageView zanImg;
    TextView zanCount;

    /**
     * Null when the extra is missing, in which case onCreate leaves the layout untouched.
     */
    private XActivityJoinEntity.ResultBean activityEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_activitydetail);
        setDropDownActionBar((LinearLayout) findViewById(R.id.activitydetail_layout));
        lyBack = (LinearLayout) findViewById(R.id.ly_back);
        titleTv = (TextView) findViewById(R.id.title_tv);
        imgLayout = (LinearLayout) findViewById(R.id.activity_img_layout);
        nameTv = (TextView) findViewById(R.id.activity_name);
        contentTv = (TextView) findViewById(R.id.activity_content);
        zanImg = (ImageView) findViewById(R.id.activity_zan_img);
        zanCount = (TextView) findViewById(R.id.activity_zan_count);

        titleTv.setText("作品详情");
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityEntity = (XActivityJoinEntity.ResultBean) getIntent().getSerializableExtra("activityEntity");
        if (activityEntity != null) {
            setData();
        }
    }

    private void setData() {
        // imgpath is comma separated; each picture is shown at full width with a 15dp gap.
        imgLayout.removeAllViews();
        if (!TextUtils.isEmpty(activityEntity.getImgpath())) {
            // For example, "a.jpg,,b.jpg" splits into three pieces; the empty middle one is
            // skipped, so two pictures are shown.
            String[] img = activityEntity.getImgpath().split(",");
            for (int i = 0; i < img.length; i++) {
                if (TextUtils.isEmpty(img[i])) {
                    continue;
                }
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // dip2px turns the 15dp gap into pixels for this screen's density.
                params.bottomMargin = AppUtil.dip2px(this, 15);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // With a WRAP_CONTENT height, adjustViewBounds lets each picture keep its aspect
                // ratio at full width.
                imageView.setAdjustViewBounds(true);
                Glide.with(this).load(img[i]).into(imageView);
                imgLayout.addView(imageView);
            }
        }
        // Number and author as the contest list shows them: "12.name".
        nameTv.setText(activityEntity.getId() + "." + (activityEntity.getUserName() == null ? "" : activityEntity.getUserName()));
        // Empty text hides the text view rather than leaving a blank gap.
        if (!TextUtils.isEmpty(activityEntity.getContent())) {
            contentTv.setText(activityEntity.getContent());
        } else {
            contentTv.setVisibility(View.GONE);
        }
        // Concatenated with "" so setText gets a string, because an int would be taken as a
        // resource id.
        zanCount.setText("" + activityEntity.getVoteCount());
        // isVoteToday 0: I voted for it today (pressed icon), 1: not.
        if (activityEntity.getIsVoteToday() == 0) {
            zanImg.setBackgroundResource(R.mipmap.xa_zan_p);
        } else {
            // Any value other than 0 gets the normal icon.
            zanImg.setBackgroundResource(R.mipmap.xa_zan_n);
        }
    }
}
