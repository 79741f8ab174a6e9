/*
 * Built locally through the constructor. All four fields are final, so showing a different
 * highlight needs a new instance.
 */
package com.quanevan.qingshuo.module.mine.bean;

/**
 * One VIP benefit: icon drawable id, title, subtitle, and whether it is highlighted.
 */
public class VIPBaseBean {
    private final int id;
    private final String title;
    private final String subtitle;
    private final boolean check;

    public VIPBaseBean(int id, String title, String subtitle, boolean check) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isCheck() {
        return check;
    }
}
