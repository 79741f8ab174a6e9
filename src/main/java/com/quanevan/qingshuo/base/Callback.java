package com.quanevan.qingshuo.base;

/**
 * Receives one value.
 */
public interface Callback<T> {
    void call(T t);
}
