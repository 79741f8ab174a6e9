/*
 * Holds one page of study notes as received: the list of note records plus the size value reported
 * alongside them.
 */
package com.quanevan.qingshuo.module.course.bean;

import java.util.List;

public class StudyNoteBean {

    private List<StudyNoteItem> records;
    private int size;

    public List<StudyNoteItem> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }
}
