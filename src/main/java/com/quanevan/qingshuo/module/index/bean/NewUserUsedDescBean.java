package com.quanevan.qingshuo.module.index.bean;

/** One card of the new-user guide: title, text, background image and the page index it opens. */
public class NewUserUsedDescBean {

    private final String title;
    private final String desc;
    private final int path;
    private final String uri;

    public NewUserUsedDescBean(String title, String desc, int path, String uri) {
        this.title = title;
        this.desc = desc;
        this.path = path;
        this.uri = uri;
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

    public String getUri() {
        return uri;
    }
}
