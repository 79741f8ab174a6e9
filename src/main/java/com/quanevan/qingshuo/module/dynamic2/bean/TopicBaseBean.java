/*
 * Wraps a list of TopicBean under records; getRecords returns null until setRecords is called.
 */
package com.quanevan.qingshuo.module.dynamic2.bean;

import com.quanevan.qingshuo.module.dynamic.bean.TopicBean;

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
