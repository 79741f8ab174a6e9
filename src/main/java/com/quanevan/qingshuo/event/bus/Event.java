package com.quanevan.qingshuo.event.bus;

/**
 * A tag with an optional payload, posted on the app's event bus.
 */
public class Event<T> {

    private final String tag;
    private final T data;

    public Event(String tag, T data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }

    public T getValue() {
        return data;
    }

    @Override
    public String toString() {
        return "Event{tag='" + tag + "', data=" + data + '}';
    }
}
