/*
 * One page of live records with a total count; both stay null or 0 unless set externally.
 */
package com.quanevan.qingshuo.module.heart.bean;

import java.util.List;

public class HeartLiveRecordBean {

    private List<HeartLiveBean> records;
    private int total;

    public List<HeartLiveBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
