package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.glide.UserSession;
import app.util.SpUtils;
import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** J41 library, J42 book index, J43 read and video stages, J44 speaking with scores, J45 report (phone and pad). */
@RunWith(AppTestRunner.class)
public class PictureBooksTest {

    @Before
    public void device() throws Exception {
        // what a device's decoder supplies: every media source plays, 0.3 s long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // each test starts signed out, as the app's sign-out leaves it (the session outlives a test in the sandbox)
        SpUtils.clearAll();
        UserSession.clearSession();
    }

    private static Host signIn(String account) {
        Host host = new Host().launch().settle(3);
        if (host.find("edit_input_account") != null) { // the pad's sign-in screen
            host.type("edit_input_account", account).type("edit_input_password", "123456").tap("checkbox_agree").tap("text_pad_login");
        } else {
            host.type("account_ed", account).type("pwd_ed", "123456").tap("account_login_tv");
        }
        return host.settle(2);
    }

    private static String top(Host host) {
        return host.top() == null ? "(none)" : host.top().getClass().getSimpleName();
    }

    /** Lets device time pass: delayed work on the main thread runs, and network answers arrive. */
    private static void pass(Host host, double seconds) {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            host.settle(0.1);
        }
    }

    /** Swipes the list up, half a screen at a time, until the view is on screen (the home rows go below the first screen). */
    private static void scrollTo(Host host, String recyclerId, String id) {
        RecyclerView rv = (RecyclerView) host.find(recyclerId);
        assertNotNull(host.describe(), rv);
        for (int i = 0; i < 20 && host.find(id) == null && rv.canScrollVertically(1); i++) {
            rv.scrollBy(0, rv.getHeight() / 2);
            host.settle(0.2);
        }
    }

    private static int count(Host host, String recyclerId) {
        View v = host.find(recyclerId);
        assertTrue(host.describe(), v instanceof RecyclerView);
        return ((RecyclerView) v).getAdapter().getItemCount();
    }

    private static JsonObject db() {
        try {
            return Backend.start(Backend.DEFAULT_PORT).db();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean recorded(String collection, String userId, String field, long value) {
        for (JsonElement e : db().getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value)) && userId.equals(o.get("userId").getAsString())) return true;
        }
        return false;
    }

    private static Host openBook(String account, long bookId) {
        Host host = signIn(account);
        ARouter.getInstance().build("/pad/picture_book/index").withLong("pictureBookId", bookId).navigation();
        host.settle(3);
        assertEquals(host.describe(), "PadPicturebookIndexActivity", top(host));
        return host;
    }

    @Test
    public void phoneLibraryFiltersByLevelAndThemeAndOpensABook() {
        Host host = signIn("lily-s");
        scrollTo(host, "rebuild_rv_home", "tv_more_picture_books");
        host.tap("tv_more_picture_books").settle(3);
        assertEquals(host.describe(), "BookGalleryActivity", top(host));
        assertEquals("Level 1", host.text("rebuild_text_level"));
        assertEquals(2, count(host, "rvBook"));

        host.tap("Numbers").settle(2);
        for (int i = 0; i < 16 && count(host, "rvBook") != 1; i++) host.settle(0.5); // a slow answer
        assertEquals(1, count(host, "rvBook"));

        host.tap("rebuild_layout_level");
        Dialog levels = ShadowDialog.getLatestDialog();
        assertTrue("the level dialog opens", levels != null && levels.isShowing());
        RecyclerView list = levels.findViewById(R.id.rebuildRvPadLevel);
        list.measure(0, 0);
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle(3);
        assertEquals("Level 2", host.text("rebuild_text_level"));
        assertEquals(1, count(host, "rvBook"));

        // the list lays out its new row before the tap (else the old Level 1 row may still be on screen)
        RecyclerView books = (RecyclerView) host.find("rvBook");
        books.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        books.layout(0, 0, 1080, 1920);
        View cover = books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_background);
        while (!cover.isClickable() && cover.getParent() instanceof View) cover = (View) cover.getParent();
        cover.performClick();
        host.settle(3);
        assertEquals(host.describe(), "PadPicturebookIndexActivity", top(host));
        assertEquals("Big Blue Whale", host.text("rebuild_picturebook_title"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padLibraryListsBooksOfTheFirstLevel() {
        Host host = signIn("lily-s");
        ARouter.getInstance().build("/pad/book_gallery").navigation();
        pass(host, 3); // the book list loads through the refresh layout's auto-refresh animation
        assertEquals(host.describe(), "PadBookGalleryActivity", top(host));
        assertEquals("Level 1", host.text("rebuild_pad_text_level"));
        assertEquals(2, count(host, "rebuild_pad_rv_book_gallery"));
        host.tap("backIv");
        assertFalse(host.describe(), "PadBookGalleryActivity".equals(top(host)));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void bookIndexShowsStagesLocksTheReportAndOpensTheReadStage() {
        Host host = openBook("tom-s", 7001);
        assertEquals("The Red Balloon", host.text("rebuild_picturebook_title"));
        assertEquals("A short story about the red balloon.", host.text("rebuild_text_picturebook_description"));
        assertEquals(3, count(host, "rebuild_rv_stage"));
        assertNotNull("the report is locked", host.find("rebuild_iv_lock"));

        host.tap("rebuild_iv_lock");
        assertTrue("function not open", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        host.tap("Read").settle(2);
        assertEquals(host.describe(), "PadLinkReadActivity", top(host));
        assertEquals(1, count(host, "rebuild_pad_rv_link_page"));
        assertNotNull(host.describe(), host.find("Page 1"));
        assertTrue(recorded("learningRecords", "2002", "targetId", 70012));
        host.tap("rebuild_pad_iv_read_setting");
        host.tap("rebuild_pad_iv_quit_link");
        assertEquals(host.describe(), "PadPicturebookIndexActivity", top(host));
    }

    @Test
    public void videoStagePausesResumesAndGoesToTheNextStage() {
        Host host = openBook("amy-s", 7002);
        host.tap("Listen").settle(2);
        assertEquals(host.describe(), "PadLinkVideoPlayActivity", top(host));
        assertTrue(recorded("learningRecords", "2003", "targetId", 70021));

        host.tap("rebuild_pad_iv_pause");
        assertNotNull(host.find("rebuild_pad_iv_link_video_resume"));
        host.tap("rebuild_pad_iv_link_video_resume");
        assertNotNull(host.find("rebuild_pad_iv_pause"));

        host.tap("rebuild_pad_layout_next_stage").settle(2);
        assertEquals(host.describe(), "PadLinkReadActivity", top(host));
        assertTrue(recorded("learningRecords", "2003", "targetId", 70022));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void speakingTheKeyWordsScoresAndSavesEachRecording() {
        Host host = openBook("amy-s", 7003);
        int before = db().getAsJsonArray("stageScores").size();
        host.tap("Speak").settle(2);
        assertEquals(host.describe(), "PictureBookSpeakActivity", top(host));
        assertTrue(recorded("learningRecords", "2003", "targetId", 70033));

        host.tap("rebuild_iv_speak_start");
        assertEquals("1/4", host.text("rebuild_text_keyword_current")); // every key word of the book, not only the three the index shows
        pass(host, 12);

        JsonArray scores = db().getAsJsonArray("stageScores");
        assertTrue(host.describe(), scores.size() > before);
        JsonObject last = scores.get(scores.size() - 1).getAsJsonObject();
        assertEquals(70033, last.get("pictureBookStageId").getAsLong());
        assertEquals(7003, last.get("pictureBookId").getAsLong());
        assertTrue(last.get("filePath").getAsString().endsWith(".wav"));
    }

    @Test
    public void reportOpensWhenEveryStageIsDone() {
        Host host = openBook("lily-s", 7002);
        for (String stage : new String[] {"Listen", "Read"}) {
            host.tap(stage).settle(2);
            host.tap("rebuild_pad_iv_quit_link").settle(2);
        }
        host.tap("Speak").settle(2);
        host.tap("rebuild_iv_quit_link").settle(2);
        assertEquals(host.describe(), "PadPicturebookIndexActivity", top(host));
        assertTrue(host.describe(), host.find("rebuild_iv_lock") == null);

        host.tap("rebuild_iv_report").settle(2);
        assertEquals(host.describe(), "PadLearnReportActivity", top(host));
        assertNotNull(host.describe(), host.find("8"));
        host.tap("rebuildIvBack");
        assertEquals(host.describe(), "PadPicturebookIndexActivity", top(host));
    }

    @Test
    public void chivoxTestScreenAsksForTextFirst() {
        Host host = signIn("lily-s");
        ARouter.getInstance().build("/test/chisheng").navigation();
        host.settle(1);
        assertEquals(host.describe(), "ChishengTestActivity", top(host));
        host.tap("startRecord");
        assertEquals("请输入要评测的内容", ShadowToast.getTextOfLatestToast());
    }
}
