package com.quanevan.qingshuo.module.consult.bean;

import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;

import java.util.List;

/**
 * Wraps one page of mentor results as the records list, which is returned as held and may be null.
 */
public class MentorPageBean {

    private List<MentorsV2Bean> records;

    public List<MentorsV2Bean> getRecords() {
        return records;
    }
}
