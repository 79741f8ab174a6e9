/*
 * Declares a greenDAO entity that holds one discover search keyword and its row id.
 */
package com.quanevan.qingshuo.db.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DiscoverSearchHistory {
    /**
     * A null id lets the database assign one when the row is inserted.
     */
    @Id
    private Long id;
    private String keywords;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
