package com.quanevan.qingshuo.module.bean;

/**
 * A list entry grouped under the first pinyin letter of its title.
 */
public class BasePinYinBean {
    private String title;
    private String index;

    public String getTitle() {
        return title;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
