/*
 * Posts Event objects built from a tag and an optional body on the default greenrobot EventBus,
 * either plain or sticky.
 */
package com.quanevan.qingshuo.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts tagged {@link Event}s on the default bus.
 */
public final class EventHelper {

    private EventHelper() {
    }

    public static void post(String tag, Object body) {
        EventBus.getDefault().post(Event.with(tag, body));
    }

    public static void post(String tag) {
        postByTag(tag);
    }

    public static void postByTag(String tag) {
        EventBus.getDefault().post(Event.with(tag));
    }

    /**
     * The bus also keeps a sticky post for subscribers that register later, until another sticky
     * event of the same class replaces it.
     */
    public static void postSticky(String tag, Object body) {
        EventBus.getDefault().postSticky(Event.with(tag, body));
    }

    public static void postStickyByTag(String tag) {
        EventBus.getDefault().postSticky(Event.with(tag));
    }
}
