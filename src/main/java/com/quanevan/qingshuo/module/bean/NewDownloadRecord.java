/*
 * Holds three int values for a program: a play count, a comment count and the program id, each
 * with a getter and a setter. Each value is 0 until it is set, so an unset programId cannot be
 * told apart from an id of 0.
 */
package com.quanevan.qingshuo.module.bean;

public class NewDownloadRecord {

    private int playTimes;
    private int commentTimes;
    private int programId;

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }
}
