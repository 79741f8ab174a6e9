/*
 * Carries the result of an exchange: an appraisal name and id, a list of AssessmentBean
 * appraisals, a text detail beside a list of ExchangeSuc detail entries, and subject ids held as
 * one string. Every accessor reads or replaces its field directly, with no copying, defaults or
 * validation.
 */
package com.quanevan.qingshuo.module.mine.bean;

import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;

import java.util.List;

/* 兑换评估 */
public class ExchangeResultBean {
    private String appraisalName;
    /**
     * Entries reuse the assessment module's bean type rather than a type of this module.
     */
    private List<AssessmentBean> appraisals;
    private String detail;
    private List<ExchangeSuc> details;
    private String id;
    /**
     * Kept as a single String; nothing in this class splits or parses it into separate ids.
     */
    private String subjectIds;

    public String getAppraisalName() {
        return appraisalName;
    }

    public List<AssessmentBean> getAppraisals() {
        return appraisals;
    }

    public String getDetail() {
        return detail;
    }

    public List<ExchangeSuc> getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public void setAppraisalName(String appraisalName) {
        this.appraisalName = appraisalName;
    }

    public void setAppraisals(List<AssessmentBean> appraisals) {
        this.appraisals = appraisals;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDetails(List<ExchangeSuc> details) {
        this.details = details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }
}
