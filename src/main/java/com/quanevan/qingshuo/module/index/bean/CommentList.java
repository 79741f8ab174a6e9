/*
 * One comment as a read-only record of nickname, photo URL, text and audio length;
 * OnlineQuestionsV2Bean holds a list of these.
 */
package com.quanevan.qingshuo.module.index.bean;

public class CommentList {

    private String nickname;
    private String photoUrl;
    private String content;
    private int audioLength;

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getContent() {
        return content;
    }

    public int getAudioLength() {
        return audioLength;
    }
}
