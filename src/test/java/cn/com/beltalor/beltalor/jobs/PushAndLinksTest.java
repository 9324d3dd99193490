/*
 * Drives the app under Robolectric through two ways in from outside: a link carried in a WeChat
 * message, and a push notification the user opens. fromWeChat builds the message request, turns it
 * into intent extras and starts the WeChat entry activity directly. Each link test only picks the
 * link and then checks which screen ends on top of the host. Link parameters are JSON, URL-encoded
 * by param. The push test sends the notification-opened broadcast first and the click activity
 * second, then searches the log for the open report.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.URLEncoder;

import app.glide.UserSession;
import app.util.CurrentLesson;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** Content from a WeChat message, a push notification opened. */
@RunWith(AppTestRunner.class)
public class PushAndLinksTest {

    /** WeChat opens the app's entry screen with a message whose extInfo is the link (the SDK's intent, checksum included). */
    private static Host fromWeChat(Host host, String link) {
        // The link rides in the message's messageExt field, and a fixed openId fills in the
        // sender.
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = link;
        req.openId = "o-wechat-user";
        // toBundle copies the request's fields into a Bundle; putExtras below merges them into the
        // intent beside the other message extras.
        Bundle extras = new Bundle();
        req.toBundle(extras);
        // The content string, the version number and the package name are each passed once as
        // their own extra and again to the call whose result fills _mmessage_checksum, so that
        // value is computed from exactly the values sent beside it; changing one place and not the
        // other makes them disagree.
        String content = "weixin://sendreq?appid=wx";
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "cn.com.beltalor.beltalor.wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        RuntimeEnvironment.getApplication().startActivity(intent);
        // Returns the host so callers can chain a further settle, as the course-link tests do.
        return host.settle(2);
    }

    /**
     * URL-encodes the JSON so its quotes, braces and colons survive as one query value after
     * "param=".
     */
    private static String param(String json) throws Exception {
        return URLEncoder.encode(json, "UTF-8");
    }

    @Test
    public void aWeChatPageLinkOpensThePage() throws Exception {
        Host host = Host.resume("lily-s", "student");
        // The param JSON names a page URL and a title; only the screen that ends on top is
        // checked, not what the page loads.
        fromWeChat(host, "beltalor://h5?param=" + param("{\"url\":\"http://127.0.0.1:18080/files/lesson.html\",\"title\":\"Colours\"}"));
        assertEquals(host.describe(), "JsWebViewActivity", host.topName());
    }

    /**
     * A course link while signed in must leave the user signed out with the lesson id held in
     * CurrentLesson for the next sign-in.
     */
    @Test
    public void aWeChatCourseLinkSignsOutAndKeepsTheLessonForTheNextSignIn() throws Exception {
        Host host = Host.resume("lily-s", "student");
        // The extra settle(2) after fromWeChat gives the sign-out and the move to the login screen
        // time to finish before the checks.
        fromWeChat(host, "beltalor://wxcoursedetail?param=" + param("{\"lessonId\":\"5004\"}")).settle(2);
        assertTrue("the lesson waits for the next sign-in", !CurrentLesson.INSTANCE.isLessonIdEmpty());
        // Either null or empty counts as signed out, so the check does not depend on how the
        // session clears its token.
        assertTrue(UserSession.getAccessToken() == null || UserSession.getAccessToken().isEmpty());
        assertEquals(host.describe(), "LoginActivity", host.topName());
    }

    /**
     * The xlarge-land qualifier gives a large landscape configuration, which leads the app to its
     * pad screens; here the lesson kept from the link must open after signing in again.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void padWeChatCourseLinkOpensTheLessonAtTheNextSignIn() throws Exception {
        Host host = Host.resume("lily-s", "student");
        fromWeChat(host, "beltalor://wxcoursedetail?param=" + param("{\"lessonId\":\"5004\"}")).settle(2);
        // The pad login form is filled by its own ids and the agreement box is ticked before the
        // login tap.
        host.type("edit_input_account", "lily-s").type("edit_input_password", "123456").tap("checkbox_agree").tap("text_pad_login");
        // the detail opens with the lesson's id alone
        host.until(20, () -> "My Family".equals(host.text("rebuild_pad_text_course_name")));
        assertEquals(host.describe(), "PadCourseDetailActivity", host.topName());
    }

    @Test
    public void aPushOpenedWhileTheAppIsClosedIsReportedAndStartsTheApp() throws Exception {
        // A bare Host that is never launched, so the app is entered only through the push.
        Host host = new Host();
        // the user allowed the permissions the app asks for at its earlier starts (as Host.launch grants them)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The broadcast goes to the receiver by explicit class name with message id m1, the same
        // msg_id the click's JSON carries, so the log check below can tie the report to this
        // message.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setClassName(RuntimeEnvironment.getApplication(), "cn.com.beltalor.beltalor.push.PushMessageReceiver")
                .putExtra("cn.jpush.android.MSG_ID", "m1"));
        // The click intent carries the push payload as JSON under JMessageExtra.
        Intent click = new Intent().setClassName(RuntimeEnvironment.getApplication(), "cn.com.beltalor.beltalor.push.OpenClickActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("JMessageExtra", "{\"msg_id\":\"m1\",\"rom_type\":2,\"n_title\":\"Homework\",\"n_content\":\"New feedback\"}");
        RuntimeEnvironment.getApplication().startActivity(click);
        // After settle(3) the loop polls at most 10 times, 0.5 each, so up to 5 more, and stops as
        // soon as the splash screen is no longer on top; if it never leaves, the login assertion
        // fails.
        host.settle(3);
        // the splash screen moves on after its 2 s timer (real time) once it has started
        for (int i = 0; i < 10 && "SplashActivity".equals(host.topName()); i++) host.settle(0.5);
        boolean reported = false;
        // ORs over every line logged under the JPushInterface tag, so one line containing msgId=m1
        // is enough and lines about other messages cannot clear the flag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) reported |= item.msg.contains("msgId=m1");
        assertTrue("the open is reported", reported);
        assertEquals(host.describe(), "LoginActivity", host.topName());
    }
}
