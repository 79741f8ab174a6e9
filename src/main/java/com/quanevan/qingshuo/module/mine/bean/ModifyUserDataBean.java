package com.quanevan.qingshuo.module.mine.bean;

/** The answer to a profile change; the screen reads nothing from it. */
public class ModifyUserDataBean {
}
