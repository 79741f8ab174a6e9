/*
 * Group chat screen built on BaseChatFragment. It filters incoming text and routes group tips
 * through MessageFactory: member-list changes add a system tip row, and leaving this group closes
 * the screen. appendMessages2 marks each message to show the sender's name. onConversationReady
 * checks whether the current user is muted in the group; if so it disables input and starts a
 * one-second ticker that re-enables input when the mute runs out. muteTimerDisposable is shared by
 * scheduleMuteTimer and cancelMuteTimer, so starting a new timer disposes any earlier one.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.chat.message.GroupSystemTipMessage;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.functions.Consumer;

import app.chat2.ChatContract;
import app.message.GroupTipsListener;
import app.message.MessageFactory;
import app.chat.ChatDefaultImpl;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;
import app.util.LogUtil;
import app.util.PhoneValidator;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class GroupChatFragment extends BaseChatFragment {
    public Disposable muteTimerDisposable;

    @Override
    @NonNull
    public ChatContract.MessagePresenter createPresenter() {
        // Uses the base class's conversation field at creation time, with the third argument set
        // to true.
        return new ChatDefaultImpl(this, conversation, true);
    }

    @Override
    public void registerExtraViewTypes(@NonNull RecyclerAdapter.Builder builder) {

    }

    @Override
    public V2TIMConversation buildConversation(@NonNull Bundle args) {
        args.getString("im_account");

        return null;
    }

    @Override
    public void handleNewMessage(V2TIMMessage message) {
        // super.handleNewMessage is not called in this override, so flagged text is dropped and
        // all other messages go only to the group-tips dispatch.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            if (PhoneValidator.isUnsupported(message.getTextElem().getText())) {
                return;
            }
        }
        MessageFactory.dispatchGroupTips(message, new GroupTipsListener() {
            @Override
            public void onMemberListChanged(String groupId, long time, String operateUser) {
                // Tips from other groups are ignored; a match adds a GroupSystemTipMessage row
                // that wraps the original message and operator, then scrolls to the bottom.
                if (groupId.equals(conversationId)) {
                    messageAdapter.add(new GroupSystemTipMessage(message, operateUser));
                    scrollToBottom(true);
                }
            }

            @Override
            public void onGroupJoined(String groupId) {

            }

            @Override
            public void onGroupLeft(String groupId) {
                // The toast says the user has left the group chat before the host activity is
                // finished.
                if (conversationId.equals(groupId)) {
                    showToast("您已退出群聊");
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void appendMessages2(List datas) {
        // A null or empty list returns without calling super; otherwise every message is flagged
        // with setShowElseName(true) before the base class appends them.
        if (!EmptyUtils.isEmpty(datas)) {
            List<UIMessage> list = (List<UIMessage>) datas;
            for (UIMessage message : list) {
                message.setShowElseName(true);
            }
            super.appendMessages2(list);
        }
    }

    @Override
    public void initConversation(Bundle args) {
        super.initConversation(args);
    }

    @Override
    public void onConversationReady() {
        // Disable input if the current user is still muted in this group
        V2TIMManager.getGroupManager().getGroupMemberList(conversationId
                , 4
                , 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                            V2TIMGroupMemberFullInfo info = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                            if (info.getUserID().equals(App.user.getImAccount())) {
                                // getMuteUntil is in seconds, so the current time is converted
                                // from milliseconds. Example: muteUntil 1000 and a current time of
                                // 940 s give 60, which disables input and starts a 60-second
                                // timer; 0 or less leaves input as it is.
                                long muteTime = info.getMuteUntil() - System.currentTimeMillis() / 1000;
                                if (0 < muteTime) {
                                    chatInputView.setShutUp(true);
                                    scheduleMuteTimer(muteTime);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
    }

    /**
     * Disposes any running timer, then re-enables input even when no timer was running.
     */
    public final void cancelMuteTimer() {
        if (null != muteTimerDisposable && !muteTimerDisposable.isDisposed()) {
            muteTimerDisposable.dispose();
        }
        chatInputView.setShutUp(false);
    }

    public final void scheduleMuteTimer(long startAt) {
        if (null != muteTimerDisposable && !muteTimerDisposable.isDisposed()) {
            muteTimerDisposable.dispose();
        }
        // interval emits 0, 1, 2 and so on every second, starting immediately, and take(startAt +
        // 1) stops after the value startAt. Example: with startAt 60, ticks 0 to 59 log 60 down to
        // 1 seconds remaining, and tick 60 re-enables input. bindUntilDestroy ends the stream when
        // the fragment is destroyed, and doOnSubscribe stores the disposable so a later call can
        // cancel it.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(startAt + 1)
                .compose(bindUntilDestroy())
                .compose(new IoMainTransformer<>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) {
                        muteTimerDisposable = disposable;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) {
                        if (aLong < startAt) {
                            LogUtil.debug("GROUP", "群组聊天禁言剩余时间：" + (startAt - aLong));
                        } else {
                            LogUtil.error("GROUP", "群组聊天解除禁言");
                            chatInputView.setShutUp(false);
                        }

                    }
                });
    }

    /**
     * Replaces the text in the chat input box.
     */
    public void fillInput(String inputText) {
        chatInputView.setEtContent(inputText);
    }
}
