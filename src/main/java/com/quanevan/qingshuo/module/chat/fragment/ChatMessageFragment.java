/*
 * Shows the signed-in user's conversation list and turns new IM messages, notice counts and app
 * events into reloads and in-place row updates. ConversationPresenter does the loading and answers
 * through the MessageView callbacks showMessageList, showCustomer, showNotifyInfo and
 * setOnlineStatus, which fill the RecyclerAdapter through RecyclerUtils.refreshData together with
 * a ConversationAdapter. Both showCustomer and showMessageList keep the customer-service
 * conversation out of the list, so the filter holds whichever of them arrives first. A V2TIM
 * listener is added when the view is created and removed when it is destroyed, and row clicks open
 * a chat or notice screen chosen by conversation id.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import chat.adapter.ConversationAdapter;
import butterknife.BindView;
import butterknife.OnClick;
import app.contract3.MessageContract;
import app.conversation.BaseConversation;
import app.conversation.GroupConversation;
import app.conversation.PlatformConversation;
import app.heart.presenter.DatabaseManager;
import decoration.RecyclerUtils;
import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import app.message.ConversationCache;
import app.message.GroupTipsListener;
import app.message.MessageFactory;
import app.message.UnreadPrefs;
import app.chat.ConversationPresenter;
import com.ethanhua.skeleton.SkeletonScreen;
import app.util.ActivityNavigator;
import app.util.CollectionUtils;
import app.util.PhoneValidator;
import app.util.ShimmerRecyclerHelper;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.chat.activity.C2CChatActivity;
import com.quanevan.qingshuo.module.chat.activity.ChatOrderNotifyActivity;
import com.quanevan.qingshuo.module.chat.activity.ChatSystemNotifyActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.activity.GroupChatActivity;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.chat.bean.NotifyInfoBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class ChatMessageFragment extends MVPFragment<ConversationPresenter>
    implements MessageContract.MessageView, OnRefreshListener, ConversationAdapter.ItemClickListener {
  /**
   * Filled by ChatMessageFragment_ViewBinding from the fragment_chat_message layout.
   */
  @BindView(R.id.recycler_content) DisableRecyclerView recyclerContent;
  @BindView(R.id.swipe_layout) SmartRefreshLayout swipeLayout;
  @BindView(R.id.ll_message_pre) LinearLayout llMessagePre;
  public RecyclerAdapter<BaseConversation> adapter;
  public SkeletonScreen skeletonScreen;
  /**
   * The unfiltered list from the last showMessageList call, kept so that showCustomer can filter
   * it if the customer data arrives later.
   */
  public List<BaseConversation> messageList;
  /**
   * Set by onLazyLoad; until then, "chat_conversation_request" events are ignored.
   */
  public boolean messagesLoaded;
  /**
   * Compared with each conversation's getLastMessage to find the customer-service conversation,
   * and used as the peer for the custom-service chat; showCustomer replaces it.
   */
  public String imAccount = "10000000000";
  public CustomerBean customer;
  /**
   * Holds a ConversationAdapter, not a presenter: it receives row clicks and the customer-service
   * conversation through setNextConversation, and is passed to each refreshData call.
   */
  public ConversationAdapter chatPresenter;
  /**
   * Cached so that showMessageList can put the counts back onto the rows after each list reload.
   */
  public NotifyInfoBean notifyInfo;
  /**
   * Kept so that onDestroyView removes the same listener instance that was added here.
   */
  private V2TIMAdvancedMsgListener messageListener;

  @Override public boolean isLazyEnabled() {
    return true;
  }

  @Override public int getLayoutId2() {
    return R.layout.fragment_chat_message;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter.loadMessages();
    swipeLayout.setOnRefreshListener(this);
    recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerContent.setHasFixedSize(true);
    chatPresenter = new ConversationAdapter();
    chatPresenter.setListener(this);
    adapter = new RecyclerAdapter.Builder<BaseConversation>()
        .setLoadMore(false)
        .setEmptyView(new EmptyLayout(getContext()))
        .build();
    recyclerContent.setAdapter(adapter);
    // Load-more is turned off on both the adapter and the refresh layout, so only pull-to-refresh
    // triggers a request.
    swipeLayout.setEnableLoadMore(false);
    messageListener = new V2TIMAdvancedMsgListener(){
      @Override
      public void onRecvMessageRevoked(String msgID) {
        super.onRecvMessageRevoked(msgID);
      }

      @Override
      public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        // The reload is delayed by one second on a new thread, so onReceiveMessage runs on that
        // background thread.
        new Thread(){
          @Override
          public void run() {
            super.run();
              try {
                  Thread.sleep(1000);
                  onReceiveMessage(msg);
              } catch (InterruptedException e) {
                  e.printStackTrace();
              }
          }
        }.start();
      }
    };
    V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
    // The notification banner is checked only when App.firstLaunch is false, and it is shown only
    // when notifications are disabled.
    if (!App.firstLaunch) {
      Context context = getContext();
      Objects.requireNonNull(context);
      // Shows the prompt to turn on notifications when they are disabled
      if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
        llMessagePre.setVisibility(View.VISIBLE);
      }
    }
    // The shimmer skeleton covers the list until showMessageList hides it.
    skeletonScreen = ShimmerRecyclerHelper.applyShimmer(recyclerContent, adapter, R.layout.view_skeleton_chat_message);
  }



  public void onReceiveMessage(V2TIMMessage msg) {
    if (!App.isLoggedIn()) {
      LoginActivity.launchLoginSafely(getHostActivity());
    }
    // A text message that PhoneValidator.isUnsupported flags is dropped, with no tip handling and
    // no reload.
    if(msg.getElemType()==V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
            && (PhoneValidator.isUnsupported(msg.getTextElem().getText()))){
      return;
    }
    // The conversation id is "c2c_" plus the sender for one-to-one messages and "group_" plus the
    // group id otherwise; for example, user ID "42" gives "c2c_42".
    String id;
    if(msg.getUserID()!=null && !msg.getUserID().equals("")){
      id = "c2c_"+msg.getUserID();
    }else {
      id = "group_"+msg.getGroupID();
    }
    V2TIMManager.getConversationManager().getConversation( id, new V2TIMValueCallback<V2TIMConversation>() {
      @Override
      public void onSuccess(V2TIMConversation conversation) {
        MessageFactory.dispatchGroupTips(msg,
                new GroupTipsListener() {
                  @Override
                  public void onMemberListChanged(String id, long timestamp, String subtitle) {
                    // The group row whose getLastMessage equals the tip's group id is found here,
                    // and the result is -1 when no row matches.
                    int index = CollectionUtils.indexOfMatch(adapter.getDataItems(),
                            new CollectionUtils.Matcher2<DataItem<BaseConversation>>() {
                              @Override
                              public boolean match(DataItem<BaseConversation> dataItem) {
                                return dataItem.getData() instanceof GroupConversation
                                        && dataItem.getData().getLastMessage().equals(id);
                              }
                            });
                    if (index != -1) {
                      ((GroupConversation) adapter.getDataItem(index)).setBaseTime(timestamp);
                      adapter.getDataItem(index).setSubtitle(subtitle);
                      // The header count is added because adapter positions include header rows.
                      // The payload lets the row rebind in place.
                      adapter.notifyItemChanged(index + adapter.getHeaderCount(), new Object());
                    }
                  }

                  @Override
                  public void onGroupJoined(String groupId) {
                  }

                  @Override
                  public void onGroupLeft(String groupId) {
                    adapter.updateWhere(new CollectionUtils.Matcher2<BaseConversation>() {
                      @Override
                      public boolean match(BaseConversation conversation) {
                        // Only the conversation whose key equals ConversationCache.key(2, groupId)
                        // has its local data cleared, and returning true selects it for
                        // updateWhere.
                        if (conversation.getKey().equals(ConversationCache.key(2, groupId))) {
                          conversation.clearLocal(true);
                          return true;
                        }
                        return false;
                      }
                    });
                  }
                });
        // A full reload follows each successful lookup, whatever the tip was. onError does
        // nothing, so a failed lookup causes no reload.
        presenter.loadConversations();
      }

      @Override
      public void onError(int i, String s) {

      }
    });
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
  }
  /**
   * Each time the fragment becomes visible, everything is marked read and the messages are
   * requested again.
   */
  @Override protected void onVisible() {
    super.onVisible();
    presenter.markAllRead();
    presenter.loadMessages();
  }

  /**
   * Pull-to-refresh sends only a request; the spinner stops in showMessageList or in
   * setOnlineStatus(false).
   */
  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    if (!App.isLoggedIn()) {
      LoginActivity.launchLoginSafely(getHostActivity());
      return;
    }
    presenter.clearNotifications();
  }


  @Override public void onLazyLoad() {
      if (!App.isLoggedIn()) {
          LoginActivity.launchLoginSafely(getHostActivity());
          return;
      }
      // This flag is set before the request, so "chat_conversation_request" events are handled
      // from now on.
      messagesLoaded = true;
      presenter.clearNotifications();
      new Thread() {
          @Override
          public void run() {
              super.run();
              try {
                  Thread.sleep(1000);
                  // One second later the request is repeated if the list holds three or fewer
                  // entries; two conversations trigger a retry, five do not, and a null list skips
                  // it.
                  if (messageList != null && messageList.size() <= 3) {
                      messagesLoaded = true;
                      presenter.clearNotifications();
                  }
              } catch (InterruptedException e) {
                  e.printStackTrace();
              }
          }
      }.start();
  }

  /**
   * The customer's IM account is saved on App.user and written to the user DAO before the list is
   * filtered.
   */
  @Override public void showCustomer(CustomerBean pojo) {
      customer = pojo;
      imAccount = pojo.getImAccount();
      App.user.setCustomerImAccount(pojo.getImAccount());
      DatabaseManager.getInstance().getUserDao().insertOrReplace(App.user);
    // Filtering happens here only if showMessageList has already stored a list; otherwise
    // showMessageList filters when it arrives.
    if(messageList!=null && customer!=null && customer.getImAccount()!=null){
        List<BaseConversation> newList = new ArrayList<>();
        for (BaseConversation conversation : messageList){
            // If the account is "abc", the conversation whose getLastMessage is "abc" goes to
            // chatPresenter, and every other conversation stays in newList.
            if(customer.getImAccount()!=null && customer.getImAccount().equals(conversation.getLastMessage())){
                chatPresenter.setNextConversation(conversation);
            }else {
                newList.add(conversation);
            }
        }
        RecyclerUtils.refreshData(newList,chatPresenter,adapter);
    }
  }

  @Override
  public void showNotifyInfo(NotifyInfoBean pojo) {
    // The first row receives the order counts and the second row the system counts; a missing last
    // message leaves the timestamp unchanged and sets empty text.
    if(pojo!=null && this.adapter!=null && !this.adapter.getDataList().isEmpty()){
      notifyInfo = pojo;
      BaseConversation conversation = this.adapter.getDataItem(0);
      conversation.setSortOrder(pojo.getOrderMsgCount());
      if (pojo.getLastOrderMsg() != null) {
        conversation.setTimestamp(pojo.getLastOrderMsg().getTime());
      }
      conversation.setTitle(pojo.getLastOrderMsg()!=null?pojo.getLastOrderMsg().getContent():"");
      this.adapter.notifyItemChanged(0);
      conversation = this.adapter.getDataItem(1);
      conversation.setUnreadCount(pojo.getSystemMsgCount());
      if (pojo.getLastSystemMsg() != null) {
        conversation.setTimestamp(pojo.getLastSystemMsg().getTime());
      }
      conversation.setSubtitle(pojo.getLastSystemMsg()!=null?pojo.getLastSystemMsg().getContent():"");
      this.adapter.notifyItemChanged(1);
      // The counts are persisted so onItemClick can reset them, and the tag tells the main
      // screen's message indicator to refresh.
      UnreadPrefs.setSystemUnreadCount(pojo.getSystemMsgCount());
      UnreadPrefs.setOrderUnreadCount(pojo.getOrderMsgCount());
      EventPoster.postTag("refresh_main_msg_indicator");
    }
  }

  @Override public void showMessageList(@Nullable List<BaseConversation> pojo) {
    this.messageList = pojo;
    // The list is filtered only once customer data is known; before that, the customer-service
    // conversation appears as an ordinary row.
    if(this.customer!=null && pojo!=null){
        // The customer-service conversation goes to chatPresenter instead of the list
        List<BaseConversation> newList = new ArrayList<>();
        for (BaseConversation conversation : pojo){
            if(this.imAccount!=null && this.imAccount.equals(conversation.getLastMessage())){
                chatPresenter.setNextConversation(conversation);
            }else {
                newList.add(conversation);
            }
        }
        RecyclerUtils.refreshData(newList,chatPresenter,adapter);
    }else {
        RecyclerUtils.refreshData(pojo,chatPresenter,adapter);
    }
    // The cached counts are applied again to the rows just set; markAllRead is called only when no
    // counts are cached yet.
    if(notifyInfo!=null){
      showNotifyInfo(notifyInfo);
    }else {
      presenter.markAllRead();
    }
    // Ends the refresh spinner and hides the skeleton, which must already exist from
    // onViewCreated.
    swipeLayout.finishRefresh();
    skeletonScreen.hide();
  }

  /**
   * Only the offline case ends the refresh here; when online, showMessageList stops the spinner.
   */
  @Override public void setOnlineStatus(boolean state) {
    if (!state)
      swipeLayout.finishRefresh();
  }

  @Override public void onEventReceived(TaggedEvent<?> event) {
    // Logout-type tags empty the list, and login or register tags rerun onLazyLoad once a view
    // exists. The other tags request data or rebind rows.
    switch (event.tag) {
      case "login_push":
      case "login_out":
      case "login_expire":
        if (adapter != null) adapter.clearItems();
        break;
      case "register":
      case "login_in":
        if (getView() != null) onLazyLoad();
        break;
      case "chat_conversation_request":
        if (messagesLoaded) {
          if (!App.isLoggedIn()) {
            LoginActivity.launchLoginSafely(getHostActivity());
          } else
            presenter.clearNotifications();
        }
        break;
      case "chat_conversation_read":
        presenter.loadConversations();
        break;
      case "refresh_chat_tip_by_push":
        // Each PlatformConversation row is rebound, with the header count added to its data index.
        int len =adapter.getDataItems().size();
        for(int i=0 ; i<len;i++){
          BaseConversation mes = adapter.getDataItems().get(i).getData();
          if(mes instanceof PlatformConversation){
            adapter.notifyItemChanged(i + adapter.getHeaderCount());
          }
        }
        break;
    }
  }

  /**
   * img_open opens the app settings, and img_del hides the notification banner shown in
   * onViewCreated.
   */
  @OnClick({R.id.img_open, R.id.img_del}) public void onClick(View view) {
      switch (view.getId()) {
          case R.id.img_open:
              ActivityNavigator.openAppSettings();
              break;
          case R.id.img_del:
              llMessagePre.setVisibility(View.GONE);
              break;
      }
  }

  @Override
  public void onItemClick(int position, BaseConversation conversation) {
    // The clicked row is rebound and the main indicator is asked to refresh before any navigation.
    adapter.notifyItemChanged(position, new Object());
    EventPoster.postTag("refresh_main_msg_indicator");
    String key = conversation.getConversationId();
    // Routing depends on getConversationId; an id other than the five cases does nothing.
    switch (key) {
      case "PlatformSystem":
        // The stored unread count is reset before the second indicator post, so the indicator can
        // read zero.
        if (UnreadPrefs.getSystemUnreadCount()>0) {
          UnreadPrefs.setSystemUnreadCount(0);
        }
        EventPoster.postTag("refresh_main_msg_indicator");
        ActivityNavigator.openActivityFromRight(getHostActivity(), ChatSystemNotifyActivity.class, true);
        break;
      case "Order":
        if (UnreadPrefs.getOrderUnreadCount()>0) {
          UnreadPrefs.setOrderUnreadCount(0);
        }
        EventPoster.postTag("refresh_main_msg_indicator");
        ActivityNavigator.openActivityFromRight(getHostActivity(), ChatOrderNotifyActivity.class, true);
        break;
      case "C2C":
        conversation.markAsRead(conversation.getLastMessage(), "");
        // getLastMessage is used as the peer id: customer conversations open in mode 2, a mention
        // count of exactly 1 opens the mentor chat, and otherwise a plain C2C chat opens only when
        // the id is non-empty.
        if(conversation.isCustomer()){
            FaceCustomChatActivity.startChat(getHostActivity(), conversation.getLastMessage(), conversation.getName(),2);
        }else if(conversation.getMentionCount()==1){
            try {
                FaceMentorChatActivity.startChat(getHostActivity(), conversation.getLastMessage());
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            if(conversation.getLastMessage()!=null && !conversation.getLastMessage().equals("")){
                C2CChatActivity.startC2CChat(getHostActivity(), conversation.getLastMessage(),false);
            }
        }
        break;
      case "Group":
          // For groups, getLastMessage is used as the group id, both for marking read and for
          // opening the chat.
          conversation.markAsRead("", conversation.getLastMessage());
          GroupChatActivity.startGroupChat(getHostActivity(), conversation.getLastMessage());
        break;
        case "PlatformCustomService":
            // Uses imAccount, whether the default or the one set by showCustomer, in mode 1 with a
            // fixed title.
            FaceCustomChatActivity.startChat(getHostActivity(), imAccount, "星语客服",1);
            conversation.markAsRead(imAccount, "");
            break;
      default:
        break;
    }
  }
}
