/*
 * Feeds a RecyclerView whose rows all come from one inflated layout: row 0 is a header with a
 * rotating banner, shortcut icons and two tabs, row 1 shows neither section, and every later row
 * is a post with images, author, follow, like and comment controls and collapsible text. Because
 * getItemViewType returns the position, each row has its own view type, and onBindViewHolder
 * switches on position to show topLayout or homeLayout. Taps on follow, like, comment, avatar and
 * the tabs go to listener interfaces that the host sets through the setters, and image taps open
 * XmGalleryActivity for a result with request code 10. An EventBus subscription refreshes the
 * header banner from a list stored under "homebanner", and each post's expand state is kept on its
 * model so a rebind restores it.
 */
package com.belvotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.event.BussEvent;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.HuodongActivity;
import com.belvotia.activity.XCardActivity;
import com.belvotia.activity.XmGalleryActivity;
import com.belvotia.appliction.MyApplication;
import com.belvotia.banner.Banner;
import com.belvotia.banner.listener.OnBannerClickListener;
import com.belvotia.banner.loader.FrescoImageLoader;
import com.belvotia.entity.User;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.fragment.XcGaoshiFragment;
import com.belvotia.fragment.XcManhuaFragment;
import com.belvotia.fragment.XmHuatiFragment;
import com.belvotia.utils.SPUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.MoreTextView;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.XmHomeCircleImageview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements Banner.PagerScrollListener so the header banner can take this adapter as its scroll
 * listener. The data list, the listeners and homeBanner are shared by binding, the EventBus
 * handler and the mutation methods.
 */
public class XqhVideoNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Banner.PagerScrollListener{
    /**
     * Starts as an empty list and is replaced by the constructor's list when one is given.
     * getItemCount and every bind read it, and index 0 must hold the header model.
     */
    private List<XqCircleTotalEntity.ResultBean> data = new ArrayList<>();
    /**
     * Held as an Activity rather than a plain Context because binding calls getWindowManager for
     * the screen width, and the gallery taps call startActivityForResult.
     */
    private Activity mContext;
    /**
     * Each listener below is called from a click handler without a null check, so the host must
     * set every one the user can trigger before the rows become tappable.
     */
    private OndianzanListener mOndianzanListener;
    private OnpinglunListener mOnpinglunListener;
    private OnGuanzhuListener mOnGuanzhuListener;
    private onEnterMainListener monEnterMainListener;

    /**
     * Public, and assigned while row 0 is bound. The EventBus handler uses it to restart the
     * banner when a new list arrives.
     */
    public Banner homeBanner;
    private OnJinghuaListener mOnJinghuaListener;
    private OnDongtaiListener mOnDongtaiListener;

    /**
     * Chooses the tab strip background in the header: 0 and 1 each pick an image, and any other
     * value leaves the layout's own background.
     */
    private int type;

    /**
     * Keeps the caller's list object itself when it is not null, so later adds and removes through
     * this adapter change that same list. Registering with EventBus here routes BussEvent posts to
     * onEventMainThread.
     */
    public XqhVideoNewAdapter(Activity context, List<XqCircleTotalEntity.ResultBean> data, int type) {
        this.mContext = context;
        this.type = type;
        if (data != null) {
            this.data = data;
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(BussEvent myEvents) {
        // homeBanner is only assigned when row 0 is bound; before that only the header model is
        // updated. The banner list is read from SpUtil under "homebanner" rather than
        // from the row's model.
        if(myEvents.getState() == BussEvent.JINGHUA_BANNER){
            ArrayList bannerList = SpUtil.getList(MyApplication.getContext(),"homebanner");
            if (homeBanner != null) {
                // Each event restarts the banner with a new FrescoImageLoader and a 5000 ms slide
                // delay, the same settings used when row 0 is bound.
                homeBanner.setImages(bannerList).setDelayTime(5000).setImageLoader(new FrescoImageLoader()).start();
            }
            // The header row's model gets the same list, so a tap reads the picture it shows.
            if (!data.isEmpty()) {
                data.get(0).setBannerEntity(bannerList);
            }
        }
    }

    /**
     * Required by Banner.PagerScrollListener. The adapter registers itself on the header banner,
     * but it takes no action on the banner's touch events.
     */
    @Override
    public void scroll(MotionEvent event) {

    }

    /**
     * Inserts at the given index and notifies only that insertion. Rows 0 and 1 always render as
     * header and spacer, so inserting at 0 or 1 changes which models those rows read.
     */
    public void addData(int position, XqCircleTotalEntity.ResultBean carousel) {
        data.add(position, carousel);
        notifyItemInserted(position);
    }

    /**
     * Removes by index, and an index outside 0..size-1 throws IndexOutOfBoundsException from the
     * list. Removing index 0 makes the next model the header row's model.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Empties the list but sends no notification, so the host must follow with append or another
     * notify call before the view lays out again.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }

    }

    /**
     * Adds to the end and refreshes every row with notifyDataSetChanged, so all visible rows, the
     * header included, are bound again. An empty list still triggers the full refresh.
     */
    public void append(List<XqCircleTotalEntity.ResultBean> list) {
        if (data != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Ids are the positions themselves, so an id follows the slot, not the model: after
     * removeData(2), the model that was at 3 reports id 2.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position, and header, spacer and post setups never share a recycled holder. Positions 0, 1
     * and 2 yield types 0, 1 and 2.
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Counts the header and spacer models too, so a list of five models gives the header, the
     * spacer and three posts.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        view = View.inflate(mContext,R.layout.player_jinghua,null);
        return new ViewHolder(view);
    }

    /**
     * A non-empty payload skips binding entirely, so partial updates leave the row as it is. The
     * notifyItemRangeChanged calls in this class pass no payload and therefore reach the full
     * bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Binds by position: 0 gets the header, 1 gets a row with both sections hidden, and 2 and up
     * get a post from its model. The holder and model are final so the click listeners and the
     * posted Runnable created here can capture them along with position.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final List<XqCircleTotalEntity.ResultBean> data = this.data;
        // An empty list binds nothing. Otherwise position is below data.size(), since RecyclerView
        // asks only for positions under getItemCount.
        if (data != null && data.size() > 0) {
            final ViewHolder holder = ((ViewHolder) viewHolder);
            final XqCircleTotalEntity.ResultBean findModel = data.get(position);

            // Only the header row's banner is kept, since row 0 is the header.
            if (position == 0) {
                homeBanner = holder.customViewPager;
            }
            // Header branch: the header section is forced to the full screen width read from the
            // display metrics, e.g. 1080 px on a 1080-wide screen.
            if(position == 0){
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.homeLayout.setVisibility(View.GONE);

                WindowManager wm = mContext.getWindowManager();
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.topLayout.getLayoutParams();
                params1.width = width;
                holder.topLayout.setLayoutParams(params1);
                if(type == 0){
                    holder.tabLayout.setBackgroundResource(R.mipmap.c_tab_dongtai);
                }else if(type == 1){
                    holder.tabLayout.setBackgroundResource(R.mipmap.c_tab_jinghua);
                }
                // The banner starts here only when the header model already has banner entries;
                // otherwise it waits for the JINGHUA_BANNER event. An exception while configuring
                // it is printed, and the rest of the header still binds.
                try {
                    if(findModel.getBannerEntity() != null && findModel.getBannerEntity().size()>0){
                        holder.customViewPager.setImages(findModel.getBannerEntity()).setDelayTime(5000).setImageLoader(new FrescoImageLoader()).start();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                holder.customViewPager.setListener(this);

                // The click position is reduced by one to index the header model's banner list, so
                // a click reporting 1 reads entry 0. Only entries with isOpen 0 act, and for them
                // the url text before the first comma is opened with ACTION_VIEW, e.g. "x,y" opens
                // "x". Entries with other isOpen values do nothing here.
                holder.customViewPager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if(findModel.getBannerEntity().get(position-1).getIsOpen() == 0){//跳网页
                            String url = findModel.getBannerEntity().get(position-1).getUrl();
                            if(!TextUtils.isEmpty(url)){
                                // split returns the whole string when there is no comma, so a url
                                // without commas is opened as it is.
                                String materialID = url.split(",")[0];
                                // startActivity throws ActivityNotFoundException when no app
                                // handles the Uri; the catch only prints it.
                                try{
                                    Uri uri = Uri.parse(materialID);
                                    Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
                                    mContext.startActivity(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
                // The plus icon opens HuodongActivity with no extras.
                holder.jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HuodongActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                // getHeight reports the size from the header's last layout pass, which is 0 if the
                // header has not been laid out yet. That value is stored under homeHeight.
                SPUtils.saveIntegerToSP("homeHeight",holder.topLayout.getHeight());
                Log.e("hometop===",holder.topLayout.getHeight()+"");
                // Both tabs hand the tab strip to the host listener, which receives the view whose
                // background binding sets from type.
                holder.dongtaiTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDongtaiListener.onDongtai(holder.tabLayout);
                    }
                });
                holder.jinghuaTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnJinghuaListener.onJinghua(holder.tabLayout);
                    }
                });
                // Each shortcut icon opens ContainerActivity hosting a different fragment class,
                // with no arguments.
                holder.gaoshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContainerActivity.startActivity(mContext, XcGaoshiFragment.class, null);
                    }
                });
                holder.huati.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContainerActivity.startActivity(mContext, XmHuatiFragment.class, null);
                    }
                });
                holder.manhua.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContainerActivity.startActivity(mContext, XcManhuaFragment.class, null);
                    }
                });
                // In the header, an empty imgpath on the header model hides the single-image view,
                // the two divider views, the open label and content, and a non-empty one shows
                // them again.
                if(TextUtils.isEmpty(findModel.getImgpath())){
                    holder.huatiImg.setVisibility(View.GONE);
                    holder.little.setVisibility(View.GONE);
                    holder.big.setVisibility(View.GONE);
                    holder.open.setVisibility(View.GONE);
                    holder.content.setVisibility(View.GONE);
                }else {
                    holder.huatiImg.setVisibility(View.VISIBLE);
                    holder.little.setVisibility(View.VISIBLE);
                    holder.big.setVisibility(View.VISIBLE);
                    holder.open.setVisibility(View.VISIBLE);
                    holder.content.setVisibility(View.VISIBLE);
                }
            }else if(position == 1){
                holder.topLayout.setVisibility(View.GONE);
                holder.homeLayout.setVisibility(View.GONE);
            }else {
                holder.topLayout.setVisibility(View.GONE);
                holder.homeLayout.setVisibility(View.VISIBLE);
                // Everything from the images to the text is inside one try. An exception, such as
                // a null user read from SpUtil, is printed and skips the rest of the block, while
                // the click listeners after the catch are still attached.
                try {
                    if(!TextUtils.isEmpty(findModel.getImgpath())){
                        // Example: imgpath "a,b,c" splits into three URLs. Arrays.asList wraps
                        // that array, so pics is fixed-size and backed by img.
                        String[] img = findModel.getImgpath().split(",");
                        List<String> pics= Arrays.asList(img);
                        // muchPicCount, not the number of URLs, picks the layout: 4 uses the
                        // four-cell grid, 9 the nine-cell grid, and any other value the single
                        // large image with the first URL.
                        if(findModel.getMuchPicCount() == 4){
                            holder.huatiImg.setVisibility(View.GONE);
                            holder.type9Layout.setVisibility(View.GONE);
                            holder.type4Layout.setVisibility(View.VISIBLE);
                            WindowManager wm = mContext.getWindowManager();
                            DisplayMetrics dm = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(dm);
                            int width = dm.widthPixels;
                            // The grid container is made square by setting its height to the
                            // screen width, e.g. 1080 x 1080 on a 1080-wide screen.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.type4Layout.getLayoutParams();
                            params.height = width;
                            holder.type4Layout.setLayoutParams(params);
                            // A new grid adapter is created on every bind from this row's URL
                            // list.
                            XmCircleAdapter  adapter = new XmCircleAdapter(mContext,pics);
                            holder.type4.setAdapter(adapter);
                            holder.type4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                                    // Tapping any cell opens the gallery with every URL of the
                                    // post, the model itself as a Serializable, and the row
                                    // position under pos. The tapped cell index position1 is not
                                    // passed. Request code 10 routes the result to this Activity's
                                    // onActivityResult.
                                    Intent intent = new Intent(mContext, XmGalleryActivity.class);
                                    Bundle bundle = new Bundle();
                                    // 传递图片资源地址集合
                                    ArrayList<String> imgDatumList = new ArrayList<>();
                                    // imgpath is split again at tap time, so the list reflects the
                                    // model's value at that moment rather than the img array from
                                    // bind time.
                                    for(int i=0;i<findModel.getImgpath().split(",").length;i++){
                                        imgDatumList.add(findModel.getImgpath().split(",")[i]);
                                    }
                                    bundle.putStringArrayList("imgUrlList", imgDatumList);
                                    bundle.putString("titleName","作品详情");
                                    bundle.putSerializable("content",findModel);
                                    intent.putExtra("circle",bundle);
                                    intent.putExtra("kind","huati");
                                    intent.putExtra("ID",0);
                                    intent.putExtra("pos",position);
                                    mContext.startActivityForResult(intent,10);
                                }
                            });
                        }else if(findModel.getMuchPicCount() == 9){
                            // Same setup as the four-cell case, using the nine-cell container,
                            // grid and adapter.
                            holder.huatiImg.setVisibility(View.GONE);
                            holder.type9Layout.setVisibility(View.VISIBLE);
                            holder.type4Layout.setVisibility(View.GONE);
                            WindowManager wm = mContext.getWindowManager();
                            DisplayMetrics dm = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(dm);
                            int width = dm.widthPixels;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.type9Layout.getLayoutParams();
                            params.height = width;
                            holder.type9Layout.setLayoutParams(params);
                            XmCircleNineAdapter  adapter = new XmCircleNineAdapter(mContext,pics);
                            holder.type9.setAdapter(adapter);
                            holder.type9.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                                    Intent intent = new Intent(mContext, XmGalleryActivity.class);
                                    Bundle bundle = new Bundle();
                                    // 传递图片资源地址集合
                                    ArrayList<String> imgDatumList = new ArrayList<>();
                                    for(int i=0;i<findModel.getImgpath().split(",").length;i++){
                                        imgDatumList.add(findModel.getImgpath().split(",")[i]);
                                    }
                                    bundle.putStringArrayList("imgUrlList", imgDatumList);
                                    bundle.putString("titleName","作品详情");
                                    bundle.putSerializable("content",findModel);
                                    intent.putExtra("circle",bundle);
                                    intent.putExtra("kind","huati");
                                    intent.putExtra("ID",0);
                                    intent.putExtra("pos",position);
                                    mContext.startActivityForResult(intent,10);
                                }
                            });
                        }else {
                            // Single-image posts hide both grids and show huatiImg, whose height
                            // is set to the screen width.
                            holder.huatiImg.setVisibility(View.VISIBLE);
                            holder.type9Layout.setVisibility(View.GONE);
                            holder.type4Layout.setVisibility(View.GONE);

                            WindowManager wm = mContext.getWindowManager();
                            DisplayMetrics dm = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(dm);
                            int width = dm.widthPixels;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.huatiImg.getLayoutParams();
                            params.height = width;
                            holder.huatiImg.setLayoutParams(params);
                            // The first URL is decoded at half the screen width in each dimension,
                            // e.g. 540 x 540 for a 1080-wide screen, while the view is
                            // screen-width tall. dontAnimate turns off Glide's load transition.
                            Glide.with(mContext).load(img[0])
                                    .override(width/2,width/2)
                                    .skipMemoryCache(false).dontAnimate().into(holder.huatiImg);
                            // Uses the same extras and request code as the grid taps, with the
                            // whole URL list.
                            holder.huatiImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(mContext, XmGalleryActivity.class);
                                    Bundle bundle = new Bundle();
                                    // 传递图片资源地址集合
                                    ArrayList<String> imgDatumList = new ArrayList<>();
                                    for(int i=0;i<findModel.getImgpath().split(",").length;i++){
                                        imgDatumList.add(findModel.getImgpath().split(",")[i]);
                                    }
                                    bundle.putStringArrayList("imgUrlList", imgDatumList);
                                    bundle.putString("titleName","作品详情");
                                    bundle.putSerializable("content",findModel);
                                    intent.putExtra("circle",bundle);
                                    intent.putExtra("kind","huati");
                                    intent.putExtra("ID",0);
                                    intent.putExtra("pos",position);
                                    mContext.startActivityForResult(intent,10);
                                }
                            });
                        }

                        // The count label appears only when there is more than one URL, e.g.
                        // "a,b,c" puts 3 into the label text.
                        if(img.length>1){
                            holder.countTv.setText("共"+img.length+"张");
                            holder.countTv.setVisibility(View.VISIBLE);
                        }else {
                            holder.countTv.setVisibility(View.GONE);
                        }
                    }

                    // Levels 0 to 8 each map to their own icon and make the level view visible.
                    // Other values leave the level view as the layout or an earlier bind left it.
                    if(Integer.valueOf(findModel.getUserLevelNew()) != null){
                        if(findModel.getUserLevelNew() == 0){
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level0);
                        }else if(findModel.getUserLevelNew() == 1){
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level1);
                        }else if(findModel.getUserLevelNew() == 2){
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level2);
                        }else if(findModel.getUserLevelNew() == 3){
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level3);
                        }else if(findModel.getUserLevelNew() == 4){
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level4);
                        }else if(findModel.getUserLevelNew() == 5){
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level5);
                        }else if(findModel.getUserLevelNew() == 6){
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level6);
                        }else if(findModel.getUserLevelNew() == 7){
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level7);
                        }else if(findModel.getUserLevelNew() == 8){
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level8);
                        }

                    }
                    // The comment icon is reset on every bind.
                    holder.pinglun.setBackgroundResource(R.mipmap.c_pinglun);

                    // Time, avatar, name and title are set only when non-empty, so an empty field
                    // keeps whatever the view already shows.
                    if(!TextUtils.isEmpty(findModel.getUpdateDate())){
                        holder.time.setText(findModel.getUpdateDate());
                    }
                    if(!TextUtils.isEmpty(findModel.getAvatar())){
                        Picasso.with(mContext)
                                .load(findModel.getAvatar())
                                .into(holder.headImg);
                    }
                    if(!TextUtils.isEmpty(findModel.getUserName())){
                        holder.name.setText(findModel.getUserName());
                    }
                    if(!TextUtils.isEmpty(findModel.getTitle())){
                        // The title is wrapped in # on both sides, e.g. "abc" becomes "#abc#".
                        holder.huatiname.setText("#"+findModel.getTitle()+"#");
                    }
                    // The logged-in user is read from SpUtil under userentity. The follow button
                    // is hidden when the post's userId, as a string, equals that user's id.
                    User user = (User) SpUtil.getObject(mContext,"userentity");
                    if(String.valueOf(findModel.getUserId()).equals(user.getUserId())){
                        holder.guanzhuLayout.setVisibility(View.GONE);
                    }else {
                        holder.guanzhuLayout.setVisibility(View.VISIBLE);
                        // isAttent "0" sets liking to true and shows the guanzhu_p icon, and "1"
                        // sets it to false and shows guanzhu_n. Other values leave both the flag
                        // and the icon untouched.
                        if(!TextUtils.isEmpty(findModel.getIsAttent())){
                            if(findModel.getIsAttent().equals("0")){
                                findModel.setLiking(true);
                                holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                            }else if(findModel.getIsAttent().equals("1")){
                                findModel.setLiking(false);
                                holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);
                            }
                        }
                    }

                    // isLike uses the same encoding: "0" sets liked and the dianzan_p icon, and
                    // "1" clears liked and shows dianzan_n.
                    if(!TextUtils.isEmpty(findModel.getIsLike())){
                        if(findModel.getIsLike().equals("0")){
                            holder.dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                            findModel.setLiked(true);
                        }else if(findModel.getIsLike().equals("1")){
                            holder.dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                            findModel.setLiked(false);
                        }
                    }
                    // Counts are shown as plain numbers through string concatenation.
                    holder.pinglunCount.setText(findModel.getCommentCount()+"");
                    holder.dianzanCount.setText(findModel.getLikeCount()+"");

                    Log.e("textcount=====",holder.redioJieshao.mMaxLine + "====="+holder.redioJieshao.mTextView.getLineCount());

                    // The row position is stored as a tag on the MoreTextView before its text is
                    // set.
                    holder.redioJieshao.setTag(position);
                    if(((Integer) holder.redioJieshao.getTag()) == position){
                        holder.redioJieshao.setText(findModel.getContent());
                    }
                    // The MoreTextView's check box appears when its max line setting or its
                    // current line count exceeds 2. The line count comes from the view's most
                    // recent layout.
                    if (holder.redioJieshao.mMaxLine>2 || holder.redioJieshao.mTextView.getLineCount()>2)
                    {
                        holder.redioJieshao.mCheckBox.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.redioJieshao.mCheckBox.setVisibility(View.GONE);
                    }
                    // The full and short text views get the same content. Which one is visible
                    // shows whether the post is expanded or collapsed.
                    holder.bigTv.setText(findModel.getContent());
                    holder.smallTv.setText(findModel.getContent());

                    // openText on the model is the saved state. One of the two label strings means
                    // expanded (bigTv shown, up arrow), and the other means collapsed (smallTv
                    // shown, down arrow). A rebind reads it back, so the state survives
                    // notifyItemRangeChanged and scrolling.
                    if(!TextUtils.isEmpty(findModel.getOpenText())){//已经有设置
                        if(findModel.getOpenText().equals("向上收起")){
                            holder.bigTv.setVisibility(View.VISIBLE);
                            holder.smallTv.setVisibility(View.GONE);
                            holder.open.setVisibility(View.VISIBLE);
                            holder.openImg.setVisibility(View.VISIBLE);
                            holder.open.setText("向上收起");
                            holder.openImg.setImageResource(R.mipmap.xc_up);
                            holder.open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // isOpen true means the text is collapsed and the next tap
                                    // expands it. Each tap flips the views, writes the new isOpen
                                    // and openText to the model, and then notifies this one row so
                                    // the full bind runs again and takes the stored-state branch.
                                    if (findModel.isOpen()) {
                                        holder.bigTv.setVisibility(View.VISIBLE);
                                        holder.smallTv.setVisibility(View.GONE);
                                        holder.open.setText("向上收起");
                                        holder.openImg.setImageResource(R.mipmap.xc_up);
                                        findModel.setOpen(false);
                                        findModel.setOpenText("向上收起");
                                        notifyItemRangeChanged(position,1);

                                    } else {
                                        holder.bigTv.setVisibility(View.GONE);
                                        holder.smallTv.setVisibility(View.VISIBLE);
                                        holder.open.setText("查看更多");
                                        holder.openImg.setImageResource(R.mipmap.xc_down);
                                        findModel.setOpen(true);
                                        findModel.setOpenText("查看更多");
                                        notifyItemRangeChanged(position,1);
                                    }
                                }
                            });
                        }else if(findModel.getOpenText().equals("查看更多")){
                            holder.bigTv.setVisibility(View.GONE);
                            holder.smallTv.setVisibility(View.VISIBLE);
                            holder.open.setVisibility(View.VISIBLE);
                            holder.openImg.setVisibility(View.VISIBLE);
                            holder.open.setText("查看更多");
                            holder.openImg.setImageResource(R.mipmap.xc_down);

                            holder.open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same toggle as in the expanded branch. Because the listener
                                    // reads isOpen at tap time, either branch's listener handles
                                    // both directions.
                                    if (findModel.isOpen()) {
                                        holder.bigTv.setVisibility(View.VISIBLE);
                                        holder.smallTv.setVisibility(View.GONE);
                                        holder.open.setText("向上收起");
                                        holder.openImg.setImageResource(R.mipmap.xc_up);
                                        findModel.setOpen(false);
                                        findModel.setOpenText("向上收起");
                                        notifyItemRangeChanged(position,1);
                                    } else {
                                        holder.bigTv.setVisibility(View.GONE);
                                        holder.smallTv.setVisibility(View.VISIBLE);
                                        holder.open.setText("查看更多");
                                        holder.openImg.setImageResource(R.mipmap.xc_down);
                                        findModel.setOpen(true);
                                        findModel.setOpenText("查看更多");
                                        notifyItemRangeChanged(position,1);
                                    }
                                }
                            });
                        }
                    }else {
                        // No stored state yet, so line count decides. bigTv is shown and the
                        // check is posted, so getLineCount is read after the row is laid out.
                        holder.bigTv.setVisibility(View.VISIBLE);
                        // Example: content that lays out in 5 lines sets isOpen to true and shows
                        // the short view with the toggle, while a 2-line text sets isOpen to false
                        // and hides the toggle. Neither case writes openText, so the first tap on
                        // the toggle stores the state.
                        holder.bigTv.post(new Runnable() {
                            @Override
                            public void run() {
                                if(holder.bigTv.getLineCount()>2){
                                    findModel.setOpen(true);
                                    holder.bigTv.setVisibility(View.GONE);
                                    holder.smallTv.setVisibility(View.VISIBLE);
                                    holder.open.setVisibility(View.VISIBLE);
                                    holder.openImg.setVisibility(View.VISIBLE);
                                    holder.open.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (findModel.isOpen()) {
                                                holder.bigTv.setVisibility(View.VISIBLE);
                                                holder.smallTv.setVisibility(View.GONE);
                                                holder.open.setText("向上收起");
                                                holder.openImg.setImageResource(R.mipmap.xc_up);
                                                findModel.setOpen(false);
                                                findModel.setOpenText("向上收起");
                                                notifyItemRangeChanged(position,1);
                                            } else {
                                                holder.bigTv.setVisibility(View.GONE);
                                                holder.smallTv.setVisibility(View.VISIBLE);
                                                holder.open.setText("查看更多");
                                                holder.openImg.setImageResource(R.mipmap.xc_down);
                                                findModel.setOpen(true);
                                                findModel.setOpenText("查看更多");
                                                notifyItemRangeChanged(position,1);
                                            }

                                        }
                                    });
                                }else {
                                    // Short text needs no toggle. openText stays empty, so each
                                    // rebind measures the text again.
                                    findModel.setOpen(false);
                                    holder.bigTv.setVisibility(View.VISIBLE);
                                    holder.smallTv.setVisibility(View.GONE);
                                    holder.open.setVisibility(View.GONE);
                                    holder.openImg.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                // These listeners are attached outside the try, so taps work even if filling the
                // row failed. Follow, like, avatar and comment taps pass the model, the views to
                // update and the row position to the host.
                holder.guanzhuLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnGuanzhuListener.onGuanzhu(findModel,holder.guanzhuImg,position);
                    }
                });

                holder.dianzanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOndianzanListener.dianzan(findModel, holder.dianzanCount,holder.dianzanImg,position);
                    }
                });

                // The card icon always starts XCardActivity with the literal value url under
                // cardUrl, not a field of the model.
                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,XCardActivity.class);
                        intent.putExtra("cardUrl","url");
                        mContext.startActivity(intent);
                    }
                });

                holder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        monEnterMainListener.onMainListener(findModel,position);
                    }
                });

                holder.pinglunLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnpinglunListener.pinglun(findModel,position, holder.pinglunCount);
                    }
                });
            }
        }

    }
    /**
     * Setters only store the listener and do not rebind. The click handlers read the field when
     * tapped, so a listener set after binding is still used.
     */
    public void setOndianzanListener(OndianzanListener OndianzanListener) {
        this.mOndianzanListener = OndianzanListener;
    }

    /**
     * Like callback: receives the model, the count text and the icon so the host can update them
     * in place, plus the row position.
     */
    public interface OndianzanListener {
        void dianzan(XqCircleTotalEntity.ResultBean findModel,TextView dianzanCount,ImageView dianzanImg,int position);
    }

    public void setOnpinglunListener(OnpinglunListener OnpinglunListener) {
        this.mOnpinglunListener = OnpinglunListener;
    }

    /**
     * Comment callback with the model, the position and the count text to update.
     */
    public interface OnpinglunListener {
        void pinglun(XqCircleTotalEntity.ResultBean findModel,int position,TextView pinglunCount);
    }

    public void setOnGuanzhuListener(OnGuanzhuListener mOnGuanzhuListener) {
        this.mOnGuanzhuListener = mOnGuanzhuListener;
    }

    /**
     * Follow callback with the model, the follow icon view and the position.
     */
    public interface OnGuanzhuListener{
        public void onGuanzhu(XqCircleTotalEntity.ResultBean findModel,ImageView view,int position);
    }

    public void setonEnterMainListener(onEnterMainListener monEnterMainListener) {
        this.monEnterMainListener = monEnterMainListener;
    }

    /**
     * Avatar tap callback with the model and the position.
     */
    public interface onEnterMainListener{
        public void onMainListener(XqCircleTotalEntity.ResultBean findModel,int position);
    }

    public void setOnJinghuaListener(OnJinghuaListener mOnJinghuaListener) {
        this.mOnJinghuaListener = mOnJinghuaListener;
    }

    /**
     * Tab callbacks receive the header's tab strip.
     */
    public interface OnJinghuaListener{
        public void onJinghua(LinearLayout view);
    }

    public void setOnDongtaiListener(OnDongtaiListener mOnDongtaiListener) {
        this.mOnDongtaiListener = mOnDongtaiListener;
    }

    public interface OnDongtaiListener{
        public void onDongtai(LinearLayout view);
    }

    /**
     * Looks up every view of player_jinghua once, header and post parts alike, because one layout
     * serves every row. view and itemView refer to the same root after super(view).
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content;

        XmHomeCircleImageview headImg;
        ImageView guanzhuImg;
        RelativeLayout addGuanzhu;
        TextView name;
        ImageView pinglun;
        ImageView dianzanImg;
        TextView pinglunCount;
        TextView dianzanCount;

        MoreTextView redioJieshao;
        LinearLayout dianzanLayout;
        LinearLayout pinglunLayout;

        ImageView huatiImg;
        TextView huatiname;
        RelativeLayout loadMoreLayout;
        TextView moreTv;
        ImageView moreImg;
        TextView countTv;
        RelativeLayout guanzhuLayout;
        LinearLayout homeLayout;
        LinearLayout topLayout;
        View little;
        View big;
        TextView time;
        /**
         * bigTv holds the full content and smallTv the collapsed form. open and openImg together
         * form the toggle.
         */
        TextView bigTv;
        TextView smallTv;
        TextView open;
        ImageView card;
        ImageView level;
        /**
         * The header's banner, which is copied into homeBanner when row 0 binds.
         */
        Banner customViewPager;
        ImageView gaoshi;
        ImageView huati;
        ImageView manhua;
        ImageView jia;
        TextView dongtaiTab;
        TextView jinghuaTab;
        LinearLayout tabLayout;
        /**
         * Grids for the four- and nine-image layouts, each inside a container whose height binding
         * sets to the screen width.
         */
        MyGridView type4;
        MyGridView type9;
        RelativeLayout type4Layout;
        RelativeLayout type9Layout;
        ImageView openImg;

        ViewHolder(View view) {
            super(view);
            content = (LinearLayout) view.findViewById(R.id.content);
            headImg = (XmHomeCircleImageview)view.findViewById(R.id.head_img);
            guanzhuImg = (ImageView) view.findViewById(R.id.guanzhu_img);
            addGuanzhu = (RelativeLayout) view.findViewById(R.id.add_guanzhu);
            name = (TextView)view.findViewById(R.id.name);
            pinglun = (ImageView)view.findViewById(R.id.pinglun);
            dianzanImg = (ImageView)view.findViewById(R.id.dianzan_img);
            pinglunCount = (TextView)view.findViewById(R.id.pinglun_count);
            dianzanCount = (TextView)view.findViewById(R.id.dianzan_count);

            redioJieshao = (MoreTextView)view.findViewById(R.id.redio_jieshao);
            dianzanLayout = (LinearLayout)view.findViewById(R.id.dianzan_layout);
            pinglunLayout = (LinearLayout)view.findViewById(R.id.pinglun_layout);

            huatiImg = (ImageView) view.findViewById(R.id.huati_img);
            huatiname = (TextView)view.findViewById(R.id.redio_name);
            loadMoreLayout = (RelativeLayout)view.findViewById(R.id.seemore_layout);
            moreTv = (TextView)view.findViewById(R.id.more_tv);
            moreImg = (ImageView)view.findViewById(R.id.more_img);
            countTv = (TextView)view.findViewById(R.id.count_tv);
            guanzhuLayout = (RelativeLayout)view.findViewById(R.id.guanzhu_layout);
            homeLayout = (LinearLayout)view.findViewById(R.id.home_video_layout);
            topLayout = (LinearLayout)view.findViewById(R.id.home_top_layout);
            little = (View)view.findViewById(R.id.little_line);
            big = (View)view.findViewById(R.id.bigline);
            time = (TextView)view.findViewById(R.id.time);
            bigTv = (TextView)view.findViewById(R.id.content_big);
            smallTv = (TextView)view.findViewById(R.id.content_small);
            open = (TextView)view.findViewById(R.id.open_tv);
            card = (ImageView) itemView.findViewById(R.id.card_create_img);
            level = (ImageView) itemView.findViewById(R.id.level_img);
            customViewPager = (Banner) itemView.findViewById(R.id.customViewPager);//幻灯片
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
            openImg = (ImageView) itemView.findViewById(R.id.open_img);
        }
    }
}
