/*
 * Checks, under Robolectric, web pages that talk to the app over a JS bridge. Each test opens a
 * page through Host and asserts on the URL the page's WebView last loaded. It then drives the
 * bridge with AiClassTest helpers and settles the host after each call. Finally it reads the
 * page's last evaluated JavaScript and, in the first test, the records kept by the shared local
 * Backend.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;
import cn.com.beltalor.beltalor.jsbridge.JSWebFragment;

/** H5 pages with the JS bridge (courseware voice scoring), entrance test. */
@RunWith(AppTestRunner.class)
public class WebPagesTest {

    /** The last answer the page got through the bridge (window.appBridge.__cb(...)). */
    private static String pageGot(JSWebFragment page) {
        // Robolectric's shadow keeps only the most recent script passed to evaluateJavascript, so
        // this reads the answer to the latest bridge call only.
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        // Null becomes empty so the contains checks below fail with their message rather than a
        // NullPointerException.
        return js == null ? "" : js;
    }

    /** Lily opens the courseware page "Colour chant" from her timetable's course. */
    private static Host colourChant() {
        Host host = Host.signIn("lily-s");
        host.tap(host.top().getString(R.string.rebuild_class)).settle(2);
        host.tap("Colours and Shapes").settle(2);
        host.tap("Colour chant").settle(2);
        // host.describe() is the failure message, shown when another screen is on top.
        assertEquals(host.describe(), "JsWebViewActivity", host.topName());
        return host;
    }

    @Test
    public void coursewarePageScoresASentenceAndSavesTheRecording() throws Exception {
        Host host = colourChant();
        assertEquals("Colour chant", host.text("mTitleTv"));
        JSWebFragment page = AiClassTest.webFragment(host);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("usageType=teaching_courseware"));

        // Start and stop are separate calls with a settle between them, so work queued by the
        // start runs before the stop is sent.
        AiClassTest.pageCalls(page.webView, "startVoiceAnalysis", "{\"text\":\"red blue\",\"page\":2,\"index\":1}");
        host.settle(1);
        AiClassTest.pageCalls(page.webView, "stopVoiceAnalysis", "{}");
        host.settle(3);

        // The page's last script is passed as the message, so a failure shows what the page
        // actually got.
        assertTrue(pageGot(page), pageGot(page).contains("overall"));
        JsonObject record = null;
        // Backend.start hands back the instance already running in this JVM, so db() is the live
        // store the app posted to. The loop keeps the last record whose lessonCoursewareId is
        // "7101"; a record without that field counts as "" and never matches.
        for (JsonElement e : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("voiceAnalysisRecords")) {
            JsonObject o = e.getAsJsonObject();
            if ("7101".equals(o.has("lessonCoursewareId") ? o.get("lessonCoursewareId").getAsString() : "")) record = o;
        }
        assertNotNull("voice record saved", record);
        assertEquals("red blue", record.get("analysisText").getAsString());
        assertEquals(2, record.get("page").getAsInt());
        assertEquals(1, record.get("index").getAsInt());
        assertEquals("5001", record.get("lessonId").getAsString());
        assertTrue(record.get("voicePath").getAsString().endsWith(".wav"));

        host.tap("mBackBtn").settle(1);
        assertEquals(host.describe(), "CourseDetailActivity", host.topName());
    }

    @Test
    public void coursewarePageIsStillThereAfterTheAppWasInTheBackground() throws Exception {
        Host host = colourChant();

        // the user goes to the home screen and comes back: the device stops the screen, then restarts it
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(host.top()), "controller");
        // Pause, stop and saving state come in the order the system uses when the app leaves the
        // screen; the saved bundle is not used again.
        screen.pause().stop().saveInstanceState(new Bundle());
        host.settle(1);
        screen.restart().resume();
        host.settle(1);

        JSWebFragment page = AiClassTest.webFragment(host);
        // The fragment must follow the activity back to resumed, and its WebView must still report
        // the courseware URL.
        assertTrue(page.isResumed());
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("usageType=teaching_courseware"));
    }

    /**
     * Runs with the xlarge-land resource qualifiers, a large screen in landscape, and the test
     * expects PadMainActivity on top.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void padEntranceTestOpensLandscapeAndReadsThroughTheBridge() throws Exception {
        Host host = Host.resume("lily-s", "student");
        assertEquals(host.describe(), "PadMainActivity", host.topName());
        host.tap("rebuild_pad_layout_entrance_test").settle(2);
        assertEquals(host.describe(), "JsWebViewActivity", host.topName());
        // Checks the orientation the activity requested, not the one the screen currently has.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.top().getRequestedOrientation());
        JSWebFragment page = AiClassTest.webFragment(host);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("entrance_test"));

        // pageApi passes a request of method, url and params as the page would; the checks below
        // only look for substrings in the answer script.
        AiClassTest.pageApi(page.webView, "{\"method\":\"get\",\"url\":\"teaching/lessonInteraction/getCurrentStudentEntranceResultResult\","
                + "\"params\":{\"lessonId\":\"5003\",\"lessonCourseWareId\":7301}}");
        host.settle(2);
        assertTrue(pageGot(page), pageGot(page).contains("rightCount") && pageGot(page).contains("true"));

        // Sent after the API answer has been read, so pageGot now shows only this newer answer.
        AiClassTest.pageCalls(page.webView, "getStageDetailInfo", "{}");
        host.settle(0.5);
        assertTrue(pageGot(page), pageGot(page).contains("lessonId") && pageGot(page).contains("-1"));
    }
}
