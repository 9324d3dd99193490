package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.glide.UserSession;
import app.util.SpUtils;
import backend.Backend;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** J1 start and resume, J2 account login (phone and pad). */
@RunWith(AppTestRunner.class)
public class SignInTest {

    @Before
    public void signedOut() {
        // each test starts signed out, as the app's sign-out leaves it (the session outlives a test in the sandbox)
        SpUtils.clearAll();
        UserSession.clearSession();
    }

    private static Host signIn(String account) {
        Host host = new Host().launch().settle(3);
        host.type("account_ed", account).type("pwd_ed", "123456").tap("account_login_tv");
        return host.settle(2);
    }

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
        signIn("lily-s");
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
}
