/*
 * A greenDAO entity holding a master id, an order number, a date as a long, a title and content,
 * keyed by a database-assigned id. ChatOrderTipEntryDao maps it to its table.
 */
package com.quanevan.qingshuo.module.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ChatOrderTipEntry {
    /**
     * A null id lets the database assign the key on insert.
     */
    @Id
    private Long id;
    /**
     * Boxed, unlike date, so a missing master id survives a round trip as SQL NULL and comes back
     * as null instead of 0.
     */
    private Long masterId;
    private String orderNumber;
    /**
     * date is the only primitive field, so it is stored NOT NULL and an unset date persists as 0.
     */
    private long date;
    private String title;
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMasterId() {
        return masterId;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
