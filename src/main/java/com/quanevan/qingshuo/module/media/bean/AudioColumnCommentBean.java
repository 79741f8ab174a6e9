/*
 * Holds one comment on an audio column: commenter id, nickname, avatar url, text, and createdAt as
 * a string. It has getters only and no comment id.
 */
package com.quanevan.qingshuo.module.media.bean;

public class AudioColumnCommentBean {

    private long userId;
    private String nickname;
    private String photoUrl;
    private String content;
    private String createdAt;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
