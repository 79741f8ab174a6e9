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
import com.quanevan.qingshuo.event.Event;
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
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One-to-one chat whose peer can be switched when a transfer command 301 arrives.
 */
@SuppressLint("NonConstantResourceId")
public class FaceCustomChatFragment extends BaseChatFragment<FaceCustomChatFragmentPresenterImpl> implements FaceCustomChatFragmentContract.View, View.OnClickListener {

    @Override
    protected TIMConversation generateConversation(@NonNull Bundle bundle) {
        return TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,            //会话类型：单聊
                bundle.getString("im_account")     //会话 im 编号
        );
    }

    @Override
    public void generateAdapterBuilder(@NonNull FasterAdapter.Builder<Object> builder) {
        // Registers list item types besides UIMessage, so mentor reply tips and transfer notices
        // can show in the same list.
        builder.bind(MentorReplayTipEntry.class, new MentorReplayTipStrategy())
                .bind(CustomerServiceTransferEntry.class, new CustomerServiceTransferStrategy());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated with rootLayout for its layout params but not attached. It is then inserted at
        // index 0, above the existing children.
        View costumerView = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_mentor_chat_layout, rootLayout, false);
        costumerView.findViewById(R.id.btn_video).setOnClickListener(this);
        costumerView.findViewById(R.id.btn_voice).setOnClickListener(this);
        // Both buttons start hidden, so the voice branch in onClick runs only if btn_voice is
        // shown again.
        costumerView.findViewById(R.id.btn_video).setVisibility(View.GONE);
        costumerView.findViewById(R.id.btn_voice).setVisibility(View.GONE);
        rootLayout.addView(costumerView, 0);
        if (getConversation() != null) {
            // The read report's result is ignored either way.
            getConversation().setReadMessage(null, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                }
            });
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
    public void onSendMsgSuccess(UIMessage message) {
        super.onSendMsgSuccess(message);
    }

    @Override
    public void onNewMessagesInAdapter(List<UIMessage> data) {
        super.onNewMessagesInAdapter(data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_voice:
                // Opens the chat room with the looked-up data.first and the current peer account.
                mPresenter.getUserData(mImAccount, new Callback<Pair<String, Integer>>() {
                    @Override
                    public void call(Pair<String, Integer> data) {
                        ChatRoomActivity.masterStart(getActivity(), data.first, mImAccount, false);
                    }
                });
                break;
        }
    }

    @Override
    public void onLoadThisPager(@Nullable List<UIMessage> data) {
        // The refresh spinner stops even when the page is empty.
        swipeLayout.setRefreshing(false);
        List<Object> objectList = new ArrayList<>();
        // A null or empty page leaves the adapter as it was. Otherwise the list is replaced
        // wholesale and scrolled to the end without animation.
        if (!EmptyUtils.isEmpty(data)) {
            objectList.addAll(data);
            mAdapter.setSourceData(objectList);
            scrollToEnd(false);
        }
    }

    @Override
    public void onNewMessages(V2TIMMessage message) {
        super.onNewMessages(message);
        // super has already run, so a text message containing a phone number is still processed by
        // the base class. Only the transfer handling here is skipped.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && ConversationUtils.judgeMessageContainerPhone(message.getTextElem().getText())) {
            return;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // Decoded with the platform default charset.
            String data = new String(message.getCustomElem().getData());
            Logger.e("输出日志ext + " + data);
            // An empty payload is skipped. Other parse failures, including a null bean, are caught
            // below and only printed.
            if (data.equals("")) {
                return;
            }
            try {
                Gson gson = new Gson();
                CustomerTransferBean bean = gson.fromJson(data, CustomerTransferBean.class);
                // 客服转接
                if (bean.getCmd() == 301) {
                    // Command 301 retargets this fragment to the new account and name; other
                    // commands are ignored.
                    Bundle pushBundle = new Bundle();
                    pushBundle.putString("im_account", bean.getToAccount());
                    pushBundle.putString("im_accountName", bean.getToAccountName());
                    updateConversation(pushBundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onEventReceived(Event<?> event) {
        // Only "update_custom" is handled. The body must be a String and the host a
        // FaceCustomChatActivity, or the cast throws; requireNonNull throws if the fragment is
        // detached.
        switch (event.tag) {
            case "update_custom":
                ((FaceCustomChatActivity) Objects.requireNonNull(getActivity())).updateTitle((String) event.body);
                break;
        }
    }

}
