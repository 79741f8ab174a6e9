/*
 * Carries a single read-only int id for a group.
 */
package com.quanevan.qingshuo.module.bean;

public class GroupDataBean {

    private int id;

    public int getId() {
        return id;
    }
}
