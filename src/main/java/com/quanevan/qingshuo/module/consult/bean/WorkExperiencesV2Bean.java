/*
 * Serializable read-only record of one work experience: a position name, start and end times kept
 * as longs, and a showEndNow flag.
 */
package com.quanevan.qingshuo.module.consult.bean;

import java.io.Serializable;

public class WorkExperiencesV2Bean implements Serializable {

    private String position;
    private long startTime;
    private long endTime;
    private boolean showEndNow;

    public String getPosition() {
        return position;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isShowEndNow() {
        return showEndNow;
    }
}
