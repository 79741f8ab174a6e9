package com.quanevan.qingshuo.module.bean;

/**
 * The older name of the server's JSON envelope, read the same way as ResponseCompat.
 */
public class Response<T> extends ResponseCompat<T> {
}
