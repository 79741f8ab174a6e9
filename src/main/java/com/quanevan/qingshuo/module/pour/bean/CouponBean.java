/*
 * Wraps a page of coupons as a records list of CouponItem.
 */
package com.quanevan.qingshuo.module.pour.bean;

import java.util.List;

public class CouponBean {

    private List<CouponItem> records;

    public List<CouponItem> getRecords() {
        return records;
    }
}
