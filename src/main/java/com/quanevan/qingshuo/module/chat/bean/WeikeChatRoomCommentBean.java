package com.quanevan.qingshuo.module.chat.bean;

/**
 * 微课聊天室评论
 */
public class WeikeChatRoomCommentBean {
}
