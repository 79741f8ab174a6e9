/*
 * A read-only evaluation label: an int id and its text content.
 */
package com.quanevan.qingshuo.module.bean;

public class EvaluateLabelBean {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
