/*
 * Lists a group's members under section headers and lets the user open a member's profile or
 * follow them. A presenter fetches the data and calls back through the view interface.
 * showMemberChange builds the grouped list, showGroupMembers appends members or shows the empty
 * layout, and the failure callbacks move the adapter into its error states. The adapter mixes two
 * kinds of item: plain strings drawn by the tip adapter and member objects drawn by the member
 * adapter. Follow events from elsewhere in the app update the matching row in place.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.analytics.TaggedEvent;
import app.chat.GroupMemberPresenter;
import app.contract3.GroupMemberContract;
import app.util.CollectionUtils;
import app.util.DensityUtil;
import app.util.EmptyUtils;

import chat.adapter.GroupMemberAdapter;
import chat.adapter.GroupMemberTipAdapter;

import decoration.DividerItemDecoration;

import event.FollowSwitchEvent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class GroupMemberListActivity extends MVPActivity<GroupMemberPresenter> implements GroupMemberContract.GroupMemberView,
        RecyclerAdapter.OnRetryListener, GroupMemberAdapter.MemberActionListener {

    public static final String EXTRA_GROUP_ID = "groupId";

    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    public GroupMemberTipAdapter textItemProvider;
    public GroupMemberAdapter memberItemProvider;
    public RecyclerAdapter<Object> adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pull-to-refresh is turned off, so the spinner changes only through the presenter
        // callbacks below.
        swipeLayout.setEnabled(false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1 dp line inset 12 dp from the left under rows, except the tip header layout and
        // the listed special view types.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.dpToPx(1.0F))
                .setBottomInsetLeft(DensityUtil.dpToPx(12.0F))
                .setStartColor(Color.WHITE)
                .setExcludedViewTypes(-10000,
                        -10001,
                        -10003,
                        -10002,
                        -10004,
                        R.layout.item_common_group_member_tip)
                .build());
        textItemProvider = new GroupMemberTipAdapter();
        memberItemProvider = new GroupMemberAdapter();
        memberItemProvider.setListener(this);
        // The item's class picks the provider: any String becomes a header row and any GroupMember
        // becomes a member row.
        adapter = new RecyclerAdapter.Builder<>()
                .addProvider(String.class, textItemProvider)
                .addProvider(GroupMemberBean.GroupMember.class, memberItemProvider)
                .setEmptyLayout(ImageTextLayout.createNetErrorLayout(this))
                .setLoadMoreLayout(new LoadMoreLayout(this))
                .setRetryListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
        // The group id is read with the same key GroupFunctionPanelActivity uses when it starts
        // this screen.
        presenter.removeMember(getIntent().getStringExtra(EXTRA_GROUP_ID));
        presenter.refreshMembers();
    }

    @Override
    public void showMemberChange(@Nullable GroupMemberBean.GroupMember owner, @Nullable List<GroupMemberBean.GroupMember> admins, @Nullable List<GroupMemberBean.GroupMember> users) {
        swipeLayout.setRefreshing(false);
        // A successful result clears a load-more failure set earlier by onRemoveFailed.
        if (adapter.isLoadMoreFailed()) {
            adapter.setLoadMoreFailed(false);
        }
        // Builds one flat list with a header before each non-empty section. For example, an owner,
        // 2 admins and 3 users give 9 items: 群主, the owner, 管理员 （2）, the 2 admins, 用户 （3）, and the
        // 3 users. A null owner or an empty list drops its header too.
        List<Object> objJectList = new ArrayList<>();
        if (owner != null) {
            objJectList.add("群主");
            objJectList.add(owner);
        }
        if (!EmptyUtils.isEmpty(admins)) {
            objJectList.add("管理员 （" + admins.size() + "）");
            objJectList.addAll(admins);
        }
        if (!EmptyUtils.isEmpty(users)) {
            objJectList.add("用户 （" + users.size() + "）");
            objJectList.addAll(users);
        }
        adapter.setItems(objJectList);
    }

    @Override
    public void showGroupMembers(@Nullable List<GroupMemberBean.GroupMember> members) {
        // Null or empty members show the empty layout, which is built as the network error layout;
        // otherwise a copy of the list is appended.
        if (EmptyUtils.isEmpty(members)) {
            adapter.showEmpty();
        } else {
            adapter.addItems(new ArrayList<>(members));
        }
    }

    @Override
    public void onLoadFailed(@Nullable Throwable throwable) {
        adapter.showLoadFailed();
    }

    @Override
    public void onRetry() {
        presenter.quitGroup();
    }

    @Override
    public void onRemoveFailed(@Nullable Throwable throwable) {
        // Stops the spinner and marks load-more as failed; the next showMemberChange clears the
        // flag.
        swipeLayout.setRefreshing(false);
        adapter.setLoadMoreFailed(true);
    }

    @Override
    public void onMembersRemoved() {
        swipeLayout.setRefreshing(true);
    }

    /**
     * Finds the first row whose data is a member with this user id; -1 means the user is not
     * listed and nothing changes. Status 0 becomes 1 and 2 becomes 3, and any other value stays as
     * it is, so a member at status 2 ends at 3. The row at that position is then passed to
     * updateItem.
     */
    public final void updateFollowStatus(final long userId) {
        int pos = CollectionUtils.indexOfMatch(adapter.getItems(), new CollectionUtils.Matcher2<DataItem<Object>>() {
            @Override
            public boolean match(DataItem<Object> object) {
                // The instanceof check skips header strings before the cast.
                return object.getData() instanceof GroupMemberBean.GroupMember && ((GroupMemberBean.GroupMember) object.getData()).getUserId() == userId;
            }
        });
        if (-1 != pos) {
            GroupMemberBean.GroupMember user = (GroupMemberBean.GroupMember) adapter.getItem(pos);
            switch (user.getFollowStatus()) {
                case 0:
                    user.setFollowStatus(1);
                    break;
                case 2:
                    user.setFollowStatus(3);
                    break;
            }
            Object updateInfo = new Object();
            adapter.updateItem(pos, updateInfo);
        }
    }

    @Override
    public void onFollowClick(long userId) {
        presenter.loadGroupMembers(userId);
    }

    @Override
    public void onEventReceived(TaggedEvent<?> tagged) {
        // Only follow-switch events with isFollowed true are handled, so unfollow events leave the
        // list as it is.
        if (tagged.tag.equals("user_follow_switch")) {
            FollowSwitchEvent event = (FollowSwitchEvent) tagged.body;
            if (event.isFollowed()) {
                updateFollowStatus(event.getUserId());
            }
        }
    }

    @Override
    public void onMemberClick(long userId, int role) {
        // Role 3 opens UserDetailH5Activity, 2 opens AnchorDetailH5Activity, and 1 opens
        // MentorDetailActivity with a null second argument and the id as a string; any other role
        // does nothing.
        switch (role) {
            case 3:
                UserDetailH5Activity.start(this,userId);
                break;
            case 2:
                AnchorDetailH5Activity.start(this, userId);
                break;
            case 1:
                MentorDetailActivity.launch(this, null, String.valueOf(userId));
                break;
        }
    }
}
