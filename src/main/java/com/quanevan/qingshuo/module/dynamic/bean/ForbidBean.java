/*
 * Holds a single forbid flag behind a getter and setter, nothing else.
 */
package com.quanevan.qingshuo.module.dynamic.bean;

public class ForbidBean {
    private boolean isForbid;

    public boolean isForbid() {
        return isForbid;
    }

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }
}
