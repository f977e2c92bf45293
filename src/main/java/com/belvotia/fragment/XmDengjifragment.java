/*
 * Shows the signed-in user's level screen: a horizontal strip of nine level badges, the avatar and
 * name, a days-joined line, and a list of tasks for the next level. initRootView inflates and
 * binds the layout once, sets up both lists with empty adapters, starts the level animation and
 * calls getDengji. When the server reply arrives, getDengji fills the days line, setDengji builds
 * the task rows for the reported level, and setLevel builds the badge strip with the image set
 * chosen by the sexState argument. A click on the back layout reaches onViewClicked, which closes
 * the screen.
 */
package com.belvotia.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvotia.R;
import com.belvotia.adapter.XDengjiAdapter;
import com.belvotia.adapter.XDengjiRudeAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.DengjiEntity;
import com.belvotia.entity.DengjiListEntity;
import com.belvotia.entity.DengjiRudeEntity;
import com.belvotia.entity.User;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.XmCircleImageview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class XmDengjifragment extends AppBaseFragment {


    /**
     * These view fields have no access modifier so the generated ViewBinder in the same package
     * can assign them; they are null before bind and after unbind.
     */
    LinearLayout xBackLayout;
    TextView titleName;
    RecyclerView dengjiRecycle;
    XmCircleImageview xmTouxiang;
    TextView xmName;
    TextView xmHezi;
    RecyclerView renwuRecycle;
    GifImageView levelGif;
    ImageView gifImg;
    /**
     * Cached user read once in initRootView; it supplies the avatar URL and the displayed name.
     */
    private User user;
    /**
     * Selects the badge image set in setLevel: "1" and "2" pick the two sets, and any other value
     * leaves the strip empty. TextUtils.isEmpty also covers a null value read from the arguments.
     */
    private String sexState = "";
    /**
     * Task rows for the current level, rebuilt as a new list by setDengji on each call.
     */
    private List<DengjiEntity> rudeList;

    /**
     * Returns one root view for the fragment's lifetime. The first call inflates, binds and starts
     * loading; later calls only reuse the existing view.
     */
    @Override
    public View initRootView() {
        if (rootView != null) {
            // A view can have only one parent, so a reused root is detached from its previous
            // container first; adding it to a new container while still attached would throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_dengji, null);
            // Binding must come before the following lines, which all dereference the bound
            // fields.
            ButterKnife.bind(this, rootView);
            titleName.setText("我的等级");
            xBackLayout.setVisibility(View.VISIBLE);
            // Requires the fragment to have been given an arguments bundle; the value is read once
            // here and kept for setLevel.
            sexState = getArguments().getString("sexState");
            user = (User) SpUtil.getObject(mContext, "userentity");
            // Depends on a User object cached under the key "userentity"; Glide loads the avatar
            // asynchronously into the circular image view.
            Glide.with(getActivity()).load(user.getHeadUrl()).into(xmTouxiang);
            xmName.setText(user.getUserName());
            // The same animation resource is also shown in levelGif by setGIf;
            // DiskCacheStrategy.ALL has Glide keep both the source and the resized result on disk.
            Glide.with(getActivity()).load(R.mipmap.my_level).diskCacheStrategy(DiskCacheStrategy.ALL).into(gifImg);
            // The adapters are created before getDengji starts the request, so the network
            // callback always finds non-null adapters to fill.
            setLists();
            setLevelList();
            setGIf();
            getDengji();
        }
        // Every call returns the same rootView instance, so the fields bound on the first inflate
        // stay valid for reuse.
        return rootView;
    }

    /**
     * Decodes the animated resource directly into a GifDrawable and plays it in levelGif. If
     * decoding throws IOException, the trace is printed and the view is left without an image.
     */
    private void setGIf() {
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.my_level);
            levelGif.setImageDrawable(gifDrawable);
            // The loop count is set after the drawable is attached and before start, so playback
            // repeats up to 10000 times before it stops.
            gifDrawable.setLoopCount(10000);
            gifDrawable.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Left empty: all setup happens inside initRootView's first-inflate branch.
     */
    @Override
    public void setViews() {

    }


    @Override
    public void initData() {

    }

    /**
     * Prepares the task list as one vertical column. The adapter starts with no data and is filled
     * later by setDengji.
     */
    private void setLists() {
        // A staggered grid with a single span behaves as a plain list; the setOrientation call
        // repeats the orientation already given to the constructor.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        renwuRecycle.setLayoutManager(layoutManager);
        rudeAdapter = new XDengjiRudeAdapter(getActivity(),null);
        renwuRecycle.setAdapter(rudeAdapter);

    }

    /**
     * Same setup for the badge strip, but scrolling horizontally; setLevel fills it after a server
     * reply or a 601 failure.
     */
    private void setLevelList() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        dengjiRecycle.setLayoutManager(layoutManager);
        levelAdapter = new XDengjiAdapter(getActivity(), null);
        dengjiRecycle.setAdapter(levelAdapter);
    }

    /**
     * Badge entries built by setLevel: index 0 is the base badge, and indices 1 to 8 carry the
     * xm_level1 to xm_level8 labels.
     */
    private List<DengjiListEntity> levelList;
    private XDengjiAdapter levelAdapter;

    /**
     * Builds nine badges for the chosen image set and marks them against userLevel, which is used
     * directly as an index into the list. Nothing is added when sexState is empty or is neither
     * "1" nor "2".
     */
    private void setLevel(int userLevel) {
        if (!TextUtils.isEmpty(sexState)) {
            if (sexState.equals("1")) {

                // Entry 0 is flagged as first and has no level label; each later entry pairs a
                // figure image with its level label image.
                levelList = new ArrayList<>();
                DengjiListEntity entity = new DengjiListEntity();
                entity.setDengjiResource(R.mipmap.x_men0);
                entity.setFirst(true);
                levelList.add(entity);
                DengjiListEntity entity0 = new DengjiListEntity();
                entity0.setDengjiResource(R.mipmap.x_men1);
                entity0.setFirst(false);
                entity0.setLevelResource(R.mipmap.xm_level1);
                levelList.add(entity0);
                DengjiListEntity entity1 = new DengjiListEntity();
                entity1.setDengjiResource(R.mipmap.x_men2);
                entity1.setFirst(false);
                entity1.setLevelResource(R.mipmap.xm_level2);
                levelList.add(entity1);
                DengjiListEntity entity2 = new DengjiListEntity();
                entity2.setDengjiResource(R.mipmap.x_men3);
                entity2.setFirst(false);
                entity2.setLevelResource(R.mipmap.xm_level3);
                levelList.add(entity2);
                DengjiListEntity entity3 = new DengjiListEntity();
                entity3.setDengjiResource(R.mipmap.x_men4);
                entity3.setFirst(false);
                entity3.setLevelResource(R.mipmap.xm_level4);
                levelList.add(entity3);
                DengjiListEntity entity4 = new DengjiListEntity();
                entity4.setDengjiResource(R.mipmap.x_men5);
                entity4.setFirst(false);
                entity4.setLevelResource(R.mipmap.xm_level5);
                levelList.add(entity4);
                DengjiListEntity entity5 = new DengjiListEntity();
                entity5.setDengjiResource(R.mipmap.x_men6);
                entity5.setFirst(false);
                entity5.setLevelResource(R.mipmap.xm_level6);
                levelList.add(entity5);
                DengjiListEntity entity6 = new DengjiListEntity();
                entity6.setDengjiResource(R.mipmap.x_men7);
                entity6.setFirst(false);
                entity6.setLevelResource(R.mipmap.xm_level7);
                levelList.add(entity6);
                DengjiListEntity entity7 = new DengjiListEntity();
                entity7.setDengjiResource(R.mipmap.x_men8);
                entity7.setFirst(false);
                entity7.setLevelResource(R.mipmap.xm_level8);
                levelList.add(entity7);
                // 标记当前等级，高于当前等级的全部上锁
                for (int i = 0; i < levelList.size(); i++) {
                    // Example with userLevel 3: entry 3 gets the current-level flag, entries 0 to
                    // 3 are unlocked and entries 4 to 8 are locked. With a userLevel above 8, no
                    // entry is flagged and all nine are unlocked.
                    if (i == userLevel) {
                        levelList.get(i).setLevel(true);
                    }
                    if (i <= userLevel) {
                        levelList.get(i).setLock(false);
                    } else {
                        levelList.get(i).setLock(true);
                    }
                }
                // Fills the adapter created in setLevelList, which was built with null data; the
                // notifyDataSetChanged call makes the RecyclerView redraw with the new entries.
                levelAdapter.append(levelList);
                levelAdapter.notifyDataSetChanged();
            }
            else if(sexState.equals("2")){

                levelList = new ArrayList<>();
                DengjiListEntity entity = new DengjiListEntity();
                entity.setDengjiResource(R.mipmap.x_women0);
                entity.setFirst(true);
                levelList.add(entity);
                DengjiListEntity entity0 = new DengjiListEntity();
                entity0.setDengjiResource(R.mipmap.x_women1);
                entity0.setFirst(false);
                entity0.setLevelResource(R.mipmap.xm_level1);
                levelList.add(entity0);
                DengjiListEntity entity1 = new DengjiListEntity();
                entity1.setDengjiResource(R.mipmap.x_women2);
                entity1.setFirst(false);
                entity1.setLevelResource(R.mipmap.xm_level2);
                levelList.add(entity1);
                DengjiListEntity entity2 = new DengjiListEntity();
                entity2.setDengjiResource(R.mipmap.x_women3);
                entity2.setFirst(false);
                entity2.setLevelResource(R.mipmap.xm_level3);
                levelList.add(entity2);
                DengjiListEntity entity3 = new DengjiListEntity();
                entity3.setDengjiResource(R.mipmap.x_women4);
                entity3.setFirst(false);
                entity3.setLevelResource(R.mipmap.xm_level4);
                levelList.add(entity3);
                DengjiListEntity entity4 = new DengjiListEntity();
                entity4.setDengjiResource(R.mipmap.x_women5);
                entity4.setFirst(false);
                entity4.setLevelResource(R.mipmap.xm_level5);
                levelList.add(entity4);
                DengjiListEntity entity5 = new DengjiListEntity();
                entity5.setDengjiResource(R.mipmap.x_women6);
                entity5.setFirst(false);
                entity5.setLevelResource(R.mipmap.xm_level6);
                levelList.add(entity5);
                DengjiListEntity entity6 = new DengjiListEntity();
                entity6.setDengjiResource(R.mipmap.x_women7);
                entity6.setFirst(false);
                entity6.setLevelResource(R.mipmap.xm_level7);
                levelList.add(entity6);
                DengjiListEntity entity7 = new DengjiListEntity();
                entity7.setDengjiResource(R.mipmap.x_women8);
                entity7.setFirst(false);
                entity7.setLevelResource(R.mipmap.xm_level8);
                levelList.add(entity7);
                // 标记当前等级，高于当前等级的全部上锁
                for (int i = 0; i < levelList.size(); i++) {
                    if (i == userLevel) {
                        levelList.get(i).setLevel(true);
                    }
                    if (i <= userLevel) {
                        levelList.get(i).setLock(false);
                    } else {
                        levelList.get(i).setLock(true);
                    }
                }
                levelAdapter.append(levelList);
                levelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests the user's level data. On success it updates three parts of the screen in order:
     * the days line, the task list and the badge strip.
     */
    private void getDengji() {
        NetUtils.getInstance().searchDengji(new NetCallBack() {
            @Override
            public void onSuccess(String method, String note, ResultModel model) {

                // The callback is registered with DengjiRudeEntity.class, so the returned model is
                // cast to that type.
                DengjiRudeEntity entity = (DengjiRudeEntity) model.getModel();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The prefix "加入兴趣盒" is five characters long, so the day count always begins at
                // index 5.
                builder.append("加入兴趣盒"+ entity.getUserLoginDays()+"天");
                // Example: 12 days gives "加入兴趣盒12天", which has length 8, so the span covers index
                // 5 up to 7 exclusive (the two digits) and leaves the final "天" uncolored.
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F43E00"));
                // 从第 5 个字符到最后一个数字设为红色
                builder.setSpan(redSpan,5, (builder.length()-1),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // builder设置好后，用 TextView.setText(builder) 设置文本即可
                if (xmHezi != null) {
                    // xmHezi becomes null once onDestroyView unbinds the fragment, so the days
                    // text is set only while the views are bound.
                    xmHezi.setText(builder);
                }

                // setDengji runs before setLevel, and both use the same userLevel from the reply,
                // so the task list and the badge strip describe the same level.
                setDengji(entity.getUserLevel(),entity);

                setLevel(entity.getUserLevel());
            }

            @Override
            public void onFail(boolean isNetError, int state, String msg) {
                // Only status 601 changes the screen: the strip is built with level 0, so only the
                // first badge is unlocked and the task list stays empty. Any other failure leaves
                // both lists untouched.
                if(state==601){
                    setLevel(0);
                }
            }
        }, DengjiRudeEntity.class);
    }

    /**
     * Adapter for the task list; setLists creates it empty and setDengji fills it.
     */
    private XDengjiRudeAdapter rudeAdapter;

    /**
     * Each level from 0 to 7 gets exactly three task rows describing the next level's
     * requirements, and a row is marked done when its server flag equals 1. Any other level,
     * including 8, leaves the task list unchanged.
     */
    private void setDengji(int userLevel, DengjiRudeEntity entity) {
        if (userLevel == 0) {
            rudeList = new ArrayList<>();
            // The flags act as completion markers, not counts: the row text states the target, and
            // the flag only decides whether the row shows as finished.
            if(entity.getTopicSize()==1){
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV1,需要发布1篇作品");
                entity1.setOver(true);
                rudeList.add(entity1);
            }else{
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV1,需要发布1篇作品");
                entity1.setOver(false);
                rudeList.add(entity1);
            }
            // A row that names two actions is marked done only when both of its flags are 1.
            if(entity.getGeneralLikeSize()==1&&entity.getTopicHomeCommentSize()==1){
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV1,需要点赞、评论各1次");
                entity1.setOver(true);
                rudeList.add(entity1);
            }else{
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV1,需要点赞、评论各1次");
                entity1.setOver(false);
                rudeList.add(entity1);
            }
            if(entity.getVoteHomeCommentSize()==1){
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV1,需要参与话题1次");
                entity1.setOver(true);
                rudeList.add(entity1);
            }else{
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV1,需要参与话题1次");
                entity1.setOver(false);
                rudeList.add(entity1);
            }
            rudeAdapter.append(rudeList);
            rudeAdapter.notifyDataSetChanged();
        } else if (userLevel == 1) {
            rudeList = new ArrayList<>();
            if(entity.getTopic3get10like()==1){
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV2,需要累计发布3篇作品均获得10个赞");
                entity0.setOver(true);
                rudeList.add(entity0);
            }else {
                DengjiEntity entity0 = new DengjiEntity();
                entity0.setContent("升级到LV2,需要累计发布3篇作品均获得10个赞");
                entity0.setOver(false);
                rudeList.add(entity0);
            }
            // The same sign-in flag decides the row at levels 1, 3, 5 and 7, each time against the
            // target written in that level's text.
            if(entity.getSignCount()==1){
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV2,需要累计签到5次");
                entity1.setOver(true);
                rudeList.add(entity1);
            }else {
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV2,需要累计签到5次");
                entity1.setOver(false);
                rudeList.add(entity1);
            }
            // Profile completion needs both city and birthday to equal "1"; these are strings
            // compared with equals, so both must be non-null in the reply.
            if(entity.getUserCity().equals("1")&&entity.getUserBirthday().equals("1")){
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV2,需要完善个人资料");
                entity2.setOver(true);
                rudeList.add(entity2);
            }else{
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV2,需要完善个人资料");
                entity2.setOver(false);
                rudeList.add(entity2);
            }
            rudeAdapter.append(rudeList);
            rudeAdapter.notifyDataSetChanged();
        } else if (userLevel == 2) {
            rudeList = new ArrayList<>();
            if(entity.getTopic5get50like()==1){
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV3,需要累计发布5篇作品均获得50个赞");
                entity0.setOver(true);
                rudeList.add(entity0);
            }
            else {
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV3,需要累计发布5篇作品均获得50个赞");
                entity0.setOver(false);
                rudeList.add(entity0);
            }
            if(entity.getGallerySize()==1&&entity.getGalleryForwardSize()==1){
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV3,需要制作个人画展1次，分享画展到朋友圈或空间1次");
                entity1.setOver(true);
                rudeList.add(entity1);
            }
            else {
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV3,需要制作个人画展1次，分享画展到朋友圈或空间1次");
                entity1.setOver(false);
                rudeList.add(entity1);
            }
            if(entity.getAttentionSize()==1){
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV3,需要关注兴趣盒用户3个");
                entity2.setOver(true);
                rudeList.add(entity2);
            }else{
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV3,需要关注兴趣盒用户3个");
                entity2.setOver(false);
                rudeList.add(entity2);
            }

            rudeAdapter.append(rudeList);
            rudeAdapter.notifyDataSetChanged();
        } else if (userLevel == 3) {
            rudeList = new ArrayList<>();
            // This flag is a string, so a null or empty value counts as not done before the equals
            // check runs.
            if(!TextUtils.isEmpty(entity.getTopic10Get50Like())&&entity.getTopic10Get50Like().equals("1")){
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV4,需要累计发布10篇作品均获得50个赞");
                entity0.setOver(true);
                rudeList.add(entity0);
            }
            else {
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV4,需要累计发布10篇作品均获得50个赞");
                entity0.setOver(false);
                rudeList.add(entity0);
            }
            if(entity.getSignCount()==1){
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV4,需要累计签到10次");
                entity1.setOver(true);
                rudeList.add(entity1);
            }
            else {
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV4,需要累计签到10次");
                entity1.setOver(false);
                rudeList.add(entity1);
            }
            if(entity.getCartoonBrowseSize()==1){
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV4,需要浏览漫画1次");
                entity2.setOver(true);
                rudeList.add(entity2);
            }else{
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV4,需要浏览漫画1次");
                entity2.setOver(false);
                rudeList.add(entity2);
            }

            rudeAdapter.append(rudeList);
            rudeAdapter.notifyDataSetChanged();
        } else if (userLevel == 4) {
            rudeList = new ArrayList<>();
            if(entity.getTopic30get50like()==1){
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV5,需要累计发布作品30篇均获得50个赞");
                entity0.setOver(true);
                rudeList.add(entity0);
            }
            else {
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV5,需要累计发布作品30篇均获得50个赞");
                entity0.setOver(false);
                rudeList.add(entity0);
            }
            if(entity.getFansUserAttentionSize()==1){
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV5,需要粉丝数达到10个");
                entity1.setOver(true);
                rudeList.add(entity1);
            }
            else {
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV5,需要粉丝数达到10个");
                entity1.setOver(false);
                rudeList.add(entity1);
            }
            if(entity.getVoteHomeCommentSize()==1){
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV5,需要参与话题3次");
                entity2.setOver(true);
                rudeList.add(entity2);
            }else{
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV5,需要参与话题3次");
                entity2.setOver(false);
                rudeList.add(entity2);
            }

            rudeAdapter.append(rudeList);
            rudeAdapter.notifyDataSetChanged();
        } else if (userLevel == 5) {
            rudeList = new ArrayList<>();
            if(entity.getTopic50get50like()==1){
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV6,需要累计发布作品50篇均获得50个赞");
                entity0.setOver(true);
                rudeList.add(entity0);
            }
            else {
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV6,需要累计发布作品50篇均获得50个赞");
                entity0.setOver(false);
                rudeList.add(entity0);
            }
            if(entity.getSignCount()==1){
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV6,需要累计签到30次");
                entity1.setOver(true);
                rudeList.add(entity1);
            }
            else {
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV6,需要累计签到30次");
                entity1.setOver(false);
                rudeList.add(entity1);
            }
            if(entity.getAttentionSize()==1){
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV6,需要关注兴趣盒用户10个");
                entity2.setOver(true);
                rudeList.add(entity2);
            }else{
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV6,需要关注兴趣盒用户10个");
                entity2.setOver(false);
                rudeList.add(entity2);
            }

            rudeAdapter.append(rudeList);
            rudeAdapter.notifyDataSetChanged();
        } else if (userLevel == 6) {
            rudeList = new ArrayList<>();
            // Both likes flags must be 1 for this combined requirement to show as finished.
            if(entity.getTopic100get50like()==1&&entity.getTopic20get100like()==1){
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV7,需要累计发布作品100篇均获得50个赞，其中20篇获得100个赞");
                entity0.setOver(true);
                rudeList.add(entity0);
            }
            else {
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV7,需要累计发布作品100篇均获得50个赞，其中20篇获得100个赞");
                entity0.setOver(false);
                rudeList.add(entity0);
            }
            if(entity.getFansUserAttentionSize()==1){
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV7,需要粉丝数到20个");
                entity1.setOver(true);
                rudeList.add(entity1);
            }
            else {
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV7,需要粉丝数到20个");
                entity1.setOver(false);
                rudeList.add(entity1);
            }
            if(entity.getGallerySize()==1){
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV7,需要制作5个画展");
                entity2.setOver(true);
                rudeList.add(entity2);
            }else{
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV7,需要制作5个画展");
                entity2.setOver(false);
                rudeList.add(entity2);
            }
          rudeAdapter.append(rudeList);
            rudeAdapter.notifyDataSetChanged();
        } else if (userLevel == 7) {
            rudeList = new ArrayList<>();
            if(entity.getTopic200get50like()==1&&entity.getTopic50get100like()==1){
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV8,需要累计发布作品200篇均获得50个赞，其中50篇获得100个赞");
                entity0.setOver(true);
                rudeList.add(entity0);
            }
            else {
                DengjiEntity  entity0 = new DengjiEntity();
                entity0.setContent("升级到LV8,需要累计发布作品200篇均获得50个赞，其中50篇获得100个赞");
                entity0.setOver(false);
                rudeList.add(entity0);
            }
            if(entity.getSignCount()==1){
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV8,需要累计签到60次");
                entity1.setOver(true);
                rudeList.add(entity1);
            }
            else {
                DengjiEntity  entity1 = new DengjiEntity();
                entity1.setContent("升级到LV8,需要累计签到60次");
                entity1.setOver(false);
                rudeList.add(entity1);
            }
            if(entity.getAttentionSize()==1){
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV8,需要关注兴趣盒用户20个");
                entity2.setOver(true);
                rudeList.add(entity2);
            }else{
                DengjiEntity  entity2 = new DengjiEntity();
                entity2.setContent("升级到LV8,需要关注兴趣盒用户20个");
                entity2.setOver(false);
                rudeList.add(entity2);
            }
            // Level 7 is the last level with tasks; its rows are handed to the adapter and the
            // list is refreshed like the other levels.
            rudeAdapter.append(rudeList);
            rudeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Click handler wired up by the ViewBinder. The back layout is the only id handled, and it
     * closes the screen through finish.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so callbacks that arrive later, such as getDengji's, see
        // null views.
        ButterKnife.unbind(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields again, this time to whatever view the base class returned.
        ButterKnife.bind(this, view);
        return view;
    }
}
