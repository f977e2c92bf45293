/*
 * Covers recharging i度 from the Me tab, the paid-recharge record list, and the i度 page reached
 * from another user's reward pop-up. openRecharge taps the recharge row, follows the started
 * ContainerActivity and checks that it hosts XmChongzhifragment. unpaidRecharges queries the
 * backend directly through NetUtils, so the first test can show that a payment which never reaches
 * WeChat leaves the order count unchanged. The tests depend on seeded backend data: a balance of
 * 30, ten records on the first page and one more after scrolling, and a followed user in the
 * fourth row who has a post with a reward button.
 */
package com.belvotia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.GridView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.ChongZhiContainerActivity;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.entity.ChongzhiRecordEntity;
import com.belvotia.fragment.XmChongZhiRecordFragment;
import com.belvotia.fragment.XmChongzhifragment;
import com.belvotia.http.NetUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: recharge i度 from the Me tab, its records, and the i度 page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void setUp() throws Exception {
        // Every test here runs as the seeded user openid-1.
        Steps.start("openid-1");
    }

    private ContainerActivity openRecharge() throws Exception {
        MainActivity main = Steps.meTab();
        Steps.click(main.findViewById(R.id.chongzhi_layout));
        ContainerActivity page = Steps.follow(main, ContainerActivity.class);
        // Fails with an AssertionError if the container hosts a different fragment.
        Steps.hosted(page, XmChongzhifragment.class);
        return page;
    }

    private static int unpaidRecharges() throws Exception {
        Reply reply = new Reply();
        NetUtils.getInstance().getChongzhiOrder(2L, 2L, 1, 50, reply, ChongzhiRecordEntity.class);
        // Reply.await blocks until the answer arrives. The size of the result list is the count
        // compared before and after the payment attempt.
        return ((ChongzhiRecordEntity) reply.await().model.getModel()).getResult().size();
    }

    @Test
    public void chosenAmountGoesToWeChatWhichThisPhoneLacks() throws Exception {
        int unpaid = unpaidRecharges();
        final ContainerActivity page = openRecharge();
        // The balance label shows 30 only once the i度 request has answered.
        Backend.await(() -> "30".equals(Steps.text(page, R.id.idu_count)));

        // nothing chosen, then not agreed: the code's own messages
        Steps.click(page.findViewById(R.id.chongzhi_btn));
        assertEquals("请先选择购买金额", ShadowToast.getTextOfLatestToast());
        GridView grid = page.findViewById(R.id.chongzhi_grid);
        // The adapter builds a fresh view for position 1. Clicking its idu_layout chooses that
        // amount, as the next toast shows.
        Steps.click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.idu_layout));
        Steps.click(page.findViewById(R.id.chongzhi_btn));
        // With an amount chosen but the agreement unchecked, the message moves on to the
        // agreement.
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) page.findViewById(R.id.chongzhi_check)).setChecked(true);
        Steps.click(page.findViewById(R.id.chongzhi_btn));
        // The second grid entry is priced ¥ 5.00, and the confirmation dialog is located by that
        // price text.
        Dialog sure = Steps.dialogWith(R.id.price, "¥ 5.00");
        assertNotNull(sure);
        Steps.click(sure.findViewById(R.id.pay_sure));
        // Lets the work started by pay_sure run before its toast is read.
        Steps.idle();
        // the WeChat SDK finds no WeChat on this phone: no order goes out
        assertEquals("该设备不支持微信支付", ShadowToast.getTextOfLatestToast());
        // The same count as before shows no unpaid recharge order was created.
        assertEquals(unpaid, unpaidRecharges());
    }

    @Test
    public void recordsListPaidRechargesPaged() throws Exception {
        ContainerActivity page = openRecharge();
        Steps.click(page.findViewById(R.id.chongzhi_tv));
        ChongZhiContainerActivity records = Steps.follow(page, ChongZhiContainerActivity.class);
        Steps.hosted(records, XmChongZhiRecordFragment.class);
        assertEquals("充值记录", Steps.text(records, R.id.titleName));
        final XRecyclerView list = records.findViewById(R.id.fabu_recycle);
        // Ten rows make up the first page. Scrolling to the end loads the single remaining record,
        // giving eleven.
        Backend.await(() -> rows(list) == 10);
        // the newest paid recharge first
        assertEquals("2026-11-24 10:24:30", Steps.text(Steps.row(list, 0), R.id.time_tv));
        Steps.scrollToEnd(list);
        Backend.await(() -> rows(list) == 11);
    }

    private static int rows(XRecyclerView list) {
        // Reports 0 while no adapter is set, so the wait can poll before the list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void iduPageFromAProfilesRewardShowsMyIduAndOpensRecharge() throws Exception {
        MainActivity main = Steps.meTab();
        Steps.click(main.findViewById(R.id.xm_guanzhu_layout));
        final ContainerActivity follows = Steps.follow(main, ContainerActivity.class);
        final android.support.v7.widget.RecyclerView list = follows.findViewById(R.id.guanzhu_recycle);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // 山茶 (user 10), who has posts
        Steps.click(Steps.row(list, 3).findViewById(R.id.fensi_head_img));
        Backend.await(() -> org.robolectric.Shadows.shadowOf(follows).peekNextStartedActivity() != null);
        final com.belvotia.activity.XOtherActivity other = Steps.follow(follows, com.belvotia.activity.XOtherActivity.class);
        final android.support.v7.widget.RecyclerView posts = other.findViewById(R.id.redioview);
        Backend.await(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 1);
        android.view.View reward = null;
        // Rows are bound one by one until one has a reward button. The loop stops at the first
        // match or after the last row.
        for (int i = 0; reward == null && i < posts.getAdapter().getItemCount(); i++) {
            reward = Steps.row(posts, i).findViewById(R.id.dashang_layout);
        }
        Steps.click(reward);
        // The reward pop-up is a PopupWindow held in the activity's private field
        // dashangPopWindow, so it is read by reflection.
        android.widget.PopupWindow pop = org.robolectric.util.ReflectionHelpers.getField(other, "dashangPopWindow");
        Steps.click(pop.getContentView().findViewById(R.id.getidu_layout));
        final ContainerActivity idu = Steps.follow(other, ContainerActivity.class);
        Steps.hosted(idu, com.belvotia.fragment.XmDufragment.class);
        // Waits for the i度 page to show the user's balance of 30.
        Backend.await(() -> "30".equals(Steps.text(idu, R.id.idu_count)));
        Steps.click(idu.findViewById(R.id.chongzhi_btn));
        ContainerActivity recharge = Steps.follow(idu, ContainerActivity.class);
        Steps.hosted(recharge, XmChongzhifragment.class);
        // The balance travels to the recharge screen as the "iducount" extra. The default of 0
        // would show up if the extra were missing.
        assertEquals(30, recharge.getIntent().getIntExtra("iducount", 0));
    }
}
