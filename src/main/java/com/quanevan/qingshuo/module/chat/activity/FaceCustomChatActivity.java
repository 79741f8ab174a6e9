/*
 * Runs a one-to-one chat with a customer service account inside a CustomerServiceChatFragment, and
 * records each visit on the server. startChat puts the account id, the title and an entry type
 * into the intent. initView reads the type back, picks the label for the top-right text button and
 * posts the visit. Type 1 makes that button go to CustomerAndFinanceActivity, while any other type
 * looks up the account and opens a report screen. Going back marks the conversation read and
 * stores any typed text as a draft.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.module.chat.fragment.CustomerServiceChatFragment;
import com.quanevan.qingshuo.ui.activity.ReportActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;

import app.network.transform.IoMainTransformer;

import app.util.LogUtil;

@SuppressLint("NonConstantResourceId")
public class FaceCustomChatActivity extends BaseChatActivity {
    /**
     * Created with the activity and returned by every createChatFragment call, so all callers
     * share this one fragment.
     */
    public CustomerServiceChatFragment serviceChatFragment = new CustomerServiceChatFragment();
    /**
     * Intent key for the entry type, read back with a default of -1 when absent.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public int chatType;

    /**
     * Non-activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity; only activity
     * callers get the slide animation.
     */
    public static void startChat(Context context, String id,String nickname, int type) {
        LogUtil.debug("FaceUserChat", id,nickname);
        Intent intent = new Intent(context, FaceCustomChatActivity.class);
        intent.putExtra("im_account", id);
        intent.putExtra("title", nickname);
        intent.putExtra(EXTRA_TYPE, type);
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
        // Without the extra, chatType is -1, which takes the non-1 path for both the label and the
        // click handler.
        chatType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        // The icon more button is hidden and the text button is shown in its place.
        btnMore.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(chatType == 1 ? "更多客服" : "举报");
        // A visit is posted on each initView, using the account id from the intent.
        submitCustomerVisit(getIntent().getStringExtra("im_account"));
    }

    @Override
    public BaseChatFragment createChatFragment() {
        return serviceChatFragment;
    }

    @Override
    public void onNewIntentExtras(Intent intent, Bundle extras) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, using the account id from the launching intent; the null
        // callback means the result is not observed.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(getIntent().getStringExtra("im_account"), null);
        //saveDraft
        if (createChatFragment().getInputText2() != null) {
            String draft = createChatFragment().getInputText2();
            if (null != serviceChatFragment && null != serviceChatFragment.getConversation2()) {
                V2TIMManager.getConversationManager().setConversationDraft(chatFragment.getConversation2().getConversationID(), draft, null);
            }
        }
        finish();
    }

    @OnClick({R.id.btn_back, R.id.btn_more, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_more:
                CustomerListActivity.startCustomerAndFinance(this);
                finish();
                break;
            case R.id.tv_more:
                // Type 1 leaves this chat for CustomerAndFinanceActivity; -1 and every other type
                // open a report instead.
                if (chatType == 1) {
                    CustomerListActivity.startCustomerAndFinance(this);
                    finish();
                } else {
                    // A one-element list holding the chat's account id, so the profile lookup is
                    // for this one user.
                    List<String> userIDList = new ArrayList<>(2);
                    userIDList.add(getIntent().getStringExtra("im_account"));
                    V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                            // The user id of the first returned profile goes to the report screen
                            // together with type 1.
                            ReportActivity.launch(FaceCustomChatActivity.this, v2TIMUserFullInfos.get(0).getUserID(), 1);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // On failure only a toast is shown, and the report screen is not
                            // opened.
                            showToast("获取客服信息失败!");
                        }
                    });
                }
                break;
        }
    }

    /**
     * 提交客服访问记录
     */
    public final void submitCustomerVisit(String operatorUserName) {
        // The request body holds the service account name and the signed-in user's IM account,
        // read from App.user.
        Map<String, Object> map = new HashMap<>();
        map.put("operatorUserName", operatorUserName);
        map.put("userImAccount", App.user.getImAccount());
        // IoMainTransformer is applied before subscribing, and HttpCallbackCompat.createVoid
        // handles the result, so nothing from the response is used here.
        ApiManager.getVideoService().addOperatorVisit(map, App.token, App.headToken).compose(new IoMainTransformer<>()).subscribe(HttpCallbackCompat.createVoid());
    }
}
