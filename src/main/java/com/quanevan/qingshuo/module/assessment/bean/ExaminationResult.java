/*
 * The read-only result of an assessment: its id, the appraisal's name and an associated url.
 */
package com.quanevan.qingshuo.module.assessment.bean;

public class ExaminationResult {

    private String id;
    private String appraisalName;
    private String url;

    public String getId() {
        return id;
    }

    public String getAppraisalName() {
        return appraisalName;
    }

    public String getUrl() {
        return url;
    }
}
