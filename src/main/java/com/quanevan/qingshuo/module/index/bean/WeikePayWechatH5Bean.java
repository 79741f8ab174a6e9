package com.quanevan.qingshuo.module.index.bean;

import com.quanevan.qingshuo.module.bean.RechargeBean;

/** The WeChat pay parameters an H5 page hands over; the same fields as RechargeBean. */
public class WeikePayWechatH5Bean extends RechargeBean {
}
