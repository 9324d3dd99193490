/*
 * Drives the AI lesson screen on phone and pad, then either plays the lesson through or leaves it
 * early. Each test signs in or resumes a session with Host, finds the lesson's list row by its
 * title and clicks that row's open button. Playing checks the camera preview and waits for the
 * voice stage to light three stars and save its answer in the Backend's interactionAnswers. It
 * then sends the H5 page's bridge call by hand and checks the stars again. Leaving counts the
 * Backend's learningRecords for the lesson before and after the confirm tap, so the check holds
 * whatever earlier tests posted.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;
import cn.com.beltalor.beltalor.jsbridge.JSWebFragment;

/** AI class (phone and pad): timed stages on the lesson video, voice scoring, H5 answer, stars. */
@RunWith(AppTestRunner.class)
public class AiClassTest {

    /** The clickable view with the given id name in the same list row as the text. */
    private static View inRow(Host host, String text, String idName) {
        // Waits up to 10 for the text to appear, then climbs from the text view through each
        // ancestor ViewGroup and searches that subtree for the id. The first hit is therefore the
        // nearest one, the button in the text's own row, not a same-id button in another row
        // higher up.
        host.until(10, () -> host.find(text) != null);
        View v = host.find(text);
        assertNotNull(host.describe(), v);
        int id = v.getResources().getIdentifier(idName, "id", v.getContext().getPackageName());
        while (v.getParent() instanceof ViewGroup) {
            v = (View) v.getParent();
            View hit = v.findViewById(id);
            if (hit != null) return hit;
        }
        // Reached only after the root is passed with no match at any level.
        throw new AssertionError("no " + idName + " beside " + text);
    }

    /** The page in the H5 window calls the bridge as its script would: prompt("appBridge:{...}"). */
    static void pageCalls(WebView page, String code, String json) throws Exception {
        bridge(page, "native", code, json);
    }

    static void pageApi(WebView page, String json) throws Exception {
        bridge(page, "api", "", json);
    }

    /**
     * Builds a JsPromptResult through its hidden constructor, which needs a
     * JsResult.ResultReceiver. Because the receiver is an interface, a dynamic proxy that answers
     * null to every call fills it.
     */
    private static void bridge(WebView page, String type, String code, String json) throws Exception {
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object done = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class,
                ReflectionHelpers.ClassParameter.from(receiver, done));
        // Gson.toJson turns the json argument into a quoted, escaped string, so the page's data
        // arrives as a string argument and not as a nested object. For example, pageCalls(page,
        // "submitResult", "{\"score\":100}") sends args
        // ["native","submitResult","{\"score\":100}",{"__cb":"cb0"}].
        String call = "{\"method\":\"call\",\"args\":[\"" + type + "\",\"" + code + "\"," + new Gson().toJson(json) + ",{\"__cb\":\"cb0\"}]}";
        // The prompt must carry the "appBridge:" prefix, and onJsPrompt must return true, which
        // shows the app's chrome client took the call instead of letting a default dialog open.
        assertTrue(shadowOf(page).getWebChromeClient().onJsPrompt(page, shadowOf(page).getLastLoadedUrl(), "appBridge:" + call, "", result));
    }

    /** The H5 window on the screen on top, its page loaded. */
    static JSWebFragment webFragment(Host host) {
        // Returns the first JSWebFragment among the top activity's fragments. The cast requires
        // the top screen to be a FragmentActivity.
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof JSWebFragment) return (JSWebFragment) f;
        }
        throw new AssertionError("no H5 window on " + host.describe());
    }

    private static JsonObject answer(String stageId) throws Exception {
        // Linear search of the Backend's saved answers. An entry without lessonStageId compares as
        // "", so it never matches a non-empty stage id, and the first match wins.
        for (JsonElement e : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("interactionAnswers")) {
            JsonObject o = e.getAsJsonObject();
            if (stageId.equals(o.has("lessonStageId") ? o.get("lessonStageId").getAsString() : "")) return o;
        }
        return null;
    }

    /**
     * Turns the checked exception into an AssertionError so the method can run inside the until
     * lambdas.
     */
    private static boolean submitted(String stageId) {
        try {
            return answer(stageId) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The learning records of the AI lesson the app has posted so far (the stand-in keeps them for the whole run). */
    private static java.util.List<JsonObject> lessonRecords() throws Exception {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("learningRecords")) {
            JsonObject o = e.getAsJsonObject();
            // Keeps records in the Backend's own order, so a newly posted record lands at the end
            // of the list. Any record whose targetType is set must also carry targetId, or
            // getAsString fails.
            if (o.has("targetType") && "AI_LESSON".equals(o.get("targetType").getAsString()) && "5003".equals(o.get("targetId").getAsString())) found.add(o);
        }
        return found;
    }

    private static Host phoneLesson() throws Exception {
        Host host = Host.signIn("lily-s");
        host.tap(host.top().getString(R.string.rebuild_class)).settle(2);
        inRow(host, "AI: Numbers 1 to 10", "item_ai_bottom_view_open").performClick();
        return host.settle(2);
    }

    private static Host padLesson() throws Exception {
        Host host = Host.resume("lily-s", "student");
        assertEquals(host.describe(), "PadMainActivity", host.topName());
        // Scrolls the pad course list only after today's live lesson has appeared, so the scroll
        // acts on a filled list.
        host.until(10, () -> host.find("Phonics Together") != null).scroll("rebuild_pad_rv_course"); // the AI lesson follows today's live ones
        inRow(host, "AI: Numbers 1 to 10", "rebuild_pad_imv_lesson_enter").performClick();
        return host.settle(2);
    }

    /** Confirming the exit a few seconds in posts the lesson's progress before the screen goes. */
    private static void exitSavesProgress(Host host, String screen) throws Exception {
        assertEquals(host.describe(), screen, host.topName());
        // The baseline is taken before settling, so the exit comes at least 2 into the lesson and
        // the record has a played time to report.
        int before = lessonRecords().size();
        host.settle(2);
        // The close button's id depends on the screen: a name containing "Pad" uses iv_back,
        // otherwise aiClassCloseIv. tv_confirm answers the exit dialog.
        host.tap(screen.contains("Pad") ? "iv_back" : "aiClassCloseIv").tap("tv_confirm");
        host.until(10, () -> {
            try {
                return lessonRecords().size() > before;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(before + 1, lessonRecords().size());
        // With exactly one new record, index before is that record. For example, 4 old records put
        // the new one at index 4.
        JsonObject record = lessonRecords().get(before);
        assertEquals("2001", record.get("userId").getAsString());
        int seconds = record.get("achievementCount").getAsInt();
        // The played seconds must be at least 1 and no more than the lesson's totalAchievement.
        assertTrue("seconds played: " + record, seconds >= 1 && seconds <= record.get("totalAchievement").getAsInt());
    }

    private static int starsShown(Host host) {
        int n = 0;
        for (String id : new String[]{"starOneIv", "starTwoIv", "starThreeIv"}) {
            // Counts how many of the three star views are VISIBLE, so the result is 0 to 3.
            if (host.top().findViewById(host.top().getResources().getIdentifier(id, "id", host.top().getPackageName())).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    private static void takeLesson(Host host, String screen) throws Exception {
        assertEquals(host.describe(), screen, host.topName());
        assertEquals("AI: Numbers 1 to 10", host.text("aiClassNameTv"));
        assertEquals("Lily", host.text("aiClassStudentNameTv"));
        // the child's face shows in the camera box while the lesson runs
        android.hardware.Camera camera = ReflectionHelpers.getField(host.find("cameraView"), "camera");
        assertNotNull("camera opened", camera);
        assertTrue("camera preview", shadowOf(camera).isPreviewing());

        // 3 s: the voice stage records until 8 s; the score gives the stars and is uploaded and submitted
        host.until(10, () -> host.find("circleProgressView") != null);
        assertNotNull(host.describe(), host.find("circleProgressView"));
        host.until(10, () -> starsShown(host) == 3);
        assertEquals(3, starsShown(host));
        host.until(10, () -> submitted("7315"));
        JsonObject voice = answer("7315");
        assertNotNull("voice answer submitted", voice);
        assertEquals("voice_analysis", voice.get("type").getAsString());
        assertEquals("5003", voice.get("lessonId").getAsString());
        // The uploaded voice answer points at a .wav recording.
        assertTrue(voice.get("answerResourcePath").getAsString().endsWith(".wav"));

        // 10 s: the H5 stage opens the page beside the video; the page's right answer gives three stars
        host.until(10, () -> host.find("web_view") != null);
        JSWebFragment page = webFragment(host);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/files/lesson.html"));
        // Sends the page's submitResult with score 100 through the bridge, as the lesson page
        // would.
        pageCalls(page.webView, "submitResult", "{\"score\":100,\"type\":\"ducks\"}");
        host.settle(1);
        assertEquals(3, starsShown(host));

        host.tap(screen.contains("Pad") ? "iv_back" : "aiClassCloseIv").tap("tv_confirm").settle(1);
        // Checked after leaving, on the same Camera object taken earlier.
        assertTrue("camera closed with the screen", shadowOf(camera).isReleased());
    }

    @Test
    public void phoneLessonRunsItsStagesAndScoresTheVoice() throws Exception {
        Host host = phoneLesson();
        takeLesson(host, "RebuildAiClassActivity");
    }

    @Test
    public void phoneExitSavesTheLessonProgress() throws Exception {
        Host host = phoneLesson();
        exitSavesProgress(host, "RebuildAiClassActivity");
    }

    /**
     * The xlarge-land qualifiers make the app open PadMainActivity, which padLesson asserts.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void padExitSavesTheLessonProgress() throws Exception {
        Host host = padLesson();
        exitSavesProgress(host, "RebuildPadAiClassActivity");
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padLessonRunsItsStagesAndScoresTheVoice() throws Exception {
        Host host = padLesson();
        takeLesson(host, "RebuildPadAiClassActivity");
    }
}
