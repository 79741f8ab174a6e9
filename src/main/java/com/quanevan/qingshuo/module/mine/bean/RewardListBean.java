/*
 * Wraps the list of rewards; each RewardBean holds a title, a nickname with photo, a time string,
 * an amount and a unit string.
 */
package com.quanevan.qingshuo.module.mine.bean;

import java.util.List;

public class RewardListBean {

    private List<RewardBean> array;

    public List<RewardBean> getArray() {
        return array;
    }

    public static class RewardBean {
        private String title;
        private String nickname;
        private String photoUrl;
        private String time;
        /**
         * The amount is paired with unit, so it should be displayed together with that unit text.
         */
        private double cash;
        private String unit;

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getTime() {
            return time;
        }

        public double getCash() {
            return cash;
        }

        public String getUnit() {
            return unit;
        }
    }
}
