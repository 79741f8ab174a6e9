/*
 * Summary shown when a live ends: the host's id, name and head image, an isAttention flag, live
 * time and two counters, plus livePushList of nested LivePushListBean users. The outer object is
 * read-only. Only each LivePushListBean's isAttention can change, through its setter, so a list
 * row's value can be updated in place.
 */
package com.quanevan.qingshuo.module.live.bean;

import java.util.List;

public class LiveEndBean {
    private String userId;
    private String nickName;
    private String headImage;
    private int isAttention;
    private long liveTime;
    private long liveMemberUpCount;
    private long newAttentionCount;
    private List<LivePushListBean> livePushList;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public long getLiveMemberUpCount() {
        return liveMemberUpCount;
    }

    public long getNewAttentionCount() {
        return newAttentionCount;
    }

    public List<LivePushListBean> getLivePushList() {
        return livePushList;
    }

    public static class LivePushListBean {
        private String userId;
        private String nickName;
        private String headImage;
        private String roleType;
        private int isAttention;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getRoleType() {
            return roleType;
        }

        public int getIsAttention() {
            return isAttention;
        }

        /**
         * The only mutator in this file; it changes this entry's value and not the outer
         * isAttention.
         */
        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }
    }
}
