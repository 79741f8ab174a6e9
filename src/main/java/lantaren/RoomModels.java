/*
 * Plain data holders for the room layer: room list entries, room creation parameters, users and
 * seats, each with public mutable fields and a readable toString.
 */
package lantaren;

import java.util.List;

public class RoomModels {
    /**
     * 直播间数据结构
     */
    public static class RoomInfo {
        /**
         * 直播间ID
         */
        public int roomId;

        /**
         * 直播间名称
         */
        public String roomName;

        /**
         * 房间封面URL
         */
        public String coverUrl;

        /**
         * 主播userId
         */
        public String ownerId;

        /**
         * 主播昵称
         */
        public String ownerName;

        /**
         * 观众人数
         */
        public int memberCount;

        @Override
        public String toString() {
            // The string is tagged TXRoomInfo rather than RoomInfo, so log searches must use that
            // tag.
            return "TXRoomInfo{" +
                    "roomId=" + roomId +
                    ", roomName='" + roomName + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", ownerId='" + ownerId + '\'' +
                    ", ownerName='" + ownerName + '\'' +
                    ", memberCount=" + memberCount +
                    '}';
        }

        /**
         * isOpen is declared after toString and is left out of its output.
         */
        public boolean isOpen;
    }

    /**
     * Parameters for creating a room; seatCount and seatInfoList are separate fields, and nothing
     * in this class keeps them consistent.
     */
    public static class RoomParam
    { public String roomName;
        /**
         * 房间封面URL
         */
        public String coverUrl;

        public boolean needRequest;

        public int seatCount;
        public List<SeatInfo> seatInfoList;

        @Override
        public String toString() {
            // seatCount is not printed, and seatInfoList prints through each SeatInfo's own
            // toString.
            return "RoomParam{" +
                    "roomName='" + roomName + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", needRequest=" + needRequest +
                    ", seatInfoList=" + seatInfoList +
                    '}';
        }

    }
    /**
     * A user identified by a string id, the same form used by SeatInfo.userId and
     * RoomInfo.ownerId.
     */
    public static class UserInfo {
        /**
         * 用户唯一ID
         */
        public String userId;

        /**
         * 用户昵称
         */
        public String userName;

        /**
         * 用户头像URL
         */
        public String userAvatar;

        @Override
        public String toString() {
            return "UserInfo{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    '}';
        }
    }
     /**
     * 麦位数据结构
     */
    public static class SeatInfo {
        /**
         * The allowed values of status: free, used and locked.
         */
        public static final transient int STATUS_FREE = 0;
        public static final transient int STATUS_USED = 1;
        public static final transient int STATUS_LOCKED = 2;
        /**
         * 麦位状态：0=空闲，1=已占用，2=锁定
         */
        public int status;

        /**
         * 麦位静音状态
         */
        public boolean mute;

        /**
         * 占用麦位用户的userId
         */
        public String userId;

        @Override
        public String toString() {
            // userId is printed without quotes, unlike the other toString methods here, so a null
            // id and the text "null" look the same.
            return "TXSeatInfo{" +
                    "status=" + status +
                    ", mute=" + mute +
                    ", userId=" + userId +
                    '}';
        }
    }
}
