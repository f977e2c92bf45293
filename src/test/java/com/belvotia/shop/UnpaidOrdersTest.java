/*
 * Walks through the unpaid-orders screen opened from the personal centre and acts on one of its
 * two orders. A failed WeChat payment must leave the order unpaid. Changing the address goes
 * through an address picker, and the change must reach both the stored order and the detail page.
 * Cancelling removes only that order.
 */
package com.belvotia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.AddressContainerActivity;
import com.belvotia.activity.OrderDetailActivity;
import com.belvotia.activity.XZPersonActivity;
import com.belvotia.activity.XzNoPayActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5, unpaid orders (待支付): pay again, change the address, see the detail, cancel. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidOrdersTest {
    /**
     * These are the order numbers of the two unpaid orders the test expects. The row for SECOND is
     * found by its "订单编号：" label, and FIRST is only checked at the end, to confirm it was left
     * alone.
     */
    private static final long FIRST = 2026110000001L;
    private static final long SECOND = 2026110000002L;

    @Before
    public void setUp() throws Exception {
        Screens.start("openid-1");
    }

    @Test
    public void unpaidOrdersArePaidAgainReaddressedAndCancelled() throws Exception {
        XZPersonActivity person = Screens.personCentre();
        Screens.click(person.findViewById(R.id.nopay_layout));
        XzNoPayActivity nopay = Screens.follow(person, XzNoPayActivity.class);
        XRecyclerView list = nopay.findViewById(R.id.nopay_recycle);
        // Two rows are expected, one for each unpaid order, before any row is clicked.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        Screens.frames();
        String row = "订单编号：" + SECOND;
        assertTrue(Screens.texts(list).contains("等待买家付款"));

        // pay again: the WeChat SDK answers that WeChat is not there; the order stays unpaid
        Screens.clickRow(list, row, R.id.pay_tv);
        assertEquals("该设备不支持微信支付", ShadowToast.getTextOfLatestToast());
        // SECOND still holds status 2, the same status FIRST keeps at the end, so the failed
        // payment changed nothing on the server.
        assertEquals(2, Screens.order(SECOND).getOrderStatus());

        // change its address to the second saved one
        Screens.clickRow(list, row, R.id.cancle_tv);
        // The row's cancle_tv view opens the address picker, which lists the two saved addresses.
        AddressContainerActivity box = Screens.follow(nopay, AddressContainerActivity.class);
        XRecyclerView addresses = box.findViewById(R.id.notify_recycle);
        Backend.await(() -> addresses.getAdapter().getItemCount() == 2);
        Screens.frames();
        // The watcher is taken before the address is picked, so awaiting it later waits for the
        // list rebuilt after the change, not the one already on screen.
        java.util.concurrent.Callable<Boolean> reloaded = Screens.changes(list);
        Screens.clickRow(addresses, "上海 上海市 浦东新区 世纪大道 100 号", R.id.main);
        // Picking an address closes the picker; the toast and the stored order then both carry the
        // new address.
        Backend.await(box::isFinishing);
        assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals("上海 上海市 浦东新区 世纪大道 100 号", Screens.order(SECOND).getAddressDetail());

        // the reloaded list hands the new address to the detail
        Backend.await(reloaded);
        Screens.frames();
        Screens.clickRow(list, row, R.id.shop_detail_layout);
        OrderDetailActivity detail = Screens.follow(nopay, OrderDetailActivity.class);
        // The detail shows the new address only if the reloaded row handed it on, which is why the
        // reload is awaited before this click.
        assertEquals("收货地址：上海 上海市 浦东新区 世纪大道 100 号", Screens.text(detail, R.id.address_tv));
        assertEquals("等待买家付款", Screens.text(detail, R.id.state_tv));

        // cancel (delete) the unpaid order
        Screens.clickRow(list, row, R.id.change_address_tv);
        // The row's change_address_tv view starts the cancel, and the order is removed only once
        // select_justnow is clicked in the dialog that follows.
        Screens.dialogClick(R.id.select_justnow);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertNull(Screens.order(SECOND));
        // FIRST is untouched: it is still listed as the one remaining row and still has status 2.
        assertEquals(2, Screens.order(FIRST).getOrderStatus());
    }
}
