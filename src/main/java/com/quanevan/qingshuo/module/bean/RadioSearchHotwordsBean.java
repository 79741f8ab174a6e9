/*
 * A read-only search hot-word entry: the keywords and an int autoFront flag.
 */
package com.quanevan.qingshuo.module.bean;

public class RadioSearchHotwordsBean {

    private String keywords;
    private int autoFront;

    public String getKeywords() {
        return keywords;
    }

    public int getAutoFront() {
        return autoFront;
    }
}
