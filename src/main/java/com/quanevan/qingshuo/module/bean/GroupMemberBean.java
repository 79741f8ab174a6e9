/*
 * Describes a group's membership: manager and normal member counts plus a list of GroupMember
 * entries, each a user card with counts, a mentor flag and a follow status.
 */
package com.quanevan.qingshuo.module.bean;

import java.util.List;

public class GroupMemberBean {

    /**
     * Both amounts are stored fields, not computed from memberList, and nothing here keeps them
     * equal to the list's size.
     */
    private int managerAmount;
    private List<GroupMember> memberList;
    private int normalAmount;

    public int getManagerAmount() {
        return managerAmount;
    }

    public List<GroupMember> getMemberList() {
        return memberList;
    }

    public int getNormalAmount() {
        return normalAmount;
    }

    public static class GroupMember {
        private int courseAmount;
        private int fans;
        private int follow;
        private int followStatus;
        private int isMentorAnchor;
        private String nickname;
        private int programAmount;
        private long userId;
        private String userPhotoUrl;

        public int getCourseAmount() {
            return courseAmount;
        }

        public int getFans() {
            return fans;
        }

        public int getFollow() {
            return follow;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        /**
         * followStatus is the only changeable field of a member, so a follow or unfollow can be
         * shown on the entry without reloading the list.
         */
        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public int getIsMentorAnchor() {
            return isMentorAnchor;
        }

        public String getNickname() {
            return nickname;
        }

        public int getProgramAmount() {
            return programAmount;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserPhotoUrl() {
            return userPhotoUrl;
        }
    }
}
