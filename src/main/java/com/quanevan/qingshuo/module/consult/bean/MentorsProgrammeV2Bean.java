package com.quanevan.qingshuo.module.consult.bean;

public class MentorsProgrammeV2Bean {

    private int id;
    private long mentorId;
    private int type;
    private String title;
    private String category;
    private String method;
    private int methodId;
    private double unitPrice;
    private double marketPrice;
    private long time;
    private int minTime;

    public int getId() {
        return id;
    }

    public long getMentorId() {
        return mentorId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getMethod() {
        return method;
    }

    public int getMethodId() {
        return methodId;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public long getTime() {
        return time;
    }

    public int getMinTime() {
        return minTime;
    }
}
