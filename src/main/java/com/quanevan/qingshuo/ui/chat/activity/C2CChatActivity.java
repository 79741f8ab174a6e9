/*
 * One-to-one chat screen built on BaseChatActivity with a C2CChatFragment. The more button is
 * hidden for system accounts, both at start and whenever onNewIntent switches the conversation.
 * Pressing it fetches the peer's profile from the Tencent IM friendship manager and parses the
 * peer's self signature into an id and a type through ChatHelper. It then opens the profile,
 * detail or homepage screen for that type, with a loading dialog shown while the request runs.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.util.Pair;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.ui.chat.fragment.C2CChatFragment;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.LogHelper;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class C2CChatActivity extends BaseChatActivity {
    @Override
    public BaseChatFragment createFragment() {
        return new C2CChatFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (ChatHelper.isSystemAccount(getIntent().getStringExtra("identify"))) {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout.
            btnMore.setVisibility(View.INVISIBLE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_more:
                loadingDialog.show();
                // The peer comes from the fragment's current conversation, so after a switch the
                // new peer is asked for.
                List<String> list = new ArrayList<>(2);
                list.add(chatFragment.getConversation().getPeer());
                //获取对方资料后按类型跳转到对应页面
                TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        LogHelper.e("chat_data", "onError", i, s);
                        // Dismisses the dialog shown before the request, since the request has
                        // finished.
                        loadingDialog.dismiss();
                        showToast("聊天服务器异常");
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> users) {
                        loadingDialog.dismiss();
                        // Only the first profile is read because one peer was requested. A null
                        // from parseSignature is reported as a server error.
                        Pair<Long, Integer> data = ChatHelper.parseSignature(users.get(0).getSelfSignature());
                        if (data == null) {
                            showToast("聊天服务器异常");
                        } else {
                            LogHelper.d("data", data.first, data.second);
                            // Types 0 and 1 both open the profile, 2 opens the detail screen with
                            // a null third argument, and 3 opens the homepage. Any other type does
                            // nothing once the dialog is closed.
                            switch (data.second) {
                                case 0:
                                case 1:
                                    ChatNavigator.openProfile(C2CChatActivity.this, data.first);
                                    break;
                                case 2:
                                    ChatNavigator.openDetail(C2CChatActivity.this, data.first, null);
                                    break;
                                case 3:
                                    ChatNavigator.openHomepage(C2CChatActivity.this, data.first);
                                    break;
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onChatIntentUpdated(Intent intent, Bundle fragmentArgs) {
        // Reads the identify from the new arguments, defaulting to an empty string, so the
        // button's visibility follows the switched conversation.
        if (ChatHelper.isSystemAccount(fragmentArgs.getString("identify", ""))) {
            btnMore.setVisibility(View.INVISIBLE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
    }
}
