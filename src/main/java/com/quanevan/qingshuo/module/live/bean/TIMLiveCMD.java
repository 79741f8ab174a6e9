/*
 * Base of the live room commands sent as group messages: every subclass inherits the int cmd code
 * and sendToGroupOfflinePush. Subclasses with a no-argument constructor fix their code through the
 * protected constructor (14, 21, 33, 34 and 35). The others keep cmd 0 unless it is set from
 * outside or passed through GiftMessage's int constructor. sendToGroupOfflinePush takes an already
 * built TIMMessage and reports the outcome through a single Callback value, so the message must
 * exist before the call.
 */
package com.quanevan.qingshuo.module.live.bean;

import com.quanevan.qingshuo.base.Callback;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * A live room command carried as JSON in a group message; cmd tells which nested class it is.
 */
public class TIMLiveCMD {
    /**
     * Zero when built with the public no-argument constructor; subclasses choose their code
     * through the protected one.
     */
    private int cmd;

    /**
     * Leaves cmd at 0; the implicit constructors of subclasses that declare none call this one.
     */
    public TIMLiveCMD() {
    }

    /**
     * Used by every subclass with a fixed code; the value is stored as given, with no check.
     */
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
        // The conversation is looked up on each call, and the send is asynchronous, so this method
        // returns before either callback runs.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // The error code and description are dropped; callers can tell a failure only by
                // the null argument.
                if (callback != null) callback.call(null);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                if (callback != null) callback.call(sent);
            }
        });
    }

    /**
     * Gift command that takes its code from the caller rather than fixing one; UserGiftMessage
     * passes 34.
     */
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

    /**
     * Member entry notice with no constructor, so cmd stays 0 unless set from outside.
     */
    public static class MemberEnterMessage extends TIMLiveCMD {
        /**
         * A boxed Long, so an id that was never set reads back as null rather than 0; callers that
         * unbox it must check first.
         */
        private Long userId;
        private String nickName;
        /**
         * liveMemberCount and liveMemberUpCount travel together in the enter, leave and count
         * messages.
         */
        private int liveMemberCount;
        private int liveMemberUpCount;

        public Long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getLiveMemberCount() {
            return liveMemberCount;
        }

        public int getLiveMemberUpCount() {
            return liveMemberUpCount;
        }
    }

    public static class MemberLeaveMessage extends TIMLiveCMD {
        private Long userId;
        private int liveMemberCount;
        private int liveMemberUpCount;

        public Long getUserId() {
            return userId;
        }

        public int getLiveMemberCount() {
            return liveMemberCount;
        }

        public int getLiveMemberUpCount() {
            return liveMemberUpCount;
        }
    }

    /**
     * Carries only the two member counters, with no user, unlike the enter and leave messages.
     */
    public static class MemberCountMessage extends TIMLiveCMD {
        private int liveMemberCount;
        private int liveMemberUpCount;

        public int getLiveMemberCount() {
            return liveMemberCount;
        }

        public int getLiveMemberUpCount() {
            return liveMemberUpCount;
        }
    }

    /**
     * Apply and cancel share the same single-field shape; only the class and cmd tell them apart.
     */
    public static class ConnectApplyMessage extends TIMLiveCMD {
        private Long userId;

        public Long getUserId() {
            return userId;
        }
    }

    public static class ConnectApplyCancelMessage extends TIMLiveCMD {
        private Long userId;

        public Long getUserId() {
            return userId;
        }
    }

    /**
     * Connect start: the connecting user's profile, three stream URLs, and one userAccPlayUrl per
     * user in livePushUrlList.
     */
    public static class ConnectStartMessage extends TIMLiveCMD {
        private Long userId;
        private String headImage;
        private String nickName;
        private String playUrl;
        private String playAccUrl;
        private String pushUrl;
        private List<PushUrl> livePushUrlList;

        public Long getUserId() {
            return userId;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getPlayAccUrl() {
            return playAccUrl;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public List<PushUrl> getLivePushUrlList() {
            return livePushUrlList;
        }

        public static class PushUrl {
            /**
             * A primitive long, unlike the boxed Long userId of the outer messages, so it is 0
             * when absent.
             */
            private long userId;
            private String userAccPlayUrl;

            public long getUserId() {
                return userId;
            }

            public String getUserAccPlayUrl() {
                return userAccPlayUrl;
            }
        }
    }

    public static class ConnectEndMessage extends TIMLiveCMD {
        private Long userId;

        public Long getUserId() {
            return userId;
        }
    }

    /**
     * Reply to a connect invite, fixed to code 14 by its constructor; isAgree, role and
     * isMentorAnchor are plain ints set through setters.
     */
    public static class ConnectInviteReplyMessage extends TIMLiveCMD {
        private Long userId;
        private int isMentorAnchor;
        private int role;
        private int isAgree;

        public ConnectInviteReplyMessage() {
            super(14);
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public void setIsMentorAnchor(int isMentorAnchor) {
            this.isMentorAnchor = isMentorAnchor;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getIsAgree() {
            return isAgree;
        }

        public void setIsAgree(int isAgree) {
            this.isAgree = isAgree;
        }
    }

    /**
     * Invite to connect, fixed to code 21; it carries only the invited userId.
     */
    public static class ConnectInviteMessage extends TIMLiveCMD {
        private Long userId;

        public ConnectInviteMessage() {
            super(21);
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }

    /**
     * Targets one user through a primitive toUserId, 0 when not set, and carries an int mic
     * status.
     */
    public static class MicStatusMessage extends TIMLiveCMD {
        private long toUserId;
        private int micStatus;

        public long getToUserId() {
            return toUserId;
        }

        public int getMicStatus() {
            return micStatus;
        }
    }

    /**
     * Admin change for one user, naming the target by both id and nickname.
     */
    public static class ManagerStatusMessage extends TIMLiveCMD {
        private long toUserId;
        private String toNickname;
        private int isAdmin;

        public long getToUserId() {
            return toUserId;
        }

        public String getToNickname() {
            return toNickname;
        }

        public int getIsAdmin() {
            return isAdmin;
        }
    }

    /**
     * Same shape as the admin message, with chatStatus in place of isAdmin.
     */
    public static class ChatStatusMessage extends TIMLiveCMD {
        private long toUserId;
        private String toNickname;
        private int chatStatus;

        public long getToUserId() {
            return toUserId;
        }

        public String getToNickname() {
            return toNickname;
        }

        public int getChatStatus() {
            return chatStatus;
        }
    }

    /**
     * Share notice fixed to code 33, carrying the sharer's id and the isManager, isMentorAnchor
     * and role values.
     */
    public static class ShareMessage extends TIMLiveCMD {
        private Long userId;
        private int isManager;
        private int isMentorAnchor;
        private int role;

        public ShareMessage() {
            super(33);
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public int getIsManager() {
            return isManager;
        }

        public void setIsManager(int isManager) {
            this.isManager = isManager;
        }

        public void setIsMentorAnchor(int isMentorAnchor) {
            this.isMentorAnchor = isMentorAnchor;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }

    /**
     * Fixes the code to 34 and adds the sender's id, isManager, isMentorAnchor and role on top of
     * the inherited gift id, name, count and unit gold, so one message holds both a gift and a
     * sender profile.
     */
    public static class UserGiftMessage extends GiftMessage {
        private Long userId;
        private int isManager;
        private int isMentorAnchor;
        private int role;

        public UserGiftMessage() {
            super(34);
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public int getIsManager() {
            return isManager;
        }

        public void setIsManager(int isManager) {
            this.isManager = isManager;
        }

        public void setIsMentorAnchor(int isMentorAnchor) {
            this.isMentorAnchor = isMentorAnchor;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }

    /**
     * Chat command fixed to code 35 with the sender's id, isManager and role; unlike the share and
     * user gift messages, it has no isMentorAnchor.
     */
    public static class ChatMessage extends TIMLiveCMD {
        private Long userId;
        private int isManager;
        private int role;

        public ChatMessage() {
            super(35);
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public int getIsManager() {
            return isManager;
        }

        public void setIsManager(int isManager) {
            this.isManager = isManager;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }

    /**
     * Follow notice with no constructor, so cmd stays 0 unless set from outside. Besides the id,
     * role and isManager, it carries the follower's nickname.
     */
    public static class FollowMessage extends TIMLiveCMD {
        private Long userId;
        private String nickName;
        private int role;
        private int isManager;

        public Long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRole() {
            return role;
        }

        public int getIsManager() {
            return isManager;
        }
    }

    /**
     * Carries only mixStreamAccUrl; with no constructor, cmd stays 0 unless set from outside.
     */
    public static class MixStreamMessage extends TIMLiveCMD {
        private String mixStreamAccUrl;

        public String getMixStreamAccUrl() {
            return mixStreamAccUrl;
        }
    }
}
