package com.quanevan.qingshuo.module.index.bean;

/**
 * One course cover of the home page (courseArray).
 */
public class IndexClassroomBean {

    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }
}
