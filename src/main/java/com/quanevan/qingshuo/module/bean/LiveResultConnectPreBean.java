/*
 * Declares an empty class; its instances hold no fields or data.
 */
package com.quanevan.qingshuo.module.bean;

public class LiveResultConnectPreBean {
}
