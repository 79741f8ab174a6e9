/*
 * Connects a group member screen to a presenter that loads members by numeric group ID, removes a
 * member by String ID, quits the group and refreshes. Results and failures come back through
 * separate view callbacks, and each failure handler accepts a possibly null Throwable.
 */
package app.contract3;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BaseContract.MvpView;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;

import java.util.List;

public interface GroupMemberContract {

    interface GroupMemberView extends MvpView {
        /**
         * The list is marked Nullable, so implementations must handle null as a case distinct from
         * an empty list.
         */
        void showGroupMembers(@Nullable List<GroupMemberBean.GroupMember> list);

        /**
         * Takes the changed member and two member lists, and all three carry Nullable.
         */
        void showMemberChange(@Nullable GroupMemberBean.GroupMember groupMember, @Nullable List<GroupMemberBean.GroupMember> groupMembers, @Nullable List<GroupMemberBean.GroupMember> groupMemberList);

        void onRemoveFailed(@Nullable Throwable e);

        void onMembersRemoved();

        void onLoadFailed(@Nullable Throwable error);
    }

    abstract class GroupMemberPresenter extends BasePresenter<GroupMemberView> {

        public abstract void loadGroupMembers(long groupId);

        /**
         * Takes a String ID, while loadGroupMembers takes a long group ID. Success is signalled by
         * onMembersRemoved and failure by onRemoveFailed.
         */
        public abstract void removeMember(String memberId);

        public abstract void quitGroup();

        public abstract void refreshMembers();

    }
}
