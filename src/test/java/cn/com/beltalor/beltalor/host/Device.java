package cn.com.beltalor.beltalor.host;

import backend.Backend;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;

/** What a device supplies before the app starts; runs inside Robolectric's sandbox (see AppTestRunner). */
public class Device {

    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    public static void prepare() throws Exception {
        // a new process: the session the app keeps in static fields starts empty (Robolectric keeps classes between tests)
        app.glide.UserSession.clearSession();
        app.glide.UserSession.isInMain = false;
        app.glide.UserSession.userLan = -100;
        app.util.AppManager.instance = null;
        call.audio.CommunicationAudioManager.instance = null;
        call.audio.MediaAudioManager.instance = null;
        // the device's zone puts now at local midday, so the seed's lessons (now minus or plus hours) fall on today
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - (int) (System.currentTimeMillis() / 3600000L % 24))));
        // ... and its preferences are read through the new Application (AppUtils keeps the first one statically; a late
        // thread of the last test must not find the old one before the new one is attached)
        cn.com.beltalor.beltalor.ByLoveEnglishApplication.instance = null;
        app.util.AppUtils.application = null;
        // ... and its buses start without the subscribers of the screens earlier tests left open
        Field bus = app.bus.RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field events = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        events.set(null, null);
        // the app's address names one port: a test JVM beside this one (another build on this machine) holds it until it ends
        for (long end = System.currentTimeMillis() + 900_000; ; Thread.sleep(2000)) {
            try {
                Backend.start(Backend.DEFAULT_PORT);
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        startBroker();
        // its screen's frames follow its clock (Robolectric's otherwise move the clock a frame each: a running animation runs it ahead)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // its media: a decoder reads a local WAV file's length; a stream's it can't read, and it plays for a plain 15 s
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(length(source), 0));
        // ... its microphone hears a plain voice, and it has a front camera
        org.robolectric.shadows.ShadowAudioRecord.setSourceProvider(VOICE);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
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
        // each test creates its Application anew, and ARouter is initialised with it again (hasInit is static)
        Field hasInit = Class.forName("com.alibaba.android.arouter.launcher.ARouter").getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, false);
        Method mark = center.getDeclaredMethod("markRegisteredByPlugin");
        mark.setAccessible(true);
        mark.invoke(null);
    }

    /** The bytes each recording has heard (Robolectric asks the provider for a source at each read). */
    private static final java.util.Map<android.media.AudioRecord, long[]> HEARD = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** A voice at the microphone, arriving in real time: a sentence (2 s of a 440 Hz tone) as each recording starts, then quiet. */
    private static final org.robolectric.shadows.ShadowAudioRecord.AudioRecordSourceProvider VOICE = record -> new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            int bytesPerSecond = record.getSampleRate() * record.getChannelCount() * 2;
            long[] heard = HEARD.computeIfAbsent(record, r -> new long[1]);
            for (int i = 0; i + 1 < size; i += 2, heard[0] += 2) {
                short s = heard[0] < 2L * bytesPerSecond ? (short) (8000 * Math.sin(heard[0] / 2 * 2 * Math.PI * 440 / record.getSampleRate())) : 0;
                data[offset + i] = (byte) s;
                data[offset + i + 1] = (byte) (s >> 8);
            }
            try {
                Thread.sleep(size * 1000L / bytesPerSecond);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    };

    private static int length(org.robolectric.shadows.util.DataSource source) {
        String path = org.robolectric.util.ReflectionHelpers.getField(source, "dataSource");
        try {
            javax.sound.sampled.AudioFileFormat wav = javax.sound.sampled.AudioSystem.getAudioFileFormat(new File(path.replaceFirst("^file://", "")));
            return (int) (wav.getFrameLength() * 1000L / (long) wav.getFormat().getFrameRate());
        } catch (Exception notALocalWav) {
            return 15_000;
        }
    }

    /**
     * The MQTT broker the teacher's commands come through, once per JVM, at the address the backend's push
     * token names (seed.json "mqtt": tcp://127.0.0.1:1883); in memory, any user name and password accepted.
     */
    private static void startBroker() throws Exception {
        if (System.getProperty("host.mqtt") != null) return;
        java.util.Properties p = new java.util.Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "1883");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        // a test JVM beside this one holds the port until it ends (as with the backend's)
        for (long end = System.currentTimeMillis() + 900_000; ; Thread.sleep(2000)) {
            try (java.net.ServerSocket probe = new java.net.ServerSocket()) {
                probe.setReuseAddress(true);
                probe.bind(new java.net.InetSocketAddress("127.0.0.1", 1883));
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        // each client's sign-in is kept (system properties: the broker outlives the test's sandbox) for the tests to see
        io.moquette.interception.AbstractInterceptHandler logins = new io.moquette.interception.AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "host-logins";
            }

            @Override
            public void onConnect(io.moquette.interception.messages.InterceptConnectMessage msg) {
                System.setProperty("host.mqtt.login." + msg.getClientID(), msg.getUsername() + " " + (msg.getPassword() == null ? null : new String(msg.getPassword())));
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        };
        new io.moquette.broker.Server().startServer(new io.moquette.broker.config.MemoryConfig(p), java.util.Collections.singletonList(logins));
        System.setProperty("host.mqtt", "tcp://127.0.0.1:1883");
    }
}
