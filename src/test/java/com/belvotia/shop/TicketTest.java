/*
 * Checks the tickets page reached from the shop's personal centre: it opens in ContainerActivity
 * under the title 优惠券, shows an empty list with the search button hidden, and its back control
 * closes it.
 */
package com.belvotia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.XZPersonActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the tickets (优惠券) of the shop's personal centre. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    @Before
    public void setUp() throws Exception {
        Screens.start("openid-1");
    }

    @Test
    public void ticketsPageOpensEmptyAndGoesBack() throws Exception {
        XZPersonActivity person = Screens.personCentre();
        Screens.click(person.findViewById(R.id.ticket_layout));
        ContainerActivity box = Screens.follow(person, ContainerActivity.class);
        assertEquals("优惠券", Screens.text(box, R.id.titleName));
        // the app has no request for tickets: the list stays empty, with no loading layer
        XRecyclerView list = box.findViewById(R.id.notify_recycle);
        assertEquals(0, list.getAdapter().getItemCount());
        // isShown is true only if the list and every ancestor are visible, so no parent in the
        // view tree hides the empty list.
        assertTrue(list.isShown());
        assertEquals(View.GONE, box.findViewById(R.id.search_button).getVisibility());
        Screens.click(box.findViewById(R.id.x_back_layout));
        // isFinishing becomes true once finish has been called, so this confirms that the back
        // control closes the whole container.
        assertTrue(box.isFinishing());
    }
}
