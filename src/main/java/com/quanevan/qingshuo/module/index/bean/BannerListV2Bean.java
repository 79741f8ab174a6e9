/*
 * Read-only banner entry: an int type, an image source and a jump URL, exposed through getters
 * only.
 */
package com.quanevan.qingshuo.module.index.bean;

public class BannerListV2Bean {

    private int type;
    private String imgSource;
    private String jumpUrl;

    public int getType() {
        return type;
    }

    public String getImgSource() {
        return imgSource;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
