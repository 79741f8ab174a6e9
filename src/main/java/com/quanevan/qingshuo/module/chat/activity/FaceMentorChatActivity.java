/*
 * Runs a one-to-one chat with a mentor account in a FaceMentorChatFragment and offers mentor
 * actions from a function dialog built on first use. startChatWithStatus also carries a status,
 * which initView copies into the static showStatus for getShowStatus. The dialog reports taps
 * through FunctionActionListener, and each action first checks the fragment's target info or
 * mentor config. A tagged event updates the online indicator, back marks the chat read and saves a
 * draft, and clearChatHistory deletes the loaded messages from local storage.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.TaggedEvent;

import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.module.chat.dialog.ChatFunctionFaceMentorDialog;
import com.quanevan.qingshuo.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.module.chat.fragment.FaceMentorChatFragment;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.order.activity.MineOrderActivity;
import com.quanevan.qingshuo.ui.activity.ReportActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FaceMentorChatActivity extends BaseChatActivity implements ChatFunctionFaceMentorDialog.FunctionActionListener {

    public FaceMentorChatFragment mentorChatFragment = new FaceMentorChatFragment();

    public ChatFunctionFaceMentorDialog functionDialog;

    /**
     * Static, so the value outlives this activity and is shared by every instance; each initView
     * overwrites it, and -1 means no status was passed.
     */
    public static int showStatus = -1;

    public static int getShowStatus() {
        return showStatus;
    }

    /**
     * Like startChatWithStatus but without the status extra, so opening through here sets
     * showStatus to -1.
     */
    public static void startChat(Context context, String id) {
        Intent intent = new Intent(context, FaceMentorChatActivity.class);
        intent.putExtra("im_account", id);
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startChatWithStatus(Context context, String id, int status) {
        Intent intent = new Intent(context, FaceMentorChatActivity.class);
        intent.putExtra("extra_pour_show_status", status);
        intent.putExtra("im_account", id);
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onReportClick() {
        // Without target info the tap does nothing; the same check guards the detail, call and
        // title actions.
        if (chatFragment.getChatTargetInfo() != null) {
            // The target id is turned into text for the report screen, with type 1.
            ReportActivity.launch(this, String.valueOf(chatFragment.getChatTargetInfo().getTargetId()), 1);
        }
    }

    @Override
    public void onOrderClick() {
        // The mentor id comes from the fragment's mentorConfig; until that config is set the tap
        // is ignored.
        FaceMentorChatFragment fragment = mentorChatFragment;
        if (fragment != null) {
            UserTalkToMentorConfig mentorConfig = fragment.mentorConfig;
            if (mentorConfig != null) {
                MineOrderActivity.start(this, mentorConfig.getMentorId());
            }
        }
    }

    @Override
    public void onMentorDetailClick() {
        if (chatFragment.getChatTargetInfo() != null) {
            // Same launch as tapping the title in onViewClicked.
            MentorDetailActivity.launch(this, null, String.valueOf(chatFragment.getChatTargetInfo().getTargetId()));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        btnMore.setVisibility(View.VISIBLE);
        // Copied into the static field on every open, so a missing extra resets it to -1.
        showStatus = getIntent().getIntExtra("extra_pour_show_status", -1);
    }


    @Override
    public void onCallClick() {
        if (chatFragment.getChatTargetInfo() != null) {

            CallRecordActivity.start(this,chatFragment.getChatTargetInfo().getTargetId(),false);
        }
    }

    @Override
    public BaseChatFragment createChatFragment() {
        return mentorChatFragment;
    }

    @Override
    public void onNewIntentExtras(Intent intent, Bundle extras) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        V2TIMManager.getMessageManager().markC2CMessageAsRead(getIntent().getStringExtra("im_account"), null);
        //saveDraft
        if (createChatFragment().getInputText2() != null && App.user != null) {
            String draft = createChatFragment().getInputText2();
            if (null != mentorChatFragment && null != mentorChatFragment.getConversation2()) {
                V2TIMManager.getConversationManager().setConversationDraft(chatFragment.getConversation2().getConversationID(), draft, null);
            }
        }
        finish();
    }

    /**
     * The event body is turned to text and parsed as an int: 1 shows the offline icon, 2 the
     * online icon, and any other number hides the indicator. A body that is not an integer makes
     * parseInt throw.
     */
    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only events tagged face_mentor_config are handled; all other tags are ignored.
        if (event.tag.equals("face_mentor_config")) {
            int onlineStauts = Integer.parseInt(String.valueOf(event.body));
            if (onlineStauts == 1) {
                imgStatus.setImageResource(R.drawable.icon_offline_cricle);
                imgStatus.setVisibility(View.VISIBLE);
            } else if (onlineStauts == 2) {
                imgStatus.setImageResource(R.drawable.icon_online_cricle);
                imgStatus.setVisibility(View.VISIBLE);
            } else {
                imgStatus.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.title, R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                if (chatFragment.getChatTargetInfo() != null) {
                    MentorDetailActivity.launch(this, null, String.valueOf(chatFragment.getChatTargetInfo().getTargetId()));
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_more:
                showFunctionDialog();
                break;
        }
    }

    public final void showFunctionDialog() {
        // Built once and reused, with this activity registered as its listener.
        if (functionDialog == null) {
            functionDialog = new ChatFunctionFaceMentorDialog(this);
            functionDialog.setFunctionActionListener(this);
        }
        functionDialog.show();
    }

    @Override
    public void clearChatHistory() {
        mentorChatFragment.getRealMessages();
        List<V2TIMMessage> realMessages = mentorChatFragment.getRealMessages();
        // With nothing to delete, it returns before any loading indicator is shown.
        if (realMessages.isEmpty())
            return;
        // The loading indicator stays up until a callback for the last index runs.
        showLoading("");
        for (int i = 0; i < realMessages.size(); i++) {
            final int index = i;
            // One delete request per message; index is captured so each callback knows its
            // position in realMessages.
            V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(realMessages.get(i), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // Only the success callback for the last index clears the list and dismisses
                    // loading. With 3 messages, that is index 2. If that delete fails, onError
                    // clears the list and dismisses loading instead.
                    if (index == realMessages.size() - 1) {
                        createChatFragment().getMessageAdapter().clearData();
                        createChatFragment().getMessageAdapter().notifyDataSetChanged();
                        dismissLoading();
                        showToast("清除成功！");
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (index == realMessages.size() - 1) {
                        createChatFragment().getMessageAdapter().clearData();
                        createChatFragment().getMessageAdapter().notifyDataSetChanged();
                        dismissLoading();
                    }
                }
            });
        }
    }
}
