/*
 * Getter-only wrapper for a list of CustomerBean, which is null when never set.
 */
package com.quanevan.qingshuo.module.chat.bean;

import java.util.List;

public class OperatorListBean {

    private List<CustomerBean> operatorList;

    public List<CustomerBean> getOperatorList() {
        return operatorList;
    }
}
