// Stand-in for Tencent iLiveSDK's ILVText: a room text message and its target kind.
package com.tencent.livesdk;

public class ILVText {
    public enum ILVTextType {
        eC2CMsg, eGroupMsg
    }

    private String text;
    private ILVTextType type = ILVTextType.eGroupMsg;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ILVTextType getType() {
        return type;
    }

    public void setType(ILVTextType type) {
        this.type = type;
    }
}
