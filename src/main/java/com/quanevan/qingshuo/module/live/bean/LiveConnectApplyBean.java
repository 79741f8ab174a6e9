/*
 * Read-only entry of a connect application: user id, name, head image and an int user type, with
 * getters only.
 */
package com.quanevan.qingshuo.module.live.bean;

public class LiveConnectApplyBean {
    private String userId;
    private String userName;
    private String userHeadImage;
    private int userType;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public int getUserType() {
        return userType;
    }
}
