/*
 * Drives the login screen reached from the splash screen, each test starting the backend fresh and
 * getting the login screen through login(). The QQ tests put the account into system properties
 * before clicking, wait for the screen to finish, then read the user the app saved. The agreement
 * test clicks the two links in the terms text and follows each screen they open. tearDown runs the
 * clock on and clears the properties so the next test starts signed out.
 */
package com.belvotia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.SplashActivity;
import com.belvotia.activity.XLoginActivity;
import com.belvotia.activity.XXieyiActivity;
import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.User;
import com.belvotia.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the login screen from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        // Every test gets a freshly started backend, so no state from an earlier test leaks in.
        Backend.start();
        // Gives every medium MediaPlayer asks about a 100 ms playable length with no preparation
        // delay, so the screens that play sound can create their player.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        // The properties are cleared after settling, so frames still pending at the end of the
        // test run under this test's account and not under none.
        Screens.settle();
        System.clearProperty("belvotia.qq.openid");
        System.clearProperty("belvotia.qq.nickname");
    }

    private XLoginActivity login() {
        // Goes through the splash screen as the launcher would; Screens.follow throws an
        // AssertionError if the splash started anything other than the login screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Screens.follow(splash, XLoginActivity.class);
    }

    @Test
    public void qqLoginSavesTheUserAndOpensMainTabs() throws Exception {
        // The QQ login in this test takes its openid and nickname from these two properties.
        System.setProperty("belvotia.qq.openid", "openid-1");
        System.setProperty("belvotia.qq.nickname", "QQ小林");
        XLoginActivity login = login();
        Screens.click(login.findViewById(R.id.qq_login));
        // Screens.await moves the main looper on 50 ms a step until the reply has been handled and
        // the screen has closed.
        Screens.await(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The signed-in user is read back from the app's preferences under the key "userentity",
        // where the login stored it.
        User user = (User) SpUtil.getObject(login, "userentity");
        assertEquals("1", user.getUserId());
        assertEquals("QQ小林", user.getUserName());
        assertTrue(MyApplication.getInstance().isLogin());
    }

    @Test
    public void newQqAccountGetsANewUser() throws Exception {
        System.setProperty("belvotia.qq.openid", "openid-new-account");
        XLoginActivity login = login();
        Screens.click(login.findViewById(R.id.qq_login));
        Screens.await(() -> login.isFinishing());
        User user = (User) SpUtil.getObject(login, "userentity");
        // The id is parsed with Long.valueOf, so an id that is not a number fails the test with
        // NumberFormatException rather than a failed assertion.
        assertTrue(Long.valueOf(user.getUserId()) > 14);
    }

    @Test
    public void weChatIsNotInstalled() {
        XLoginActivity login = login();
        Screens.click(login.findViewById(R.id.wechat_login));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementLinksOpenTheirPdf() {
        XLoginActivity login = login();
        TextView rude = login.findViewById(R.id.user_rude);
        Spanned text = (Spanned) rude.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans must be present: the service link and the privacy link.
        assertEquals(2, spans.length);
        // each link covers its whole title, brackets included
        assertEquals("<<服务协议>>", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("<<隐私协议>>", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        // The span is clicked directly on the TextView, so the test does not have to place a touch
        // over the text.
        spans[0].onClick(rude);
        XXieyiActivity service = Screens.follow(login, XXieyiActivity.class);
        // The tag 10 marks the service agreement and 20 the privacy agreement, and each is read
        // back from the started intent.
        assertEquals(10, service.getIntent().getIntExtra("xieyitag", 0));
        assertTrue(((android.view.ViewGroup) service.findViewById(R.id.xieyi_view)).getChildCount() > 0);
        spans[1].onClick(rude);
        // The second follow reads the next intent the login screen started, which is the one from
        // the privacy link.
        assertEquals(20, Screens.follow(login, XXieyiActivity.class).getIntent().getIntExtra("xieyitag", 0));
    }
}
