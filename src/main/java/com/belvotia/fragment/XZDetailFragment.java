/*
 * Shows one shop item's detail page and a purchase popup, both filled from an XzShopDetailEntity
 * that SpUtil reads back under the key shopdetail. initRootView inflates and binds the layout
 * once, registers with EventBus and calls getDatas, which fills the banner, seller info, detail
 * images, delivery text and prices. The buy button opens shopPop, where the user picks a
 * specification into guigeCon and a count; confirming starts XZOrderActivity with an
 * XzOrderEntity. Back presses and the title-bar back layout dismiss any open popup, restore the
 * window alpha and finish, while close and payment-success events finish directly.
 */
package com.belvotia.fragment;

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
import com.belvotia.activity.DetailContainerActivity;
import com.belvotia.activity.XZOrderActivity;
import com.belvotia.banner.Banner;
import com.belvotia.banner.loader.FrescoImageLoader;
import com.belvotia.base.AppBaseFragment;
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

/**
 * Implements Banner.PagerScrollListener so the banner can report touches, and FragmentBackListener
 * so it can be registered with DetailContainerActivity as its back listener.
 */
public class XZDetailFragment extends AppBaseFragment implements Banner.PagerScrollListener, DetailContainerActivity.FragmentBackListener {

    // Bound by XZDetailFragment$$ViewBinder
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
    /**
     * Starts empty and is replaced by the entity's slideshow list in getDatas, which also hands it
     * to the banner.
     */
    List<XqCircleTotalEntity.ResultBean.BannerEntity> imgList = new ArrayList<>();

    /**
     * Recreated on every buy click in shopPop and null until the first one, which is why the back
     * paths check it before dismissing.
     */
    private PopupWindow popupWindow;

    /**
     * These popup widgets are assigned by findView from the popup layout each time shopPop runs,
     * not by the view binder.
     */
    XmRoundImageview shopImg;
    LabelsView shopRudeList;
    TextView shopPrice;
    TextView sure;
    RelativeLayout shopAddLayout, shopDelLayout, closeLayout, popLayout;
    TextView shopCount;

    /**
     * Reloaded from SpUtil in both getDatas and shopPop, so the popup uses whatever is stored at
     * the moment it opens.
     */
    private XzShopDetailEntity mXzShopDetailEntity;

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
        // A cached root is detached from its old parent so the caller can attach it again, because
        // adding a view that already has a parent throws.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // On first creation only, binding, back-listener and EventBus registration, and data
            // loading run once while this rootView is kept.
            rootView = View.inflate(getActivity(), R.layout.xz_fragment_detail, null);
            ButterKnife.bind(this, rootView);
            xBackLayout.setVisibility(View.VISIBLE);
            titleName.setText("杂货铺");
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((DetailContainerActivity) getActivity()).setBackListener(this);
            // This registration pairs with the guarded unregister in onDestroyView.
            EventBus.getDefault().register(this);
            customViewPager.setListener(this);
            getDatas();
        }
        return rootView;
    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void setViews() {

    }

    /**
     * EventBus chooses between this handler and the video handler below by the event's parameter
     * type.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        if (event.getState() == BussEvent.Shop_Close) {
            // Posts Shop_First_Close before finishing, passing the close on to other subscribers.
            EventBus.getDefault().post(new BussEvent(BussEvent.Shop_First_Close));
            finish();
        } else if (event.getState() == BussEvent.UPDATE_PAY_SUCCESS) {
            finish();
        }
    }

    /**
     * Reads the stored entity and pushes its values into the bound views; each text view is set
     * only when its source string is non-empty, so an empty value leaves the layout's default
     * text.
     */
    public void getDatas() {
        try {
            mXzShopDetailEntity = (XzShopDetailEntity) SpUtil.getObject(getActivity(), "shopdetail");
            imgList = mXzShopDetailEntity.getCommoditySlideshows();
            // Slides change every 5 * 1000 = 5000 milliseconds and are loaded through
            // FrescoImageLoader.
            customViewPager.setImages(imgList)
                    .setDelayTime(5 * 1000)
                    .setImageLoader(new FrescoImageLoader())
                    .start();
            if (mXzShopDetailEntity != null) {
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getCommodity_particulars())) {
                    detailShuoming.setText(mXzShopDetailEntity.getCommodity_particulars());
                }
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getHeadPortrait())) {
                    Glide.with(getActivity()).load(mXzShopDetailEntity.getHeadPortrait()).into(detailHead);
                }
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getMerchant_name())) {
                    detailName.setText(mXzShopDetailEntity.getMerchant_name());
                }
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getSynopsis())) {
                    shopName.setText(mXzShopDetailEntity.getSynopsis());
                }
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getStore_grade())) {
                    scoreTv.setText(mXzShopDetailEntity.getStore_grade());
                }
                if (!TextUtils.isEmpty(mXzShopDetailEntity.getDetails_photo())) {
                    // Detail photos arrive as one comma-separated string; for example
                    // "a.jpg,b.jpg" yields two full-width ImageViews stacked in imgLayout in that
                    // order.
                    String[] ss = mXzShopDetailEntity.getDetails_photo().split(",");
                    // Clearing first keeps a repeated call from appending a second copy of every
                    // image.
                    imgLayout.removeAllViews();
                    for (int i = 0; i < ss.length; i++) {
                        ImageView img = new ImageView(getContext());
                        img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        // FIT_XY with adjustViewBounds and a wrap_content height lets each image
                        // fill the layout's width with a height taken from its aspect ratio.
                        img.setAdjustViewBounds(true);
                        Glide.with(getActivity()).load(ss[i]).skipMemoryCache(false).dontAnimate().into(img);
                        imgLayout.addView(img);
                    }
                }
                if (!TextUtils.isEmpty(String.valueOf(mXzShopDetailEntity.getDelivery_fee()))) {
                    // A positive fee is shown with two decimals: 8.5 formats as 8.50, and 0.5 as
                    // .50 because the ### integer digits are optional; zero or less shows the
                    // free-shipping text.
                    if (mXzShopDetailEntity.getDelivery_fee() > 0) {
                        String s = new DecimalFormat("###.00").format(mXzShopDetailEntity.getDelivery_fee());
                        deliverTv.setText(" 快递:" + s + "元");
                    } else {
                        deliverTv.setText("全场包邮");
                    }
                } else {
                    deliverTv.setText("全场包邮");
                }
                // Both prices are concatenated as the entity returns them, unformatted, after a
                // yen sign.
                nowPrice.setText("¥ " + mXzShopDetailEntity.getRel_price());
                price.setText("¥ " + mXzShopDetailEntity.getPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scroll(MotionEvent ev) {

    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding is repeated on whatever view the base class returns, so the fields point into
        // that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so code running later, such as the video event handler, must
        // null-check them.
        ButterKnife.unbind(this);
        // The isRegistered check keeps unregister from being called for a subscriber that is not
        // currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Pauses banner autoplay while a video plays and resumes it when the video pauses; the null
     * checks cover events that arrive after onDestroyView has cleared the field.
     */
    @Subscribe
    public void onEventMainThread(cn.jzvd.event.BussEvent event) {
        if (event.getState() == cn.jzvd.event.BussEvent.Video_Start) {
            if (customViewPager != null) {
                customViewPager.stopAutoPlay();
            }
        } else if (event.getState() == cn.jzvd.event.BussEvent.Video_Pause) {
            if (customViewPager != null) {
                customViewPager.startAutoPlay();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner advancing once the fragment is destroyed; the field may already be null
        // after unbind.
        if (customViewPager != null) {
            customViewPager.stopAutoPlay();
        }
    }

    // Click handler for x_back_layout and buy_now, wired up by the view binder
    public void onViewClicked(View view) {
        // Both cases rely on the ids wired in the view binder; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.x_back_layout:
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        // guigeCon is cleared on every dismiss path so a stale specification is
                        // not carried into the next popup.
                        guigeCon = "";
                    }
                }
                // Restores full window opacity in case the popup had dimmed it to 0.5.
                backgroundAlpha(1f);
                finish();
                break;
            case R.id.buy_now:
                shopPop();
                break;
        }
    }

    /**
     * Builds a fresh popup on each buy click and anchors it to the bottom right of detailLayout.
     * findView must run before the entity is applied and the listeners are set, because it assigns
     * the popup fields they use. The popup is focusable and outside-touchable, and the background
     * drawable lets an outside touch dismiss it, which fires the dismiss listener.
     */
    private void shopPop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.xz_pop_detail, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The activity check protects backgroundAlpha, which dereferences getActivity(),
                // when the popup is dismissed after the fragment has detached.
                if (getActivity() != null) {
                    backgroundAlpha(1f);
                }
                guigeCon = "";
            }
        });
        popupWindow.showAtLocation(detailLayout, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        findView(view);
        try {
            mXzShopDetailEntity = (XzShopDetailEntity) SpUtil.getObject(getActivity(), "shopdetail");
            if (mXzShopDetailEntity != null) {
                // The first slideshow image serves as the popup thumbnail and, in the confirm
                // handler, as the order's image.
                if (mXzShopDetailEntity.getCommoditySlideshows() != null && mXzShopDetailEntity.getCommoditySlideshows().size() > 0)
                {
                    XqCircleTotalEntity.ResultBean.BannerEntity bannerEntity = mXzShopDetailEntity.getCommoditySlideshows().get(0);
                    if (bannerEntity != null && !TextUtils.isEmpty(bannerEntity.getContent())) {
                        Glide.with(getActivity()).load(bannerEntity.getContent()).into(shopImg);
                    }
                }
                shopPrice.setText("¥ " + mXzShopDetailEntity.getRel_price());
                ArrayList<String> objects = new ArrayList<>();
                // Labels are the entity's specification names in their stored order.
                objects.addAll(mXzShopDetailEntity.getSpecification_name());
                shopRudeList.setLabels(objects);
                // With exactly one specification it is preselected and stored, so the user can
                // confirm without tapping; with several, guigeCon stays empty until a label is
                // touched.
                if (objects.size() == 1) {
                    shopRudeList.setSelects(0);
                    guigeCon = objects.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dims the rest of the window to half opacity while the popup shows; each close path sets
        // it back to 1.
        backgroundAlpha(0.5f);
        // Both label listeners store the label's text, so guigeCon holds the text of the label
        // last clicked or changed, selected or not.
        shopRudeList.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                guigeCon = labelText;
            }
        });
        shopRudeList.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(View label, String labelText, boolean isSelect, int position) {
                guigeCon = labelText;
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                popupWindow.dismiss();
                guigeCon = "";
            }
        });
        // This listener lowers the count: 3 becomes 2, while at 1 the count stays and a toast is
        // shown, so it never drops below 1.
        shopAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopCount's text must be a plain integer string, as this popup sets it, or
                // Integer.valueOf throws.
                int i = Integer.valueOf((String) shopCount.getText());
                if (i == 1) {
                    Toast.makeText(getActivity(), "不能再减了哦", Toast.LENGTH_SHORT).show();
                } else {
                    i = i - 1;
                    shopCount.setText("" + i);
                }
            }
        });
        // This listener raises the count by one with no upper limit, so 2 becomes 3.
        shopDelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.valueOf((String) shopCount.getText()) + 1;
                shopCount.setText("" + i);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is assembled before the specification check but is sent only when
                // guigeCon is non-empty.
                XzOrderEntity xzOrderEntity = new XzOrderEntity();
                if (mXzShopDetailEntity == null) {
                    return;
                }
                xzOrderEntity.setShopName(mXzShopDetailEntity.getCommodity_name());
                if (mXzShopDetailEntity != null && mXzShopDetailEntity.getCommoditySlideshows() != null && mXzShopDetailEntity.getCommoditySlideshows().size() > 0) {
                    XqCircleTotalEntity.ResultBean.BannerEntity bannerEntity = mXzShopDetailEntity.getCommoditySlideshows().get(0);
                    if (bannerEntity != null&&!TextUtils.isEmpty(bannerEntity.getContent())) {
                        xzOrderEntity.setShopImg(bannerEntity.getContent());
                    }
                }
                xzOrderEntity.setCount(Integer.valueOf(shopCount.getText().toString().trim()));
                xzOrderEntity.setGuige(guigeCon);
                xzOrderEntity.setPrice(mXzShopDetailEntity.getRel_price());
                // The merchant id is stored as its string form.
                xzOrderEntity.setMerchantId("" + mXzShopDetailEntity.getMerchant_id());
                xzOrderEntity.setId(mXzShopDetailEntity.getId());
                xzOrderEntity.setDeliverFee(mXzShopDetailEntity.getDelivery_fee());
                if (!TextUtils.isEmpty(guigeCon)) {
                    // The order travels under the extra key order; after launch, the popup is
                    // dismissed, the window restored and the specification cleared.
                    Intent intent = new Intent(getActivity(), XZOrderActivity.class);
                    intent.putExtra("order", xzOrderEntity);
                    startActivity(intent);
                    if (popupWindow != null){
                        popupWindow.dismiss();
                        backgroundAlpha(1f);
                        guigeCon = "";
                    }
                } else {
                    // Without a chosen specification the popup stays open and a toast is shown.
                    ToastUtil.shortShowToast("请选择商品规格");
                }
            }
        });
    }

    /**
     * Sets the activity window's alpha, 0.5 to dim behind the popup and 1 to restore, so the
     * fragment must be attached when it is called.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Text of the chosen specification; empty means none is chosen, which stops the confirm button
     * from placing an order.
     */
    private String guigeCon = "";

    /**
     * Looks up the widgets in the freshly inflated popup view, replacing the previous popup's
     * references.
     */
    public void findView(View view) {
        shopImg = (XmRoundImageview) view.findViewById(R.id.shop_img);
        shopPrice = (TextView) view.findViewById(R.id.shop_price);
        closeLayout = (RelativeLayout) view.findViewById(R.id.close_layout);
        popLayout = (RelativeLayout) view.findViewById(R.id.pop_layout);
        shopRudeList = (LabelsView) view.findViewById(R.id.shop_rude_list);
        shopAddLayout = (RelativeLayout) view.findViewById(R.id.shop_add_layout);
        shopDelLayout = (RelativeLayout) view.findViewById(R.id.shop_del_layout);
        shopCount = (TextView) view.findViewById(R.id.shop_count);
        sure = (TextView) view.findViewById(R.id.sure);

    }

    @Override
    public void onBackForward() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                guigeCon = "";
            }
        }
        backgroundAlpha(1f);
        finish();
    }
}
