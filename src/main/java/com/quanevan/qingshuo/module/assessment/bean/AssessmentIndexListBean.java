/*
 * Describes one section of the assessment index: a showType code, a heading in topicName and the
 * AssessmentBean entries listed under it, all read-only.
 */
package com.quanevan.qingshuo.module.assessment.bean;

import java.util.List;

public class AssessmentIndexListBean {

    private int showType;
    private String topicName;
    private List<AssessmentBean> appraisalList;

    public int getShowType() {
        return showType;
    }

    public String getTopicName() {
        return topicName;
    }

    public List<AssessmentBean> getAppraisalList() {
        return appraisalList;
    }
}
