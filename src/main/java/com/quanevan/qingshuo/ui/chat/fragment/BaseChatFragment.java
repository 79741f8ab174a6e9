/*
 * Base screen for an instant-messaging conversation, where subclasses supply the TIMConversation.
 * This class wires a message list, an input bar with sound recording and photo functions, and a
 * ChatContract presenter that loads and sends messages. onViewCreated reads the arguments, creates
 * the conversation, publishes it through ConversationKeys, registers a global TIM message listener
 * and starts the first load. The presenter reports back through ChatContract.View callbacks that
 * update the adapter by message id. onDestroyView undoes the registration, the presenter
 * attachment and the shared conversation.
 */
package com.quanevan.qingshuo.ui.chat.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.rx.FragmentEvent;
import com.quanevan.qingshuo.rx.ResponseTransformer;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.chat.ChatMessageHelper;
import com.quanevan.qingshuo.ui.chat.ConversationKeys;
import com.quanevan.qingshuo.ui.chat.adapter.ChatMessageDelegate;
import com.quanevan.qingshuo.ui.chat.bean.ChatItem;
import com.quanevan.qingshuo.ui.chat.message.ChatMessage;
import com.quanevan.qingshuo.ui.chat.message.ImageChatMessage;
import com.quanevan.qingshuo.ui.chat.message.ServiceRoomUpdate;
import com.quanevan.qingshuo.ui.chat.message.SoundChatMessage;
import com.quanevan.qingshuo.ui.chat.message.TextChatMessage;
import com.quanevan.qingshuo.ui.chat.message.TimMessageHolder;
import com.quanevan.qingshuo.ui.chat.message.TipChatMessage;
import app.chat2.ChatContract;
import com.quanevan.qingshuo.ui.chat.widget.ChatInputContainer;
import com.quanevan.qingshuo.ui.chat.widget.ChatPresenter;
import com.quanevan.qingshuo.ui.chat.widget.ChatRootLinearLayout;
import com.quanevan.qingshuo.ui.chat.widget.ChatSoundRecordView;
import com.quanevan.qingshuo.ui.chat.widget.PanelFunctionLayout;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.ImagePicker;
import com.quanevan.qingshuo.utils.ListUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.tencent.TIMConversation;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMSoundElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatFragment<P extends BasePresenter> extends MVPFragment<P> implements
        SwipeRefreshLayout.OnRefreshListener, ChatMessageDelegate.OnAvatarClickListener,
        ChatMessageDelegate.OnResendClickListener, ChatInputContainer.OnInputListener,
        ChatSoundRecordView.OnRecordListener, PanelFunctionLayout.OnFunctionItemClickListener,
        ChatContract.View, TIMMessageListener {

    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.swipe_layout) BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.sound_record_view) ChatSoundRecordView soundRecordView;
    @BindView(R.id.content_layout) RelativeLayout contentLayout;
    @BindView(R.id.chat_input_view) ChatInputContainer chatInputView;
    @BindView(R.id.root_layout) ChatRootLinearLayout rootLayout;
    /**
     * Data indexes differ from adapter positions by getHeaderCount, so item-change notifications
     * must add that offset.
     */
    RecyclerAdapter<Object> adapter;
    /**
     * Replaced by switchConversation, and shared with the presenter and ConversationKeys, which
     * must be kept pointing at the same instance.
     */
    TIMConversation conversation;
    ChatMessageDelegate itemHelper;
    String identify = null;
    String title = null;
    /**
     * Read from the "id" argument, and -1 when that argument is absent.
     */
    long targetId = -1;
    private ChatContract.Presenter chatPresenter;
    private ImagePicker photoPicker;

    // Payload for refreshing a single message item
    public static final Object EMPTY_MARKER = new Object();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_chat;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initInputView();

        // getArguments must be non-null here, so this fragment needs an arguments Bundle before it
        // is attached.
        identify = getArguments().getString("identify");
        title = getArguments().getString("title");
        targetId = getArguments().getLong("id", -1);

        // The conversation must exist before createChatPresenter runs, because the default
        // presenter is constructed with it.
        conversation = createConversation(getArguments());
        ConversationKeys.getInstance().setConversation(conversation);
        TIMManager.getInstance().addMessageListener(this);

        // The spinner stays on until onFirstPageLoaded turns it off.
        swipeLayout.setRefreshing(true);
        photoPicker = new ImagePicker();
        chatPresenter = createChatPresenter();
        chatPresenter.loadMessages();
    }

    private void initRecyclerView() {
        swipeLayout.setOnRefreshListener(this);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Returning false leaves scrolling and other touch handling to the RecyclerView. This
        // listener only watches ACTION_DOWN.
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //当用户点击别处, 隐藏面板
                    chatInputView.hidePanelIfShown();
                }
                return false;
            }
        });

        itemHelper = new ChatMessageDelegate();
        itemHelper.setOnAvatarClickListener((ChatMessageDelegate.OnAvatarClickListener) this);
        itemHelper.setOnResendClickListener((ChatMessageDelegate.OnResendClickListener) this);

        RecyclerAdapter.RecyclerAdapterBuilder<Object> builder = new RecyclerAdapter.RecyclerAdapterBuilder<>();
        // Subclass item types are registered before the built-in message classes. All five
        // built-in classes share the single itemHelper delegate, which carries the avatar and
        // resend listeners.
        registerItemTypes(builder);
        adapter = builder
                .register(ServiceRoomUpdate.class, itemHelper)
                .register(TextChatMessage.class, itemHelper)
                .register(ImageChatMessage.class, itemHelper)
                .register(SoundChatMessage.class, itemHelper)
                .register(TipChatMessage.class, itemHelper)
                .setLoadMoreEnabled(false)
                .build();
        recyclerview.setAdapter(adapter);
    }

    private void initInputView() {
        chatInputView.setKeyBoardObservable(rootLayout.getKeyBoardObservable());
        initFunctionItems();
        chatInputView.setOnInputListener(this);
        chatInputView.setOnSoundTouchListener(new ChatInputContainer.OnSoundTouchListener() {
            @Override
            public boolean onSoundTouch(TextView textView, MotionEvent event) {
                // Touches on the hold-to-talk text are handed to the record view, which reports
                // whether it consumed them; the result is false if the record view is unbound.
                return soundRecordView != null && soundRecordView.handleTouch(textView, event);
            }
        });
        chatInputView.setOnContainerFocusListener(new ChatInputContainer.OnContainerFocusListener() {
            @Override
            public void hidePanel() {
                // Guards against an empty list, where the last position would be -1.
                if (adapter.getItemCount() > 0) {
                    recyclerview.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });
        soundRecordView.setOnRecordListener(this);
    }

    protected ChatContract.Presenter createChatPresenter() {
        // Subclasses may return another presenter. It is built only after conversation is set in
        // onViewCreated.
        return new ChatPresenter(this, conversation);
    }

    /**
     * Order matters: onFunctionItemClick maps position 0 to the camera and position 1 to the
     * album, so subclasses that add items should append them after these two.
     */
    protected void initFunctionItems() {
        List<ChatItem> functionItems = new ArrayList<>();
        functionItems.add(new ChatItem(R.drawable.icon_chat_function_camera, "拍照"));
        functionItems.add(new ChatItem(R.drawable.icon_chat_function_album, "相册"));
        chatInputView.setFunctionItems(functionItems, this);
    }

    @Override
    public void onFunctionItemClick(int position, ChatItem item) {
        switch (position) {
            case 0:
                // Request codes 1 and 2 distinguish the camera and album requests when the result
                // returns through onActivityResult.
                photoPicker.takePhoto(this, 1);
                break;
            case 1:
                photoPicker.pickFromAlbum(this, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker interprets the result. Types 1 and 2 are handled alike, sending the file as a
        // single-image TIMMessage, and any other type is ignored.
        photoPicker.onActivityResult(this, requestCode, resultCode, data, new ImagePicker.ImagePickerCallback() {
            @Override
            public void onImagePicked(int type, File file) {
                switch (type) {
                    case 1:
                    case 2:
                        TIMMessage message = new TIMMessage();
                        TIMImageElem imageElem = new TIMImageElem();
                        imageElem.setPath(file.getAbsolutePath());
                        message.addElement(imageElem);
                        chatPresenter.sendMessage(message);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances onViewCreated by clearing the shared conversation, detaching the presenter and
        // unregistering the global message listener.
        ConversationKeys.getInstance().clearConversation();
        chatPresenter.onDetach();
        TIMManager.getInstance().removeMessageListener(this);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Works on a copy, so any change made by ListUtils.filter stays out of msgs. The matcher
        // flags each message that does not belong to the current conversation.
        List<TIMMessage> temp = new ArrayList<>(msgs);
        ListUtils.filter(temp, new ListUtils.ListMatcher() {
            @Override
            public boolean match(Object target) {
                return isNotInConversation((TIMMessage) target);
            }

            public boolean isNotInConversation(TIMMessage msg) {
                return !ChatHelper.isFromConversation(msg, conversation);
            }

        });
        // The subscription is bound to the view's destruction, so results that arrive after
        // onDestroyView are not delivered. A failure shows a chat-server error toast.
        ChatMessageHelper.toChatMessages(temp)
                .compose(new ResponseTransformer<List<ChatMessage>>())
                .compose(bindUntilEvent(FragmentEvent.ON_DESTORY_VIEW))
                .subscribe(new Observer<List<ChatMessage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<ChatMessage> data) {
                        onMessagesLoaded(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("聊天服务器异常");
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onMessagesLoaded(List<ChatMessage> data) {
                        // An empty result appends nothing and does not scroll.
                        if (!data.isEmpty()) {
                            appendMessages(data);
                        }
                    }
                });
        return false;
    }

    public void appendMessages(List<ChatMessage> messages) {
        List<Object> array = new ArrayList<>(messages);
        // Items are wrapped by the adapter before they are added, as on every other insert path in
        // this class.
        array = adapter.wrapItems(array);
        adapter.addAll(array);
        scrollToBottom(true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh fetches older history, and the result arrives in onHistoryLoaded.
        chatPresenter.loadMoreMessages();
    }

    @Override
    public TIMMessage getFirstMessage() {
        // Scans from the oldest item and returns the first TimMessageHolder that carries a TIM
        // message, skipping items without one. It returns null when no such item exists, for
        // example on an empty list.
        int size = adapter.getDataSize();
        for (int i = 0; i < size; i++) {
            if (adapter.getItem(i) instanceof TimMessageHolder && ((TimMessageHolder) adapter.getItem(i)).getTimMessage() != null) {
                return (TIMMessage) ((TimMessageHolder) adapter.getItem(i)).getTimMessage();
            }
        }
        return null;
    }


    @Override
    public void onFirstPageLoaded(List<ChatMessage> data) {
        // Null or empty data leaves whatever the adapter already holds, but the list still scrolls
        // to the last item if there is one.
        swipeLayout.setRefreshing(false);
        if (data != null && !data.isEmpty()) {
            adapter.setData(adapter.wrapItems(new ArrayList<>(data)));
        }

        if (adapter.getItemCount() > 0) {
            recyclerview.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onHistoryLoaded(List<ChatMessage> data) {
        swipeLayout.setRefreshing(false);
        if (data != null && !data.isEmpty()) {
            // Older messages are inserted at index 0, ahead of the current items, and the list is
            // not scrolled.
            adapter.addAll(0, adapter.wrapItems(new ArrayList<>(data)));
        }
    }

    @Override
    public void onMessageAdded(ChatMessage message) {
        adapter.add(adapter.wrapItem(message));
        scrollToBottom(true);
    }

    @Override
    public void onMessageSent(ChatMessage message) {
        // Finds the first item with the same message id and rebinds only that row, using
        // EMPTY_MARKER. The position adds the header count, so with one header, data index 3
        // becomes adapter position 4. The free-talk counter drops once for a matched message, and
        // not at all if no item matches.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i) instanceof ChatMessage) {
                if (((ChatMessage) adapter.getItem(i)).getMsgId().equals(message.getMsgId())) {
                    adapter.notifyItemChanged(i + adapter.getHeaderCount(), EMPTY_MARKER);
                    chatInputView.decrementFreeTalk();
                    break;
                }
            }
        }
    }

    @Override
    public void onMessageSendFailed(ChatMessage message) {
        // Same lookup and rebind as in onMessageSent, but the free-talk counter is left unchanged.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i) instanceof ChatMessage) {
                if (((ChatMessage) adapter.getItem(i)).getMsgId().equals(message.getMsgId())) {
                    adapter.notifyItemChanged(i + adapter.getHeaderCount(), EMPTY_MARKER);
                    break;
                }
            }
        }
    }

    @Override
    public void onSend(String text) {
        TIMMessage msg = ChatHelper.createTextMessage(text);
        chatPresenter.sendMessage(msg);
    }

    /**
     * Resets the input state and empties the list first. It then points ConversationKeys and the
     * existing presenter at the new conversation before reloading, so the first page of the new
     * conversation fills an empty adapter.
     */
    public void switchConversation(Bundle args) {
        chatInputView.setShutUp(false);
        chatInputView.hidePanelIfShown();
        adapter.clear();
        conversation = createConversation(args);
        ConversationKeys.getInstance().setConversation(conversation);
        chatPresenter.setConversation(conversation);
        swipeLayout.setRefreshing(true);
        chatPresenter.loadMessages();
    }

    /**
     * Hook for subclasses to add item types. It runs before the built-in message types are
     * registered.
     */
    public void registerItemTypes(RecyclerAdapter.RecyclerAdapterBuilder<Object> builder) {
    }

    protected abstract TIMConversation createConversation(Bundle args);

    public boolean closeInputPanel() {
        return chatInputView.hidePanelIfShown();
    }

    @Override
    public void onRecordFinished(File soundFile, int duration) {
        // A recording is sent as one sound element carrying the file path and the duration
        // reported by the record view.
        TIMMessage msg = new TIMMessage();
        TIMSoundElem soundElem = new TIMSoundElem();
        soundElem.setPath(soundFile.getAbsolutePath());
        soundElem.setDuration(duration);
        msg.addElement(soundElem);
        chatPresenter.sendMessage(msg);
    }

    @Override
    public void onAvatarClick(final long targetId, int identityType) {
        switch (identityType) {
            case 0:
            case 1:
                ChatNavigator.openUserProfile(getActivity(), targetId);
                break;
            case 2:
                ChatNavigator.openMentorProfile(getActivity(), targetId, null);
                break;
            case 3:
                ChatNavigator.openOfficialProfile(getActivity(), targetId);
                break;
        }
    }

    @Override
    public void onResendClick(ChatMessage message) {
        chatPresenter.resendMessage(message);
    }

    protected void scrollToBottom(boolean animated) {
        // Nothing happens on an empty list. The animated flag chooses smooth scrolling over a
        // direct jump.
        if (adapter.getItemCount() > 0) {
            if (animated) {
                recyclerview.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                recyclerview.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }


    public TIMConversation getConversation() {
        return conversation;
    }
}
