package com.quanevan.qingshuo.event.bus;

import com.quanevan.qingshuo.base.Callback;

/**
 * A value handed to another screen together with the callback that receives its edited result.
 */
public class ValueEvent<V, R> {

    private final V value;
    private final Callback<R> callback;

    public ValueEvent(V value, Callback<R> callback) {
        this.value = value;
        this.callback = callback;
    }

    public V getValue() {
        return value;
    }

    public Callback<R> getCallback() {
        return callback;
    }
}
