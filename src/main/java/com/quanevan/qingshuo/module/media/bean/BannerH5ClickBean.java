/*
 * Holds what an H5 page reports for a banner tap: title, target url and classifyId, all read-only.
 */
package com.quanevan.qingshuo.module.media.bean;

/**
 * A banner tapped in an H5 page.
 */
public class BannerH5ClickBean {

    private String title;
    private String url;
    private int classifyId;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getClassifyId() {
        return classifyId;
    }
}
