/*
 * Displays a group's member list in a RecyclerView, fed by a presenter that owns the group id, the
 * member data and the follow and paging logic. A "group_member_list" event gives the group id and
 * starts the first load. The presenter then calls back into showMembers or showFirstPageError, and
 * later into appendMembers or showMoreError. The adapter picks a row layout from each item's
 * class: a String row is a tip, an Integer row is a count, and a GroupMember row is a member.
 * Follow and detail actions raised by member rows go back to the presenter or to the navigator.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;
import com.quanevan.qingshuo.ui.chat.adapter.CountItemProvider;
import com.quanevan.qingshuo.ui.chat.adapter.GroupMemberItemProvider;
import com.quanevan.qingshuo.ui.chat.adapter.TipItemProvider;
import com.quanevan.qingshuo.ui.chat.contract.GroupMemberListView;
import com.quanevan.qingshuo.ui.chat.presenter.GroupMemberListPresenter;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.CollectionUtils;
import decoration.DividerItemDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;
import com.quanevan.qingshuo.view.TitleToolBar;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListActivity extends
    MVPActivity<GroupMemberListPresenter> implements GroupMemberItemProvider.GroupMemberItemListener, GroupMemberListView.Listener, RecyclerAdapter.OnLoadMoreListener {

  @BindView(R.id.toolbar)
  TitleToolBar toolbar;
  @BindView(R.id.recycler_content)
  RecyclerView recyclerContent;

  private TipItemProvider tipProvider;
  private CountItemProvider countProvider;
  private GroupMemberItemProvider memberProvider;
  private RecyclerAdapter<Object> adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_group_member_list;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    recyclerContent.setHasFixedSize(true);
    recyclerContent.setLayoutManager(new LinearLayoutManager(this));
    // The divider is a 1dp line inset 12dp on each side, and it is left out for the listed view
    // types, which include the tip row layout.
    recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
      .setBottomSize(DensityUtils.dp2px(1.0f))
      .setBottomInsetLeft(DensityUtils.dp2px(12.0f))
      .setBottomInsetRight(DensityUtils.dp2px(12.0f))
      .setColor(Color.WHITE)
      .setExcludedViewTypes(-10000, -20000, -40000, -30000, -50000, R.layout.item_common_group_member_tip)
      .build());
    tipProvider = new TipItemProvider();
    countProvider = new CountItemProvider();
    memberProvider = new GroupMemberItemProvider();
    memberProvider.setListener(this);
    // Rows are dispatched by the runtime class of their data, so tip text must be added as a
    // String and the count as an Integer. An Integer passed where tip text is meant would render
    // with the count layout.
    adapter = new RecyclerAdapter.RecyclerAdapterBuilder<>()
      .register(String.class, tipProvider)
      .register(Integer.class, countProvider)
      .register(GroupMemberBean.GroupMember.class, memberProvider)
      .errorView(ImageTextLayout.createNetErrorLayout(this))
      .loadMoreView(new LoadMoreLayout(this))
      .setOnLoadMoreListener(this)
      .build();
    recyclerContent.setAdapter(adapter);
  }

  @Override
  public void onLoadStart() {

  }

  @Override
  public void showMembers(List<GroupMemberBean.GroupMember> members) {
    // A successful load clears any error view left by an earlier failed first page.
    if (adapter.isErrorShown()) {
      adapter.setErrorShown(false);
    }
    if (null == members || members.isEmpty()) {
      adapter.clear();
    } else {
      // Clearing before refilling keeps a reload from stacking a second copy of the list under the
      // first.
      if (0 != adapter.getDataCount()) {
        adapter.clear();
      }
      // Builds the list as a tip row, then the first section, then a count row, then the remaining
      // members. For example, with a first-section size of 3 and 10 members, the rows are the tip
      // "3", members 0 to 2, the count, and members 3 to 9.
      adapter.add(adapter.createItem(Integer.toString(presenter.getFirstSectionSize())));
      adapter.addAll(adapter.createItems(new ArrayList<>(members.subList(0, presenter.getFirstSectionSize()))));
      adapter.add(adapter.createItem(presenter.getMemberCount()));
      adapter.addItems(adapter.createItems(new ArrayList<>(members.subList(presenter.getFirstSectionSize(), members.size()))));
    }
  }

  @Override
  public void showFirstPageError(Throwable e) {
    adapter.setErrorShown(true);
  }

  @Override
  public void appendMembers(List<GroupMemberBean.GroupMember> members) {
    // An empty or null page ends paging. Any other page is appended after the existing rows.
    if (null == members || members.isEmpty()) {
      adapter.loadMoreEnd();
    } else {
      adapter.addAll(adapter.createItems(new ArrayList<>(members)));
    }
  }

  @Override
  public void showMoreError(Throwable e) {
    adapter.loadMoreFail();
  }

  @Override
  public void updateFollowStatus(final int userId) {
    // Finds the first adapter item whose data is a member with this user id. Tip and count rows
    // never match.
    int pos = CollectionUtils.indexOfMatch(adapter.getItems(), new CollectionUtils.Matcher2<DataItem<Object>>() {
      @Override
      public boolean match(DataItem<Object> object) {
        return matchItem(object);
      }

      public boolean matchItem(DataItem<Object> item) {
        if (item.getData() instanceof GroupMemberBean.GroupMember) {
          return ((GroupMemberBean.GroupMember) item.getData()).getUserId() == userId;
        }
        return false;
      }
    });
    if (-1 != pos) {
      GroupMemberBean.GroupMember member = (GroupMemberBean.GroupMember) adapter.getDataAt(pos);
      // Moves status 0 to 1 and 2 to 3, and leaves any other value unchanged. The row is still
      // notified in every case.
      switch (member.getFollowStatus()) {
        case 0:
          member.setFollowStatus(1);
          break;
        case 2:
          member.setFollowStatus(3);
          break;
      }
      // A non-null payload makes RecyclerView pass it to the bind call, so the row can be partly
      // rebound instead of fully redrawn.
      adapter.notifyItemChanged(pos, new Object());
    }
  }

  @Override
  public void onEventReceived(Event<?> event) {
    // The group id must be set before loadMembers, because the load reads it from the presenter.
    if (event.getTag().equals("group_member_list")) {
      presenter.setGroupId((String) event.getValue());
      presenter.loadMembers();
    }
  }

  @Override
  public void onAvatarClicked(int position) {
    presenter.follow(position);
  }

  @Override
  public void onMemberAction(int userId, int type) {
    // Types 0 and 1 both open the user detail screen, 2 opens the mentor screen and 3 opens the
    // listener screen. Any other value is ignored.
    switch (type) {
      case 0:
      case 1:
        ChatNavigator.openUserDetail(this, userId);
        break;
      case 2:
        ChatNavigator.openMentorDetail((Activity) this, (long) userId, (String) null);
        break;
      case 3:
        ChatNavigator.openListenerDetail(
          this,
          userId
        );
        break;
    }
  }

  @Override
  public void onInviteClicked() {
    presenter.loadMoreMembers();
  }

  /**
   * The adapter's load-more callback shares the same path as the invite click: both ask the
   * presenter for the next page.
   */
  @Override
  public void loadMore() {
    onInviteClicked();
  }
}
