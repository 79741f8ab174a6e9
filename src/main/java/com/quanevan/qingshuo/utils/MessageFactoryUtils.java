/*
 * Turns a call-record message body into its preview text. The body is parsed with fastjson into an
 * AgoraChatRoom. One group of cmd values gives a cancelled-call label, and another gives a
 * call-duration label built with FormatUtils.formatTime. Malformed JSON, a null result or any
 * other cmd gives an empty string.
 */
package com.quanevan.qingshuo.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;

public class MessageFactoryUtils {

    public static String showMessage(String content) {
        AgoraChatRoom chatRoom;
        try {
            chatRoom = JSON.parseObject(content, AgoraChatRoom.class);
        } catch (JSONException e) {
            return "";
        }
        if (chatRoom != null) {
            switch (chatRoom.getCmd()) {
                case 1:
                case 2:
                case 11:
                case 12:
                case 210:
                case 211:
                case 220:
                case 221: {
                    return "[已取消通话]";
                }
                case 3:
                case 13:
                case 230:
                case 231:
                    return "[通话时长 " + FormatUtils.formatTime(chatRoom.getDuration()) + "]";
                default:
                    return "";
            }

        }
        return "";
    }
}
