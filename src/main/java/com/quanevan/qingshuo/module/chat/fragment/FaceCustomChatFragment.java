/*
 * One-to-one chat screen built on BaseChatFragment. It adds mentor reply tip rows to the message
 * list, inserts a header bar above the message views, and marks the peer's messages as read when
 * the view is created. Every incoming message first goes through the base handler. A custom
 * message whose JSON carries cmd 301 then switches the chat to another customer-service account.
 * Loaded history replaces the adapter data only when it is non-empty. An "update_custom" event
 * sets the host activity's title.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import app.analytics.TaggedEvent;
import com.quanevan.qingshuo.module.chat.activity.ChatRoomActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.chat.adapter.CustomerServiceTransferStrategy;
import com.quanevan.qingshuo.module.chat.adapter.MentorReplayTipStrategy;
import com.quanevan.qingshuo.module.chat.bean.CustomerServiceTransferEntry;
import com.quanevan.qingshuo.module.chat.bean.CustomerTransferBean;
import com.quanevan.qingshuo.module.chat.contract.FaceCustomChatFragmentContract;
import com.quanevan.qingshuo.module.chat.entry.MentorReplayTipEntry;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.module.chat.presenter.FaceCustomChatFragmentPresenterImpl;
import com.quanevan.qingshuo.utils.ConversationUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Silences the lint warning about switching on R.id values, which onClick and the resource checks
 * here rely on.
 */
@SuppressLint("NonConstantResourceId")
public class FaceCustomChatFragment extends BaseChatFragment<FaceCustomChatFragmentPresenterImpl> implements FaceCustomChatFragmentContract.View, View.OnClickListener {

    @Override
    public V2TIMConversation buildConversation(@NonNull Bundle bundle) {
        // BaseChatFragment fetches the C2C conversation of "im_account" itself.
        bundle.getString("im_account");     //会话 im 编号
        return null;
    }

    @Override
    public void registerExtraViewTypes(@NonNull RecyclerAdapter.Builder<Object> builder) {
        // Registers list item types besides UIMessage, so mentor reply tips can show in the same
        // list; BaseChatFragment already registers the transfer notices (CustomerServiceTransferEntry).
        final MentorReplayTipStrategy tipStrategy = new MentorReplayTipStrategy();
        // Adapts MentorReplayTipStrategy to the adapter's ItemProvider contract: the layout ID
        // comes straight from the strategy.
        builder.register(MentorReplayTipEntry.class, new ItemProvider<MentorReplayTipEntry>() {
            @Override
            public int layoutId() {
                return tipStrategy.layoutId();
            }

            @Override
            public void onBindViewHolder(BaseViewHolder viewHolder, MentorReplayTipEntry data) {
                // Wraps the row view in a new FasterHolder on each bind, because the strategy
                // binds through FasterHolder rather than BaseViewHolder.
                tipStrategy.onBindViewHolder(new FasterHolder(viewHolder.itemView), data);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated against rootLayout only for its layout params, then added at index 0 so it sits
        // before the existing message views.
        View costumerView = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_mentor_chat_layout, rootLayout, false);
        costumerView.findViewById(R.id.btn_video).setOnClickListener(this);
        costumerView.findViewById(R.id.btn_voice).setOnClickListener(this);
        // Both buttons are hidden right after being wired, so onClick fires for them only if they
        // are made visible.
        costumerView.findViewById(R.id.btn_video).setVisibility(View.GONE);
        costumerView.findViewById(R.id.btn_voice).setVisibility(View.GONE);
        rootLayout.addView(costumerView, 0);
        // Skipped when getConversation2() returns null. The null callback means the result of the
        // read mark is not reported.
        if (getConversation2() != null) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(getConversation2().getUserID(), null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
            }
        });
    }


    @Override
    public void onMessageSent(UIMessage message) {
        super.onMessageSent(message);
    }

    @Override
    public void appendMessages2(List<UIMessage> data) {
        super.appendMessages2(data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_voice:
                // Fetches the peer's user data through the presenter. When the callback delivers
                // the pair, its first value and the peer's user ID are passed to
                // ChatRoomActivity.masterStart.
                mPresenter.getUserData(conversation.getUserID(), new Callback<Pair<String, Integer>>() {
                    @Override
                    public void call(Pair<String, Integer> data) {
                        ChatRoomActivity.masterStart(getActivity(), data.first, conversation.getUserID(), false);
                    }
                });
                break;
        }
    }

    @Override
    public void updateMessages(@Nullable List<UIMessage> data) {
        // The pull-to-refresh spinner stops even when nothing was loaded.
        swipeLayout.setRefreshing(false);
        List<Object> objectList = new ArrayList<>();
        // Null or empty data leaves the shown list untouched and does not scroll. Non-empty data
        // replaces the whole adapter list, rather than adding to it, and then scrolls to the
        // bottom.
        if (!EmptyUtils.isEmpty(data)) {
            objectList.addAll(data);
            messageAdapter.setData(objectList);
            scrollToBottom(false);
        }
    }

    @Override
    public void handleNewMessage(V2TIMMessage message) {
        // Base handling always runs first; the checks below only add behaviour on top of it.
        super.handleNewMessage(message);
        // A text message that ConversationUtils judges to contain a phone number returns here,
        // before any further handling.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && ConversationUtils.judgeMessageContainerPhone(message.getTextElem().getText())) {
            return;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // The custom payload bytes are decoded with the platform default charset.
            String data = new String(message.getCustomElem().getData());
            Logger.e("输出日志ext + " + data);
            // An empty payload returns before any JSON parsing.
            if (data.equals("")) {
                return;
            }
            // Malformed JSON, or a payload that does not fit CustomerTransferBean, throws inside
            // this block and is caught and printed, so message handling carries on.
            try {
                Gson gson = new Gson();
                CustomerTransferBean bean = gson.fromJson(data, CustomerTransferBean.class);
                // 客服转接
                if (bean.getCmd() == 301) {
                    // For cmd 301, the target account goes under "im_account" and its name under
                    // "im_accountName" (the key buildConversation reads), and the bundle is passed
                    // to switchToCustomerService.
                    Bundle pushBundle = new Bundle();
                    pushBundle.putString("im_account", bean.getToAccount());
                    pushBundle.putString("im_accountName", bean.getToAccountName());
                    switchToCustomerService(pushBundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            // The host must be a FaceCustomChatActivity and the body a String, or the casts throw.
            // requireNonNull throws when the fragment has no activity. Other tags are ignored.
            case "update_custom":
                ((FaceCustomChatActivity) Objects.requireNonNull(getActivity())).setTitleText((String) event.body);
                break;
        }
    }

}
