package com.quanevan.qingshuo.module.mine.bean;

/**
 * One row of the permission settings list; type tells which permission it is (1 to 6).
 */
public class PermissionBean {
    private final int type;
    private final String title;
    private final String content;

    public PermissionBean(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
