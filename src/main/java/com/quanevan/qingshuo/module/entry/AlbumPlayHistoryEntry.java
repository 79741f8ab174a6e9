/*
 * A greenDAO entity for one album play history row: a record id and a title, keyed by an id.
 * AlbumPlayHistoryEntryDao maps it to its table.
 */
package com.quanevan.qingshuo.module.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AlbumPlayHistoryEntry {
    /**
     * The boxed Long may be null, which lets the database assign the key on insert.
     */
    @Id
    private Long id;
    private int recordId;
    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
