package cn.com.beltalor.beltalor.host;

import backend.Backend;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Map;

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
        // while the staged build lacks the app's root table, each group table that was built goes in as the root would put it
        if (!java.util.Arrays.asList(names).contains("ARouter$$Root$$app.class")) {
            java.lang.reflect.Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
            index.setAccessible(true);
            @SuppressWarnings("unchecked")
            java.util.Map<String, Class<?>> groups = (java.util.Map<String, Class<?>>) index.get(null);
            for (String name : names) {
                if (name.matches("ARouter\\$\\$Group\\$\\$\\w+\\.class")) {
                    groups.put(name.substring(16, name.length() - 6), Class.forName(ROUTES + "." + name.substring(0, name.length() - 6)));
                }
            }
        }
        // the staged build leaves the root table out until every group compiles: the group tables that
        // compiled are indexed one by one, as the root table would index them
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        index.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Class<?>> groups = (Map<String, Class<?>>) index.get(null);
        for (String name : names) {
            if (name.matches("ARouter\\$\\$Group\\$\\$\\w+\\.class")) {
                groups.putIfAbsent(name.substring(16, name.length() - 6), Class.forName(ROUTES + "." + name.substring(0, name.length() - 6)));
            }
        }
        // each test creates its Application anew, and ARouter is initialised with it again (hasInit is static)
        Field hasInit = Class.forName("com.alibaba.android.arouter.launcher.ARouter").getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, false);
        Method mark = center.getDeclaredMethod("markRegisteredByPlugin");
        mark.setAccessible(true);
        mark.invoke(null);
    }
}
