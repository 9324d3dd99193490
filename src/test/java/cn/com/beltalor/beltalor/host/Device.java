package cn.com.beltalor.beltalor.host;

import backend.Backend;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;

/** What a device supplies before the app starts; runs inside Robolectric's sandbox (see AppTestRunner). */
public class Device {

    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    public static void prepare() throws Exception {
        Backend.start(Backend.DEFAULT_PORT);
        Class<?> center = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter");
        Method register = center.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        URL dir = Device.class.getClassLoader().getResource(ROUTES.replace('.', '/'));
        String[] names = dir == null ? new String[0] : new File(dir.toURI()).list();
        for (String name : names) {
            // the same prefixes ARouter's own scan takes: root, interceptor and provider tables
            if (name.matches("ARouter\\$\\$(Root|Interceptors|Providers)\\$\\$\\w+\\.class")) {
                register.invoke(null, ROUTES + "." + name.substring(0, name.length() - 6));
            }
        }
    }
}
