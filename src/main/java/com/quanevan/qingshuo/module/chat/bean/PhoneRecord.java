/*
 * Getter-only list of call records with a total seconds value that is stored separately, not
 * summed from the list here.
 */
package com.quanevan.qingshuo.module.chat.bean;

import java.util.List;

public class PhoneRecord {

    private List<PhoneRecordBean> recordList;
    private long totalSecond;

    public List<PhoneRecordBean> getRecordList() {
        return recordList;
    }

    public long getTotalSecond() {
        return totalSecond;
    }
}
