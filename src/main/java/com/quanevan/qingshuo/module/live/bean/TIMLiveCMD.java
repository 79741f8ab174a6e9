package com.quanevan.qingshuo.module.live.bean;

import com.quanevan.qingshuo.base.Callback;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * A live room command carried as JSON in a group message; cmd tells which TIMLiveCMD$n it is.
 */
public class TIMLiveCMD {
    private int cmd;

    public TIMLiveCMD() {
    }

    protected TIMLiveCMD(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Sends message to the group; callback, if any, gets the sent message, or null when sending failed.
     */
    public void sendToGroupOfflinePush(String groupId, TIMMessage message, final Callback<TIMMessage> callback) {
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.call(null);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                if (callback != null) callback.call(sent);
            }
        });
    }

    public static class GiftMessage extends TIMLiveCMD {
        private int giftId;
        private String giftName;
        private int count;
        private int unitGold;

        public GiftMessage(int cmd) {
            super(cmd);
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setUnitGold(int unitGold) {
            this.unitGold = unitGold;
        }
    }
}
