package com.quanevan.qingshuo.module.mine.bean;

/** The answer to a voice intro upload: where the stored sound can be played from. */
public class SoundUploadBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
