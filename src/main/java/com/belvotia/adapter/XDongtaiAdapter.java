/*
 * Binds a mixed list to a RecyclerView with two row kinds: an XCircleEntity becomes a header row
 * (banner carousel, shortcut icons, two tab buttons), and an XqCircleTotalEntity.ResultBean
 * becomes a post row. The constructor registers the adapter with EventBus, and a HOME_BANNER event
 * reloads the saved banner list into the banner captured by the last header bind. Post rows pick
 * one of three picture layouts from getMuchPicCount(), show follow and like state from "0"/"1"
 * strings, and keep their expand/collapse text state on the model (setOpen/setOpenText), so a
 * rebind restores it without measuring again. Taps are passed to listener interfaces stored by the
 * setters, and picture taps open XmGalleryActivity for a result.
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
import com.belvotia.entity.HotEntity;
import com.belvotia.entity.User;
import com.belvotia.entity.XCircleEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.fragment.XcGaoshiFragment;
import com.belvotia.fragment.XcManhuaFragment;
import com.belvotia.fragment.XmHuatiFragment;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.MoreTextView;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.XmCircleImageview;
import com.belvotia.widgets.XmHomeCircleImageview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also implements Banner.PagerScrollListener through the empty scroll() at the end; each header
 * bind registers this adapter on its banner with setListener(this).
 */
public class XDongtaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements Banner.PagerScrollListener {
    /**
     * Holds header and post models in one raw list. The constructor and setAdapterData assign the
     * caller's list by reference, so from then on the adapter and the caller change the same list
     * object.
     */
    private List mData = new ArrayList<>();
    private Activity mContext;
    private TextView voteCountTv;
    /**
     * Each listener field below stays null until its setter runs. The click handlers call them
     * with no null check, so the matching setter must be called before that view can be tapped.
     */
    private onEnterMainListener monEnterMainListener;
    private OnDongtaiListener mOnDongtaiListener;
    private OnJinghuaListener mOnJinghuaListener;
    private OndianzanListener mOndianzanListener;
    private OnpinglunListener mOnpinglunListener;
    private OnGuanzhuListener mOnGuanzhuListener;
    private int type;
    private OnNewListener mOnNewListener;
    private OnHotListener mOnHotListener;
    private OnHotClickListener mOnHotClickListener;


    /**
     * View type codes from getItemViewType: 10 for the header model and 11 for a post. Any other
     * class gets 0, for which onCreateViewHolder makes no holder, so mData should hold only these
     * two classes.
     */
    public final int ISTITLE=10;
    public final int ISCONTENT=11;

    /**
     * A null list keeps the empty ArrayList from the field initializer, so mData is never null
     * after construction. Registering with the default EventBus here means each new instance
     * receives BussEvent posts from the moment it is built.
     */
    public XDongtaiAdapter(Activity context, List mData,int type) {
        if (mData!=null)
        {
            this.mData=mData;

        }
        this.mContext = context;
        this.type= type;
        EventBus.getDefault().register(this);
    }
    /**
     * Set on every header bind. It stays null until the header row has been bound once, which is
     * why the event handler checks it first.
     */
    public Banner homeBanner;
    //接受一个事件
    @Subscribe
    public void onEventMainThread(BussEvent messageEvent){
        if (messageEvent.getState()==BussEvent.HOME_BANNER){
            // Reads the banner list saved under "homebanner". It is a raw ArrayList, and the same
            // object is also put on the header model at the step below.
            ArrayList banneurls= SpUtil.getList(MyApplication.getContext(),"homebanner");
            // 5*1000 is 5000 ms between slides. The chain restarts the carousel with the new list
            // and a new FrescoImageLoader each time the event arrives.
            if (homeBanner != null) homeBanner.setImages(banneurls)
                    .setDelayTime(5*1000)
                    .setImageLoader(new FrescoImageLoader())
                    .start();
            // The header row's model gets the same list, so a tap reads the picture it shows.
            if (!mData.isEmpty() && mData.get(0) instanceof XCircleEntity) {
                ((XCircleEntity) mData.get(0)).setBannerEntity(banneurls);
            }


        }
    }

    //新增数据
    public void append(List datas)
    {
        // Appends at the end. When mData is the caller's list, the caller's list grows as well.
        // The mData null check always passes, because no method here ever sets mData to null.
        if (mData!=null)
        {
            mData.addAll(datas);
        }

        // A full refresh rather than a range insert, so every visible row is bound again. This
        // includes the header, which then replaces its banner click listener.
        notifyDataSetChanged();

    }

    //设置数据
    public void setAdapterData(List datas)
    {
        // A non-empty list replaces mData by reference. A null or empty one clears the current
        // list in place. Example: after setAdapterData(a) with a non-empty a, a later
        // setAdapterData(empty) empties a itself, because mData is a.
        if (datas != null && !datas.isEmpty()) {
            this.mData=datas;

        } else {
            mData.clear();

        }
        notifyDataSetChanged();
    }

    //清除数据
    public void clear()
    {
        // Empties the list but sends no notify call, so the caller must follow with
        // notifyDataSetChanged (or setAdapterData); otherwise the RecyclerView still expects the
        // old item count.
        if (mData!=null) {
            mData.clear();

        }
    }
    /**
     * position must lie in 0..size(), or List.add throws IndexOutOfBoundsException.
     * notifyItemInserted animates only the new row and does not bind the rows after it again.
     */
    public void addData(int position, Object data){
        mData.add(position,data);
        notifyItemInserted(position);
    }

    /**
     * 删除数据
     * @param position
     */
    public void removeData(int position){
        // With a raw List and an int argument, Java picks remove(int index), not remove(Object).
        // position must lie in 0..size()-1.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Picks the row kind by the runtime class of the item. No other data is involved, so moving an
     * item keeps its row kind.
     */
    @Override
    public int getItemViewType(int position) {
        Object o = mData.get(position);
        if (o instanceof XCircleEntity)
        {
            return ISTITLE;
        } else if (o instanceof XqCircleTotalEntity.ResultBean)
        {
            return ISCONTENT;
        }


        return 0;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root drops the XML root's layout_ attributes, and the
        // RecyclerView gives the row default layout params.
        if (viewType==ISTITLE)
        {
            View view=View.inflate(mContext, R.layout.x_item_homefirst,null);
            return  new HomeHolder(view);

        } else  if (viewType==ISCONTENT)
        {
            // Post rows use the playernew_list_video layout; ViewHolder looks up all of its child
            // views once here, so binds only reuse them.
            View view=View.inflate(mContext, R.layout.playernew_list_video,null);
            ViewHolder vh=new ViewHolder(view);
            return vh;

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderv, int position1) {
        // position1 is captured by the click handlers below as the row index at bind time; the
        // "pos" extra and the notify calls use it.
        final Object o = mData.get(position1);
         int position=position1;
        // Recomputes the type from the same item, so the branch always matches the holder class
        // made for it in onCreateViewHolder.
        int itemViewType = getItemViewType(position);
        if (itemViewType==ISTITLE)
        {
            if (o instanceof XCircleEntity)
            {
                XCircleEntity bannerModel= (XCircleEntity) o;
                final HomeHolder itemViewholder= (HomeHolder) holderv;
                // Stores this header's banner so onEventMainThread can restart it when new banner
                // data arrives.
                homeBanner=itemViewholder.customViewPager;
                // Starts the carousel only when the model already carries at least one entry.
                // Otherwise the banner is left as it is until a HOME_BANNER event supplies the
                // list.
                if (bannerModel.getBannerEntity()!=null&&bannerModel.getBannerEntity().size()>0)
                {
                    itemViewholder.customViewPager.setImages(bannerModel.getBannerEntity())
                            .setDelayTime(5*1000)
                            .setImageLoader(new FrescoImageLoader())
                            .start();

                }
                itemViewholder.customViewPager.setListener(this);
                itemViewholder.customViewPager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The handler treats the reported position as one-based. A tap on the
                        // first slide arrives as 1 and reads entry 0.
                        List<XqCircleTotalEntity.ResultBean.BannerEntity> bannerEntity = bannerModel.getBannerEntity();
                        // Only entries whose getIsOpen() is 0 open a link. Any other value makes
                        // the tap do nothing.
                        if (bannerEntity.get(position-1).getIsOpen()==0)
                        {

                            String url = bannerModel.getBannerEntity().get(position-1).getUrl();
                            if (!TextUtils.isEmpty(url))
                            {
                                // The url may hold several comma-separated parts, and only the
                                // first is used. Example: "p,q" opens "p". split drops trailing
                                // empty parts, so "p," also gives "p".
                                String[] split = url.split(",");
                                try {

                                    // ACTION_VIEW lets the system choose an app for the URI. If
                                    // none can handle it, startActivity throws
                                    // ActivityNotFoundException; the catch prints it and the tap
                                    // does nothing more.
                                    Uri uri = Uri.parse(split[0]);
                                    //隐式意图
                                    Intent it = new Intent(Intent.ACTION_VIEW,uri);
                                    it.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                                    //开启Activity
                                    mContext.startActivity(it);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }

                        }

                    }
                });


                // The jia icon opens HuodongActivity with no extras.
                itemViewholder.jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext,HuodongActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                // Both tab buttons pass the header's tab_layout container to their listener, so
                // the listener can restyle the tabs itself; the adapter changes no tab state.
                itemViewholder.dongtaiTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDongtaiListener.onDongtai(itemViewholder.tabLayout);

                    }
                });
                itemViewholder.jinghuaTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnJinghuaListener.onJinghua(itemViewholder.tabLayout);

                    }
                });
                // The three shortcut icons each open ContainerActivity with a fragment class and
                // null arguments, leaving it to ContainerActivity to host that fragment.
                itemViewholder.gaoshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContainerActivity.startActivity(mContext,XcGaoshiFragment.class,null);

                    }
                });
                itemViewholder.huati.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContainerActivity.startActivity(mContext,XmHuatiFragment.class,null);

                    }
                });
                itemViewholder.manhua.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContainerActivity.startActivity(mContext,XcManhuaFragment.class,null);

                    }
                });


            }

        } else  if (itemViewType==ISCONTENT)
        {
            // Holders are recycled, so each view below is set explicitly for this post wherever
            // the code has a value for it.
            if (o instanceof XqCircleTotalEntity.ResultBean)
            {
                final XqCircleTotalEntity.ResultBean findModel = (XqCircleTotalEntity.ResultBean) o;
                final ViewHolder holder = (ViewHolder) holderv;


                // Any runtime exception inside this block is printed, and the remaining steps of
                // the block are skipped; those views keep what the previous bind of this holder
                // set. The click handlers after the catch are attached either way.
                try {


                    // The hot-topic panel appears only on adapter position 1, which follows the
                    // header when the header sits at 0. Every other position hides the panel,
                    // because a recycled holder may still show it.
                    if (position == 1) {

                       // Reads the saved hot topic under "hotTodayEntity". The panel is shown only
                       // when that object exists and has a non-empty title.
                       HotEntity hotEntity = (HotEntity) SpUtil.getObject(mContext, "hotTodayEntity");
                       if (hotEntity != null && !TextUtils.isEmpty(hotEntity.getTitle()))
                       {
                           holder.hotLayout.setVisibility(View.VISIBLE);
                           if (!TextUtils.isEmpty(hotEntity.getCoverPic()))
                           {
                               // The same cover URL is loaded into both the hot image and the
                               // round image.
                               Glide.with(mContext).load(hotEntity.getCoverPic()).into(holder.hotImg);
                               Glide.with(mContext).load(hotEntity.getCoverPic()).into(holder.hotCircle);
                           }
                           if (!TextUtils.isEmpty(hotEntity.getTitle()))
                           {
                               holder.hotName.setText("#"+hotEntity.getTitle()+"#");
                           }
                           if (!TextUtils.isEmpty(hotEntity.getContent()))
                           {
                               holder.hotCon.setText(hotEntity.getContent());
                           }
                           if (!TextUtils.isEmpty(String.valueOf(hotEntity.getSortNo())))
                           {
                               // Concatenating with "" turns the value into a String, so setText
                               // gets text rather than an int, which setText would treat as a
                               // resource id.
                               holder.hotPh.setText(hotEntity.getSortNo()+"");
                           }
                           if (!TextUtils.isEmpty(String.valueOf(hotEntity.getHotTag())))
                           {
                               // A hot tag of 0 shows the hotShow marker, and any other value
                               // hides it.
                               if (hotEntity.getHotTag()==0)
                               {
                                   holder.hotShow.setVisibility(View.VISIBLE);
                               } else {
                                   holder.hotShow.setVisibility(View.GONE);

                               }

                           }
                           holder.hotCount.setText(hotEntity.getCommentCount()+"评论  "+hotEntity.getAttentionTime()+"阅读");
                           holder.hotLayout.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   // Passes the HotEntity read during this bind, not a copy
                                   // reloaded at tap time.
                                   mOnHotClickListener.onHotClick(hotEntity);
                               }
                           });



                       }  else {

                           holder.hotLayout.setVisibility(View.GONE);
                       }



                    }else {


                            holder.hotLayout.setVisibility(View.GONE);

                    }



                    // Picture paths are stored as one comma-separated string. Arrays.asList gives
                    // a fixed-size list backed by split. A count of 4 selects the 4-cell grid, 9
                    // selects the 9-cell grid, and any other count shows only split[0] as a single
                    // large image. Example: "a,b" with a count of 1 shows a alone, and the counter
                    // reads 2.
                    if (!TextUtils.isEmpty(findModel.getImgpath())) {
                        String[] split = findModel.getImgpath().split(",");
                        List<String> stringList = Arrays.asList(split);
                        if (findModel.getMuchPicCount()==4)///多张图片
                        {

                            holder.huatiImg.setVisibility(View.GONE);
                            holder.type9Layout.setVisibility(View.GONE);
                            holder.type4Layout.setVisibility(View.VISIBLE);
                            // The grid container's height is set to the display width in pixels,
                            // e.g. 1080 on a 1080-px-wide screen. The cast assumes the container's
                            // parent in the layout is a RelativeLayout.
                            WindowManager wm = this.mContext.getWindowManager();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(outMetrics);
                            int width = outMetrics.widthPixels;
                            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) holder.type4Layout.getLayoutParams();
                            params.height=width;
                            holder.type4Layout.setLayoutParams(params);


                            // A new grid adapter is built on every bind from this post's paths.
                            XmCircleAdapter xmCircleAdapter=new XmCircleAdapter(mContext,stringList);

                            holder.type4.setAdapter(xmCircleAdapter);
                            // A tap on any cell opens the gallery with the full path list, the
                            // post model under "content" (putSerializable compiles only because
                            // ResultBean is Serializable), "kind" "huati", "ID" 0 and the row's
                            // adapter position under "pos".
                            holder.type4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent toImageDetailsBannerActivity = new Intent(mContext, XmGalleryActivity.class);
                                    Bundle bundle = new Bundle();
                                    // 实例化选中图片的地址list
                                    ArrayList<String> list = new ArrayList<>();
                                    // The list ends up with the same entries as split; the path
                                    // string is split again on each pass.
                                    for (int i = 0; i < findModel.getImgpath().split(",").length; i++) {
                                        list.add(findModel.getImgpath().split(",")[i]);
                                    }

                                    bundle.putStringArrayList("imgUrlList", list);
                                    bundle.putString("titleName","作品详情");
                                    bundle.putSerializable("content",findModel);

                                    toImageDetailsBannerActivity.putExtra("circle",bundle);
                                    toImageDetailsBannerActivity.putExtra("kind","huati");
                                    toImageDetailsBannerActivity.putExtra("ID",0);
                                    toImageDetailsBannerActivity.putExtra("pos",position1);

                                    // The gallery's result returns to mContext's onActivityResult
                                    // with request code 10.
                                    mContext.startActivityForResult(toImageDetailsBannerActivity,10);


                                }
                            });
                        }else if (findModel.getMuchPicCount()==9)///多张图片
                        {
                            // Same as the 4-cell branch but with the 9-cell grid and its adapter;
                            // the other two picture containers are hidden so a recycled holder
                            // doesn't show them.
                            holder.huatiImg.setVisibility(View.GONE);
                            holder.type9Layout.setVisibility(View.VISIBLE);
                            holder.type4Layout.setVisibility(View.GONE);
                            WindowManager wm = this.mContext.getWindowManager();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(outMetrics);
                            int width = outMetrics.widthPixels;


                            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) holder.type9Layout.getLayoutParams();
                            params.height=width;
                            holder.type9Layout.setLayoutParams(params);

                            XmCircleNineAdapter xmCircleAdapter=new XmCircleNineAdapter(mContext,stringList);
                            holder.type9.setAdapter(xmCircleAdapter);
                            holder.type9.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent toImageDetailsBannerActivity = new Intent(mContext, XmGalleryActivity.class);
                                    Bundle bundle = new Bundle();
                                    // 实例化选中图片的地址list
                                    ArrayList<String> list = new ArrayList<>();
                                    for (int i = 0; i < findModel.getImgpath().split(",").length; i++) {
                                        list.add(findModel.getImgpath().split(",")[i]);
                                    }

                                    bundle.putStringArrayList("imgUrlList", list);
                                    bundle.putString("titleName","作品详情");
                                    bundle.putSerializable("content",findModel);
                                    toImageDetailsBannerActivity.putExtra("circle",bundle);
                                    toImageDetailsBannerActivity.putExtra("kind","huati");
                                    toImageDetailsBannerActivity.putExtra("ID",0);
                                    toImageDetailsBannerActivity.putExtra("pos",position1);

                                    mContext.startActivityForResult(toImageDetailsBannerActivity,10);


                                }
                            });
                        }else {///一张图片
                            // Single-image case: only huatiImg is visible. Its height equals the
                            // display width, as in the grid branches.
                            holder.huatiImg.setVisibility(View.VISIBLE);
                            holder.type9Layout.setVisibility(View.GONE);
                            holder.type4Layout.setVisibility(View.GONE);

                            WindowManager wm = this.mContext.getWindowManager();

                            DisplayMetrics outMetrics = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(outMetrics);
                            int width = outMetrics.widthPixels;

                            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) holder.huatiImg.getLayoutParams();
                            params.height=width;
                            holder.huatiImg.setLayoutParams(params);
                            // Glide decodes at half the display width on each side, e.g. 540x540
                            // for a 1080-px screen, while the view is full width.
                            // skipMemoryCache(false) keeps the memory cache, and dontAnimate turns
                            // off the fade-in.
                            Glide.with(mContext).load(split[0]).override(width/2,width/2) .skipMemoryCache(false) .dontAnimate() .into(holder.huatiImg);
                            holder.huatiImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent toImageDetailsBannerActivity = new Intent(mContext, XmGalleryActivity.class);
                                    Bundle bundle = new Bundle();
                                    // 实例化选中图片的地址list
                                    ArrayList<String> list = new ArrayList<>();
                                    for (int i = 0; i < findModel.getImgpath().split(",").length; i++) {
                                        list.add(findModel.getImgpath().split(",")[i]);
                                    }

                                    bundle.putStringArrayList("imgUrlList", list);
                                    bundle.putString("titleName","作品详情");
                                    bundle.putSerializable("content",findModel);
                                    toImageDetailsBannerActivity.putExtra("circle",bundle);
                                    toImageDetailsBannerActivity.putExtra("kind","huati");
                                    toImageDetailsBannerActivity.putExtra("ID",0);
                                    toImageDetailsBannerActivity.putExtra("pos",position1);
                                    mContext.startActivityForResult(toImageDetailsBannerActivity,10);

                                }
                            });

                        }
                        // The count label appears only with two or more paths, e.g. "a,b,c" shows
                        // 3. A single path hides it.
                        if (split.length>1)
                        {
                            holder.countTv.setText("共"+split.length+"张");
                            holder.countTv.setVisibility(View.VISIBLE);
                        } else {
                            holder.countTv.setVisibility(View.GONE);
                        }






                    } else {
                        // An empty path string hides all three picture containers and the count
                        // label.
                        holder.huatiImg.setVisibility(View.GONE);
                        holder.type9Layout.setVisibility(View.GONE);
                        holder.type4Layout.setVisibility(View.GONE);
                        holder.countTv.setVisibility(View.GONE);
                    }

                    if (Integer.valueOf(findModel.getUserLevelNew())!=null)
                    {
                        // Levels 0 through 8 each show their own badge image. Any other value
                        // changes nothing, so the level view keeps what this holder last showed.
                        if (findModel.getUserLevelNew()==0)
                        {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level0);

                        }else if (findModel.getUserLevelNew()==1)
                        {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level1);

                        }else if (findModel.getUserLevelNew()==2)
                        {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level2);

                        }else if (findModel.getUserLevelNew()==3)
                        {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level3);

                        }else if (findModel.getUserLevelNew()==4)
                        {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level4);

                        }else if (findModel.getUserLevelNew()==5)
                        {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level5);

                        }else if (findModel.getUserLevelNew()==6)
                        {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level6);

                        }else if (findModel.getUserLevelNew()==7)
                        {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level7);

                        }else if (findModel.getUserLevelNew()==8)
                        {
                            holder.level.setVisibility(View.VISIBLE);
                            holder.level.setBackgroundResource(R.mipmap.xm_level8);
                        }

                    }


                    // The comment icon is reset on every bind.
                    holder.pinglun.setBackgroundResource(R.mipmap.c_pinglun);

                    // Time, avatar, name and title are each set only when non-empty. An empty
                    // value leaves whatever the recycled holder showed before.
                    if (!TextUtils.isEmpty(findModel.getUpdateDate())) {
                        holder.time.setText(findModel.getUpdateDate());

                    }


                    if (!TextUtils.isEmpty(findModel.getAvatar())) {
                        Picasso.with(mContext).load(findModel.getAvatar()).into(holder.headImg);
                    }
                    if (!TextUtils.isEmpty(findModel.getUserName())) {
                        holder.name.setText(findModel.getUserName());
                    }
                    if (!TextUtils.isEmpty(findModel.getTitle())) {
                        // The post title is wrapped in '#' on both sides, e.g. "cats" becomes
                        // "#cats#".
                        holder.huatiname.setText("#"+findModel.getTitle()+"#");
                    }

                    // Compares the post author with the saved "userentity" as strings. Example: a
                    // numeric userId of 42 becomes "42" and matches a saved "42". For the user's
                    // own posts the follow control is hidden.
                    User user = (User) SpUtil.getObject(mContext, "userentity");
                    if (String.valueOf(findModel.getUserId()).equals(user.getUserId()))
                    {
                        holder.guanzhuLayout.setVisibility(View.GONE);

                    } else {
                        holder.guanzhuLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(findModel.getIsAttent())) {
                            // "0" marks the post with setLiking(true) and shows xc_guanzhu_p. "1"
                            // sets false and shows xc_guanzhu_n. Any other value leaves both the
                            // flag and the icon as they were.
                            if (findModel.getIsAttent().equals("0"))

                            {
                                findModel.setLiking(true);
                                holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_p);
                            } else if (findModel.getIsAttent().equals("1")) {
                                findModel.setLiking(false);
                                holder.guanzhuImg.setBackgroundResource(R.mipmap.xc_guanzhu_n);

                            }
                        }



                    }


                    if (!TextUtils.isEmpty(findModel.getIsLike()))
                    {
                        // The same "0"/"1" rule as the follow state, here driving setLiked and the
                        // like icon.
                        if (findModel.getIsLike().equals("0")) {
                            holder.dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_p);
                            findModel.setLiked(true);
                        } else if (findModel.getIsLike().equals("1")) {
                            holder.dianzanImg.setBackgroundResource(R.mipmap.xc_dianzan_n);
                            findModel.setLiked(false);
                        }
                    }


                    // Concatenating with "" passes a String, so setText never takes the count as a
                    // resource id.
                    holder.pinglunCount.setText(""+findModel.getCommentCount());
                    holder.dianzanCount.setText(""+findModel.getLikeCount());



                    // Logs MoreTextView's max-line value and the inner TextView's line count on
                    // every bind.
                    Log.e("textcount=====",holder.redioJieshao.mMaxLine+"====="+holder.redioJieshao.mTextView.getLineCount());

                    holder.redioJieshao.setTag(position1);
                    if ((int) holder.redioJieshao.getTag()==position1) {
                        holder.redioJieshao.setText(findModel.getContent());

                    }

                    // The MoreTextView's check box is shown when either its mMaxLine or its inner
                    // TextView's line count is above 2.
                    if (holder.redioJieshao.mMaxLine > 2 || holder.redioJieshao.mTextView.getLineCount() > 2) {
                        holder.redioJieshao.mCheckBox.setVisibility(View.VISIBLE);

                    } else {
                        holder.redioJieshao.mCheckBox.setVisibility(View.GONE);
                    }


                    // Both views hold the same text. Which one is visible decides whether the post
                    // appears expanded (bigTv) or collapsed (smallTv).
                    holder.bigTv.setText(findModel.getContent());
                    holder.smallTv.setText(findModel.getContent());

                    // A saved openText restores a state the user has already chosen. Only the two
                    // label strings used below are recognized; any other non-empty value leaves
                    // the text views as the previous bind set them.
                    if (!TextUtils.isEmpty(findModel.getOpenText())) {
                        // Restores the expanded state: full text, the up arrow and the label used
                        // while expanded.
                        if (findModel.getOpenText().equals("向上收起")) {
                            holder.bigTv.setVisibility(View.VISIBLE);
                            holder.smallTv.setVisibility(View.GONE);
                            holder.open.setVisibility(View.VISIBLE);
                            holder.openImg.setVisibility(View.VISIBLE);
                            holder.open.setText("向上收起");
                            holder.openImg.setImageResource(R.mipmap.xc_up);
                            holder.open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // isOpen() true means the collapsed view is showing, so a tap
                                    // expands and stores false plus the expanded label. A second
                                    // tap does the reverse. notifyItemRangeChanged then binds this
                                    // row again, and the saved openText brings it back through the
                                    // matching branch above.
                                    if (findModel.isOpen()) {

                                        holder.bigTv.setVisibility(View.VISIBLE);
                                        holder.smallTv.setVisibility(View.GONE);
                                        holder.open.setText("向上收起");
                                        holder.openImg.setImageResource(R.mipmap.xc_up);
                                        findModel.setOpen(false);
                                        findModel.setOpenText("向上收起");
                                        notifyItemRangeChanged(position1,1);


                                    }else {

                                        holder.bigTv.setVisibility(View.GONE);
                                        holder.smallTv.setVisibility(View.VISIBLE);
                                        holder.open.setText("查看更多");
                                        holder.openImg.setImageResource(R.mipmap.xc_down);
                                        findModel.setOpen(true);
                                        findModel.setOpenText("查看更多");
                                        notifyItemRangeChanged(position1,1);



                                    }

                                }
                            });


                        } else if (findModel.getOpenText().equals("查看更多"))
                        {
                            // Restores the collapsed state: short text, the down arrow and the
                            // "see more" label. The tap handler toggles exactly as in the expanded
                            // branch.
                            holder.bigTv.setVisibility(View.GONE);
                            holder.smallTv.setVisibility(View.VISIBLE);
                            holder.open.setVisibility(View.VISIBLE);
                            holder.openImg.setVisibility(View.VISIBLE);
                            holder.open.setText("查看更多");
                            holder.openImg.setImageResource(R.mipmap.xc_down);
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
                                        notifyItemRangeChanged(position1,1);


                                    }else {

                                        holder.bigTv.setVisibility(View.GONE);
                                        holder.smallTv.setVisibility(View.VISIBLE);
                                        holder.open.setText("查看更多");
                                        holder.openImg.setImageResource(R.mipmap.xc_down);

                                        findModel.setOpen(true);
                                        findModel.setOpenText("查看更多");
                                        notifyItemRangeChanged(position1,1);



                                    }

                                }
                            });

                        }
                    } else {
                        // With no saved state, the collapse control appears only when the full
                        // text needs more than two lines. bigTv is shown and the check is posted,
                        // so getLineCount() is read after the row is laid out.
                        holder.bigTv.setVisibility(View.VISIBLE);
                        // Runs after the row has been laid out, so getLineCount() reflects the
                        // real wrapped text rather than 0.
                        holder.bigTv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.bigTv.getLineCount()>2)
                                {

                                    // Marks the post as collapsed for the toggle. openText is not
                                    // saved here, so until the first tap each rebind measures
                                    // again through this branch.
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
                                                notifyItemRangeChanged(position1,1);


                                            }else {

                                                holder.bigTv.setVisibility(View.GONE);
                                                holder.smallTv.setVisibility(View.VISIBLE);
                                                holder.open.setText("查看更多");
                                                holder.openImg.setImageResource(R.mipmap.xc_down);

                                                findModel.setOpen(true);
                                                findModel.setOpenText("查看更多");
                                                notifyItemRangeChanged(position1,1);



                                            }

                                        }
                                    });

                                } else {

                                    // Text of two lines or fewer needs no toggle. The arrow and
                                    // label are hidden, and openText stays empty, so the next bind
                                    // measures again.
                                    findModel.setOpen(false);
                                    holder.bigTv.setVisibility(View.VISIBLE);
                                    holder.smallTv.setVisibility(View.GONE);
                                    holder.open.setVisibility(View.GONE);
                                    holder.openImg.setVisibility(View.GONE);

                                }
                            }
                        });
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }




                // Passes the model, the follow icon and the row position captured at bind time, so
                // the listener can update the icon and the model itself.
                holder.guanzhuLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnGuanzhuListener.onGuanzhu(findModel,holder.guanzhuImg,position1);



                    }
                });


                // The like count view and icon go to the listener, so it can change them in place
                // without a rebind.
                holder.dianzanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOndianzanListener.dianzan(findModel,holder.dianzanCount,holder.dianzanImg,position1);

                    }
                });




                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens XCardActivity with the extra "cardUrl" set to the literal text
                        // "url".
                        Intent intent=new Intent(mContext,XCardActivity.class);
                        intent.putExtra("cardUrl","url");
                        mContext.startActivity(intent);
                    }
                });



                holder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the avatar passes the post model and the row position captured
                        // at bind time.
                        monEnterMainListener.onMainListener(findModel,position1);

                    }
                });

                holder.pinglunLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same count view fills both TextView parameters of the listener.
                        mOnpinglunListener.pinglun(holder.pinglunCount,findModel,position1,holder.pinglunCount);

                    }
                });

            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts header and post rows alike, since both live in mData.
        return mData.size();
    }
    /**
     * Each setter replaces any earlier listener of its kind. The binds read the field when a tap
     * happens, not when the row is bound, so setting a listener later still reaches rows already
     * on screen.
     */
    public void setOnNewListener(XDongtaiAdapter.OnNewListener mOnNewListener) {
        this.mOnNewListener=mOnNewListener;
    }

    public void setOnHotListener(XDongtaiAdapter.OnHotListener mOnHotListener) {
        this.mOnHotListener=mOnHotListener;
    }

    public void setOndianzanListener( XDongtaiAdapter.OndianzanListener mOndianzanListener) {
        this.mOndianzanListener=mOndianzanListener;
    }

    public void setOnpinglunListener(XDongtaiAdapter.OnpinglunListener mOnpinglunListener) {
        this.mOnpinglunListener=mOnpinglunListener;
    }

    public void setOnGuanzhuListener(XDongtaiAdapter.OnGuanzhuListener mOnGuanzhuListener) {
        this.mOnGuanzhuListener=mOnGuanzhuListener;
    }

    public void setonEnterMainListener(onEnterMainListener monEnterMainListener) {
        this.monEnterMainListener = monEnterMainListener;
    }
    public void setOnJinghuaListener(XDongtaiAdapter.OnJinghuaListener mOnJinghuaListener) {
        this.mOnJinghuaListener=mOnJinghuaListener;
    }
    public void setOnDongtaiListener(XDongtaiAdapter.OnDongtaiListener mOnDongtaiListener) {
        this.mOnDongtaiListener=mOnDongtaiListener;
    }

    public void setOnHotClickListener(OnHotClickListener mOnHotClickListener) {
        this.mOnHotClickListener=mOnHotClickListener;
    }


    /**
     * Views of the header row, looked up once per holder. customViewPager is the Banner that bind
     * stores in homeBanner.
     */
    class HomeHolder extends RecyclerView.ViewHolder{
        Banner customViewPager;
        ImageView gaoshi;
        ImageView huati;
        ImageView manhua;
        ImageView jia;
        TextView dongtaiTab;
        TextView jinghuaTab;
        LinearLayout tabLayout;
        public HomeHolder(View itemView) {
            super(itemView);
            customViewPager = itemView.findViewById(R.id.customViewPager);
            gaoshi=itemView.findViewById(R.id.gaoshi);
            huati=itemView.findViewById(R.id.huati);
            manhua=itemView.findViewById(R.id.manhua);
            jia=itemView.findViewById(R.id.jia);
            dongtaiTab=itemView.findViewById(R.id.dongtai_tab);
            jinghuaTab=itemView.findViewById(R.id.jinghua_tab);
            tabLayout=itemView.findViewById(R.id.tab_layout);

        }
    }

    /**
     * Views of a post row, looked up once per holder so binds only reuse them. The hot-topic
     * fields belong to the panel that bind shows only at position 1.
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
        View little;
        View big;
        TextView time;
        TextView bigTv;
        TextView smallTv;
        TextView open;
        ImageView card;
        ImageView level;
        MyGridView type4;
        MyGridView type9;
        RelativeLayout type4Layout;
        RelativeLayout type9Layout;

        LinearLayout hotLayout;
        XmCircleImageview hotImg;
        ImageView hotCircle;
        TextView hotName;
        TextView hotCon;
        TextView hotCount;
        TextView hotPh;
        TextView hotShow;

        ImageView openImg;

        ViewHolder(View view) {
            super(view);
            content = (LinearLayout) view.findViewById(R.id.content);
            headImg = (XmHomeCircleImageview) view.findViewById(R.id.head_img);
            guanzhuImg = (ImageView) view.findViewById(R.id.guanzhu_img);
            addGuanzhu = (RelativeLayout) view.findViewById(R.id.add_guanzhu);
            name = (TextView) view.findViewById(R.id.name);
            pinglun = (ImageView) view.findViewById(R.id.pinglun);
            dianzanImg = (ImageView) view.findViewById(R.id.dianzan_img);
            pinglunCount = (TextView) view.findViewById(R.id.pinglun_count);
            dianzanCount = (TextView) view.findViewById(R.id.dianzan_count);
            redioJieshao = (MoreTextView) view.findViewById(R.id.redio_jieshao);
            dianzanLayout = (LinearLayout) view.findViewById(R.id.dianzan_layout);
            pinglunLayout = (LinearLayout) view.findViewById(R.id.pinglun_layout);
            huatiImg = (ImageView) view.findViewById(R.id.huati_img);
            huatiname = (TextView) view.findViewById(R.id.redio_name);
            loadMoreLayout = (RelativeLayout) view.findViewById(R.id.seemore_layout);
            moreTv = (TextView) view.findViewById(R.id.more_tv);
            moreImg = (ImageView) view.findViewById(R.id.more_img);
            countTv = (TextView) view.findViewById(R.id.count_tv);
            guanzhuLayout = (RelativeLayout) view.findViewById(R.id.guanzhu_layout);
            homeLayout = (LinearLayout) view.findViewById(R.id.home_video_layout);
            little = (View) view.findViewById(R.id.little_line);
            big = (View) view.findViewById(R.id.bigline);
            time = (TextView) view.findViewById(R.id.time);
            bigTv = (TextView) view.findViewById(R.id.content_big);
            smallTv = (TextView) view.findViewById(R.id.content_small);
            open = (TextView) view.findViewById(R.id.open_tv);
            card=itemView.findViewById(R.id.card_create_img);
            level=itemView.findViewById(R.id.level_img);
            type4=itemView.findViewById(R.id.type4_grid);
            type9=itemView.findViewById(R.id.type9_grid);
            type4Layout=itemView.findViewById(R.id.type4_layout);
            type9Layout=itemView.findViewById(R.id.type9_layout);
            hotLayout=itemView.findViewById(R.id.hot_layout);
            hotImg=itemView.findViewById(R.id.hot_img);
            hotCircle=itemView.findViewById(R.id.hot_circle_img);
            hotName=itemView.findViewById(R.id.hot_title);
            hotCon=itemView.findViewById(R.id.hot_content);
            hotCount=itemView.findViewById(R.id.hot_count);
            hotPh=itemView.findViewById(R.id.hot_paiming);
            hotShow=itemView.findViewById(R.id.hot_show_img);
            openImg=itemView.findViewById(R.id.open_img);

        }
    }

    public interface OnNewListener {
        void onNew();
    }
    public interface OnHotListener {
        void onHot();
    }
    /**
     * Gets the post, its like count view, its like icon and the row position.
     */
    public interface OndianzanListener {
        void dianzan(XqCircleTotalEntity.ResultBean mXCircleEntity,TextView count,ImageView img,int position);
    }


    /**
     * Called from the avatar tap with the post and the row position captured at bind time.
     */
    public interface onEnterMainListener {
        void onMainListener(XqCircleTotalEntity.ResultBean model,int position);
    }

    /**
     * The two tab callbacks each receive the header's tab_layout container.
     */
    public interface OnDongtaiListener {
        void onDongtai(LinearLayout tabLayout);
    }
    public interface OnJinghuaListener {
        void onJinghua(LinearLayout tabLayout);
    }

    /**
     * Both TextView parameters receive the same comment-count view from the post row.
     */
    public interface OnpinglunListener {
        void pinglun(TextView textView, XqCircleTotalEntity.ResultBean model,int position,TextView textView1);
    }

    /**
     * Gets the post, its follow icon and the row position, as passed by the follow tap.
     */
    public interface OnGuanzhuListener {
        void onGuanzhu(XqCircleTotalEntity.ResultBean model,ImageView img,int position);
    }

    /**
     * Receives the HotEntity that was read from SpUtil when position 1 was bound.
     */
    public interface OnHotClickListener{
        void onHotClick(HotEntity entity);
    }

    /**
     * Required by Banner.PagerScrollListener. The header banner sends its touch events here, and
     * this empty body ignores them.
     */
    @Override
    public void scroll(MotionEvent event) {

    }
}
