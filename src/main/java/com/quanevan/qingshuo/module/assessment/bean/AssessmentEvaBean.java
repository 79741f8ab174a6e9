/*
 * Holds one assessment evaluation with its id, image link, user name, comment and two changeable
 * int counters.
 */
package com.quanevan.qingshuo.module.assessment.bean;

public class AssessmentEvaBean {

    private String evalauteId;
    private String imgUrl;
    private String userName;
    private String comment;
    private int goodNum;
    private int hasAdmire;

    public String getEvalauteId() {
        return evalauteId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }

    public int getGoodNum() {
        return goodNum;
    }

    /**
     * Only goodNum and hasAdmire have setters; every other field keeps the value it was filled
     * with.
     */
    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getHasAdmire() {
        return hasAdmire;
    }

    public void setHasAdmire(int hasAdmire) {
        this.hasAdmire = hasAdmire;
    }
}
