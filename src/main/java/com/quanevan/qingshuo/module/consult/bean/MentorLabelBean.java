package com.quanevan.qingshuo.module.consult.bean;

/** A mentor's tag as shown: a highlighted (super) label or a plain one, with its text. */
public class MentorLabelBean {

    private final boolean superLabel;
    private final String content;

    public MentorLabelBean(boolean superLabel, String content) {
        this.superLabel = superLabel;
        this.content = content;
    }

    public boolean getSuperLabel() {
        return superLabel;
    }

    public String getContent() {
        return content;
    }
}
