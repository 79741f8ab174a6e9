package com.quanevan.qingshuo.module.dynamic.bean;

import com.quanevan.qingshuo.module.bean.RecommendMentorBean;
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean;

import java.util.List;

/** One page of a dynamic feed, with the feed's top tags, the count of new items and, on the follow feed, mentors to follow. */
public class DynamicPackageBean {

    private List<DynamicItemBean> dynamicList;
    private List<DynamicTopTagBean> document;
    private int newCount;
    private List<RecommendMentorBean> followList;

    public List<DynamicItemBean> getDynamicList() {
        return dynamicList;
    }

    public List<DynamicTopTagBean> getDocument() {
        return document;
    }

    public int getNewCount() {
        return newCount;
    }

    public List<RecommendMentorBean> getFollowList() {
        return followList;
    }
}
