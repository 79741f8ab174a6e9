/*
 * Holds a list of assessment records together with an integer total.
 */
package com.quanevan.qingshuo.module.assessment.bean;

import java.util.List;

public class AssessmentAllBean {

    private List<AssessmentBean> records;
    private int total;

    public List<AssessmentBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
