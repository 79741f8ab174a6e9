package com.quanevan.qingshuo.module.chat.bean;

/** Payload of a follow notice message: status 1 followed, else viewed; cmd tells the message kind. */
public class FollowStatus {

    private int status;
    private int cmd;

    public FollowStatus(int status, int cmd) {
        this.status = status;
        this.cmd = cmd;
    }

    public int getStatus() {
        return status;
    }

    public int getCmd() {
        return cmd;
    }
}
