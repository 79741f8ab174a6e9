/*
 * Wraps one page of orders as a records list of OrderInfo rows. Each row carries the order's id,
 * type, status and source codes, method id, time, actual price and creation time. It also holds
 * the evaluation flag, mentor identity and profile, and a user id and nickname. Only status and
 * hasEvaluate have setters, so a list row can be updated in place for those two values while every
 * other field stays as loaded.
 */
package com.quanevan.qingshuo.module.order.bean;

import java.util.List;

public class OrderListBean {

    /**
     * This stays null until populated, so code iterating it has to handle that case.
     */
    private List<OrderInfo> records;

    public List<OrderInfo> getRecords() {
        return records;
    }

    public static class OrderInfo {
        private long id;
        private int type;
        private int status;
        private int source;
        private int methodId;
        private long time;
        private double actualPrice;
        private String createdAt;
        private int hasEvaluate;
        /**
         * mentorId is a String here while mentorUserId is a long, so the two ids are not
         * interchangeable.
         */
        private String mentorId;
        private long mentorUserId;
        private String mentorNickname;
        private String mentorPhotoUrl;
        private String mentorTitle;
        private long userId;
        private String nickname;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSource() {
            return source;
        }

        public int getMethodId() {
            return methodId;
        }

        public long getTime() {
            return time;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getHasEvaluate() {
            return hasEvaluate;
        }

        public void setHasEvaluate(int hasEvaluate) {
            this.hasEvaluate = hasEvaluate;
        }

        public String getMentorId() {
            return mentorId;
        }

        public long getMentorUserId() {
            return mentorUserId;
        }

        public String getMentorNickname() {
            return mentorNickname;
        }

        public String getMentorPhotoUrl() {
            return mentorPhotoUrl;
        }

        public String getMentorTitle() {
            return mentorTitle;
        }

        public long getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
