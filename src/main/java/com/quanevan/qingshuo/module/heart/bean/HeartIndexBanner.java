/*
 * Read-only holder for one banner's image source, jump URL and remark; no code here assigns them.
 */
package com.quanevan.qingshuo.module.heart.bean;

public class HeartIndexBanner {

    private String imgSource;
    private String jumpUrl;
    private String remark;

    public String getImgSource() {
        return imgSource;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getRemark() {
        return remark;
    }
}
