/*
 * List item for a mentor reply tip row, carrying one int in given.
 */
package com.quanevan.qingshuo.module.chat.entry;

public class MentorReplayTipEntry {


    public final int given;

    public MentorReplayTipEntry(int result) {
        this.given = result;
    }

}
