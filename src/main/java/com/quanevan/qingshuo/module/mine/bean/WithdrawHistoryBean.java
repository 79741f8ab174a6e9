/*
 * A withdrawal history page: the list of HistoryBean rows and a total as a double. Each row has a
 * name, an amount, a balance value and a long createdAt.
 */
package com.quanevan.qingshuo.module.mine.bean;

import java.util.List;

public class WithdrawHistoryBean {

    /**
     * Not initialised here, so it is null until parsing fills it.
     */
    private List<HistoryBean> list;
    private double total;

    public List<HistoryBean> getList() {
        return list;
    }

    public double getTotal() {
        return total;
    }

    public static class HistoryBean {
        private String name;
        private double cash;
        private double balance;
        private long createdAt;

        public String getName() {
            return name;
        }

        public double getCash() {
            return cash;
        }

        public double getBalance() {
            return balance;
        }

        public long getCreatedAt() {
            return createdAt;
        }
    }
}
