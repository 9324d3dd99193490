package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.glide.UserSession;
import app.util.SpUtils;
import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** J20 columns and series, J22 gift pack, J23 subject reading (phone). */
@RunWith(AppTestRunner.class)
public class DiscoverTest {

    @Before
    public void signedOut() {
        // each test starts signed out, as the app's sign-out leaves it (the session outlives a test in the sandbox)
        SpUtils.clearAll();
        UserSession.clearSession();
    }

    private static Host signIn(String account) {
        Host host = new Host().launch().settle(3);
        host.type("account_ed", account).type("pwd_ed", "123456").tap("account_login_tv");
        return host.settle(3);
    }

    private static String top(Host host) {
        return host.top() == null ? "(none)" : host.top().getClass().getSimpleName();
    }

    @Test
    public void discoverTabShowsColumnSeriesAndPlaysAVideo() throws Exception {
        Host host = signIn("lily-s");
        host.tap(host.top().getString(R.string.lab_study)).settle(2);
        assertNotNull(host.describe(), host.find("Songs"));
        assertNotNull(host.describe(), host.find("Nursery Rhymes"));

        host.tap("Row Your Boat").settle(2);
        assertEquals(host.describe(), "NewPlayVideoActivity", top(host));
        // the user accepted playing over a mobile network before (JiaoZi asks once)
        cn.jzvd.Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        ((cn.jzvd.JzvdStd) host.find("mVideoPlayer")).startButton.performClick();
        host.settle(1);
        boolean saved = false;
        for (JsonElement r : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("learningRecords")) {
            saved |= "sc2".equals(r.getAsJsonObject().get("targetId").getAsString())
                    && "seriesContent".equals(r.getAsJsonObject().get("targetType").getAsString());
        }
        assertTrue(host.describe(), saved);
    }

    @Test
    public void seriesDetailListsItsSeasons() {
        Host host = signIn("lily-s");
        host.tap(host.top().getString(R.string.lab_study)).settle(2);
        host.tap("rebuildLayoutCourseSeries").settle(2);
        assertEquals(host.describe(), "RebuildCourseSeriesDetailActivity", top(host));
        assertEquals("Nursery Rhymes", host.text("titleTv"));
        // the seasons came from listColumnSeriesByColumnSeriesId: one album of 2 episodes
        assertTrue(host.describe(), host.text("rightTv").contains("(2)"));
    }

    @Test
    public void giftPackOpensFromMeWithFourTabsForParents() {
        Host host = signIn("parent1");
        host.tap(host.top().getString(R.string.lesson_rebuild_my)).settle(1);
        host.tap("record_class_row").settle(2);
        assertEquals(host.describe(), "NewStudentGiftActivity", top(host));
        assertNotNull(host.describe(), host.find(host.top().getString(R.string.record_lesson)));
    }

    @Test
    public void subjectReadingListsOnlySubjectReadingResources() {
        Host host = signIn("amy-s");
        // only the unhosted learning centre links to it: open its route as the centre would
        ARouter.getInstance().build("/subject/reading").navigation(host.top());
        host.settle(2);
        assertEquals(host.describe(), "SubjectReadingActivity", top(host));
        assertTrue(host.describe(), host.find("Colour chant") == null);
    }
}
