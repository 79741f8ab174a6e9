/*
 * Runs a group chat in a GroupChatFragment, keyed by the group id passed as im_account.
 * startGroupChat builds the intent, initView shows the more button, and that button opens
 * GroupFunctionPanelActivity for the same group. Going back marks the group's messages read and
 * saves any typed text as the conversation draft before finishing.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.module.chat.fragment.GroupChatFragment;
import com.tencent.imsdk.v2.V2TIMManager;

import app.util.LogUtil;

@SuppressLint("NonConstantResourceId")
public class GroupChatActivity extends BaseChatActivity {

    /**
     * Returned by every createChatFragment call, so all callers share this one fragment.
     */
    public GroupChatFragment groupChatFragment = new GroupChatFragment();

    /**
     * Non-activity callers get FLAG_ACTIVITY_NEW_TASK and no transition animation.
     */
    public static void startGroupChat(Context context, String id) {
        LogUtil.debug("GroupChat", id);
        Intent intent = new Intent(context, GroupChatActivity.class);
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
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        btnMore.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseChatFragment createChatFragment() {
        return groupChatFragment;
    }

    @Override
    public void onNewIntentExtras(Intent intent, Bundle extras) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the group read call rather than the one-to-one markC2CMessageAsRead used by the
        // other chat screens.
        V2TIMManager.getMessageManager().markGroupMessageAsRead(getIntent().getStringExtra("im_account"), null);
        //saveDraft
        if (createChatFragment().getInputText2() != null) {
            String draft = createChatFragment().getInputText2();
            if (null != groupChatFragment && null != groupChatFragment.getConversation2()) {
                V2TIMManager.getConversationManager().setConversationDraft(chatFragment.getConversation2().getConversationID(), draft, null);
            }
        }
        finish();
    }

    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_more:
                // imAccount is inherited from the base class and is passed to the panel under the
                // groupId key.
                startActivity(new Intent(this, GroupFunctionPanelActivity.class).putExtra("groupId", imAccount));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            default:
                break;
        }
    }
}
