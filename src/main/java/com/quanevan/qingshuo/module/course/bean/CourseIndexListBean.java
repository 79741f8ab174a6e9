/*
 * Holds one course home section: its IndexPosition settings and the courses in it.
 * CourseMainActivity reads the section's id and showName to open the full list.
 */
package com.quanevan.qingshuo.module.course.bean;

import java.util.List;

/** One section of the course home: how it is shown and its courses. */
public class CourseIndexListBean {

    private IndexPosition indexPosition;
    private List<CourseBean> subjects;

    public IndexPosition getIndexPosition() {
        return indexPosition;
    }

    public List<CourseBean> getSubjects() {
        return subjects;
    }

    /**
     * Display settings of a section: an id, a display name, a maximum display count and a roll
     * type code. Nothing in this class limits subjects to maxDisplayCount.
     */
    public static class IndexPosition {
        private long id;
        private String showName;
        private int maxDisplayCount;
        private int rollType;

        public long getId() {
            return id;
        }

        public String getShowName() {
            return showName;
        }

        public int getMaxDisplayCount() {
            return maxDisplayCount;
        }

        public int getRollType() {
            return rollType;
        }
    }
}
