/*
 * Holds a course id and declares a static nested getter-only comment record of photo URL and
 * content. The outer class has no field of that nested type.
 */
package com.quanevan.qingshuo.module.chat.bean;

/**
 * 微课聊天室
 */
public class WeikeChatRoomBean {

    private int courseId;

    public int getCourseId() {
        return courseId;
    }

    public static class CommentArrayBean {

        private String photoUrl;
        private String content;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
