/*
 * Turns a custom IM message that announces a call into a direct hand-off to
 * ChatRoomUtils.receiveStartTencent, with no server request. The payload is parsed as a JSON
 * object and mapped onto AgoraChatRoom, and its cmd picks voice or video.
 */
package com.quanevan.qingshuo.module.chat;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.utils.ChatRoomUtils;
import app.util.EmptyUtils;
import com.tencent.imsdk.v2.V2TIMMessage;

public class ChatRoomCallDispatcher {

    public static void dispatch(@Nullable V2TIMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            //其他消息
            return;
        }
        String data = new String(message.getCustomElem().getData());
        if (EmptyUtils.isEmpty(data)) {
            return;
        }
        // JsonParser throws on malformed JSON; such messages are ignored.
        try {
            if (data.equals("") || !(new JsonParser().parse(data) instanceof JsonObject)) {
                return;
            }
        } catch (JsonParseException e) {
            return;
        }
        AgoraChatRoom agoraChatRoom = new Gson().fromJson(data, AgoraChatRoom.class);
        boolean isVideo;
        // Command 100 starts a voice call and 101 a video call; any other value returns without
        // doing anything.
        if (agoraChatRoom.getCmd() == 100) {
            isVideo = false;
        } else if (agoraChatRoom.getCmd() == 101) {
            isVideo = true;
        } else {
            return;
        }
        // Unlike the Agora dispatcher, the IM account here is read from the payload rather than
        // from the message sender.
        ChatRoomUtils.receiveStartTencent(String.valueOf(agoraChatRoom.getUserId()), agoraChatRoom.getImAccount(), isVideo, agoraChatRoom.getChannelId(), agoraChatRoom.getIsKefu() == 1);
    }
}
