/*
 * Getter-only holder of two lists of the nested CustomerBean (avatar, IM account, nickname). A
 * list left unset reads as null. The nested type is distinct from the top-level CustomerBean in
 * this package, which adds online and username.
 */
package com.quanevan.qingshuo.module.chat.bean;

import java.util.List;

public class CustomerAndFinanceBean {

    private List<CustomerBean> financeList;
    private List<CustomerBean> operatorList;

    public List<CustomerBean> getFinanceList() {
        return financeList;
    }

    public List<CustomerBean> getOperatorList() {
        return operatorList;
    }

    public static class CustomerBean {
        private String avatar;
        private String imAccount;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getImAccount() {
            return imAccount;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
