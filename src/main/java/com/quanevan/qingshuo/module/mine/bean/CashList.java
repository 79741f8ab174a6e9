/*
 * Wraps a list of asset history records; the getter returns the same list reference the setter
 * stored, with no copy made.
 */
package com.quanevan.qingshuo.module.mine.bean;

import java.util.List;

public class CashList {
    private List<MineAssetHistoryBean> records;

    public List<MineAssetHistoryBean> getRecords() {
        return records;
    }

    public void setRecords(List<MineAssetHistoryBean> records) {
        this.records = records;
    }
}
