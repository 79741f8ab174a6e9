/*
 * Data holder for a message from one account to another: the sender and receiver account ids, a
 * random number, and a list of message bodies. Each body pairs a type string with content made of
 * ext, desc and data strings. MsgBodyBean and MsgContent are inner classes, not static nested
 * ones, so each instance needs an enclosing CustomServiceMessageBean, as in outer.new
 * MsgBodyBean().
 */
package com.quanevan.qingshuo.module.bean;

import java.util.List;

public class CustomServiceMessageBean {

    /**
     * The fields keep their capitalised, underscored spelling, and renaming one changes the name
     * that any reflection-based serializer sees.
     */
    private String From_Account;
    private double MsgRandom;
    private String To_Account;
    private List<MsgBodyBean> MsgBody;

    public String getFrom_Account() {
        return From_Account;
    }

    public void setFrom_Account(String From_Account) {
        this.From_Account = From_Account;
    }

    public List<MsgBodyBean> getMsgBody() {
        return MsgBody;
    }

    public void setMsgBody(List<MsgBodyBean> MsgBody) {
        this.MsgBody = MsgBody;
    }

    public double getMsgRandom() {
        return MsgRandom;
    }

    public void setMsgRandom(double MsgRandom) {
        this.MsgRandom = MsgRandom;
    }

    public String getTo_Account() {
        return To_Account;
    }

    public void setTo_Account(String To_Account) {
        this.To_Account = To_Account;
    }

    public class MsgBodyBean {

        /**
         * These fields are public as well as having accessors, so callers can set them without
         * going through the setters.
         */
        public MsgContent MsgContent;
        public String MsgType;

        public MsgContent getMsgContent() {
            return MsgContent;
        }

        public void setMsgContent(MsgContent MsgContent) {
            this.MsgContent = MsgContent;
        }

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

    }

    public class MsgContent {

        public String Ext;
        public String Desc;
        public String Data;

        public String getExt() {
            return Ext;
        }

        public void setExt(String Ext) {
            this.Ext = Ext;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getData() {
            return Data;
        }

        public void setData(String Data) {
            this.Data = Data;
        }
    }
}
