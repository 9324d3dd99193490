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
    // A scope of its own: LearnBaseActivity registers itself with EventBus.getDefault(), which throws for a subscriber registered twice.
    private final EventBus bus = new EventBus();

    public static EventBusRegistry getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // no @Subscribe methods
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public Context getContext() {
        return ByLoveEnglishApplication.getAppContext();
    }
}
