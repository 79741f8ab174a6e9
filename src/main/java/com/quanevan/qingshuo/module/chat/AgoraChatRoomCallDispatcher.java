/*
 * Reacts to incoming IM messages that announce a voice or video call. Custom-element payloads are
 * parsed as JSON and their call command is checked. The channel is then confirmed with a server
 * request before the call is handed to ChatRoomUtils.receiveStartAgora. The message's kefu flag
 * picks which of two endpoints is asked, and the token returned by that request travels with the
 * call data into the hand-off. Everything before the request runs synchronously; the hand-off
 * happens later, inside the Retrofit callback.
 */
package com.quanevan.qingshuo.module.chat;

import app.network.ApiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.constant.AgoraConstants;
import com.quanevan.qingshuo.http.APICompat;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.utils.ChatRoomUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AgoraChatRoomCallDispatcher {

    public static void dispatch(@Nullable V2TIMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            //其他消息
            return;
        }
        // The custom element's bytes are turned into a String using the platform default charset.
        String data = new String(message.getCustomElem().getData());
        if (EmptyUtils.isEmpty(data)) {
            return;
        }
        try {
            if (data.equals("") || !(new JsonParser().parse(data) instanceof JsonObject)) {
                return;
            }
            // A payload with no "cmd" field makes get return null, so getAsInt throws; the catch
            // below swallows it and the message is dropped.
            int cmd = ((JsonObject) new JsonParser().parse(data)).get("cmd").getAsInt();
            if (cmd == AgoraConstants.SENDER_CALL_VOICE || cmd == AgoraConstants.SENDER_CALL_VIDEO) {
                boolean isVideo = cmd == AgoraConstants.SENDER_CALL_VIDEO;
                AgoraChatRoom timChatRoom = new Gson().fromJson(data, AgoraChatRoom.class);

                // Every call message builds a fresh client and Retrofit instance, each with a
                // 10-second connect timeout.
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ApiManager.baseUrl("https://v.example/v2/"))
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                APICompat apiCompat = retrofit.create(APICompat.class);
                // Only the service endpoint takes this map; the other endpoint receives just the
                // channel id.
                Map<String, Object> map = new HashMap<>();
                map.put("channelName", timChatRoom.getChannelId());
                map.put("userId", App.user.getId());
                Call<ResponseCompat<AgoraBean>> agoraChatRoomCall;
                // An isKefu of 1 selects the service check; any other value, 0 included, selects
                // the plain channel check.
                if (timChatRoom.getIsKefu() == 1) {
                    agoraChatRoomCall = apiCompat.checkChannelExistService(map, App.token, App.headToken);
                } else {
                    agoraChatRoomCall = apiCompat.checkChannelExist(timChatRoom.getChannelId(), App.token, App.headToken);
                }
                agoraChatRoomCall.enqueue(new Callback<ResponseCompat<AgoraBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseCompat<AgoraBean>> call, @NonNull Response<ResponseCompat<AgoraBean>> response) {
                        // Without a body or data there is no token, so the call is not started and
                        // nothing is reported.
                        if (response.body() != null && response.body().getData() != null) {
                            // The caller id comes from the payload, while the second argument is
                            // the sender's IM user ID taken from the message itself.
                            ChatRoomUtils.receiveStartAgora(String.valueOf(timChatRoom.getUserId()), message.getUserID(), timChatRoom.getChannelId(), response.body().getData().getToken(), isVideo, timChatRoom.getIsKefu() == 1);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseCompat<AgoraBean>> call, @NonNull Throwable t) {
                        Logger.e("异常输出" + t, "-->消息输出" + t);
                    }
                });
            }
        } catch (Exception e) {
            // This catch covers only parsing and request setup; the callback runs later, outside
            // this try.
            e.printStackTrace();
        }

    }

}
