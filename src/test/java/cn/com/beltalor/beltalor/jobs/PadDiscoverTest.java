package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.glide.UserSession;
import backend.Backend;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** J20 on pad: the discover screen's columns and series, and a series' detail. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class PadDiscoverTest {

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
        UserSession.setInMain(true);
        return new Host().launch().settle(3);
    }

    private static String top(Host host) {
        return host.top() == null ? "(none)" : host.top().getClass().getSimpleName();
    }

    @Test
    public void discoverShowsColumnsAndSeriesAndOpensASeries() throws Exception {
        Host host = resume("lily-s", "student");
        assertEquals(host.describe(), "PadMainActivity", top(host));

        host.tap("rebuild_pad_ll_vocabulary_recite").settle(3);
        assertEquals(host.describe(), "PadDiscoverActivity", top(host));
        assertNotNull(host.describe(), host.find("Stories"));
        assertNotNull(host.describe(), host.find("Nursery Rhymes"));

        host.tap("cl_pad_series_intro").settle(2);
        assertEquals(host.describe(), "PadSeriesDetailActivity", top(host));
        assertEquals("Nursery Rhymes", host.text("new_tv_pad_series_name"));
    }
}
