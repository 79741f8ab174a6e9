/*
 * A greenDAO entity storing a play mode, a play task cancel mode and a play task cancel time,
 * keyed by a database-assigned id. RecordPlayTaskEntryDao maps it to its table.
 */
package com.quanevan.qingshuo.module.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class RecordPlayTaskEntry {
    /**
     * A null id makes the database assign the key on insert.
     */
    @Id
    private Long id;
    /**
     * All three settings are primitives stored in NOT NULL columns, so an entity saved without
     * setting them persists 0 for each.
     */
    private int playMode;
    private int playTaskCancelMode;
    private long playTaskCancelTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getPlayTaskCancelMode() {
        return playTaskCancelMode;
    }

    public void setPlayTaskCancelMode(int playTaskCancelMode) {
        this.playTaskCancelMode = playTaskCancelMode;
    }

    public long getPlayTaskCancelTime() {
        return playTaskCancelTime;
    }

    public void setPlayTaskCancelTime(long playTaskCancelTime) {
        this.playTaskCancelTime = playTaskCancelTime;
    }
}
