/*
 * Holds one message of the live heart room: a command code plus whatever room, user, status, error
 * or mute fields that command needs. The static factories fill only the fields their command uses
 * and leave the rest at their defaults. sendToTIM and sendToTIMPush turn a body into JSON with
 * Gson and send it as a Tencent IM custom message to a user or a group, reporting the outcome
 * through a ResultCallback. addGroup joins an IM group by numeric id. The Parcel constructor and
 * writeToParcel must list the fields in the same order.
 */
package com.quanevan.qingshuo.module.heart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.ui.ResultCallback;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.error.ApiException2;

import app.chat2.ToastUtil;

public class HeartLiveHouse implements Parcelable {
  /**
   * Rebuilds instances from a Parcel through the Parcel constructor, so it depends on that
   * constructor's read order.
   */
  public static final Creator<HeartLiveHouse> CREATOR = new Creator<HeartLiveHouse>() {
    @Override
    public HeartLiveHouse createFromParcel(Parcel in) {
      return new HeartLiveHouse(in);
    }

    @Override
    public HeartLiveHouse[] newArray(int size) {
      return new HeartLiveHouse[size];
    }
  };
  /**
   * cmd : 0,
   * status : 3,  碰撞状态
   * token : xx
   * channelId : xx
   * duration : 300  直播时长
   * userId: xx,
   * imAccount: xx,
   * pouroutId: xx, 倾诉ID
   * userPhotoUrl: xx, 音频上麦头像
   * userNickName: xx, 上麦昵称
   * isVip: true,
   * errMsg: xx, 错误消息
   */
  private int cmd = -1;
  /**
   * Carried in the Gson JSON form only; writeToParcel does not write it, so it is null after a
   * Parcel round trip.
   */
  private String msg;
  private int status;
  /**
   * 直播房间主键
   */
  private int roomId;
  private String pouroutId;
  private String userPhotoUrl;
  private String userNickName;
  private long userId;
  private String imAccount;
  private boolean isVip;
  private String token;
  private String channelId;
  private long duration;
  private String errMsg;
  private String receiveImAccount;
  private boolean mute;
  private String title;

  public HeartLiveHouse() {

  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
   * position in both, or every later value is read from the wrong slot.
   */
  public HeartLiveHouse(Parcel in) {
    this.cmd = in.readInt();

    this.duration = in.readLong();
    this.token = in.readString();
    this.channelId = in.readString();
    this.userId = in.readLong();
    this.imAccount = in.readString();
    this.pouroutId = in.readString();
    this.title = in.readString();
    this.status = in.readInt();
    this.userNickName = in.readString();
    this.userPhotoUrl = in.readString();
    // A boolean travels as a byte, and any nonzero byte reads back as true.
    this.isVip = in.readByte() != 0;

    this.receiveImAccount = in.readString();
    this.roomId = in.readInt();
    this.errMsg = in.readString();
    this.mute = in.readByte() != 0;
  }

  /**
   * Fills the room and user fields for a full room message. token, duration, errMsg,
   * receiveImAccount and mute keep their defaults (null, 0 or false).
   */
  public static HeartLiveHouse heartMessage(int cmd, int status, String title, int roomId, String pouroutId, String userNick, String avatar, long userId, boolean isVip, String imAccount, String channelId) {
    HeartLiveHouse heartMessage = new HeartLiveHouse();
    heartMessage.setCmd(cmd);
    heartMessage.setStatus(status);
    heartMessage.setTitle(title);
    heartMessage.setPouroutId(pouroutId);
    heartMessage.setRoomId(roomId);
    heartMessage.setUserNickName(userNick);
    heartMessage.setUserPhotoUrl(avatar);
    heartMessage.setUserId(userId);
    heartMessage.setVip(isVip);
    heartMessage.setImAccount(imAccount);
    heartMessage.setChannelId(channelId);
    return heartMessage;
  }

  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }


  public int getCmd() {
    return cmd;
  }

  public void setCmd(int cmd) {
    this.cmd = cmd;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getRoomId() {
    return roomId;
  }

  public void setRoomId(int roomId) {
    this.roomId = roomId;
  }

  public String getPouroutId() {
    return pouroutId;
  }

  public void setPouroutId(String pouroutId) {
    this.pouroutId = pouroutId;
  }

  public String getUserPhotoUrl() {
    return userPhotoUrl;
  }

  public void setUserPhotoUrl(String userPhotoUrl) {
    this.userPhotoUrl = userPhotoUrl;
  }

  public String getUserNickName() {
    return userNickName;
  }

  public void setUserNickName(String userNickName) {
    this.userNickName = userNickName;
  }

  public long getUserId() {
    return userId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public String getImAccount() {
    return imAccount;
  }

  public void setImAccount(String imAccount) {
    this.imAccount = imAccount;
  }

  public boolean isVip() {
    return isVip;
  }

  public void setVip(boolean vip) {
    isVip = vip;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }



  /**
   * Short form that carries only the command, the status and the numeric user id.
   */
  public static HeartLiveHouse heartMessage(int cmd, int status, long userId) {
    HeartLiveHouse heartMessage = new HeartLiveHouse();
    heartMessage.setCmd(cmd);
    heartMessage.setStatus(status);
    heartMessage.setUserId(userId);
    return heartMessage;
  }

  /**
   * Returns a HeartPourLiveMessageBean rather than this class, for chat lines that carry a content
   * text and the user's status.
   */
  public static HeartPourLiveMessageBean heartChatMessage(int cmd, long userId, String userNickName, String userHeader,
                                                          int userStatus, boolean isVip, String content, int status) {
    HeartPourLiveMessageBean chatMessage = new HeartPourLiveMessageBean();
    chatMessage.setCmd(cmd);
    chatMessage.setUserId(userId);
    chatMessage.setUserNickName(userNickName);
    chatMessage.setUserHeader(userHeader);
    chatMessage.setUserStatus(userStatus);
    chatMessage.setVip(isVip);
    chatMessage.setContent(content);
    chatMessage.setStatus(status);
    return chatMessage;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  /**
   * Serializes body, not this, so the instance it is called on only serves as a handle. isGroup
   * picks the target: true passes toId as the group id, false passes it as the receiver. The
   * message is returned at once, before delivery finishes. The callback gets null on success or an
   * ApiException2 holding the SDK's description on error. A null callback is allowed.
   */
  public V2TIMMessage sendToTIM(boolean isGroup, @NonNull String toId, HeartLiveHouse body, ResultCallback<Throwable> callback) {

    final String jsonData = new Gson().toJson(body);
    // getBytes() uses the platform default charset, and the same bytes are sent as the push
    // extension below.
    V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonData.getBytes());
    V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
    v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
    v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
    v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
    v2TIMOfflinePushInfo.setExt(jsonData.getBytes());
    v2TIMOfflinePushInfo.setIOSSound("call.caf");
    // This turns offline push off, which, with priority 0 instead of 1, is all that sets this
    // method apart from sendToTIMPush.
    v2TIMOfflinePushInfo.disablePush(true);
    // The arguments after the push info follow the SDK's order: priority 0 here, then false for
    // "online users only", so the message is also stored for offline users.
    V2TIMManager.getMessageManager()
            .sendMessage(
                    v2TIMMessage,
                    isGroup ? null : toId,
                    isGroup ? toId : null,
                    0,
                    false,
                    v2TIMOfflinePushInfo,
                    new V2TIMSendCallback<V2TIMMessage>() {
                      @Override
                      public void onSuccess(V2TIMMessage msg) {
                        if (callback != null) {
                          callback.onResult(null);
                        }
                      }

                      @Override
                      public void onProgress(int progress) {
                      }

                      @Override
                      public void onError(int code, String desc) {
                        if (callback != null) {
                          callback.onResult(new ApiException2(desc));
                        }
                      }
                    });
    return v2TIMMessage;
  }

  /**
   * Same as sendToTIM, but offline push stays on and priority is 1. A user who is not online can
   * therefore receive a system notification that carries the JSON in its extension.
   */
  public V2TIMMessage sendToTIMPush(boolean isGroup, @NonNull String toId, HeartLiveHouse body, ResultCallback<Throwable> callback) {
    final String jsonData = new Gson().toJson(body);
    V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonData.getBytes());
    V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
    v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
    v2TIMOfflinePushInfo.setExt(jsonData.getBytes());
    v2TIMOfflinePushInfo.setIOSSound("call.caf");
    v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
    v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
    V2TIMManager.getMessageManager()
            .sendMessage(
                    v2TIMMessage,
                    isGroup ? null : toId,
                    isGroup ? toId : null,
                    1,
                    false,
                    v2TIMOfflinePushInfo,
                    new V2TIMSendCallback<V2TIMMessage>() {
                      @Override
                      public void onSuccess(V2TIMMessage msg) {
                        if (callback != null) {
                          callback.onResult(null);
                        }
                      }

                      @Override
                      public void onProgress(int progress) {
                      }

                      @Override
                      public void onError(int code, String desc) {
                        if (callback != null) {
                          callback.onResult(new ApiException2(desc));
                        }
                      }
                    });
    return v2TIMMessage;
  }

  /**
   * Carries only the command and the nickname and avatar of the user to display.
   */
  public static HeartLiveHouse vipMessage(int cmd, String userNickName, String userPhotoUrl) {
    HeartLiveHouse heartMessage = new HeartLiveHouse();
    heartMessage.setCmd(cmd);
    heartMessage.setUserNickName(userNickName);
    heartMessage.setUserPhotoUrl(userPhotoUrl);
    return heartMessage;
  }


  /**
   * Sets msg, the one field that is not written to a Parcel, so this message only keeps its text
   * in the JSON form.
   */
  public static HeartLiveHouse heartUsedCouponMessage(int cmd, String msg) {
    HeartLiveHouse heartMessage = new HeartLiveHouse();
    heartMessage.setCmd(cmd);
    heartMessage.setMsg(msg);
    return heartMessage;
  }


  /**
   * The userId parameter is a String and is stored in imAccount, not in the numeric userId field.
   */
  public static HeartLiveHouse heartErrorMessage(int cmd, int status, String userId,
                                                 String msg) {
    HeartLiveHouse heartMessage = new HeartLiveHouse();
    heartMessage.setCmd(cmd);
    heartMessage.setStatus(status);
    heartMessage.setImAccount(userId);
    heartMessage.setErrMsg(msg);
    return heartMessage;
  }

  /**
   * Targets a user by IM account and sets mute to the flag passed in; both travel in the JSON.
   */
  public static HeartLiveHouse heartBanMessage(int cmd, String userId, boolean isMute) {
    HeartLiveHouse heartMessage = new HeartLiveHouse();
    heartMessage.setCmd(cmd);
    heartMessage.setImAccount(userId);
    heartMessage.setMute(isMute);
    return heartMessage;
  }


  /**
   * Carries only the command and a title; any animation choice is left to the receiver of the
   * command.
   */
  public static HeartLiveHouse heartAnimMessage(int cmd, String title) {
    HeartLiveHouse heartMessage = new HeartLiveHouse();
    heartMessage.setCmd(cmd);
    heartMessage.setTitle(title);
    return heartMessage;
  }


  /**
   * Carries nothing but the command code, so the receiver acts on cmd alone.
   */
  public static HeartLiveHouse heartInSeatMessage(int cmd) {
    HeartLiveHouse heartMessage = new HeartLiveHouse();
    heartMessage.setCmd(cmd);
    return heartMessage;
  }

  /**
   * The int group id is turned into its decimal string for the SDK. callback is called without a
   * null check, so it must not be null.
   */
  public static void addGroup(int imgroup, ResultCallback<Boolean> callback) {

    V2TIMManager.getInstance().joinGroup(String.valueOf(imgroup), "who care?", new V2TIMCallback() {

      @Override
      public void onSuccess() {
        callback.onResult(true);
      }

      @Override
      public void onError(int code, String desc) {
        String info = desc;
        // For this code the SDK text is swapped for a fixed Chinese message saying the group has
        // been disbanded.
        if (code == 10010) {
          info = "群组已解散";
        }
        // already a member of the group
        if (code == 10013) {
          // Joining a group the user is already in counts as success, with no toast shown.
          callback.onResult(true);
          return;
        }
        // Any other error reports false and shows the message text, which is the SDK description
        // unless the code was 10010.
        callback.onResult(false);
        ToastUtil.getInstance().show(info);
      }
    });
  }

  /**
   * Returns 0 because no file descriptors are written into the Parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order must match the read order in the Parcel constructor exactly. Booleans are
   * written as 1 or 0 bytes, and msg is left out.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.cmd);
    dest.writeLong(this.duration);
    dest.writeString(this.token);
    dest.writeString(this.channelId);
    dest.writeLong(this.userId);
    dest.writeString(this.imAccount);

    dest.writeString(this.pouroutId);
    dest.writeString(this.title);
    dest.writeInt(this.status);
    dest.writeString(this.userNickName);
    dest.writeString(this.userPhotoUrl);
    dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
    dest.writeString(this.receiveImAccount);
    dest.writeInt(this.roomId);
    dest.writeString(this.errMsg);
    dest.writeByte(this.mute ? (byte) 1 : (byte) 0);
  }


  public String getErrMsg() {
    return errMsg;
  }

  public void setErrMsg(String errMsg) {
    this.errMsg = errMsg;
  }

  public boolean isMute() {
    return mute;
  }

  public void setMute(boolean mute) {
    this.mute = mute;
  }

  public String getReceiveImAccount() {
    return receiveImAccount;
  }

  public void setReceiveImAccount(String receiveImAccount) {
    this.receiveImAccount = receiveImAccount;
  }

}
