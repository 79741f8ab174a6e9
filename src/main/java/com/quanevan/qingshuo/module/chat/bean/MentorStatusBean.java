/*
 * Mutable holder of a mentor's service codes, switches, phone status, price text, online state and
 * a day flag. Every field has a getter and a setter, so code can build it from one source and
 * adjust single values before display. The int fields carry codes that are not interpreted here,
 * and all fields default to 0, false or null until set.
 */
package com.quanevan.qingshuo.module.chat.bean;

/** The mentor-offline status card shown in a mentor chat. */
public class MentorStatusBean {

    private int consultService;
    private int consultationSwitch;
    private int phoneStatus;
    /**
     * A String, not a number: the price is kept as given, and nothing here parses or formats it.
     */
    private String pouroutPrice;
    private int pouroutService;
    private int pouroutSwitch;
    private int online;
    private boolean day;

    public int getConsultService() {
        return consultService;
    }

    public void setConsultService(int consultService) {
        this.consultService = consultService;
    }

    public int getConsultationSwitch() {
        return consultationSwitch;
    }

    public void setConsultationSwitch(int consultationSwitch) {
        this.consultationSwitch = consultationSwitch;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public String getPouroutPrice() {
        return pouroutPrice;
    }

    public void setPouroutPrice(String pouroutPrice) {
        this.pouroutPrice = pouroutPrice;
    }

    public int getPouroutService() {
        return pouroutService;
    }

    public void setPouroutService(int pouroutService) {
        this.pouroutService = pouroutService;
    }

    public int getPouroutSwitch() {
        return pouroutSwitch;
    }

    public void setPouroutSwitch(int pouroutSwitch) {
        this.pouroutSwitch = pouroutSwitch;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public boolean isDay() {
        return day;
    }

    public void setDay(boolean day) {
        this.day = day;
    }
}
