package com.quanevan.qingshuo.module.chat.bean;

/**
 * 创建订单结果
 */
public class CreateOrderBean {
}
