/*
 * Navigation and reading helpers for the shop tests, which all drive the main looper by hand.
 * start resets the backend and must run first in every test. shopTab and the helpers built on it
 * open screens as a user would, and follow turns the intent an activity started into the next
 * built activity. Row and text lookups walk only visible, laid-out views, so callers run frames()
 * before reading lists. Server state is read and changed directly through NetUtils, with a Reply
 * awaited synchronously.
 */
package com.belvotia.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.entity.XNopayEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XZPersonActivity;
import com.belvotia.activity.XZaHuoPuActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Small helpers for the shop tests: open the shop tab, follow started screens, read texts. */
final class Screens {
    private Screens() {
    }

    /**
     * Resets the backend stand-in and signs in (openid null: nobody). ButterKnife's binders drop a
     * click while the re-enable of an earlier click is still queued; a test that ended right after
     * such a click leaves them off, so they are switched on again here.
     */
    static void start(String openid) throws Exception {
        Backend.start();
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set with a null target through reflection.
        enabled.setBoolean(null, true);
        // The default EventBus outlives a test, and a sticky event left by an earlier test would
        // reach screens opened in the next.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        if (openid != null) {
            Backend.signIn(openid);
        }
    }

    /** A click on the view, then the main looper runs what it queued. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs every task due now on the main looper without moving the clock. Delayed posts need
        // frames().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run a little so that frames (layout, drawing) happen. */
    static void frames() {
        // Moving the clock 100 ms also runs posts delayed by up to that much.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** MainActivity with the shop tab (杂货铺) chosen by a click on its indicator. */
    static MainActivity shopTab() {
        // the home tab plays a sound for unread messages: let Robolectric's player accept any source
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the main screen caches the banners by type; the shop tab reads "Shopbanner"
        try {
            // A non-empty cached "Shopbanner" list means the banner request has answered. A failed
            // wait is rethrown as an AssertionError because this helper declares no checked
            // exceptions.
            Backend.await(() -> SpUtil.getList(main, "Shopbanner") != null && !SpUtil.getList(main, "Shopbanner").isEmpty());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        android.widget.TabHost host = main.findViewById(R.id.tabHost);
        // Child 3 of the tab widget is the shop tab's indicator.
        host.getTabWidget().getChildAt(3).performClick();
        idle();
        return main;
    }

    /** The shop's personal centre, opened from the shop tab's 个人中心. */
    static XZPersonActivity personCentre() {
        MainActivity main = shopTab();
        click(main.findViewById(R.id.pcenter));
        return follow(main, XZPersonActivity.class);
    }

    /**
     * From the shop tab to the order confirmation of the product, as a user gets there: the product's
     * card, Buy, the spec at the index, Confirm. Answers the intent the pop-up fired.
     */
    static Intent orderIntent(String product, int spec) throws Exception {
        MainActivity main = shopTab();
        final XRecyclerView list = main.findViewById(R.id.snr_recycler_view);
        Backend.await(() -> list.getAdapter().getItemCount() == 11);
        frames();
        clickRow(list, product, R.id.shop_item_layout);
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        XZaHuoPuActivity detail = follow(main, XZaHuoPuActivity.class);
        detail.findViewById(R.id.buy_now).performClick();
        idle();
        View pop = popup(detail, R.id.shop_rude_list);
        ((ViewGroup) pop.findViewById(R.id.shop_rude_list)).getChildAt(spec).performClick();
        pop.findViewById(R.id.sure).performClick();
        idle();
        // getNextStartedActivity consumes the intent, so it is returned only once.
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Builds the screen the activity started last (asserting it is of the class given). */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return followController(from, screen).get();
    }

    static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> screen) {
        // Consumes the next started intent. A null intent, or one for another class, fails with
        // that intent in the message.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + next);
        }
        // setup() creates, starts, resumes and shows the activity, and idle() then runs what those
        // steps queued.
        ActivityController<T> c = Robolectric.buildActivity(screen, next).setup();
        idle();
        return c;
    }

    /** The texts of the visible TextViews under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so only what a user could see is
        // reported. Empty TextViews add nothing, and buttons count because they are TextViews.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The newest window added on top of the screens (a PopupWindow's content) that holds the id. */
    static View popup(Activity a, int id) {
        ShadowWindowManagerImpl wm = Shadow.extract(a.getWindowManager());
        List<View> views = wm.getViews();
        // Windows are scanned newest first, so of several pop-ups the one added last that holds
        // the id wins.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i);
            }
        }
        throw new AssertionError("no window holds the id");
    }

    /** Clicks the view with the id inside the list row that shows the text. */
    static void clickRow(ViewGroup list, String text, int id) {
        row(list, text, id).performClick();
        idle();
    }

    /** Touches the middle of the view with the id in that row, as a finger does: what lies on top gets it. */
    static void tapRow(ViewGroup list, String text, int id) {
        View target = row(list, text, id);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The centre is in window coordinates and goes to the root view, so hit-testing picks the
        // topmost view at that point rather than the target itself.
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up share one time, so the pair reads as a tap.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            target.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0));
        }
        idle();
    }

    private static View row(ViewGroup list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                // Only laid-out rows are searched, in child order, and the first showing the text
                // is used. The row itself is the target when its own id matches.
                View target = row.getId() == id ? row : row.findViewById(id);
                if (target.getVisibility() != View.VISIBLE) {
                    throw new AssertionError(text + ": not shown");
                }
                return target;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** Becomes true once the list's adapter reports a change after this call (a reload). */
    static java.util.concurrent.Callable<Boolean> changes(android.support.v7.widget.RecyclerView list) {
        // A one-element array lets the observer set a flag that the returned lambda reads. Only
        // onChanged sets it; item-range notifications leave it false.
        final boolean[] changed = {false};
        list.getAdapter().registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        return () -> changed[0];
    }

    /** The order as the stand-in now holds it (null once deleted). */
    static XNopayEntity.OrderEntity order(long orderSn) throws Exception {
        Reply r = new Reply();
        NetUtils.getInstance().searchOrder(1L, String.valueOf(orderSn), 0L, r, XNopayEntity.OrderEntity.class);
        List<?> list = r.await().model.getModelList();
        // A null or empty result means the server no longer has the order.
        return list == null || list.isEmpty() ? null : (XNopayEntity.OrderEntity) list.get(0);
    }

    /** Moves the order to a state as the seller's side does. */
    static void setState(long orderSn, String state) throws Exception {
        Reply r = new Reply();
        NetUtils.getInstance().updateOrderState(String.valueOf(orderSn), state, r, null);
        // Blocks until the update is answered, so the new state holds before any screen loads.
        r.await();
    }

    /** Clicks the button of the dialog shown last. */
    static void dialogClick(int id) {
        // click() idles afterwards, so what the dialog button queued has run on return.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
