package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$35 extends TIMLiveCMD {
    private Long userId;
    private int isManager;
    private int role;

    public TIMLiveCMD$35() {
        super(35);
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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
