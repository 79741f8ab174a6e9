/*
 * Runs a group chat screen that tracks whether the current user is muted in the group and locks
 * the chat input for the length of the mute. When the view is created, it fetches the user's own
 * group info and restores any mute that is still running. As messages arrive, group tip messages
 * for this group that name the user either start a new countdown or lift the mute. A single
 * countdown subscription is kept in `countdownDisposable`, so starting or cancelling a countdown
 * always replaces or ends the one before it. Messages the chat helper does not consume go to the
 * base class for default display.
 */
package com.quanevan.qingshuo.ui.chat.fragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.view.View;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.rx.FragmentEvent;
import com.quanevan.qingshuo.rx.ResponseTransformer;
import com.quanevan.qingshuo.ui.chat.ChatMessageCallback;
import com.quanevan.qingshuo.ui.chat.ChatMessageHelper;
import com.quanevan.qingshuo.ui.chat.adapter.GroupTipProvider;
import com.quanevan.qingshuo.ui.chat.model.ChatItem;
import com.quanevan.qingshuo.ui.chat.message.TextChatMessage;
import com.quanevan.qingshuo.utils.LogUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupSelfInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsElemMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @desc: 群组聊天
 */
public class GroupChatFragment extends BaseChatFragment {

  /**
   * Subscription of the running mute countdown. Each new countdown disposes it first, and so does
   * `cancelMuteCountdown`, so only one timer can unmute the input.
   */
  private Disposable countdownDisposable;

  @Override
  protected TIMConversation createConversation(Bundle bundle) {
    String identify = bundle.getString("identify");
    return TIMManager.getInstance().getConversation(TIMConversationType.Group, identify);
  }

  @Override
  public void initArguments(Bundle bundle) {
    super.initArguments(bundle);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Asks for the user's own info in this group (the conversation peer) so a mute that began
    // before the screen opened is applied. On error the result is only logged and the input stays
    // unmuted.
    TIMGroupManager.getInstance().getSelfInfo(conversation.getPeer(), new TIMValueCallBack<TIMGroupSelfInfo>() {
      @Override
      public void onSuccess(TIMGroupSelfInfo data) {
        handleSelfInfo(data);
      }

      @Override
      public void onError(int code, String desc) {
        LogUtils.e("GROUP", "onError", code, desc);
      }

      public void handleSelfInfo(TIMGroupSelfInfo data) {
        // Server-aligned current time in seconds: local epoch seconds plus the server time
        // difference. Because the silence value is subtracted from it, the code treats it as an
        // absolute end time in seconds. For example, a silence end of 1000100 and a current time
        // of 1000000 give a 100-second countdown.
        long currentTime = System.currentTimeMillis() / 1000 + TIMManager.getInstance().getServerTimeDiff();
        long countdown = data.getSilenceSeconds() - currentTime;
        // Zero or negative means the mute has already ended, so nothing is locked.
        if (0 < countdown) {
          chatInputView.setMuted(true);
          // 开始计时，倒计时结束自动恢复
          startMuteCountdown(countdown);
        }
      }
    });
  }

  @Override
  public void registerItemTypes(RecyclerAdapter.RecyclerAdapterBuilder builder) {
    builder.register(TextChatMessage.class, new GroupTipProvider());
  }

  @Override
  protected void initFunctionItems() {
    super.initFunctionItems();
  }

  @Override
  public void onItemClick(int position, ChatItem item) {
    super.onItemClick(position, item);
  }

  @Override
  public boolean onNewMessages(List msgs) {
    // Collects the messages the helper callback did not consume; only these are passed to the base
    // class below.
    List<TIMMessage> unhandled = new ArrayList<>();
    for (Iterator<TIMMessage> iterator = msgs.iterator(); iterator.hasNext(); ) {
      TIMMessage message = iterator.next();
      if (ChatMessageHelper.handleMessage(message, new ChatMessageCallback() {

        @Override
        public void onGroupQuit(String imIdentify){
          // Quitting closes the screen only when the group that was left is the one shown here.
          if (conversation.getPeer().equals(imIdentify)) {
            GroupChatFragment.this.showToast("您已退出群聊");
            GroupChatFragment.this.getActivity().finish();
          }
        }

        @Override
        public void onUserJoin(String imIdentify) {

        }

        @Override
        public void onTextMessage(String imIdentify, long nextSeq, String title) {
          // Text messages are appended only when they belong to this conversation's `identify`.
          // Others are consumed without being shown.
          if (imIdentify.equals(identify)) {
            adapter.addItem(adapter.createItem(new TextChatMessage(message, title)));
            scrollToBottom(true);
          }
        }
      })) {
        // 已经处理过消息，不再走默认处理
        continue;
      }
      // The message is queued for default handling before the tip check, so a mute tip is still
      // passed to the base class after it has changed the mute state.
      unhandled.add(message);

      if (message.getConversation().getType() != TIMConversationType.Group) {
        continue;
      }

      // 群组提示消息，检查是否「被禁言」
      TIMElem element = message.getElement(0);
      if (element instanceof TIMGroupTipsElem) {
        TIMGroupTipsElem groupTipsElem = (TIMGroupTipsElem) element;
        if (groupTipsElem.getGroupId().equals(conversation.getPeer())) {
          List<TIMGroupTipsElemMemberInfo> memberInfoList = groupTipsElem.getMemberInfoList();
          if (memberInfoList != null) {
            for (TIMGroupTipsElemMemberInfo info : memberInfoList) {
              // Stops at the first entry for the logged-in user's IM account. A positive shutup
              // time mutes; zero or less lifts the mute.
              if (info.getIdentifier().equals(App.user.getImAccount())) {
                if (0 < info.getShutupTime()) {
                  // 被禁言，显示禁言界面
                  LogUtils.d("GROUP", "群组聊天被禁言", info.getShutupTime() + " 秒");
                  // The shutup time is used directly as the countdown length in seconds.
                  startMuteCountdown(info.getShutupTime());
                  chatInputView.setMuted(true);
                } else {
                  // 禁言解除，隐藏禁言界面
                  LogUtils.d("GROUP", "群组聊天解除禁言");
                  cancelMuteCountdown();
                }
                break;
              }
            }
          }
        }
      }
    }

    // Hands on the unconsumed messages; this method itself always returns false.
    super.onNewMessages(unhandled);
    return false;
  }

  /**
   * Ticks once per second and unmutes the input on the last tick. The chain is bound to the view's
   * destroy event, so it stops with the view.
   */
  private void startMuteCountdown(long countdown) {
    // 首先结束当前可能存在的倒计时
    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
      countdownDisposable.dispose();
    }

    // `interval` emits 0, 1, 2, … starting immediately, and `take(countdown + 1)` keeps the values
    // 0 through countdown. With countdown 3, ticks 0–2 log 3, 2 and 1 seconds left, and tick 3,
    // three seconds later, unmutes.
    Observable.interval(0, 1, TimeUnit.SECONDS)
        .take(countdown + 1)
        .compose(bindUntilEvent(FragmentEvent.ON_DESTORY_VIEW))
        .compose(new ResponseTransformer<>())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            // Stores the subscription as soon as it starts so a later start or cancel can dispose
            // it.
            countdownDisposable = disposable;
          }
        }).subscribe(new Consumer<Long>() {
      @Override
      public void accept(Long aLong) {
        // Every tick below `countdown` only logs the remaining seconds. Only the final tick, equal
        // to `countdown`, changes the input.
        if (aLong < countdown) {
          LogUtils.d("GROUP", "群组聊天禁言剩余时间：" + (countdown - aLong));
        } else {
          LogUtils.e("GROUP", "群组聊天解除禁言");
          chatInputView.setMuted(false);
        }
      }
    });
  }

  /**
   * Stops any running countdown and unmutes at once. It is used when a tip message reports that
   * the mute was lifted.
   */
  private void cancelMuteCountdown() {
    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
      countdownDisposable.dispose();
    }
    chatInputView.setMuted(false);
  }
}
