/*
 * Holds a temporary credential set, a secret id, a secret key and a session token, all read-only
 * once filled.
 */
package com.quanevan.qingshuo.module.bean;

public class QCloudCredentialBean {

    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
