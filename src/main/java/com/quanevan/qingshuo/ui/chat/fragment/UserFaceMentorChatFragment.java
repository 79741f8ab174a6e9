/*
 * Runs a one-to-one chat between a user and a mentor, adding a mentor header above the base chat
 * layout: avatar, follow toggle, three counts, a rules link and an order button. Whenever the view
 * is created or the conversation switches, reloadMentorState clears the cached config, disables
 * input and asks the presenter for the chat config. onMentorConfigLoaded then fills the header and
 * passes the free-talk count to the input view. The message list and the config can arrive in
 * either order, so isListLoaded and mentorConfig together decide which callback appends the
 * ScanAmountMessage. Bus events add service room updates, sync the follow state, and reload when
 * an order or refresh event names this mentor.
 */
package com.quanevan.qingshuo.ui.chat.fragment;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.MentorFollowEvent;
import com.quanevan.qingshuo.event.OrderStatusEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.ui.chat.adapter.FreeTalkTipViewBinder;
import com.quanevan.qingshuo.ui.chat.adapter.ScanAmountViewBinder;
import com.quanevan.qingshuo.ui.chat.contract.MentorChatContract;
import com.quanevan.qingshuo.ui.chat.model.ChatMessage;
import com.quanevan.qingshuo.ui.chat.model.ChatNoticeMessage;
import com.quanevan.qingshuo.ui.chat.model.FreeTalkTipMessage;
import com.quanevan.qingshuo.ui.chat.model.ScanAmountMessage;
import com.quanevan.qingshuo.ui.chat.model.ServiceRoomUpdate;
import com.quanevan.qingshuo.ui.chat.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.ui.chat.presenter.ChatPresenter;
import com.quanevan.qingshuo.ui.order.activity.PayForMentorServiceActivity;
import com.quanevan.qingshuo.ui.order.bean.MentorServiceOrder;
import com.quanevan.qingshuo.utils.CollectionUtils;
import com.quanevan.qingshuo.utils.MoneyUtils;
import com.quanevan.qingshuo.widget.imageloader.ImageLoader;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the chat view for the presenter, handles the header clicks, and receives the confirmed
 * order from the service dialog.
 */
public class UserFaceMentorChatFragment extends BaseChatFragment<ChatPresenter>
    implements View.OnClickListener, MentorChatContract.View,
    MentorServiceDialog.OnConfirmListener {
    /**
     * Remaining free messages taken from the config: negative means unlimited, zero means used up.
     * appendMessages counts it down for each counted message.
     */
    private int freeTalkCount = 0;
    private LinearLayout orderButton;
    private AppCompatTextView followText, consultCountText, fansCountText, evaluationCountText;
    private CircleImageView mentorAvatar;
    private UserTalkToMentorConfig mentorConfig;
    private MentorServiceDialog serviceDialog;
    /**
     * isListLoaded is set by onMessagesLoaded and cleared by reloadMentorState, so it only holds
     * for the current load.
     */
    private boolean freeTalkTipShown, isListLoaded;

    @Override
    protected TIMConversation createConversation(Bundle data) {
        // The arguments Bundle must carry the peer id under "identify". It becomes the peer of a
        // C2C (one-to-one) conversation.
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, data.getString("identify"));
    }

    private View mentorHeaderView;

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // onViewCreated can run again on the same fragment while the old header is still attached.
        // Detaching it first avoids adding a view that already has a parent, which Android rejects
        // with an exception.
        if (mentorHeaderView != null && mentorHeaderView.getParent() != null)
            ((ViewGroup) mentorHeaderView.getParent()).removeView(mentorHeaderView);

        mentorHeaderView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.tab_user_face_mentor_chat_layout,
            rootLayout, false);
        // Index 1 puts the header directly after rootLayout's first child, above the other chat
        // views.
        rootLayout.addView(mentorHeaderView, 1);
        orderButton = mentorHeaderView.findViewById(R.id.btn_order);
        // Stays disabled until onMentorConfigLoaded sees getConsultService() equal to 1.
        orderButton.setEnabled(false);
        mentorAvatar = mentorHeaderView.findViewById(R.id.mentor_avatar);
        followText = mentorHeaderView.findViewById(R.id.tv_mentor_follow);
        consultCountText = mentorHeaderView.findViewById(R.id.tv_consult_count);
        fansCountText = mentorHeaderView.findViewById(R.id.tv_fans_count);
        evaluationCountText = mentorHeaderView.findViewById(R.id.tv_eva_count);

        mentorHeaderView.findViewById(R.id.btn_follow).setOnClickListener(this);
        mentorHeaderView.findViewById(R.id.btn_rule).setOnClickListener(this);
        mentorHeaderView.findViewById(R.id.btn_order).setOnClickListener(this);

        // Runs last because onMentorConfigLoaded writes into the header views found above.
        reloadMentorState();
    }

    @Override
    public void registerItemTypes(RecyclerAdapter.RecyclerAdapterBuilder<Object> builder) {
        // Lets the adapter bind the scan-amount and free-talk-tip items that this fragment inserts
        // into the list.
        builder.register(ScanAmountMessage.class, new ScanAmountViewBinder())
            .register(FreeTalkTipMessage.class, new FreeTalkTipViewBinder());
    }

    @Override
    public void switchConversation(Bundle data) {
        super.switchConversation(data);
        reloadMentorState();
    }

    /**
     * Clears everything tied to the previous mentor before a new config load. A dialog built for
     * the old mentor is dismissed and dropped, and input stays disabled until the config callback
     * calls setFreeTalk.
     */
    private void reloadMentorState() {
        mentorConfig = null;
        isListLoaded = false;
        if (serviceDialog != null) {
            serviceDialog.dismiss();
            serviceDialog = null;
        }
        freeTalkCount = 0;
        chatInputView.disableInput();

        // Tells the presenter whether this conversation already has local history, checking at
        // most the last 20 messages.
        boolean hasLocalMessage = !CollectionUtils.isEmpty(conversation.getLastMsgs(20));
        presenter.loadChatConfig(targetId, hasLocalMessage ? 1 : 0);
    }

    @Override
    public void appendMessages(List<ChatMessage> messages) {
        // Every message is shown. The loop below only adjusts the free-talk count and may add a
        // tip after the messages.
        List<Object> items = new ArrayList<>(messages);
        for (ChatMessage message : messages) {
            // Service room updates and notices do not use up free talk.
            if (message instanceof ServiceRoomUpdate || message instanceof ChatNoticeMessage)
                continue;
            if (freeTalkCount < 0)// support infinity free talk
                continue;
            // The count stops at zero. For example, with 1 left and two counted messages after the
            // tip, it goes from 1 to 0 and stays 0, and the input view treats 0 as used up.
            if (freeTalkCount > 0)
                freeTalkCount--;
            chatInputView.setFreeTalk(freeTalkCount);
            // The tip is added once, and the loop stops at that message, so later messages in the
            // same batch do not change the count. reloadMentorState does not clear
            // freeTalkTipShown, so switching conversations does not bring the tip back.
            if (!freeTalkTipShown) {
                freeTalkTipShown = true;
                items.add(new FreeTalkTipMessage(2));
                break;
            }
        }
        // Appends to the current list, whereas onMessagesLoaded replaces it.
        adapter.addAll(adapter.toItems(items));
        scrollToBottom(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_follow:
                if (mentorConfig != null)
                    presenter.followMentor(targetId, mentorConfig.getHasFollowed() == 0);
                break;
            case R.id.btn_order:
                presenter.placeOrder(targetId);
                break;
            case R.id.btn_rule:
                WebActivity.start(getHostActivity(), "流程规则", "https://api.mentor-service.example/mentor/rules");
                break;
        }
    }

    @Override
    public void onMessagesLoaded(List<ChatMessage> messages) {
        // Marked before the scan check so that a later onMentorConfigLoaded knows it must append
        // the scan item itself.
        isListLoaded = true;
        swipeLayout.setRefreshing(false);
        List<Object> items = new ArrayList<>();
        if (!CollectionUtils.isEmpty(messages))
            items.addAll(messages);
        // With the config already here, the scan item goes at the end of the list. Otherwise
        // onMentorConfigLoaded adds it, so it appears once per load.
        if (mentorConfig != null && mentorConfig.getScanAmount() > 0)
            items.add(new ScanAmountMessage(mentorConfig.getScanAmount()));
        // Replacing, not appending, drops items left over from a previous conversation.
        adapter.replaceAll(adapter.toItems(items));
        scrollToBottom(false);
    }

    @Override
    public void onMentorConfigLoaded(UserTalkToMentorConfig config) {
        mentorConfig = config;
        // Uses the same encoding as the input view: below 0 unlimited, 0 none left, above 0 the
        // number remaining.
        freeTalkCount = this.mentorConfig.getRemainChatCount();
        orderButton.setEnabled(config.getConsultService() == 1);
        ImageLoader.with(getContext())
            .load(config.getPhotoUrl())
            .into(mentorAvatar);
        followText.setText(config.getHasFollowed() == 0 ? "+关注" : "已关注");
        consultCountText.setText(MoneyUtils.format(config.getReceptionCount()));
        fansCountText.setText(MoneyUtils.format(config.getFans()));
        evaluationCountText.setText(MoneyUtils.format(config.getGoodNumber()));
        chatInputView.setFreeTalk(freeTalkCount);
        // Appends only when the list has already loaded. If it has not, onMessagesLoaded includes
        // the item.
        if (isListLoaded && this.mentorConfig.getScanAmount() > 0) {
            adapter.addItem(adapter.toItem(new ScanAmountMessage(this.mentorConfig.getScanAmount())));
            scrollToBottom(false);
        }
    }

    /**
     * Does nothing while mentorConfig is not loaded; the next load carries the follow state.
     */
    private void updateFollowState(boolean follow) {
        if (mentorConfig == null)
            return;
        // Keeps the cached flag in step, so the next follow click sends the opposite request.
        mentorConfig.setHasFollowed(follow ? 1 : 0);
        followText.setText(mentorConfig.getHasFollowed() == 0 ? "+关注" : "已关注");
    }

    @Override
    public void onMentorServiceLoaded(MentorServiceBean service) {
        // A null or invalid service only shows a toast and leaves any existing dialog as it is.
        if (service == null || !service.isValid()) {
            showToast("该专家暂时无法下单");
            return;
        }
        // One dialog is reused for repeated orders in the same conversation. reloadMentorState
        // dismisses and clears it, so a new mentor gets a new dialog.
        if (serviceDialog == null) {
            serviceDialog = new MentorServiceDialog(getContext());
            serviceDialog.setConfirmListener(this);
        }
        serviceDialog.setServiceData(service);
        serviceDialog.show();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "update_mentor_service_room_chat":
                // Unchecked casts in each case: each tag must carry the matching data type, or a
                // ClassCastException is thrown.
                ServiceRoomUpdate update = (ServiceRoomUpdate) event.getData();
                adapter.addItem(adapter.toItem(update));
                scrollToBottom(true);
                break;
            case "user_follow_switch":
                MentorFollowEvent followEvent = (MentorFollowEvent) event.getData();
                if (followEvent.getUserId() == targetId) {
                    updateFollowState(followEvent.isFollowed());
                }
                break;
            case "order_status_change":
                OrderStatusEvent orderStatusEvent = (OrderStatusEvent) event.getData();
                // An order change for this mentor reloads the config, which can change the
                // free-talk count and the order button.
                if (orderStatusEvent.getMentorUserId() == targetId)
                    reloadMentorState();
                break;
            case "refresh_user_face_mentor":
                // The data is unboxed to long, so this tag must carry a non-null Long.
                if ((long) event.getData() == targetId)
                    reloadMentorState();
            default:
                break;
        }
    }

    @Override
    public void onConfirm(MentorServiceOrder order) {
        // Passes the order built by the dialog to the payment screen.
        PayForMentorServiceActivity.startWithOrder(getHostActivity(), order);
    }
}
