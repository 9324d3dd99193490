/*
 * Tests the app's jobs that run beneath the screens against the local Backend: request headers,
 * how errors become toasts, the legacy service's token refresh and replay, the crash handler,
 * analytics logging and the MQTT login. Most tests resume a stored session, trigger a call by
 * tapping a screen or calling a service, then read what the Backend saw for a path. Other tests
 * read what the app left in ShadowToast, ShadowLog, ShadowProcess or a system property. The
 * Backend can also be told through failNext to refuse the next call to a path. Header checks
 * compare against the current session token, so headers left by earlier tests for the same path
 * cannot pass them.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.base.view.BaseView;
import app.glide.UserSession;
import app.http.ErrorObserver;
import app.network.retrofit.ServiceHolder;
import backend.Backend;
import cn.com.beltalor.ailearn.cylafen.bean.ManagerDeviceBean;
import cn.com.beltalor.ailearn.network.retrofit.ErrorCode;
import cn.com.beltalor.ailearn.network.retrofit.common.CommonCallBack;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;
import cn.com.beltalor.beltalor.utils.CrashHandler;
import io.reactivex.Observable;

/** The non-UI jobs: request headers, error rewriting, the legacy token refresh, the crash handler, analytics, MQTT sign-in. */
@RunWith(AppTestRunner.class)
public class BackgroundJobsTest {

    /**
     * API paths used as keys for Backend.headers and failNext. Opening a lesson's detail screen
     * requests both.
     */
    private static final String DETAIL = "teaching/wisdomLesson/getLessonDetail";
    private static final String COURSEWARE = "learn/learningRecord/listLessonCoursewareByCategory";

    private static Backend backend() throws Exception {
        return Backend.start(Backend.DEFAULT_PORT);
    }

    /** The last request to the path carried the session's current token (the stand-in keeps the headers of earlier tests too). */
    private static boolean sentBySession(String path) {
        try {
            Map<String, String> h = backend().headers(path);
            // True only when the last request's authorization equals "bearer " plus the current
            // access token. A path that was never requested has null headers and gives false.
            return h != null && ("bearer " + UserSession.getAccessToken()).equals(h.get("authorization"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A student's timetable (the class tab) from a stored session. */
    private static Host timetable() throws Exception {
        Host host = Host.resume("lily-s", "student");
        return host.tap(host.top().getString(R.string.rebuild_class)).settle(1);
    }

    @Test
    public void requestsCarryTheSessionAndTheDeviceAndThePhonesPortraitContent() throws Exception {
        Host host = timetable();
        host.tap("Colours and Shapes");
        // Waits for both requests and the detail screen's "Before class" text, so the header reads
        // below see this test's calls.
        host.until(15, () -> sentBySession(DETAIL) && sentBySession(COURSEWARE) && host.find("Before class") != null);
        assertEquals(host.describe(), "CourseDetailActivity", host.topName());

        Map<String, String> detail = backend().headers(DETAIL);
        assertEquals("vertical", detail.get("category"));
        assertTrue(detail.toString(), detail.get("mobile-info").contains("\"os\":\"Android\""));
        assertEquals("{\"clientType\":\"ai_english\"}", detail.get("extra-info"));
        // no other header of the app's own: only what the HTTP client and its cache (a page asked for before) add besides
        Set<String> names = new TreeSet<>(detail.keySet());
        // Strips the headers that the HTTP client and its cache add. What remains should be only
        // the app's own four headers.
        names.removeAll(Arrays.asList("host", "connection", "accept-encoding", "user-agent", "if-modified-since", "if-none-match"));
        // The TreeSet sorts the names, so the expected string has a fixed order.
        assertEquals("[authorization, category, extra-info, mobile-info]", names.toString());
        // the lesson's courseware is asked for without a category
        assertFalse(backend().headers(COURSEWARE).toString(), backend().headers(COURSEWARE).containsKey("category"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padRequestsAskForTheLandscapeContent() throws Exception {
        Host host = Host.resume("lily-s", "student");
        host.until(15, () -> sentBySession("user/user/getUserInfo"));
        assertEquals(host.describe(), "PadMainActivity", host.topName());
        assertEquals("transverse", backend().headers("user/user/getUserInfo").get("category"));
    }

    @Test
    public void failedCallsAreShownInTheAppsWords() throws Exception {
        Host host = timetable();
        // The real token is kept so it can be put back for the second case.
        String token = UserSession.getAccessToken();

        // a token the backend no longer knows: its 401 becomes the app's generic failure
        UserSession.setAccessToken("expired-" + token);
        host.tap("Colours and Shapes");
        String failed = host.top().getString(R.string.request_failed_retry);
        host.until(15, () -> ShadowToast.showedToast(failed));
        assertEquals(host.describe(), "CourseDetailActivity", host.topName());
        assertTrue(ShadowToast.showedToast(failed));
        // Returns to the timetable so the same lesson can be tapped again.
        host.back();

        // a 500 whose message names a 401 (a service behind the gateway refused the token): sign in again
        UserSession.setAccessToken(token);
        // Only the next DETAIL request fails, with a 500 whose message names a 401. The app reads
        // the message and treats it as an expired login, not as a general failure.
        backend().failNext(DETAIL, 500, "feign.FeignException: status 401 reading UserClient#getUser");
        host.tap("Colours and Shapes");
        String expired = host.top().getString(R.string.login_expired);
        host.until(15, () -> ShadowToast.showedToast(expired));
        assertTrue(ShadowToast.showedToast(expired));

        // no name lookup (the device is offline): the screen's observer tells the user to check the network
        Observable.error(new UnknownHostException("api host")).subscribe(new ErrorObserver<>((BaseView) host.top()));
        // The short settle lets the main looper show the toast before the latest toast is read.
        host.settle(0.2);
        assertEquals(host.top().getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLegacyServiceRefreshesAnExpiredTokenAndReplaysTheCallOnce() throws Exception {
        Host host = Host.resume("ms-chen-t", "teacher");
        // Kept to prove that the refresh also replaced the refresh token.
        String refresh = UserSession.getRefreshToken();
        List<Object> outcome = new ArrayList<>();
        // Both outcomes go into one list, so the first entry shows whether the call succeeded or
        // failed.
        CommonCallBack<ManagerDeviceBean> devices = new CommonCallBack<ManagerDeviceBean>() {
            @Override
            public void onSuccess(ManagerDeviceBean data) {
                outcome.add(data);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                outcome.add(errorCode);
            }
        };

        // the access token expired: refreshed with the refresh token, kept, and the call replayed
        UserSession.setAccessToken("expired");
        // sentBySession on getMeetingStatus below shows that this call is served at that path and
        // that the replay carried the new token.
        ServiceHolder.getCommonService().getManagerClassList("910001").enqueue(devices);
        host.until(15, () -> !outcome.isEmpty());
        assertTrue(outcome.toString(), outcome.get(0) instanceof ManagerDeviceBean);
        assertNotNull(((ManagerDeviceBean) outcome.get(0)).getDeviceStatusList());
        assertNotEquals("expired", UserSession.getAccessToken());
        assertNotEquals(refresh, UserSession.getRefreshToken());
        assertTrue(sentBySession("teaching/conference/getMeetingStatus"));

        // refused again after the refresh: the session is over
        outcome.clear();
        // Two refusals are queued: one for the call and one for its replay after the refresh. Both
        // attempts fail, and the callback gets RESULT_ERROR_LOGIN_EXPIRED.
        backend().failNext("teaching/conference/getMeetingStatus", 401, "401 Unauthorized");
        backend().failNext("teaching/conference/getMeetingStatus", 401, "401 Unauthorized");
        ServiceHolder.getCommonService().getManagerClassList("910001").enqueue(devices);
        host.until(15, () -> !outcome.isEmpty());
        assertEquals(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED, outcome.get(0));
    }

    @Test
    public void anUncaughtExceptionIsWrittenToTheTraceAndEndsTheProcess() throws Exception {
        // Launching the app runs the Application, which is where the handler is expected to be
        // installed.
        Host host = new Host().launch();
        assertTrue("the Application installs the crash handler", Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        // Clears the old trace file and any recorded kills, so the checks below reflect only this
        // crash.
        handler.traceFile.delete();
        ShadowProcess.clearKilledProcesses();

        // nanoTime makes the mark unique, so log text from an earlier crash cannot match it.
        String mark = "crash-" + System.nanoTime();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(mark);
        });
        worker.start();
        // Joining waits until the handler has run on the worker thread before anything is checked.
        worker.join();

        assertTrue(handler.traceFile.exists());
        File logs = new File(System.getProperty("java.io.tmpdir"), "logan");
        boolean logged = false;
        // Searches every file under tmpdir/logan for the mark. listFiles returns null when the
        // directory is missing, which fails the test here.
        for (File day : logs.listFiles()) logged |= new String(Files.readAllBytes(day.toPath()), StandardCharsets.UTF_8).contains(mark);
        assertTrue("the stack is logged", logged);
        // Waits up to 4 for the handler's delayed kill of this process.
        host.until(4, () -> ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue("the process is ended 2 s later", ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void analyticsEventsAreLoggedButNotSentOffTheProductionHost() throws Exception {
        Host host = Host.resume("lily-s", "student");
        assertEquals(host.describe(), "PadMainActivity", host.topName());
        boolean logged = false;
        // Any upload-event log whose message is exactly aie_home_page counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("upload-event")) logged |= item.msg.equals("aie_home_page");
        assertTrue("the home page event is logged", logged);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalysysAgent")) {
            // A log starting with "track " would mean an event was sent, so none may appear.
            assertFalse("no event is sent to the backend stand-in's host: " + item.msg, item.msg.startsWith("track "));
        }
    }

    @Test
    public void theLiveRoomSignsInToTheBrokerWithTheBackendsPushToken() throws Exception {
        // Clears the property so a value from an earlier test cannot satisfy the wait.
        System.clearProperty("host.mqtt.login.GID_ailearn@@@3001");
        Host host = LiveClassTest.teacherInTheRoom();
        // the room connects 3 s after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.until(15, () -> System.getProperty("host.mqtt.login.GID_ailearn@@@3001") != null);

        // The property holds two space-separated fields. The first is "Token|user|token", and the
        // second is "R|" followed by 36 hex digits and dashes.
        String[] login = System.getProperty("host.mqtt.login.GID_ailearn@@@3001", "").split(" ");
        assertEquals("Token|ms-chen-t|local-mqtt", login[0]);
        assertTrue(login[1], login[1].matches("R\\|[0-9a-f-]{36}"));
        // Closes the room and settles so later tests do not inherit an open connection.
        host.top().finish();
        host.settle(0.5);
    }
}
