/*
 * A titled category holding a list of JournalCategoryChildBean entries, with getters only.
 */
package com.quanevan.qingshuo.module.index.bean;

import java.util.List;

public class JournalCategoryBean {

    private String title;
    private List<JournalCategoryChildBean> childList;

    public String getTitle() {
        return title;
    }

    public List<JournalCategoryChildBean> getChildList() {
        return childList;
    }
}
