/*
 * Immutable event for the event bus: a tag that subscribers match on and an optional body of any
 * type.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带标记和可选内容的事件
 */
public class TaggedEvent<T> {
    public final String tag;
    public final T body;

    public TaggedEvent(String tag, T body) {
        this.tag = tag;
        this.body = body;
    }

    /**
     * Typed as Void, so tag-only events always carry a null body.
     */
    public static TaggedEvent<Void> ofTag(@NonNull String tag) {
        return new TaggedEvent<>(tag, null);
    }

    public static <E> TaggedEvent<E> of(@NonNull String tag, @Nullable E body) {
        return new TaggedEvent<>(tag, body);
    }

    @Override
    public String toString() {
        return "Event{" +
                "tag='" + tag + '\'' +
                ", body=" + body +
                '}';
    }
}
