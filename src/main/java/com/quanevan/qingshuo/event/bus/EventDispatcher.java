/*
 * Thin static layer over the default greenrobot EventBus, plus a bridge that lets one receiver
 * handle the app's three tagged event classes alike. post, register and unregister go straight to
 * the bus. deliver reads the tag and body from any of the three kinds and passes an equivalent
 * event of each kind to the receiver.
 */
package com.quanevan.qingshuo.event.bus;

import org.greenrobot.eventbus.EventBus;

import app.analytics.TaggedEvent;

/**
 * Posts on the default greenrobot bus and hands tagged events to EventReceivers.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // greenrobot throws when a subscriber is registered twice, so this check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Gives a tagged event of any of the three kinds to each overload of the receiver. */
    public static void deliver(EventReceiver receiver, Object event) {
        String tag;
        Object body;
        if (event instanceof TaggedEvent) {
            tag = ((TaggedEvent<?>) event).tag;
            body = ((TaggedEvent<?>) event).body;
        } else if (event instanceof com.quanevan.qingshuo.event.Event) {
            tag = ((com.quanevan.qingshuo.event.Event<?>) event).tag;
            body = ((com.quanevan.qingshuo.event.Event<?>) event).body;
        } else if (event instanceof Event) {
            tag = ((Event<?>) event).getTag();
            body = ((Event<?>) event).getData();
        } else {
            // Objects of any other class are dropped without calling the receiver, as are events
            // with a null tag.
            return;
        }
        if (tag == null) {
            return;
        }
        // The original object is reused for its own kind and the other two are built from its tag
        // and body. For example, a bus Event with tag x and data 5 yields TaggedEvent.of(x, 5),
        // then Event.with(x, 5), then itself.
        receiver.onEventReceived(event instanceof TaggedEvent ? (TaggedEvent<?>) event : TaggedEvent.of(tag, body));
        receiver.onEventReceived(event instanceof com.quanevan.qingshuo.event.Event
                ? (com.quanevan.qingshuo.event.Event<?>) event : com.quanevan.qingshuo.event.Event.with(tag, body));
        receiver.onEventReceived(event instanceof Event ? (Event<?>) event : new Event<>(tag, body));
    }
}
