/*
 * Holds a categories list of AreasExpertiseStrategyBean entries. The list is null until set, and
 * the getter returns the stored list itself.
 */
package com.quanevan.qingshuo.module.index.bean;

import java.util.List;

public class AreasExpertise {

    private List<AreasExpertiseStrategyBean> categories;


    public List<AreasExpertiseStrategyBean> getCategories() {
        return categories;
    }

    public void setCategories(List<AreasExpertiseStrategyBean> categories) {
        this.categories = categories;
    }
}
