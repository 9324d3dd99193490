/*
 * Process-wide holder for JsBridgeApi listeners, created lazily on the first getInstance call with
 * double-checked locking.
 */
package web.bridge;

import java.util.ArrayList;
import java.util.List;

public class JsBridgeRegistry {
    /**
     * Duplicates are allowed: adding a listener twice lists it twice, and removeListener drops
     * only the first occurrence. getListeners hands out this same list, not a copy.
     */
    public List<JsBridgeApi> listeners = new ArrayList<>();
    /**
     * volatile is what lets the unlocked first null check in getInstance see a fully built
     * instance.
     */
    public static volatile JsBridgeRegistry instance;

    public static JsBridgeRegistry getInstance() {
        if (instance == null ) {
            synchronized (JsBridgeRegistry.class) {
                if (instance == null) {
                    instance = new JsBridgeRegistry();
                }
            }
        }
        return instance;
    }

    public void addListener(JsBridgeApi listener) {
        listeners.add(listener);
    }

    public List<JsBridgeApi> getListeners() {
        return listeners;
    }

    public void removeListener(JsBridgeApi listener) {
        listeners.remove(listener);
    }
}
