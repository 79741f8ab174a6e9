/*
 * Declares the callbacks a group member screen implements: separate success and error calls for
 * the first page and for later pages, plus a follow-status update.
 */
package com.quanevan.qingshuo.ui.chat.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;

import java.util.List;

public interface GroupMemberListView {

    interface Listener extends Contract.IView {
        void onLoadStart();

        void showMembers(List<GroupMemberBean.GroupMember> members);

        void showFirstPageError(Throwable e);

        void appendMembers(List<GroupMemberBean.GroupMember> members);

        void showMoreError(Throwable e);

        void updateFollowStatus(int userId);
    }
}
