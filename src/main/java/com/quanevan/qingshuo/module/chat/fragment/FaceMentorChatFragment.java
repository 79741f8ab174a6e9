/*
 * Runs a one-to-one chat screen with a mentor: a header panel shows the mentor's avatar, follow
 * state, counts and order, call and rule buttons, and a gate limits how many messages the user may
 * send. When the conversation is ready, initViews builds the header and an input restriction. Once
 * the base chat target loads, refreshChatData clears the mentor config, reads recent history and
 * asks the presenter to reload. The presenter answers through showTalkConfig, which fills
 * mentorConfig, the free-message count and the header. Bus events, incoming custom messages and
 * clicks also lead back to refreshChatData or to presenter order and pour requests.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import app.dialog.BottomPopDialog;
import app.dialog.BottomReminderDialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.OnClick;

import image.glide.GlideHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.bean.MentorStatusBean;
import com.quanevan.qingshuo.module.chat.contract.MentorOrderConstants;
import com.quanevan.qingshuo.module.chat.dialog.FreeTalkCountEmptyDialog;
import com.quanevan.qingshuo.module.chat.message.ChatRoomMessage;
import com.quanevan.qingshuo.module.chat.message.MentorGreetingMessage;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.module.consult.activity.CommentListActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;
import com.quanevan.qingshuo.module.pour.dialog.AccountRechargeDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDoubleDialog;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.util.EmptyUtils;
import app.util.FormatUtils;
import app.util.ChatRoomLauncher;
import app.util.ImMessageSender;
import app.util.PaymentHelper;

import chat.adapter.MentorReplyTipAdapter;
import chat.adapter.MentorStatusAdapter;

import app.chat.MentorPresenter;
import app.chat2.ChatInputRestriction;
import app.analytics.TaggedEvent;
import app.contract3.MentorPourContract;
import event.FollowSwitchEvent;
import app.message.MessageUtils;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import mentor.pay.MentorServicePayOrder;
import entity.FreeMessageQuota;
import model.ChatTargetInfo;

/**
 * Serves as the presenter's view, the header click listener, the service dialog's confirm listener
 * and the status card's click listener, so presenter results, clicks and card actions all end up
 * in this one class.
 */
@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class FaceMentorChatFragment extends BaseChatFragment<MentorPresenter> implements
        MentorPourContract.MentorPourView,
        View.OnClickListener, MentorServiceDialog.ConfirmListener, MentorStatusAdapter.StatusClickListener {

    public BottomReminderDialog waitingDialog;
    public MentorServiceDialog serviceDialog;
    public View mentorLayout;
    public TUILinearLayout btnContainerLayout;
    public AppCompatImageView ruleButton;
    public TextView orderButton;
    public CircleImageView avatarView;
    public TUIImageView followButton;
    public PFMTextView consultCountView;
    public PFMTextView fansCountView;
    public PFMTextView evaCountView;
    public TUIRelativeLayout pourButtonContainer;
    // Stays null from refreshChatData until showTalkConfig runs; click, confirm and status
    // handlers return early while it is null.
    public UserTalkToMentorConfig mentorConfig;
    // Holds the free-message count that onSendText checks; a count above 0, or exactly -1, lets
    // text through.
    public ChatInputRestriction chatInputDelegate;
    // Makes initViews build the header only once per fragment instance.
    public boolean viewInitialized = false;
    // Cleared by the first sendMentorStatus call whether or not a card is added, so the status
    // card can appear at most once.
    public boolean statusPending = true;
    // Set only by updateMessages when config is already present; showTalkConfig reads it to decide
    // whether to add the status card itself.
    public boolean historyLoaded = false;
    // Makes sure the free-quota tip item is appended at most once.
    public boolean freeTalkTipShown;

    public final void initViews() {
        // Needs a context for inflating, and the flag keeps a second call from adding a second
        // header.
        if (viewInitialized || getContext() == null) {
            return;
        }
        chatInputDelegate = new ChatInputRestriction();
        if (chatInputView != null) {
            chatInputView.setChatInputDelegate(chatInputDelegate);
        }

        // Detaches any earlier header from its parent so the same view is never attached twice.
        if (mentorLayout != null) {
            if (mentorLayout.getParent() != null) {
                ((ViewGroup) mentorLayout.getParent()).removeView(mentorLayout);
            }
        }

        // Inflates without attaching and then inserts at index 0, so the header sits above the
        // existing children of rootLayout.
        mentorLayout = LayoutInflater.from(getContext()).inflate(R.layout.tab_face_mentor_chat_layout, rootLayout, false);
        rootLayout.addView(mentorLayout, 0);
        btnContainerLayout = mentorLayout.findViewById(R.id.tll_btn_container);

        pourButtonContainer = mentorLayout.findViewById(R.id.btn_container);
        ruleButton = mentorLayout.findViewById(R.id.btn_rule);
        orderButton = mentorLayout.findViewById(R.id.btn_order);
        // Starts enabled; showTalkConfig later disables it when the mentor's consult service is 0
        // or any value other than 1.
        orderButton.setEnabled(true);
        avatarView = mentorLayout.findViewById(R.id.iv_avatar);
        followButton = mentorLayout.findViewById(R.id.btn_follow);
        consultCountView = mentorLayout.findViewById(R.id.tv_consult_count);
        fansCountView = mentorLayout.findViewById(R.id.tv_fans_count);
        evaCountView = mentorLayout.findViewById(R.id.tv_eva_count);

        avatarView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        mentorLayout.findViewById(R.id.btn_rule).setOnClickListener(this);
        mentorLayout.findViewById(R.id.btn_order).setOnClickListener(this);
        mentorLayout.findViewById(R.id.btn_call).setOnClickListener(this);
        (mentorLayout.findViewById(R.id.ll_comment_container)).setOnClickListener(this);
        mentorLayout.findViewById(R.id.tui_order_container).setOnClickListener(this);

        viewInitialized = true;
        List<String> imUserId = new ArrayList<>();
        // Looks up the mentor's IM profile using the "im_account" argument to get an avatar before
        // the talk config arrives.
        imUserId.add(getArguments().getString("im_account"));
        V2TIMManager.getInstance().getUsersInfo(imUserId, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Uses the first profile returned and skips loading once the fragment is detached,
                // since requireActivity would throw then.
                if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() > 0 && !isDetached()) {
                    V2TIMUserInfo userInfo = v2TIMUserFullInfos.get(0);
                    GlideHelper.with(requireActivity())
                            .load(userInfo.getFaceUrl() + "?imageView2/1/w/100/h/100")
                            .placeholder(R.drawable.avatar_rect_placeholder)
                            .error(R.drawable.avatar_rect_placeholder)
                            .into(avatarView);
                }
            }

            // A failed lookup is ignored; the avatar keeps its placeholder until showTalkConfig
            // loads the config photo.
            @Override
            public void onError(int i, String s) {
            }
        });
    }

    // Resets the per-mentor state, then requests fresh config. It depends on initViews having
    // created chatInputDelegate.
    public final void refreshChatData() {
        mentorConfig = null;
        if (serviceDialog != null) {
            serviceDialog.dismiss();
            serviceDialog = null;
        }
        // Blocks input with a count of 0 and disabled UI until showTalkConfig sets the real
        // remaining count.
        chatInputDelegate.setFreeCount(0);
        chatInputView.setDisabledUi();
        // Fetches up to 20 of the newest C2C messages; the null last-message argument means the
        // page starts from the latest.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(conversation.getUserID(),
                20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMsgs) {
                        // An empty or null history counts as a first contact. For example, a
                        // brand-new conversation sends 0 to cancelPour, while one with any stored
                        // message sends 1.
                        boolean isFirst = EmptyUtils.isEmpty(v2TIMMsgs);
                        if (getChatTargetInfo() != null && !isDetached()) {
                            presenter.cancelPour(getChatTargetInfo().getTargetId(), isFirst ? 0 : 1);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });
        // When the activity's static show status is 1, it also calls payPour with 1, the same
        // request the call button makes.
        if (FaceMentorChatActivity.getShowStatus() == 1) {
            if (getChatTargetInfo() != null) {
                presenter.payPour(getChatTargetInfo().getTargetId(), 1);
            }
        }
    }

    public final void showServiceDialog(int type, MentorServiceBean data) {
        // Type 1 passes the type to the dialog constructor; any other type uses the one-argument
        // constructor.
        if (type == 1) {
            serviceDialog = new MentorServiceDialog(getContext(), type);
        } else {
            serviceDialog = new MentorServiceDialog(getContext());
        }

        serviceDialog.setActionCallback(new MentorServiceDialog.ServiceActionCallback() {
            @Override
            public void onPourOutRequested(String token, String mentorId) {
                checkPour(mentorId, token);
            }

            @Override
            public void onConsultRequested(String mentorId) {
                // A consult request shows loading and asks the presenter to buy the service with
                // mode 2; onStatusClick uses mode 1 for the same call.
                FaceMentorChatFragment.this.showLoading("");
                presenter.buyMentorService(mentorId, 2);
            }
        });
        // The dialog's confirm step reaches onServiceConfirmed, which opens payment.
        serviceDialog.setConfirmListener(this);
        serviceDialog.updateServiceData(data);
        serviceDialog.show();
    }

    public final void sendMentorStatus() {
        // Runs once per fragment; refreshChatData does not reset statusPending, so later refreshes
        // never add another card.
        if (!statusPending) {
            return;
        }
        // Adds a card only when the mentor is offline (online 0) and the phone status is not 1.
        // For example, online 0 with phone status 2 adds the card, while online 1 adds nothing and
        // still clears statusPending.
        if (mentorConfig != null && mentorConfig.getOnline() == 0
                && mentorConfig.getPhoneStatus() != 1) {
            MentorStatusBean msgData = new MentorStatusBean();
            msgData.setConsultService(mentorConfig.getConsultService());
            msgData.setConsultationSwitch(mentorConfig.getConsultationSwitch());
            msgData.setPhoneStatus(mentorConfig.getPhoneStatus());
            msgData.setPouroutPrice(mentorConfig.getPouroutPrice());
            msgData.setPouroutService(mentorConfig.getPouroutService());
            msgData.setPouroutSwitch(mentorConfig.getPouroutSwitch());
            msgData.setOnline(mentorConfig.getOnline());
            msgData.setDay(mentorConfig.isDay());
            messageAdapter.add(msgData);
            scrollToBottom(false);
        }
        statusPending = false;
    }

    public final void showPourDialogByType(ValidPourBean bean) {
        // Closes the loading indicator that checkPour opened before the validity request.
        dismissLoading();
        int type = bean.getType();
        // The type picks the reaction: 1 asks for confirmation before sending the order, 2 only
        // informs, 3 offers a recharge for bean's price, 4 shows a busy toast, and any other value
        // does nothing.
        if (type == 1) {
            PourCommonDoubleDialog dialog = new PourCommonDoubleDialog(getContext(),
                    bean.getMsg(), type, "我再想想", "确认发单");
            dialog.setListener(new PourCommonDoubleDialog.DoubleActionListener() {
                @Override
                public void onFirstButtonClick() {
                    dialog.dismiss();
                }

                @Override
                public void onSecondButtonClick() {
                    dialog.dismiss();
                    FaceMentorChatFragment.this.showLoading("");
                    // Relies on mentorConfig being set; the config's pour-out price and user id
                    // fill the two requestPourDetails parameters in that order.
                    requestPourDetails(mentorConfig.getPouroutPrice(), String.valueOf(mentorConfig.getUserId()));
                }
            });
            dialog.show();
        } else if (type == 2) {
            PourCommonDialog dialog = new PourCommonDialog(getContext(), bean.getMsg(), type);
            dialog.setListener(new PourCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (type == 3) {
            AccountRechargeDialog dialog = new AccountRechargeDialog(getContext(), bean.getPrice(), true);
            dialog.setListener(new AccountRechargeDialog.PayConfirmListener() {
                @Override
                public void onConfirm(int payMethod, String amount) {
                    dialog.dismiss();
                    // Starts payment with the amount and method picked in the recharge dialog.
                    PaymentHelper.pay(getContext(), amount, payMethod, null);
                }
            });
            dialog.show();
        } else if (type == 4) {
            showToast("咨询师正在通话中，请稍候再联系TA吧~");
        }
    }

    public final void updateFollowState(boolean followStatus) {
        // Writes the follow flag back into mentorConfig, so that later follow clicks send the
        // opposite value; it needs mentorConfig to be non-null.
        mentorConfig.setHasFollowed(followStatus ? 1 : 0);
        followButton.setSelected(mentorConfig.getHasFollowed() == 1);
        if (followStatus) {
            // Only a new follow sends the IM follow request; unfollowing changes just the local
            // state.
            ImMessageSender.sendFollowRequest(conversationId);
        }
    }

    public final void showWaitingDialog() {
        // Created lazily and reused for each pour submission.
        if (waitingDialog == null) {
            waitingDialog = new BottomReminderDialog(getContext());
        }
        waitingDialog.show();
    }

    public final void dismissWaitingDialogDelayed() {
        // Ticks 0, 1, 2 one second apart; the dialog closes on the last tick
        Observable.intervalRange(0, 3, 0, 1000, TimeUnit.MILLISECONDS)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilEvent(3))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // With no initial delay and a 1000 ms period, tick 2 arrives at about 2000
                        // ms, so the dialog stays up roughly two seconds.
                        if (aLong == 2) {
                            waitingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops only the reference; refreshChatData is the place that dismisses an open service
        // dialog.
        if (serviceDialog != null) {
            serviceDialog = null;
        }
    }

    @Override
    public void showMentorService(MentorServiceBean data, int type) {
        // Null or invalid service data gives a toast instead of a dialog.
        if (data != null && data.isValid()) {
            showServiceDialog(type, data);
        } else {
            showToast("该咨询师暂时无法下单");
        }
    }

    @Override
    public void showTalkConfig(UserTalkToMentorConfig talkConfig) {
        mentorConfig = talkConfig;
        // The remaining chat count from the config becomes the input gate, and bindDelegate
        // applies it to the input view.
        chatInputDelegate.setFreeCount(talkConfig.getRemainChatCount());
        chatInputView.bindDelegate();

        TUIRelativeLayout tuiOrderContainer = mentorLayout.findViewById(R.id.tui_order_container);
        // Consult service 0 greys and disables the whole order container. Any other value enables
        // the button only for 1; for example, 2 disables the button but leaves the container
        // clickable.
        if (talkConfig.getConsultService() == 0) {
            orderButton.setEnabled(false);
            tuiOrderContainer.setClickable(false);
            tuiOrderContainer.setBackgroundColor(Color.parseColor("#D3D3D3"));
        } else {
            orderButton.setEnabled(talkConfig.getConsultService() == 1);
        }
        GlideHelper.with(getContext())
                .load(talkConfig.getPhotoUrl() + "?imageView2/1/w/100/h/100")
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into(avatarView);
        followButton.setSelected(talkConfig.getHasFollowed() == 1);
        // The reception, fan and good-rating counts are formatted by formatCountK before display.
        consultCountView.setText(FormatUtils.formatCountK(talkConfig.getReceptionCount()));
        fansCountView.setText(FormatUtils.formatCountK(talkConfig.getFans()));
        evaCountView.setText(FormatUtils.formatCountK(talkConfig.getGoodNumber()));

        // Pour-out service 1 shows the pour buttons in place of the rule button; any other value
        // shows the rule button.
        if (talkConfig.getPouroutService() == 1) {
            pourButtonContainer.setVisibility(View.VISIBLE);
            ruleButton.setVisibility(View.GONE);
        } else {
            pourButtonContainer.setVisibility(View.GONE);
            ruleButton.setVisibility(View.VISIBLE);
        }

        btnContainerLayout.setVisibility(View.VISIBLE);
        // If history has not been handled with config present, the status card is added here;
        // otherwise updateMessages has already tried.
        if (!historyLoaded) {
            sendMentorStatus();
        }
    }

    @Override
    public void onMessageSent(UIMessage message) {
        super.onMessageSent(message);
        if (this.chatInputDelegate != null) {
            // Each sent message uses up one free message, and the input view is rebound to show
            // the new count.
            this.chatInputDelegate.decreaseCount();
        }
        if (this.chatInputView != null) {
            this.chatInputView.bindDelegate();
        }
    }

    @Override
    public void registerExtraViewTypes(@NonNull RecyclerAdapter.Builder<Object> builder) {
        // Registers the status card, with this fragment handling its clicks, and the free-quota
        // tip as extra item types in the message list.
        MentorStatusAdapter statusAdapter = new MentorStatusAdapter();
        statusAdapter.setListener(this);
        builder.register(MentorStatusBean.class, statusAdapter)
                .register(FreeMessageQuota.class, new MentorReplyTipAdapter());
    }

    @Override
    public V2TIMConversation buildConversation(@NonNull Bundle arguments) {
        return null;
    }

    @Override
    public Observable<ChatTargetInfo> loadChatTarget(V2TIMConversation conversation) {
        // refreshChatData runs only after the base target load completes, so getChatTargetInfo is
        // available when it calls the presenter.
        return super.loadChatTarget(conversation).doOnComplete(this::refreshChatData);
    }

    @Override
    public List<V2TIMMessage> getRealMessages() {
        return super.getRealMessages();
    }

    @Override
    public void onServiceConfirmed(@NonNull MentorServicePayOrder model) {
        // Confirmations before the config loads are ignored, since the order needs the mentor's
        // photo, name and user id.
        if (mentorConfig == null) {
            return;
        }
        model.getBean().setMentorPhotoUrl(mentorConfig.getPhotoUrl());
        model.getBean().setTeacher(mentorConfig.getName());
        model.getBean().setTeacherUserId(mentorConfig.getUserId());
        // Hands the completed order model to the payment screen.
        PayForOrderActivity.start(getActivity(), model);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSendText(String text) {
        // With no delegate, nothing is sent. A count of -1 is treated as unlimited. For example, a
        // count of 0 opens the empty-quota dialog, whose order button calls payPour with -1.
        if (chatInputDelegate != null) {
            if (chatInputDelegate.getFreeCount() > 0 || chatInputDelegate.getFreeCount() == -1) {
                super.onSendText(text);
            } else {
                FreeTalkCountEmptyDialog dialog = new FreeTalkCountEmptyDialog(getActivity());
                dialog.setListener(new FreeTalkCountEmptyDialog.OrderListener() {
                    @Override
                    public void onOrderClick() {
                        if (getChatTargetInfo() != null) {
                            presenter.payPour(getChatTargetInfo().getTargetId(), -1);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onPourSubmitted() {
        // Shows the waiting dialog and schedules its closing about two seconds later.
        showWaitingDialog();
        dismissWaitingDialogDelayed();
    }

    @Override
    public void handleNewMessage(V2TIMMessage v2TIMMessage) {
        super.handleNewMessage(v2TIMMessage);
        // A custom element that is no JSON object or has no numeric cmd field is left alone.
        // Only cmd 414 triggers the refresh.
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            int cmd;
            try {
                JSONObject data = JSON.parseObject(new String(v2TIMMessage.getCustomElem().getData()));
                cmd = Integer.parseInt(data.get("cmd").toString());
            } catch (RuntimeException e) {
                return;
            }
            if (cmd == MentorOrderConstants.MENTOR_MODIFY_PRICE) {
                // Refreshes the list and then reloads config and quota from the server.
                getMessageAdapter().notifyDataChanged();
                refreshChatData();
            }
        }
    }

    @Override
    public void appendMessages2(List<UIMessage> messages) {
        // Copies the incoming messages so the free-quota tip can be appended without changing the
        // caller's list.
        List<Object> merged = new ArrayList<>(messages);
        for (UIMessage item : messages) {
            // Chat room and greeting messages never affect the quota.
            if (item instanceof ChatRoomMessage) continue;
            if (item instanceof MentorGreetingMessage) continue;
            // Other messages are skipped while the free count is nonzero; at 0, increaseCount is
            // called and the input is rebound.
            if (this.chatInputDelegate.getFreeCount() != 0) continue;
            this.chatInputDelegate.increaseCount();
            if (this.chatInputView != null) {
                this.chatInputView.bindDelegate();
            }
            // The first time this happens, a FreeMessageQuota(1) tip is added after all the
            // messages and the loop stops. For example, a count of 0 with items [greeting, text]
            // skips the greeting, raises the count on the text and appends the tip.
            if (!freeTalkTipShown) {
                freeTalkTipShown = true;
                merged.add(new FreeMessageQuota(1));
                break;
            }
        }
        // Replaces the adapter's items with the merged list rather than adding to them.
        messageAdapter.setItems(merged);
        scrollToBottom(true);
    }

    @Override
    public void onConversationReady() {
        // Builds the header once the base class reports the conversation is ready.
        initViews();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_call) {
            if (getChatTargetInfo() != null) {
                // The call button sends payPour with 1; the order button and order container send
                // -1.
                presenter.payPour(getChatTargetInfo().getTargetId(), 1);
            }
        } else if (viewId == R.id.btn_follow) {
            if (mentorConfig == null) {
                return;
            }
            if (getChatTargetInfo() != null) {
                // Sends true to follow when hasFollowed is 0, and false otherwise;
                // updateFollowState later applies the result.
                presenter.setPourFavorite(getChatTargetInfo().getTargetId(), mentorConfig.getHasFollowed() == 0);
            }
        } else if (viewId == R.id.btn_order || viewId == R.id.tui_order_container) {
            // Does nothing until showTalkConfig has run. consultService 0 matches the greyed state
            // and does nothing.
            if (mentorConfig == null || mentorConfig.getConsultService() == 0) {
                return;
            }
            if (getChatTargetInfo() != null) {
                presenter.payPour(getChatTargetInfo().getTargetId(), -1);
            }
        } else if (viewId == R.id.btn_rule) {
            // Opens the rules page in the in-app web screen.
            WebActivity.startWithTitle(getActivity(), "流程规则", "https://api.consult-app.example/mentor/rules");
        } else if (viewId == R.id.iv_avatar) {
            if (mentorConfig == null) {
                return;
            }
            if (getChatTargetInfo() != null) {
                // Copies the config into the bean the detail screen expects, with the target id as
                // a string.
                MentorsV2Bean bean = new MentorsV2Bean();
                bean.setRealName(mentorConfig.getName());
                bean.setPhotoUrl(mentorConfig.getPhotoUrl());
                // Turns the user id into an int through its string form; a value outside int range
                // throws NumberFormatException.
                bean.setUserId(Integer.parseInt("" + mentorConfig.getUserId()));
                bean.setAddr(mentorConfig.getAddr());
                bean.setGender(mentorConfig.getGender());
                bean.setCname(mentorConfig.getCname());
                bean.setScore(mentorConfig.getScore());
                bean.setMotto(mentorConfig.getMotto());
                bean.setPhoneStatus(mentorConfig.getPhoneStatus());
                bean.setAudioIntroduceUrl(mentorConfig.getAudioIntroduceUrl());
                bean.setConsultService(mentorConfig.getConsultService());
                MentorDetailActivity.launch(getActivity(), bean, String.valueOf(getChatTargetInfo().getTargetId()));
            }
        } else if (viewId == R.id.ll_comment_container) {
            if (mentorConfig == null) {
                return;
            }
            // Opens comments only when a mentor id exists; requireNonNull throws if the fragment
            // has no activity.
            if (mentorConfig.getMentorId() != null) {
                CommentListActivity.start(Objects.requireNonNull(getActivity()), mentorConfig.getMentorId());
            }
        }
    }

    // Bound by ButterKnife to the pour banner: tapping the banner opens the publish screen with
    // false, and the close view hides the banner.
    @OnClick({R.id.view_pour_close, R.id.rl_pour_container})
    public void onClicks(View view) {
        int id = view.getId();
        if (id == R.id.rl_pour_container) {
            PublishPourActivity.start(getActivity(), false);
        } else if (id == R.id.view_pour_close) {
            rlPourContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        super.onEventReceived(event);
        switch (event.tag) {
            case "open_chat_page_service_dialog":
                if (getChatTargetInfo() != null) {
                    presenter.payPour(getChatTargetInfo().getTargetId(), 1);
                }
                break;
            case "close_chat_page_service_dialog":
                new BottomPopDialog(getContext(), 1).show();
                break;
            case "user_follow_switch":
                // The cast expects this tag's body to be a FollowSwitchEvent; the follow state
                // changes only for the current target.
                FollowSwitchEvent dat = (FollowSwitchEvent) event.body;
                if (getChatTargetInfo() != null) {
                    if (getChatTargetInfo().getTargetId() == dat.getUserId()) {
                        this.updateFollowState(dat.isFollowed());
                    }
                }
                // falls through
            case "refresh_face_mentor_chat_order_change":
                if (getChatTargetInfo() != null) {
                    if (event.body.toString().equals(Long.toString(getChatTargetInfo().getTargetId()))) {
                        refreshChatData();
                    }
                }
                break;
            case "refresh_face_mentor":
                // Parses the body as a long before any other check, so a non-numeric body throws
                // here.
                long userId = Long.parseLong(String.valueOf(event.body));
                if (getChatTargetInfo() != null) {
                    if (getChatTargetInfo().getTargetId() == userId) {
                        refreshChatData();
                    }
                }
                if (getChatTargetInfo() != null) {
                    // cancelPour with 1 runs whenever a target is known, even when the id does not
                    // match.
                    presenter.cancelPour(getChatTargetInfo().getTargetId(), 1);
                }
                break;
            case "buy_vip_refresh_page_data":
            case "update_payment_order_status_chat":
                if (getChatTargetInfo() != null) {
                    presenter.cancelPour(getChatTargetInfo().getTargetId(), 1);
                }
                break;
        }
    }

    @Override
    public void onStatusClick(int type, int param) {
        // Needs a loaded config with a mentor id. Card type 2 buys the service with mode 1; any
        // other type sends param as the rating.
        if (mentorConfig == null || mentorConfig.getMentorId() == null) {
            return;
        }
        if (type == 2) {
            presenter.buyMentorService(mentorConfig.getMentorId(), 1);
        } else {
            presenter.rateMentor(mentorConfig.getMentorId(), param);
        }
    }

    @Override
    public void updateMessages(@Nullable List<UIMessage> messages) {
        // Stops the pull-to-refresh indicator whether or not messages arrived.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (messages != null && !messages.isEmpty()) {
            // Passes the history through convertRevokedMessages before appending it after the
            // items already in the adapter.
            List<UIMessage> processedFacMentorChatData = BaseChatFragment.convertRevokedMessages(messages);
            messageAdapter.addItems(processedFacMentorChatData);
        }
        scrollToBottom(false);
        // When config is already present, the status card is added after the history and
        // historyLoaded tells showTalkConfig not to try again.
        if (mentorConfig != null) {
            sendMentorStatus();
            historyLoaded = true;
        }
    }

    public final void requestPourDetails(String mkAccountEnd, String userOrderToken) {
        // Dereferences getChatTargetInfo without a null check, both here and in the callback, so a
        // target must be loaded.
        presenter.loadPourDetails(String.valueOf(getChatTargetInfo().getTargetId()), mkAccountEnd, new ResultCallback<PublishPourDetailsBean>() {
            @Override
            public void onResult(PublishPourDetailsBean data) {
                // Opens the pour room with the token, the target id as a string, its encoded form,
                // the loaded details and false.
                ChatRoomLauncher.startPourRoom(userOrderToken,
                        String.valueOf(getChatTargetInfo().getTargetId()),
                        MessageUtils.encodeId(getChatTargetInfo().getTargetId()),
                        data, false);
            }
        });
    }

    public void checkPour(String accoutId, String userOrderToken) {
        FaceMentorChatFragment.this.showLoading("");
        // A true isOrder goes straight to the pour details; otherwise the result's type picks
        // which dialog showPourDialogByType shows.
        presenter.checkValidPour(accoutId, String.valueOf(getChatTargetInfo().getTargetId()), new ResultCallback<ValidPourBean>() {
            @Override
            public void onResult(ValidPourBean data) {
                if (data.isOrder()) {
                    requestPourDetails(accoutId, userOrderToken);
                } else {
                    showPourDialogByType(data);
                }
            }
        });
    }
}
