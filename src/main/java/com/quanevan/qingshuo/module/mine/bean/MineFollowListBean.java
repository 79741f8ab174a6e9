/*
 * One page of users the current user follows: records holds the rows and total a separate count.
 * Unlike FansInfo, FollowInfo has a followed flag instead of followEachOther and no setters at
 * all.
 */
package com.quanevan.qingshuo.module.mine.bean;

import java.util.List;

public class MineFollowListBean {

    private List<FollowInfo> records;
    private int total;

    public List<FollowInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class FollowInfo {
        private int userId;
        private String nickname;
        private String photoUrl;
        private int isMentorAnchor;
        private int fansCount;
        private int followCount;
        /**
         * An int flag beside the boolean hasFollow; nothing in this class links the two.
         */
        private int followed;
        private boolean hasFollow;

        public int getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getIsMentorAnchor() {
            return isMentorAnchor;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getFollowed() {
            return followed;
        }

        public boolean isHasFollow() {
            return hasFollow;
        }
    }
}
