/*
 * Tests the paid-orders screen from the personal centre, where each row's buttons depend on the
 * order's state. Each test moves an order with Screens.setState, as the seller's side does, and
 * open() then waits for the first five rows. Reloads are detected with Screens.changes, and the
 * order is read back with Screens.order. The static pull helper fakes a pull-to-refresh gesture,
 * and AllOrdersTest uses it too.
 */
package com.belvotia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.ReTurnDeatilActivity;
import com.belvotia.activity.XZPersonActivity;
import com.belvotia.activity.XzPayedActivity;
import com.belvotia.activity.XzWuliuActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5, paid orders (已付款): remind shipping, refund and its progress, logistics, receipt. */
@RunWith(RobolectricTestRunner.class)
public class PaidOrdersTest {
    /**
     * Seeded order numbers. A row is found by 订单编号： followed by the number.
     */
    private static final long DONE = 2026110000012L;
    private static final long REFUNDED = 2026110000011L;

    @Before
    public void setUp() throws Exception {
        Screens.start("openid-1");
    }

    private XRecyclerView list;
    private XzPayedActivity payed;

    private void open() throws Exception {
        XZPersonActivity person = Screens.personCentre();
        Screens.click(person.findViewById(R.id.payed_layout));
        payed = Screens.follow(person, XzPayedActivity.class);
        list = payed.findViewById(R.id.payed_recycle);
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        Screens.frames();
    }

    @Test
    public void paidOrderIsRemindedThenRefundedAndShowsTheReturnAddress() throws Exception {
        // the newest order, as if just paid
        Screens.setState(DONE, "3");
        open();
        String row = "订单编号：" + DONE;
        assertTrue(Screens.texts(list).contains("等待卖家发货"));

        Screens.clickRow(list, row, R.id.pay_tv);
        Backend.await(() -> "提醒卖家发货成功！".equals(ShadowToast.getTextOfLatestToast()));
        // In state "3", pay_tv sends a reminder, and the server records it as isRemind 1.
        assertEquals(1, Screens.order(DONE).getIsRemind());
        Screens.frames();
        Screens.clickRow(list, row, R.id.pay_tv);
        // The second reminder's toast is checked without an await, so it shows within the click's
        // own idle().
        assertEquals("今天已提醒发货", ShadowToast.getTextOfLatestToast());

        Screens.clickRow(list, row, R.id.change_address_layout);
        Screens.dialogClick(R.id.select_justnow);
        Backend.await(() -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // change_address_layout asks for a refund; confirming it gives status 11.
        assertEquals(11, Screens.order(DONE).getOrderStatus());

        // the seller agrees to take the goods back; the list is pulled to refresh
        Screens.setState(DONE, "16");
        // The observer is registered before the pull so that the reload it causes is caught.
        Callable<Boolean> reloaded = Screens.changes(list);
        pull(list);
        Backend.await(reloaded);
        Screens.frames();
        assertTrue(Screens.texts(list).contains("等待退货"));
        // In state "16", the same layout opens the return detail instead of a dialog.
        Screens.clickRow(list, row, R.id.change_address_layout);
        ReTurnDeatilActivity detail = Screens.follow(payed, ReTurnDeatilActivity.class);
        RecyclerView steps = detail.findViewById(R.id.return_recycle);
        // The return steps load asynchronously; four are expected, and frames() lays them out
        // before their texts are read.
        Backend.await(() -> steps.getAdapter().getItemCount() == 4);
        Screens.frames();
        assertTrue(Screens.texts(steps).toString(),
                Screens.texts(steps).contains("退货地址：浙江省杭州市西湖区文三路 100 号 杂货铺售后 收（0571-88888888）"));
        // The buyer's address is outside the step list, so it is read from the whole window.
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("买家地址：上海 上海市 徐汇区 漕溪北路 1 号"));
    }

    @Test
    public void shippedOrderShowsLogisticsAndIsReceived() throws Exception {
        Screens.setState(DONE, "4");
        open();
        String row = "订单编号：" + DONE;
        Screens.clickRow(list, row, R.id.cancle_tv);
        // For a shipped order, cancle_tv opens logistics only after a delay, so the test waits for
        // the started intent before following it.
        Backend.await(() -> org.robolectric.Shadows.shadowOf(payed).peekNextStartedActivity() != null);
        XzWuliuActivity wuliu = Screens.follow(payed, XzWuliuActivity.class);
        RecyclerView traces = wuliu.findViewById(R.id.wuliu_recycle);
        Backend.await(() -> traces.getAdapter().getItemCount() > 0);
        assertEquals("物流状态：已签收", Screens.text(wuliu, R.id.wuliu_state));

        Callable<Boolean> reloaded = Screens.changes(list);
        Screens.clickRow(list, row, R.id.pay_tv);
        Backend.await(reloaded);
        // pay_tv on the shipped order confirms receipt and gives status 5.
        assertEquals(5, Screens.order(DONE).getOrderStatus());
        Screens.frames();
        assertTrue(Screens.texts(list).contains("交易成功"));
    }

    static void pull(XRecyclerView list) {
        // Scrolls to the very top first so that the drag starts where the list's header can be
        // pulled.
        list.scrollBy(0, -100000);
        long t = SystemClock.uptimeMillis();
        // A down at y=10, a move to y=400 after 50 ms and an up at 100 ms: a 390 px downward drag
        // in the list's own coordinates.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
