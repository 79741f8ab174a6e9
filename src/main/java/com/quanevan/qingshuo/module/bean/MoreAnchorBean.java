/*
 * Wraps one list of AnchorBean entries, stored under the name more, with a getter and a setter.
 */
package com.quanevan.qingshuo.module.bean;

import java.util.List;

public class MoreAnchorBean {
    private List<AnchorBean> more;

    public List<AnchorBean> getMore() {
        return more;
    }

    public void setMore(List<AnchorBean> more) {
        this.more = more;
    }

}
