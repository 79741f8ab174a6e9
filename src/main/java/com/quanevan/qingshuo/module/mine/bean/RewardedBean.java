/*
 * Summarises rewards as a list of RewardListBean.RewardBean entries plus totals for people, times,
 * reward diamonds and reward money. Values pass through plain getters and setters; nothing here
 * derives the totals from the list or checks that they agree.
 */
package com.quanevan.qingshuo.module.mine.bean;

import java.util.List;

public class RewardedBean {
    private List<RewardListBean.RewardBean> array;
    private int people;
    /**
     * Diamond and money totals are doubles so fractional amounts survive, while people and times
     * are whole-number counts.
     */
    private double rewardDiamond;
    private double rewardMoney;
    private int times;

    public List<RewardListBean.RewardBean> getArray() {
        return array;
    }

    public int getPeople() {
        return people;
    }

    public double getRewardDiamond() {
        return rewardDiamond;
    }

    public double getRewardMoney() {
        return rewardMoney;
    }

    public int getTimes() {
        return times;
    }

    public void setArray(List<RewardListBean.RewardBean> array) {
        this.array = array;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public void setRewardDiamond(double rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public void setRewardMoney(double rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
