/*
 * One-to-one chat screen built on BaseChatActivity with a DefaultChatFragment. startC2CChat
 * launches it for an IM account. The more button opens the partner's detail page. It takes the id
 * and type from the fragment's chat target info when present, and otherwise fetches the partner's
 * profile through the Tencent IM SDK and parses its self-signature into an (id, type) pair.
 * openDetail then maps type 1, 2 or 3 to a mentor, anchor or user detail screen.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.module.chat.fragment.DefaultChatFragment;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import app.message.MessageUtils;
import app.util.LogUtil;

import androidx.core.util.Pair;

/**
 * 功能：C2C聊天界面
 */
public class C2CChatActivity extends BaseChatActivity {

    /**
     * Static launcher; puts the account and message-page flag into the extras that
     * BaseChatActivity reads.
     */
    public static void startC2CChat(Context context, String imAccount, boolean isMessagePage) {
        LogUtil.debug("C2CChat", imAccount);
        Intent intent = new Intent(context, C2CChatActivity.class);
        intent.putExtra(IM_ACCOUNT_EXTRA, imAccount);
        intent.putExtra(IS_MESSAGE_PAGE_EXTRA, isMessagePage);
        // Only an Activity context gets the slide transition; other contexts need
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity outside an
        // activity task.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public BaseChatFragment createChatFragment() {
        // Factory called by BaseChatActivity.initView, so every C2C screen uses a
        // DefaultChatFragment.
        return new DefaultChatFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // super runs first so imAccount is read from the intent before isInvalidId checks it.
        super.initView(savedInstanceState);
        // Both branches show the button; an account that isInvalidId flags also swaps its image to
        // vector_find_customer.
        if (MessageUtils.isInvalidId(imAccount)){
            btnMore.setImageResource(R.drawable.vector_find_customer);
            btnMore.setVisibility(View.VISIBLE);
        }else
            btnMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNewIntentExtras(Intent intent, Bundle extras) {
        // onNewIntent has already stored the new account, so this check uses the incoming one.
        if (MessageUtils.isInvalidId(imAccount)){
            btnMore.setImageResource(R.drawable.vector_find_customer);
            btnMore.setVisibility(View.VISIBLE);
        }else
            btnMore.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_back, R.id.btn_more, R.id.tv_more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_more) {
            // Uses the fragment's cached target info when it is present and queries the IM server
            // only otherwise.
            if (chatFragment.getChatTargetInfo() != null) {
                openDetail(chatFragment.getChatTargetInfo().getTargetId(), chatFragment.getChatTargetInfo().getTargetType());
            }else {
                loadingDialog.show();
                // The query holds just the current account.
                List<String> list = new ArrayList<>(2);
                list.add(imAccount);
                V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        loadingDialog.dismiss();
                        // The first returned profile's self-signature is parsed; the pair's first
                        // is cast to Long as the entity id and its second to Integer as the entity
                        // type, and a null pair shows a tip instead.
                        Pair pair = MessageUtils.parseLongPair(v2TIMUserFullInfos.get(0).getSelfSignature());
                        if (pair == null){
                            showTip("聊天服务器异常");
                        }else {
                            LogUtil.debug("data",pair.first,pair.second);
                            openDetail((Long) pair.first,(Integer) pair.second);
                        }

                    }

                    @Override
                    public void onError(int i, String s) {
                        // The dialog is dismissed on both callbacks so it never stays up; an error
                        // is only logged.
                        loadingDialog.dismiss();
                        LogUtil.error("chat_data", "onError", i, s);
                    }
                });
            }
        }
    }

    /**
     * Example: openDetail(42, 2) calls AnchorDetailH5Activity.start(this, 42). Type 1 passes the
     * id as the string "42", and a type outside 1 to 3 opens nothing.
     */
    public final void openDetail(long entityId, int entityType) {
        switch (entityType) {
            case 1:
                MentorDetailActivity.launch(this, null, entityId + "");
                break;
            case 2:
                AnchorDetailH5Activity.start(this, entityId);
                break;
            case 3:
                UserDetailH5Activity.start(this, entityId);
                break;
        }
    }

}
