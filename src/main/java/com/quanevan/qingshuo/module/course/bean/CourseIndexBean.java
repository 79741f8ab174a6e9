/*
 * Wraps the course home sections as a list, returned as held.
 */
package com.quanevan.qingshuo.module.course.bean;

import java.util.List;

public class CourseIndexBean {

    private List<CourseIndexListBean> list;

    public List<CourseIndexListBean> getList() {
        return list;
    }
}
