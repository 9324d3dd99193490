package com.pelnevo.common.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Switches one activity between portrait and landscape. create() makes the activity's instance,
 * from() returns it to the views inside the activity (creating it when missing), release() drops
 * it.
 */
public class OrientationConfig {

    private static final Map<Activity, OrientationConfig> CONFIGS = new WeakHashMap<>();

    private final Activity activity;

    private OrientationConfig(Activity activity) {
        this.activity = activity;
    }

    public static OrientationConfig create(Activity activity) {
        OrientationConfig config = new OrientationConfig(activity);
        CONFIGS.put(activity, config);
        return config;
    }

    public static OrientationConfig from(Activity activity) {
        OrientationConfig config = CONFIGS.get(activity);
        return config != null ? config : create(activity);
    }

    /**
     * Read from the activity's current configuration, so every instance made for the activity
     * agrees.
     */
    public boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void toPortrait() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void toLandscape() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * Called from the activity's onConfigurationChanged. isLandscape already reads the new
     * configuration, so there is nothing to keep.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void release() {
        CONFIGS.remove(activity);
    }
}
