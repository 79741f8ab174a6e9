/*
 * Holds one assessment's questions: an instruction text, a checkPosition integer and the list of
 * questions.
 */
package com.quanevan.qingshuo.module.assessment.bean;

import java.util.List;

public class AssessQueBean {

    private String instruction;
    private int checkPosition;
    private List<AssessQuestionBean> topicVos;

    public String getInstruction() {
        return instruction;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public List<AssessQuestionBean> getTopicVos() {
        return topicVos;
    }
}
