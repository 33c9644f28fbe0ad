/*
 * Wraps the process-wide default EventBus in a singleton so callers register, unregister and post
 * through one place. Every method delegates to EventBus.getDefault(), so this class keeps no state
 * of its own.
 */
package mirilor.android;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's access to the default EventBus.
 */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, so a repeated call here does
        // nothing instead.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }
}
