/*
 * Exercises order confirmation, reached with the intent that Screens.orderIntent collects from the
 * product pop-up. It covers the loaded address, the count stepper and prices, the payment choice,
 * leaving, and adding a first address through the form. setUp signs nobody in, so each test picks
 * its account: openid-1 has addresses and openid-3 has none. Results are read from toasts and
 * dialogs, and orderCount asks the server directly to show that failed payments stored no order.
 */
package com.belvotia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.XZAddAddressActivity;
import com.belvotia.activity.XZOrderActivity;
import com.belvotia.entity.XNopayEntity;
import com.belvotia.entity.XmDianzanEntity;
import com.belvotia.http.NetUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3: confirming an order: its address, adding one, paying with WeChat, leaving. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    @Before
    public void setUp() throws Exception {
        // null keeps the session empty after the reset, so each test signs in with its own
        // account.
        Screens.start(null);
    }

    @Test
    public void orderShowsFirstAddressAndWeChatAnswersNotInstalled() throws Exception {
        Backend.signIn("openid-1");
        Intent intent = Screens.orderIntent("针管笔套装", 0);
        XZOrderActivity order = Robolectric.buildActivity(XZOrderActivity.class, intent).setup().get();
        // The name comes with the address reply, so once it matches, the address views are filled
        // too.
        Backend.await(() -> Screens.text(order, R.id.name_tv).equals("林小画"));
        assertEquals("上海 上海市 徐汇区 漕溪北路 1 号", Screens.text(order, R.id.address_tv));
        assertEquals("规格：标准装", Screens.text(order, R.id.guige_tv));
        // 25.0 x 1 + 6.00 delivery
        assertEquals("¥ 31.00", Screens.text(order, R.id.pay_price));
        // Counted before paying so the end of the test can show that neither failed attempt stored
        // an order.
        int before = orderCount();

        ((android.widget.CheckBox) order.findViewById(R.id.wechat_cb)).setChecked(false);
        Screens.click(order.findViewById(R.id.pay_sure));
        // pay_sure on the screen opens a confirm dialog with its own pay_sure. With WeChat
        // unchecked, that second click stops at 请选择支付方式.
        Screens.dialogClick(R.id.pay_sure);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) order.findViewById(R.id.wechat_cb)).setChecked(true);
        Screens.click(order.findViewById(R.id.pay_sure));
        Screens.dialogClick(R.id.pay_sure);
        // With WeChat checked, the payment ends in the toast 该设备不支持微信支付, and the order count stays
        // as before.
        assertEquals("该设备不支持微信支付", ShadowToast.getTextOfLatestToast());
        assertEquals(before, orderCount());

        Screens.click(order.findViewById(R.id.ly_back));
        Dialog leave = ShadowDialog.getLatestDialog();
        // Back on an unpaid order asks first. The dialog's text is searched from the root view of
        // its cancle button, and select_justnow leaves and finishes the screen.
        assertTrue(Screens.texts(leave.findViewById(R.id.cancle).getRootView()).contains("订单还未支付，确定离开吗？"));
        leave.findViewById(R.id.select_justnow).performClick();
        assertTrue(order.isFinishing());
    }

    @Test
    public void theStepperSetsTheCountTheTotalAndThePayPopUpsPrice() throws Exception {
        Backend.signIn("openid-1");
        XZOrderActivity order = Robolectric.buildActivity(XZOrderActivity.class, Screens.orderIntent("针管笔套装", 0)).setup().get();
        assertEquals("¥ 31.00", Screens.text(order, R.id.pay_price));
        // The ids act the other way round from their names. Two clicks on shop_del_layout take the
        // count from 1 to 3, and one click on shop_add_layout takes it back to 2.
        Screens.click(order.findViewById(R.id.shop_del_layout));
        Screens.click(order.findViewById(R.id.shop_del_layout));
        assertEquals("3", Screens.text(order, R.id.shop_count));
        assertEquals("购买3件", Screens.text(order, R.id.count_tv));
        // 25.0 x 3 + 6.00 delivery
        assertEquals("¥ 81.00", Screens.text(order, R.id.pay_price));
        Screens.click(order.findViewById(R.id.shop_add_layout));
        assertEquals("购买2件", Screens.text(order, R.id.count_tv));
        Screens.click(order.findViewById(R.id.pay_sure));
        // The confirm dialog's price follows the count: 25.0 x 2 + 6.00 = 56.00.
        assertEquals("¥ 56.00", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void withNoAddressOneIsAddedThroughTheFormAndShown() throws Exception {
        Backend.signIn("openid-3");
        Intent intent = Screens.orderIntent("樱花水彩颜料 24 色", 1);
        XZOrderActivity order = Robolectric.buildActivity(XZOrderActivity.class, intent).setup().get();
        // With no address, the screen shows select_address_layout, and the test waits for it.
        Backend.await(() -> order.findViewById(R.id.select_address_layout).getVisibility() == View.VISIBLE);
        // paying before an address is there
        Screens.click(order.findViewById(R.id.pay_sure));
        Screens.dialogClick(R.id.pay_sure);
        // Payment is refused before it starts, with 请先添加收货地址.
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());

        Screens.click(order.findViewById(R.id.address_layout));
        XZAddAddressActivity add = Screens.follow(order, XZAddAddressActivity.class);

        save(add);
        // The fields are checked in order: name, phone, region, then detail. Each fix reveals the
        // next toast, and the 7-digit phone 1390000 is rejected while the 11-digit number passes.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name_et)).setText("青柠");
        ((EditText) add.findViewById(R.id.phone_et)).setText("1390000");
        save(add);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phone_et)).setText("13900000003");
        save(add);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        Screens.click(add.findViewById(R.id.select_address_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The test does not choose a region. It only confirms the picker, so it checks the
        // result's shape: three words and a trailing space.
        Screens.click(picker.findViewById(net.solroto.applibrary.R.id.city_next));
        String region = Screens.text(add, R.id.select_address_tv);
        assertTrue(region, region.endsWith(" ") && region.trim().split(" ").length == 3);
        save(add);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.address_et)).setText("文一路 9 号");
        save(add);
        Backend.await(add::isFinishing);

        Backend.await(() -> Screens.text(order, R.id.name_tv).equals("青柠"));
        // Region already ends in a space, so the expected text has two spaces before 文一路.
        assertEquals(region + " 文一路 9 号", Screens.text(order, R.id.address_tv));
        Reply r = new Reply();
        NetUtils.getInstance().getAddressList(r, XmDianzanEntity.class);
        List<?> saved = r.await().model.getModelList();
        // The server now holds exactly one address, and it is the default (isDefault 1), with no
        // box ticked.
        assertEquals(1, saved.size());
        assertEquals(1, ((XmDianzanEntity) saved.get(0)).getIsDefault());
    }

    private static void save(XZAddAddressActivity add) {
        // Clearing toasts first means getTextOfLatestToast reports only what this save showed.
        ShadowToast.reset();
        add.findViewById(R.id.save).performClick();
        Screens.idle();
    }

    static int orderCount() throws Exception {
        Reply r = new Reply();
        // Reads one page of up to 100 orders and returns its size.
        NetUtils.getInstance().searchOrder(1L, 10L, 1, 100, r, XNopayEntity.class);
        return ((XNopayEntity) r.await().model.getModel()).getResult().size();
    }
}
