package com.quanevan.qingshuo.module.dynamic.bean;

import java.util.List;

/** One page of the users who warmed a dynamic. */
public class WarmListBean {

    private List<DynamicWarmItemBean> list;

    public List<DynamicWarmItemBean> getList() {
        return list;
    }
}
