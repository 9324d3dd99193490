package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.glide.UserSession;
import backend.Backend;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;
import cn.com.beltalor.beltalor.mvp.dialog.ScanWeChatDialogFragment;

/** J1 start and resume, J2 account login (phone and pad), J3 WeChat QR login (phone and pad). */
@RunWith(AppTestRunner.class)
public class SignInTest {

    private static String top(Host host) {
        return host.top() == null ? "(none)" : host.top().getClass().getName();
    }

    @Test
    public void startWithoutSessionShowsLoginThenAccountLoginOpensMain() {
        Host host = new Host().launch().settle(3);
        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity", top(host));

        host.type("account_ed", "parent1").type("pwd_ed", "123456").tap("account_login_tv").settle(2);

        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.MainActivity", top(host));
        assertEquals("parent1", UserSession.getUserAccount());
        assertEquals("parent", UserSession.getRoleCode());
        assertEquals("account", UserSession.getUserLoginType());
        assertFalse(UserSession.getAccessToken().isEmpty());
    }

    @Test
    public void storedStudentSessionIsRefreshedAndOpensMain() throws Exception {
        Host.signIn("lily-s");
        String oldRefresh = UserSession.getRefreshToken();

        Host again = new Host().launch().settle(3);

        assertEquals(again.describe(), "cn.com.beltalor.beltalor.mvp.ui.MainActivity", top(again));
        assertNotEquals(oldRefresh, UserSession.getRefreshToken());
        // the refresh was followed by PUT user/user/cacheLanguage
        assertTrue(Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("users").get(1).getAsJsonObject().has("language"));
    }

    @Test
    public void refusedRefreshShowsMessageAndGoesToLogin() {
        UserSession.setUserAccount("tom-s");
        UserSession.setAccessToken("stale");
        UserSession.setRefreshToken("stale");

        Host host = new Host().launch().settle(3);

        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity", top(host));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("refresh_token"));
    }

    @Test
    public void emptyAccountOrPasswordIsCaught() {
        Host host = new Host().launch().settle(3);
        host.tap("account_login_tv");
        assertEquals(host.top().getString(cn.com.beltalor.beltalor.R.string.input_phone_number), ShadowToast.getTextOfLatestToast());
        host.type("account_ed", "parent1").tap("account_login_tv");
        assertEquals(host.top().getString(cn.com.beltalor.beltalor.R.string.input_login_pwd), ShadowToast.getTextOfLatestToast());
        host.type("pwd_ed", "wrong").tap("account_login_tv").settle(1);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertEquals("cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity", top(host));
    }

    /** The WeChat QR dialog the login screen shows, with its QR image, or null. */
    private static ScanWeChatDialogFragment qrDialog(Host host) {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanWeChatDialogFragment && ((ScanWeChatDialogFragment) f).getDialog() != null
                    && ((ScanWeChatDialogFragment) f).getDialog().isShowing()) return (ScanWeChatDialogFragment) f;
        }
        return null;
    }

    /** The user's phone scans the shown QR code and confirms (null: declines); WeChat hands the app the code. */
    private static void scan(String code) {
        assertTrue("a QR code is showing", ((DiffDevOAuthFactory.Local) DiffDevOAuthFactory.getDiffDevOAuth()).scan(code));
    }

    @Test
    public void weChatQrLoginOfAParentOpensChildSelection() {
        Host host = new Host().launch().settle(3);
        host.tap("login_wx_iv");
        host.until(10, () -> qrDialog(host) != null);
        ScanWeChatDialogFragment dialog = qrDialog(host);
        assertNotNull(host.describe(), dialog);
        assertNotNull(((ImageView) dialog.getDialog().findViewById(cn.com.beltalor.beltalor.R.id.ivWechatPaymentCode)).getDrawable());

        scan("wx-code-parent1");
        host.until(10, () -> top(host).endsWith("SelectBabyActivity"));

        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.rebuild.SelectBabyActivity", top(host));
        host.until(5, () -> host.find("Tom") != null);
        assertNotNull(host.describe(), host.find("Lily"));
        assertNotNull(host.describe(), host.find("Tom"));
        assertEquals("wechat", UserSession.getUserLoginType());
        assertFalse(UserSession.getAccessToken().isEmpty());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padWeChatQrLoginOfATeacherOpensMain() {
        Host host = new Host().launch().settle(3);
        assertEquals(host.describe(), "cn.com.beltalor.beltalor.pad.ui.PadLoginActivity", top(host));
        host.tap("iv_weixin_login");
        host.until(10, () -> qrDialog(host) != null);
        assertNotNull(host.describe(), qrDialog(host));

        scan("wx-code-ms-chen-t");
        host.until(10, () -> top(host).endsWith("PadMainActivity"));

        assertEquals(host.describe(), "cn.com.beltalor.beltalor.pad.ui.PadMainActivity", top(host));
        assertEquals("ms-chen-t", UserSession.getUserAccount());
        assertEquals("teacher", UserSession.getRoleCode());
    }

    @Test
    public void declinedWeChatScanSignsNobodyIn() {
        Host host = new Host().launch().settle(3);
        host.tap("login_wx_iv");
        host.until(10, () -> qrDialog(host) != null);
        assertNotNull(host.describe(), qrDialog(host));

        scan(null);
        host.settle(2);

        // the dialog closed, no code went to oauth/login, and the login screen stays
        assertNull(qrDialog(host));
        assertEquals(host.describe(), "cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity", top(host));
        assertEquals("", UserSession.getAccessToken());
    }
}
