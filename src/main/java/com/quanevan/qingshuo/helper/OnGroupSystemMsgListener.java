/*
 * Receives group entry, exit and change tips dispatched by MessageFactory.formatGroupSystemMsg.
 */
package com.quanevan.qingshuo.helper;

public interface OnGroupSystemMsgListener {
    void onGroupEnter(String groupName);

    void onGroupExit(String groupName);

    void onGroupCustom(String groupName, long chatTime, String custom);
}
