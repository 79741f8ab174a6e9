/*
 * Empty type used as the reward list element in WeikeChatRoomInfoDialog.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class WeikeChatRoomRewardBean {
}
