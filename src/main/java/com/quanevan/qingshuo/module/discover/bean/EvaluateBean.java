/*
 * Wraps a list of MentorsEvaluateV2Bean records; records stays null until setRecords is called,
 * and the getter returns the same list reference that was stored.
 */
package com.quanevan.qingshuo.module.discover.bean;

import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;

import java.util.List;

public class EvaluateBean {
    private List<MentorsEvaluateV2Bean> records;


    public List<MentorsEvaluateV2Bean> getRecords() {
        return records;
    }

    public void setRecords(List<MentorsEvaluateV2Bean> records) {
        this.records = records;
    }
}
