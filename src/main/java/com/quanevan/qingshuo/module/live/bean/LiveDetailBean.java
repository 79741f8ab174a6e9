/*
 * Groups the details of one live room: a room record, two lists about connected lines, a prohibit
 * flag, a role string, two time values, an attention int and share information. Room fields live
 * in the static nested RoomDataBean, per-user push and play addresses in LinePushDataBean, and
 * share data in the inner ShareBean. All of it is mutable state that is set and read through
 * accessors. getRoomData returns the object held in roomserviceLiveRoom, so both room getters give
 * the same result.
 */
package com.quanevan.qingshuo.module.live.bean;

import java.util.List;

public class LiveDetailBean {

    /**
     * This field backs both getRoomserviceLiveRoom and getRoomData, so whatever
     * setRoomserviceLiveRoom stores is what either getter returns. Both getters return null until
     * it is set.
     */
    private RoomDataBean roomserviceLiveRoom;
    /**
     * timeLong and time_long are two separate fields, each with its own accessors, so setting one
     * leaves the other at its previous value, which is 0 by default.
     */
    private long timeLong;
    /**
     * The lists are stored and returned as the same reference, so changes made through a returned
     * list show up in this bean. Both lists are null until they are set.
     */
    private List<LiveConnectApplyBean> lineList;
    private List<LinePushDataBean> linePushData;
    /**
     * prohibit reads false until setProhibit(true) is called.
     */
    private boolean prohibit;

    private long time_long;
    /**
     * role is a free-form String, and nothing here checks it against a fixed set of values.
     */
    private String role;

    private RoomDataBean roomData;

    public boolean isProhibit() {
        return prohibit;
    }

    public void setProhibit(boolean prohibit) {
        this.prohibit = prohibit;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public long getTime_long() {
        return time_long;
    }

    public void setTime_long(long time_long) {
        this.time_long = time_long;
    }

    /**
     * The result comes from getRoomserviceLiveRoom, so after setRoomserviceLiveRoom(r) this method
     * returns r as well.
     */
    public RoomDataBean getRoomData() {
        return getRoomserviceLiveRoom();
    }

    public void setRoomData(RoomDataBean roomData) {
        this.roomData = roomData;
    }

    public List<LiveConnectApplyBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<LiveConnectApplyBean> lineList) {
        this.lineList = lineList;
    }

    public List<LinePushDataBean> getLinePushData() {
        return linePushData;
    }

    public void setLinePushData(List<LinePushDataBean> linePushData) {
        this.linePushData = linePushData;
    }


    public RoomDataBean getRoomserviceLiveRoom() {
        return roomserviceLiveRoom;
    }

    public void setRoomserviceLiveRoom(RoomDataBean roomserviceLiveRoom) {
        this.roomserviceLiveRoom = roomserviceLiveRoom;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    /**
     * isAttention is an int rather than a boolean. No values are checked, and it reads 0 until it
     * is set.
     */
    private int isAttention;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    private ShareBean shareInfo;

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * ShareBean is an inner, non-static class, so each instance is tied to an enclosing
     * LiveDetailBean. Creating one with new needs an outer instance, as in outer.new ShareBean().
     */
    public class ShareBean {

        private String picUrl;
        private String link;
        private String description;
        /**
         * programId is an int that reads 0 until it is set. The String fields above it read null
         * until set.
         */
        private int programId;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getProgramId() {
            return programId;
        }

        public void setProgramId(int programId) {
            this.programId = programId;
        }
    }

    /**
     * RoomDataBean is static nested, so it can be created without a LiveDetailBean. It holds the
     * room id, the master's push address, two play addresses, and the room's descriptive, count
     * and status fields.
     */
    public static class RoomDataBean {

        /**
         * liveRoomId is an int here, which matches CreateLiveBean but not LiveBean, where the same
         * id is a String.
         */
        private int liveRoomId;
        /**
         * The master push address and the two play addresses, liveMasterPlayUrl and
         * liveMasterPlayAcc, are stored independently, and no getter derives one from another.
         */
        private String liveMasterPushUrl;

        public int getLiveRoomId() {
            return liveRoomId;
        }

        public void setLiveRoomId(int liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public String getLiveMasterPushUrl() {
            return liveMasterPushUrl;
        }

        public void setLiveMasterPushUrl(String liveMasterPushUrl) {
            this.liveMasterPushUrl = liveMasterPushUrl;
        }

        public String getLiveMasterPlayUrl() {
            return liveMasterPlayUrl;
        }

        public void setLiveMasterPlayUrl(String liveMasterPlayUrl) {
            this.liveMasterPlayUrl = liveMasterPlayUrl;
        }

        public String getLiveMasterPlayAcc() {
            return liveMasterPlayAcc;
        }

        public void setLiveMasterPlayAcc(String liveMasterPlayAcc) {
            this.liveMasterPlayAcc = liveMasterPlayAcc;
        }

        /**
         * These two fields are declared below their accessors, and their position in the class has
         * no effect on how the accessors behave.
         */
        private String liveMasterPlayUrl;
        private String liveMasterPlayAcc;

        private String liveRoomType;
        private String liveTitle;
        /**
         * liveRoomLevel is typed Object, so it can hold any value, such as a String or a number.
         * Callers must check its runtime type before casting, whereas LiveBean types the
         * same-named field as String.
         */
        private Object liveRoomLevel;
        private int liveType;
        private int liveUserType;
        private String userName;
        private String userHeadImage;
        private int liveMemberCount;
        private int liveMemberUpCount;
        private String liveBackGoundUrl;
        private String liveCoverImage;
        private String createId;
        /**
         * createTm and updateTm are Strings here, unlike the long createTm in LiveBean.
         */
        private String createTm;
        private String updateTm;
        /**
         * userStatus is an int that reads 0 until it is set. No range is enforced.
         */
        private int userStatus;

        public String getLiveRoomType() {
            return liveRoomType;
        }

        public void setLiveRoomType(String liveRoomType) {
            this.liveRoomType = liveRoomType;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public Object getLiveRoomLevel() {
            return liveRoomLevel;
        }

        public void setLiveRoomLevel(Object liveRoomLevel) {
            this.liveRoomLevel = liveRoomLevel;
        }

        public int getLiveType() {
            return liveType;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public int getLiveUserType() {
            return liveUserType;
        }

        public void setLiveUserType(int liveUserType) {
            this.liveUserType = liveUserType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadImage() {
            return userHeadImage;
        }

        public void setUserHeadImage(String userHeadImage) {
            this.userHeadImage = userHeadImage;
        }

        public int getLiveMemberCount() {
            return liveMemberCount;
        }

        public void setLiveMemberCount(int liveMemberCount) {
            this.liveMemberCount = liveMemberCount;
        }

        public int getLiveMemberUpCount() {
            return liveMemberUpCount;
        }

        public void setLiveMemberUpCount(int liveMemberUpCount) {
            this.liveMemberUpCount = liveMemberUpCount;
        }

        public String getLiveBackGoundUrl() {
            return liveBackGoundUrl;
        }

        public void setLiveBackGoundUrl(String liveBackGoundUrl) {
            this.liveBackGoundUrl = liveBackGoundUrl;
        }

        public String getLiveCoverImage() {
            return liveCoverImage;
        }

        public void setLiveCoverImage(String liveCoverImage) {
            this.liveCoverImage = liveCoverImage;
        }

        public String getCreateTm() {
            return createTm;
        }

        public void setCreateTm(String createTm) {
            this.createTm = createTm;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public String getUpdateTm() {
            return updateTm;
        }

        public void setUpdateTm(String updateTm) {
            this.updateTm = updateTm;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }

    /**
     * LinePushDataBean is static nested and describes one user's line: id, type, name, head
     * images, and push, play and userAccPlayUrl addresses, plus a status and a room id.
     */
    public static class LinePushDataBean {

        private String userId;
        private int userType;
        /**
         * userHeadURL and userHeadImage are separate fields with their own accessors, so setting
         * one does not fill the other.
         */
        private String userHeadURL;
        private String userName;
        private String userPushUrl;
        private String userPlayUrl;
        private String userAccPlayUrl;
        private int userStatus;
        private String userHeadImage;
        /**
         * roomId is a String, while RoomDataBean keeps liveRoomId as an int, so matching a line to
         * its room needs a conversion.
         */
        private String roomId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getUserHeadURL() {
            return userHeadURL;
        }

        public void setUserHeadURL(String userHeadURL) {
            this.userHeadURL = userHeadURL;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPushUrl() {
            return userPushUrl;
        }

        public void setUserPushUrl(String userPushUrl) {
            this.userPushUrl = userPushUrl;
        }

        public String getUserPlayUrl() {
            return userPlayUrl;
        }

        public void setUserPlayUrl(String userPlayUrl) {
            this.userPlayUrl = userPlayUrl;
        }

        public String getUserAccPlayUrl() {
            return userAccPlayUrl;
        }

        public void setUserAccPlayUrl(String userAccPlayUrl) {
            this.userAccPlayUrl = userAccPlayUrl;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public String getUserHeadImage() {
            return userHeadImage;
        }

        public void setUserHeadImage(String userHeadImage) {
            this.userHeadImage = userHeadImage;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }

}
