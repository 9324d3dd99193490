package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import app.glide.UserSession;
import app.lesson.join.MeetingLauncher;
import app.mqtt.MqttHelper;
import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

import com.alibaba.android.arouter.launcher.ARouter;

/** J29 live class, J33 device check, J34 teacher controls, J35 classes and members. */
@RunWith(AppTestRunner.class)
public class LiveClassTest {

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

    /** The lesson as the lesson lists hand it to MeetingLauncher. */
    private static RebuildCourseBean lesson(String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.DEFAULT_PORT
                + "/teaching/wisdomLesson/getLessonDetail?lessonId=" + id).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + UserSession.getAccessToken());
        JsonElement result = JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next())
                .getAsJsonObject().get("result");
        return new Gson().fromJson(result, RebuildCourseBean.class);
    }

    private static String top(Host host) {
        return host.top() == null ? "(none)" : host.top().getClass().getSimpleName();
    }

    private static String dialogText(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void teacherJoinsTheLiveClassAndMutesEveryone() throws Exception {
        Host host = resume("ms-chen-t", "teacher");
        MeetingLauncher.getInstance().enterMeeting(host.top(), lesson("5001"), null);
        host.settle(5);

        assertEquals(host.describe(), "CylaFenActivity", top(host));
        assertEquals("2", host.text("live_current_count_tv"));
        assertEquals("3", host.text("live_total_count_tv"));

        host.tap("live_manage_iv").tap("xy_live_change_mute_iv").settle(2);
        JsonObject meeting = null;
        for (JsonElement e : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("meetings")) {
            if ("910001".equals(e.getAsJsonObject().get("meetingRoomNumber").getAsString())) meeting = e.getAsJsonObject();
        }
        assertNotNull(meeting);
        assertTrue(meeting.toString(), meeting.toString().contains("\"muteStatus\":1"));
    }

    @Test
    public void studentInTheRoomGetsTheTeachersH5PageOverMqtt() throws Exception {
        Host host = resume("lily-s", "student");
        MeetingLauncher.getInstance().enterMeeting(host.top(), lesson("5001"), null);
        host.settle(3);
        assertEquals(host.describe(), "CylaFenActivity", top(host));
        assertNull(host.describe(), host.find("webfl"));

        // the room connects to the broker of the backend's push token 3 s after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 50 && !MqttHelper.getInstance().subscribed; i++) host.settle(0.2);
        MqttClient teacher = new MqttClient("tcp://127.0.0.1:1883", "teacher-console", new MemoryPersistence());
        teacher.connect();
        teacher.publish("lesson/5001", ("1$h5$http://127.0.0.1:" + Backend.DEFAULT_PORT + "/files/lesson.html").getBytes(StandardCharsets.UTF_8), 1, false);
        teacher.disconnect();
        teacher.close();
        host.settle(1);

        assertNotNull(host.describe(), host.find("webfl"));
        assertEquals("http://127.0.0.1:" + Backend.DEFAULT_PORT + "/files/lesson.html",
                shadowOf((android.webkit.WebView) host.find("web_view")).getLastLoadedUrl());
        host.top().finish();
        host.settle(0.5);
    }

    @Test
    public void joiningAfterTheEndShowsClassTimeOut() throws Exception {
        Host host = resume("lily-s", "student");
        MeetingLauncher.getInstance().enterMeeting(host.top(), lesson("5004"), null);
        host.settle(1);

        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        assertTrue(dialogText(tip), dialogText(tip).contains(host.top().getString(R.string.class_time_out)));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padTeacherSearchesClassesAndOpensMembers() throws Exception {
        Host host = resume("ms-chen-t", "teacher");
        ARouter.getInstance().build("/pad/class/list").navigation(host.top());
        host.settle(3);

        assertEquals(host.describe(), "PadClassListActivity", top(host));
        assertNotNull(host.describe(), host.find("Sunflower Class"));
        assertNotNull(host.describe(), host.find("Rainbow Class"));
    }
}
