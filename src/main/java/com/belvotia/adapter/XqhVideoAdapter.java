/*
 * Binds a feed of circle posts to a RecyclerView, where index 0 of the same data list is always
 * drawn as a header row and every later index as a post card. onBindViewHolder_ picks the row kind
 * by position. For the header it starts the banner, wires the shortcut icons and the two top tabs,
 * and styles the tab strip by the type given to the constructor. For posts it lays out one, four
 * or nine images, the author, the level badge, the follow and like state, the counts and the
 * collapsible text. Follow, like, comment, avatar and tab taps are handed to listener interfaces
 * that the host installs through the setters at the end, while gallery taps start an activity for
 * result with request code 10.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.XCardActivity;
import com.belvotia.activity.XcHualangActivity;
import com.belvotia.activity.XmGalleryActivity;
import com.belvotia.banner.Banner;
import com.belvotia.banner.listener.OnBannerClickListener;
import com.belvotia.banner.loader.FrescoImageLoader;
import com.belvotia.base.MyBaseAdapter;
import com.belvotia.entity.User;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.fragment.XcGaoshiFragment;
import com.belvotia.fragment.XcManhuaFragment;
import com.belvotia.fragment.XmHuatiFragment;
import com.belvotia.utils.SPUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.MoreTextView;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.XmCircleImageview;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *星球圈首页--瀑布流形式展示
 * **/
public class XqhVideoAdapter extends MyBaseAdapter<XqCircleTotalEntity.ResultBean, XqhVideoAdapter.ViewHolder> implements Banner.PagerScrollListener {
    /**
     * Kept as an Activity rather than a plain Context because binding needs getWindowManager and
     * startActivityForResult.
     */
    private Activity mContext;
    /**
     * The listener fields are called directly from click handlers, so each must be set through its
     * setter before the user can tap the matching view.
     */
    private OndianzanListener mOndianzanListener;
    private OnpinglunListener mOnpinglunListener;
    private OnGuanzhuListener mOnGuanzhuListener;
    private onEnterMainListener monEnterMainListener;
    private OnJinghuaListener mOnJinghuaListener;
    private OnDongtaiListener mOnDongtaiListener;
    //是精华还是动态
    private int type;
    /**
     * Public so outside code can reach the banner; it is reassigned to the header holder's banner
     * each time row 0 is bound.
     */
    public Banner homeBanner;

    /**
     * The type value is only read when binding the header: 0 selects the dongtai tab background
     * and 1 the jinghua one.
     */
    public XqhVideoAdapter(Activity context, List<XqCircleTotalEntity.ResultBean> data, int type) {
        super(context, data);
        this.mContext = context;
        this.type = type;
    }

    /**
     * Inserting at 0 pushes the current header bean to index 1, and the new bean then becomes the
     * header row, because position 0 is always rendered as the header; the position must lie
     * between 0 and the list size.
     */
    public void addData(int position, XqCircleTotalEntity.ResultBean data) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Removing index 0 makes the next bean the header source; a position outside the list throws
     * from List.remove before any notify is sent.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    protected ViewHolder getViewHolder() {
        // One layout serves both row kinds; the header and post sections inside it are switched
        // with visibility during binding. It is inflated with no parent view.
        View view = mInflater.inflate(R.layout.player_list_video, null);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }


    //尺寸压缩：按采样率缩小解码
    private Bitmap compressPixel(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        // A 16 KB scratch buffer for the decoder to reuse while reading.
        options.inTempStorage = new byte[16 * 1024];
        Bitmap mBitmap = null;
        try {
            // 解码Bitmap时要处理好异常
            try {
                mBitmap = BitmapFactory
                        .decodeFile(srcPath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return mBitmap;
            }
            // A bitmap from decodeFile is returned straight away; the stream path below runs only
            // when decodeFile returned null.
            if (mBitmap != null) {
                return mBitmap;
            }

            // Opens the path as a FileInputStream and decodes it with the same options; a missing
            // file or an IO error is printed and then the method goes on to return.
            try {
                InputStream inputStream = new FileInputStream(
                        srcPath);

                BitmapFactory.decodeStream(
                        inputStream, null, options);

                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return mBitmap;
    }


    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        // With a null or empty list nothing is bound and the holder keeps whatever it last showed.
        if (data != null && data.size() > 0) {
            final XqCircleTotalEntity.ResultBean findModel = data.get(position);
            // Row 0 is the header: the post section is hidden and the row's own bean supplies the
            // banner entries and the image path that decides which header lines show.
            if (position == 0) {
                homeBanner = holder.customViewPager;
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.homeLayout.setVisibility(View.GONE);
                // Only types 0 and 1 set a background; any other value leaves the tab strip as the
                // layout or an earlier bind left it.
                if (type == 0) {
                    holder.tabLayout.setBackgroundResource(R.mipmap.c_tab_dongtai);
                } else if (type == 1) {
                    holder.tabLayout.setBackgroundResource(R.mipmap.c_tab_jinghua);
                }
                try {
                    // The banner starts only when there is at least one entry, cycling every 5000
                    // ms with the Fresco loader; any exception while setting it up is printed and
                    // binding goes on.
                    if (findModel.getBannerEntity() != null && findModel.getBannerEntity().size() > 0) {

                        holder.customViewPager.setImages(findModel.getBannerEntity())
                                .setDelayTime(5000)
                                .setImageLoader(new FrescoImageLoader())
                                .start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Registers this adapter as the pager scroll listener; its scroll method below
                // does nothing.
                holder.customViewPager.setListener(this);
                holder.customViewPager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        List<XqCircleTotalEntity.ResultBean.BannerEntity> data = findModel.getBannerEntity();

                        // The clicked position is shifted down by one to index the entry list, so
                        // a click reported as 1 reads entry 0. Only entries whose isOpen is 0
                        // react, and the others ignore the tap.
                        if (data.get(position - 1).getIsOpen() == 0) {
                            //跳转
                            String url = findModel.getBannerEntity().get(position - 1).getUrl();
                            if(TextUtils.isEmpty(url)){
                               return;
                            }
                            // Only the text before the first comma is used as the URI, so "x,y"
                            // opens "x"; it is viewed with ACTION_VIEW, and a failure to parse or
                            // to start an activity is caught and printed.
                            String[] split = url.split(",");
                            try {
                                Uri uri = Uri.parse(split[0]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                holder.jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The extra enterpage=firstPage tells XcHualangActivity which screen
                        // started it.
                        Intent intent = new Intent(mContext, XcHualangActivity.class);
                        intent.putExtra("enterpage", "firstPage");
                        mContext.startActivity(intent);
                    }
                });
                // Saves the header height to shared preferences under "homeHeight", read as it
                // stands at bind time, and logs the same value.
                SPUtils.saveIntegerToSP("homeHeight", holder.topLayout.getHeight());
                Log.e("hometop===", holder.topLayout.getHeight() + "");
                //顶部tab
                holder.dongtaiTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnDongtaiListener.onDongtai(holder.tabLayout);
                    }
                });
                holder.jinghuaTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnJinghuaListener.onJinghua(holder.tabLayout);
                    }
                });

                holder.gaoshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The three shortcut icons each open ContainerActivity hosting one
                        // fragment class, with null arguments.
                        ContainerActivity.startActivity(mContext, XcGaoshiFragment.class,null);
                    }
                });
                holder.huati.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContainerActivity.startActivity(mContext, XmHuatiFragment.class,null);
                    }
                });
                holder.manhua.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContainerActivity.startActivity(mContext, XcManhuaFragment.class,null);
                    }
                });
                // The image, the two divider lines, the open button and the content block are
                // shown together or hidden together, depending on whether the header bean has an
                // image path.
                if (TextUtils.isEmpty(findModel.getImgpath())) {
                    holder.huatiImg.setVisibility(View.GONE);
                    holder.little.setVisibility(View.GONE);
                    holder.big.setVisibility(View.GONE);
                    holder.open.setVisibility(View.GONE);
                    holder.content.setVisibility(View.GONE);
                } else {
                    holder.huatiImg.setVisibility(View.VISIBLE);
                    holder.little.setVisibility(View.VISIBLE);
                    holder.big.setVisibility(View.VISIBLE);
                    holder.open.setVisibility(View.VISIBLE);
                    holder.content.setVisibility(View.VISIBLE);
                }
            } else {
                // Rows 1 and up are posts; everything from here to the catch shares one try, so an
                // exception in any step skips the remaining steps of that block.
                holder.topLayout.setVisibility(View.GONE);
                holder.homeLayout.setVisibility(View.VISIBLE);
                try {
                    if (!TextUtils.isEmpty(findModel.getImgpath())) {
                        // The image path is a comma-separated list of URLs; s_list wraps this
                        // split array and feeds the grid adapters.
                        String[] split = findModel.getImgpath().split(",");
                        final List<String> s_list = Arrays.asList(split);
                        // The layout is chosen by getMuchPicCount rather than by how many URLs
                        // were split: 4 picks the four-cell grid and 9 the nine-cell grid. Any
                        // other count shows only the first URL as a single image.
                        if (findModel.getMuchPicCount() == 4) {//多张图片,四张图片
                            holder.huatiImg.setVisibility(View.GONE);
                            holder.type9Layout.setVisibility(View.GONE);
                            holder.type4Layout.setVisibility(View.VISIBLE);
                            // The grid container is made square by setting its height to the
                            // screen width in pixels, for example 1080 wide gives a 1080 px tall
                            // block.
                            WindowManager wm1 = mContext.getWindowManager();
                            DisplayMetrics outMetrics1 = new DisplayMetrics();
                            wm1.getDefaultDisplay().getMetrics(outMetrics1);
                            int deviceWidth = outMetrics1.widthPixels;
                            RelativeLayout.LayoutParams LayoutParms = (RelativeLayout.LayoutParams) holder.type4Layout.getLayoutParams();
                            LayoutParms.height = deviceWidth;
                            holder.type4Layout.setLayoutParams(LayoutParms);
                            // A new grid adapter is made on every bind, so a recycled holder never
                            // keeps the previous post's images.
                            final XmCircleAdapter adapter = new XmCircleAdapter(mContext, s_list);
                            holder.type4.setAdapter(adapter);
                            holder.type4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                                    Intent intent = new Intent(mContext, XmGalleryActivity.class);
                                    Bundle bundle = new Bundle();
                                    ArrayList<String> imgArray = new ArrayList<>();
                                    // The path is split again at tap time, so the gallery gets
                                    // every URL of the bean even where the grid shows fewer.
                                    for (int j = 0; j < findModel.getImgpath().split(",").length; j++) {
                                        imgArray.add(findModel.getImgpath().split(",")[j]);

                                    }
                                    // Extras read by XmGalleryActivity: the URL list, a title, the
                                    // whole bean under "content", kind "huati", ID 0 and the row
                                    // position as "pos". Request code 10 routes the result to the
                                    // host activity's onActivityResult.
                                    bundle.putStringArrayList("imgUrlList", imgArray);
                                    bundle.putString("titleName", "作品详情");
                                    bundle.putSerializable("content", findModel);
                                    intent.putExtra("circle", bundle);
                                    intent.putExtra("kind", "huati");
                                    intent.putExtra("ID", 0);
                                    intent.putExtra("pos", position);
                                    mContext.startActivityForResult(intent, 10);
                                }
                            });
                        } else if (findModel.getMuchPicCount() == 9) {//九宫格图片
                            holder.huatiImg.setVisibility(View.GONE);
                            holder.type9Layout.setVisibility(View.VISIBLE);
                            holder.type4Layout.setVisibility(View.GONE);
                            WindowManager wm1 = mContext.getWindowManager();
                            DisplayMetrics outMetrics1 = new DisplayMetrics();
                            wm1.getDefaultDisplay().getMetrics(outMetrics1);
                            int deviceWidth = outMetrics1.widthPixels;
                            RelativeLayout.LayoutParams LayoutParms = (RelativeLayout.LayoutParams) holder.type9Layout.getLayoutParams();
                            LayoutParms.height = deviceWidth;
                            holder.type9Layout.setLayoutParams(LayoutParms);
                            // Same square sizing and gallery launch as the four-image branch, but
                            // using the nine-cell grid adapter.
                            final XmCircleNineAdapter adapter = new XmCircleNineAdapter(mContext, s_list);
                            holder.type9.setAdapter(adapter);
                            holder.type9.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                                    Intent intent = new Intent(mContext, XmGalleryActivity.class);
                                    Bundle bundle = new Bundle();
                                    ArrayList<String> imgArray = new ArrayList<>();
                                    for (int j = 0; j < findModel.getImgpath().split(",").length; j++) {
                                        imgArray.add(findModel.getImgpath().split(",")[j]);

                                    }
                                    bundle.putStringArrayList("imgUrlList", imgArray);
                                    bundle.putString("titleName", "作品详情");
                                    bundle.putSerializable("content", findModel);
                                    intent.putExtra("circle", bundle);
                                    intent.putExtra("kind", "huati");
                                    intent.putExtra("ID", 0);
                                    intent.putExtra("pos", position);
                                    mContext.startActivityForResult(intent, 10);
                                }
                            });
                        } else {//单张图片
                            // The single image view is also made as tall as the screen is wide
                            // before loading.
                            holder.huatiImg.setVisibility(View.VISIBLE);
                            holder.type9Layout.setVisibility(View.GONE);
                            holder.type4Layout.setVisibility(View.GONE);

                            WindowManager wm1 = mContext.getWindowManager();
                            DisplayMetrics outMetrics1 = new DisplayMetrics();
                            wm1.getDefaultDisplay().getMetrics(outMetrics1);
                            int deviceWidth = outMetrics1.widthPixels;
                            RelativeLayout.LayoutParams LayoutParms = (RelativeLayout.LayoutParams) holder.huatiImg.getLayoutParams();
                            LayoutParms.height = deviceWidth;

                            holder.huatiImg.setLayoutParams(LayoutParms);


                            // Loads only split[0], decoded at 300x300 and drawn without the fade
                            // animation; other URLs in the path are reached only through the
                            // gallery tap.
                            Glide.with(mContext).load(split[0]).override(300, 300)
                                    .skipMemoryCache(false).dontAnimate().into(holder.huatiImg);

                            holder.huatiImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, XmGalleryActivity.class);
                                    Bundle bundle = new Bundle();
                                    ArrayList<String> imgArray = new ArrayList<>();
                                    for (int j = 0; j < findModel.getImgpath().split(",").length; j++) {
                                        imgArray.add(findModel.getImgpath().split(",")[j]);
                                    }
                                    bundle.putStringArrayList("imgUrlList", imgArray);
                                    bundle.putString("titleName", "作品详情");
                                    bundle.putSerializable("content", findModel);
                                    intent.putExtra("circle", bundle);
                                    intent.putExtra("kind", "huati");
                                    intent.putExtra("ID", 0);
                                    intent.putExtra("pos", position);
                                    mContext.startActivityForResult(intent, 10);
                                }
                            });
                        }


                        // The count label shows only when there are two or more URLs, for example
                        // "a,b,c" gives "共3张".
                        if (split.length > 1) {
                            holder.countTv.setText("共" + split.length + "张");
                            holder.countTv.setVisibility(View.VISIBLE);
                        } else {
                            holder.countTv.setVisibility(View.GONE);
                        }

                    } else {
                        // With no image path every image container and the count label are hidden.
                        holder.huatiImg.setVisibility(View.GONE);
                        holder.type9Layout.setVisibility(View.GONE);
                        holder.type4Layout.setVisibility(View.GONE);
                        holder.countTv.setVisibility(View.GONE);
                    }
                    if (!Integer.valueOf(findModel.getUserLevel()).equals(null)) {
                        // Level 0 hides the badge and levels 1 to 7 each show their own icon; any
                        // other value leaves the badge as it was.
                        if (findModel.getUserLevel() == 0) {
                            holder.level.setVisibility(View.GONE);
                        } else if (findModel.getUserLevel() == 1) {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level1);
                        } else if (findModel.getUserLevel() == 2) {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level2);
                        } else if (findModel.getUserLevel() == 3) {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level3);
                        } else if (findModel.getUserLevel() == 4) {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level4);
                        } else if (findModel.getUserLevel() == 5) {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level5);
                        } else if (findModel.getUserLevel() == 6) {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level6);
                        } else if (findModel.getUserLevel() == 7) {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level7);
                        }
                    }
                    holder.pinglun.setBackgroundResource(R.mipmap.c_pinglun);

                    // Time, avatar, name and title are set only when non-empty, so an empty value
                    // leaves the view's current content unchanged.
                    if (!TextUtils.isEmpty(findModel.getUpdateDate())) {
                        holder.time.setText(findModel.getUpdateDate());
                    }
                    //设置头像
                    if (!TextUtils.isEmpty(findModel.getAvatar())) {
                        Picasso.with(mContext).load(findModel.getAvatar()).into(holder.headImg);
                    }
                    //设置名字
                    if (!TextUtils.isEmpty(findModel.getUserName())) {
                        holder.name.setText(findModel.getUserName());
                    }
                    //设置话题名称
                    if (!TextUtils.isEmpty(findModel.getTitle())) {
                        // The topic name is wrapped in # marks, for example "abc" is shown as
                        // "#abc#".
                        holder.huatiname.setText("#" + findModel.getTitle() + "#");
                    }

                    //设置关注状态
                    User user = (User) SpUtil.getObject(mContext, "userentity");
                    // The post's numeric userId is turned into a string to compare with the stored
                    // user's id; a match means the post is the user's own, so the follow control
                    // is hidden.
                    if (String.valueOf(findModel.getUserId()).equals(user.getUserId())) {//相等，自己，隐藏
                        holder.guanzhuLayout.setVisibility(View.GONE);
                    } else {//不是自己，显示
                        holder.guanzhuLayout.setVisibility(View.VISIBLE);
                        // isAttent "0" stores liking=true and shows the pressed icon, while "1"
                        // stores false and shows the normal icon; any other value leaves both the
                        // bean and the icon unchanged.
                        if (!TextUtils.isEmpty(findModel.getIsAttent())) {
                            if (findModel.getIsAttent().equals("0")) {
                                findModel.setLiking(true);
                                holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                            } else if (findModel.getIsAttent().equals("1")) {
                                findModel.setLiking(false);
                                holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                            }
                        }
                    }

                    // Same mapping for likes: isLike "0" sets liked=true with the pressed icon,
                    // "1" sets false, and other values change nothing.
                    if (!TextUtils.isEmpty(findModel.getIsLike())) {
                        if (findModel.getIsLike().equals("0")) {
                            holder.dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                            findModel.setLiked(true);
                        } else if (findModel.getIsLike().equals("1")) {
                            holder.dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                            findModel.setLiked(false);
                        }
                    }
                    // Concatenating with "" turns the numeric counts into text for setText.
                    holder.pinglunCount.setText("" + findModel.getCommentCount());

                    holder.dianzanCount.setText("" + findModel.getLikeCount());
                    //设置微头条内容
                    Log.e("textcount=====", holder.redioJieshao.mMaxLine + "=====" + holder.redioJieshao.mTextView.getLineCount());
                    // The row position is stored as the tag, and content is set only while the tag
                    // still equals this position.
                    holder.redioJieshao.setTag(position);
                    if ((int) holder.redioJieshao.getTag() == position) {
                        holder.redioJieshao.setText(findModel.getContent());
                    }
                    // The expand checkbox shows unless both the max-line setting and the current
                    // line count are 2 or less; the line count is read here, before the new text
                    // has been laid out.
                    if (!(holder.redioJieshao.mMaxLine <= 2) || !(holder.redioJieshao.mTextView.getLineCount() <= 2)) {

                        holder.redioJieshao.mCheckBox.setVisibility(View.VISIBLE);

                    } else {

                        holder.redioJieshao.mCheckBox.setVisibility(View.GONE);
                    }
                    // Both text views get the same content; which of them stays visible is decided
                    // once the row is laid out.
                    holder.bigTv.setText(findModel.getContent());
                    holder.smallTv.setText(findModel.getContent());

                    // The line count comes from the TextView's layout. bigTv is shown and the
                    // check is posted, so the count is read after the row is laid out.
                    holder.bigTv.setVisibility(View.VISIBLE);
                    holder.bigTv.post(new Runnable() {
                        @Override
                        public void run() {
                            // More than 2 laid-out lines collapses the post: open=true marks the
                            // collapsed state, smallTv is shown and the toggle appears. Two lines
                            // or fewer shows the full text with no toggle.
                            if (holder.bigTv.getLineCount() > 2) {
                                findModel.setOpen(true);
                                holder.bigTv.setVisibility(View.GONE);
                                holder.smallTv.setVisibility(View.VISIBLE);
                                holder.open.setVisibility(View.VISIBLE);
                                holder.open.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The toggle flips between states: while open is true a
                                        // tap expands to bigTv and shows "向上收起" with the up arrow,
                                        // then sets open to false; the next tap collapses back and
                                        // shows "查看更多" with the down arrow.
                                        if (findModel.isOpen()) {
                                            holder.bigTv.setVisibility(View.VISIBLE);
                                            holder.smallTv.setVisibility(View.GONE);
                                            holder.open.setText("向上收起");
                                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xc_up);
                                            // setCompoundDrawables draws only drawables with
                                            // bounds, so the bounds are set to the drawable's own
                                            // minimum size first.
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            holder.open.setCompoundDrawables(null, null, drawable, null);
                                            findModel.setOpen(false);
                                        } else {
                                            holder.bigTv.setVisibility(View.GONE);
                                            holder.smallTv.setVisibility(View.VISIBLE);
                                            holder.open.setText("查看更多");
                                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xc_down);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            holder.open.setCompoundDrawables(null, null, drawable, null);
                                            findModel.setOpen(true);
                                        }
                                    }
                                });
                            } else {
                                findModel.setOpen(false);
                                holder.bigTv.setVisibility(View.VISIBLE);
                                holder.smallTv.setVisibility(View.GONE);
                                holder.open.setVisibility(View.GONE);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // These handlers are set outside the try, so they are wired even when post binding
                // threw; each passes the bean and its row position to the host.
                holder.guanzhuLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnGuanzhuListener.onGuanzhu(findModel, holder.guanzhuImg, position);
                    }
                });
                holder.dianzanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The host gets the count text and the icon so it can update them in place
                        // after handling the like.
                        mOndianzanListener.dianzan(findModel, holder.dianzanCount, holder.dianzanImg, position);
                    }
                });

                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens XCardActivity with the literal string "url" as the cardUrl extra.
                        Intent intent = new Intent(mContext, XCardActivity.class);
                        intent.putExtra("cardUrl", "url");
                        mContext.startActivity(intent);
                    }
                });

                holder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        monEnterMainListener.onMainListener(findModel, position);
                    }
                });
                holder.pinglunLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The comment count view is passed as both the first and the last
                        // argument.
                        mOnpinglunListener.pinglun(holder.pinglunCount, findModel, position, holder.pinglunCount);
                    }
                });
            }
        }


    }


    /**
     * Required by Banner.PagerScrollListener; touch events from the banner are ignored.
     */
    @Override
    public void scroll(MotionEvent ev) {

    }

    /**
     * Item ids equal positions, so after an insert or remove every later row gets a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * One holder type for both row kinds; every view is looked up once here, and binding switches
     * between the header and post sections with visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content;//头部
        XmCircleImageview headImg;//头像
        ImageView guanzhuImg;//关注添加
        RelativeLayout addGuanzhu;//关注布局
        TextView name;//名字
        ImageView pinglun;//评论
        ImageView dianzanImg;//点赞
        TextView pinglunCount;//评论数量
        TextView dianzanCount;//点赞数量
        MoreTextView redioJieshao;//微头条详情
        LinearLayout dianzanLayout, pinglunLayout;//点赞、评论
        ImageView huatiImg;//图片
        TextView huatiname;//话题名
        RelativeLayout loadMoreLayout;
        TextView moreTv;
        ImageView moreImg;
        TextView countTv;//张数
        RelativeLayout guanzhuLayout;//放关注布局
        LinearLayout homeLayout, topLayout;//首页布局
        View little, big;

        TextView time;//时间

        TextView bigTv, smallTv, open;

        ImageView card;
        ImageView level;
        Banner customViewPager;
        ImageView gaoshi, huati, manhua, jia;
        TextView dongtaiTab, jinghuaTab;
        LinearLayout tabLayout;
        MyGridView type4, type9;
        RelativeLayout type4Layout, type9Layout;

        /**
         * Each findViewById result is cast to its expected widget type, so a layout whose id
         * points to a different view class fails here with a ClassCastException.
         */
        ViewHolder(View itemView) {
            super(itemView);
            content = (LinearLayout) itemView.findViewById(R.id.content);
            headImg = (XmCircleImageview) itemView.findViewById(R.id.head_img);
            guanzhuImg = (ImageView) itemView.findViewById(R.id.guanzhu_img);
            addGuanzhu = (RelativeLayout) itemView.findViewById(R.id.add_guanzhu);
            name = (TextView) itemView.findViewById(R.id.name);
            pinglun = (ImageView) itemView.findViewById(R.id.pinglun);
            dianzanImg = (ImageView) itemView.findViewById(R.id.dianzan_img);
            pinglunCount = (TextView) itemView.findViewById(R.id.pinglun_count);
            dianzanCount = (TextView) itemView.findViewById(R.id.dianzan_count);
            redioJieshao = (MoreTextView) itemView.findViewById(R.id.redio_jieshao);
            dianzanLayout = (LinearLayout) itemView.findViewById(R.id.dianzan_layout);
            pinglunLayout = (LinearLayout) itemView.findViewById(R.id.pinglun_layout);
            huatiImg = (ImageView) itemView.findViewById(R.id.huati_img);
            huatiname = (TextView) itemView.findViewById(R.id.redio_name);
            loadMoreLayout = (RelativeLayout) itemView.findViewById(R.id.seemore_layout);
            moreTv = (TextView) itemView.findViewById(R.id.more_tv);
            moreImg = (ImageView) itemView.findViewById(R.id.more_img);
            countTv = (TextView) itemView.findViewById(R.id.count_tv);
            guanzhuLayout = (RelativeLayout) itemView.findViewById(R.id.guanzhu_layout);
            homeLayout = (LinearLayout) itemView.findViewById(R.id.home_video_layout);
            topLayout = (LinearLayout) itemView.findViewById(R.id.home_top_layout);
            little = itemView.findViewById(R.id.little_line);
            big = itemView.findViewById(R.id.bigline);
            time = (TextView) itemView.findViewById(R.id.time);
            bigTv = (TextView) itemView.findViewById(R.id.content_big);
            smallTv = (TextView) itemView.findViewById(R.id.content_small);
            open = (TextView) itemView.findViewById(R.id.open_tv);
            card = (ImageView) itemView.findViewById(R.id.card_create_img);
            level = (ImageView) itemView.findViewById(R.id.level_img);
            customViewPager = (Banner) itemView.findViewById(R.id.customViewPager);
            gaoshi = (ImageView) itemView.findViewById(R.id.gaoshi);
            huati = (ImageView) itemView.findViewById(R.id.huati);
            manhua = (ImageView) itemView.findViewById(R.id.manhua);
            jia = (ImageView) itemView.findViewById(R.id.jia);
            dongtaiTab = (TextView) itemView.findViewById(R.id.dongtai_tab);
            jinghuaTab = (TextView) itemView.findViewById(R.id.jinghua_tab);
            tabLayout = (LinearLayout) itemView.findViewById(R.id.tab_layout);
            type4 = (MyGridView) itemView.findViewById(R.id.type4_grid);
            type9 = (MyGridView) itemView.findViewById(R.id.type9_grid);
            type4Layout = (RelativeLayout) itemView.findViewById(R.id.type4_layout);
            type9Layout = (RelativeLayout) itemView.findViewById(R.id.type9_layout);


        }
    }

    /**
     * Called when the like area is tapped, with the bean, its count and icon views, and the row
     * position.
     */
    public interface OndianzanListener {
        public void dianzan(XqCircleTotalEntity.ResultBean objectModel, TextView dianzanCount, ImageView dianzanImg, int position);
    }

    /**
     * Called when the comment area is tapped; the adapter passes the same count view for both
     * TextView arguments.
     */
    public interface OnpinglunListener {
        public void pinglun(TextView pinglunCount, XqCircleTotalEntity.ResultBean objectModel, int position, TextView circle_pinglun);
    }

    /**
     * Called when the follow area is tapped, with the bean, the follow icon and the row position.
     */
    public interface OnGuanzhuListener {
        public void onGuanzhu(XqCircleTotalEntity.ResultBean objectModel, ImageView guanzhuImg, int position);
    }

    /**
     * Called when a post's avatar is tapped, with the bean and its row position.
     */
    public interface onEnterMainListener {
        public void onMainListener(XqCircleTotalEntity.ResultBean objectModel, int position);
    }

    /**
     * Called from the header's jinghua tab with the tab strip, so the host can swap its
     * background.
     */
    public interface OnJinghuaListener {
        public void onJinghua(LinearLayout tabLayout);
    }

    /**
     * Called from the header's dongtai tab with the tab strip.
     */
    public interface OnDongtaiListener {
        public void onDongtai(LinearLayout tabLayout);
    }


    /**
     * Each setter replaces the single listener slot of its kind; setting again overrides the
     * previous listener.
     */
    public void setOndianzanListener(OndianzanListener ondianzanListener) {
        mOndianzanListener = ondianzanListener;
    }

    public void setOnpinglunListener(OnpinglunListener onpinglunListener) {
        mOnpinglunListener = onpinglunListener;
    }

    public void setOnGuanzhuListener(OnGuanzhuListener onGuanzhuListener) {
        mOnGuanzhuListener = onGuanzhuListener;
    }

    public void setonEnterMainListener(onEnterMainListener onenterMainListener) {
        monEnterMainListener = onenterMainListener;
    }

    public void setOnJinghuaListener(OnJinghuaListener onJinghuaListener) {
        mOnJinghuaListener = onJinghuaListener;
    }

    public void setOnDongtaiListener(OnDongtaiListener onDongtaiListener) {
        mOnDongtaiListener = onDongtaiListener;
    }
}
