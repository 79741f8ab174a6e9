/*
 * Read-only record of id, name, cover, description, link and a long pubdate; LivePredictBean keeps
 * its pubdate as a String instead.
 */
package com.quanevan.qingshuo.module.live.bean;

public class LiveMinePredictBean {
    private int id;
    private String name;
    private String cover;
    private String description;
    private String link;
    private long pubdate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public long getPubdate() {
        return pubdate;
    }
}
