/*
 * Wraps a read-only list of MineAssessBaseBean entries under the records field.
 */
package com.quanevan.qingshuo.module.assessment.bean;

import java.util.List;

public class MineAssessBean {

    private List<MineAssessBaseBean> records;

    public List<MineAssessBaseBean> getRecords() {
        return records;
    }
}
