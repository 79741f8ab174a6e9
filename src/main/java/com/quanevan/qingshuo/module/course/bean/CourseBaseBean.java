/*
 * Wraps a list of courses as subjects, returned as held and possibly null.
 */
package com.quanevan.qingshuo.module.course.bean;

import java.util.List;

public class CourseBaseBean {

    private List<CourseBean> subjects;

    public List<CourseBean> getSubjects() {
        return subjects;
    }
}
