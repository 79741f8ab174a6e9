/*
 * Holds one question with its id, text and option list; option is the only field with a setter, so
 * it alone can change after the bean is built.
 */
package com.quanevan.qingshuo.module.assessment.bean;

import java.util.List;

public class AssessQuestionBean {

    private String topicId;
    private String contents;
    private String option;
    private List<QuestionOption> options;

    public String getTopicId() {
        return topicId;
    }

    public String getContents() {
        return contents;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public List<QuestionOption> getOptions() {
        return options;
    }
}
