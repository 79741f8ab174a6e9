/*
 * Holds one marquee item: a notify flag, two number strings, a message, an optional default name
 * and a separate msg text. The two constructors differ only in defaultName, which the
 * four-argument form leaves null. Neither constructor sets msg, so it stays null until setMsg
 * runs. The number fields are Strings and are never parsed here.
 */
package com.quanevan.qingshuo.module.index.bean;

public class MarquessBean {
    /**
     * Its accessors are isNotify() and setNotify(boolean).
     */
    private boolean isNotify;
    /**
     * Separate from message; setting one leaves the other unchanged.
     */
    private String msg;
    private String number1;
    private String number2;
    private String message;
    private String defaultName;

    public MarquessBean(boolean isNotify, String number1, String number2, String message) {
        this.isNotify = isNotify;
        this.number1 = number1;
        this.number2 = number2;
        this.message = message;
    }

    public MarquessBean(boolean isNotify, String number1, String number2, String message, String defaultName) {
        this.isNotify = isNotify;
        this.number1 = number1;
        this.number2 = number2;
        this.message = message;
        this.defaultName = defaultName;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getNumber1() {
        return number1;
    }

    public String getNumber2() {
        return number2;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }
}
