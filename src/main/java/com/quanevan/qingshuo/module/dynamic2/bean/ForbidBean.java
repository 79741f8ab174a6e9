/*
 * Carries one forbid flag, which is false until setForbid changes it.
 */
package com.quanevan.qingshuo.module.dynamic2.bean;

public class ForbidBean {

    private boolean isForbid;

    public boolean isForbid() {
        return isForbid;
    }

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }
}
