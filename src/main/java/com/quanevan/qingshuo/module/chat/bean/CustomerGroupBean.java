/*
 * Supplies ExpandableGroupAdapter with one group, a name plus a child list that getChildCount and
 * getChildAt read directly. getChildAt throws IndexOutOfBoundsException for an index outside 0 to
 * size minus one.
 */
package com.quanevan.qingshuo.module.chat.bean;

import java.util.ArrayList;
import java.util.List;

import chat.adapter.ExpandableGroupAdapter;

/** A header of the customer-service list with the customers under it. */
public class CustomerGroupBean extends ExpandableGroupAdapter.ExpandableBean<CustomerAndFinanceBean.CustomerBean> {

    private String groupName;
    private List<CustomerAndFinanceBean.CustomerBean> children = new ArrayList<>();

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<CustomerAndFinanceBean.CustomerBean> getChildren() {
        return children;
    }

    public void setChildren(List<CustomerAndFinanceBean.CustomerBean> children) {
        // Swaps null for an empty list, so children is never null and a group with no children
        // reports 0. A non-null list is stored as given, so the caller's later edits show through.
        this.children = children == null ? new ArrayList<CustomerAndFinanceBean.CustomerBean>() : children;
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public CustomerAndFinanceBean.CustomerBean getChildAt(int index) {
        return children.get(index);
    }
}
