/*
 * Wraps a refund's log entries as a list of RefundHistoryItem, which is null until populated.
 */
package com.quanevan.qingshuo.module.order.bean;

import java.util.List;

public class RefundHistoryItemBase {

    private List<RefundHistoryItem> logList;

    public List<RefundHistoryItem> getLogList() {
        return logList;
    }
}
