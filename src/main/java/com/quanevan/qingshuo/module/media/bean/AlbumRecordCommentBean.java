/*
 * Holds one comment on an album record: the comment id, the commenter's user id, nickname and
 * avatar url, the text, and the creation time as a string. It has getters only.
 */
package com.quanevan.qingshuo.module.media.bean;

public class AlbumRecordCommentBean {

    private long id;
    private long userId;
    private String nickname;
    private String photoUrl;
    private String content;
    private String createdStr;

    public long getId() {
        return id;
    }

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

    public String getCreatedStr() {
        return createdStr;
    }
}
