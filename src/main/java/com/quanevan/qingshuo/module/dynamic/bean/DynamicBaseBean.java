/*
 * Wraps a list of DynamicItemBean records behind one getter and setter, with no other logic.
 */
package com.quanevan.qingshuo.module.dynamic.bean;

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
