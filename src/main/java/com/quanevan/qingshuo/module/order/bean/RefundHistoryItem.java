/*
 * One entry in a refund's log: the operation, an int user type code, the cash amount as a string,
 * a description and the creation time, all read-only via getters.
 */
package com.quanevan.qingshuo.module.order.bean;

public class RefundHistoryItem {

    private String operation;
    private int userType;
    private String cash;
    private String description;
    private String createdAt;

    public String getOperation() {
        return operation;
    }

    public int getUserType() {
        return userType;
    }

    public String getCash() {
        return cash;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
