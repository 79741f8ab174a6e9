/*
 * Plain data holder pairing a minor-side push URL with a master-side play URL; both fields stay
 * null until their setters run.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class ChatRoomPushBean {
    private String minorPushUrl;
    private String masterPlayUrl;

    public String getMinorPushUrl() {
        return minorPushUrl;
    }

    public void setMinorPushUrl(String minorPushUrl) {
        this.minorPushUrl = minorPushUrl;
    }

    public String getMasterPlayUrl() {
        return masterPlayUrl;
    }

    public void setMasterPlayUrl(String masterPlayUrl) {
        this.masterPlayUrl = masterPlayUrl;
    }
}
