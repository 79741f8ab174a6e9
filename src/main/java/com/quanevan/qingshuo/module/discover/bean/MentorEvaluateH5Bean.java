package com.quanevan.qingshuo.module.discover.bean;

/**
 * The all-comments tap sent by the mentor H5 page: the mentor and the comment count.
 */
public class MentorEvaluateH5Bean {

    private String teacherId;
    private int count;

    public String getTeacherId() {
        return teacherId;
    }

    public int getCount() {
        return count;
    }
}
