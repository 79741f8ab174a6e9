/*
 * Wraps a records list of CustomerSayBean entries; it is null until set and returned as stored.
 */
package com.quanevan.qingshuo.module.index.bean;

import java.util.List;

public class CustomerSayBase {

    private List<CustomerSayBean> records;

    public List<CustomerSayBean> getRecords() {
        return records;
    }

    public void setRecords(List<CustomerSayBean> records) {
        this.records = records;
    }

}
