// Stand-in for the Analysys (易观方舟) analytics SDK: keeps the identity and profile the app sets and logs each tracked event.
package com.analysys;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Only logs events and profile changes and keeps the identity in static fields; unlike the real
 * SDK, nothing is sent to a server.
 */
public final class AnalysysAgent {
    private static final String TAG = "AnalysysAgent";
    private static String aliasId;
    private static String distinctId;
    private static final Map<String, Object> profile = new HashMap<>();

    private AnalysysAgent() {
    }

    public static void track(Context context, String event) {
        track(context, event, null);
    }

    public static synchronized void track(Context context, String event, Map<String, Object> properties) {
        Log.i(TAG, "track " + event + " " + (properties == null ? "{}" : properties) + " user=" + aliasId + "/" + distinctId);
    }

    public static synchronized void alias(Context context, String alias) {
        aliasId = alias;
    }

    public static synchronized void identify(Context context, String id) {
        distinctId = id;
    }

    public static synchronized void profileSet(Context context, Map<String, Object> properties) {
        profile.putAll(properties);
        Log.i(TAG, "profile " + profile);
    }

    public static synchronized void reset(Context context) {
        aliasId = null;
        distinctId = null;
        profile.clear();
    }
}
