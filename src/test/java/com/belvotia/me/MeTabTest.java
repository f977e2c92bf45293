/*
 * Checks the Me tab of MainActivity for openid-1 against values read from the backend through
 * NetUtils, then edits the signature. Before the tab opens, it changes a follow with fensiChange
 * and reads the profile, like count and unread count through Reply objects whose await waits for
 * the reply, so expectations come from the server. Counts that load later are polled with
 * Backend.await; the signature save is checked on the server profile and then on screen after
 * Steps.idle.
 */
package com.belvotia.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.MainActivity;
import com.belvotia.entity.MsgCountEntity;
import com.belvotia.entity.XUserEntity;
import com.belvotia.entity.XmZanEntity;
import com.belvotia.http.NetUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the Me tab shows my profile; editing the signature saves it and reloads. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void setUp() throws Exception {
        Steps.start("openid-1");
    }

    @Test
    public void showsProfileCountsLevelAndBadgeAndSavesSignature() throws Exception {
        // I follow one more user, so my follow and fan counts differ.
        Reply follow = new Reply();
        // The follow change goes first so the profile fetched after it already includes it.
        NetUtils.getInstance().fensiChange(13, follow, null);
        follow.await();
        XUserEntity me = Steps.profile();
        Reply zan = new Reply();
        NetUtils.getInstance().getZanCount(zan, XmZanEntity.class);
        // The model comes back as the entity class passed in, so it is cast back to read the like
        // total.
        final int likes = ((XmZanEntity) zan.await().model.getModel()).getTotal();
        Reply unread = new Reply();
        NetUtils.getInstance().getNoWatchCount(unread, MsgCountEntity.class);
        final int count = ((MsgCountEntity) unread.await().model.getModel()).getCount();

        final MainActivity main = Steps.meTab();
        assertEquals("小林画画", Steps.text(main, R.id.xm_name));
        assertEquals("盒码：1", Steps.text(main, R.id.xm_hezi));
        // Follow and fan counts come from the profile rather than literals, so they include the
        // follow change made above.
        assertEquals(me.getAttentCount() + "", Steps.text(main, R.id.xm_guanzhucount));
        assertEquals(me.getFansCount() + "", Steps.text(main, R.id.xm_fensicount));
        Backend.await(() -> Steps.text(main, R.id.xm_tuijiancount).equals(likes + ""));
        Backend.await(() -> Steps.text(main, R.id.message_count).equals(count + ""));
        assertEquals("画画使我快乐 #1", Steps.text(main, R.id.qianming_et));
        // The avatar URL from the profile is also stored in preferences under myheadimgurl.
        assertEquals(me.getAvatar(), com.belvotia.utils.SpUtil.getString(main, "myheadimgurl"));
        // level 1: its badge, and 30 of the 200 points to the next level
        assertEquals(View.VISIBLE, main.findViewById(R.id.level_img).getVisibility());
        // The label reads points / target, and the progress bar's max is that same target, 200 at
        // level 1.
        assertEquals("30 / 200", Steps.text(main, R.id.chengzhang_tv));
        assertEquals(200, ((ProgressBar) main.findViewById(R.id.chengzhang_progress)).getMax());
        // the level rules link shows only past the level's points
        assertEquals(View.GONE, main.findViewById(R.id.sign_shuoming).getVisibility());

        EditText sign = main.findViewById(R.id.qianming_et);
        sign.setText("今天也要画画");
        // The done action on the keyboard is what saves the signature; there is no button.
        sign.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Backend.await(() -> "今天也要画画".equals(Steps.profile().getExtendS2()));
        // Idling lets the reload that follows the save reach the text field.
        Steps.idle();
        assertEquals("今天也要画画", Steps.text(main, R.id.qianming_et));
    }

    @Test
    public void showsTheProgressOfALevelAboveTwo() throws Exception {
        // openid-5 is at level 3, whose target is 1200.
        Steps.start("openid-5");
        final MainActivity main = Steps.meTab();
        // level 3: 120 of the 1200 points to the next level
        assertEquals("120 / 1200", Steps.text(main, R.id.chengzhang_tv));
        assertEquals(1200, ((ProgressBar) main.findViewById(R.id.chengzhang_progress)).getMax());
    }
}
