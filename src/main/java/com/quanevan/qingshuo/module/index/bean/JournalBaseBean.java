/*
 * Wraps an articles list of GrowthJournalV2Bean entries; it is null until set and returned as
 * stored.
 */
package com.quanevan.qingshuo.module.index.bean;

import java.util.List;

public class JournalBaseBean {

    private List<GrowthJournalV2Bean> articles;

    public List<GrowthJournalV2Bean> getArticles() {
        return articles;
    }

    public void setArticles(List<GrowthJournalV2Bean> articles) {
        this.articles = articles;
    }

}
