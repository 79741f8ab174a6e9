package com.quanevan.qingshuo.module.chat.bean;

/** Payload of a meditation card message; the card shows fixed content. */
public class MeditationMessageBean {
}
