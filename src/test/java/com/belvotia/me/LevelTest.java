/*
 * Walks from the Me tab to the level page through the Steps helpers and checks its badges and task
 * list against the backend's data for two users. openLevels opens the Me tab, clicks the growth
 * image, follows the ContainerActivity it starts and checks that it hosts XmDengjifragment. Each
 * test waits on an adapter count before reading rows, because the lists fill only after the
 * backend replies.
 */
package com.belvotia.me;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.MainActivity;
import com.belvotia.fragment.XmDengjifragment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: my level page from the Me tab, with its badges and the tasks of the next level. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    private ContainerActivity openLevels() throws Exception {
        MainActivity main = Steps.meTab();
        Steps.click(main.findViewById(R.id.chengzhang_img));
        ContainerActivity page = Steps.follow(main, ContainerActivity.class);
        Steps.hosted(page, XmDengjifragment.class);
        return page;
    }

    @Test
    public void showsMyLevelBadgesAndNextLevelTasks() throws Exception {
        Steps.start("openid-1");
        final ContainerActivity page = openLevels();
        final RecyclerView badges = page.findViewById(R.id.dengji_recycle);
        final RecyclerView tasks = page.findViewById(R.id.renwu_recycle);
        // Waiting for three task rows means the level reply has arrived, so the header and badges
        // below are filled too.
        Backend.await(() -> tasks.getAdapter().getItemCount() == 3);
        // The +1 counts the start day itself: a start of today gives 1 day.
        long days = ChronoUnit.DAYS.between(LocalDate.of(2026, 2, 1), LocalDate.now()) + 1;
        assertEquals("加入兴趣盒" + days + "天", Steps.text(page, R.id.xm_hezi));
        assertEquals("小林画画", Steps.text(page, R.id.xm_name));
        // level 1: LV0 and LV1 open, LV1 the current one, LV2..LV8 locked
        assertEquals(9, badges.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Steps.row(badges, 1).findViewById(R.id.dengji_now).getVisibility());
        assertEquals(View.INVISIBLE, Steps.row(badges, 0).findViewById(R.id.dengji_now).getVisibility());
        // Open badges are fully opaque and locked ones at 0.3, compared with a tolerance of 0.01.
        assertEquals(1f, Steps.row(badges, 1).findViewById(R.id.dengji_img).getAlpha(), 0.01);
        assertEquals(0.3f, Steps.row(badges, 2).findViewById(R.id.dengji_img).getAlpha(), 0.01);
        // the tasks for LV2: 9 sign-ins (5 needed) and a filled profile are done
        assertEquals("升级到LV2,需要累计签到5次", Steps.text(Steps.row(tasks, 1), R.id.renwu_content));
        assertEquals("已完成", Steps.text(Steps.row(tasks, 1), R.id.renwu_state));
        assertEquals("升级到LV2,需要完善个人资料", Steps.text(Steps.row(tasks, 2), R.id.renwu_content));
        assertEquals("已完成", Steps.text(Steps.row(tasks, 2), R.id.renwu_state));
    }

    @Test
    public void noLevelYetShowsLv0AndNoTasks() throws Exception {
        Steps.start("openid-3");
        final ContainerActivity page = openLevels();
        final RecyclerView badges = page.findViewById(R.id.dengji_recycle);
        // openid-3 has no level: LV0 is the current badge, LV1 is locked, there are no tasks and
        // xm_hezi stays empty.
        Backend.await(() -> badges.getAdapter().getItemCount() == 9);
        assertEquals(View.VISIBLE, Steps.row(badges, 0).findViewById(R.id.dengji_now).getVisibility());
        assertEquals(0.3f, Steps.row(badges, 1).findViewById(R.id.dengji_img).getAlpha(), 0.01);
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.renwu_recycle)).getAdapter().getItemCount());
        assertEquals("", Steps.text(page, R.id.xm_hezi));
    }
}
