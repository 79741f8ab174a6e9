package com.quanevan.qingshuo.module.chat.bean;

/** A tip row: the chat was handed to another customer-service agent. */
public class CustomerServiceTransferEntry {

    private final String toAccountName;

    public CustomerServiceTransferEntry(String toAccountName) {
        this.toAccountName = toAccountName;
    }

    public String getToAccountName() {
        return toAccountName;
    }
}
