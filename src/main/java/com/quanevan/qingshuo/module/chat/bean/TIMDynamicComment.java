/*
 * Getter-only payload with a type code, title, content text, a long dynamic id and an audio
 * length. Nothing here checks which fields a given type uses.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class TIMDynamicComment {

    private int type;
    private String title;
    private String content;
    private long dynamicId;
    private int audioLength;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public int getAudioLength() {
        return audioLength;
    }
}
