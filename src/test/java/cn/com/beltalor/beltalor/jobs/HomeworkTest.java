/*
 * Robolectric tests of the homework flows on phone and pad: a student answering (recording, photo,
 * submit), reading feedback, a teacher reviewing, class statistics and the homework filter.
 * Screens are reached by tapping through Host or by ARouter routes with the extras the app's own
 * screens pass. Results are checked on screen (toasts, texts, adapter counts) and in the
 * homeworkAnswers array of the Backend database. Tests that write to that array undo their change,
 * either by removing the new answer or by putting back a deep copy, so later tests see the same
 * data. Uploaded files are deleted from the file store after they are checked.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** Submit homework, feedback, teacher review, statistics, completion filter (phone and pad). */
@RunWith(AppTestRunner.class)
public class HomeworkTest {

    @After
    public void quiet() {
        // Resets any audio source the shadow recorder was given, so one test's recording input
        // does not carry into the next.
        ShadowAudioRecord.clearSource();
    }

    /** Lily taps "Say the colours" under Homework in the detail of today's "Colours and Shapes" (phone: timetable; pad: course list). */
    private static Host answerScreen() throws Exception {
        Host host = Host.resume("lily-s", "student");
        // On the pad layout the class button is found by its id. On the phone layout it is found
        // by the rebuild_class text. The name of the top activity tells which layout is running.
        host.tap("PadMainActivity".equals(host.topName()) ? "rebuild_pad_ll_class" : host.top().getString(R.string.rebuild_class));
        // Each list loads from the backend, so every step waits for its row text before tapping
        // it. until returns the host, which lets the tap be chained.
        host.until(10, () -> host.find("Colours and Shapes") != null).tap("Colours and Shapes");
        host.until(10, () -> host.find("Homework") != null).tap("Homework");
        host.until(10, () -> host.find("Say the colours") != null).tap("Say the colours");
        return host.settle(2);
    }

    /** Taps the record button of the recording sheet the screen shows. */
    static void tapRecordButton(Host host) {
        // Finds the StudentWorkRecordFragment that has a view and clicks its record button. Only
        // the first such fragment is used. If none is showing, the method fails with the screen
        // description.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof cn.com.beltalor.beltalor.mvp.dialog.StudentWorkRecordFragment && f.getView() != null) {
                f.getView().findViewById(R.id.recordButton).performClick();
                return;
            }
        }
        throw new AssertionError("no recording sheet on " + host.describe());
    }

    /** Records a short answer through the screen's recording sheet. */
    static void record(Host host, String button) {
        // The same record button starts and then stops a recording. Opening the sheet, tapping,
        // waiting 1.5, tapping again and settling yields one short clip added to the answer.
        host.tap(button).settle(0.5);
        tapRecordButton(host);
        host.settle(1.5);
        tapRecordButton(host);
        host.settle(1);
    }

    /**
     * Returns the last answer whose lessonId and studentUserId both match, or null. Callers keep
     * this exact object so they can remove or replace it in the array later.
     */
    private static JsonObject answer(String lessonId, String studentUserId) throws Exception {
        JsonObject found = null;
        for (com.google.gson.JsonElement e : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("homeworkAnswers")) {
            JsonObject o = e.getAsJsonObject();
            if (lessonId.equals(o.get("lessonId").getAsString()) && studentUserId.equals(o.get("studentUserId").getAsString())) found = o;
        }
        return found;
    }

    /** The stand-in's copy of an uploaded file (removed again: the store lies in the source tree). */
    private static boolean uploaded(String key) throws Exception {
        // The path is relative to the working directory. deleteIfExists is true only when a file
        // was there, so one call both checks the upload and removes it. A second call for the same
        // key returns false.
        java.nio.file.Path file = java.nio.file.Paths.get("stubs/backend/files").resolve(key);
        return java.nio.file.Files.deleteIfExists(file);
    }

    @Test
    public void studentRecordsAndPhotographsAnAnswerAndSubmitsIt() throws Exception {
        Host host = answerScreen();
        assertEquals(host.describe(), "StudentCommitWorkActivity", host.topName());
        assertEquals("Say the colours", host.text("workContentTv"));

        record(host, "audioRecordLL");
        assertNotNull(host.describe(), host.find("tv_audio_time"));
        ((androidx.recyclerview.widget.RecyclerView) host.find("answerPicRv")).getChildAt(0).performClick();
        host.settle(1);
        host.photo();
        host.tap("rightTv").settle(3);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.answer__hidden_ok_toast), ShadowToast.getTextOfLatestToast());
        // The first argument here is the assertion's message.
        assertEquals("the screen closes", "CourseDetailActivity", host.topName());
        JsonObject saved = answer("5001", "2001");
        assertNotNull("answer saved", saved);
        // The answer is removed before the field checks, so a failing check still leaves the array
        // as the other tests expect it.
        Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("homeworkAnswers").remove(saved); // the homework stays unanswered for the other tests
        assertEquals("wait_review", saved.get("status").getAsString());
        int uploads = 0;
        // Each group in allResourceList holds a resourceList. Every resource's file must exist and
        // is deleted. The total across groups must be two.
        for (com.google.gson.JsonElement group : saved.getAsJsonArray("allResourceList")) {
            for (com.google.gson.JsonElement r : group.getAsJsonObject().getAsJsonArray("resourceList")) {
                assertTrue(r.toString(), uploaded(r.getAsJsonObject().get("resourcePath").getAsString()));
                uploads++;
            }
        }
        assertEquals("one photo and one recording uploaded", 2, uploads);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge-land")
    public void padStudentSubmitsARecording() throws Exception {
        Host host = answerScreen();
        assertEquals(host.describe(), "PadStudentCommitWorkActivity", host.topName());

        record(host, "audioRecordLL");
        host.tap("rebuild_pad_tv_submit_work").settle(3);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.homework_submit_success), ShadowToast.getTextOfLatestToast());
        JsonObject saved = answer("5001", "2001");
        assertNotNull("answer saved", saved);
        Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("homeworkAnswers").remove(saved);
        // Reads the first resource of the second group, which must be the uploaded recording.
        String path = saved.getAsJsonArray("allResourceList").get(1).getAsJsonObject().getAsJsonArray("resourceList")
                .get(0).getAsJsonObject().get("resourcePath").getAsString();
        assertTrue(path, uploaded(path));
    }

    @Test
    public void anEmptyAnswerIsNotSubmitted() throws Exception {
        Host host = answerScreen();
        // The title bar's action is tapped by its text. With no recording and no photo, the
        // empty-answer toast must appear and the screen must stay open.
        host.tap(host.top().getString(R.string.answer__title_right)); // the title bar's text, under rightTv
        assertEquals(host.top().getString(R.string.answer__upload_empty_hint), ShadowToast.getTextOfLatestToast());
        assertEquals("StudentCommitWorkActivity", host.topName());
    }

    @Test
    public void aFourthRecordingIsRefused() throws Exception {
        Host host = answerScreen();
        // Three recordings are accepted. A fourth tap must show the answer_num_limit toast, and
        // the audio list must stay at three items.
        for (int i = 0; i < 3; i++) record(host, "audioRecordLL");
        host.tap("audioRecordLL");
        assertEquals(host.top().getString(R.string.answer_num_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) host.find("answerAudioRv")).getAdapter().getItemCount());
    }

    /** Course detail opens the review of a reviewed homework with these extras; statistics adds the student. */
    private static Host reviewScreen(String account, String role, String route, String studentId) throws Exception {
        // Without a studentId this opens the student's own review. The teacher's view also passes
        // the studentId and a status of "wait_review".
        Host host = Host.resume(account, role);
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build(route)
                .withString("lessonId", "5004").withString("lessonCoursewareId", "7104");
        if (studentId != null) card.withString("studentId", studentId).withString("status", "wait_review");
        card.navigation();
        return host.settle(2);
    }

    @Test
    public void studentReadsTheTeachersFeedback() throws Exception {
        Host host = reviewScreen("lily-s", "student", "/new/work/review", null);
        assertEquals(host.describe(), "StudentWorkReviewActivity", host.topName());
        assertEquals("Draw your family", host.text("homeworkTitleTv"));
        assertEquals("Lovely drawing, Lily!", host.text("teacherReviewsContentTv"));
        assertEquals("Ms Chen", host.text("teacherNameTv"));
        assertNotNull("the student's picture", host.find("studentMultiPicRv"));
        assertTrue(((androidx.recyclerview.widget.RecyclerView) host.find("studentMultiPicRv")).getAdapter().getItemCount() > 0);
        assertTrue(((androidx.recyclerview.widget.RecyclerView) host.find("teacherAudioRv")).getAdapter().getItemCount() > 0);
        // A student must not get a save button: it is either absent or hidden.
        assertTrue(host.find("saveTv") == null || !host.find("saveTv").isShown());

        // a tap on the teacher's voice comment plays it, and its row's wave plays its frames meanwhile
        // (Robolectric runs an animation through to its end within one pass of the looper: count its frames)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
        assertTrue(host.describe(), teacherWave(host).isShown() && teacherWave(host).getDrawable() != null);
        // A one-element array lets the anonymous callback count frames in a captured variable.
        int[] frames = {0};
        teacherWave(host).setCallback(new com.opensource.svgaplayer.SVGACallback() {
            @Override public void onPause() { }
            @Override public void onFinished() { }
            @Override public void onStep(int frame, double percentage) { frames[0]++; }
        });
        ((androidx.recyclerview.widget.RecyclerView) host.find("teacherAudioRv")).getChildAt(0).performClick();
        // Waits up to 5 for the wave to report at least one frame after the comment row is
        // clicked.
        host.until(5, () -> frames[0] > 0);
        assertTrue("the wave plays", frames[0] > 0);
        assertTrue("the comment plays", app.audio.playback.AudioPlayHelper.getInstance().isPlaying());
    }

    /**
     * Looks up the wave view in the first row of the teacher's audio list on each call, so a
     * rebound row is found again.
     */
    private static com.opensource.svgaplayer.SVGAImageView teacherWave(Host host) {
        return (com.opensource.svgaplayer.SVGAImageView) ((androidx.recyclerview.widget.RecyclerView) host.find("teacherAudioRv"))
                .getChildAt(0).findViewById(R.id.audio_wave);
    }

    @Test
    public void teacherReviewsAHomeworkWithACommentAndAVoiceComment() throws Exception {
        Host host = reviewScreen("ms-chen-t", "teacher", "/new/work/review", "2002");
        assertEquals(host.describe(), "StudentWorkReviewActivity", host.topName());
        // The answer is deep-copied before the review changes it, so the original can be put back
        // afterwards.
        JsonObject before = answer("5004", "2002").deepCopy();

        // Saving with no review text must show the content_cannot_empty toast.
        host.tap("saveTv");
        assertEquals(host.top().getString(R.string.content_cannot_empty), ShadowToast.getTextOfLatestToast());

        host.type("edit_review", "Well done, Tom");
        // "Well done, Tom" has 14 characters, so the counter must start with "14".
        assertTrue(host.text("wordsCountTv"), host.text("wordsCountTv").startsWith("14"));
        record(host, "addVoice");
        host.tap("saveTv").settle(3);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.corrected_succeed), ShadowToast.getTextOfLatestToast());
        JsonObject review = answer("5004", "2002");
        com.google.gson.JsonArray answers = Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("homeworkAnswers");
        // Compares by identity, so only the object that answer() returned is swapped for the saved
        // copy.
        for (int i = 0; i < answers.size(); i++) if (answers.get(i) == review) answers.set(i, before); // Tom's answer stays unreviewed for the other tests
        assertEquals("reviewed", review.get("status").getAsString());
        assertEquals("Well done, Tom", review.get("reviewContent").getAsString());
        // The voice comment is read as the first resource of the second review group. Its file
        // must exist and is then deleted.
        String path = review.getAsJsonArray("reviewResourceList").get(1).getAsJsonObject().getAsJsonArray("resourceList")
                .get(0).getAsJsonObject().get("resourcePath").getAsString();
        assertTrue(path, uploaded(path));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge-land")
    public void padStudentReadsTheFeedback() throws Exception {
        Host host = reviewScreen("lily-s", "student", "/pad/review/work", null);
        assertEquals(host.describe(), "PadStudentReviewActivity", host.topName());
        assertNotNull(host.describe(), host.find("Lovely drawing, Lily!"));
    }

    /** The schedule list's statistics button: the class and the lesson. */
    private static Host statistics(String account, String route, String lessonId) throws Exception {
        Host host = Host.resume(account, "teacher");
        // Opens the route with the class and lesson ids the schedule list's statistics button
        // passes.
        ARouter.getInstance().build(route).withString("classId", "4001").withString("lessonId", lessonId).navigation();
        return host.settle(3);
    }

    @Test
    public void teacherSeesALessonsHomeworkStatisticsAndOpensAnAnswer() throws Exception {
        Host host = statistics("ms-chen-t", "/homework/statistics", "5004");
        assertEquals(host.describe(), "ClassHomeworkStatisticsActivity", host.topName());
        assertEquals("Sunflower Class", host.text("text_class_name"));
        // Runs of whitespace are collapsed to single spaces, so line breaks and padding in the
        // summary do not affect the prefix check.
        assertTrue(host.text("text_homework_statistics"), host.text("text_homework_statistics").replaceAll("\\s+", " ").startsWith("Students: 2 Submitted: 2"));
        assertNotNull(host.describe(), host.find("Lily"));

        // Tapping a student who has submitted opens that student's review with the teacher's
        // feedback.
        host.tap("Lily").settle(2);
        assertEquals(host.describe(), "StudentWorkReviewActivity", host.topName());
        assertEquals("Lovely drawing, Lily!", host.text("teacherReviewsContentTv"));
    }

    @Test
    public void teacherEditingAReviewPinsTheAddTileAfterItsPictures() throws Exception {
        Host host = statistics("ms-chen-t", "/homework/statistics", "5004");
        host.tap("Lily").settle(2);
        host.tap("reviewEditIv").settle(0.5);

        cn.com.beltalor.beltalor.adpter.rebuild.StudentAnswerPicAdapter pics = (cn.com.beltalor.beltalor.adpter.rebuild.StudentAnswerPicAdapter)
                ((androidx.recyclerview.widget.RecyclerView) host.find("teacherPicRv")).getAdapter();
        // The add tile is the last item. Its resourcePath is the marker "add".
        int add = pics.getItemCount() - 1;
        assertEquals("the teacher's picture, then the add tile", "add", pics.getData().get(add).getResourcePath());
        // Reflection reads the activity's private touchMoveHelper. Its pinnedPosition must equal
        // the index of the add tile.
        java.lang.reflect.Field drag = host.top().getClass().getDeclaredField("touchMoveHelper");
        drag.setAccessible(true);
        assertEquals("the add tile cannot be dragged", add, ((cn.com.beltalor.beltalor.utils.ItemTouchMoveHelper) drag.get(host.top())).pinnedPosition);
    }

    @Test
    public void aStudentWithoutAnAnswerCannotBeReviewed() throws Exception {
        Host host = statistics("ms-chen-t", "/homework/statistics", "5001");
        // Tom has no answer for lesson 5001. The tap must only show the assign_student_not_submit
        // toast and stay on the statistics screen.
        host.tap("Tom");
        assertEquals(host.top().getString(R.string.assign_student_not_submit), ShadowToast.getTextOfLatestToast());
        assertEquals("ClassHomeworkStatisticsActivity", host.topName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge-land")
    public void padTeacherSeesTheStatistics() throws Exception {
        Host host = statistics("ms-chen-t", "/pad/homework/statistics", "5004");
        assertEquals(host.describe(), "PadHomeworkStatisticsActivity", host.topName());
        assertEquals("Sunflower Class", host.text("text_pad_class_name"));
        assertTrue(host.text("text_pad_homework_statistics"), host.text("text_pad_homework_statistics").replaceAll("\\s+", " ").startsWith("Students: 2 Submitted: 2"));
    }

    /** The home screen's homework card opens the filter without extras. */
    private static Host filter(String route) throws Exception {
        // Opens the filter route with no extras, as the home card does.
        Host host = Host.resume("ms-chen-t", "teacher");
        ARouter.getInstance().build(route).navigation();
        return host.settle(3);
    }

    @Test
    public void teacherFiltersHomeworkByClassAndOpensItsStatistics() throws Exception {
        Host host = filter("/homework/class/filter");
        assertEquals(host.describe(), "HomeworkFilterActivity", host.topName());
        assertNotNull(host.describe(), host.find("My Family"));

        // Opens the panel, picks the class and confirms. Only that class's homework must then be
        // listed.
        host.tap("rebuild_ic_filter").tap("Rainbow Class").tap("tv_complete").settle(2);
        assertEquals("Rainbow Class", host.text("text_class_filter"));
        assertNotNull(host.describe(), host.find("Sunny and Rainy"));
        assertEquals(null, host.find("My Family"));

        host.tap("Sunny and Rainy").settle(3);
        assertEquals(host.describe(), "ClassHomeworkStatisticsActivity", host.topName());
        assertEquals("Rainbow Class", host.text("text_class_name"));
    }

    @Test
    public void thePanelsConfirmKeepsTheSearchedLessonName() throws Exception {
        Host host = filter("/homework/class/filter");
        // The search text is typed before the panel opens, and the confirm must keep it applied to
        // the list.
        host.type("edit_search_class", "Sunny").tap("rebuild_ic_filter").tap("tv_complete").settle(2);
        assertNotNull(host.describe(), host.find("Sunny and Rainy"));
        assertEquals(null, host.find("My Family"));
    }

    @Test
    public void aStartDateAfterTheEndDateIsRefused() throws Exception {
        Host host = filter("/homework/class/filter");
        host.tap("rebuild_ic_filter");
        // The current start date is kept so the test can check that the refusal left it unchanged.
        String start = host.text("tv_start");
        host.tap("tv_start");
        android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The start date is set to tomorrow, which the test expects to be later than the end date.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        // The picker dialog's DatePicker has no id, so it is found by walking the dialog's view
        // tree.
        android.widget.DatePicker day = findDatePicker(picker.getWindow().getDecorView());
        day.updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(0.5);

        // The refusal toast is compared with a literal string rather than a string resource, and
        // the start text must stay as it was.
        assertEquals("\u4e0d\u80fd\u9009\u62e9\u5c0f\u4e8e\u7ed3\u675f\u65e5\u671f\u7684\u65f6\u95f4", ShadowToast.getTextOfLatestToast());
        assertEquals(start, host.text("tv_start"));
    }

    /**
     * Depth-first search that returns the first DatePicker under the view, or null if there is
     * none.
     */
    private static android.widget.DatePicker findDatePicker(android.view.View v) {
        if (v instanceof android.widget.DatePicker) return (android.widget.DatePicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.DatePicker found = findDatePicker(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge-land")
    public void padTeacherSeesHomeworkCompletion() throws Exception {
        Host host = filter("/pad/lesson/homework");
        assertEquals(host.describe(), "PadLessonHomeworkActivity", host.topName());
        assertNotNull(host.describe(), host.find("My Family"));

        // the filter panel lays out a tag per class; the tapped one narrows the list to its homework
        host.tap("rightTv");
        // Each tag is a ViewGroup whose first child is the label. If more than one tag reads
        // "Rainbow Class", the last one is used.
        android.view.ViewGroup tags = (android.view.ViewGroup) host.find("flow_class_filter");
        android.view.View rainbow = null;
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((android.view.ViewGroup) tags.getChildAt(i)).getChildAt(0) instanceof android.widget.TextView
                    && "Rainbow Class".contentEquals(((android.widget.TextView) ((android.view.ViewGroup) tags.getChildAt(i)).getChildAt(0)).getText())) {
                rainbow = tags.getChildAt(i);
            }
        }
        assertNotNull(host.describe(), rainbow);
        // A width and height above zero show the panel has actually laid out its tags.
        assertTrue("tags laid out", tags.getChildCount() > 1 && rainbow.getWidth() > 0 && rainbow.getHeight() > 0);
        rainbow.performClick();
        // After the tag is selected, btn_filter_reset is tapped. The list is then expected to hold
        // only Rainbow Class homework.
        host.tap("btn_filter_reset");
        host.until(5, () -> host.find("Sunny and Rainy") != null);
        assertEquals("Rainbow Class", host.text("text_class_filter"));
        assertNotNull(host.describe(), host.find("Sunny and Rainy"));
        assertEquals(null, host.find("My Family"));
    }
}
