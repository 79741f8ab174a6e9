/*
 * Describes one gift send as mutable fields: the gift id and name, a count, and a per-unit gold
 * int. No total is stored, and the values are not checked.
 */
package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveSendGift {
    private int giftId;
    /**
     * count and unitGold read 0 until they are set.
     */
    private int count;
    private int unitGold;
    private String giftName;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getUnitGold() {
        return unitGold;
    }

    public void setUnitGold(int unitGold) {
        this.unitGold = unitGold;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
