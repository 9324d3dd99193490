/*
 * Robolectric tests that drive the home screens through Host, which signs in or resumes an
 * account, taps views by id or text and waits on the app before each check. Assertions read the
 * screen through Host.find and Host.text and compare it with records in the Backend database. One
 * test changes that database before a tap, so the screen has to read the backend again. Pad tests
 * get the tablet layouts from the xlarge-land qualifier, and routes that no screen links to are
 * opened through ARouter. Most assertions pass host.describe() as their message, so a failure
 * reports the screen it saw.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.glide.UserSession;
import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** Home (phone and pad), today's tasks, learning centre, ranking. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    /** The texts of the views under a RecyclerView's rows. */
    private static String rows(Host host, String recyclerId) {
        // A missing id gives null, and the cast passes null through, so the assertNotNull below
        // reports the missing list before collect is called.
        RecyclerView rv = (RecyclerView) host.find(recyclerId);
        assertNotNull(host.describe(), rv);
        StringBuilder out = new StringBuilder();
        // Only rows the RecyclerView currently has attached are walked, so rows below the visible
        // area are absent from the result.
        collect(rv, out);
        return out.toString();
    }

    /** The texts of a list's rows as a user sees them swiping it down to its end. */
    private static String swipedRows(Host host, String recyclerId) {
        RecyclerView rv = (RecyclerView) host.find(recyclerId);
        assertNotNull(host.describe(), rv);
        StringBuilder out = new StringBuilder();
        // Rows are collected before each scroll because the RecyclerView recycles rows that leave
        // the screen. A scroll of half the height leaves an overlap, so no row is skipped between
        // two passes. The cap of 20 passes ends the loop even if scrolling makes no progress, for
        // example when the height is 0. Overlapping rows appear twice in the text, which the
        // callers' contains checks tolerate.
        for (int i = 0; i < 20 && rv.canScrollVertically(1); i++) {
            collect(rv, out);
            rv.scrollBy(0, rv.getHeight() / 2);
        }
        // The last pass picks up the rows at the end of the list. A list that cannot scroll at all
        // is collected only here.
        collect(rv, out);
        return out.toString();
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by '|'. A row with a
     * title "Songs" and a count "3" adds "Songs|3|".
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Finds the user whose userName equals the account and takes its levelId, then returns the
     * name of the level with that id. If several users match, the last one wins. If the account is
     * not found, levelId stays null, no level id matches, and the method fails with an
     * AssertionError.
     */
    private static String studentLevelName(String account) throws Exception {
        JsonElement levels = Backend.start(Backend.DEFAULT_PORT).db().get("levels");
        String levelId = null;
        for (JsonElement u : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("users")) {
            // visitors the WeChat sign-in saved have no user name
            if (u.getAsJsonObject().has("userName") && account.equals(u.getAsJsonObject().get("userName").getAsString())) levelId = u.getAsJsonObject().get("levelId").getAsString();
        }
        for (JsonElement l : levels.getAsJsonArray()) {
            if (l.getAsJsonObject().get("id").getAsString().equals(levelId)) return l.getAsJsonObject().get("name").getAsString();
        }
        throw new AssertionError("no level for " + account);
    }

    @Test
    public void phoneHomeShowsGreetingContentAndBackTwiceExits() throws Exception {
        Host host = Host.signIn("lily-s");
        assertEquals(host.describe(), "MainActivity", host.topName());
        // the list's first row (user card) shows greeting and level; the title bar (rebuild_text_hi/level) shows only once scrolled
        assertTrue(host.describe(), host.text("tv_nick_name").startsWith("Hi,"));
        // The level number shown on the user card must equal the one the session holds.
        assertEquals(UserSession.getLevelNumber(), host.text("tv_level"));
        assertEquals(studentLevelName("lily-s"), UserSession.getStudentLevel());
        // The "Songs" row may lie below the first screen, so the list is read while swiping to its
        // end.
        String list = swipedRows(host, "rebuild_rv_home");
        assertTrue(list, list.contains("Songs"));

        android.app.Activity main = host.top();
        // The first back press must only show the exit hint toast and leave the activity running.
        // The second press must finish it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.rebuild_click_back_to_exit_app), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void phoneTaskCardOpensTodaysUnfinishedLessons() {
        Host host = Host.signIn("tom-s");
        assertEquals(host.describe(), "MainActivity", host.topName());

        // Tapping the task card header should open the detail of today's tasks.
        host.tap("fl_task_head_container").settle(1);

        assertEquals(host.describe(), "TaskDetailActivity", host.topName());
        String list = rows(host, "rebuild_rv_task");
        assertTrue(list, list.contains("Colours and Shapes"));
        // The status button on the lesson row opens the course detail with category
        // "before_class".
        host.tap("tv_task_status").settle(1);
        assertEquals(host.describe(), "CourseDetailActivity", host.topName());
        assertEquals("before_class", host.top().getIntent().getStringExtra("category"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padHomeShowsPointsShelvesAndTasks() throws Exception {
        Host host = Host.resume("lily-s", "student");
        assertEquals(host.describe(), "PadMainActivity", host.topName());
        assertTrue(host.text("text_pad_main_nickname").startsWith("Hi,"));
        assertEquals(studentLevelName("lily-s"), host.text("text_pad_main_level"));
        // "120" is the points value the backend returns for this account. It is compared as text.
        assertEquals("120", host.text("rebuild_text_pad_main_ipeas"));
        assertNotNull(host.describe(), host.find("Picture books"));
        // the picture-book shelf shows the stand-in's one home-page book as a cover
        assertEquals(1, ((RecyclerView) host.find("newRvShelf")).getAdapter().getItemCount());

        // the points counter reads the backend again on a tap of its refresh icon
        Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("users").get(1).getAsJsonObject().addProperty("iPeas", "125");
        // The iPeas value of the second user was changed to "125" above. The refreshed counter
        // must show it, which shows the tap reads the backend again rather than keeping the old
        // value.
        host.tap("text_pad_main_ipeas").settle(1);
        assertEquals("125", host.text("rebuild_text_pad_main_ipeas"));

        host.tap("rebuild_pad_card_review").settle(1);
        assertEquals(host.describe(), "PadTaskDetailActivity", host.topName());
        // A lesson in the review task list opens the pad course detail with type "review".
        host.tap("Colours and Shapes").settle(1);
        assertEquals(host.describe(), "PadCourseDetailActivity", host.topName());
        assertEquals("review", host.top().getIntent().getStringExtra("type"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padSkippingTheChildBindingShowsTheAvatarGuideUntilTapped() throws Exception {
        // a new WeChat user is led to the binding screen
        Host host = Host.signInByWeChat("wx-code-new-2");
        // Sign-in and routing happen asynchronously, so the test polls until the binding screen is
        // on top.
        host.until(10, () -> "PadBindStudentActivity".equals(host.topName()));
        assertEquals(host.describe(), "PadBindStudentActivity", host.topName());
        host.tap("skipTv");
        String hint = host.top().getString(R.string.pad_guide_avatar);
        // The guide's hint has no id and is found by its text, so the string resource is read from
        // the activity. The wait covers the hint being added late.
        host.until(10, () -> host.find(hint) != null);
        assertEquals(host.describe(), "PadMainActivity", host.topName());

        // the guide dims the home screen with its hint (shown as the user's info arrives, which may be before the first layout)
        assertNotNull(host.describe(), host.find(hint));
        // Tapping the hint must remove the overlay and leave the home screen's nickname reachable.
        host.tap(hint);
        assertEquals(host.describe(), null, host.find(hint));
        assertNotNull(host.describe(), host.find("text_pad_main_nickname"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padClassButtonIsClosedToParents() throws Exception {
        Host host = Host.resume("parent1", "parent");
        assertEquals(host.describe(), "PadMainActivity", host.topName());
        // For a parent account the class button only shows the text_no_open_class toast, and the
        // top activity stays the same.
        host.tap("rebuild_pad_ll_class");
        assertEquals(host.top().getString(R.string.text_no_open_class), ShadowToast.getTextOfLatestToast());
        assertEquals("PadMainActivity", host.topName());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padLearningCentreOpensItsTiles() throws Exception {
        Host host = Host.resume("amy-s", "student");
        // no screen of the app links to the centre: open its route as a link would
        ARouter.getInstance().build("/pad/learning_center").navigation(host.top());
        host.settle(1);
        assertEquals(host.describe(), "PadLearningCenterActivity", host.topName());
        RecyclerView tiles = (RecyclerView) host.find("rebuild_rv_pad_center");
        // The centre shows exactly three tiles.
        assertEquals(3, tiles.getAdapter().getItemCount());
        host.tap("backIv").settle(1);
        // The back icon must leave the centre. Which screen comes back is not checked.
        assertTrue(!"PadLearningCenterActivity".equals(host.topName()));
    }

    @Test
    public void rankingShowsTheFixedList() {
        Host host = Host.signIn("amy-s");
        // no screen of the app links to the ranking: open its route as a link would
        ARouter.getInstance().build("/rank/0").navigation(host.top());
        host.settle(1);
        assertEquals(host.describe(), "RankActivity", host.topName());
        // The header shows "Holly". The rows must contain "Dora" and the scores "100" and "90".
        assertEquals("Holly", host.text("rebuild_text_rank_nickname"));
        String list = rows(host, "rebuild_rv_rank");
        assertTrue(list, list.contains("Dora") && list.contains("100") && list.contains("90"));
    }
}
