package com.quanevan.qingshuo.module.index.bean;

/** Share data of a growth journal: the page link, its description and picture. */
public class JournalShareBean {

    private String link;
    private String description;
    private String picUrl;

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
