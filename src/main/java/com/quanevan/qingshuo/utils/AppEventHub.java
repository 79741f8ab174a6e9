package com.quanevan.qingshuo.utils;

import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventDispatcher;

/**
 * Subscribes listeners to the app's event bus; the bus hands each tagged event to onEventReceived.
 */
public final class AppEventHub {

    private static final AppEventHub INSTANCE = new AppEventHub();

    private AppEventHub() {
    }

    public static AppEventHub getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        EventDispatcher.register(listener);
    }

    public void unregister(EventListener listener) {
        EventDispatcher.unregister(listener);
    }

    public interface EventListener {
        void onEventReceived(Event<?> event);
    }
}
