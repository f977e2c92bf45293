/*
 * Covers daily sign-in from the Me tab, the sign-in calendar, the level-rules pop-up and the
 * sign-in reminder. The openid-1 user starts unsigned for the day, so a first tap signs in and a
 * second opens the calendar. The two reminder and calendar tests restart as openid-2, a user who
 * has already signed today. The calendar's flip animation never ends on its own under Robolectric,
 * so the tests call onAnimationEnd themselves after each flip. Reminders are checked both on
 * screen and in the backend's signShares table, read by reflection.
 */
package com.belvotia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.Reply;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.SignEntity;
import com.belvotia.fragment.XmQiandaoFragment;
import com.belvotia.fragment.XmQiandaoRudeFragment;
import com.belvotia.http.NetUtils;
import com.belvotia.newCalender.CalendarView;
import com.belvotia.utils.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 2: daily sign-in from the Me tab, and the sign-in calendar with its rules. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        Steps.start("openid-1");
    }

    @Test
    public void signInShowsAwardThenSecondSignInOpensCalendar() throws Exception {
        final MainActivity main = Steps.meTab();
        // not signed today (601): the guide shows
        Backend.await(() -> main.findViewById(R.id.sign_leader_layout).getVisibility() == View.VISIBLE);

        // the 7th day in a row: the award pop-up, then the score reloads with the bonus
        Steps.click(main.findViewById(R.id.xm_qiandao));
        // The award text comes from the sign_text resource. dialogWith matches it as a substring
        // of the pop-up's text.
        final String award = main.getString(R.string.sign_text);
        Backend.await(() -> Steps.dialogWith(R.id.content_tv, award) != null);
        Dialog pop = Steps.dialogWith(R.id.content_tv, award);
        // Signing in hides the guide as soon as the award pop-up appears.
        assertEquals(View.GONE, main.findViewById(R.id.sign_leader_layout).getVisibility());
        Steps.click(pop.findViewById(R.id.select_justnow));
        assertTrue(!pop.isShowing());
        // The caidan_gif view must be visible once the award pop-up is closed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.caidan_gif).getVisibility());
        // The points label reads "55 / 200" after reloading with the seventh-day bonus.
        Backend.await(() -> "55 / 200".equals(Steps.text(main, R.id.chengzhang_tv)));

        // signed already (611): the sign-in calendar opens with my name
        Steps.click(main.findViewById(R.id.xm_qiandao));
        // The second tap starts the calendar screen asynchronously, so the test peeks until the
        // intent exists.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        final ContainerActivity page = Steps.follow(main, ContainerActivity.class);
        Steps.hosted(page, XmQiandaoFragment.class);
        assertEquals("小林画画", Steps.text(page, R.id.xm_name));
        assertEquals("盒码：1", Steps.text(page, R.id.xm_hezi));
        // The expected month label is built from the current date when the test runs.
        final String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        // the calendar gets the marks, then flips a month on and, 40 ms later, back; Robolectric
        // runs no view animation, so the phone's end of the last flip is played here
        final CalendarView calendar = page.findViewById(R.id.newcalendar);
        // markDates is private and is filled once the server's signed days arrive. After that, 50
        // ms of main-looper time covers the 40 ms delayed flip back, and the final animation end
        // is delivered by hand.
        Backend.await(() -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(calendar, "markDates")).isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        calendar.onAnimationEnd(calendar.slideRightIn);
        Steps.idle();
        assertEquals(month, Steps.text(page, R.id.month_tv));

        // each day of the month shown is marked as signed exactly when the server has it
        Reply days = new Reply();
        NetUtils.getInstance().signLink(1L, days, SignEntity.class);
        Set<String> signed = new HashSet<String>();
        // Sign times are compared with yyyyMMdd strings, so the set only matches if the server
        // uses that form.
        for (Object o : days.await().model.getModelList()) {
            signed.add(((SignEntity) o).getSignTime());
        }
        GridView grid = (GridView) calendar.viewFlipper.getCurrentView();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        String today = day.format(new Date());
        int marked = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            // Each cell's tag is its Date, and the first child is the day number whose background
            // marks a signed day.
            String date = day.format((Date) cell.getTag());
            TextView number = (TextView) ((android.view.ViewGroup) cell).getChildAt(0);
            // A missing background counts as resource 0, which never equals xm_qiandao_bg.
            int res = number.getBackground() == null ? 0 : shadowOf(number.getBackground()).getCreatedFromResId();
            // Today is left out of the comparison, so only days before or after it are checked.
            if (!date.equals(today)) {
                assertEquals(date, signed.contains(date), res == R.mipmap.xm_qiandao_bg);
                marked += signed.contains(date) ? 1 : 0;
            }
        }
        // At least one marked day ensures the loop checked something besides unmarked cells.
        assertTrue(marked >= 1);

        // month paging
        Steps.click(page.findViewById(R.id.left_img));
        // Going back flips with slideRightIn, going forward with slideLeftIn. Each flip's end is
        // delivered by hand, as above.
        calendar.onAnimationEnd(calendar.slideRightIn);
        Steps.idle();
        Calendar previous = Calendar.getInstance();
        // Calendar.add rolls the year, so from month 01 the expected label is month 12 of the year
        // before.
        previous.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(previous.getTime()), Steps.text(page, R.id.month_tv));
        Steps.click(page.findViewById(R.id.right_img));
        calendar.onAnimationEnd(calendar.slideLeftIn);
        Steps.idle();
        assertEquals(month, Steps.text(page, R.id.month_tv));

        // a reminder time: the picked time shows and the reminder is set
        Steps.click(page.findViewById(R.id.time_tv));
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // 21 and 5 show as "21:05", so the label pads minutes to two digits.
        picker.updateTime(21, 5);
        Steps.click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("21:05", Steps.text(page, R.id.time_tv));
        Backend.await(() -> "您已经设置了签到提醒！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // the rules
        Steps.click(page.findViewById(R.id.rude_tv));
        ContainerActivity rules = Steps.follow(page, ContainerActivity.class);
        Steps.hosted(rules, XmQiandaoRudeFragment.class);
        assertEquals("签到规则", Steps.text(rules, R.id.titleName));
        assertEquals("1、每天可签到1次", Steps.text(rules, R.id.rude1));
    }

    @Test
    public void levelRulesPopShowsOncePointsPassTheLevel() throws Exception {
        // a paid recharge of 300 i度 takes me (level 1) past the 200 points of my level
        Reply order = new Reply();
        // A recharge order is created for the seeded user. Its "ordersn" from the reply JSON is
        // then set to state "3", which here makes it paid, as the comment above says.
        NetUtils.getInstance().getOrder(1L, 2, 300, 3.0, 1, "i度", order, null);
        String sn = new org.json.JSONObject(order.await().json).getString("ordersn");
        Reply paid = new Reply();
        NetUtils.getInstance().updateOrderState(sn, "3", paid, null);
        paid.await();

        final MainActivity main = Steps.meTab();
        // The rules button appears only once the points have passed the level's threshold.
        Backend.await(() -> main.findViewById(R.id.sign_shuoming).getVisibility() == View.VISIBLE);
        Steps.click(main.findViewById(R.id.sign_shuoming));
        Dialog rules = Steps.dialogWith(R.id.rude1, "升级到LV2,需要累计发布3篇作品均获得10个赞");
        Steps.click(rules.findViewById(R.id.select_justnow));
        assertTrue(!rules.isShowing());
    }

    @Test
    public void signedTodayShowsNoGuideAndOpensTheCalendar() throws Exception {
        Steps.start("openid-2");
        final MainActivity main = Steps.meTab();
        // the sign-in query has long answered (it goes out before the profile)
        final long shown = System.currentTimeMillis();
        Backend.await(() -> System.currentTimeMillis() > shown + 500);
        assertEquals(View.GONE, main.findViewById(R.id.sign_leader_layout).getVisibility());
        Steps.click(main.findViewById(R.id.xm_qiandao));
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ContainerActivity page = Steps.follow(main, ContainerActivity.class);
        Steps.hosted(page, XmQiandaoFragment.class);
        assertEquals("墨白", Steps.text(page, R.id.xm_name));
    }

    @Test
    public void reminderSwitchSetsTheReminderAtTheShownTimeOnce() throws Exception {
        Steps.start("openid-2");
        // Stored before the Me tab opens, so the calendar screen starts with this time shown.
        SpUtil.putString(MyApplication.getContext(), "selectHourTime", "21:05");
        final MainActivity main = Steps.meTab();
        final long shown = System.currentTimeMillis();
        Backend.await(() -> System.currentTimeMillis() > shown + 500);
        Steps.click(main.findViewById(R.id.xm_qiandao));
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ContainerActivity page = Steps.follow(main, ContainerActivity.class);
        assertEquals("21:05", Steps.text(page, R.id.time_tv));

        // the switch sets the reminder at the time shown
        Steps.click(page.findViewById(R.id.sign_toggle));
        Backend.await(() -> "您已经设置了签到提醒！".equals(ShadowToast.getTextOfLatestToast()));
        // The switch also stores "selectHourstate" as true in preferences.
        assertTrue(SpUtil.getBoolean(page, "selectHourstate", false));
        assertEquals(1, reminders().size());
        // The recorded reminder's time string ends with the shown time plus ":00" seconds.
        assertTrue(reminders().get(0).getString("time").endsWith(" 21:05:00"));

        // switched off, then a time picked: that one reminder is set and the switch is on again
        Steps.click(page.findViewById(R.id.sign_toggle));
        // Clearing toasts keeps the next wait from matching the identical toast left over from the
        // first reminder.
        ShadowToast.reset();
        Steps.click(page.findViewById(R.id.time_tv));
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        Steps.click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backend.await(() -> "您已经设置了签到提醒！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((CheckBox) page.findViewById(R.id.sign_toggle)).isChecked());
        // Switching off adds no record, and picking a time adds exactly one, so there are two in
        // all.
        assertEquals(2, reminders().size());
        assertTrue(reminders().get(1).getString("time").endsWith(" 07:30:00"));
    }

    /** The reminders the backend stand-in has recorded. */
    private static List<JSONObject> reminders() {
        // Reaches Backend's static "server" field, then its "store" field, then calls
        // table("signShares"), all by reflection.
        Object store = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(Backend.class, "server"), "store");
        return ReflectionHelpers.callInstanceMethod(store, "table", ReflectionHelpers.ClassParameter.from(String.class, "signShares"));
    }
}
