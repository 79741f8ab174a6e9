// Stand-in for Tencent iLiveSDK's ILVCustomCmd: a room command number with a text parameter.
package com.tencent.livesdk;

public class ILVCustomCmd {
    private int cmd;
    private String param = "";
    private ILVText.ILVTextType type = ILVText.ILVTextType.eGroupMsg;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public ILVText.ILVTextType getType() {
        return type;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }
}
