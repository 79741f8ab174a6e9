/*
 * Live home data: two pages named data and list, plus bannerList strings. Each PageBean carries
 * two LiveBean lists, records and list, both exposed through getters only.
 */
package com.quanevan.qingshuo.module.live.bean;

import java.util.List;

public class LiveIndexBean {
    private PageBean data;
    private PageBean list;
    private List<String> bannerList;

    public PageBean getData() {
        return data;
    }

    public PageBean getList() {
        return list;
    }

    public List<String> getBannerList() {
        return bannerList;
    }

    public static class PageBean {
        private List<LiveBean> records;
        private List<LiveBean> list;

        public List<LiveBean> getRecords() {
            return records;
        }

        public List<LiveBean> getList() {
            return list;
        }
    }
}
