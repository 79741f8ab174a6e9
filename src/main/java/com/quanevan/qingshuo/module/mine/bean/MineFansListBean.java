/*
 * One page of the user's fans: records holds this response's rows and total is a count sent
 * separately in the same response. Fans rows are read-only except for the mutual-follow flag.
 */
package com.quanevan.qingshuo.module.mine.bean;

import java.util.List;

public class MineFansListBean {

    private List<FansInfo> records;
    /**
     * A separate count from the response, not computed from records.size().
     */
    private int total;

    public List<FansInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class FansInfo {
        private int userId;
        private String nickname;
        private String photoUrl;
        /**
         * An int flag; the follow state uses both int flags and the boolean hasFollow.
         */
        private int isMentorAnchor;
        private int fansCount;
        private int followCount;
        /**
         * The only FansInfo field with a setter, so callers can change the mutual-follow state in
         * place without reparsing.
         */
        private int followEachOther;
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

        public int getFollowEachOther() {
            return followEachOther;
        }

        public void setFollowEachOther(int followEachOther) {
            this.followEachOther = followEachOther;
        }

        public boolean isHasFollow() {
            return hasFollow;
        }
    }
}
