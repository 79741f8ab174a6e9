/*
 * Holds a list of PushCustomContentBean records behind a plain getter and setter; the field stays
 * null until setRecords is called.
 */
package com.quanevan.qingshuo.module.chat.bean;

import com.quanevan.qingshuo.module.bean.PushCustomContentBean;

import java.util.List;

public class PushCustomContentBaseBean {

    private List<PushCustomContentBean> records;

    public List<PushCustomContentBean> getRecords() {
        return records;
    }

    public void setRecords(List<PushCustomContentBean> records) {
        this.records = records;
    }

}
