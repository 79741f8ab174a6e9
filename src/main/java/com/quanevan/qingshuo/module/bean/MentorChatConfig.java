package com.quanevan.qingshuo.module.bean;

/**
 * 老师聊天配置
 */
public class MentorChatConfig {
}
