/*
 * Drives the app's lesson screens as a signed-in student or teacher, and checks both what the
 * screens show and what the backend has stored. Most tests start from timetable(), which signs in
 * and opens the class tab. Helpers read a dialog's text by walking its view tree and search the
 * backend's JSON collections for saved records. Fragments are reached through the top activity's
 * support fragment manager, and one test reads a fragment field by reflection. One test runs in an
 * xlarge landscape configuration to reach the pad screens.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** Timetable, lesson history, lesson detail, lesson rating (phone and pad). */
@RunWith(AppTestRunner.class)
public class LessonsTest {

    /**
     * Returns the dialog of the first DialogFragment on the top activity that has one showing. If
     * there is none, it fails the test with the host's description, so callers can use it both to
     * fetch the dialog and to assert that it is open.
     */
    private static Dialog evaluationDialog(Host host) {
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog();
        }
        throw new AssertionError("no evaluation dialog on " + host.describe());
    }

    /**
     * Joins the text of every TextView under the dialog's decor view, one line per view. Tests can
     * then use contains() without knowing the dialog's layout.
     */
    private static String dialogText(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Walks pre-order: a view's own text is appended before its children's, and children are
     * visited in index order. Leaf views that are not TextViews add nothing.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Returns true only when a record in the collection has the field equal to value as a string,
     * carries gmtCreate and has userId "2001". A record with no userId is compared as "" and so
     * never matches.
     */
    private static boolean saved(String collection, String field, String value) throws Exception {
        for (JsonElement e : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString()) && o.has("gmtCreate")
                    && "2001".equals(o.has("userId") ? o.get("userId").getAsString() : "")) return true;
        }
        return false;
    }

    /**
     * Signs in and taps the class tab by its resource label, then settles so the timetable has
     * loaded before a test inspects it.
     */
    private static Host timetable() {
        Host host = Host.signIn("lily-s");
        host.tap(host.top().getString(R.string.rebuild_class)).settle(2);
        return host;
    }

    @Test
    public void timetableMarksLessonDaysAndListsTodaysLessons() throws Exception {
        Host host = timetable();

        assertEquals(host.describe(), "MainActivity", host.topName());
        assertNotNull(host.describe(), host.find("Colours and Shapes"));
        assertNotNull(host.describe(), host.find("AI: Numbers 1 to 10"));
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Builds the day key by plain concatenation with no padding. Calendar.MONTH counts from 0,
        // so January's index 0 becomes "1", which matches how the key is built from the scheme
        // days below.
        String today = now.get(java.util.Calendar.YEAR) + "" + (now.get(java.util.Calendar.MONTH) + 1) + now.get(java.util.Calendar.DAY_OF_MONTH);
        boolean marked = false;
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (!"TimeTableFragment".equals(f.getClass().getSimpleName())) continue;
            // schemeMap is read by reflection as a public field. Its values are the marked
            // calendar days, and marked turns true if any of them gives today's key.
            for (Object c : ((java.util.Map<?, ?>) f.getClass().getField("schemeMap").get(f)).values()) {
                com.haibin.calendarview.Calendar day = (com.haibin.calendarview.Calendar) c;
                marked |= (day.getYear() + "" + day.getMonth() + day.getDay()).equals(today);
            }
        }
        assertTrue("today is marked", marked);
    }

    @Test
    public void liveLessonBeforeItsEndIsHeldBackWithATip() {
        Host host = timetable();

        host.tap("item_ai_bottom_view_open");

        // The latest dialog shown must be the tip carrying still_time_message, so tapping Enter
        // did not go on to open the lesson.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        assertTrue(dialogText(tip), dialogText(tip).contains(host.top().getString(R.string.still_time_message)));
    }

    @Test
    public void historyListsFinishedLessonsAndARatingNeedsAllFourStars() throws Exception {
        Host host = timetable();
        host.tap("time_table_history_rl").settle(2);
        assertEquals(host.describe(), "PhoneHistoryCourseActivity", host.topName());
        assertNotNull(host.describe(), host.find("My Family"));

        // Opens the rating dialog from the first history row's icon. Submitting before any star is
        // set must raise the text_evaluation_teacher toast.
        host.tap("iv_item_phone_home_history_course_evaluate_icon").settle(1);
        // Called only to assert that the rating dialog is up; the returned dialog is not used.
        evaluationDialog(host);
        host.tap("tv_submit");
        assertEquals(host.top().getString(R.string.text_evaluation_teacher), ShadowToast.getTextOfLatestToast());

        // a tap on each bar's middle lands on its third star
        for (String bar : new String[]{"rebuild_rate_performance", "rebuild_rate_experience", "rebuild_rate_completeness", "rebuild_rate_funny"}) host.tap(bar);
        // Submits only after all four bars have been tapped, and settles so the save request can
        // complete.
        host.tap("tv_submit").settle(2);

        assertEquals(host.top().getString(R.string.evaluation_success), ShadowToast.getTextOfLatestToast());
        // The rating must reach the backend's evaluations as lessonId 5004 with gmtCreate and
        // userId 2001.
        assertTrue(saved("evaluations", "lessonId", "5004"));
    }

    @Test
    public void lessonDetailShowsKeyWordsAndSectionsAndOpensAResource() throws Exception {
        Host host = timetable();
        host.tap("Colours and Shapes").settle(2);
        assertEquals(host.describe(), "CourseDetailActivity", host.topName());
        assertTrue(host.describe(), host.text("courseVocabularyTv").contains("red, blue"));
        assertNotNull(host.describe(), host.find("Before class"));

        // Tapping the vocabulary row opens a dialog that must contain the sample sentence. It is
        // dismissed so the next tap reaches the detail screen.
        host.tap("courseVocabularyLL");
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("What colour is it?"));
        ShadowDialog.getLatestDialog().dismiss();

        host.tap("Shapes picture book").settle(2);
        // Opening the resource must store a learning record for targetId 7102 before the preview
        // screen is checked.
        assertTrue(saved("learningRecords", "targetId", "7102"));
        assertEquals(host.describe(), "PdfPreviewActivity", host.topName());
    }

    /**
     * Scans the whole array and keeps the last match, so later appends win. A record without
     * targetId compares as "" and is skipped, and null is returned when nothing matches.
     */
    private static JsonObject lastRecordOf(com.google.gson.JsonArray records, String targetId) {
        JsonObject last = null;
        for (JsonElement e : records) {
            if (targetId.equals(e.getAsJsonObject().has("targetId") ? e.getAsJsonObject().get("targetId").getAsString() : "")) last = e.getAsJsonObject();
        }
        return last;
    }

    @Test
    public void aLastPageRecordWithoutAPageNumberClosesAtPageOne() throws Exception {
        Host host = timetable();
        host.tap("Colours and Shapes").settle(2);
        host.tap("Colour chant").settle(2);
        assertEquals(host.describe(), "JsWebViewActivity", host.topName());

        // the backend's last record of this page carries no page number
        com.google.gson.JsonArray records = Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("learningRecords");
        // Planted as the latest record for target 7101 with no page number, so the app's close
        // record has to be built from a record that lacks one.
        JsonObject noPage = com.google.gson.JsonParser.parseString("{\"userId\": \"2001\", \"targetId\": \"7101\", \"targetParentId\": \"5001\"}").getAsJsonObject();
        records.add(noPage);
        // The planted object is removed in finally, whether or not the wait below succeeds.
        try {
            host.tap("mBackBtn");
            // Waits until some other record becomes the last one for 7101. The != is an identity
            // check, so it passes only once a newer object has been appended after the planted
            // one.
            host.until(10, () -> lastRecordOf(records, "7101") != noPage);
        } finally {
            records.remove(noPage);
        }

        assertEquals(host.describe(), "CourseDetailActivity", host.topName());
        // The record written on leaving the page must be a close action counting page 1, even
        // though the record before it had no page number.
        JsonObject closed = lastRecordOf(records, "7101");
        assertEquals("close", closed.get("actionType").getAsString());
        assertEquals(1, closed.get("achievementCount").getAsInt());
    }

    @Test
    public void teacherOpensAClassTimetable() {
        // Signs in with the teacher account, whose class tab lists classes rather than lessons.
        Host host = Host.signIn("ms-chen-t");
        host.tap(host.top().getString(R.string.rebuild_class)).settle(2);
        host.tap("Sunflower Class").settle(3);

        assertEquals(host.describe(), "ClassTimetableActivity", host.topName());
        assertEquals("Sunflower Class", host.text("title_tv"));
        assertNotNull(host.describe(), host.find("Colours and Shapes"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padCourseListShowsThisWeekAndPastLessonsAndOpensADetail() throws Exception {
        // Resumes the student session under the xlarge-land qualifier, so the pad main screen is
        // expected.
        Host host = Host.resume("lily-s", "student");
        assertEquals(host.describe(), "PadMainActivity", host.topName());

        host.tap("rebuild_pad_ll_class").settle(3);
        assertEquals(host.describe(), "PadCourseListActivity", host.topName());
        assertNotNull(host.describe(), host.find("Colours and Shapes"));
        assertNotNull(host.describe(), host.find("My Family"));
        View row = host.find("My Family");
        while (row.findViewById(R.id.tv_class_time_up) == null) row = (View) row.getParent();
        assertEquals(host.top().getString(R.string.lesson_state_finished),
                ((TextView) row.findViewById(R.id.tv_class_time_up)).getText().toString());

        host.tap("My Family").settle(2);
        assertEquals(host.describe(), "PadCourseDetailActivity", host.topName());
        assertEquals("My Family", host.text("rebuild_pad_text_course_name"));
    }
}
