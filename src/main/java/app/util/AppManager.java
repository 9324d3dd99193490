/*
 * One shared list of open activities. Callers ask whether a screen class is open, or finish every
 * open screen at once.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first. The Application adds each activity when it is created
 * and removes it when it is destroyed.
 */
public class AppManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AppManager instance;

    public List<Activity> activityList = new ArrayList<>();

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice when it is added again.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Compares the exact runtime class, so an open subclass of cls does not count.
     */
    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activityList) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list itself, so a caller's changes alter this manager's state.
     */
    public List<Activity> getActivityList() {
        return activityList;
    }

    public void finishAll() {
        // Loops over a copy so that changes to the list while finishing cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Empties the list at once instead of waiting for each activity's destroy callback, so the
        // later removeActivity calls find nothing to remove.
        activityList.clear();
    }
}
