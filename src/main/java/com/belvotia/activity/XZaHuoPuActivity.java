/*
 * Shows a product from a cached detail record and lets the user pick a specification and quantity
 * before going to the order screen. onCreate binds the views, registers with EventBus and calls
 * getDatas, which reads the record saved under "shopdetail" and fills the slideshow, texts, detail
 * pictures, delivery fee and prices. The buy_now button calls shopPop, which inflates a bottom
 * popup, binds its views through findView, dims the window and keeps the chosen specification in
 * guigeCon; confirming builds an XzOrderEntity and starts XZOrderActivity. EventBus messages close
 * the screen on a shop close or a payment success and pause the slideshow while a video plays.
 */
package com.belvotia.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.belvotia.R;
import com.belvotia.banner.Banner;
import com.belvotia.banner.loader.FrescoImageLoader;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.entity.XzOrderEntity;
import com.belvotia.entity.XzShopDetailEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.XmCircleImageview;
import com.belvotia.widgets.XmRoundImageview;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.haitao.common.utils.ToastUtil;

public class XZaHuoPuActivity extends MyBaseActivity implements Banner.PagerScrollListener{
    TextView titleName;
    LinearLayout xBackLayout;
    Banner customViewPager;
    TextView nowPrice;
    TextView price;
    TextView detailShuoming;
    TextView tuihuoTv;
    XmCircleImageview detailHead;
    TextView detailName;
    TextView shopName;
    TextView scoreTv;
    LinearLayout imgLayout;
    RelativeLayout detailLayout;
    TextView deliverTv;
    RecyclerView shopRecycle;
    List<XqCircleTotalEntity.ResultBean.BannerEntity> imgList=new ArrayList<>();
    /**
     * Created afresh on every shopPop call and null until buy_now is first pressed, which is why
     * the back handler checks it.
     */
    private PopupWindow popupWindow;
    /**
     * The popup views below are set by findView and refer to the most recently opened popup.
     */
    XmRoundImageview shopImg;
    TextView shopPrice;
    RelativeLayout closeLayout;
    RelativeLayout popLayout;
    LabelsView shopRudeList;
    RelativeLayout shopAddLayout;
    TextView shopCount;
    RelativeLayout shopDelLayout;
    TextView sure;
    private XzShopDetailEntity mXzShopDetailEntity;
    /**
     * Text of the chosen specification label; empty means none is chosen, which blocks ordering.
     * It is cleared whenever the popup closes through back, the close button or a successful
     * confirm.
     */
    private String guigeCon="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xz_fragment_detail);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.detail_layout));
        // Binding must follow setContentView, since ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        xBackLayout.setVisibility(View.VISIBLE);
        titleName.setText("杂货铺");
        // Strikes through the original price so it reads as the old price beside nowPrice.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Registered here and released in onDestroy; both onEventMainThread methods receive events
        // only between these calls.
        EventBus.getDefault().register(this);
        customViewPager.setListener(this);
        getDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (customViewPager != null){
            customViewPager.stopAutoPlay();
        }
    }

    @Override
    public void scroll(MotionEvent event) {

    }


    @Subscribe
    public void onEventMainThread(BussEvent event) {
        // A shop close is passed on as Shop_First_Close before this screen finishes, so other
        // subscribers can react to it; a payment success only finishes this screen.
        if (event.getState() == BussEvent.Shop_Close){
            EventBus.getDefault().post(new BussEvent(BussEvent.Shop_First_Close));
            finish();
        }else if (event.getState() == BussEvent.UPDATE_PAY_SUCCESS){
            finish();
        }
    }
    /**
     * Reads the record SpUtil holds under "shopdetail" and fills the page from it. Each text view
     * is set only when its value is non-empty, so the layout's own text stays otherwise. Any
     * exception is printed and swallowed, leaving the views filled so far as they are.
     */
    public void getDatas(){
        try{
            mXzShopDetailEntity= (XzShopDetailEntity) SpUtil.getObject(XZaHuoPuActivity.this, "shopdetail");
            imgList=mXzShopDetailEntity.getCommoditySlideshows();
            // The banner cycles the slideshow every 5000 ms using the FrescoImageLoader.
            customViewPager.setImages(imgList).setDelayTime(5000).setImageLoader(new FrescoImageLoader()).start();
            if (mXzShopDetailEntity!=null){
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getCommodity_particulars())){
                    detailShuoming.setText(mXzShopDetailEntity.getCommodity_particulars());
                }
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getHeadPortrait())){
                    Glide.with(this).load(mXzShopDetailEntity.getHeadPortrait()).into(detailHead);
                }
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getMerchant_name())){
                    detailName.setText(mXzShopDetailEntity.getMerchant_name());
                }
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getSynopsis())){
                    shopName.setText(mXzShopDetailEntity.getSynopsis());
                }
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getStore_grade())){
                    scoreTv.setText(mXzShopDetailEntity.getStore_grade());
                }
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getDetails_photo())){
                    // details_photo holds comma-separated picture addresses; for example
                    // "a.jpg,b.jpg" yields two full-width images stacked in that order.
                    String[] ss = mXzShopDetailEntity.getDetails_photo().split(",");
                    // Clearing first keeps a second call from appending duplicate pictures.
                    imgLayout.removeAllViews();
                    for (int i = 0; i < ss.length; i++) {
                        //将ImageView添加到布局上
                        ImageView imageView = new ImageView(XZaHuoPuActivity.this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(params);
                        // With the width matching the parent and the height wrapping,
                        // adjustViewBounds lets each image's height follow its picture's aspect
                        // ratio.
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(XZaHuoPuActivity.this)
                                .load(ss[i])
                                .skipMemoryCache(false)
                                .dontAnimate()
                                .into(imageView);
                        imgLayout.addView(imageView);
                    }
                }
                if (!TextUtils.isEmpty(String.valueOf(mXzShopDetailEntity.getDelivery_fee()))){
                    if (mXzShopDetailEntity.getDelivery_fee()>0.00){
                        // The pattern keeps exactly two decimals: a fee of 12 shows as "12.00" and
                        // 8.5 as "8.50"; a fee of zero or less shows the free-shipping text
                        // instead.
                        DecimalFormat decimalFormat=new DecimalFormat("###.00");
                        String s = decimalFormat.format(mXzShopDetailEntity.getDelivery_fee());
                        deliverTv.setText(" 快递:"+s+"元");
                    }else {
                        deliverTv.setText("全场包邮");
                    }
                }else {
                    deliverTv.setText("全场包邮");
                }
                // Both prices get a yuan sign prefix; price is the struck-through one.
                nowPrice.setText("¥ "+mXzShopDetailEntity.getRel_price());
                price.setText("¥ "+mXzShopDetailEntity.getPrice());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Subscribe
    public void onEventMainThread(cn.jzvd.event.BussEvent event) {
        // Stops the slideshow while a video player reports a start and resumes it on pause, so the
        // banner does not advance under a playing video.
        if (event.getState() == cn.jzvd.event.BussEvent.Video_Start){
            if (customViewPager != null){
                customViewPager.stopAutoPlay();
            }
        }else if (event.getState() == cn.jzvd.event.BussEvent.Video_Pause){
            if (customViewPager != null){
                customViewPager.startAutoPlay();
            }
        }
    }
    public void onViewClicked(View view) {
        // Dispatches the two views wired by the view binder. Back closes any showing popup, clears
        // the specification, restores full window opacity and finishes; buy_now opens the purchase
        // popup.
        switch (view.getId()) {
            case R.id.x_back_layout:
                if (popupWindow!=null){
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                        guigeCon="";
                    }
                }
                backgroundAlpha(1.0f);
                finish();
                break;
            case R.id.buy_now:
                shopPop();
                break;
        }
    }
    /**
     * Builds a new purchase popup each time, anchored at the bottom of the detail layout, and
     * reloads the cached record for it. The popup is focusable and closes on an outside touch, and
     * its dismiss listener restores the window opacity whichever way it closes.
     */
    private void shopPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.xz_pop_detail, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A PopupWindow closes on an outside touch only when it has a background drawable, so this
        // empty one is needed.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.showAtLocation(detailLayout, Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
        // findView must run after the popup is inflated and before any of its views are used
        // below.
        findView(view);
        try{
            mXzShopDetailEntity= (XzShopDetailEntity) SpUtil.getObject(XZaHuoPuActivity.this, "shopdetail");
            if (mXzShopDetailEntity!=null){
                if (mXzShopDetailEntity.getCommoditySlideshows()!=null&&mXzShopDetailEntity.getCommoditySlideshows().size()>0){
                    XqCircleTotalEntity.ResultBean.BannerEntity bannerEntity = mXzShopDetailEntity.getCommoditySlideshows().get(0);
                    if (bannerEntity!=null&&!TextUtils.isEmpty(bannerEntity.getContent())){
                        Glide.with(this).load(bannerEntity.getContent()).into(shopImg);
                    }
                }
                shopPrice.setText("¥ "+mXzShopDetailEntity.getRel_price());
                ArrayList<String> stringList=new ArrayList<>();
                stringList.addAll(mXzShopDetailEntity.getSpecification_name());
                shopRudeList.setLabels(stringList);
                // With only one specification it is preselected and stored, so the user can
                // confirm without tapping a label.
                if (stringList.size()==1){
                    //设置一个已经选择的标签
                    shopRudeList.setSelects(0);
                    guigeCon=stringList.get(0);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        backgroundAlpha(0.5f);
        // Both the click and the selection-change callbacks store the label's text as the chosen
        // specification.
        shopRudeList.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                guigeCon=labelText;
            }
        });
        shopRudeList.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(View label, String labelText, boolean isSelect, int position) {
                guigeCon=labelText;
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1.0f);
                popupWindow.dismiss();
                guigeCon="";
            }
        });
        // Lowers the count shown in shopCount by one, never below 1: "3" becomes "2", while at "1"
        // a toast appears and the value stays.
        shopAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ss = Integer.valueOf((String) shopCount.getText());
                if (ss==1){
                    Toast.makeText(XZaHuoPuActivity.this,"不能再减了哦",Toast.LENGTH_SHORT).show();
                }else {
                    ss--;
                    shopCount.setText(""+ss);
                }
            }
        });
        // Raises the shown count by one with no upper limit.
        shopDelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ss = Integer.valueOf((String) shopCount.getText());
                ss++;
                shopCount.setText(""+ss);
            }
        });
        // Gathers the name, first slideshow image, quantity, specification, price, merchant id as
        // text, id and delivery fee into an order. It opens XZOrderActivity with the order under
        // the "order" extra only when a specification is chosen, then closes the popup and clears
        // the choice; otherwise a toast asks for one.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XzOrderEntity orderEntity=new XzOrderEntity();
                orderEntity.setShopName(mXzShopDetailEntity.getCommodity_name());
                if (mXzShopDetailEntity!=null&&mXzShopDetailEntity.getCommoditySlideshows()!=null&&mXzShopDetailEntity.getCommoditySlideshows().size()>0){
                    XqCircleTotalEntity.ResultBean.BannerEntity bannerEntity = mXzShopDetailEntity.getCommoditySlideshows().get(0);
                    if (bannerEntity!=null&&!TextUtils.isEmpty(bannerEntity.getContent())){
                        orderEntity.setShopImg(bannerEntity.getContent());
                    }
                }
                // The quantity is parsed from the count text, so it is whatever the two count
                // buttons left there.
                orderEntity.setCount(Integer.valueOf(shopCount.getText().toString().trim()));
                orderEntity.setGuige(guigeCon);
                orderEntity.setPrice(mXzShopDetailEntity.getRel_price());
                orderEntity.setMerchantId(""+mXzShopDetailEntity.getMerchant_id());
                orderEntity.setId(mXzShopDetailEntity.getId());
                orderEntity.setDeliverFee(mXzShopDetailEntity.getDelivery_fee());
                if (!TextUtils.isEmpty(guigeCon)){
                    Intent intent=new Intent(XZaHuoPuActivity.this,XZOrderActivity.class);
                    intent.putExtra("order",orderEntity);
                    startActivity(intent);
                    if (popupWindow!=null){
                        popupWindow.dismiss();
                        backgroundAlpha(1.0f);
                        guigeCon="";
                    }
                }else {
                    ToastUtil.shortShowToast("请选择商品规格");
                }
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it behind the popup and 1.0 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Points the popup fields at the views under the given popup root, overwriting those of any
     * earlier popup; shopPop attaches listeners only after this call.
     */
    public void findView(View pop) {
        shopImg = (XmRoundImageview) pop.findViewById(R.id.shop_img);
        shopPrice = (TextView) pop.findViewById(R.id.shop_price);
        closeLayout = (RelativeLayout) pop.findViewById(R.id.close_layout);
        popLayout = (RelativeLayout) pop.findViewById(R.id.pop_layout);
        shopRudeList = (LabelsView) pop.findViewById(R.id.shop_rude_list);
        shopAddLayout = (RelativeLayout) pop.findViewById(R.id.shop_add_layout);
        shopDelLayout = (RelativeLayout) pop.findViewById(R.id.shop_del_layout);
        shopCount = (TextView) pop.findViewById(R.id.shop_count);
        sure = (TextView) pop.findViewById(R.id.sure);
    }
}
