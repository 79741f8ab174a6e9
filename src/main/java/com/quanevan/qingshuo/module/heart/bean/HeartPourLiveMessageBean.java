/*
 * Payload of a room chat message, sent as JSON in a custom Tencent IM group message. cmd, status
 * and userStatus are plain ints whose meanings are set elsewhere. The two factories build the only
 * preset shapes: a join notice and a local message. balance has a getter but no setter.
 */
package com.quanevan.qingshuo.module.heart.bean;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.ui.ResultCallback;

public class HeartPourLiveMessageBean {

    private int cmd;
    private int status;
    private int userStatus;
    private long userId;
    private String userNickName;
    private String userHeader;
    private String content;
    private boolean vip;
    private double balance;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Sends body as a custom message to the group groupId; callback gets "" on success, else the
     * error text.
     */
    public void sendTextToTIM(String groupId, HeartPourLiveMessageBean body, final ResultCallback<String> callback) {
        // The payload is the body argument, not this instance, serialized by Gson and encoded with
        // the platform default charset.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(body).getBytes());
        // The arguments are: no single receiver, the given group, priority 0, not limited to
        // online members, and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, null, groupId, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        callback.onResult("");
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A null desc falls back to the code, so callers always get a non-null
                        // string; for example, code 10 with no text gives "10".
                        callback.onResult(desc == null ? String.valueOf(code) : desc);
                    }
                });
    }

    public static HeartPourLiveMessageBean userJoinMessage(String nickName) {
        HeartPourLiveMessageBean bean = new HeartPourLiveMessageBean();
        // Sets only userStatus 5 and the nickname. cmd, userId and content keep their defaults of
        // 0 and null.
        bean.userStatus = 5;
        bean.userNickName = nickName;
        return bean;
    }

    public static HeartPourLiveMessageBean localMessage(String content) {
        HeartPourLiveMessageBean bean = new HeartPourLiveMessageBean();
        // userId -1 with the given content; all other fields keep their defaults.
        bean.userId = -1L;
        bean.content = content;
        return bean;
    }
}
