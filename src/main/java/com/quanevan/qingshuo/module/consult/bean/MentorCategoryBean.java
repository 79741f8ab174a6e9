/*
 * greenDAO entity for a mentor category, with a boxed Long primary key and a title. It has getters
 * and setters for both fields, so the DAO can read and fill each one.
 */
package com.quanevan.qingshuo.module.consult.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MentorCategoryBean {
    @Id
    private Long id;
    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
