package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$14 extends TIMLiveCMD {
    private Long userId;
    private int isMentorAnchor;
    private int role;
    private int isAgree;

    public TIMLiveCMD$14() {
        super(14);
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }
}
