/*
 * Holds one assessment as listed on the index. AssessDetailActivity.startWithBean sends id and
 * orderId as the detail screen's extras, so id is the long identifier while appraisalId is a
 * separate string. Id, name, url, orderId and cmd have setters; the rest is read-only.
 */
package com.quanevan.qingshuo.module.assessment.bean;

public class AssessmentBean {

    private long id;
    private String appraisalId;
    private String appraisalName;
    private String url;
    /**
     * May be null; the detail screen then starts the exam with an empty order id.
     */
    private String orderId;
    private int cmd;
    private String imageUrl;
    private String introduce;
    private double appraisalPrice;
    private String browse;
    private int label;
    private String classifyName;
    private int classifyColor;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppraisalId() {
        return appraisalId;
    }

    public String getAppraisalName() {
        return appraisalName;
    }

    public void setAppraisalName(String appraisalName) {
        this.appraisalName = appraisalName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public double getAppraisalPrice() {
        return appraisalPrice;
    }

    public String getBrowse() {
        return browse;
    }

    public int getLabel() {
        return label;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getClassifyColor() {
        return classifyColor;
    }
}
