/*
 * Two names for EventBus.getDefault, so posts through either name reach the same subscribers.
 */
package event;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
