/*
 * Opens the shop tab as openid-1, picks a card from the eleven-product list and checks the detail
 * screen's prices, delivery fee, images and banner. It then drives the buy pop-up. Confirming
 * without a spec must fail. Picking a spec and stepping the count starts XZOrderActivity, whose
 * serialized "order" extra carries the spec, the count and the delivery fee.
 */
package com.belvotia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XZOrderActivity;
import com.belvotia.activity.XZaHuoPuActivity;
import com.belvotia.entity.XzOrderEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: a product from the shop list, its spec and count pop-up. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Before
    public void setUp() throws Exception {
        Screens.start("openid-1");
    }

    @Test
    public void productShowsDetailAndPopUpHandsSpecAndCountToTheOrder() throws Exception {
        MainActivity main = Screens.shopTab();
        final XRecyclerView list = main.findViewById(R.id.snr_recycler_view);
        // Eleven cards make up the seeded list. frames() lays them out so clickRow can find them.
        Backend.await(() -> list.getAdapter().getItemCount() == 11);
        Screens.frames();
        Screens.clickRow(list, "针管笔套装", R.id.shop_item_layout);
        // The detail screen starts asynchronously, so the test waits for its intent before
        // following it.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        XZaHuoPuActivity detail = Screens.follow(main, XZaHuoPuActivity.class);

        assertEquals("¥ 25.0", Screens.text(detail, R.id.now_price));
        assertEquals("¥ 32.5", Screens.text(detail, R.id.price));
        assertEquals(" 快递:6.00元", Screens.text(detail, R.id.deliver_tv));
        assertEquals("颜料小铺", Screens.text(detail, R.id.detail_name));
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.img_layout)).getChildCount());
        // The pager reports two pages beyond the images, so subtracting 2 leaves the three banner
        // images.
        assertEquals(3, ((com.belvotia.banner.Banner) detail.findViewById(R.id.customViewPager)).viewPager.getAdapter().getCount() - 2);

        detail.findViewById(R.id.buy_now).performClick();
        Screens.idle();
        // The spec pop-up is a separate window, found by a view id that only it holds.
        View pop = Screens.popup(detail, R.id.shop_rude_list);
        assertEquals("¥ 25.0", ((TextView) pop.findViewById(R.id.shop_price)).getText().toString());
        // two specs: none is chosen yet
        pop.findViewById(R.id.sure).performClick();
        Screens.idle();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity leaves the queue untouched; null means no order screen was
        // started.
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());

        ViewGroup labels = pop.findViewById(R.id.shop_rude_list);
        // Child 1 is the second spec label, and the extra checked below shows it as 加大装.
        labels.getChildAt(1).performClick();
        pop.findViewById(R.id.shop_del_layout).performClick();
        pop.findViewById(R.id.shop_del_layout).performClick();
        pop.findViewById(R.id.shop_add_layout).performClick();
        // Count starts at 1: shop_del_layout twice gives 3, and shop_add_layout once gives 2.
        assertEquals("2", ((TextView) pop.findViewById(R.id.shop_count)).getText().toString());
        pop.findViewById(R.id.sure).performClick();
        Screens.idle();

        // getNextStartedActivity consumes the intent, unlike the peek above.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(XZOrderActivity.class.getName(), next.getComponent().getClassName());
        XzOrderEntity order = (XzOrderEntity) next.getSerializableExtra("order");
        assertNotNull(order);
        assertEquals("加大装", order.getGuige());
        assertEquals(2, order.getCount());
        assertEquals(6.0, order.getDeliverFee(), 0.001);
    }
}
