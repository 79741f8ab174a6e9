/*
 * Shows the list of chat conversations and keeps it current from several sources. The presenter
 * loads the full list, which replaces the adapter's items. Incoming messages update items in place
 * and re-sort, or trigger a full reload when a message belongs to a conversation not yet in the
 * list or a user joins. App events mark items read, refresh the browse and order tip rows, or
 * request a reload, and logout, account switch or session expiry empty the list. Both the message
 * listener and the event hub listener are registered when the view is created and removed when it
 * is destroyed.
 */
package com.quanevan.qingshuo.ui.chat.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.event.ChatReadEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntry;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntry;
import com.quanevan.qingshuo.ui.chat.ChatMessageCallback;
import com.quanevan.qingshuo.ui.chat.ChatMessageHelper;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.chat.ConversationKeys;
import com.quanevan.qingshuo.ui.chat.adapter.ConversationItemFactory;
import com.quanevan.qingshuo.ui.chat.activity.BrowseChatTipActivity;
import com.quanevan.qingshuo.ui.chat.activity.OrderChatTipActivity;
import com.quanevan.qingshuo.ui.chat.contract.ConversationContract;
import com.quanevan.qingshuo.ui.chat.model.BrowseTipItem;
import com.quanevan.qingshuo.ui.chat.model.ConversationItem;
import com.quanevan.qingshuo.ui.chat.model.GroupConversationItem;
import com.quanevan.qingshuo.ui.chat.model.OrderTipItem;
import app.chat.ConversationPresenter;
import com.quanevan.qingshuo.utils.AppEventHub;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.ListUtils;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.widget.recycler.RecyclerDecorations;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerItem;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.Collections;
import java.util.List;

/**
 * @desc: 消息列表
 */
public class MessageFragment extends MVPFragment<ConversationPresenter>
    implements SwipeRefreshLayout.OnRefreshListener, ConversationItemFactory.ConversationItemListener,
    ConversationContract.ConversationView, AppEventHub.EventListener, TIMMessageListener {

  /**
   * Shared payload object passed to `updateItem` when a clicked conversation is marked read.
   */
  public static final Object refreshMarker = new Object();

  @BindView(R.id.recycler_content)
  RecyclerView recyclerContent;
  @BindView(R.id.swipe_layout)
  BaseSwipeRefreshLayout swipeLayout;

  private ConversationItemFactory conversationItemFactory;
  private RecyclerAdapter<ConversationItem> conversationAdapter;

  /**
   * Reset at the start of each message batch and set when a full reload is needed. Once it is set,
   * later messages in the same batch skip the lookup for new conversations.
   */
  private boolean needsFullRefresh;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_message;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    swipeLayout.setOnRefreshListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerContent.setLayoutManager(layoutManager);
    recyclerContent.setHasFixedSize(true);

    // Divider: 1dp high, inset 76dp from the left, colour -1, which as an ARGB int is opaque
    // white.
    RecyclerDecorations decorations = new RecyclerDecorations.DividerBuilder()
        .setHeight(DensityUtils.dp2px(1))
        .setMarginLeft(DensityUtils.dp2px(76))
        .setColor(-1)
        .build();
    recyclerContent.addItemDecoration(decorations);

    conversationItemFactory = new ConversationItemFactory();
    conversationItemFactory.setListener(this);
    conversationAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<ConversationItem>()
        .setLoadMoreEnabled(false)
        .setEmptyView(new EmptyLayout(getContext()))
        .build();
    recyclerContent.setAdapter(conversationAdapter);

    // Both listeners are paired with removals in `onDestroyView`.
    TIMManager.getInstance().addMessageListener(this);
    AppEventHub.getInstance().register(this);

    presenter.loadConversations();
  }

  @OnClick({R.id.btn_search, R.id.btn_ignore})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_ignore:
        // 全部标记为已读
        for (ConversationItem conversationItem : conversationAdapter.getDataList()) {
          conversationItem.markRead();
        }
        conversationAdapter.notifyDataSetChanged();

        EventBus.post("refresh_main_msg_indicator");
        break;
    }
  }

  @Override
  public void showLoading(boolean loading) {
    swipeLayout.setRefreshing(loading);
  }

  @Override
  public void showConversations(List<ConversationItem> conversationItems) {
    // The current items are cleared before the new ones are added, so each load replaces the list
    // rather than extending it.
    conversationAdapter.getItemList().clear();
    conversationAdapter.addItems(RecyclerAdapter.wrap(conversationItems, conversationItemFactory));
  }

  @Override
  public void onRefresh() {
    presenter.loadConversations();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    TIMManager.getInstance().removeMessageListener(this);
    AppEventHub.getInstance().unregister(this);
  }

  @Override
  public boolean onNewMessages(List<TIMMessage> msgs) {
    // 是否需要全部刷新（包括群组数据）
    needsFullRefresh = false;

    for (TIMMessage message : msgs) {
      // The helper's return value is ignored here, so every message also goes through the
      // new-conversation check below.
      ChatMessageHelper.handleMessage(message, new ChatMessageCallback() {

        @Override
        public void onGroupQuit(final String imIdentify) {
          // 标记群聊无效
          conversationAdapter.updateItems(new RecyclerAdapter.ItemFilter<ConversationItem>() {
            @Override
            public boolean matches(ConversationItem item) {
              // Matches the group item by its composite key (type plus identifier), not by the
              // bare identifier. Matching items are flagged invalid and returned as true.
              if (item.getKey().equals(ConversationKeys.keyOf(TIMConversationType.Group, imIdentify))) {
                item.setInvalid(true);
                return true;
              }
              return false;
            }
          });
        }

        @Override
        public void onUserJoin(String imIdentify) {
          needsFullRefresh = true;
        }

        @Override
        public void onTextMessage(String imIdentify, long nextSeq, String title) {
          // Searches only group items by IM identifier and updates the first match's next sequence
          // and title.
          int index = ListUtils.indexOf(conversationAdapter.getItems(), new ListUtils.ListMatcher() {
            @Override
            public boolean matches(Object o) {
              RecyclerItem<ConversationItem> item = (RecyclerItem<ConversationItem>) o;
              if (item.getData() instanceof GroupConversationItem) {
                return item.getData().getImIdentify().equals(imIdentify);
              }
              return false;
            }
          });
          if (index != -1) {
            ((GroupConversationItem) conversationAdapter.getItemData(index)).setNextSeq(nextSeq);
            ((GroupConversationItem) conversationAdapter.getItemData(index)).setTitle(title);
            // The items index excludes headers, so the header count is added to get the adapter
            // position. A fresh `Object` is passed as the payload.
            conversationAdapter.updateItem(index + conversationAdapter.getHeaderCount(), new Object());
          }
        }
      });

      // 收到的消息是一个新会话
      if (!needsFullRefresh) {
        // Looks for an item whose key equals the key derived from the message. If none is found,
        // the message started a conversation the list does not hold yet.
        int index = ListUtils.indexOf(conversationAdapter.getItems(), new ListUtils.ListMatcher<RecyclerItem<ConversationItem>>() {
          @Override
          public boolean matches(RecyclerItem<ConversationItem> item) {
            return ConversationKeys.keyOfMessage(message).equals(item.getData().getKey());
          }
        });
        if (index == -1) {
          // 收到的会话列表里没有，需要全部刷新
          needsFullRefresh = true;
        }
      }
    }

    // A full reload replaces the list from the presenter. Otherwise the existing items are
    // re-sorted by their natural order and set back into the adapter.
    if (needsFullRefresh) {
      presenter.loadConversations();
    } else {
      List<ConversationItem> conversations = conversationAdapter.getDataList();
      // 重新排序
      Collections.sort(conversations);
      conversationAdapter.setItems(RecyclerAdapter.wrap(conversations, conversationItemFactory), true);
    }
    return false;
  }

  @Override
  public void onEventReceived(Event<?> event) {
    switch (event.getTag()) {
      case "chat_conversation_read":// 会话已读
        ChatReadEvent readEvent = (ChatReadEvent) event.getData();
        // Only the first item whose key equals the type-and-identifier key is marked read. The
        // list is re-sorted afterwards even when no item matched.
        for (RecyclerItem<ConversationItem> item : conversationAdapter.getItems()) {
          if (item.getData().getKey().equals(ConversationKeys.keyOfType(readEvent.getType(), readEvent.getImIdentify()))) {
            // 标记为已读
            item.getData().markRead();
            break;
          }
        }
        // 重新排序
        List<ConversationItem> conversations = conversationAdapter.getDataList();
        Collections.sort(conversations);
        conversationAdapter.setItems(RecyclerAdapter.wrap(conversations, conversationItemFactory), true);
        break;
      case "chat_conversation_request":// 需要刷新会话列表
        presenter.loadConversations();
        break;
      case "refresh_chat_browse_tip_by_push":
        ChatBrowseTipEntry browseTipEntryPush = (ChatBrowseTipEntry) event.getData();
        // Updates only the first browse tip row, with text built from the nickname plus "浏览了你" and
        // the entry's date, then redraws it at its header-adjusted position.
        int browseNumPush = conversationAdapter.getItems().size();
        for (int i = 0; i < browseNumPush; i++) {
          ConversationItem data = conversationAdapter.getItems().get(i).getData();
          if (data instanceof BrowseTipItem) {
            ((BrowseTipItem) data).updateTip(browseTipEntryPush.getNickName() + "浏览了你", browseTipEntryPush.getDate());
            conversationAdapter.refreshItem(conversationAdapter.getHeaderCount() + i);
            break;
          }
        }
        break;
      case "refresh_chat_order_tip_by_push":
        ChatOrderTipEntry orderTipEntryPush = (ChatOrderTipEntry) event.getData();
        // Same approach for the first order tip row, updating its date and content.
        int orderNumPush = conversationAdapter.getItems().size();
        for (int i = 0; i < orderNumPush; i++) {
          ConversationItem data = conversationAdapter.getItems().get(i).getData();
          if (data instanceof OrderTipItem) {
            ((OrderTipItem) data).updateTip(orderTipEntryPush.getDate(), orderTipEntryPush.getContent());
            conversationAdapter.refreshItem(conversationAdapter.getHeaderCount() + i);
            break;
          }
        }
        break;
    }
  }

  @Override
  public void onItemClicked(int position, ConversationItem item) {
    //设置已读
    item.markRead();
    // Marks the item read before navigating so the row is redrawn as read.
    conversationAdapter.updateItem(position, refreshMarker);

    switch (item.getType()) {
      case "C2C":// 单聊
        if (item.isDirectChat()) {
          ChatHelper.startChat(getActivity(), item.getImIdentify(), item.getNickName());
          break;
        }
        // The user's and the target's `identify` values 0 and 1 set the two flags.
        // Mentor-to-mentor and non-mentor-to-non-mentor open a plain chat, mentor-to-non-mentor
        // opens the mentor-facing-user chat, and non-mentor-to-mentor opens the user-facing-mentor
        // chat.
        boolean fromMentor = App.user.getIdentify() == 1 || App.user.getIdentify() == 0;
        boolean targetIsMentor = item.getTargetIdentify() == 1 || item.getTargetIdentify() == 0;
        if (fromMentor) {
          if (targetIsMentor) {
            ChatHelper.startChat(getActivity(), item.getImIdentify(), item.getNickName());
          } else {
            // `Long.parseLong` throws a `NumberFormatException` if the user ID is not numeric.
            ChatHelper.startMentorFaceUserChat(getActivity(), Long.parseLong(item.getUserId()), item.getNickName());
          }
        } else {
          if (targetIsMentor) {
            ChatHelper.startUserFaceMentorChat(getActivity(), Long.parseLong(item.getUserId()), item.getNickName());
          } else {
            ChatHelper.startChat(getActivity(), item.getImIdentify(), item.getNickName());
          }
        }
        break;
      case "Group":// 群聊
        ChatHelper.startGroupChat(getActivity(), item.getImIdentify(), item.getNickName());
        break;
      case "Browse":// 浏览
        // Browse and appoint rows open their own tip screens instead of a chat.
        ActivityNavigator.start(getActivity(), BrowseChatTipActivity.class, true);
        break;
      case "Appoint":// 预约
        ActivityNavigator.start(getActivity(), OrderChatTipActivity.class, true);
        break;
    }

    // 刷新未读消息数指示器
    EventBus.post("refresh_main_msg_indicator");
  }

  @Override
  public void onGroupRefresh() {
    presenter.loadConversations();
  }

  @Override
  public void onProfileUpdate() {
    presenter.loadConversations();
  }

  @Override
  public void onLogout() {
    // Logout, account switch and session expiry all empty the list; nothing reloads it here.
    conversationAdapter.clear();
  }

  @Override
  public void onAccountSwitch() {
    conversationAdapter.clear();
  }

  @Override
  public void onSessionExpired() {
    conversationAdapter.clear();
  }

  @Override
  public void onDataCleared() {

  }
}
