package com.quanevan.qingshuo.module.bean;

/**
 * The signed-in session sent, as Base64 JSON, in the token header.
 */
public class Token {

    private String deviceId;
    private String key;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
