/*
 * Read-only name, cover, description and link; the same fields as LiveMinePredictBean without id
 * or pubdate.
 */
package com.quanevan.qingshuo.module.live.bean;

public class ReleaseLivePredictBean {
    private String name;
    private String cover;
    private String description;
    private String link;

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
}
