/*
 * Drives the picture-book library, a book's index page and its Listen, Read and Speak stages on
 * phone and pad, and checks the screens together with what the backend stores. Tests sign in, wait
 * for a main activity, then reach screens by tapping or through ARouter paths. openBook waits for
 * an index with three stages and a title before handing the host over. Library lists are read
 * directly from the BaseQuickAdapter's data as PadPictureBookBean names, and learning records and
 * scores are found by scanning the backend's JSON collections. Each filter tap follows an atRest
 * call on the list's refresh layout.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** Library, book index, read and video stages, speaking with scores, report (phone and pad). */
@RunWith(AppTestRunner.class)
public class PictureBooksTest {

    /** Taps the level button and picks the level dialog's second row. */
    private static void pickSecondLevel(Host host, String levelButtonId) {
        // The level row is found by its text "Level 2", not by its position.
        host.tap(levelButtonId).tap("Level 2");
    }

    /** The rows of a list (-1 while it has no adapter). */
    private static int count(Host host, String recyclerId) {
        // Also returns -1 when the view is missing or is not a RecyclerView, so a wait on a count
        // cannot pass before the list exists.
        View v = host.find(recyclerId);
        return v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? ((RecyclerView) v).getAdapter().getItemCount() : -1;
    }

    /** The names of the books a library list shows, each followed by "|" ("" before its first answer). */
    private static String books(Host host, String recyclerId) {
        // Returns "" until a BaseQuickAdapter is attached, which the waits use to tell an unloaded
        // list from a loaded one. Two books give "The Red Balloon|Counting Ducks|".
        View v = host.find(recyclerId);
        StringBuilder out = new StringBuilder();
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            for (Object book : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData()) out.append(((PadPictureBookBean) book).getName()).append('|');
        }
        return out.toString();
    }

    private static void signedIn(Host host) {
        // Only the name's ending is checked, so both MainActivity and PadMainActivity count as
        // signed in.
        host.until(20, () -> host.topName().endsWith("MainActivity"));
        assertTrue(host.describe(), host.topName().endsWith("MainActivity"));
    }

    /**
     * A checked exception becomes an AssertionError, so recorded and the inline size checks need
     * no throws clause.
     */
    private static JsonObject db() {
        try {
            return Backend.start(Backend.DEFAULT_PORT).db();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Compares the field's string form with the number's decimal string, so a stored 70012 and
     * "70012" both match. Records that have the field must also have a userId.
     */
    private static boolean recorded(String collection, String userId, String field, long value) {
        for (JsonElement e : db().getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value)) && userId.equals(o.get("userId").getAsString())) return true;
        }
        return false;
    }

    private static Host openBook(String account, long bookId) {
        Host host = Host.signIn(account);
        signedIn(host);
        // Opens the index straight from its ARouter path with the book id, skipping the library
        // screens.
        ARouter.getInstance().build("/pad/picture_book/index").withLong("pictureBookId", bookId).navigation();
        // Waits for three stage rows and a non-empty title, so tests start from a fully loaded
        // index.
        host.until(20, () -> count(host, "rebuild_rv_stage") == 3 && !"".equals(host.text("rebuild_picturebook_title")));
        assertEquals(host.describe(), "PadPicturebookIndexActivity", host.topName());
        return host;
    }

    @Test
    public void phoneLibraryFiltersByLevelAndThemeAndOpensABook() {
        Host host = Host.signIn("lily-s");
        signedIn(host);
        // the home rows go below the first screen and arrive late
        host.until(20, () -> host.find("tv_more_picture_books") != null || host.scroll("rebuild_rv_home").find("tv_more_picture_books") != null);
        // The tap is made once the link has been found, either directly or after scrolling the
        // home list.
        host.tap("tv_more_picture_books");
        host.until(20, () -> !books(host, "rvBook").isEmpty());
        assertEquals(host.describe(), "BookGalleryActivity", host.topName());
        assertEquals("Level 1", host.text("rebuild_text_level"));
        assertEquals("The Red Balloon|Counting Ducks|", books(host, "rvBook"));

        host.atRest("mRefresh");
        host.tap("Numbers");
        // Picking the Numbers theme on Level 1 leaves only one book.
        host.until(20, () -> "Counting Ducks|".equals(books(host, "rvBook")));
        assertEquals("Counting Ducks|", books(host, "rvBook"));

        host.atRest("mRefresh");
        pickSecondLevel(host, "rebuild_layout_level");
        // Switching to Level 2 replaces the list with that level's single book.
        host.until(20, () -> "Big Blue Whale|".equals(books(host, "rvBook")));
        assertEquals("Level 2", host.text("rebuild_text_level"));
        assertEquals("Big Blue Whale|", books(host, "rvBook"));

        // the list lays out its new row before the tap (else the old Level 1 row may still be on screen)
        RecyclerView books = (RecyclerView) host.find("rvBook");
        // Measuring and laying out at a fixed 1080 by 1920 gives position 0 a bound view holder to
        // click.
        books.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        books.layout(0, 0, 1080, 1920);
        View cover = books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_background);
        while (!cover.isClickable() && cover.getParent() instanceof View) cover = (View) cover.getParent();
        cover.performClick();
        host.until(20, () -> "Big Blue Whale".equals(host.text("rebuild_picturebook_title")));
        assertEquals(host.describe(), "PadPicturebookIndexActivity", host.topName());
        assertEquals("Big Blue Whale", host.text("rebuild_picturebook_title"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padLibraryFiltersByThemeThenLevel() {
        Host host = Host.signIn("lily-s");
        signedIn(host);
        // The pad gallery is opened by its route rather than from the home screen.
        ARouter.getInstance().build("/pad/book_gallery").navigation();
        // the book list loads through the refresh layout's auto-refresh animation
        host.until(20, () -> !books(host, "rebuild_pad_rv_book_gallery").isEmpty());
        assertEquals(host.describe(), "PadBookGalleryActivity", host.topName());
        assertEquals("Level 1", host.text("rebuild_pad_text_level"));
        assertEquals("The Red Balloon|Counting Ducks|", books(host, "rebuild_pad_rv_book_gallery"));

        host.atRest("rebuild_refresh_book");
        host.tap("Numbers");
        host.until(20, () -> "Counting Ducks|".equals(books(host, "rebuild_pad_rv_book_gallery")));
        assertEquals("Counting Ducks|", books(host, "rebuild_pad_rv_book_gallery"));

        // another level lists all its books: its themes come back with "All" selected
        host.atRest("rebuild_refresh_book");
        pickSecondLevel(host, "rebuild_pad_layout_level");
        host.until(20, () -> "Big Blue Whale|".equals(books(host, "rebuild_pad_rv_book_gallery")));
        assertEquals("Level 2", host.text("rebuild_pad_text_level"));
        assertEquals("Big Blue Whale|", books(host, "rebuild_pad_rv_book_gallery"));
        host.tap("backIv");
        // The back icon must leave the gallery.
        assertFalse(host.describe(), "PadBookGalleryActivity".equals(host.topName()));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void bookIndexShowsStagesLocksTheReportAndOpensTheReadStage() {
        Host host = openBook("tom-s", 7001);
        assertEquals("The Red Balloon", host.text("rebuild_picturebook_title"));
        assertEquals("A short story about the red balloon.", host.text("rebuild_text_picturebook_description"));
        assertEquals(3, count(host, "rebuild_rv_stage"));
        // The lock icon is present while the report is locked.
        assertNotNull("the report is locked", host.find("rebuild_iv_lock"));

        host.tap("rebuild_iv_lock");
        // Tapping the lock only shows a dialog; the index stays on top.
        assertTrue("function not open", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        host.tap("Read");
        // Waits for both the single-page list and the stage 70012 learning record under user 2002.
        host.until(20, () -> count(host, "rebuild_pad_rv_link_page") == 1 && recorded("learningRecords", "2002", "targetId", 70012));
        assertEquals(host.describe(), "PadLinkReadActivity", host.topName());
        assertEquals(1, count(host, "rebuild_pad_rv_link_page"));
        assertNotNull(host.describe(), host.find("Page 1"));
        assertTrue(recorded("learningRecords", "2002", "targetId", 70012));
        host.tap("rebuild_pad_iv_read_setting");
        // The quit control sits behind the read settings, so settings are opened first.
        host.tap("rebuild_pad_iv_quit_link");
        assertEquals(host.describe(), "PadPicturebookIndexActivity", host.topName());
    }

    @Test
    public void videoStagePausesResumesAndGoesToTheNextStage() {
        Host host = openBook("amy-s", 7002);
        host.tap("Listen");
        host.until(20, () -> "PadLinkVideoPlayActivity".equals(host.topName()) && recorded("learningRecords", "2003", "targetId", 70021));
        assertEquals(host.describe(), "PadLinkVideoPlayActivity", host.topName());
        assertTrue(recorded("learningRecords", "2003", "targetId", 70021));

        // Pause swaps in the resume button, and resume swaps pause back in.
        host.tap("rebuild_pad_iv_pause");
        assertNotNull(host.find("rebuild_pad_iv_link_video_resume"));
        host.tap("rebuild_pad_iv_link_video_resume");
        assertNotNull(host.find("rebuild_pad_iv_pause"));

        // The next-stage control goes straight to the read screen and records stage 70022.
        host.tap("rebuild_pad_layout_next_stage");
        host.until(20, () -> "PadLinkReadActivity".equals(host.topName()) && recorded("learningRecords", "2003", "targetId", 70022));
        assertEquals(host.describe(), "PadLinkReadActivity", host.topName());
        assertTrue(recorded("learningRecords", "2003", "targetId", 70022));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void speakingTheKeyWordsScoresAndSavesEachRecording() {
        Host host = openBook("amy-s", 7003);
        // The score count is taken first, so only a row added by this run passes the check.
        int before = db().getAsJsonArray("stageScores").size();
        host.tap("Speak");
        host.until(20, () -> host.find("rebuild_iv_speak_start") != null && recorded("learningRecords", "2003", "targetId", 70033));
        assertEquals(host.describe(), "PictureBookSpeakActivity", host.topName());
        assertTrue(recorded("learningRecords", "2003", "targetId", 70033));

        host.tap("rebuild_iv_speak_start");
        assertEquals("1/4", host.text("rebuild_text_keyword_current")); // every key word of the book, not only the three the index shows
        // This is the longest wait, covering recording, scoring and saving.
        host.until(90, () -> db().getAsJsonArray("stageScores").size() > before);

        JsonArray scores = db().getAsJsonArray("stageScores");
        assertTrue(host.describe(), scores.size() > before);
        // The newest score is taken as the last element of the array.
        JsonObject last = scores.get(scores.size() - 1).getAsJsonObject();
        assertEquals(70033, last.get("pictureBookStageId").getAsLong());
        assertEquals(7003, last.get("pictureBookId").getAsLong());
        // The saved recording's path must end in .wav.
        assertTrue(last.get("filePath").getAsString().endsWith(".wav"));
    }

    @Test
    public void reportOpensWhenEveryStageIsDone() {
        Host host = openBook("lily-s", 7002);
        // Stages and screen names pair by index; the Speak screen uses a different quit button id.
        long[] stages = {70021, 70022, 70023};
        String[] names = {"Listen", "Read", "Speak"};
        for (int i = 0; i < 3; i++) {
            long stage = stages[i];
            String quit = i < 2 ? "rebuild_pad_iv_quit_link" : "rebuild_iv_quit_link";
            host.tap(names[i]);
            // Each stage must store its learning record under user 2001 before the test quits it.
            host.until(20, () -> host.find(quit) != null && recorded("learningRecords", "2001", "targetId", stage));
            host.tap(quit);
            host.until(20, () -> "PadPicturebookIndexActivity".equals(host.topName()));
        }
        // the stage list reloads (RxBus Position) with every stage done
        host.until(20, () -> host.find("rebuild_iv_lock") == null);
        assertEquals(host.describe(), "PadPicturebookIndexActivity", host.topName());
        assertTrue(host.describe(), host.find("rebuild_iv_lock") == null);

        host.tap("rebuild_iv_report");
        // The report is considered loaded once a view showing "8" can be found.
        host.until(20, () -> host.find("8") != null);
        assertEquals(host.describe(), "PadLearnReportActivity", host.topName());
        assertNotNull(host.describe(), host.find("8"));
        host.tap("rebuildIvBack");
        assertEquals(host.describe(), "PadPicturebookIndexActivity", host.topName());
    }

    @Test
    public void chivoxTestScreenAsksForTextFirst() {
        Host host = Host.signIn("lily-s");
        signedIn(host);
        // Opens the test screen by its ARouter path.
        ARouter.getInstance().build("/test/chisheng").navigation();
        host.until(10, () -> "ChishengTestActivity".equals(host.topName()));
        assertEquals(host.describe(), "ChishengTestActivity", host.topName());
        host.tap("startRecord");
        // Tapping record with no text entered must show exactly this toast string.
        assertEquals("请输入要评测的内容", ShadowToast.getTextOfLatestToast());
    }
}
