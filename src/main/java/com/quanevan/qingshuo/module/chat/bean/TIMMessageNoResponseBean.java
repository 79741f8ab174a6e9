/*
 * Holds a command code, a message and a tips text for a no-response notice. The class implements
 * Parcelable so instances can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: cmd, message, tips.
 */
package com.quanevan.qingshuo.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *    @Description: 消息无回应bean
 */
public class TIMMessageNoResponseBean implements Parcelable {
    private int cmd;
    private String message;
    private String tips;

    public TIMMessageNoResponseBean(int cmd, String message, String tips) {
        this.cmd = cmd;
        this.message = message;
        this.tips = tips;
    }

    public int getCmd() {
        return cmd;
    }

    public String getMessage() {
        return message;
    }

    public String getTips() {
        return tips;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "TIMMessageNoResponseBean{" +
                "cmd=" + cmd +
                ", message='" + message + '\'' +
                ", tips='" + tips + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cmd);
        dest.writeString(this.message);
        dest.writeString(this.tips);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping message and tips
     * in only one of the two would silently exchange their values.
     */
    public TIMMessageNoResponseBean(Parcel in) {
        this.cmd = in.readInt();
        this.message = in.readString();
        this.tips = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<TIMMessageNoResponseBean> CREATOR = new Creator<TIMMessageNoResponseBean>() {
        @Override
        public TIMMessageNoResponseBean createFromParcel(Parcel source) {
            return new TIMMessageNoResponseBean(source);
        }

        @Override
        public TIMMessageNoResponseBean[] newArray(int size) {
            return new TIMMessageNoResponseBean[size];
        }
    };
}
