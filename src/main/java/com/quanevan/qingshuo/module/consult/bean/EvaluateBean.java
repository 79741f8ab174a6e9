/*
 * Wraps the records list of evaluation entries with a plain getter and setter; the list stays null
 * until it is set.
 */
package com.quanevan.qingshuo.module.consult.bean;

import java.util.List;

/**
 * 评价列表bean
 */
public class EvaluateBean {

    private List<MentorsEvaluateV2Bean> records;

    public List<MentorsEvaluateV2Bean> getRecords() {
        return records;
    }

    public void setRecords(List<MentorsEvaluateV2Bean> records) {
        this.records = records;
    }
}
