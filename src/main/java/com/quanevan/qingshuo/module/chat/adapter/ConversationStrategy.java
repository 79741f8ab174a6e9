package com.quanevan.qingshuo.module.chat.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.bean.ModifyPriceBean;
import com.quanevan.qingshuo.module.chat.bean.InputDraftBean;
import com.quanevan.qingshuo.module.chat.bean.TIMMessageNoResponseBean;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuo.module.chat.contract.MentorOrderConstants;
import com.quanevan.qingshuo.module.chat.conversation.AbsConversation;
import com.quanevan.qingshuo.utils.ConversationUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.MessageFactoryUtils;
import com.quanevan.qingshuo.utils.NotSupportMessageTipUtils;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * Binds conversation rows. Fixed list positions get special content: 0 takes order-notice text, 1
 * takes system-notice text, and 2 takes the conversation set through setAbsConversation. Later
 * steps in the bind overwrite earlier ones, so their order decides what is shown.
 */
@SuppressLint("CutPasteId")
public class ConversationStrategy extends Strategy<AbsConversation> {

    public interface OnItemConversationClickListener {
        void onItemConversationClick(int position, AbsConversation absConversation);
    }

    private OnItemConversationClickListener onItemConversationClickListener;

    /**
     * When non-null, this replaces unread count, date and summary of the row at list position 2.
     */
    private AbsConversation absConversation;

    public void setAbsConversation(AbsConversation absConversation) {
        this.absConversation = absConversation;
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_conversation;
    }

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(View root) {
                // The item is read and its conversation deleted before the row leaves the adapter,
                // because the position is no longer valid after remove(). The tagged event then
                // refreshes the main message indicator.
                setOnClickListener(R.id.btn_remove, v -> {
                    int position = getListPosition();
                    FasterAdapter adapter = getAdapter();
                    ((AbsConversation) adapter.getListItem(position)).deleteConversation(true);
                    adapter.remove(position);
                    EventHelper.postByTag("refresh_main_msg_indicator");
                });
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, AbsConversation data) {
    }

    /**
     * All binding happens in this payload overload; the two-argument overload is left empty.
     */
    @Override
    public void onBindViewHolder(FasterHolder holder, AbsConversation data, List<Object> payloads) {

        // Only the last row shows view_divider.
        if (holder.getListPosition() == holder.getAdapter().getListSize() - 1) {
            holder.setVisibility(R.id.view_divider, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.view_divider, View.GONE);
        }

        SwipeLayout swipeLayout = (SwipeLayout) holder.findViewById(R.id.swipeLayout);
        // Holders are recycled, so any swipe left open is closed without animation before it is
        // reused. Swiping is then allowed only for deletable conversations.
        swipeLayout.close(false);
        swipeLayout.setSwipeEnabled(data.isDeletable());

        switch (data.getType()) {
            case "PlatformCustomService":
                //平台客服
                holder.setImage(R.id.image, R.drawable.icon_qingshuo_customer_service);
                break;

            case "Order":
                //订单助手
                holder.setImage(R.id.image, R.drawable.icon_chat_order);
                break;

            case "PlatformSystem":
                //系统通知
                holder.setImage(R.id.image, R.drawable.icon_chat_system);
                break;

            default:
                if (data.getAvatarResId() != 0) {
                    holder.setImage(R.id.image, data.getAvatarResId());
                } else if (data.getAvatarPlaceHolderResId() != 0) {
                    holder.setImage(R.id.image, data.getAvatarPlaceHolderResId());
                } else {
                    // This branch is reached only when both resource ids are 0, so the placeholder
                    // and error arguments are 0 here.
                    holder.setImage(R.id.image, data.getAvatar(),
                            data.getAvatarPlaceHolderResId(), data.getAvatarPlaceHolderResId());
                }
                break;
        }

        holder.setText(R.id.title, data.getTitle());

        if (data.getType().equals("Group")) {
            holder.setVisibile(R.id.user_type, View.VISIBLE)
                    .setImage(R.id.user_type, R.drawable.chat_type_group1);
        } else if (data.isCustomService()) {
            holder.setVisibile(R.id.user_type, View.VISIBLE)
                    .setImage(R.id.user_type, R.drawable.icon_conversation_user_type_customer1);
        } else if (data.getUserType() == 1) {
            holder.setVisibile(R.id.user_type, View.VISIBLE)
                    .setImage(R.id.user_type, R.drawable.icon_conversation_user_type_mentor1);
        } else {
            holder.setVisibile(R.id.user_type, View.GONE);
        }

        long lastMsgTime = data.getLastMsgDate();
        holder.setText(R.id.date, lastMsgTime > 0 ?
                FormatUtils.getTimeSpanByNowConversation(lastMsgTime) : "");


        holder.setOnClickListener(R.id.container, v -> {
            if (onItemConversationClickListener != null) {
                onItemConversationClickListener.onItemConversationClick(holder.getAdapterPosition(), data);
                // The unread badge is hidden on tap only when a listener is set.
                holder.setVisibile(R.id.indicator, View.GONE);
            }
        });

        if (data.getLastMsgSummary() != null) {
            int msgStatus = messageStatus(data);
            // 4：消息已删除，6：消息已撤回
            if (msgStatus == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED || msgStatus == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                String msgSummary;
                if (msgStatus == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                    msgSummary = "[消息已删除]";
                } else {
                    msgSummary = "[该消息已撤回]";
                }
                loadContent(msgSummary, holder);
            } else {
                String msgSummary = data.getLastMsgSummary().toString();
                // A summary flagged by judgeMessageContainerPhone is shown as "[微笑]", except in
                // Order and PlatformSystem conversations.
                if (ConversationUtils.judgeMessageContainerPhone(msgSummary) && !data.getType().equals("Order") && !data.getType().equals("PlatformSystem")) {
                    loadContent("[微笑]", holder);
                } else {
                    loadContent(data.getLastMsgSummary().toString(), holder);
                }
            }
        } else {
            loadContent("", holder);
        }

        if (data.getType().equals("C2C") || data.getType().equals("Group")) {
            // Runs after the summary is loaded, so a non-empty draft replaces it and changes the
            // text colour.
            draftInfo(holder, (V2TIMConversation) data.getRealConversation());
        }

        showUnRead(data.getUnreadMessageNum(), holder);

        if (absConversation != null) {
            // This overrides what was bound from data for this row. If the override summary is
            // null, the fixed greeting is shown.
            if (holder.getListPosition() == 2) {
                if (absConversation != null) {
                    showUnRead(absConversation.getUnreadMessageNum(), holder);
                    holder.setText(R.id.date, absConversation.getLastMsgDate() > 0 ?
                            FormatUtils.getTimeSpanByNowConversation(absConversation.getLastMsgDate()) : "");

                    if (absConversation.getLastMsgSummary() != null) {
                        loadContentCustomer(absConversation.getLastMsgSummary().toString(), holder);
                    } else {
                        loadContent("我一直在这里，随时帮助您", holder);
                    }
                    if (absConversation.getType().equals("C2C") || absConversation.getType().equals("Group")) {
                        draftInfo(holder, (V2TIMConversation) data.getRealConversation());
                    }
                }
            }
        }

        // Fallback step. It runs when the content is still empty or equals R.string.alway_there,
        // and derives the text from the last message's custom element instead.
        String lastContent = ((TextView) holder.findViewById(R.id.content)).getText().toString().trim();
        if (lastContent.equals("") || lastContent.equals(holder.getContext().getString(R.string.alway_there))) {
            V2TIMMessage msg;
            if (holder.getListPosition() == 2 && absConversation != null) {
                msg = (V2TIMMessage) absConversation.getLastMsg();
            } else {
                msg = (V2TIMMessage) data.getLastMsg();
            }

            if (msg != null && msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = msg.getCustomElem();
                if (customElem.getData() != null) {
                    byte[] customData = customElem.getData();
                    if (!EmptyUtils.isEmpty(customData)) {
                        String extra = new String(customData);
                        // The message timestamp is in seconds and is converted to milliseconds.
                        // For example, 1,700,000,000 s becomes 1,700,000,000,000 ms.
                        long lastMsgMillis = msg.getTimestamp() * 1000;
                        holder.setText(R.id.date, lastMsgMillis > 0 ?
                                FormatUtils.getTimeSpanByNowConversation(lastMsgMillis) : "");

                        // extra must be a JSON object with a numeric "cmd"; otherwise parsing
                        // throws during bind.
                        int cmd = ((JsonObject) new JsonParser().parse(extra)).get("cmd").getAsInt();

                        // Checked first, so any cmd of 499 or more gets the not-supported tip
                        // regardless of the specific cases below.
                        if (cmd >= 499) {
                            loadContent(NotSupportMessageTipUtils.getManagerNotSupportTip(), holder);
                        } else if (cmd == MentorOrderConstants.MENTOR_CREATE_ORDER) {
                            loadContent(NotSupportMessageTipUtils.getManagerOrderMessage(), holder);
                        } else if (cmd == MentorOrderConstants.USER_PAYMENT_ORDER) {
                            TIMOrderPayment orderPayment = new Gson().fromJson(extra, TIMOrderPayment.class);
                            loadContent("您已支付" + data.getTitle() + "¥" + orderPayment.getPaidPrice(), holder);
                        } else if (cmd == MentorOrderConstants.NO_RESPONSE_MESSAGE) {
                            TIMMessageNoResponseBean bean = new Gson().fromJson(extra, TIMMessageNoResponseBean.class);
                            loadContent(bean.getMessage(), holder);
                        } else if (cmd == MentorOrderConstants.MENTOR_WELCOME_MESSAGE) {
                            TIMMessageNoResponseBean bean = new Gson().fromJson(extra, TIMMessageNoResponseBean.class);
                            loadContent(bean.getMessage(), holder);
                        } else if (cmd == MentorOrderConstants.USER_FOLLOW) {
                            loadContent("[您关注了对方]", holder);
                        } else if (cmd == MentorOrderConstants.USER_SEARCH_EVAL) {
                            loadContent("[您查看了对方的评价]", holder);
                        } else if (cmd == MentorOrderConstants.MENTOR_MODIFY_PRICE) {
                            ModifyPriceBean modifyPriceBean = new Gson().fromJson(extra, ModifyPriceBean.class);
                            loadContent("咨询师已修改收款价格为 ¥" + modifyPriceBean.getPrice(), holder);
                        } else if (cmd == MentorOrderConstants.POUR_OUT_SWITCH_OPEN || cmd == MentorOrderConstants.POUR_OUT_SWITCH_OPEN_SUCCESS) {
                            loadContent("[已向咨询师发送倾诉意向]", holder);
                        } else if (cmd == MentorOrderConstants.SEND_VIP_COUPON_MESSAGE) {
                            loadContent("[情说一年VIP专属优惠券]", holder);
                        } else {
                            // Any cmd below 499 that is not listed is summarised by
                            // MessageFactoryUtils.
                            loadContent(MessageFactoryUtils.showMessage(extra), holder);
                        }
                    } else {
                        loadContent("您好，请问有什么可以帮到您？", holder);
                    }
                }
            } else {
                loadContent("我一直在这里，随时帮助您", holder);
            }
        }

        // Runs last, so rows 0 and 1 always end with order or system notice text and counts,
        // whatever was bound above.
        if (holder.getListPosition() == 0) {
            String content = data.getOrderMsgContent();
            if (content == null || content.equals("")) {
                loadContent("暂无订单通知", holder);
            } else {
                loadContent(content, holder);
            }

            showUnRead(data.getOrderMsgCount(), holder);
        } else if (holder.getListPosition() == 1) {
            String content = data.getSystemMsgContent();
            if (content == null || content.equals("")) {
                loadContent("暂无系统通知", holder);
            } else {
                loadContent(content, holder);
            }

            showUnRead(data.getSystemMsgCount(), holder);
        }
    }

    private void draftInfo(FasterHolder holder, V2TIMConversation conversation) {

        // With no draft, the normal content colour is restored, because a recycled holder may
        // still carry the draft colour.
        if (conversation == null || conversation.getDraftText() == null || conversation.getDraftText().equals("")) {
            holder.setTextColorByRes(R.id.content, R.color.color_v2_425569);
            return;
        }

        InputDraftBean inputDraftBean = new Gson().fromJson(conversation.getDraftText(), InputDraftBean.class);
        // A draft object with a null or empty draft leaves both content and colour unchanged.
        if (inputDraftBean.getDraft() != null && !inputDraftBean.getDraft().equals("")) {

            loadContent("[草稿]：" + inputDraftBean.getDraft(), holder);
            holder.setTextColorByRes(R.id.content, R.color.color_v2_A8ACBE);
        }
    }

    /**
     * Counts above 99 show "99+" (150 shows "99+"), counts from 1 to 99 show the number, and 0 or
     * negative hides the badge.
     */
    private void showUnRead(long number, FasterHolder holder) {
        if (number > 99) {
            holder.setVisibile(R.id.indicator, View.VISIBLE)
                    .setText(R.id.indicator, "99+");
        } else if (number > 0) {
            holder.setVisibile(R.id.indicator, View.VISIBLE)
                    .setText(R.id.indicator, Long.toString(number));
        } else {
            holder.setVisibile(R.id.indicator, View.GONE)
                    .setText(R.id.indicator, "0");
        }
    }

    public void setOnItemConversationClickListener(OnItemConversationClickListener onItemConversationClickListener) {
        this.onItemConversationClickListener = onItemConversationClickListener;
    }

    /**
     * content must not be null; an empty string shows the fixed greeting.
     */
    private void loadContentCustomer(String content, FasterHolder holder) {
        if (!content.equals("")) {
            holder.setText(R.id.content, content);
        } else {
            holder.setText(R.id.content, "我一直在这里，随时帮助您");
        }
    }

    /**
     * Null or empty content clears the text instead of keeping a recycled value.
     */
    private void loadContent(String content, FasterHolder holder) {
        if (content != null && !content.equals("")) {
            holder.setText(R.id.content, content);
        } else {
            holder.setText(R.id.content, "");
        }
    }

    /**
     * Returns 0 when there is no last message, which matches neither the deleted (4) nor the
     * recalled (6) status.
     */
    private int messageStatus(AbsConversation conversation) {
        if (conversation.getLastMsg() != null) {
            return ((V2TIMMessage) conversation.getLastMsg()).getStatus();
        } else {
            return 0;
        }
    }
}
