/*
 * Runs a one-to-one chat that adds a service room bar with video and voice buttons above the
 * message list. Each button asks the presenter for the other user's profile, reads the order time
 * from the profile's signature, and opens the service room activity with video either allowed or
 * not. If the order time cannot be parsed, a failure toast is shown instead. Service room update
 * events from the event bus are appended to the chat list as items.
 */
package com.quanevan.qingshuo.ui.chat.fragment;

import android.os.Bundle;
import androidx.core.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.MentorServiceRoom;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.chat.activity.MentorServiceRoomActivity;
import com.quanevan.qingshuo.ui.chat.contract.MentorChatContract;
import com.quanevan.qingshuo.ui.chat.message.ServiceRoomUpdate;
import com.quanevan.qingshuo.ui.chat.presenter.MentorChatPresenter;
import com.quanevan.qingshuo.utils.ResourceHelper;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;

/**
 * @desc: 导师-客户聊天
 */
public class MentorFaceUserChatFragment extends BaseChatFragment<MentorChatPresenter>
    implements View.OnClickListener, MentorChatContract.MentorChatView {

  @Override
  protected TIMConversation createConversation(Bundle bundle) {
    String identify = bundle.getString("identify");
    // A C2C conversation keyed by the `identify` argument; a missing argument passes null as the
    // peer.
    return TIMManager.getInstance().getConversation(TIMConversationType.C2C, identify);
  }

  @Override
  public void initArguments(Bundle bundle) {
    super.initArguments(bundle);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // 服务间
    View serviceRoom = LayoutInflater.from(view.getContext())
        .inflate(R.layout.tab_mentor_chat_layout, rootLayout, false);
    serviceRoom.findViewById(R.id.btn_video).setOnClickListener(this);
    serviceRoom.findViewById(R.id.btn_voice).setOnClickListener(this);
    // Index 1 places the bar right after the first child of the root layout.
    rootLayout.addView(serviceRoom, 1);
  }

  @Override
  protected void initFunctionItems() {
    super.initFunctionItems();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_video:
        // The profile arrives as a plain `Object` and is cast to a user profile, so the presenter
        // must deliver that type.
        presenter.getUserProfile(identify, new Callback() {
          @Override
          public void call(Object o) {
            onProfileLoaded((TIMUserProfile) o);
          }

          public void onProfileLoaded(TIMUserProfile data) {
            // 允许视频
            MentorServiceRoom serviceRoom = new MentorServiceRoom();
            // Video: the room is locked and enabled. The voice branch below differs only in
            // passing false to `setEnabled`.
            serviceRoom.setLocked(true);
            serviceRoom.setEnabled(true);

            // A null pair means the signature held no usable order time. Otherwise only the first
            // value of the pair is used as the room time in milliseconds.
            Pair<Long, Long> orderTime = ChatHelper.parseOrderTime(data.getSelfSignature());
            if (orderTime == null) {
              showToast(ResourceHelper.getContext().getString(R.string.http_failure));
            } else {
              serviceRoom.setTimeMillis(orderTime.first);
              MentorServiceRoomActivity.start(getActivity(), serviceRoom);
            }
          }
        });
        break;
      case R.id.btn_voice:
        presenter.getUserProfile(identify, new Callback() {
          @Override
          public void call(Object o) {
            onProfileLoaded((TIMUserProfile) o);
          }

          public void onProfileLoaded(TIMUserProfile data) {
            // 只能语音
            MentorServiceRoom serviceRoom = new MentorServiceRoom();
            serviceRoom.setLocked(true);
            // Same flow as the video button, but the room is disabled so only voice is allowed.
            serviceRoom.setEnabled(false);

            Pair<Long, Long> orderTime = ChatHelper.parseOrderTime(data.getSelfSignature());
            if (orderTime == null) {
              showToast(ResourceHelper.getContext().getString(R.string.http_failure));
            } else {
              serviceRoom.setTimeMillis(orderTime.first);
              MentorServiceRoomActivity.start(getActivity(), serviceRoom);
            }
          }
        });
        break;
    }
  }

  @Override
  public void onEventReceived(Event<?> event) {
    // Only the service room update tag is handled; any other tag is ignored.
    switch (event.getTag()) {
      case "update_mentor_service_room_chat":
        // 服务间更新 IM 消息
        ServiceRoomUpdate update = (ServiceRoomUpdate) event.getData();
        // The event data is cast straight to `ServiceRoomUpdate`, so this tag must carry that
        // type.
        adapter.addItem(adapter.createItem(update));
        scrollToBottom(true);
        break;
    }
  }
}
