/*
 * Drops every sticky event held by the default EventBus, so a subscriber that registers later
 * receives none of them.
 */
package com.quanevan.qingshuo.event.bus;

/**
 * Sticky event housekeeping.
 */
public final class EventHelper {

    private EventHelper() {
    }

    public static void clearSticky() {
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }
}
