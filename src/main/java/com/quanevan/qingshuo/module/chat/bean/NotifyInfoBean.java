/*
 * Getter-only summary of two message streams: the last order message and the last system message,
 * each with a long time and text, plus a count for each. A missing last message reads as null,
 * while counts default to 0.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class NotifyInfoBean {

    private MsgBean lastOrderMsg;
    private MsgBean lastSystemMsg;
    private int orderMsgCount;
    private int systemMsgCount;

    public MsgBean getLastOrderMsg() {
        return lastOrderMsg;
    }

    public MsgBean getLastSystemMsg() {
        return lastSystemMsg;
    }

    public int getOrderMsgCount() {
        return orderMsgCount;
    }

    public int getSystemMsgCount() {
        return systemMsgCount;
    }

    public static class MsgBean {
        private long time;
        private String content;

        public long getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
