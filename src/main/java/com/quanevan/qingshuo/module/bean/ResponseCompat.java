package com.quanevan.qingshuo.module.bean;

/**
 * The server's JSON envelope: code (200 = success), msg and data. A new instance, as used for
 * onErrorResumeNext, holds the default error code and message.
 */
public class ResponseCompat<T> {

    private int code = -1;
    private String msg = "请求失败";
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
