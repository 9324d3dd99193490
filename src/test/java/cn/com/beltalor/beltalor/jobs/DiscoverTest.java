/*
 * Walks the discover, series, gift pack, subject reading and games screens. Each test signs in a
 * seeded user, moves on by tab text, view id name or an ARouter route, and asserts the top
 * activity's name and the texts it shows. The first test also reads the Backend's learningRecords
 * to confirm the played video was recorded. The pad test runs with xlarge-land qualifiers and
 * reaches the gift pack from the pad main avatar.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;
import cn.com.beltalor.beltalor.widget.DiscoverTabTitleView;

import java.util.ArrayList;
import java.util.List;

/** Columns and series, games (phone and pad), gift pack, subject reading (phone). */
@RunWith(AppTestRunner.class)
public class DiscoverTest {

    @Test
    public void discoverTabShowsColumnSeriesAndPlaysAVideo() throws Exception {
        Host host = Host.signIn("lily-s");
        // Opens the study tab by its localized label.
        host.tap(host.top().getString(R.string.lab_study)).settle(2);
        assertNotNull(host.describe(), host.find("Songs"));
        assertNotNull(host.describe(), host.find("Nursery Rhymes"));

        host.tap("Row Your Boat").settle(2);
        assertEquals(host.describe(), "NewPlayVideoActivity", host.topName());
        // the user accepted playing over a mobile network before (JiaoZi asks once)
        cn.jzvd.Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        ((cn.jzvd.JzvdStd) host.find("mVideoPlayer")).startButton.performClick();
        // One second lets playback start and post its learning record.
        host.settle(1);
        boolean saved = false;
        // Any record with targetId sc2 and targetType seriesContent counts. Every record must
        // carry both fields, or getAsString fails.
        for (JsonElement r : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("learningRecords")) {
            saved |= "sc2".equals(r.getAsJsonObject().get("targetId").getAsString())
                    && "seriesContent".equals(r.getAsJsonObject().get("targetType").getAsString());
        }
        assertTrue(host.describe(), saved);
    }

    @Test
    public void seriesDetailListsItsSeasons() {
        Host host = Host.signIn("lily-s");
        host.tap(host.top().getString(R.string.lab_study)).settle(2);
        // The series entry is tapped by its layout id, not by its text.
        host.tap("rebuildLayoutCourseSeries").settle(2);
        assertEquals(host.describe(), "RebuildCourseSeriesDetailActivity", host.topName());
        assertEquals("Nursery Rhymes", host.text("titleTv"));
        // the seasons came from listColumnSeriesByColumnSeriesId: one album of 2 episodes
        assertTrue(host.describe(), host.text("rightTv").contains("(2)"));
        // ... and its published episodes are listed
        assertNotNull(host.describe(), host.until(5, () -> host.find("Row Your Boat") != null).find("Row Your Boat"));
    }

    @Test
    public void giftPackOpensFromMeAndItsRecordedLessonsTabPlaysOne() {
        Host host = Host.signIn("parent1");
        host.tap(host.top().getString(R.string.lesson_rebuild_my)).settle(1);
        // Opens the gift pack from the Me tab by the row's id.
        host.tap("record_class_row").settle(2);
        assertEquals(host.describe(), "NewStudentGiftActivity", host.topName());
        host.tap(host.top().getString(R.string.record_lesson));
        // until returns the Host, so the tap chains on once the replay title has loaded.
        host.until(10, () -> host.find("Replay: My Family") != null).tap("Replay: My Family").settle(1);
        assertEquals(host.describe(), "PlayBackActivity", host.topName());
    }

    @Test
    public void subjectReadingListsOnlySubjectReadingResources() {
        Host host = Host.signIn("amy-s");
        // only the unhosted learning centre links to it: open its route as the centre would
        ARouter.getInstance().build("/subject/reading").navigation(host.top());
        // The route opens the screen directly, and settling lets its list load.
        host.settle(2);
        assertEquals(host.describe(), "SubjectReadingActivity", host.topName());
        // Colour chant is a resource of another kind, so its absence shows the list was filtered.
        assertTrue(host.describe(), host.find("Colour chant") == null);
    }

    /**
     * Collects DiscoverTabTitleView instances depth-first in child order and does not look inside
     * a tab. Returning the list lets callers chain size() or get().
     */
    private static List<View> columnTabs(View v, List<View> out) {
        if (v instanceof DiscoverTabTitleView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) columnTabs(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void gamesColumnOpensAGameInTheWebPage() {
        Host host = Host.signIn("lily-s");
        host.tap(host.top().getString(R.string.lab_study));
        // Waits until all three column tabs exist, so index 2 is valid when clicked.
        host.until(10, () -> columnTabs(host.find("indicator_discover"), new ArrayList<>()).size() == 3);
        // the third column's tab (an unselected tab shows its icon only)
        columnTabs(host.find("indicator_discover"), new ArrayList<>()).get(2).performClick();
        host.until(10, () -> host.find("Word Match") != null);
        assertNotNull(host.describe(), host.find("Games"));
        assertNotNull(host.describe(), host.find("Word Games"));

        // Starts the first listed game through its play button.
        host.tap("iv_play");
        host.until(10, () -> "JsWebViewActivity".equals(host.topName()));
        assertEquals(host.describe(), "JsWebViewActivity", host.topName());
        assertEquals("Word Match", host.text("mTitleTv"));
        // The web activity gets its page through the url extra.
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("/files/game.html"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padGiftPackGamesListsChallengesAndOpensOne() {
        Host host = Host.signIn("lily-s");
        // Goes from the avatar into the new-student benefits row.
        host.tap("iv_pad_main_avatar").tap("noviceBenefitsRow");
        assertEquals(host.describe(), "PadNewStudentGiftActivity", host.topName());
        // Switches to the pack's games tab.
        host.tap("selectFourTv");
        host.until(10, () -> host.find("Word Match") != null);
        // only the challenge_field resources of listCurrentLearningResource
        assertNotNull(host.describe(), host.find("Parent child PK game"));
        // A non-challenge resource must not be listed.
        assertNull(host.describe(), host.find("Colour chant"));

        host.tap("Word Match");
        host.until(10, () -> "JsWebViewActivity".equals(host.topName()));
        assertEquals(host.describe(), "JsWebViewActivity", host.topName());
        assertEquals("Word Match", host.text("mTitleTv"));
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("/files/game.html"));
    }
}
