/*
 * Read-only topic id, topic type and teacher id; the teacher id is a long and the two topic fields
 * are ints.
 */
package com.quanevan.qingshuo.module.index.bean;

public class GrowthH5Bean {
    private int topicId;
    private int topicType;
    private long teacherId;

    public int getTopicId() {
        return topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public long getTeacherId() {
        return teacherId;
    }
}
