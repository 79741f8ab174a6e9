/*
 * One answer option of a question: the option's id and its text, both read-only.
 */
package com.quanevan.qingshuo.module.assessment.bean;

public class QuestionOption {

    private String optionId;
    private String contents;

    public String getOptionId() {
        return optionId;
    }

    public String getContents() {
        return contents;
    }
}
