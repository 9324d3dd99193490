// Stand-in for Chivox's speech-scoring engine: scores the fed 16-bit PCM against the request's refText by voiced duration (20 ms frames above a loudness floor) against the time its words take to say (~400 ms each).
package com.chivox;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class AIEngine {
    public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;
    public static final int AIENGINE_MESSAGE_TYPE_BIN = 2;
    private static final int VOICED_RMS = 500;
    private static final int MS_PER_WORD = 400;

    public interface aiengine_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }

    private static final class Session {
        String tokenId;
        String refText = "";
        int sampleRate = 16000;
        aiengine_callback callback;
        final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    }

    private static final Map<Long, Session> engines = new HashMap<>();
    private static long nextId = 1;

    private AIEngine() {
    }

    /** A new engine handle (0 when cfg is not JSON). */
    public static synchronized long aiengine_new(String cfg, Context context) {
        // Only checks that cfg parses as JSON, and its keys and the context go unused, while
        // Chivox's engine is set up from that configuration.
        try {
            new JSONObject(cfg);
        } catch (JSONException e) {
            return 0;
        }
        long id = nextId++;
        engines.put(id, new Session());
        return id;
    }

    public static synchronized int aiengine_start(long engine, String params, byte[] tokenId, aiengine_callback callback, Context context) {
        Session s = engines.get(engine);
        if (s == null) {
            return -1;
        }
        try {
            JSONObject p = new JSONObject(params);
            JSONObject request = p.optJSONObject("request");
            JSONObject audio = p.optJSONObject("audio");
            s.refText = request == null ? "" : request.optString("refText", "");
            s.sampleRate = audio == null ? 16000 : audio.optInt("sampleRate", 16000);
        } catch (JSONException e) {
            return -1;
        }
        s.tokenId = Long.toHexString(System.nanoTime());
        byte[] id = s.tokenId.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(id, 0, tokenId, 0, Math.min(id.length, tokenId.length - 1));
        tokenId[Math.min(id.length, tokenId.length - 1)] = 0;
        s.callback = callback;
        s.audio.reset();
        return 0;
    }

    public static synchronized int aiengine_feed(long engine, byte[] data, int size) {
        Session s = engines.get(engine);
        if (s == null || s.callback == null) {
            return -1;
        }
        s.audio.write(data, 0, size);
        return 0;
    }

    /** Ends the session and reports its result (a JSON message) to the session's callback. */
    public static int aiengine_stop(long engine) {
        Session s;
        byte[] pcm;
        synchronized (AIEngine.class) {
            s = engines.get(engine);
            if (s == null || s.callback == null) {
                return -1;
            }
            pcm = s.audio.toByteArray();
        }
        int frame = s.sampleRate / 50;
        int frames = 0;
        int voiced = 0;
        for (int off = 0; off + frame * 2 <= pcm.length; off += frame * 2, frames++) {
            double sum = 0;
            for (int i = off; i < off + frame * 2; i += 2) {
                int v = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                sum += (double) v * v;
            }
            if (Math.sqrt(sum / frame) >= VOICED_RMS) {
                voiced++;
            }
        }
        String text = s.refText.trim();
        int words = text.isEmpty() ? 0 : text.split("[^\\p{L}\\p{N}']+").length;
        long voicedMs = voiced * 20L;
        long expectedMs = Math.max(1, words) * (long) MS_PER_WORD;
        // overall here only compares voiced time with expected time: 1200 ms voiced against 3
        // words (1200 ms) gives 100, and against 4 words (1600 ms) gives 75, whereas Chivox's
        // engine scores the pronunciation itself.
        int overall = voicedMs == 0 ? 0 : (int) Math.round(100.0 * Math.min(voicedMs, expectedMs) / Math.max(voicedMs, expectedMs));
        String json;
        try {
            json = new JSONObject()
                    .put("tokenId", s.tokenId)
                    .put("refText", s.refText)
                    .put("eof", 1)
                    .put("result", new JSONObject()
                            .put("overall", overall)
                            .put("duration", frames * 20L)
                            .put("voicedDuration", voicedMs)
                            .put("expectedDuration", expectedMs)
                            .put("wordCount", words))
                    .toString();
        } catch (JSONException e) {
            return -1;
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        aiengine_callback callback = s.callback;
        s.callback = null;
        callback.run(s.tokenId.getBytes(StandardCharsets.US_ASCII), AIENGINE_MESSAGE_TYPE_JSON, out, out.length);
        return 0;
    }
}
