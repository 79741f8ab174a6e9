/*
 * Group chat screen built on BaseChatActivity with a GroupChatFragment. The back button finishes
 * the activity. The more button posts a "group_function_panel" event carrying the group identify,
 * then opens GroupFunctionPanelActivity, which takes the group id from that event.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventDispatcher;
import com.quanevan.qingshuo.ui.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.ui.chat.fragment.GroupChatFragment;
import app.util.ActivityNavigator;

public class GroupChatActivity extends BaseChatActivity {

    @Override
    public BaseChatFragment createFragment() {
        return new GroupChatFragment();
    }

    @Override
    public void onChatIntentUpdated(Intent intent, Bundle fragmentArgs) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_more:
                // The group id reaches the panel through this event, not through an intent extra;
                // the panel reads it in onEventReceived.
                EventDispatcher.post(new Event<>("group_function_panel", getIntent().getStringExtra("identify")));
                ActivityNavigator.openActivityFromRight(this, GroupFunctionPanelActivity.class, true);
                break;
        }
    }
}
