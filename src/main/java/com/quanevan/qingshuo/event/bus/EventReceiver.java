package com.quanevan.qingshuo.event.bus;

import app.analytics.TaggedEvent;

/**
 * Receives tagged events of every kind the app posts; EventDispatcher.deliver hands each one to
 * all three overloads so a receiver overrides the one it knows.
 */
public interface EventReceiver {

    void onEventReceived(TaggedEvent<?> event);

    void onEventReceived(com.quanevan.qingshuo.event.Event<?> event);

    void onEventReceived(Event<?> event);
}
