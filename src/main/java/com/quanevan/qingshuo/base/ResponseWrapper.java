package com.quanevan.qingshuo.base;

/**
 * A response code together with its payload.
 */
public class ResponseWrapper<T> {

    public final int code;
    public final T t;

    public ResponseWrapper(int code, T t) {
        this.code = code;
        this.t = t;
    }
}
