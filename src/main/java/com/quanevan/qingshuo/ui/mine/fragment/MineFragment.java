/*
 * Shows the user's profile header and sends its buttons to feature screens. On view creation it
 * registers with AppEventHub and chooses a logged-in or logged-out look from the global App.token
 * and App.user; it unregisters when the view is destroyed. The public methods for logout, failed
 * login and changed user info switch the look again. Every bound click goes through onViewClicked.
 * For most buttons, a user without a token is sent to login; otherwise the matching activity
 * opens.
 */
package com.quanevan.qingshuo.ui.mine.fragment;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.SettingActivity;
import com.quanevan.qingshuo.ui.mine.activity.MineAssetActivity;
import com.quanevan.qingshuo.ui.mine.activity.MineDataH5Activity;
import com.quanevan.qingshuo.module.media.activity.MineDownloadActivity;
import com.quanevan.qingshuo.ui.mine.activity.MineFollowListActivity;
import com.quanevan.qingshuo.module.order.activity.MineOrderActivity;
import com.quanevan.qingshuo.module.media.activity.MineHistoryActivity;
import com.quanevan.qingshuo.ui.mine.activity.MineRewardActivity;
import com.quanevan.qingshuo.module.mine.activity.MineSoundRecordActivity;
import com.quanevan.qingshuo.module.media.activity.MineSubscriptionActivity;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.AppEventHub;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.widget.image.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends MVPFragment implements AppEventHub.EventListener {

    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.btn_audio_voice)
    AppCompatImageView btnAudioVoice;
    @BindView(R.id.btn_login)
    LinearLayout btnLogin;
    @BindView(R.id.nickname)
    AppCompatTextView nickname;
    @BindView(R.id.user_follow_count)
    AppCompatTextView userFollowCount;
    @BindView(R.id.user_fans_count)
    AppCompatTextView userFansCount;
    @BindView(R.id.user_data_layout)
    LinearLayout userDataLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onDestroyView, which limits hub callbacks to the time this
        // fragment's views exist.
        AppEventHub.getInstance().register(this);
        // A token alone is not enough: showLoggedIn reads every field from App.user, so a token
        // with no user falls back to the logged-out look.
        if (EmptyUtils.isEmpty(App.token)) {
            showLoggedOut();
        } else if (App.user != null) {
            showLoggedIn();
        } else {
            showLoggedOut();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppEventHub.getInstance().unregister(this);
    }

    // Was an AppEventHub callback.
    public void onAvatarChanged() {
    }

    // Was an AppEventHub callback.
    public void onNicknameChanged() {
    }

    /**
     * Needs App.user to be non-null, since every step below dereferences it.
     */
    private void showLoggedIn() {
        btnLogin.setVisibility(View.GONE);
        userDataLayout.setVisibility(View.VISIBLE);
        // GlideApp loads the avatar from App.user into the circular image view.
        GlideApp.with(getContext()).load(App.user.getAvatar()).into(image);
        nickname.setText(App.user.getNickname());
        // "关注" means following, so the label reads like "关注 12".
        userFollowCount.setText("关注 " + App.user.getFollowCount());
        userFansCount.setText("粉丝 " + App.user.getAge());
        // Only these identities may record audio
        switch (App.user.getUserType()) {
            // Type 2 falls through to VISIBLE; a type such as 5 lands in default and hides the
            // record button.
            case 0:
            case 1:
            case 2:
                btnAudioVoice.setVisibility(View.VISIBLE);
                break;
            default:
                btnAudioVoice.setVisibility(View.GONE);
                break;
        }
    }

    // Was an AppEventHub callback.
    public void showLoggedOut() {
        // Clearing the Glide request first keeps a late avatar load from replacing the default
        // image set next.
        Glide.with(image).clear(image);
        image.setImageResource(R.drawable.icon_login_avatar_default);
        // The record button is hidden when logged out, whatever the user type.
        btnAudioVoice.setVisibility(View.GONE);
        btnLogin.setVisibility(View.VISIBLE);
        userDataLayout.setVisibility(View.GONE);
    }

    // Was an AppEventHub callback.
    public void onLogout() {
        showLoggedOut();
    }

    // Was an AppEventHub callback.
    public void onLoginFailed() {
        showLoggedOut();
    }

    /**
     * Updates only the follow label, with the same "关注 " prefix that showLoggedIn uses.
     */
    public void setFollowCount(int count) {
        userFollowCount.setText("关注 " + count);
    }

    // Was an AppEventHub callback.
    public void onUserInfoChanged() {
        // Redraws the whole logged-in look from App.user, so App.user must already be set when
        // this runs.
        showLoggedIn();
    }

    /**
     * No ids are given here. The binding class attaches this method to each button, and the switch
     * picks the action by view id.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_asset:
                // TextUtils.isEmpty is true for both null and "", so either value opens login and
                // returns before any navigation.
                if (TextUtils.isEmpty(App.token)) {
                    LoginActivity.launchFromActivity(getActivity());
                    return;
                }
                ActivityNavigator.openActivityFromRight(getHostActivity(), MineAssetActivity.class, true);
                break;
            // Recording and settings open without a token check. The record button is hidden by
            // showLoggedOut and shown by showLoggedIn only for user types 0 to 2.
            case R.id.btn_audio_voice:
                ActivityNavigator.openActivityFromRight(getHostActivity(), MineSoundRecordActivity.class, true);
                break;
            case R.id.btn_download:
                if (TextUtils.isEmpty(App.token)) {
                    LoginActivity.launchFromActivity(getActivity());
                    return;
                }
                ActivityNavigator.openActivityFromRight(getHostActivity(), MineDownloadActivity.class, true);
                break;
            case R.id.btn_follow:
                if (TextUtils.isEmpty(App.token)) {
                    LoginActivity.launchFromActivity(getActivity());
                    return;
                }
                ActivityNavigator.openActivityFromRight(getHostActivity(), MineFollowListActivity.class, true);
                break;
            case R.id.btn_history:
                if (TextUtils.isEmpty(App.token)) {
                    LoginActivity.launchFromActivity(getActivity());
                    return;
                }
                ActivityNavigator.openActivityFromRight(getHostActivity(), MineHistoryActivity.class, true);
                break;
            case R.id.btn_order:
                if (TextUtils.isEmpty(App.token)) {
                    LoginActivity.launchFromActivity(getActivity());
                    return;
                }
                ActivityNavigator.openActivityFromRight(getHostActivity(), MineOrderActivity.class, true);
                break;
            case R.id.btn_radio:
                if (TextUtils.isEmpty(App.token)) {
                    LoginActivity.launchFromActivity(getActivity());
                    return;
                }
                break;
            case R.id.btn_reward:
                if (TextUtils.isEmpty(App.token)) {
                    LoginActivity.launchFromActivity(getActivity());
                    return;
                }
                ActivityNavigator.openActivityFromRight(getHostActivity(), MineRewardActivity.class, true);
                break;
            case R.id.btn_setting:
                ActivityNavigator.openActivityFromRight(getHostActivity(), SettingActivity.class, true);
                break;
            case R.id.btn_subscription:
                if (TextUtils.isEmpty(App.token)) {
                    LoginActivity.launchFromActivity(getActivity());
                    return;
                }
                ActivityNavigator.openActivityFromRight(getHostActivity(), MineSubscriptionActivity.class, true);
                break;
            case R.id.btn_user_layout:
                if (TextUtils.isEmpty(App.token)) {
                    // This gate starts login with LoginActivity.start on the host activity; the
                    // other gates use launchFromActivity.
                    LoginActivity.start(getHostActivity());
                    return;
                }
                ActivityNavigator.openActivityFromRight(getHostActivity(), MineDataH5Activity.class, true);
                break;
        }
    }
}
