/*
 * Serializable read-only holder of a type code and an hour count; no code here assigns either
 * field.
 */
package com.quanevan.qingshuo.module.consult.bean;

import java.io.Serializable;

public class BackgroundListV2Bean implements Serializable {

    private int type;
    private int hours;

    public int getType() {
        return type;
    }

    public int getHours() {
        return hours;
    }
}
