// Stand-in for Tencent IM 4.x's TIMMessageOfflinePushSettings.
package com.tencent.imsdk;

public class TIMMessageOfflinePushSettings {
    private String descr;
    private byte[] ext;

    public TIMMessageOfflinePushSettings setDescr(String descr) {
        this.descr = descr;
        return this;
    }

    public String getDescr() {
        return descr;
    }

    public TIMMessageOfflinePushSettings setExt(byte[] ext) {
        this.ext = ext;
        return this;
    }

    public byte[] getExt() {
        return ext;
    }
}
