package com.quanevan.qingshuo.module.course.bean;

/** Which course of a package is playing: the play type, its play state, the course id, and whether it is free. */
public class CoursePlayStatus {

    private final int type;
    private final int playStatus;
    private final long id;
    private final boolean free;

    public CoursePlayStatus(int type, int playStatus, long id, boolean free) {
        this.type = type;
        this.playStatus = playStatus;
        this.id = id;
        this.free = free;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public long getId() {
        return id;
    }

    public boolean isFree() {
        return free;
    }
}
