package com.quanevan.qingshuo.module.bean;

/**
 * The client description sent, as Base64 JSON, in the headToken header.
 */
public class HeadToken {

    private String clientType;
    private String clientVersion;
    private String systemType;

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
