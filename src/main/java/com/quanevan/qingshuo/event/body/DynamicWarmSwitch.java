/*
 * Mutable holder pairing an int id with a warm flag, which default to 0 and false until set.
 */
package com.quanevan.qingshuo.event.body;

public class DynamicWarmSwitch {

    private int id;
    private boolean warm;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isWarm() {
        return warm;
    }

    public void setWarm(boolean warm) {
        this.warm = warm;
    }
}
