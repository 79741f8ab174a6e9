package com.quanevan.qingshuo.module.chat.bean;

/** Draft of the chat input as stored (JSON) in the IM conversation's draft text. */
public class InputDraftBean {
    private String draft;

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
