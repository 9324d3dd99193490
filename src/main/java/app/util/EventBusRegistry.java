package app.util;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;

/**
 * Registers screens with the EventBus. A screen without @Subscribe methods is skipped.
 */
public class EventBusRegistry {

    private static final EventBusRegistry instance = new EventBusRegistry();

    public static EventBusRegistry getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // no @Subscribe methods
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public Context getContext() {
        return ByLoveEnglishApplication.getAppContext();
    }
}
