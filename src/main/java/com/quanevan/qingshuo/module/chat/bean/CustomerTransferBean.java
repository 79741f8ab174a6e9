package com.quanevan.qingshuo.module.chat.bean;

/**
 * A custom IM command: cmd tells what it is (360: a notice to show), with the account it hands
 * the chat to and its text.
 */
public class CustomerTransferBean {

    private int cmd;
    private String toAccount;
    private String toAccountName;
    private String message;

    public int getCmd() {
        return cmd;
    }

    public String getToAccount() {
        return toAccount;
    }

    public String getToAccountName() {
        return toAccountName;
    }

    public String getMessage() {
        return message;
    }
}
