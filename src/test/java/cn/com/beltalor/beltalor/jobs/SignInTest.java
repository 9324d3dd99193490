/*
 * Exercises the sign-in paths against a local Backend: a fresh launch with no session, a stored
 * session that is refreshed or refused, the account form's checks, a gateway error at login, and
 * WeChat QR login on phone and pad. Each test drives a Host by view ids, waits for the top
 * activity, then checks UserSession and, in some tests, the Backend's JSON db directly. top gives
 * the full class name of the top activity, while Host.topName is compared with short names. The
 * binding test hands its child account back through unbind when it ends.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.glide.UserSession;
import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** Start and resume, account login (phone and pad), WeChat QR login (phone and pad), a new WeChat user binding a child, a parent choosing one. */
@RunWith(AppTestRunner.class)
public class SignInTest {

    private static String top(Host host) {
        // Returns "(none)" when no activity is on top, which keeps getClass from throwing a
        // NullPointerException while screens are changing.
        return host.top() == null ? "(none)" : host.top().getClass().getName();
    }

    @Test
    public void startWithoutSessionShowsLoginThenAccountLoginOpensMain() {
        Host host = new Host().launch().settle(3);
        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity", top(host));

        // account_ed and pwd_ed take the account and password and account_login_tv submits;
        // settle(2) leaves time for the login request to come back.
        host.type("account_ed", "parent1").type("pwd_ed", "123456").tap("account_login_tv").settle(2);

        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.MainActivity", top(host));
        // The session records the account, the role the backend gives it and the login type
        // "account"; the WeChat tests expect "wechat" there instead.
        assertEquals("parent1", UserSession.getUserAccount());
        assertEquals("parent", UserSession.getRoleCode());
        assertEquals("account", UserSession.getUserLoginType());
        assertFalse(UserSession.getAccessToken().isEmpty());
    }

    @Test
    public void storedStudentSessionIsRefreshedAndOpensMain() throws Exception {
        Host.signIn("lily-s");
        // The stored refresh token is kept so the check after launch can tell that it was
        // replaced.
        String oldRefresh = UserSession.getRefreshToken();

        Host again = new Host().launch().settle(3);

        assertEquals(again.describe(), "cn.com.beltalor.beltalor.mvp.ui.MainActivity", top(again));
        // A different refresh token after launch shows the stored session went through a refresh
        // instead of being reused as it was.
        assertNotEquals(oldRefresh, UserSession.getRefreshToken());
        // the refresh was followed by PUT user/user/cacheLanguage
        assertTrue(Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("users").get(1).getAsJsonObject().has("language"));
    }

    @Test
    public void refusedRefreshShowsMessageAndGoesToLogin() {
        // Seeds a session whose tokens are "stale", which the backend refuses at the refresh on
        // launch.
        UserSession.setUserAccount("tom-s");
        UserSession.setAccessToken("stale");
        UserSession.setRefreshToken("stale");

        Host host = new Host().launch().settle(3);

        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity", top(host));
        // Only the text refresh_token is looked for, so the wording around it may change;
        // String.valueOf turns a missing toast into "null" rather than throwing.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("refresh_token"));
    }

    @Test
    public void emptyAccountOrPasswordIsCaught() {
        Host host = new Host().launch().settle(3);
        // The form is checked in order: an empty account first, then an empty password, and only
        // with both filled does a request go out and come back refused.
        host.tap("account_login_tv");
        assertEquals(host.top().getString(cn.com.beltalor.beltalor.R.string.input_phone_number), ShadowToast.getTextOfLatestToast());
        host.type("account_ed", "parent1").tap("account_login_tv");
        assertEquals(host.top().getString(cn.com.beltalor.beltalor.R.string.input_login_pwd), ShadowToast.getTextOfLatestToast());
        host.type("pwd_ed", "wrong").tap("account_login_tv").settle(1);
        // The refusal is compared as literal text, unlike the two local checks, which read string
        // resources.
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertEquals("cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity", top(host));
    }

    @Test
    public void aGatewayErrorPageAtLoginIsShownInTheAppsWords() throws Exception {
        Host host = new Host().launch().settle(3);
        // Arranges for oauth/login to answer with a 502 and an HTML body, so the login below gets
        // a page where it expects JSON.
        Backend.start(Backend.DEFAULT_PORT).failNextWithPage("oauth/login", 502, "<html><body><h1>502 Bad Gateway</h1></body></html>");
        host.type("account_ed", "parent1").type("pwd_ed", "123456").tap("account_login_tv");
        // The expected text is read from the app's own resources, so the comparison holds in
        // whatever locale the test runs.
        String failed = host.top().getString(R.string.request_failed_retry);
        // Waits up to 10 for any toast; the equality check after it then fails if the HTML or some
        // other message was shown instead.
        host.until(10, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity", top(host));
    }

    @Test
    public void weChatQrLoginOfAParentOpensChildSelection() {
        Host host = new Host().launch().settle(3);
        host.tap("login_wx_iv");
        // host::weChatQrShowing is polled until the QR dialog is up, and its code image must
        // already hold a drawable.
        host.until(10, host::weChatQrShowing);
        assertNotNull(host.describe(), ((ImageView) host.find("ivWechatPaymentCode")).getDrawable());

        // The scanned code stands for a parent, so the app must ask which child to enter as.
        host.scan("wx-code-parent1");
        host.until(10, () -> top(host).endsWith("SelectBabyActivity"));

        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.rebuild.SelectBabyActivity", top(host));
        // Waits for the second child's row because the list fills after the screen opens; both
        // names are then asserted.
        host.until(5, () -> host.find("Tom") != null);
        assertNotNull(host.describe(), host.find("Lily"));
        assertNotNull(host.describe(), host.find("Tom"));
        // a parent with children can still add one
        assertNotNull(host.describe(), host.find(host.top().getString(R.string.label_add_child)));
        assertEquals("wechat", UserSession.getUserLoginType());
        assertFalse(UserSession.getAccessToken().isEmpty());

        // The chosen child signs in
        host.tap("Tom");
        // Choosing a child switches the session to that child's account, which the last check
        // reads.
        host.until(10, () -> "MainActivity".equals(host.topName()));
        assertEquals(host.describe(), "MainActivity", host.topName());
        assertEquals("tom-s", UserSession.getUserAccount());
    }

    /** A new WeChat user becomes a visitor, binds a child account and enters as that child's parent. */
    @Test
    public void newWeChatUserBindsAChildAccountAndOpensMain() throws Exception {
        // Host.signInByWeChat starts from the WeChat code of a user the backend has no account
        // for.
        Host host = Host.signInByWeChat("wx-code-new-1");
        host.until(10, () -> "BindStudentActivity".equals(host.topName()));
        assertEquals(host.describe(), "BindStudentActivity", host.topName());
        // Tapping bind with the form empty must only raise the mobile-number toast.
        host.tap("accountBindTv");
        assertEquals(host.top().getString(cn.com.beltalor.beltalor.R.string.please_input_mobile_number), ShadowToast.getTextOfLatestToast());

        host.type("accountEd", "amy-s").type("pwdEd", "123456").tap("accountBindTv");
        host.until(10, () -> "MainActivity".equals(host.topName()));
        assertEquals(host.describe(), "MainActivity", host.topName());
        assertEquals("parent", UserSession.getRoleCode());
        unbind("amy-s");
    }

    /** Frees a child account a test bound, for the other tests that bind it. */
    static void unbind(String account) throws Exception {
        for (JsonElement u : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("users")) {
            // Blanks parentId on each user whose userName matches; with no match the db is left
            // unchanged.
            if (account.equals(u.getAsJsonObject().get("userName").getAsString())) u.getAsJsonObject().addProperty("parentId", "");
        }
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padWeChatQrLoginOfATeacherOpensMain() {
        Host host = new Host().launch().settle(3);
        // Under xlarge-land the launch lands on the pad login screen, not LoginActivity.
        assertEquals(host.describe(), "cn.com.beltalor.beltalor.pad.ui.PadLoginActivity", top(host));
        host.tap("iv_weixin_login");
        host.until(10, host::weChatQrShowing);
        assertTrue(host.describe(), host.weChatQrShowing());

        // The scanned code belongs to a teacher, who goes straight to the pad main screen with no
        // child to choose.
        host.scan("wx-code-ms-chen-t");
        host.until(10, () -> top(host).endsWith("PadMainActivity"));

        assertEquals(host.describe(), "cn.com.beltalor.beltalor.pad.ui.PadMainActivity", top(host));
        assertEquals("ms-chen-t", UserSession.getUserAccount());
        assertEquals("teacher", UserSession.getRoleCode());
    }

    @Test
    public void declinedWeChatScanSignsNobodyIn() {
        Host host = new Host().launch().settle(3);
        host.tap("login_wx_iv");
        host.until(10, host::weChatQrShowing);
        assertTrue(host.describe(), host.weChatQrShowing());

        // scan(null) stands for a scan the user declines, so no code comes back.
        host.scan(null);
        host.settle(2);

        // the dialog closed, no code went to oauth/login, and the login screen stays
        assertFalse(host.weChatQrShowing());
        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity", top(host));
        assertEquals("", UserSession.getAccessToken());
    }
}
