package com.quanevan.qingshuo.module.discover.bean;

/**
 * The consult guide shown on the discover page: its button title and the page it opens.
 */
public class DiscoverGuideDataBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
