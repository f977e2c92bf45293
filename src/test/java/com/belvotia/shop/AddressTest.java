/*
 * Drives the address screens in Robolectric as openid-1, the account signed in by setUp, and
 * checks the list after edits, a default change, deletion and a choice for an order. Each move to
 * a new screen goes through Screens.follow, which builds the activity the previous one started.
 * Each server round trip is waited out with Backend.await, and then Screens.frames lets layout run
 * so that row texts can be read. The seeded account has two addresses, so every list wait is for
 * two items.
 */
package com.belvotia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.AddressContainerActivity;
import com.belvotia.activity.XZAddAddressActivity;
import com.belvotia.activity.XZOrderActivity;
import com.belvotia.activity.XZPersonActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the addresses of the shop's personal centre, and choosing one for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        Screens.start("openid-1");
    }

    @Test
    public void addressesAreListedEditedMadeDefaultAndDeleted() throws Exception {
        XZPersonActivity person = Screens.personCentre();
        Screens.click(person.findViewById(R.id.address_layout));
        AddressContainerActivity box = Screens.follow(person, AddressContainerActivity.class);
        XRecyclerView list = box.findViewById(R.id.notify_recycle);
        // The count comes from an asynchronous server reply. The frames() call after it is needed
        // because Screens.texts reads only rows that are laid out.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        Screens.frames();
        // the default first, marked 默认
        List<String> rows = Screens.texts(list);
        // Row texts come in view order, so the entry after 默认 is the default's address line.
        // Removing the region prefix turns "上海 上海市 徐汇区 漕溪北路 1 号" into "漕溪北路 1 号".
        assertEquals("漕溪北路 1 号", rows.get(rows.indexOf("默认") + 1).replace("上海 上海市 徐汇区 ", ""));
        assertTrue(rows.contains("上海 上海市 浦东新区 世纪大道 100 号"));

        // edit the other one and make it the default
        Screens.tapRow(list, "上海 上海市 浦东新区 世纪大道 100 号", R.id.bianji_layout);
        XZAddAddressActivity edit = Screens.follow(box, XZAddAddressActivity.class);
        // The form is prefilled from the tapped row, and its region view is expected to end at
        // "100", without the row's trailing 号.
        assertEquals("上海 上海市 浦东新区 世纪大道 100", Screens.text(edit, R.id.select_address_tv));
        ((EditText) edit.findViewById(R.id.phone_et)).setText("13800000009");
        ((CheckBox) edit.findViewById(R.id.sure_check)).setChecked(true);
        Screens.click(edit.findViewById(R.id.save));
        // The form finishes only after the save is answered. The next wait covers the list reload
        // that brings the new phone number.
        Backend.await(edit::isFinishing);
        Backend.await(() -> Screens.texts(list).contains("13800000009"));
        // rows: 编辑, name, phone, 默认 (the default only), address, 删除
        assertEquals("[编辑, 林小画, 13800000009, 默认]", Screens.texts(list).subList(0, 4).toString());

        // editing the default address keeps it the default
        Screens.clickRow(list, "13800000009", R.id.bianji_layout);
        edit = Screens.follow(box, XZAddAddressActivity.class);
        // With this address already the default, the form hides its default checkbox. The later
        // assert that 默认 still follows the name shows the edit kept it.
        assertEquals(View.GONE, edit.findViewById(R.id.check_layout).getVisibility());
        ((EditText) edit.findViewById(R.id.name_et)).setText("林大画");
        Screens.click(edit.findViewById(R.id.save));
        Backend.await(() -> Screens.texts(list).contains("林大画"));
        assertEquals("[编辑, 林大画, 13800000009, 默认]", Screens.texts(list).subList(0, 4).toString());

        // Deleting the default leaves one row, and that row is then expected to carry 默认, so the
        // server promoted the address that was left.
        Screens.clickRow(list, "林大画", R.id.delete);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        Screens.frames();
        // the one left became the default
        assertTrue(Screens.texts(list).contains("默认"));
    }

    @Test
    public void anAddressIsChosenForTheOrder() throws Exception {
        // orderIntent walks the shop tab, the product card, Buy, spec 0 and Confirm, so the order
        // screen gets the intent the pop-up really fired.
        Intent intent = Screens.orderIntent("樱花水彩颜料 24 色", 0);
        XZOrderActivity order = Robolectric.buildActivity(XZOrderActivity.class, intent).setup().get();
        // The order first loads the default (漕溪北路). That is the baseline for showing that the
        // choice replaced it.
        Backend.await(() -> Screens.text(order, R.id.address_tv).contains("漕溪北路"));
        Screens.click(order.findViewById(R.id.address_layout));
        AddressContainerActivity box = Screens.follow(order, AddressContainerActivity.class);
        XRecyclerView list = box.findViewById(R.id.notify_recycle);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        Screens.frames();
        // Opened from an order, a row's main layout picks the address. The list is finishing and
        // the order shows the choice with no further await, so the hand-back runs within the
        // click's idle().
        Screens.clickRow(list, "上海 上海市 浦东新区 世纪大道 100 号", R.id.main);
        assertTrue(box.isFinishing());
        assertEquals("上海 上海市 浦东新区 世纪大道 100 号", Screens.text(order, R.id.address_tv));
    }

    @Test
    public void anAddressGoneMeanwhileCannotBeSavedNorDeleted() throws Exception {
        XZPersonActivity person = Screens.personCentre();
        Screens.click(person.findViewById(R.id.address_layout));
        AddressContainerActivity box = Screens.follow(person, AddressContainerActivity.class);
        XRecyclerView list = box.findViewById(R.id.notify_recycle);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        Screens.frames();
        Screens.clickRow(list, "上海 上海市 浦东新区 世纪大道 100 号", R.id.bianji_layout);
        XZAddAddressActivity edit = Screens.follow(box, XZAddAddressActivity.class);
        // removed elsewhere (another device) while the form is open
        com.belvotia.Reply r = new com.belvotia.Reply();
        // Address id 2 is deleted directly through NetUtils while the form is open. r.await()
        // blocks until that call is answered, so the save below meets an address that no longer
        // exists.
        com.belvotia.http.NetUtils.getInstance().delAddress("2", r, null);
        r.await();

        Screens.click(edit.findViewById(R.id.save));
        Backend.await(() -> "修改地址失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed save only toasts, and the form stays open.
        assertTrue(!edit.isFinishing());

        // The list was not reloaded, so the old row is still there. Deleting it is refused with
        // 删除失败.
        Screens.clickRow(list, "上海 上海市 浦东新区 世纪大道 100 号", R.id.delete);
        Backend.await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
