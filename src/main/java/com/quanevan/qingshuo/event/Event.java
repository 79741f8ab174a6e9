/*
 * Immutable pairing of a string tag with an optional typed body, built only through the static
 * with factories; the one-argument form yields an Event<Void> whose body is null.
 */
package com.quanevan.qingshuo.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Event<T> {
    public final String tag;
    public final T body;

    public static Event<Void> with(@NonNull String tag) {
        return new Event<>(tag, null);
    }

    public static <E> Event<E> with(@NonNull String tag, @Nullable E body) {
        return new Event<>(tag, body);
    }

    private Event(String tag, T body) {
        this.tag = tag;
        this.body = body;
    }

    @Override
    public String toString() {
        return "Event{" +
                "tag='" + tag + '\'' +
                ", body=" + body +
                '}';
    }
}
