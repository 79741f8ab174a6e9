package com.quanevan.qingshuo.module.live.bean;

import java.util.List;

public class TIMLiveCMD$12 extends TIMLiveCMD {
    private Long userId;
    private String headImage;
    private String nickName;
    private String playUrl;
    private String playAccUrl;
    private String pushUrl;
    private List<TIMLiveCMD$12PushUrl> livePushUrlList;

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

    public List<TIMLiveCMD$12PushUrl> getLivePushUrlList() {
        return livePushUrlList;
    }

    public static class TIMLiveCMD$12PushUrl {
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
