/*
 * A read-only assessment category that pairs a long id with its display name.
 */
package com.quanevan.qingshuo.module.assessment.bean;

public class AssessmentTypeBean {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
