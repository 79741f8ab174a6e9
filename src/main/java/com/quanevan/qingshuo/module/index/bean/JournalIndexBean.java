/*
 * Holds the category list returned by the growth journal index request, exposed through a plain
 * getter and setter with no copying or null checks.
 */
package com.quanevan.qingshuo.module.index.bean;

import java.util.List;

/**
 * @module 成长日志Index接口响应
 */
public class JournalIndexBean {

    /**
     * 分类列表
     */
    private List<JournalCategoryBean> categoryArray;

    public List<JournalCategoryBean> getCategoryArray() {
        return categoryArray;
    }

    public void setCategoryArray(List<JournalCategoryBean> categoryArray) {
        this.categoryArray = categoryArray;
    }
}
