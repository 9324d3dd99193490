// Stand-in for the video-call SDK's native audio data sources: no remote audio arrives in-process; loopback data is kept per source.
package vulture.module.call.nativemedia;

import java.util.HashMap;
import java.util.Map;

public final class NativeDataSourceManager {
    private static final Map<String, byte[]> loopback = new HashMap<>();

    private NativeDataSourceManager() {
    }

    /** Fills buf with the source's audio; false when the source has none. */
    public static synchronized boolean getAudioData(String sourceId, int type, byte[] buf, int size, int sampleRate) {
        byte[] data = loopback.get(sourceId);
        if (data == null) {
            return false;
        }
        System.arraycopy(data, 0, buf, 0, Math.min(size, Math.min(buf.length, data.length)));
        return true;
    }

    /** Mixes 16-bit little-endian PCM of b into a, clipping each sample. */
    public static void mixAudioBuffer(byte[] a, byte[] b, int size) {
        for (int i = 0; i + 1 < size; i += 2) {
            int s = (short) ((a[i] & 0xff) | (a[i + 1] << 8)) + (short) ((b[i] & 0xff) | (b[i + 1] << 8));
            s = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, s));
            a[i] = (byte) s;
            a[i + 1] = (byte) (s >> 8);
        }
    }

    public static synchronized void putLoopbackData(String sourceId, byte[] data, int size, int sampleRate, long time) {
        byte[] copy = new byte[size];
        System.arraycopy(data, 0, copy, 0, Math.min(size, data.length));
        loopback.put(sourceId, copy);
    }
}
