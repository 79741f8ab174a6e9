/*
 * Runs a chat screen on top of the IM SDK. It waits for the IM login, fetches the conversation,
 * hands history loading and sending to a ChatContract.MessagePresenter, and shows everything in
 * one RecyclerAdapter. That adapter holds SDK-backed UIMessage items alongside local beans such as
 * RevokeMessageBean and CustomerServiceTransferEntry. New messages come in through an advanced
 * message listener registered in onViewCreated, are filtered in handleNewMessage and are added at
 * the bottom, while appendMessages inserts batches at the top. A revocation, whether local or from
 * the SDK callback, swaps the affected row in place for a RevokeMessageBean. The conversation
 * field is shared state read by the presenter, target-info loading and new-message handling, so
 * each setup path assigns it before createPresenter and loadChatTargetInfo run.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.constant.AgoraConstants;
import com.quanevan.qingshuo.module.chat.activity.BaseChatActivity;
import com.quanevan.qingshuo.module.chat.bean.CustomerServiceTransferEntry;
import com.quanevan.qingshuo.module.chat.bean.RevokeMessageBean;
import com.quanevan.qingshuo.module.chat.message.AssessmentMessage;
import com.quanevan.qingshuo.module.chat.message.BuyVIPMessage;
import com.quanevan.qingshuo.module.chat.message.ChatRoomMessage;
import com.quanevan.qingshuo.module.chat.message.DynamicCommentMessage;
import com.quanevan.qingshuo.module.chat.message.FollowStatusMessage;
import com.quanevan.qingshuo.module.chat.message.GroupSystemTipMessage;
import com.quanevan.qingshuo.module.chat.message.ImageMessage;
import com.quanevan.qingshuo.module.chat.message.MeditationMessage;
import com.quanevan.qingshuo.module.chat.message.MentorGreetingMessage;
import com.quanevan.qingshuo.module.chat.message.ModifyPriceMessage;
import com.quanevan.qingshuo.module.chat.message.NoResponseTextMessage;
import com.quanevan.qingshuo.module.chat.message.NotSupportTipMessage;
import com.quanevan.qingshuo.module.chat.message.OpenPourMessage;
import com.quanevan.qingshuo.module.chat.message.OrderMessage;
import com.quanevan.qingshuo.module.chat.message.OrderPaymentStatusMessage;
import com.quanevan.qingshuo.module.chat.message.RevokedMessageStrategy;
import com.quanevan.qingshuo.module.chat.message.SoundMessage;
import com.quanevan.qingshuo.module.chat.message.TMessage;
import com.quanevan.qingshuo.module.chat.message.TextMessage;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.module.chat.view.ChatInputContainer2;
import com.quanevan.qingshuo.module.chat.view.ChatSoundRecordView;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.PanelFunctionLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.config.UserProfile;

import chat.adapter.BrowseTipAdapter;
import chat.adapter.ChatMessageAdapter;
import chat.adapter.GroupSystemTipAdapter;
import chat.adapter.TransferTipAdapter;

import app.chat2.ChatContract;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.error.ApiException2;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;

import app.message.ConversationCache;
import app.message.MessageFactory;
import app.message.MessageUtils;
import app.message.UnreadPrefs;

import model.BrowseTipBean;
import model.ChatTargetInfo;
import model.FunctionItem;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import androidx.annotation.NonNull;

import dd.PermissionSelector;

import app.dialog.MessagePopupWindow;

import app.chat.ChatDefaultImpl;

import toast.ToastUtils;

import app.network.transform.IoMainTransformer;

import app.util.ActivityNavigator;
import app.util.AudioPlayer;
import app.util.ClipboardUtil;
import app.util.CollectionUtils;
import app.util.PhoneValidator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import androidx.core.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import org.greenrobot.eventbus.EventBus;

/**
 * Abstract base for chat fragments. Concrete subclasses must implement buildConversation. They may
 * extend the view types through registerExtraViewTypes, run extra work in onConversationReady, or
 * swap the presenter by overriding createPresenter. The class is also the listener for input,
 * record, bubble, avatar, resend, popup-menu and audio-playback callbacks, so those callbacks all
 * end up in the methods below.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility", "CheckResult"})
public abstract class BaseChatFragment<P extends BasePresenter> extends MVPFragment<P> implements ChatContract.MessageView, SwipeRefreshLayout.OnRefreshListener,
        ChatInputContainer2.OnInputContainerListener, PanelFunctionLayout.OnFunctionClickListener, ChatSoundRecordView.OnRecordListener, ChatMessageAdapter.AvatarListener, ChatMessageAdapter.ResendListener, AudioPlayer.PlaybackListener, ChatMessageAdapter.BubbleListener, MessagePopupWindow.MessageActionListener {
    public static final int TYPE_MENTOR = 1;
    public static final int TYPE_ANCHOR = 2;
    // Passed as the payload of notifyItemChanged in onMessageReceived and onMessageRevoked. It is
    // a fresh Object, so a bind that checks payloads can only recognise it by identity.
    public static final Object REMOVED_PLACEHOLDER = new Object();


    // onPrepared, onError and onSwitch are empty AudioPlayer callbacks. Only onComplete, further
    // down, acts on playback events.
    @Override
    public void onPrepared(String url) {
    }

    @Override
    public void onError(String url) {
    }

    @Override
    public void onSwitch(String url) {
    }

    // Clearing isActive here stops handleNewMessage from marking incoming messages as read while
    // the screen is not in the foreground. onResume sets it back to true.
    @Override
    public void onPause() {
        isActive = false;
        super.onPause();
    }


    // Releases the adapter before super, then unregisters this from the same object onResume registers
    // with.
    @Override
    public void onDestroy() {
        isActive = false;
        if (messageAdapter != null) {
            messageAdapter.release();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Undoes the view-scoped setup from onViewCreated. It clears the shared current-conversation
    // cache, releases the presenter, and removes the SDK message listener. It nulls that listener
    // so a second call skips the removal. It also removes this fragment from AudioPlayer so
    // finished clips no longer trigger autoPlayNextSound.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ConversationCache.getInstance().clear();
        if (messagePresenter != null) {
            messagePresenter.release();
        }
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            msgListener = null;
        }
        AudioPlayer.getInstance().removeListener(this);
        dismissMessageMenu();
    }

    // The isRegistered(this) check keeps repeated calls from registering this twice.
    @Override
    public void onResume() {
        isActive = true;
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // Dispatches on the event tag string. Unknown tags are ignored.
    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            // The body is cast to String, so the sender of this tag must post the revoked text. If
            // the input view is already unbound, the text is dropped.
            case "revoked_message_edit":
                //撤回的消息重新放回输入框
                ChatInputContainer2 inputContainer = chatInputView;
                if (inputContainer != null) {
                    inputContainer.setEtContent((String) event.body);
                }
                break;
            // The list is emptied first so that loadHistory's result, which arrives through
            // updateMessages, repopulates it instead of mixing with stale rows.
            case "update_payment_order_status_chat":
                //订单支付状态更新后，重新加载聊天消息
                getMessageAdapter().clear();
                messagePresenter.loadHistory();
                break;
            // Chat-room messages whose Agora command is POUR_SENDER_CALL_VOICE are not shown.
            // Every other one is appended and smoothly scrolled into view.
            case "update_chat_room_chat":
                ChatRoomMessage chatRoomMessage = (ChatRoomMessage) event.body;
                if (chatRoomMessage != null && chatRoomMessage.getAgoraData() != null && chatRoomMessage.getAgoraData().getCmd() == AgoraConstants.POUR_SENDER_CALL_VOICE) {
                    return;
                }
                messageAdapter.add(chatRoomMessage);
                scrollToBottom(true);
                break;
            default:
                //do nothing
        }
    }

    //切换到客服聊天，并更新客服名字
    public void switchToCustomerService(final Bundle data) {
        // Same login-then-fetch flow as onViewCreated, but for a customer-service account taken
        // from data. An existing presenter is pointed at the new conversation instead of being
        // recreated. A transfer tip row is added only when the bundle carries an "im_accountName".
        App.ensureImLogin().compose(this.bindUntilDestroy()).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean success) {
                if (success) {
                    // The conversation id is "c2c_" plus the account, the same form onViewCreated
                    // builds. For account "cs01" the id is "c2c_cs01".
                    String conversationId = "c2c_" + data.getString("im_account");
                    V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(final V2TIMConversation iConversation) {
                            // The field and the shared cache are both updated before the presenter
                            // is touched, because createPresenter and setConversation read the new
                            // conversation.
                            conversation = iConversation;
                            ConversationCache.getInstance().setCurrent(conversation);
                            if (messagePresenter == null) {
                                messagePresenter = createPresenter();
                            } else {
                                messagePresenter.setConversation(conversation);
                            }
                            //更新消息客服名称
                            String nickName = data.getString("im_accountName");
                            if (nickName != null) {
                                messageAdapter.add(new CustomerServiceTransferEntry(nickName));
                                messageAdapter.notifyDataSetChanged();
                                scrollToBottom(false);
                                // Posted as a sticky event, so a subscriber that registers later
                                // still receives the latest customer-service name.
                                EventPoster.postSticky("update_custom", nickName);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                } else {
                    // A false login result sends the user to the login screen and closes the host
                    // activity.
                    LoginActivity.launchLoginSafely(getActivity());
                    Objects.requireNonNull(getActivity()).finish();
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed login stream shows the error text and also closes the host activity.
                showTip(e.getMessage());
                Objects.requireNonNull(getActivity()).finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private static final String TAG = "ChatFragment";

    //播放完一条语音后，自动播放当前消息的下一条语音
    @Override
    public void onComplete(String url) {
        autoPlayNextSound(url);
    }

    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    //父容器
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    // tvPourNumber shows the random count set in onViewCreated.
    @BindView(R.id.rl_pour_container)
    RelativeLayout rlPourContainer;
    @BindView(R.id.tv_pour_number)
    TextView tvPourNumber;
    //消息列表
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    //输入框
    @BindView(R.id.chat_input_view)
    ChatInputContainer2 chatInputView;
    //录音容器
    @BindView(R.id.sound_record_view)
    ChatSoundRecordView soundRecordView;

    // Built in setupRecyclerView. Its items mix UIMessage subclasses, RevokeMessageBean,
    // CustomerServiceTransferEntry and other registered beans. Indexes from getItems() do not
    // include header rows, while notifyItemChanged in onMessageReceived adds getHeaderCount().
    public RecyclerAdapter<Object> messageAdapter;
    // Set in onViewCreated from the "im_account" argument. switchToCustomerService and
    // initConversation build their own local ids and leave this field unchanged.
    public String conversationId = null;
    // Stays null until a conversation has been fetched, which is why the send, resend and refresh
    // paths check for null first.
    public ChatContract.MessagePresenter messagePresenter;
    public PermissionRequireDialog permissionDialog;
    public PermissionSelector photoSelector;
    public V2TIMConversation conversation;

    // Holds at most one open menu. onBubbleLongClick dismisses the previous one before creating
    // another.
    public MessagePopupWindow messageMenuPopup;
    // Binds all SDK-backed message rows and owns sound playback clicks, which autoPlayNextSound
    // drives through onItemClick.
    public ChatMessageAdapter messageViewHelper;

    // Null until loadChatTarget emits, and reset to null at the start of each reload.
    public ChatTargetInfo chatTargetInfo = null;
    // Kept so that a new loadChatTargetInfo call can cancel a load still running for the previous
    // conversation.
    public Disposable loadTargetDisposable;
    // Starts true and follows onResume and onPause. onDestroy clears it as well.
    public boolean isActive = true;
    private V2TIMAdvancedMsgListener msgListener;


    // Long presses on avatars are ignored.
    @Override
    public void onAvatarLongClick(String recordId) {

    }

    // recordId must be numeric text, because Long.parseLong throws otherwise. Null or empty ids
    // return early. Role 1 opens the mentor page, role 2 the anchor page and role 3 the user page.
    // Any other role does nothing.
    @Override
    public void onAvatarClick(String recordId, int role) {
        if (recordId == null || recordId.equals("")) {
            return;
        }
        long id = Long.parseLong(recordId);
        switch (role) {
            case 1:
                // The id goes through parseLong and back to a String, so "007" reaches the mentor
                // page as "7".
                MentorDetailActivity.launch(getActivity(), null, String.valueOf(id));
                break;
            case 2:
                AnchorDetailH5Activity.start(getActivity(), id);
                break;
            case 3:
                UserDetailH5Activity.start(getActivity(), id);
                break;

            default:
                //do nothing
        }
    }

    // A failed message is handed back to the presenter's sendMessage2. Without a presenter the tap
    // does nothing.
    @Override
    public void onResend(UIMessage uiMessage) {
        if (messagePresenter != null) {
            messagePresenter.sendMessage2(uiMessage);
        }
    }

    // Only TextMessage content can be copied. Other types neither toast nor copy.
    @Override
    public void onCopy(UIMessage message, int position) {
        if (message instanceof TextMessage) {
            ToastUtils.getInstance().show("已复制到粘贴板");
            ClipboardUtil.copyText(Objects.requireNonNull(getContext()), ((TextMessage) message).getContent());
        }
    }

    // position is an index into getItems(). The row is removed from the list only after the SDK
    // confirms the local delete, and the same index is used for notifyItemRemoved.
    @Override
    public void onDelete(final UIMessage message, final int position) {
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message.getRealMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                getMessageAdapter().getItems().remove(position);
                getMessageAdapter().notifyItemRemoved(position);
            }

            @Override
            public void onError(int code, String msg) {
                showToast("删除消息:" + code + "=" + msg);
            }
        });
    }

    // After the SDK confirms the revoke, the loop only looks up the SDK copy by msgId to read the
    // sender, text and timestamp. The swap itself goes to the position the menu passed in, not to
    // loop index i, because getMessages skips non-TMessage rows and its indexes can differ from
    // adapter indexes.
    @Override
    public void onRevoke(final UIMessage message, final int position) {
        V2TIMManager.getMessageManager().revokeMessage(
                message.getRealMessage(),
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            List<V2TIMMessage> list = getMessages();
                            for (int i = 0; i < list.size(); i++) {
                                V2TIMMessage vm = list.get(i);
                                if (vm.getMsgID().equals(message.getMsgId())) {
                                    Log.d("消息撤回", "MsgId:" + message.getMsgId() + ",index:" + i + ",postion:" + position);
                                    Log.d("消息撤回", "已撤回的消息：" + vm);
                                    // Text messages keep their text in the bean so it can be
                                    // offered back for editing. Other types store an empty string.
                                    if (vm.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                        replaceWithRevokedBean(vm.getSender(), true, vm.getTextElem().getText(), vm.getTimestamp(), position);
                                    } else {
                                        replaceWithRevokedBean(vm.getSender(), false, "", vm.getTimestamp(), position);
                                    }
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String desc) {
                        // These two SDK error codes show the fixed "more than 2 minutes" toast.
                        // Every other code shows the code and description.
                        if (code == 6223 || code == 20016) {
                            showToast("消息发送已超过2分钟");
                        } else {
                            showToast("撤销失败:" + code + "=" + desc);
                        }
                    }
                });

    }

    // Opens the copy, delete and revoke menu above the bubble. For ElseBubbleLayout the x position
    // is the bubble's own left edge. For a self bubble it is a fixed 300 when copying is offered
    // and 400 otherwise, and in any other case it is 0. The y position is 110 pixels above the
    // bubble's top. Example: a self text bubble at screen y 900 opens the menu at (300, 790).
    @Override
    public void onBubbleLongClick(int position, UIMessage message, View anchorView) {
        boolean isCopy = false;
        if (message instanceof TextMessage) {
            isCopy = true;
        }
        final int[] anchorViewLoc = new int[2];
        anchorView.getLocationOnScreen(anchorViewLoc);
        boolean isSelf = anchorView instanceof SelfBubbleLayout;
        dismissMessageMenu();
        messageMenuPopup = new MessagePopupWindow(getContext(), message, position, isCopy, isSelf);
        messageMenuPopup.showAtLocation(anchorView, Gravity.NO_GRAVITY
                , (anchorView instanceof ElseBubbleLayout) ? anchorViewLoc[0] : isSelf ? isCopy ? 300 : 400 : 0
                , anchorViewLoc[1] - 110);
        // The listener is attached after showAtLocation. Menu actions come back to onCopy,
        // onDelete and onRevoke on this fragment.
        messageMenuPopup.setListener(this);
    }

    // Safe to call when no menu was ever created. The touch listener calls it on every touch of
    // the list.
    public void dismissMessageMenu() {
        if (messageMenuPopup != null && messageMenuPopup.isShowing()) {
            messageMenuPopup.dismiss();
        }
    }

    // Finds the first adapter row whose msgId matches and refreshes only that row, with the header
    // count added to turn the data index into an adapter position. Example: one header and a match
    // at data index 4 notifies position 5. With no match nothing is refreshed.
    @Override
    public void onMessageReceived(UIMessage message) {
        for (int i = 0; i < messageAdapter.getItems().size(); i++) {
            if (messageAdapter.getItemData(i) instanceof UIMessage) {
                if (((UIMessage) messageAdapter.getItemData(i)).getMsgId().equals(message.getMsgId())) {
                    messageAdapter.notifyItemChanged(i + messageAdapter.getHeaderCount(), REMOVED_PLACEHOLDER);
                    return;
                }
            }
        }
    }

    @Override
    public void onMessageSent(UIMessage message) {
        messageAdapter.add(message);
        scrollToBottom(true);
    }

    // Uses the same lookup and refresh as onMessageReceived. Turning a row into a
    // RevokeMessageBean is done separately by replaceWithRevokedBean.
    @Override
    public void onMessageRevoked(UIMessage message) {
        for (int i = 0; i < messageAdapter.getItems().size(); i++) {
            if (messageAdapter.getItemData(i) instanceof UIMessage) {
                if (((UIMessage) messageAdapter.getItemData(i)).getMsgId().equals(message.getMsgId())) {
                    messageAdapter.notifyItemChanged(i + messageAdapter.getHeaderCount(), REMOVED_PLACEHOLDER);
                    return;
                }
            }
        }
    }

    // Keeps order and length. Each message whose SDK status is locally revoked is replaced by a
    // RevokeMessageBean, and every other message is kept as it is. An empty input gives an empty
    // list. The raw ArrayList lets beans and UIMessages share one list.
    @NonNull
    public static ArrayList convertRevokedMessages(@NonNull List<UIMessage> messages) {
        ArrayList messageList = new ArrayList<UIMessage>();
        for (UIMessage uiMessage : messages) {
            V2TIMMessage vm = uiMessage.getRealMessage();
            if (vm.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                RevokeMessageBean revokeMessageBean = toRevokeMessageBean(vm);
                messageList.add(revokeMessageBean);
            } else {
                messageList.add(uiMessage);
            }
        }
        return messageList;
    }

    // Scrolls to the bottom first, then overwrites the item at position, an index into getItems(),
    // in place and notifies notifyItemChanged(position). The list length does not change.
    public void replaceWithRevokedBean(String sender, boolean isText, String text, long timestamp, int position) {
        scrollToBottom(false);
        RevokeMessageBean revokeMessageBean = new RevokeMessageBean(sender, isText, text, timestamp);
        getMessageAdapter().getItems().set(position, DataItem.of(revokeMessageBean));
        getMessageAdapter().notifyItemChanged(position);
    }

    // Builds the same bean as the onRevoke and listener paths. Only text messages carry their
    // text, and every other element type gets "".
    public static RevokeMessageBean toRevokeMessageBean(V2TIMMessage v2TIMMessage) {
        String sender = v2TIMMessage.getSender();
        boolean isText = v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        String text = isText ? v2TIMMessage.getTextElem().getText() : "";
        long timestamp = v2TIMMessage.getTimestamp();
        return new RevokeMessageBean(sender, isText, text, timestamp);

    }

    // Always stops the refresh spinner. A null or empty list leaves the current rows untouched,
    // but the list still jumps to the last row whenever the adapter has any items.
    @Override
    public void updateMessages(@Nullable List<UIMessage> messages) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (messages != null && !messages.isEmpty()) {
            List<Object> curMessages = convertRevokedMessages(messages);
            messageAdapter.setData(curMessages);
        }
        if (messageAdapter.getItemCount() > 0) {
            recyclerview.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    // Inserts the batch at index 0 above the existing rows, after the same revoked-message
    // conversion. This path does not scroll.
    @Override
    public void appendMessages(@Nullable List<UIMessage> messages) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (messages != null && !messages.isEmpty()) {
            List<Object> curMessages = convertRevokedMessages(messages);
            messageAdapter.insertAll(0, curMessages, null);
        }
    }

    // Must run before anything touches messageAdapter, since this is where it is created.
    // onViewCreated calls it before the login flow starts.
    public final void setupRecyclerView() {
        // Caps recordings at 60 through the record view.
        soundRecordView.setMaxLength(60);
        swipeLayout.setOnRefreshListener(this);

        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The touch listener returns false so the RecyclerView still handles scrolling itself.
        // Every touch also closes any open bubble menu.
        recyclerview.setOnTouchListener(new View.OnTouchListener() {

            private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    chatInputView.hideInputPanel();
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // When the at-user touch flag is set, the first scroll only clears the flag
                    // and leaves the panel open. Later scrolls close it.
                    if (chatInputView.isChatAtUserTouchFlag()) {
                        chatInputView.setChatAtUserTouchFlag(false);
                        return false;
                    }
                    chatInputView.hideInputPanel();
                    return false;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                dismissMessageMenu();
                return false;
            }
        });

        //消息布局交由 Helper 管理
        messageViewHelper = new ChatMessageAdapter();
        messageViewHelper.setAvatarListener(this);
        messageViewHelper.setResendListener(this);
        messageViewHelper.setBubbleListener(this);

        //反馈提示类
        final RecyclerAdapter.Builder<Object> builder = new RecyclerAdapter.Builder<Object>()
                .register(BrowseTipBean.class, new BrowseTipAdapter());

        //子类注册额外消息类型的构造器
        registerExtraViewTypes(builder);
        //聊天消息类，使用 message help 管理
        builder.register(ChatRoomMessage.class, messageViewHelper)
                .register(ImageMessage.class, messageViewHelper)
                .register(SoundMessage.class, messageViewHelper)
                .register(TextMessage.class, messageViewHelper)
                .register(NoResponseTextMessage.class, messageViewHelper)
                .register(MentorGreetingMessage.class, messageViewHelper)
                .register(GroupSystemTipMessage.class, new GroupSystemTipAdapter())
                .register(CustomerServiceTransferEntry.class, new TransferTipAdapter())
                .register(DynamicCommentMessage.class, messageViewHelper)
                .register(NotSupportTipMessage.class, messageViewHelper)
                .register(OrderMessage.class, messageViewHelper)
                .register(OrderPaymentStatusMessage.class, messageViewHelper)
                .register(FollowStatusMessage.class, messageViewHelper)
                .register(ModifyPriceMessage.class, messageViewHelper)
                .register(OpenPourMessage.class, messageViewHelper)
                .register(BuyVIPMessage.class, messageViewHelper)
                .register(MeditationMessage.class, messageViewHelper)
                .register(AssessmentMessage.class, messageViewHelper)
                .register(RevokeMessageBean.class, new RevokedMessageStrategy())
                .setLoadMoreEnabled(false);


        messageAdapter = builder.build();
        recyclerview.setAdapter(messageAdapter);
    }

    // Hook for subclasses. The default adds no view types.
    public void registerExtraViewTypes(@NonNull RecyclerAdapter.Builder<Object> builder) {
    }

    // The list order defines the positions in onFunctionClick: index 0 is the camera and index 1
    // is the album.
    public void setupFunctionPanel() {
        //功能面板数据
        List<FunctionItem> functionItems = new ArrayList<>();
        functionItems.add(new FunctionItem(R.drawable.vector_chat_function_camera, "拍照"));
        functionItems.add(new FunctionItem(R.drawable.vector_chat_function_album, "相册"));
        chatInputView.setFunctionItems(functionItems, this);
    }

    // Always returns true, so the sound button never falls back to default touch handling. While
    // UnreadPrefs.dynamicPointShown is set, recording is refused, with one toast per press on
    // ACTION_DOWN. With the microphone permission granted, every event is forwarded to
    // soundRecordView.
    @Override
    public boolean onTouchSound(TextView sound, MotionEvent event) {
        if (soundRecordView == null) {
            return true;
        }
        if (UnreadPrefs.dynamicPointShown) {
            //通话中不允许录音
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtils.getInstance().show("请先结束通话再录音");
            }
            return true;
        }
        if (getActivity().checkSelfPermission(
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            soundRecordView.onTouch(sound, event);
            return true;
        }
        // The permission request is made only on ACTION_DOWN, so a single press with MOVE and UP
        // events triggers one request, not one per event. The touch that triggered the request is
        // not forwarded to the recorder.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            String msg = "麦克风权限：使用发送语音功能需要您授权(麦克风)权限用于发送语音消息\n";
            new RxPermissions(getActivity())
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) {
                            // Only a denial shows the settings dialog. A grant does nothing else,
                            // so the user presses again to record.
                            if (!success) {
                                PermissionRequireDialog permissionDialog = new PermissionRequireDialog(getContext(), "权限申请", "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能");
                                permissionDialog.setCancelable(false);
                                permissionDialog.setCanceledOnTouchOutside(false);
                                permissionDialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                                    @Override
                                    public void onGoSettings() {
                                        //去设置授权
                                        ActivityNavigator.openAppSettings();
                                    }

                                    @Override
                                    public void onCancel() {
                                        //do nothing
                                    }
                                });
                                permissionDialog.show();
                            }

                        }
                    });

        }
        return true;
    }

    public RecyclerAdapter<Object> getMessageAdapter() {
        return messageAdapter;
    }

    public V2TIMConversation getConversation2() {
        return conversation;
    }

    public String getInputText2() {
        return chatInputView.getInputText();
    }

    // Walks the data rows in order and collects the SDK message of each TMessage row that has one.
    // Revoked beans, tip beans and TMessages without an SDK message are skipped.
    public List<V2TIMMessage> getRealMessages() {
        List<V2TIMMessage> messages = new ArrayList<>();
        for (int i = 0; i < messageAdapter.getDataCount(); i++) {
            if (messageAdapter.getItemData(i) instanceof TMessage && (((TMessage) messageAdapter.getItemData(i)).getRealMessage() != null)) {
                messages.add(((TMessage) messageAdapter.getItemData(i)).getRealMessage());
            }
        }
        return messages;
    }

    // Scans from index 0 and returns the first TMessage row with an SDK message, which is the
    // topmost such row in list order. Returns null when there is none.
    @Override
    public V2TIMMessage getLastMessage() {
        int size = messageAdapter.getDataCount();
        for (int i = 0; i < size; i++) {
            if (messageAdapter.getItemData(i) instanceof TMessage && ((TMessage) messageAdapter.getItemData(i)).getRealMessage() != null) {
                return ((TMessage) messageAdapter.getItemData(i)).getRealMessage();
            }
        }
        return null;
    }

    /**
     * 获取消息的真实消息
     */
    @Override
    public List<V2TIMMessage> getMessages() {
        List<V2TIMMessage> messages = new ArrayList<>();
        for (int i = 0; i < messageAdapter.getDataCount(); i++) {
            if (messageAdapter.getItemData(i) instanceof TMessage && ((TMessage) messageAdapter.getItemData(i)).getRealMessage() != null) {
                messages.add(((TMessage) messageAdapter.getItemData(i)).getRealMessage());
            }
        }
        return messages;
    }

    // Abstract, so every concrete subclass must provide it.
    public abstract V2TIMConversation buildConversation(@NonNull Bundle data);

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_base_chat;
    }

    // Binds the list and input first, so the adapter exists before any callback can touch it. It
    // then starts the login and conversation fetch and registers the SDK and audio listeners right
    // away. Messages that arrive before the conversation is set are dropped by handleNewMessage's
    // null check.
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // value is in 0 to 49999. Values up to 30000 map to 20000 through 50000, and larger values
        // wrap to 20000 through 39998, so the shown number always stays between 20000 and 50000.
        // Example: 45000 % 30001 = 14999, plus 20000 gives 34999.
        int value = new Random().nextInt((50000));
        int virtualNum = value % 30001 + 20000;
        tvPourNumber.setText("已有" + virtualNum + "人倾诉");
        setupRecyclerView();

        setupInputListeners();

        // photoSelector stays null until this posted task runs, and the camera and album
        // callbacks call it.
        view.post(() -> {
            initLoadingDialog();
        });
        // Requires a non-null arguments bundle. A missing "im_account" string still yields an id,
        // "c2c_null".
        conversationId = "c2c_" + getArguments().getString("im_account");
        // The spinner stays on until updateMessages stops it or the fetch fails.
        swipeLayout.setRefreshing(true);
        App.ensureImLogin().compose(this.bindUntilDestroy()).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean success) {
                if (success) {
                    V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(final V2TIMConversation iConversation) {
                            // The conversation is assigned before loadChatTargetInfo and
                            // createPresenter because both read the field. restoreDraft runs last
                            // so it reads the same conversation.
                            conversation = iConversation;
                            //加载聊天对象信息
                            loadChatTargetInfo();
                            ConversationCache.getInstance().setCurrent(conversation);
                            messagePresenter = createPresenter();
                            messagePresenter.loadHistory();
                            onConversationReady();
                            restoreDraft();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (swipeLayout != null) {
                                swipeLayout.setRefreshing(false);
                            }
                            showTip(desc);
                        }
                    });
                } else {
                    LoginActivity.launchLoginSafely(getActivity());
                    Objects.requireNonNull(getActivity()).finish();
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                showTip(e.getMessage());
                Objects.requireNonNull(getActivity()).finish();
            }

            @Override
            public void onComplete() {

            }
        });
        //监听新消息与消息撤回
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                super.onRecvNewMessage(v2TIMMessage);
                handleNewMessage(v2TIMMessage);

            }

            // Scans the adapter rows and swaps the first UIMessage whose SDK msgID matches for a
            // revoked bean at that same getItems() index. Rows that are already RevokeMessageBean
            // are only logged. With no match nothing changes.
            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
                List<DataItem<Object>> list = getMessageAdapter().getItems();
                for (int i = 0; i < list.size(); i++) {
                    Object o = list.get(i).getData();
                    if (o instanceof RevokeMessageBean) {
                        RevokeMessageBean rb = (RevokeMessageBean) o;
                        Log.d("消息撤回", "onRecvMessageRevoked撤回RevokeMessageBean -> ：" + rb + "，位置 -> ：" + i);
                    } else if (o instanceof UIMessage) {
                        UIMessage um = (UIMessage) o;
                        Log.d("消息撤回", "onRecvMessageRevoked撤回类型 -> ：" + um + "，位置 -> ：" + i);
                        V2TIMMessage vm = um.getRealMessage();
                        if (vm.getMsgID().equals(msgID)) {
                            Log.d("消息撤回", "onRecvMessageRevoked撤回回调 -> ：" + msgID);
                            if (vm.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                replaceWithRevokedBean(vm.getSender(), true, vm.getTextElem().getText(), vm.getTimestamp(), i);
                            } else {
                                replaceWithRevokedBean(vm.getSender(), false, "", vm.getTimestamp(), i);
                            }
                            break;
                        }
                    }
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        // Registering for playback events is what lets onComplete chain into autoPlayNextSound.
        AudioPlayer.getInstance().addListener(this);
    }

    //恢复会话草稿
    public final void restoreDraft() {
        if (getConversation2() != null && getConversation2().getDraftText() != null) {
            String draftText = conversation.getDraftText();
            if (!draftText.contains("isMentorAnchor")) {
                chatInputView.setText(draftText);
            }
        }
    }

    // Filter pipeline for one incoming SDK message. It drops the message if there is no
    // conversation yet or if it is a text that PhoneValidator rejects. When the screen is active
    // it marks the matching conversation as read, then drops custom messages whose cmd is filtered
    // out and messages from other conversations. What remains is converted and added at the
    // bottom.
    public void handleNewMessage(V2TIMMessage message) {
        if (conversation == null) {
            return;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && PhoneValidator.isUnsupported(message.getTextElem().getText())) {
            return;
        }
        //当前页面可见时，将本会话的新消息标记为已读
        if (getArguments() != null && isActive) {
            // The "GROUP" argument decides whether "im_account" is compared with the group id or
            // the sender's user id. Read-marking happens only when that comparison matches.
            boolean isGroup = getArguments().getBoolean("GROUP", false);
            String account = getArguments().getString("im_account");
            if (isGroup) {
                if (message.getGroupID() != null && message.getGroupID().equals(account)) {
                    V2TIMManager.getMessageManager().markGroupMessageAsRead(account, null);
                }
            } else if (message.getUserID() != null && message.getUserID().equals(account)) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(account, null);
            }
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // Custom payloads are parsed as JSON for a "cmd" field whose text is an integer. A
            // payload without such a field is not filtered here.
            try {
                int cmd = Integer.parseInt(JSON.parseObject(new String(message.getCustomElem()
                        .getData())).get("cmd").toString());
                // Custom messages carrying either Agora call command, or cmd 100 or 101, are not
                // shown in the list.
                if (cmd == AgoraConstants.SENDER_CALL_VOICE || cmd == AgoraConstants.SENDER_CALL_VIDEO || cmd == 100 || cmd == 101) {
                    return;
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "custom message without numeric cmd", e);
            }
        }
        // Wrapping the message in a one-element list lets removeMatched and convertMessages be
        // reused. After filtering the list holds either 0 or 1 message.
        List<V2TIMMessage> messages = new ArrayList<>();
        messages.add(message);
        //去掉不属于当前会话的消息
        CollectionUtils.removeMatched(messages, new CollectionUtils.Matcher2<V2TIMMessage>() {
            @Override
            public boolean match(V2TIMMessage item) {
                return !MessageUtils.isInConversation(item, conversation);
            }
        });
        MessageFactory.convertMessages(messages).compose(new IoMainTransformer<>()).compose(this.bindUntilDestroy()).subscribe(new Observer<List<UIMessage>>() {
            @Override
            public void onNext(@NonNull List<UIMessage> list) {
                // An empty result means the message was filtered out or produced no displayable
                // item, so nothing is added and nothing scrolls.
                if (!list.isEmpty()) {
                    appendMessages2(list);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A conversion failure shows a fixed chat-server error tip. The message is not
                // shown.
                showTip("聊天服务器异常");
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        });
    }

    // Hook for subclasses, called after loadHistory has been requested. The default does nothing.
    public void onConversationReady() {
    }

    // Default presenter, built from this view and the current conversation, so conversation must
    // already be set when this is called.
    @NonNull
    public ChatContract.MessagePresenter createPresenter() {
        return new ChatDefaultImpl(this, conversation, false);
    }

    // Runs from the task posted in onViewCreated. getActivity() must be non-null by then, or
    // requireNonNull throws.
    private void initLoadingDialog() {
        photoSelector = PermissionSelector.create(Objects.requireNonNull(getActivity()));
    }

    // The function panel is filled before the listeners are set.
    public final void setupInputListeners() {
        setupFunctionPanel();
        chatInputView.setOnInputContainerListener(this);
        soundRecordView.setOnRecordListener(this);
    }

    @Override
    public void onSendText(String message) {
        // Nothing is sent before the presenter exists. Text is trimmed and handed to
        // messagePresenter.revokeMessage.
        if (messagePresenter == null) return;
        V2TIMMessage v2TIMMessage_txt = V2TIMManager.getMessageManager().createTextMessage(message.trim());
        messagePresenter.revokeMessage(v2TIMMessage_txt);
    }

    @Override
    public void onRecordFinished(File audio, int seconds) {
        if (messagePresenter == null) return;
        V2TIMMessage v2TIMMessage_audio = V2TIMManager.getMessageManager().createSoundMessage(audio.getAbsolutePath(), seconds);
        messagePresenter.revokeMessage(v2TIMMessage_audio);
    }

    // The positions match the item order in setupFunctionPanel. Any other position is ignored.
    @Override
    public void onFunctionClick(int position, FunctionItem functionItem) {
        switch (position) {
            case 0:
                requestCameraPermission();
                break;
            case 1:
                requestAlbumPermission();
                break;
            default:
                //do nothing
        }
    }

    @Override
    public void onPanelToggle() {
        scrollToBottom(false);
    }

    @Override
    public void onPanelClose() {
        scrollToBottom(false);
    }

    // requestEach emits one Permission per name, and buffer(length) gathers them into a single
    // list, so the map sees every result at once and yields true if any is granted. With the
    // camera as the only name, the list has one entry.
    public final void requestCameraPermission() {
        final String[] requestPermissions = new String[]{Manifest.permission.CAMERA};
        new RxPermissions(getActivity())
                .requestEach(requestPermissions)
                .buffer(requestPermissions.length)
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> list) {
                        for (Permission info : list) {
                            if (info.granted) {
                                return true;
                            }
                        }
                        return false;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (!granted) {
                    // The dialog is stored in the field so that onGoSettings can dismiss it after
                    // opening the app settings.
                    permissionDialog = new PermissionRequireDialog(getActivity(), "权限申请", "在设置-应用-情说-权限中开启存储与相册访问权限，以正常使用拍照与相册功能");
                    permissionDialog.setCancelable(false);
                    permissionDialog.setCanceledOnTouchOutside(false);
                    permissionDialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                        @Override
                        public void onGoSettings() {
                            //去设置授权
                            ActivityNavigator.openAppSettings();
                            permissionDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            //do nothing
                        }
                    });
                    permissionDialog.show();
                } else {
                    //拍照
                    photoSelector.takePhoto(1, false, photo -> sendImage(photo));
                }
            }

            // Creates one SDK image message from the photo's absolute path. Nothing is sent before
            // a presenter exists.
            private void sendImage(File photo) {
                if (messagePresenter == null) return;
                V2TIMMessage v2TIMMessage_image = V2TIMManager.getMessageManager().createImageMessage(photo.getAbsolutePath());
                messagePresenter.revokeMessage(v2TIMMessage_image);
            }
        });
    }

    public final void requestAlbumPermission() {
        final String[] permissions;
        // From API 33 the media-read permissions are requested. Older versions ask for external
        // storage write and read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        new RxPermissions(getActivity())
                .requestEach(permissions)
                .buffer(permissions.length)
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> list) {
                        for (Permission info : list) {
                            // The name check covers both entries of the array, so any single grant
                            // is enough. Example: on API 33 with images granted and video denied,
                            // the result is true.
                            if (info.granted && (info.name.equals(permissions[0]) || info.name.equals(permissions[1]))) {
                                return true;
                            }
                        }
                        return false;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (!granted) {
                    permissionDialog = new PermissionRequireDialog(getActivity(), "权限申请", "在设置-应用-情说-权限中开启存储与相册访问权限，以正常使用拍照与相册功能");
                    permissionDialog.setCancelable(false);
                    permissionDialog.setCanceledOnTouchOutside(false);
                    permissionDialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                        @Override
                        public void onGoSettings() {
                            //去设置授权
                            ActivityNavigator.openAppSettings();
                            permissionDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            //do nothing
                        }
                    });
                    permissionDialog.show();
                } else {
                    //相册
                    photoSelector.pickImages(2, 9, images -> sendImages(images));
                }
            }


            // Each picked file becomes its own image message, sent in list order.
            private void sendImages(List<File> images) {
                if (messagePresenter == null) return;
                for (File image : images) {
                    V2TIMMessage v2TIMMessage_image = V2TIMManager.getMessageManager().createImageMessage(image.getAbsolutePath());
                    messagePresenter.revokeMessage(v2TIMMessage_image);
                }
            }
        });
    }

    // Callers scroll smoothly after sending or receiving and jump instantly after panel changes
    // and revokes.
    public void scrollToBottom(boolean smooth) {
        // Does nothing when the list is empty or the view is gone; the target is getItemCount() - 1.
        if (messageAdapter.getItemCount() > 0 && recyclerview != null) {
            if (smooth) {
                recyclerview.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            } else {
                recyclerview.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (messagePresenter != null) {
            messagePresenter.loadMore();
        }
    }

    // Adds incoming messages at the end without the revoked-message conversion used by
    // updateMessages and appendMessages. The list is copied into a List<Object> to match the
    // adapter's type.
    public void appendMessages2(List<UIMessage> messages) {
        List<Object> curMessages = new ArrayList<>(messages);
        messageAdapter.addAll(curMessages);
        scrollToBottom(true);
    }

    public ChatTargetInfo getChatTargetInfo() {
        return chatTargetInfo;
    }

    // Any load still running is disposed and chatTargetInfo is cleared first, so a result for an
    // earlier conversation cannot overwrite the new one. Errors are ignored and leave
    // chatTargetInfo null.
    public final void loadChatTargetInfo() {
        if (loadTargetDisposable != null && !loadTargetDisposable.isDisposed()) {
            loadTargetDisposable.dispose();
        }
        chatTargetInfo = null;
        loadChatTarget(conversation).compose(this.bindUntilDestroy()).subscribe(new Observer<ChatTargetInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                loadTargetDisposable = d;
            }

            @Override
            public void onNext(@NonNull ChatTargetInfo info) {
                chatTargetInfo = info;
                if (getActivity() != null) {
                    ((BaseChatActivity) getActivity()).setTitleText(chatTargetInfo.getName());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    // Emits at most one ChatTargetInfo and then completes. For C2C it reads user info. The
    // self-signature is parsed into a (Long, Integer) pair, and if parsing yields null only the
    // nickname is used. For groups it reads the group name. Other conversation types complete
    // without emitting.
    public Observable<ChatTargetInfo> loadChatTarget(final V2TIMConversation conversation) {

        return Observable.create(new ObservableOnSubscribe<ChatTargetInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<ChatTargetInfo> emitter) {
                List<String> ids = new ArrayList<>(2);
                ids.add(conversation.getUserID());
                if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
                    V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                            // Each callback checks isDisposed before emitting, so a load cancelled
                            // by loadChatTargetInfo emits nothing more. A null or empty user list
                            // also emits nothing.
                            if (emitter.isDisposed()) return;
                            if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.isEmpty()) return;
                            V2TIMUserFullInfo ui = v2TIMUserFullInfos.get(0);
                            Pair pair = MessageUtils.parseLongPair(ui.getSelfSignature());
                            if (pair == null) {
                                //签名中没有附加信息，只取昵称
                                emitter.onNext(new ChatTargetInfo(ui.getNickName()));
                            } else {
                                emitter.onNext(new ChatTargetInfo(ui.getNickName(), (Long) pair.first, (Integer) pair.second));
                            }
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (emitter.isDisposed()) return;
                            emitter.onError(new ApiException2(desc));
                        }
                    });
                } else if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
                    V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                            if (emitter.isDisposed()) return;
                            emitter.onNext(new ChatTargetInfo(v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupName()));
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (emitter.isDisposed()) return;
                            emitter.onError(new ApiException2(desc));
                        }
                    });
                } else {
                    if (emitter.isDisposed()) return;
                    emitter.onComplete();
                }
            }
        });


    }

    // Reuses this fragment for another account. It resets mute state, collapses panels, empties
    // the list and shows the spinner, then repeats the login-and-fetch flow. Unlike onViewCreated
    // it reuses an existing presenter through setConversation and does not restore a draft.
    public void initConversation(Bundle data) {
        chatInputView.setShutUp(false);
        chatInputView.hideInputPanel();
        messageAdapter.clear();
        swipeLayout.setRefreshing(true);
        App.ensureImLogin().compose(this.bindUntilDestroy()).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean success) {
                Log.e(TAG, success ? "Has Login" : "Not Login");
                if (success) {
                    String conversationId = "c2c_" + data.getString("im_account");
                    V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(final V2TIMConversation iConversation) {

                            // applyConversation runs 1000 ms after the fetch succeeds, on the
                            // looper of the thread that creates this Handler.
                            new Handler().postDelayed(() -> applyConversation(iConversation), 1000);
                        }

                        private void applyConversation(final V2TIMConversation iConversation) {
                            conversation = iConversation;
                            loadChatTargetInfo();
                            ConversationCache.getInstance().setCurrent(conversation);
                            if (messagePresenter == null) {
                                messagePresenter = createPresenter();
                            } else {
                                messagePresenter.setConversation(conversation);
                            }
                            messagePresenter.loadHistory();
                            onConversationReady();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (swipeLayout != null) {
                                swipeLayout.setRefreshing(false);
                            }
                            showTip(desc);
                        }
                    });
                } else {
                    LoginActivity.launchLoginSafely(getActivity());
                    Objects.requireNonNull(getActivity()).finish();
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                showTip(e.getMessage());
                Objects.requireNonNull(getActivity()).finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // Calling this also collapses the panels, because the result comes from hideInputPanel.
    public boolean hasInputPanel() {
        return chatInputView.hideInputPanel();
    }

    // Finds the row whose sound path equals the finished path, unless it is the last row, then
    // picks the first later SoundMessage. A later message is chosen only when its own
    // sender account differs from the logged-in user's record id. The outer loop stops
    // at the first path match. -1 means nothing is played; otherwise the value is an item index
    // passed to onItemClick.
    public void autoPlayNextSound(String finishedPath) {
        // The logged-in user's record id, as a string, is what marks a sound message as the user's
        // own.
        final UserProfile user = App.user;
        final List<DataItem<Object>> list = messageAdapter.getItems();
        int nextPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            //是不是当前播放完成的语音，并且不是最下面的一条语音
            boolean isBottomMessage = i == list.size() - 1;
            if (list.get(i).getData() instanceof SoundMessage) {
                SoundMessage soundMessage = (SoundMessage) list.get(i).getData();
                if (soundMessage.getSoundPath().equals(finishedPath) && !isBottomMessage) {
                    //开始向下找自动播放语音消息
                    for (int j = i + 1; j < list.size(); j++) {
                        if (list.get(j).getData() instanceof SoundMessage) {
                            // Sound messages from the user are skipped. Example: rows [sound p,
                            // text, own sound, other's sound] with p finished gives nextPosition
                            // 3.
                            if (!((SoundMessage) list.get(j).getData()).getSenderAccount().equals(String.valueOf(user.getRecordId()))) //只能播放别人的
                            {
                                nextPosition = j;
                                break;
                            }
                        }
                    }
                    // Leaves the outer loop after the first path match, even when no later
                    // playable sound was found.
                    break;//查到了
                }
            }
        }

        if (nextPosition != -1) {
            messageViewHelper.onItemClick(nextPosition);

        }
    }
}
