/*
 * Chat screen for a customer-service conversation, built on BaseChatFragment. onViewCreated looks
 * up the conversation for the "im_account" argument through the IM SDK and stores it in
 * serviceConversation, which buildConversation returns. Incoming text that
 * PhoneValidator.isUnsupported flags stops further handling. Custom messages are parsed as JSON,
 * and command 301 hands the chat over to another account through switchToCustomerService.
 * appendMessages and updateMessages record every shown message in messages and push the converted
 * rows into messageAdapter, while an "update_custom" event sets the host activity's title.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.chat.bean.CustomerServiceTransferEntry;
import com.quanevan.qingshuo.module.chat.bean.CustomerTransferBean;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import chat.adapter.MentorReplyTipAdapter;
import chat.adapter.TransferTipAdapter;
import entity.FreeMessageQuota;
import app.analytics.TaggedEvent;
import app.contract3.KeyValueContract;
import app.chat.ChatUserInfoPresenter;
import app.util.LogUtil;
import app.util.PhoneValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class CustomerServiceChatFragment extends BaseChatFragment<ChatUserInfoPresenter> implements KeyValueContract.KeyValueView {
    /**
     * Assigned only in the getConversation onSuccess callback, so it is null until that callback
     * has run; buildConversation returns whatever it holds at the moment it is called.
     */
    public V2TIMConversation serviceConversation;

    /**
     * Collects every message passed to appendMessages or updateMessages; appendMessages checks
     * contains on this list, using UIMessage equality, to skip messages already shown.
     */
    public List<UIMessage> messages = new ArrayList<>();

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
    public void registerExtraViewTypes(@NonNull RecyclerAdapter.Builder<Object> builder) {
        // Adds two row types to the adapter: FreeMessageQuota items render with
        // MentorReplyTipAdapter and CustomerServiceTransferEntry items with TransferTipAdapter.
        builder.register(FreeMessageQuota.class, new MentorReplyTipAdapter()).register(CustomerServiceTransferEntry.class, new TransferTipAdapter());
    }

    @Override
    public V2TIMConversation buildConversation(@NonNull Bundle args) {
        args.getString("im_account");
        return serviceConversation;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        String imAccount = getArguments().getString("im_account");
        // The lookup result arrives through a callback, which may fire after super.onViewCreated
        // below has returned; a failure is only logged and leaves serviceConversation unset.
        V2TIMManager.getConversationManager().getConversation(imAccount, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                serviceConversation = conversation;
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.error("getConversation failed, code=" + code + ", desc=" + desc);
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void handleNewMessage(V2TIMMessage message) {
        super.handleNewMessage(message);
        // super.handleNewMessage has already run, so returning here only skips this override's
        // custom-message handling for flagged text.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            if (PhoneValidator.isUnsupported(message.getTextElem().getText())) {
                return;
            }
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // The payload bytes are decoded with the platform default charset; an empty payload
            // returns before any JSON parsing.
            String text = new String(message.getCustomElem().getData());
            LogUtil.error("输出日志ext + " + text);
            if (text.equals("")) {
                return;
            }
            // Malformed JSON, or a parse that yields null, throws inside this block; the stack
            // trace is printed and the message is otherwise ignored.
            try {
                Gson gson = new Gson();
                CustomerTransferBean bean = gson.fromJson(text, CustomerTransferBean.class);
                // Transfer command: continue the chat with the account named in the message
                if (bean.getCmd() == 301) {
                    // The Bundle reuses the "im_account" key that onViewCreated reads, plus
                    // "im_accountName". For example, cmd 301 with toAccount "B" gives
                    // {"im_account": "B", ...}, which is then passed to switchToCustomerService.
                    Bundle bundle = new Bundle();
                    bundle.putString("im_account", bean.getToAccount());
                    bundle.putString("im_accountName", bean.getToAccountName());
                    switchToCustomerService(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Assumes the host activity is a FaceCustomChatActivity and that the event body is a
        // String; requireNonNull throws if the fragment is detached.
        if ("update_custom".equals(event.tag)) {
            ((FaceCustomChatActivity) Objects.requireNonNull(getActivity())).setTitleText((String) event.body);
        }
    }

    @Override
    public void appendMessages(@Nullable List<UIMessage> datas) {
        // swipeLayout is null-checked here, which updateMessages does not do.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // Example: messages holds [a, b] and datas is [b, c]; only c goes into newMessages and is
        // appended to messages. Only the new messages are converted and inserted at adapter
        // position 0, at the top of the list.
        ArrayList<UIMessage> newMessages = new ArrayList<>();
        if (datas != null && !datas.isEmpty()) {
            for (UIMessage message : datas) {
                if (!messages.contains(message)) {
                    newMessages.add(message);
                    messages.add(message);
                }
            }
            ArrayList revoked = convertRevokedMessages(newMessages);
            if (!revoked.isEmpty()) {
                messageAdapter.insertItems(0, revoked, null);
            }
        }
    }

    @Override
    public void updateMessages(@Nullable List<UIMessage> datas) {
        // Unlike appendMessages, there is no duplicate check: all of datas is appended to messages
        // and the converted list replaces the adapter's items. The scroll to the bottom runs even
        // when datas is empty.
        swipeLayout.setRefreshing(false);
        if (datas != null && !datas.isEmpty()) {
            messages.addAll(datas);
            ArrayList revoked = convertRevokedMessages(datas);
            messageAdapter.setItems(revoked);
        }
        scrollToBottom(false);
    }
}
