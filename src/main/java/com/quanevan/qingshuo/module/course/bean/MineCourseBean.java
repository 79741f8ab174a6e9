/*
 * Wraps a page of the user's courses as records, returned as held.
 */
package com.quanevan.qingshuo.module.course.bean;

import java.util.List;

public class MineCourseBean {

    private List<CourseBean> records;

    public List<CourseBean> getRecords() {
        return records;
    }
}
