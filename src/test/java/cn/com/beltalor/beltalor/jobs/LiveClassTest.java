/*
 * Exercises the live and broadcast class screens, the device check and the teacher's class pages
 * through the UI. Several side channels are used alongside it: the backend's meetings collection,
 * a Paho MQTT client that publishes on the lesson's topic as the teacher console, Robolectric
 * shadows for permissions, dialogs, toasts and process state, and manual advances of the main
 * looper's clock. teacherInTheRoom signs the teacher in and enters the live lesson on phone or
 * pad, and most room tests begin there. subscribed must run before teacherSends, because a message
 * published without retain before the room subscribes is not delivered to it. Tests that enter a
 * room finish the top activity and settle at the end.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.glide.UserSession;
import app.mqtt.MqttHelper;
import backend.Backend;
import cn.com.beltalor.ailearn.main.DeviceCheckActivity;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;
import cn.com.beltalor.beltalor.nemolive.view.CylaFenTopScrollView;

/** Live class, broadcast class, device check, teacher controls, classes and members. */
@RunWith(AppTestRunner.class)
public class LiveClassTest {

    /** Taps the Enter button (the view id) on the lesson's row of the list on screen. */
    static Host enter(Host host, String lesson, int button) {
        // Climbs from the lesson's text to the direct child of the RecyclerView, which is its row,
        // and clicks the given button inside that row. The text must sit inside a RecyclerView row
        // for this walk to end.
        View row = host.find(lesson);
        assertNotNull(host.describe(), row);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(button).performClick();
        return host.settle(0.5);
    }

    /** Ms Chen taps Enter on her class's live lesson: the phone's timetable, the pad's course list. */
    static Host teacherInTheRoom() throws Exception {
        // The screen the resumed session lands on decides phone or pad. That choice picks both the
        // tab label to tap and the Enter button id to press.
        Host host = Host.resume("ms-chen-t", "teacher");
        boolean pad = "PadMainActivity".equals(host.topName());
        host.tap(host.top().getString(pad ? R.string.pad_main_class_manage : R.string.rebuild_class));
        // Classes load after the tab opens, so the test waits for the class name to appear before
        // tapping it.
        host.until(10, () -> host.find("Sunflower Class") != null).tap("Sunflower Class");
        host.until(10, () -> host.find("Colours and Shapes") != null);
        enter(host, "Colours and Shapes", pad ? R.id.rebuild_pad_imv_lesson_enter : R.id.item_ai_bottom_view_open);
        // Waits for the room activity to come up before asserting it, since entering is not
        // immediate.
        host.until(10, () -> "CylaFenActivity".equals(host.topName()));
        assertEquals(host.describe(), "CylaFenActivity", host.topName());
        return host;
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
        Host host = teacherInTheRoom();
        // Polls the current-count label until it reads 2, so the count assertions do not race the
        // room's first update.
        host.until(10, () -> "2".equals(host.text("live_current_count_tv")));

        assertEquals("2", host.text("live_current_count_tv"));
        assertEquals("3", host.text("live_total_count_tv"));

        host.tap("live_manage_iv").tap("xy_live_change_mute_iv");
        // Muting is checked on the backend side: the serialized meeting for room 910001 must
        // contain muteStatus 1.
        host.until(5, () -> meeting("910001").toString().contains("\"muteStatus\":1"));
        assertTrue(meeting("910001").toString(), meeting("910001").toString().contains("\"muteStatus\":1"));
        // Finishing the room and settling ends this test's room before the next test starts.
        host.top().finish();
        host.settle(0.5);
    }

    @Test
    public void studentJoinsTheInteractiveClassFromItsDetail() throws Exception {
        Host host = Host.resume("lily-s", "student");
        host.tap(host.top().getString(R.string.rebuild_class)).until(10, () -> host.find("Phonics Together") != null);
        host.tap("Phonics Together").until(10, () -> host.find("lessonLivePlayIv") != null);
        assertEquals(host.describe(), "CourseDetailActivity", host.topName());
        host.tap("lessonLivePlayIv").until(10, () -> "CylaFenActivity".equals(host.topName()));
        assertEquals(host.describe(), "CylaFenActivity", host.topName());
        host.top().finish();
        host.settle(0.5);
    }

    /** The stand-in's meeting with the given room number. */
    private static JsonObject meeting(String number) {
        // Looks up the meeting by meetingRoomNumber in the backend's meetings array. An
        // IOException and a missing room both surface as an AssertionError.
        try {
            for (JsonElement e : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("meetings")) {
                if (number.equals(e.getAsJsonObject().get("meetingRoomNumber").getAsString())) return e.getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no meeting " + number);
    }

    /** The room connects to the broker of the backend's push token 3 s after it opens. */
    private static void subscribed(Host host) {
        // Moves the main looper three seconds ahead so the room's delayed connect runs, then waits
        // for MqttHelper's subscribed flag. The assert repeats the check so a timeout fails with a
        // message.
        clock(3);
        host.until(10, () -> MqttHelper.getInstance().subscribed);
        assertTrue("the room did not subscribe to the lesson's topic", MqttHelper.getInstance().subscribed);
    }

    /** The teacher's console: one message to the lesson's topic. */
    private static void teacherSends(String message) throws Exception {
        // A fresh client connects to the local broker with in-memory persistence. It publishes the
        // UTF-8 bytes once at QoS 1 without retain on topic lesson/5001, then disconnects and
        // closes.
        MqttClient teacher = new MqttClient("tcp://127.0.0.1:1883", "teacher-console", new MemoryPersistence());
        teacher.connect();
        teacher.publish("lesson/5001", message.getBytes(StandardCharsets.UTF_8), 1, false);
        teacher.disconnect();
        teacher.close();
    }

    /** The system's permission dialog answered: the device check's request gets the user's answer. */
    private static void userAnswers(Activity activity, String permission, boolean allow) {
        // Granting comes first, so the permission is already held when the result callback runs. A
        // refusal leaves the shadow's permission state untouched.
        if (allow) shadowOf(activity.getApplication()).grantPermissions(permission);
        // The result is delivered straight to the RxPermissions fragment found by its tag,
        // standing in for the system dialog that Robolectric does not show.
        android.app.Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        assertNotNull("no permission request", asker);
        asker.onRequestPermissionsResult(42, new String[]{permission},
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** The main looper's clock moves on (Robolectric's stands still between tasks). */
    private static void clock(int seconds) {
        // idleFor runs every main-looper task that falls due within that many seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String row(Host host, String item, int id) {
        // Returns "" when the view is not VISIBLE, so a hidden label and an empty one compare the
        // same.
        View v = host.find(item).findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void theRoomFollowsTheTeachersCommandsOverMqtt() throws Exception {
        Host host = teacherInTheRoom();
        // No web overlay may exist before the first command, so its appearance later can be traced
        // to the message.
        assertNull(host.describe(), host.find("webfl"));
        subscribed(host);

        // 1$h5$url opens the page over the class, 2 closes it
        teacherSends("1$h5$http://127.0.0.1:" + Backend.DEFAULT_PORT + "/files/lesson.html");
        // The 1$h5$ command's URL must be the one the WebView last loaded.
        host.until(5, () -> host.find("webfl") != null);
        assertNotNull(host.describe(), host.find("webfl"));
        assertEquals("http://127.0.0.1:" + Backend.DEFAULT_PORT + "/files/lesson.html",
                shadowOf((android.webkit.WebView) host.find("web_view")).getLastLoadedUrl());
        teacherSends("2");
        host.until(5, () -> host.find("webfl") == null);
        assertNull(host.describe(), host.find("webfl"));

        // 4: the trophy with the student's name
        teacherSends("4");
        host.until(5, () -> host.find("view_trophy") != null);
        clock(1); // the name comes a second after the trophy
        assertEquals(host.describe(), UserSession.getNickName(), host.text("trophyText")); // her nickname (ProfileTest may have changed it)
        assertFalse(host.text("trophyText").isEmpty());

        // 9$seats: the console seats Ms Chen in the top row, and her video moves there from her own cell
        CylaFenTopScrollView topRow = (CylaFenTopScrollView) host.find("xy_live_top_scroll_view");
        // The first top-row seat starts with an empty name, so any name appearing there shows that
        // the seat list was applied.
        TextView firstSeat = topRow.videoViews.get(0).findViewById(R.id.name);
        assertEquals("", firstSeat.getText().toString());
        // The 9$ command carries a JSON seat list; this one places participant user 3001 at sort
        // 1.
        teacherSends("9$[{\"participantId\":\"1\",\"participantNickName\":\"Ms Chen\",\"participantUserId\":\"3001\",\"sort\":1}]");
        host.until(5, () -> firstSeat.getText().length() > 0);
        host.settle(1); // the call's layout follows the new seats
        assertEquals(UserSession.getNickName(), firstSeat.getText().toString()); // her own video's name
        // The local cell shows its empty text once its video has left for the seat.
        assertEquals(View.VISIBLE, topRow.getLocalVideoView().findViewById(R.id.emptyText).getVisibility());
        host.top().finish();
        host.settle(0.5);
    }

    @Test
    public void devicesAreCheckedFromTheRoomAndTheTeachersPageEndsTheCheck() throws Exception {
        Host host = teacherInTheRoom();
        subscribed(host);
        host.tap("live_tools_iv");
        assertEquals(host.describe(), "DeviceCheckActivity", host.topName());
        Activity check = host.top();
        // Each check row is identified by its type label before any check runs.
        assertEquals(check.getString(R.string.system_network), row(host, "item_net", R.id.text_type));
        assertEquals(check.getString(R.string.system_audio), row(host, "item_mic", R.id.text_type));
        assertEquals(check.getString(R.string.system_video), row(host, "item_camera", R.id.text_type));

        // network, microphone, speaker, camera in turn (network and speaker take a second each): all pass, and confirm turns on
        host.until(5, () -> host.find("ly_enter").isEnabled());
        // Confirm is enabled only after all four checks pass.
        assertTrue(host.describe(), host.find("ly_enter").isEnabled());

        // A command from the console while the check is open must end the check and bring back the
        // room with the page shown.
        teacherSends("1$h5$http://127.0.0.1:" + Backend.DEFAULT_PORT + "/files/lesson.html");
        host.until(5, () -> "CylaFenActivity".equals(host.topName()) && host.find("webfl") != null);
        // The check activity must be finishing or already destroyed, not just hidden under the
        // room.
        assertTrue(check.isFinishing() || check.isDestroyed());
        assertNotNull(host.describe(), host.find("webfl"));
        host.top().finish();
        host.settle(0.5);
    }

    @Test
    public void leavingTheDeviceCheckAtOnceLeavesTheRoomRunning() throws Exception {
        Host host = teacherInTheRoom();
        // The microphone is denied before the check opens, so its step would fail if it were
        // reached.
        shadowOf(host.top().getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        host.tap("live_tools_iv").back(); // within the network check's second
        assertEquals(host.describe(), "CylaFenActivity", host.topName());
        host.settle(3); // that second passes; a crash would end the process 2 s later
        // A kill of the process would show up in ShadowProcess, so this asserts that leaving early
        // crashed nothing.
        assertFalse("the app crashed", ShadowProcess.wasKilled(android.os.Process.myPid()));
        host.top().finish();
        host.settle(0.5);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padDeviceCheckExplainsADeniedMicrophoneAndRetries() throws Exception {
        Host host = teacherInTheRoom();
        shadowOf(host.top().getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // With the microphone denied and a rationale flagged, the pad check is expected to show
        // its repair path.
        shadowOf(host.top().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        host.tap("live_tools_iv");
        assertEquals(host.describe(), "DeviceCheckActivity", host.topName());
        Activity check = host.top();

        // the network passes, then the system asks for the microphone and the user refuses
        clock(1);
        // The user refuses the microphone request that comes up after the network step.
        userAnswers(check, Manifest.permission.RECORD_AUDIO, false);
        clock(1); // the speaker, then the camera (allowed)
        // A camera result is present only once the steps after the microphone have run.
        assertNotNull(((DeviceCheckActivity) check).cameraItem.result);
        // The microphone row offers repair and confirm stays off while any check has failed.
        assertEquals(check.getString(R.string.device_check_repair), row(host, "item_mic", R.id.text_repair));
        assertFalse(host.find("ly_enter").isEnabled());

        host.tap("text_repair");
        Dialog result = ShadowDialog.getLatestDialog();
        // The repair tap must show a dialog carrying the denied-microphone tip.
        assertTrue(dialogText(result), result.isShowing() && dialogText(result).contains(check.getString(R.string.device_check_mic_denied_tip)));
        // Confirming in the dialog asks again, and this time the user allows.
        result.findViewById(R.id.tv_confirm).performClick();
        host.settle(0.2);
        userAnswers(check, Manifest.permission.RECORD_AUDIO, true);
        host.settle(0.2);
        assertFalse(result.isShowing());
        // The repair label is no longer VISIBLE, so row() reads "".
        assertEquals("", row(host, "item_mic", R.id.text_repair));
        assertTrue(host.describe(), host.find("ly_enter").isEnabled());
        host.tap("ly_enter");
        assertEquals(host.describe(), "CylaFenActivity", host.topName());
        host.top().finish();
        host.settle(0.5);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void joiningAfterTheEndShowsClassTimeOut() throws Exception {
        Host host = Host.resume("lily-s", "student");
        host.tap("rebuild_pad_ll_class").until(10, () -> host.find("My Family") != null);
        // Enters the already finished lesson from the pad course list.
        enter(host, "My Family", R.id.rebuild_pad_imv_lesson_enter).settle(1);

        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        // The tip must carry class_time_out rather than open the room.
        assertTrue(dialogText(tip), dialogText(tip).contains(host.top().getString(R.string.class_time_out)));
    }

    @Test
    public void studentWatchesTheBroadcastClassAndChats() throws Exception {
        Host host = Host.resume("lily-s", "student");
        host.tap(host.top().getString(R.string.rebuild_class)).until(10, () -> host.find("Story Time Broadcast") != null);
        enter(host, "Story Time Broadcast", R.id.item_ai_bottom_view_open).until(10, () -> "LiveDetailSingleAudienceActivity".equals(host.topName()));
        assertEquals(host.describe(), "LiveDetailSingleAudienceActivity", host.topName());
        if (host.find("Story Time Broadcast") == null) host.tap("port_ctrl_view"); // a tap on the video shows its bars (they hide 5 s after they show)
        assertNotNull(host.describe(), host.find("Story Time Broadcast"));

        host.tap("btn_send");
        // Sending with an empty box must show exactly this toast text.
        assertEquals("\u53d1\u9001\u7684\u6d88\u606f\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        host.type("et_comments_out", "Hello, Ms Chen").tap("btn_send");
        // The chat line is the nickname, a colon, two spaces and the message.
        assertNotNull(host.describe(), host.find(UserSession.getNickName() + ":  Hello, Ms Chen")); // her nickname (ProfileTest may have changed it)
        host.top().finish();
        host.settle(0.5);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padTeacherSearchesClassesAndOpensMembers() throws Exception {
        Host host = Host.resume("ms-chen-t", "teacher");
        host.tap(host.top().getString(R.string.pad_main_class_manage)).until(10, () -> host.find("Rainbow Class") != null);
        assertEquals(host.describe(), "PadClassListActivity", host.topName());
        assertNotNull(host.describe(), host.find("Sunflower Class"));

        // Search runs on the entered text; the non-matching class must then drop out.
        host.type("edit_search_class", "sun").enter("edit_search_class");
        host.until(10, () -> host.find("Rainbow Class") == null);
        assertNull(host.describe(), host.find("Rainbow Class"));

        host.tap("Sunflower Class").tap("text_pad_class_member");
        // Opens a member's homework list from the class's member page.
        host.until(10, () -> host.find("Tom") != null).tap("Tom");
        host.until(10, () -> host.find("Draw your family") != null);
        assertEquals(host.describe(), "PadStudentHomeworkListActivity", host.topName());
        host.tap("Draw your family").settle(2);
        assertEquals(host.describe(), "PadStudentReviewActivity", host.topName());
        // nothing written: the picture list holds only its "add" placeholder
        host.tap("submitTv");
        // Submitting an empty review must be refused with teacher_need_edit_review.
        assertEquals(host.top().getString(R.string.teacher_need_edit_review), ShadowToast.getTextOfLatestToast());
    }
}
