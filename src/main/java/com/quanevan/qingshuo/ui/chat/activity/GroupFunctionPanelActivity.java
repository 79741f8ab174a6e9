/*
 * Settings panel for one group chat: it shows the member count, toggles a per-group push flag
 * stored locally, and opens the member list. The group id does not come from the intent. It
 * arrives in a "group_function_panel" event, which sets groupId, reads the switch state from the
 * local push table and requests the group's info from the Tencent IM group manager. The switch
 * handler writes to that table using groupId, so it relies on the event having arrived first.
 * Tapping the member count passes groupId on through a "group_member_list" event before opening
 * GroupMemberListActivity.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventDispatcher;
import com.quanevan.qingshuo.dao.IMGroupMessagePushDao;
import com.quanevan.qingshuo.db.DaoManager;
import app.config.CodeLabel;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class GroupFunctionPanelActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.group_member_count)
    CompatTextView groupMemberCount;
    @BindView(R.id.switch_group_push)
    SwitchView switchGroupPush;

    /**
     * Null until the "group_function_panel" event arrives.
     */
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_function_panel;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switchGroupPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open switch stores a CodeLabel whose label is the group id. A closed one
                // removes the stored row for that group.
                if (switchGroupPush.isOpened()) {
                    CodeLabel push = new CodeLabel();
                    push.setLabel(groupId);
                    DaoManager.getInstance().getIMGroupMessagePushDao().insertOrReplace(push);
                } else {
                    List<CodeLabel> list = DaoManager.getInstance().getIMGroupMessagePushDao().queryBuilder()
                            .where(IMGroupMessagePushDao.Properties.GroupId.eq(groupId))
                            .list();
                    // Only the first matching row is deleted. An empty result means nothing was
                    // stored for this group.
                    if (!list.isEmpty()) {
                        DaoManager.getInstance().getIMGroupMessagePushDao().delete(list.get(0));
                    }
                }
            }
        });
    }

    @Override
    public void onEventReceived(Event<?> event) {
        if (event.getTag().equals("group_function_panel")) {
            groupId = (String) event.getData();
            // Counts the stored rows for this group. Zero turns the switch off and any other count
            // turns it on; for example, a count of 1 opens it.
            switchGroupPush.setOpened(0L == DaoManager.getInstance().getIMGroupMessagePushDao().queryBuilder()
                    .where(IMGroupMessagePushDao.Properties.GroupId.eq(groupId))
                    .count() ? false : true);

            List<String> groups = new ArrayList<>();
            groups.add(groupId);
            V2TIMManager.getGroupManager().getGroupsInfo(groups, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> infos) {
                    // Only the first result is read because one group id was requested. For
                    // example, 25 members shows "25名成员".
                    groupMemberCount.setText(infos.get(0).getGroupInfo().getMemberCount() + "名成员");
                }
            });
        }
    }

    @OnClick(R.id.group_member_count)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_member_count:
                // The member list screen gets the group id from this event, which is posted before
                // that screen opens.
                EventDispatcher.post(new Event<>("group_member_list", groupId));
                ActivityNavigator.openActivityFromRight(this, GroupMemberListActivity.class, true);
                break;
        }
    }
}
