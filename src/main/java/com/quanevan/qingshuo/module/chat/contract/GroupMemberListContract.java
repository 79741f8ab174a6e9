/*
 * Contract for a member list. prepare takes a String id, pullToRefresh and pullToLoad fetch data,
 * and follow acts on a long id. Refresh results come back split into an owner, admins and members,
 * while load results arrive as one flat list. Every success and failure callback may receive null,
 * so views must guard each argument.
 */
package com.quanevan.qingshuo.module.chat.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;

import java.util.List;

/**
 * @Desc 群成员列表
 */
public interface GroupMemberListContract {
    interface View extends Contract.IView {
        void startRefresh();

        void onLoadFailure(@Nullable Throwable err);

        void onLoadSuccess(@Nullable List<GroupMemberBean.GroupMember> data);

        void onRefreshFailure(@Nullable Throwable err);

        void onRefreshSuccess(@Nullable GroupMemberBean.GroupMember owner, @Nullable List<GroupMemberBean.GroupMember> admins, @Nullable List<GroupMemberBean.GroupMember> members);
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void prepare(String id);

        public abstract void pullToRefresh();

        public abstract void pullToLoad();

        public abstract void follow(long id);
    }
}
