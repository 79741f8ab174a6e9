/*
 * Wraps a single public message string, assigned by its constructor.
 */
package com.quanevan.qingshuo.module.chat.bean;

/**
 * 腾讯IM暂时不支持消息实体类
 */
public class NotSupportTipEntry {
    public String message;

    public NotSupportTipEntry(String message) {
        this.message = message;
    }
}
