/*
 * Opens settings from the Me tab, checks the title and the version label, then logs out. The
 * stored user object is copied before logout, so afterwards the test can put it back and send the
 * old token to the server. Checks cover both sides of logout: the local user entry is cleared, the
 * login screen is started, and a profile request with the old token gets 401.
 */
package com.belvotia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.AboutContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.activity.XLoginActivity;
import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.User;
import com.belvotia.entity.XUserEntity;
import com.belvotia.fragment.XmShezhiFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Job 6: settings from the Me tab; logging out ends the session on the server and on the phone. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void showsVersionAndLogsOut() throws Exception {
        Steps.start("openid-1");
        // Kept so the test can restore the signed-in user after logout and reuse its token.
        final User user = (User) SpUtil.getObject(MyApplication.getContext(), "userentity");
        MainActivity main = Steps.meTab();
        Steps.click(main.findViewById(R.id.set_layout));
        final AboutContainerActivity page = Steps.follow(main, AboutContainerActivity.class);
        Steps.hosted(page, XmShezhiFragment.class);
        assertEquals("设 置", Steps.text(page, R.id.titleName));
        String version = page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionName;
        // The label is "V " followed by the installed package's versionName.
        assertEquals("V " + version, Steps.text(page, R.id.version_tv));

        Steps.click(page.findViewById(R.id.loginout_tv));
        // Logout finishes the settings screen once the server has answered.
        Backend.await(() -> page.isFinishing());
        assertNull(SpUtil.getObject(MyApplication.getContext(), "userentity"));
        // The login screen is started through the application context, so its intent is read from
        // the application's shadow rather than the page's.
        Intent login = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XLoginActivity.class.getName(), login.getComponent().getClassName());
        // the old token no longer works
        SpUtil.putObject(MyApplication.getContext(), "userentity", user);
        Reply reply = new Reply();
        NetUtils.getInstance().getUserMsg(reply, XUserEntity.class);
        assertEquals(Integer.valueOf(401), reply.await().failCode);
    }
}
