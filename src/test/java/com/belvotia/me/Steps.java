/*
 * Helpers shared by the "me" tests. start resets the backend, makes media playable and signs in a
 * seeded user. click and idle drain the main looper after every tap. meTab builds MainActivity and
 * opens its fifth tab. follow consumes the next started intent, checks its class and builds that
 * screen with the same intent, and hosted picks the fragment a container shows. row and
 * scrollToEnd lay out a RecyclerView at fixed sizes so it binds or scrolls rows without a real
 * screen, and profile reads the current user back from the server.
 */
package com.belvotia.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.MainActivity;
import com.belvotia.entity.XUserEntity;
import com.belvotia.http.NetUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Steps the "me" tests share: start signed in, open the Me tab, follow started screens. */
final class Steps {

    private Steps() {
    }

    /** Backend reset, the phone's sounds playable, signed in as the seeded user. */
    static void start(String openid) throws Exception {
        Backend.start();
        // Robolectric's MediaPlayer needs media info for each data source. Every source gets a 100
        // ms duration and no preparation delay, so the app's sounds can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Backend.signIn(openid);
    }

    static void idle() {
        // Runs everything queued on the main looper now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners take the next tap only then). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The main tabs on "我的", once its profile has loaded. */
    static MainActivity meTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabHost)).getTabWidget().getChildAt(4).performClick();
        // The "盒码" label appears only once the profile has loaded, so returning earlier would
        // leave the callers' fields empty.
        Backend.await(() -> text(main, R.id.xm_hezi).startsWith("盒码"));
        return main;
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing view gives "", so waits can poll before a layout exists.
        return view == null ? "" : view.getText().toString();
    }

    /** Builds the screen the activity started last. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the intent. A missing or different screen fails with the
        // intent actually found.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        // Building from the started intent passes its extras, such as iducount, to the new screen.
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return screen;
    }

    /** The fragment a container activity hosts. */
    static <T extends Fragment> T hosted(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The showing dialog whose view of the id shows the text, or null. */
    static android.app.Dialog dialogWith(int id, String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View view = d.isShowing() ? d.findViewById(id) : null;
            // Substring match, so a pop-up whose text merely contains the wanted phrase is found.
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** The row view at the adapter position, bound (the list is laid out large enough). */
    static View row(android.support.v7.widget.RecyclerView list, int position) {
        // A RecyclerView only creates holders for positions inside its laid-out area. Laying it
        // out at 1080 by 20000 px lets findViewHolderForAdapterPosition find rows far down the
        // list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        return holder.itemView;
    }

    /** Scrolls the list (laid out on a small area, so its rows overflow) to its end, as a finger would. */
    static void scrollToEnd(android.support.v7.widget.RecyclerView list) {
        // Only 200 px tall, so the rows overflow. Scrolling by 100000 px goes past any real length
        // and leaves the list at its last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        list.scrollBy(0, 100000);
        idle();
    }

    static String text(View row, int id) {
        // Unlike the activity variant, a missing view here throws instead of returning "".
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** My profile as the backend now holds it. */
    static XUserEntity profile() throws Exception {
        Reply reply = new Reply();
        // A fresh request with the stored user, so the result reflects what the server saved, not
        // what the screen shows.
        NetUtils.getInstance().getUserMsg(reply, XUserEntity.class);
        return (XUserEntity) reply.await().model.getModel();
    }
}
