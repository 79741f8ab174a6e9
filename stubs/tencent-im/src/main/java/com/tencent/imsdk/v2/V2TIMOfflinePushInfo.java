// Stand-in for Tencent IM's V2TIMOfflinePushInfo: offline push settings kept on the message, never pushed.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;
    private byte[] ext;
    private boolean disablePush;
    private String iosSound;
    private boolean ignoreIOSBadge;
    private String oppoChannelID;
    private String huaweiCategory;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public byte[] getExt() {
        return ext;
    }

    public void disablePush(boolean disable) {
        this.disablePush = disable;
    }

    public boolean isDisablePush() {
        return disablePush;
    }

    public void setIOSSound(String sound) {
        this.iosSound = sound;
    }

    public void setIgnoreIOSBadge(boolean ignore) {
        this.ignoreIOSBadge = ignore;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.oppoChannelID = channelID;
    }

    public void setAndroidHuaWeiCategory(String category) {
        this.huaweiCategory = category;
    }
}
