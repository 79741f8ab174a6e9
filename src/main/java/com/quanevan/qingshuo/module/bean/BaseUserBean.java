/*
 * Read-only user account data: an id, an IM account, int status flags, key and signature strings,
 * a phone number and a discount value.
 */
package com.quanevan.qingshuo.module.bean;

public class BaseUserBean {

    /**
     * The id is a boxed Long, so it stays null when the source has none, while the int flags
     * default to 0.
     */
    private Long id;
    private String imAccount;
    private int isLogoff;
    private int isMember;
    private int isMentorAnchor;
    private String key;
    private String mobile;
    private double pouroutDiscount;
    private String urlSig;
    private boolean needUpdateInfo;

    public Long getId() {
        return id;
    }

    public String getImAccount() {
        return imAccount;
    }

    public int getIsLogoff() {
        return isLogoff;
    }

    public int getIsMember() {
        return isMember;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public String getKey() {
        return key;
    }

    public String getMobile() {
        return mobile;
    }

    public double getPouroutDiscount() {
        return pouroutDiscount;
    }

    public String getUrlSig() {
        return urlSig;
    }

    public boolean isNeedUpdateInfo() {
        return needUpdateInfo;
    }
}
