/*
 * One subscribed audio column as listed for the user: topic id, title, teacher name, cover photo
 * and the number of courses it holds, all read-only after parsing.
 */
package com.quanevan.qingshuo.module.media.bean;

public class SubscriptionAudioColumnBean {

    private int topicId;
    private String title;
    private String teacherName;
    private String photoUrl;
    private int courseCount;

    public int getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getCourseCount() {
        return courseCount;
    }
}
