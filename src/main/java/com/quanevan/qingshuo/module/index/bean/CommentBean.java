/*
 * Read-only comment with a nickname, text content, an int audio length and an int type code, with
 * getters only and no setters or constructor.
 */
package com.quanevan.qingshuo.module.index.bean;

public class CommentBean {

    private String nickname;
    private String content;
    private int audioLength;
    private int type;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public int getAudioLength() {
        return audioLength;
    }

    /** 1 for a sound (voice) comment. */
    public int getType() {
        return type;
    }
}
