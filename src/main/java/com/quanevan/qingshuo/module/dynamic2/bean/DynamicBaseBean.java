/*
 * Wraps a list of DynamicItemBean under records, which stays null until set.
 */
package com.quanevan.qingshuo.module.dynamic2.bean;

import java.util.List;

public class DynamicBaseBean {

    private List<DynamicItemBean> records;

    public List<DynamicItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<DynamicItemBean> records) {
        this.records = records;
    }
}
