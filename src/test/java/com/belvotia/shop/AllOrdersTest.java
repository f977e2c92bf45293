/*
 * Tests the all-orders list, opened from the personal centre as openid-1, whose first page holds
 * five orders. Each test first moves an order with Screens.setState, so the first load already
 * shows that state's row buttons. A row action is then checked twice: on screen, and by reading
 * the order back with Screens.order. The box and list fields are set only by open(), which every
 * test calls before touching them.
 */
package com.belvotia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.KefuContainerActivity;
import com.belvotia.activity.XZPersonActivity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.http.NetUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5, all orders (我的订单): confirm receipt, delete, paging, contact customer service. */
@RunWith(RobolectricTestRunner.class)
public class AllOrdersTest {
    /**
     * Seeded order numbers. A row is found by the caption 订单编号： followed by the number, and the
     * same number drives setState and order.
     */
    private static final long NEWEST = 2026110000012L;
    private static final long SECOND = 2026110000011L;

    @Before
    public void setUp() throws Exception {
        Screens.start("openid-1");
    }

    private ContainerActivity box;
    private XRecyclerView list;

    private void open() throws Exception {
        XZPersonActivity person = Screens.personCentre();
        Screens.click(person.findViewById(R.id.my_order_layout));
        box = Screens.follow(person, ContainerActivity.class);
        list = box.findViewById(R.id.notify_recycle);
        // Five rows are one full page, so the reply is in before any row text is read.
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        Screens.frames();
    }

    @Test
    public void receiptIsConfirmedAndTheDoneOrderDeleted() throws Exception {
        Screens.setState(NEWEST, "4");
        open();
        String row = "订单编号：" + NEWEST;
        assertTrue(Screens.texts(list).contains("卖家已发货"));

        // The observer has to be registered before the click; otherwise a reload that finished
        // during the click's idle() would be missed.
        Callable<Boolean> reloaded = Screens.changes(list);
        // For an order in state "4", pay_tv confirms receipt. The order then reads back as status
        // 5, and after the reload its row shows 交易成功.
        Screens.clickRow(list, row, R.id.pay_tv);
        Backend.await(reloaded);
        assertEquals(5, Screens.order(NEWEST).getOrderStatus());
        Screens.frames();
        assertTrue(Screens.texts(list).contains("交易成功"));

        // The same button now offers a delete. select_justnow confirms the dialog, the list drops
        // to four rows and the server no longer returns the order.
        Screens.clickRow(list, row, R.id.pay_tv);
        Screens.dialogClick(R.id.select_justnow);
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        assertNull(Screens.order(NEWEST));

        // load more: the next page of 5 (of the 11 shop orders left)
        list.scrollBy(0, 100000);
        // Scrolling far past the end loads the next page: 4 rows left plus 5 more makes 9.
        Backend.await(() -> list.getAdapter().getItemCount() == 9);
    }

    @Test
    public void customerServiceIsContactedFromAnOrder() throws Exception {
        Screens.setState(SECOND, "3");
        open();
        // The kefu layout of the row opens the chat for this order.
        Screens.clickRow(list, "订单编号：" + SECOND, R.id.kefu_layout);
        KefuContainerActivity kefu = Screens.follow(box, KefuContainerActivity.class);
        XRecyclerView chat = kefu.findViewById(R.id.notify_recycle);
        // the last page of the 12 seeded messages
        Backend.await(() -> chat.getAdapter().getItemCount() == 2);

        ((EditText) kefu.findViewById(R.id.send_et)).setText("请问什么时候发货？");
        Screens.click(kefu.findViewById(R.id.send));
        // Sending appends the message: 2 loaded plus 1 sent makes 3. The cleared input is checked
        // after frames().
        Backend.await(() -> chat.getAdapter().getItemCount() == 3);
        Screens.frames();
        assertTrue(Screens.texts(chat).contains("请问什么时候发货？"));
        assertEquals("", ((EditText) kefu.findViewById(R.id.send_et)).getText().toString());

        Reply r = new Reply();
        // Reads the chat total straight from the server, which proves the message was stored: 12
        // seeded plus 1 sent gives 13.
        NetUtils.getInstance().getChatList(1L, 11111L, 1, 20, r, XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.class);
        assertEquals(13, ((XcpinglunNewEntity.ResultBeanX.ReplyresultsBean) r.await().model.getModel()).getTotal());
    }

    @Test
    public void anOrderPaidMeanwhileOffersARefundNotADelete() throws Exception {
        Screens.setState(NEWEST, "2");
        open();
        String row = "订单编号：" + NEWEST;
        assertTrue(Screens.texts(list).contains("等待买家付款"));

        // paid meanwhile; the list is pulled to refresh
        Screens.setState(NEWEST, "3");
        Callable<Boolean> reloaded = Screens.changes(list);
        // A pull-down gesture from the top triggers XRecyclerView's refresh, and the registered
        // observer reports the reload.
        PaidOrdersTest.pull(list);
        Backend.await(reloaded);
        Screens.frames();
        assertTrue(Screens.texts(list).contains("等待卖家发货"));

        // a finger on 退款 asks for a refund
        Screens.tapRow(list, row, R.id.change_address_tv);
        // tapRow sends the touch to whatever view lies on top at the middle of change_address_tv.
        // That view must open the refund dialog, and confirming it moves the order to status 11.
        Screens.dialogClick(R.id.select_justnow);
        Backend.await(() -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, Screens.order(NEWEST).getOrderStatus());
    }
}
