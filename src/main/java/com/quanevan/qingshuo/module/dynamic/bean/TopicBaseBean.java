/*
 * Wraps a list of TopicBean records behind one getter and setter, with no other logic.
 */
package com.quanevan.qingshuo.module.dynamic.bean;

import java.util.List;

public class TopicBaseBean {
    private List<TopicBean> records;

    public List<TopicBean> getRecords() {
        return records;
    }

    public void setRecords(List<TopicBean> records) {
        this.records = records;
    }
}
