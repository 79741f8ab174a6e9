/*
 * A greenDAO entity that stores a user id, a nickname and a date as a long, keyed by a
 * database-assigned id. ChatBrowseTipEntryDao maps it to its table.
 */
package com.quanevan.qingshuo.module.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ChatBrowseTipEntry {
    /**
     * A null id on insert lets SQLite assign the row key.
     */
    @Id
    private Long id;
    private long userId;
    private String nickName;
    /**
     * A primitive long stored in a NOT NULL column, so a date that was never set persists as 0.
     */
    private long date;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
