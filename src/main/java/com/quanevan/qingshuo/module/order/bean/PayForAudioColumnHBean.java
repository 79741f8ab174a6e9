package com.quanevan.qingshuo.module.order.bean;

/** What an audio-column web page sends when the user buys its topic. */
public class PayForAudioColumnHBean {

    private int topicId;
    private String title;
    private String name;
    private double price;
    private int courseAmount;

    public int getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getCourseAmount() {
        return courseAmount;
    }
}
