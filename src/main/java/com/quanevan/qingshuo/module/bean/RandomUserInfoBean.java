/*
 * A read-only pair of a head image link and a nickname.
 */
package com.quanevan.qingshuo.module.bean;

public class RandomUserInfoBean {

    private String headImg;
    private String nickName;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }
}
