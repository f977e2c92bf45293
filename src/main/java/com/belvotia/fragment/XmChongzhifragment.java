/*
 * Shows the user's balance count, a grid of six fixed recharge packages and a button that starts a
 * WeChat payment for the chosen package. The root view is inflated once and reused. setViews fills
 * the grid, and the adapter callback records selectEntity. chongZhi checks that a package is
 * selected and the agreement box is ticked, then shows a confirm popup. Confirming requests an
 * order from the server, stores its order number in SpUtil and sends a PayReq through IWXAPI on a
 * new thread. Later BussEvent posts update that stored order's state on the server, and onResume
 * refreshes the balance.
 */
package com.belvotia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvotia.R;
import com.belvotia.activity.ChongZhiContainerActivity;
import com.belvotia.adapter.XmChongzhiAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.ChongzhiEntity;
import com.belvotia.entity.User;
import com.belvotia.entity.XUserEntity;
import com.belvotia.entity.XZPayEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.Tools;
import com.belvotia.widgets.MyGridView;
import com.belvotia.widgets.XzPaySurePop;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.haitao.common.utils.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class XmChongzhifragment extends AppBaseFragment {

    /**
     * Assigned by XmChongzhifragment$$ViewBinder, so these must stay non-private; they are null
     * after ButterKnife.unbind.
     */
    LinearLayout xBackLayout;
    TextView titleName;
    TextView chongzhiTv;
    TextView iduCount;
    MyGridView chongzhiGrid;
    TextView chongzhiBtn;
    CheckBox chongzhiCheck;
    TextView xieyiTv;
    private XmChongzhiAdapter adapter;
    /**
     * Taken from the "iducount" argument and shown until getUserData replaces the text.
     */
    private int count;
    private IWXAPI api;
    private String userid;
    private User user;
    /**
     * Package chosen in the grid; it stays null until the first tap, and chongZhi refuses to order
     * without it.
     */
    private ChongzhiEntity selectEntity;
    /**
     * Recreated on every pay-button press; dismissed when validation fails, after the pay request
     * is dispatched, or on cancel.
     */
    private XzPaySurePop mXzPaySurePop;

    @Override
    public void initData() {

    }

    @Override
    public View initRootView() {
        // A reused root is detached from its old parent so it can be attached again; the setup in
        // the else branch runs only when the root is first inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_chongzhi, null);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            titleName.setText("我的 i 度");
            xBackLayout.setVisibility(View.VISIBLE);
            chongzhiTv.setVisibility(View.VISIBLE);
            user = (User) SpUtil.getObject(getActivity(), "userentity");
            userid = user.getUserId();
            // Defaults to 0 when the key is absent, but getArguments() itself must be non-null
            // here.
            count = getArguments().getInt("iducount", 0);
            iduCount.setText(count + "");
        }
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)){
        EventBus.getDefault().unregister(this);
    }
    }

    /**
     * Both branches read the order number stored by chongZhi's order callback and pass it to
     * updateOrderState: state "2" for Make_Order, "3" for CHONGZHI_OK. Only the CHONGZHI_OK branch
     * shows a wait dialog, which either callback closes.
     */
    @Subscribe
    public void onEventMainThread(BussEvent e) {
        if (e.getState() == BussEvent.Make_Order) {
            // The stored string is parsed and then turned back into text, so a non-numeric stored
            // value throws NumberFormatException here.
            long ordersn = Long.valueOf(SpUtil.getString(getActivity(), "orderNumber"));
            NetUtils.getInstance().updateOrderState(ordersn + "", "2", new NetCallBack<XZPayEntity>() {
                @Override
                public void onSuccess(String json, String msg, ResultModel<XZPayEntity> response) {
                }

                @Override
                public void onFail(boolean isFail, int state, String msg) {
                }

            }, XZPayEntity.class);
        } else if (e.getState() == BussEvent.CHONGZHI_OK) {
            long ordersn = Long.valueOf(SpUtil.getString(getActivity(), "orderNumber"));
            Tools.showWaitDialog(getActivity(),"正在更新订单，请稍等");
            NetUtils.getInstance().updateOrderState(ordersn + "", "3", new NetCallBack<XZPayEntity>() {
                @Override
                public void onSuccess(String json, String msg, ResultModel<XZPayEntity> response) {
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onFail(boolean isFail, int state, String msg) {
                    Tools.dismissWaitDialog();
                }


            }, XZPayEntity.class);
        }
    }

    @Override
    public void setViews() {
        // Fixed packages in display order, each pairing a count with a money string that chongZhi
        // later parses with Double.valueOf, e.g. 520 for "5.00".
        final List<ChongzhiEntity> list = new ArrayList<ChongzhiEntity>();
        ChongzhiEntity entity = new ChongzhiEntity();
        entity.setDuCount(100);
        entity.setMoney("1.00");
        list.add(entity);
        ChongzhiEntity entity1 = new ChongzhiEntity();
        entity1.setDuCount(520);
        entity1.setMoney("5.00");
        list.add(entity1);
        ChongzhiEntity entity2 = new ChongzhiEntity();
        entity2.setDuCount(1100);
        entity2.setMoney("10.00");
        list.add(entity2);
        ChongzhiEntity entity3 = new ChongzhiEntity();
        entity3.setDuCount(1314);
        entity3.setMoney("13.00");
        list.add(entity3);
        ChongzhiEntity entity4 = new ChongzhiEntity();
        entity4.setDuCount(6666);
        entity4.setMoney("60.00");
        list.add(entity4);
        ChongzhiEntity entity5 = new ChongzhiEntity();
        entity5.setDuCount(8888);
        entity5.setMoney("80.00");
        list.add(entity5);
        adapter = new XmChongzhiAdapter(getActivity(), list);
        chongzhiGrid.setAdapter(adapter);
        // Single selection: the tapped position is marked selected and every other entry is
        // cleared, then the list is handed back to the adapter and redrawn. For example, tapping
        // position 2 leaves only the 1100 entry selected and makes it selectEntity.
        adapter.setOnChongzhiItemListener(new XmChongzhiAdapter.OnChongzhiItemListener() {
            @Override
            public void onChongzhi(int position, ChongzhiEntity entity, LinearLayout layout) {
                selectEntity = entity;
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelect(true);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                adapter.setGridView(list);
                adapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the balance is re-read after returning from the
        // payment flow.
        getUserData();
    }

    private void getUserData() {
        NetUtils.getInstance().getUserMsg(new NetCallBack<XUserEntity>() {
            @Override
            public void onSuccess(String json, String msg, ResultModel<XUserEntity> response) {
                XUserEntity entity = response.getModel();
                if (entity != null) {
                    if (!TextUtils.isEmpty(String.valueOf(entity.getExtendF3()))) {
                        // The callback can arrive after onDestroyView has unbound the views, so
                        // the field is null-checked before use.
                        if (iduCount != null) {
                            iduCount.setText(entity.getExtendF3() + "");
                        }
                    }
                }
            }

            @Override
            public void onFail(boolean isFail, int state, String msg) {
            }

        },XUserEntity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Ids without a case are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.x_back_layout:
                finish();
                break;
            case R.id.chongzhi_tv:
                ChongZhiContainerActivity.startActivity(getActivity(), XmChongZhiRecordFragment.class, null);
                break;
            case R.id.chongzhi_btn:
                chongZhi();
                break;
        }
    }

    //生成订单
    private void chongZhi() {
        // A new IWXAPI is created on every press and kept in api for the confirm listener below.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // Both checks dismiss any popup left over from an earlier press, so a failed check never
        // leaves a stale confirm dialog on screen.
        if (selectEntity == null) {
            ToastUtil.shortShowToast("请先选择购买金额");
            if (mXzPaySurePop != null) {
                mXzPaySurePop.dismiss();
            }
            return;
        }
        if (!chongzhiCheck.isChecked()) {
            ToastUtil.shortShowToast("请先同意协议");
            if (mXzPaySurePop != null) {
                mXzPaySurePop.dismiss();
            }
            return;
        }
        // The first listener confirms and the second cancels; the selected money string is passed
        // to the popup.
        mXzPaySurePop = new XzPaySurePop(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment goes ahead only if the installed WeChat app reports a supported API
                // level of at least PAY_SUPPORTED_SDK_INT; otherwise a toast is shown and no order
                // is requested.
                final boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                if (isPaySupported) {
                    chongzhiBtn.setEnabled(false);
                    Tools.showDialog(getActivity());
                    // Sends the user id parsed as a long, the package count, and its money parsed
                    // as a double, e.g. 13.0 for the 1314 package; the other literals are passed
                    // as they stand.
                    NetUtils.getInstance().getOrder(Long.valueOf(userid), 2, selectEntity.getDuCount(),
                            Double.valueOf(selectEntity.getMoney()), 1, "i度", new NetCallBack<XZPayEntity>() {
                                @Override
                                public void onSuccess(String json, String msg, ResultModel<XZPayEntity> response) {
                                    XZPayEntity entity = response.getModel();
                                    try {
                                        // The PayReq fields come from the raw json text, not from
                                        // the parsed model. A missing key jumps to the catch, so
                                        // nothing is stored, the request is not sent and the popup
                                        // is not dismissed.
                                        JSONObject jsonObject = new JSONObject(json);
                                        PayReq request = new PayReq();
                                        request.appId = jsonObject.getString("appid");
                                        request.partnerId = jsonObject.getString("partnerid");
                                        request.prepayId = jsonObject.getString("prepayid");
                                        request.packageValue = jsonObject.getString("package");
                                        request.nonceStr = jsonObject.getString("noncestr");
                                        request.timeStamp = jsonObject.getString("timestamp");
                                        request.sign = jsonObject.getString("sign");
                                        // Storing the order number lets onEventMainThread update
                                        // this order's state later; the chosen count and a page
                                        // marker are stored alongside it.
                                        String ordersn = jsonObject.getString("ordersn");
                                        SpUtil.putString(getActivity(), "orderNumber", ordersn);
                                        SpUtil.putLong(getActivity(),"idunowcount",selectEntity.getDuCount());
                                        SpUtil.putString(getActivity(),"chongzhipage","realchongzhi");
                                        Tools.dismissWaitDialog();
                                        Runnable payRunnable = new Runnable() {  //这里注意要放在子线程
                                            @Override
                                            public void run() {
                                                api.sendReq(request);
                                            }
                                        };
                                        // sendReq runs on a new thread, as the note above
                                        // requires, and the popup is dismissed on the calling
                                        // thread right after the thread starts.
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                        mXzPaySurePop.dismiss();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFail(boolean isFail, int state, String msg) {
                                    // On failure only the dialog is closed; the popup stays up so
                                    // the user can confirm again or cancel.
                                    Tools.dismissWaitDialog();

                                }


                            }, XZPayEntity.class);

                    chongzhiBtn.setEnabled(true);

                } else {
                    Toast.makeText(getActivity(), "该设备不支持微信支付", Toast.LENGTH_SHORT).show();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXzPaySurePop.dismiss();
                chongzhiBtn.setEnabled(true);
            }
        }, selectEntity.getMoney());
        // Nothing is ordered until the user confirms in this popup.
        mXzPaySurePop.show();

    }
}
