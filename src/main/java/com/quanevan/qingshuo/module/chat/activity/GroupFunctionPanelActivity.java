/*
 * Shows a group's settings panel, with a switch that mutes the group's messages and a member-count
 * label that opens the member list. A row in the table behind getGroupMessagePushDao marks a muted
 * group. loadGroupInfo reads those rows to set the switch, and the switch listener adds or deletes
 * rows and then sets the group's receive option in the Tencent IM SDK to match. The member count
 * arrives asynchronously from a group info request. groupId comes from the intent and is read
 * before loadGroupInfo runs.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.dao.IMGroupMessagePushDao;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.heart.presenter.DatabaseManager;

import app.config.CodeLabel;

import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"SetTextI18n","NonConstantResourceId"})
public class GroupFunctionPanelActivity extends BaseActivity {

    public static final String EXTRA_GROUP_ID = "groupId";

    @BindView(R.id.switch_group_push)
    SwitchView switchGroupPush;
    @BindView(R.id.group_member_count)
    TUITextView groupMemberCount;

    public String groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_function_panel;
    }

    @Override
    public void initView(Bundle intent) {
        // Read first because loadGroupInfo and the switch listener both query by this id; a
        // missing extra leaves it null.
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        loadGroupInfo();
        switchGroupPush.setOnClickListener(view -> {
            // When the switch reads as opened, the group is muted: a row carrying the group id is
            // stored and the SDK is told to receive messages without notifying.
            if (switchGroupPush.isOpened()) {
                CodeLabel label = new CodeLabel();
                label.setLabel(groupId);
                DatabaseManager.getInstance().getGroupMessagePushDao().insertOrReplace(label);
                V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, null);
            } else {
                // Turning the switch off deletes every row matching this group, so loadGroupInfo
                // will find none next time, and restores normal receiving.
                List<CodeLabel> codeLabels = DatabaseManager.getInstance().getGroupMessagePushDao().queryBuilder()
                        .where(IMGroupMessagePushDao.Properties.GroupId.eq(groupId))
                        .list();
                if (!EmptyUtils.isEmpty(codeLabels)) {
                    DatabaseManager.getInstance().getGroupMessagePushDao().deleteInTx(codeLabels);
                }
                V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, V2TIMMessage.V2TIM_RECEIVE_MESSAGE, null);
            }
        });
    }

    public final void loadGroupInfo() {
        // isPush is true when no row exists, so the switch shows opened only for a group with a
        // stored row, which is the same meaning of opened the listener uses.
        boolean isPush = 0 == DatabaseManager.getInstance().getGroupMessagePushDao().queryBuilder()
                .where(IMGroupMessagePushDao.Properties.GroupId.eq(groupId))
                .count();
        switchGroupPush.setOpened(!isPush);
        List<String> list = new ArrayList<>();
        list.add(groupId);
        // The request is sent for this one id, and the success handler reads only the first
        // result; an error leaves the label as it was.
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                groupMemberCount.setText(v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount() + "名成员");
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @OnClick(R.id.group_member_count)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.group_member_count) {
            // Passes the group id under the same extra key that GroupMemberListActivity reads.
            startActivity(new Intent(this, GroupMemberListActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
