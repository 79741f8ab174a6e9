/*
 * Fixes an x and y position at construction. With only getters, a moved position needs a new
 * instance.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class AgoraFloatPositionBean {

    private int positionX;
    private int positionY;

    public AgoraFloatPositionBean(int positionX, int positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }
}
