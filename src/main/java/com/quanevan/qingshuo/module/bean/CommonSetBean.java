/*
 * Holds a single integer setting named agora with plain accessors.
 */
package com.quanevan.qingshuo.module.bean;

public class CommonSetBean {

    private int agora;

    public int getAgora() {
        return agora;
    }

    public void setAgora(int agora) {
        this.agora = agora;
    }
}
