/*
 * Runs a mentor-facing chat with a user on top of the shared chat activity, adding a "more" menu.
 * Tapping more first asks the presenter whether the chat partner is blocked, and only then shows a
 * user-info dialog in that blocked state. The dialog reports order, info and block toggles back
 * here. Those are passed to the presenter with the inherited chat identity, or open the order
 * screen.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.ui.chat.dialog.UserInfoInMentorChatDialog;
import com.quanevan.qingshuo.ui.chat.contract.MentorFaceUserChatView;
import com.quanevan.qingshuo.ui.chat.presenter.MentorFaceUserChatPresenter;
import com.quanevan.qingshuo.ui.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.ui.chat.fragment.MentorFaceUserChatFragment;
import com.quanevan.qingshuo.ui.mine.activity.MineOrderActivity;
import app.util.ActivityNavigator;

public class MentorFaceUserChatActivity extends BaseChatActivity<MentorFaceUserChatPresenter> implements MentorFaceUserChatView.Listener, UserInfoInMentorChatDialog.ActionListener {

  private UserInfoInMentorChatDialog userInfoDialog;

  @Override
  public BaseChatFragment createFragment() {
    return new MentorFaceUserChatFragment();
  }

  @Override
  public void onChatIntentUpdated(Intent savedIntent, Bundle savedInstanceState) {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // The shared layout's more button is made visible here, since this screen is the one that uses
    // it.
    btnMore.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.btn_back, R.id.btn_more})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.btn_more:
        // The dialog waits for the asynchronous block check, so it always opens showing the
        // partner's current blocked state.
        presenter.checkBlocked(chatIdentify, new Callback<Boolean>() {
          @Override
          public void call(Boolean result) {
            showUserInfoDialog(result);
          }
        });
        break;
    }
  }

  private void showUserInfoDialog(boolean isBlack) {
    // The dialog is built once and reused, and its blocked flag is refreshed before each show.
    if (null == userInfoDialog) {
      userInfoDialog = new UserInfoInMentorChatDialog(this);
      userInfoDialog.setListener(this);
    }
    userInfoDialog.setBlocked(isBlack);
    userInfoDialog.show();
  }

  @Override
  public void onOrderClick() {
    ActivityNavigator.launch(this, MineOrderActivity.class, true);
  }

  @Override
  public void onInfoClick() {
    presenter.openUserInfo(chatIdentify);
  }

  @Override
  public void onBlackClick(boolean isBlack) {
    // The flag carries the state the user asked for: true blocks and false unblocks. The result of
    // either call is ignored.
    if (isBlack) {
      presenter.block(chatIdentify, new Callback<Boolean>() {
        @Override
        public void call(Boolean result) {

        }
      });
    } else {
      presenter.unblock(chatIdentify, new Callback<Boolean>() {
        @Override
        public void call(Boolean result) {

        }
      });
    }
  }
}
