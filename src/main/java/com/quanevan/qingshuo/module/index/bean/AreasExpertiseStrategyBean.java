/*
 * Holds an id and a title as strings, exposed through getters only.
 */
package com.quanevan.qingshuo.module.index.bean;

public class AreasExpertiseStrategyBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
