package com.quanevan.qingshuo.module.dynamic.bean;

/** A tag shown at the top of a dynamic feed; it opens its url in a web page titled title. */
public class DynamicTopTagBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
