/*
 * One page of pour room records with a total count; both stay null or 0 unless set externally.
 */
package com.quanevan.qingshuo.module.heart.bean;

import java.util.List;

public class HeartPourRecordBean {

    private List<HeartPourBean> records;
    private int total;

    public List<HeartPourBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
