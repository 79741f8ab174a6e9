/*
 * Runs the chat screen a user has with a mentor on top of the base chat activity, showing a status
 * line and a "more" button. A configuration event for the mentor switches the status text between
 * offline and online. The "more" button opens a bottom menu that is reused on every open. Its
 * three actions open the user's orders, the other party's profile, or a report screen for the
 * current chatId.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.ui.activity.ReportUserActivity;
import com.quanevan.qingshuo.ui.chat.contract.ChatView;
import com.quanevan.qingshuo.ui.chat.dialog.UserFunctionInChatDialog;
import com.quanevan.qingshuo.ui.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.ui.chat.fragment.UserFaceMentorChatFragment;
import com.quanevan.qingshuo.ui.mine.activity.MineOrderActivity;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.ChatNavigator;

public class UserFaceMentorChatActivity extends BaseChatActivity<Object> implements ChatView,
    UserFunctionInChatDialog.ActionListener {

  private UserFunctionInChatDialog functionDialog;

  @Override
  public BaseChatFragment createFragment() {
    return new UserFaceMentorChatFragment();
  }

  @Override
  public void onChatIntentUpdated(Intent intent, Bundle savedInstanceState) {
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // The base class sets up the views first; only then is the "more" button made visible, because
    // it is hidden unless a subclass shows it.
    btnMore.setVisibility(View.VISIBLE);
  }

  @Override
  public void onEventReceived(Event<?> event) {
    // Events with any other tag are ignored. The status view stays hidden until the first config
    // event arrives.
    if (event.getTag().equals("user_consult_mentor_config")) {
      imStatus.setVisibility(View.VISIBLE);
      UserTalkToMentorConfig status = (UserTalkToMentorConfig) event.getData();
      // Only a value of 0 counts as offline, and any other value means online. The selected state
      // is set only for the offline case, so the view's selector can style the two states
      // differently.
      if (status.getOnline() == 0) {
        // 离线
        imStatus.setSelected(true);
        imStatus.setText("离线");
      } else {
        imStatus.setSelected(false);
        imStatus.setText("在线");
      }
    }
  }

  @OnClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.btn_more:
        showMoreDialog();
        break;
    }
  }

  private void showMoreDialog() {
    // The dialog is built and given its listener once, on the first tap, then shown again on later
    // taps.
    if (functionDialog == null) {
      functionDialog = new UserFunctionInChatDialog(this);
      functionDialog.setListener(this);
    }
    functionDialog.show();
  }

  @Override
  public void onOrderClick() {
    ActivityNavigator.start(this, MineOrderActivity.class, true);
  }

  @Override
  public void onInfoClick() {
    ChatNavigator.openUserInfo(this, chatId);
  }

  @Override
  public void onReportClick() {
    ReportUserActivity.start(this, chatId);
  }
}
