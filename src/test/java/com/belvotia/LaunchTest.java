/*
 * Each call to next builds and shows a fresh SplashActivity and returns the class name of the
 * first activity it started. The test expects XLoginActivity before any sign-in and MainActivity
 * once Backend.signIn has saved a user.
 */
package com.belvotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.belvotia.activity.MainActivity;
import com.belvotia.activity.SplashActivity;
import com.belvotia.activity.XLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher routes by the saved user. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private String next() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This throws NullPointerException if the splash started nothing, which fails the test.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void noUserOpensLoginAndSavedUserOpensMainTabs() throws Exception {
        assertEquals(XLoginActivity.class.getName(), next());
        Backend.signIn("launch-user");
        assertEquals(MainActivity.class.getName(), next());
    }
}
