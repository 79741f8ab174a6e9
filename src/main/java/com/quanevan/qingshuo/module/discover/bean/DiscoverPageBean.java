package com.quanevan.qingshuo.module.discover.bean;

import java.util.List;

/**
 * One page of the mentor list.
 */
public class DiscoverPageBean {

    private List<MentorBean> list;

    public List<MentorBean> getList() {
        return list;
    }
}
