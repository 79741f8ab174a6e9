package com.quanevan.qingshuo.module.assessment.bean;

/** One submitted answer: the question's number (from 1), the chosen option's letter, the question and the option. */
public class ExamSubBean {

    private final int number;
    private final String answer;
    private final String topicId;
    private final String optionId;

    public ExamSubBean(int number, String answer, String topicId, String optionId) {
        this.number = number;
        this.answer = answer;
        this.topicId = topicId;
        this.optionId = optionId;
    }

    public int getNumber() {
        return number;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getOptionId() {
        return optionId;
    }
}
