package com.quanevan.qingshuo.module.media.bean;

/**
 * Detail of an audio column record: the record with its column; TopicListBean is a recommended
 * column.
 */
public class AudioColumnRecordDetailBean extends AudioColumnRecordBean {

    public static class TopicListBean {

        private String cover;
        private String title;
        private String name;
        private int subcribeAmount;
        private int courseAmount;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public int getSubcribeAmount() {
            return subcribeAmount;
        }

        public int getCourseAmount() {
            return courseAmount;
        }
    }
}
