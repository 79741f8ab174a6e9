/*
 * Wraps a read-only list of assessment evaluations under the records field.
 */
package com.quanevan.qingshuo.module.assessment.bean;

import java.util.List;

public class AssessmentEvaBaseBean {

    private List<AssessmentEvaBean> records;

    public List<AssessmentEvaBean> getRecords() {
        return records;
    }
}
