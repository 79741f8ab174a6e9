package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$33 extends TIMLiveCMD {
    private Long userId;
    private int isManager;
    private int isMentorAnchor;
    private int role;

    public TIMLiveCMD$33() {
        super(33);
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
