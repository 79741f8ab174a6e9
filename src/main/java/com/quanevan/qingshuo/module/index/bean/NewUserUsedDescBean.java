package com.quanevan.qingshuo.module.index.bean;

/** One card of the new-user guide: title, text, background image and its order. */
public class NewUserUsedDescBean {

    private final String title;
    private final String desc;
    private final int path;
    private final String index;

    public NewUserUsedDescBean(String title, String desc, int path, String index) {
        this.title = title;
        this.desc = desc;
        this.path = path;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getPath() {
        return path;
    }
}
