/*
 * The outer class is only a namespace: it has no fields or methods, and the row data lives in the
 * static nested OrderInfo, whose private fields are exposed through getters alone.
 */
package com.quanevan.qingshuo.module.order.bean;

/**
 * A growth order list row (courses, columns and audio columns) as GrowthOrderStrategy binds it.
 */
public class OrderList {

    /**
     * Row values are long or int ids, a status and order type code, product and topic ids, the
     * mentor's user id, and the creation time, cover, speaker, price and title. No setters exist,
     * so nothing here can change a row once it is populated.
     */
    public static class OrderInfo {
        private long id;
        private int status;
        private int orderType;
        private int productId;
        private int topicId;
        private long mentorUserId;
        private String createdAt;
        private String cover;
        private String speaker;
        private double price;
        private String title;

        public long getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getProductId() {
            return productId;
        }

        public int getTopicId() {
            return topicId;
        }

        public long getMentorUserId() {
            return mentorUserId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCover() {
            return cover;
        }

        public String getSpeaker() {
            return speaker;
        }

        public double getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }
    }
}
