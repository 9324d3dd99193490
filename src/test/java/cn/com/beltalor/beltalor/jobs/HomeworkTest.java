package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.glide.UserSession;
import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.CourseResourceBean;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** J36 submit homework, J37 feedback, J38 teacher review, J39 statistics, J40 completion filter (phone and pad). */
@RunWith(AppTestRunner.class)
public class HomeworkTest {

    /** A microphone that hears a steady tone, in real time. */
    private static final ShadowAudioRecord.AudioRecordSource VOICE = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i + 1 < size; i += 2) {
                short s = (short) (8000 * Math.sin(i / 2 * 2 * Math.PI * 440 / 16000));
                data[offset + i] = (byte) s;
                data[offset + i + 1] = (byte) (s >> 8);
            }
            try {
                Thread.sleep(size * 1000L / 32000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    };

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    /** A stored session, as the app keeps it after a sign-in (tokens from the backend's login). */
    private static Host resume(String account, String role) throws Exception {
        Backend.start(Backend.DEFAULT_PORT);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.DEFAULT_PORT + "/oauth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userName\":\"" + account + "\",\"password\":\"123456\"}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject login = JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next())
                .getAsJsonObject().getAsJsonObject("result");
        UserSession.setUserAccount(account);
        UserSession.setUserLoginType("account");
        UserSession.setRoleCode(role);
        UserSession.setAccessToken(login.get("accessToken").getAsString());
        UserSession.setRefreshToken(login.get("refreshToken").getAsString());
        return new Host().launch().settle(3);
    }

    private static String top(Host host) {
        return host.top() == null ? "(none)" : host.top().getClass().getSimpleName();
    }

    /** Course detail's homework item opens the answer screen with these extras. */
    private static Host answerScreen(String route, String lessonId) throws Exception {
        Host host = resume("lily-s", "student");
        CourseResourceBean.LessonCoursewareDetailsDTOListBean info = new CourseResourceBean.LessonCoursewareDetailsDTOListBean();
        info.id = "7103";
        info.name = "Say the colours";
        info.type = "audio";
        info.convertedUrl = "http://127.0.0.1:" + Backend.DEFAULT_PORT + "/files/silent.wav";
        ARouter.getInstance().build(route).withString("lessonId", lessonId).withString("lessonCoursewareId", "7103")
                .withString("lessonStageId", "0").withSerializable("info", info).navigation();
        return host.settle(2);
    }

    /** Taps the record button of the recording sheet the screen shows. */
    static void tapRecordButton(Host host) {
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
        host.tap(button).settle(0.5);
        tapRecordButton(host);
        host.settle(1.5);
        tapRecordButton(host);
        host.settle(1);
    }

    /** The gallery's answer as PictureSelector's own screen delivers it: a compressed photo to the listener, then it closes. */
    static void pickPhoto(Host host) throws Exception {
        assertEquals(host.describe(), "PictureSelectorWeChatStyleActivity", top(host));
        java.io.File photo = new java.io.File(host.top().getCacheDir(), "drawing-" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media)));
        host.top().finish();
        host.settle(0.5);
    }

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
        java.nio.file.Path file = java.nio.file.Paths.get("stubs/backend/files").resolve(key);
        return java.nio.file.Files.deleteIfExists(file);
    }

    @Test
    public void studentRecordsAndPhotographsAnAnswerAndSubmitsIt() throws Exception {
        Host host = answerScreen("/new/commitwork", "5001");
        assertEquals(host.describe(), "StudentCommitWorkActivity", top(host));
        assertEquals("Say the colours", host.text("workContentTv"));

        ShadowAudioRecord.setSource(VOICE);
        record(host, "audioRecordLL");
        assertNotNull(host.describe(), host.find("tv_audio_time"));
        ((androidx.recyclerview.widget.RecyclerView) host.find("answerPicRv")).getChildAt(0).performClick();
        host.settle(1);
        pickPhoto(host);
        host.tap("rightTv").settle(3);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.answer__hidden_ok_toast), ShadowToast.getTextOfLatestToast());
        assertEquals("the screen closes", cn.com.beltalor.beltalor.mvp.ui.MainActivity.class, host.top().getClass());
        JsonObject saved = answer("5001", "2001");
        assertNotNull("answer saved", saved);
        assertEquals("wait_review", saved.get("status").getAsString());
        int uploads = 0;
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
        Host host = answerScreen("/pad/commit/work", "5002");
        assertEquals(host.describe(), "PadStudentCommitWorkActivity", top(host));

        ShadowAudioRecord.setSource(VOICE);
        record(host, "audioRecordLL");
        host.tap("rebuild_pad_tv_submit_work").settle(3);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.homework_submit_success), ShadowToast.getTextOfLatestToast());
        JsonObject saved = answer("5002", "2001");
        assertNotNull("answer saved", saved);
        String path = saved.getAsJsonArray("allResourceList").get(1).getAsJsonObject().getAsJsonArray("resourceList")
                .get(0).getAsJsonObject().get("resourcePath").getAsString();
        assertTrue(path, uploaded(path));
    }

    @Test
    public void anEmptyAnswerIsNotSubmitted() throws Exception {
        Host host = answerScreen("/new/commitwork", "5003");
        host.tap("rightTv");
        assertEquals(host.top().getString(R.string.answer__upload_empty_hint), ShadowToast.getTextOfLatestToast());
        assertEquals("StudentCommitWorkActivity", top(host));
    }

    @Test
    public void aFourthRecordingIsRefused() throws Exception {
        Host host = answerScreen("/new/commitwork", "5005");
        ShadowAudioRecord.setSource(VOICE);
        for (int i = 0; i < 3; i++) record(host, "audioRecordLL");
        host.tap("audioRecordLL");
        assertEquals(host.top().getString(R.string.answer_num_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) host.find("answerAudioRv")).getAdapter().getItemCount());
    }

    /** Course detail opens the review of a reviewed homework with these extras; statistics adds the student. */
    private static Host reviewScreen(String account, String role, String route, String studentId) throws Exception {
        Host host = resume(account, role);
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build(route)
                .withString("lessonId", "5004").withString("lessonCoursewareId", "7104");
        if (studentId != null) card.withString("studentId", studentId).withString("status", "wait_review");
        card.navigation();
        return host.settle(2);
    }

    @Test
    public void studentReadsTheTeachersFeedback() throws Exception {
        Host host = reviewScreen("lily-s", "student", "/new/work/review", null);
        assertEquals(host.describe(), "StudentWorkReviewActivity", top(host));
        assertEquals("Draw your family", host.text("homeworkTitleTv"));
        assertEquals("Lovely drawing, Lily!", host.text("teacherReviewsContentTv"));
        assertEquals("Ms Chen", host.text("teacherNameTv"));
        assertNotNull("the student's picture", host.find("studentMultiPicRv"));
        assertTrue(((androidx.recyclerview.widget.RecyclerView) host.find("studentMultiPicRv")).getAdapter().getItemCount() > 0);
        assertTrue(((androidx.recyclerview.widget.RecyclerView) host.find("teacherAudioRv")).getAdapter().getItemCount() > 0);
        assertTrue(host.find("saveTv") == null || !host.find("saveTv").isShown());
    }

    @Test
    public void teacherReviewsAHomeworkWithACommentAndAVoiceComment() throws Exception {
        Host host = reviewScreen("ms-chen-t", "teacher", "/new/work/review", "2002");
        assertEquals(host.describe(), "StudentWorkReviewActivity", top(host));

        host.tap("saveTv");
        assertEquals(host.top().getString(R.string.content_cannot_empty), ShadowToast.getTextOfLatestToast());

        host.type("edit_review", "Well done, Tom");
        assertTrue(host.text("wordsCountTv"), host.text("wordsCountTv").startsWith("14"));
        ShadowAudioRecord.setSource(VOICE);
        record(host, "addVoice");
        host.tap("saveTv").settle(3);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.corrected_succeed), ShadowToast.getTextOfLatestToast());
        JsonObject review = answer("5004", "2002");
        assertEquals("reviewed", review.get("status").getAsString());
        assertEquals("Well done, Tom", review.get("reviewContent").getAsString());
        String path = review.getAsJsonArray("reviewResourceList").get(1).getAsJsonObject().getAsJsonArray("resourceList")
                .get(0).getAsJsonObject().get("resourcePath").getAsString();
        assertTrue(path, uploaded(path));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge-land")
    public void padStudentReadsTheFeedback() throws Exception {
        Host host = reviewScreen("lily-s", "student", "/pad/review/work", null);
        assertEquals(host.describe(), "PadStudentReviewActivity", top(host));
        assertNotNull(host.describe(), host.find("Lovely drawing, Lily!"));
    }

    /** The schedule list's statistics button: the class and the lesson. */
    private static Host statistics(String account, String route, String lessonId) throws Exception {
        Host host = resume(account, "teacher");
        ARouter.getInstance().build(route).withString("classId", "4001").withString("lessonId", lessonId).navigation();
        return host.settle(3);
    }

    @Test
    public void teacherSeesALessonsHomeworkStatisticsAndOpensAnAnswer() throws Exception {
        Host host = statistics("ms-chen-t", "/homework/statistics", "5004");
        assertEquals(host.describe(), "ClassHomeworkStatisticsActivity", top(host));
        assertEquals("Sunflower Class", host.text("text_class_name"));
        assertTrue(host.text("text_homework_statistics"), host.text("text_homework_statistics").replaceAll("\\s+", " ").startsWith("Students: 2 Submitted: 2"));
        assertNotNull(host.describe(), host.find("Lily"));

        host.tap("Lily").settle(2);
        assertEquals(host.describe(), "StudentWorkReviewActivity", top(host));
        assertEquals("Lovely drawing, Lily!", host.text("teacherReviewsContentTv"));
    }

    @Test
    public void aStudentWithoutAnAnswerCannotBeReviewed() throws Exception {
        Host host = statistics("ms-chen-t", "/homework/statistics", "5001");
        host.tap("Tom");
        assertEquals(host.top().getString(R.string.assign_student_not_submit), ShadowToast.getTextOfLatestToast());
        assertEquals("ClassHomeworkStatisticsActivity", top(host));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge-land")
    public void padTeacherSeesTheStatistics() throws Exception {
        Host host = statistics("ms-chen-t", "/pad/homework/statistics", "5004");
        assertEquals(host.describe(), "PadHomeworkStatisticsActivity", top(host));
        assertEquals("Sunflower Class", host.text("text_pad_class_name"));
        assertTrue(host.text("text_pad_homework_statistics"), host.text("text_pad_homework_statistics").replaceAll("\\s+", " ").startsWith("Students: 2 Submitted: 2"));
    }

    /** The home screen's homework card opens the filter without extras. */
    private static Host filter(String route) throws Exception {
        Host host = resume("ms-chen-t", "teacher");
        ARouter.getInstance().build(route).navigation();
        return host.settle(3);
    }

    @Test
    public void teacherFiltersHomeworkByClassAndOpensItsStatistics() throws Exception {
        Host host = filter("/homework/class/filter");
        assertEquals(host.describe(), "HomeworkFilterActivity", top(host));
        assertNotNull(host.describe(), host.find("My Family"));

        host.tap("rebuild_ic_filter").tap("Rainbow Class").tap("tv_complete").settle(2);
        assertEquals("Rainbow Class", host.text("text_class_filter"));
        assertNotNull(host.describe(), host.find("Sunny and Rainy"));
        assertEquals(null, host.find("My Family"));

        host.tap("Sunny and Rainy").settle(3);
        assertEquals(host.describe(), "ClassHomeworkStatisticsActivity", top(host));
        assertEquals("Rainbow Class", host.text("text_class_name"));
    }

    @Test
    public void aStartDateAfterTheEndDateIsRefused() throws Exception {
        Host host = filter("/homework/class/filter");
        host.tap("rebuild_ic_filter");
        String start = host.text("tv_start");
        host.tap("tv_start");
        android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        android.widget.DatePicker day = findDatePicker(picker.getWindow().getDecorView());
        day.updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(0.5);

        assertEquals("\u4e0d\u80fd\u9009\u62e9\u5c0f\u4e8e\u7ed3\u675f\u65e5\u671f\u7684\u65f6\u95f4", ShadowToast.getTextOfLatestToast());
        assertEquals(start, host.text("tv_start"));
    }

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
        assertEquals(host.describe(), "PadLessonHomeworkActivity", top(host));
        assertNotNull(host.describe(), host.find("My Family"));
    }
}
