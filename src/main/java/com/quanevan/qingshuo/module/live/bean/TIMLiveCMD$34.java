package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$34 extends TIMLiveCMD.GiftMessage {
    private Long userId;
    private int isManager;
    private int isMentorAnchor;
    private int role;

    public TIMLiveCMD$34() {
        super(34);
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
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
}
