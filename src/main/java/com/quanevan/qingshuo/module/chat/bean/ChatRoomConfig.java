/*
 * Bundles the room setup for a chat or call so it can travel between Android components as a
 * Parcelable: the channel id, name and token, the master and receiver user and IM ids, the
 * pourout, consultation and group ids, and the master, video and customer flags. Callers build it
 * with the no-arg constructor and setters. writeToParcel and the Parcel constructor flatten and
 * restore it, and CREATOR is what Android uses to rebuild it on the other side.
 */
package com.quanevan.qingshuo.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatRoomConfig implements Parcelable {

    private String channelId;
    private String channelName;
    private String token;
    private String masterUserId;
    private String masterImAccount;
    private String receiverId;
    private String receiverUserId;
    private String receiverImAccount;
    private String pouroutId;
    private String consultationId;
    private String imGroupId;
    private boolean master;
    private boolean video;
    private boolean customer;

    public ChatRoomConfig() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them: eleven strings, then three
     * bytes. Adding, removing or reordering a field on one side only shifts every later read and
     * corrupts the object, so both methods must change together.
     */
    protected ChatRoomConfig(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        token = in.readString();
        masterUserId = in.readString();
        masterImAccount = in.readString();
        receiverId = in.readString();
        receiverUserId = in.readString();
        receiverImAccount = in.readString();
        pouroutId = in.readString();
        consultationId = in.readString();
        imGroupId = in.readString();
        // Booleans travel as bytes, and any nonzero byte reads as true, matching the 1 or 0
        // written in writeToParcel.
        master = in.readByte() != 0;
        video = in.readByte() != 0;
        customer = in.readByte() != 0;
    }

    /**
     * Strings may be null. Parcel.writeString and readString carry null through, so unset ids come
     * back null rather than empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(token);
        dest.writeString(masterUserId);
        dest.writeString(masterImAccount);
        dest.writeString(receiverId);
        dest.writeString(receiverUserId);
        dest.writeString(receiverImAccount);
        dest.writeString(pouroutId);
        dest.writeString(consultationId);
        dest.writeString(imGroupId);
        // Writes true as 1 and false as 0. For example, master false and video true give bytes 0,
        // then 1, then the customer byte.
        dest.writeByte((byte) (master ? 1 : 0));
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeByte((byte) (customer ? 1 : 0));
    }

    /**
     * Returns 0 because no field is a file descriptor, the only content flag Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling, for example from
     * an Intent extra. createFromParcel delegates to the Parcel constructor, and newArray sizes
     * typed arrays.
     */
    public static final Creator<ChatRoomConfig> CREATOR = new Creator<ChatRoomConfig>() {
        @Override
        public ChatRoomConfig createFromParcel(Parcel in) {
            return new ChatRoomConfig(in);
        }

        @Override
        public ChatRoomConfig[] newArray(int size) {
            return new ChatRoomConfig[size];
        }
    };

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMasterUserId() {
        return masterUserId;
    }

    public void setMasterUserId(String masterUserId) {
        this.masterUserId = masterUserId;
    }

    public String getMasterImAccount() {
        return masterImAccount;
    }

    public void setMasterImAccount(String masterImAccount) {
        this.masterImAccount = masterImAccount;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getReceiverImAccount() {
        return receiverImAccount;
    }

    public void setReceiverImAccount(String receiverImAccount) {
        this.receiverImAccount = receiverImAccount;
    }

    public String getPouroutId() {
        return pouroutId;
    }

    public void setPouroutId(String pouroutId) {
        this.pouroutId = pouroutId;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isCustomer() {
        return customer;
    }

    public void setCustomer(boolean customer) {
        this.customer = customer;
    }
}
