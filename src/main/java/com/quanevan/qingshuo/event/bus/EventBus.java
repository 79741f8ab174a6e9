package com.quanevan.qingshuo.event.bus;

/**
 * Static posting helpers; a String argument is posted as an Event with that tag and no data.
 */
public final class EventBus {

    private EventBus() {
    }

    private static Object wrap(Object event) {
        return event instanceof String ? new Event<>((String) event, null) : event;
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(wrap(event));
    }

    public static void postSticky(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(wrap(event));
    }

    public static void postTag(String tag) {
        post(new Event<>(tag, null));
    }

    public static void postKey(String key) {
        post(new Event<>(key, null));
    }
}
