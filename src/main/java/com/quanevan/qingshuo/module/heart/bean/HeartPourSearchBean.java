package com.quanevan.qingshuo.module.heart.bean;

/**
 * One action of the pour room's user menu: id picks the action (1 home page, 2 report, 3 mute),
 * shown with an icon, a title and a description.
 */
public class HeartPourSearchBean {

    private final int id;
    private final int img;
    private final String title;
    private final String desc;

    public HeartPourSearchBean(int id, int img, String title, String desc) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
