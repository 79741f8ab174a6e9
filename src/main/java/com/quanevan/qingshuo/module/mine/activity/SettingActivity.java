/*
 * Drives the settings screen: initData fills the views from login state, the push flag and stored
 * preferences, and starts a server lookup of the receiving phone number. Every tap on a bound view
 * goes through onViewClicked, which opens another screen, writes a preference, clears the cache in
 * the background or logs out. The receiving phone number arrives either from loadReceivePhone or
 * from a "set_receive_phone" event, and both paths mask it the same way before showing it. Changes
 * to the push switch go through setPushSwitch, which stores the choice, updates the view and
 * reports it with reportPushAction.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean;
import com.quanevan.qingshuo.ui.activity.BindPhoneActivity;
import com.quanevan.qingshuo.ui.activity.ForgetLoginPsdActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.ui.activity.ShowBindPhoneActivity;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.dialog.LoadingDialog;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import app.chat2.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.util.ActivityNavigator;
import app.util.AnalyticsUtils;
import app.util.EmptyUtils;
import app.util.FileUtils;
import app.util.LogUtil;
import app.util.SpUtils;

import io.reactivex.Observable;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class SettingActivity extends BaseActivity {
    @BindView(R.id.switch_no_wifi_play_tip)
    SwitchView switchNoWifiPlayTip;
    @BindView(R.id.switch_no_wifi_download_tip)
    SwitchView switchNoWifiDownloadTip;
    @BindView(R.id.rl_bind_phone)
    LinearLayout rlBindPhone;
    @BindView(R.id.btn_bind_phone)
    TUITextView btnBindPhone;
    @BindView(R.id.btn_forget_psd)
    TUITextView btnForgetPsd;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.btn_login_out)
    TUITextView btnLoginOut;
    // Created on the first cache-clear tap and reused after that, so it stays null until then.
    public LoadingDialog loadingDialog;
    @BindView(R.id.tv_receiver_phone)
    AppCompatTextView tvReceiverPhone;
    @BindView(R.id.tv_switch)
    TUIImageView mSwitch;
    @BindView(R.id.tv_net_check)
    TUITextView tvNetCheck;
    // Last known receiving phone number, unmasked. It is passed to ReceivePhoneActivity so that
    // screen can show the current value; it starts empty until a lookup or event fills it.
    public String receivePhone = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Logged out: logout and bound-phone rows are hidden and the password row offers password
        // recovery.
        if (!App.isLoggedIn()) {
            btnLoginOut.setVisibility(View.GONE);
            rlBindPhone.setVisibility(View.GONE);
            btnForgetPsd.setText("忘记密码");
        } else {
            // An empty region code is treated as no bound phone, so the row shows "未绑定" and the
            // password row is hidden.
            if (EmptyUtils.isEmpty(App.user.getRegionCode())) {
                rlBindPhone.setVisibility(View.VISIBLE);
                btnBindPhone.setText("未绑定");
                btnForgetPsd.setVisibility(View.GONE);
            } else {
                String phone = App.user.getRegionCode();
                // Masks the middle of the bound number: "13812345678" becomes "138" + "*****" +
                // "678".
                btnBindPhone.setText(phone.substring(0, 3) + "*****" + phone.substring(8));
                rlBindPhone.setVisibility(View.VISIBLE);
                btnForgetPsd.setText("修改密码");
            }
        }
        // The switch starts from the stored push status, and that status is reported on each
        // initData as 1 (on) or 2 (off), the same codes setPushSwitch uses.
        mSwitch.setSelected(App.getPushStatus());
        if (App.getPushStatus()) {
            reportPushAction(1);
        } else {
            reportPushAction(2);
        }
        // Asynchronous; tvReceiverPhone keeps its layout text until the response arrives.
        loadReceivePhone();
        cacheSize.setText(FileUtils.getCacheSizeText(this));
        // Both no-Wi-Fi prompts default to on when no preference has been saved yet.
        switchNoWifiPlayTip.setOpened(SpUtils.getBoolean("tip_no_wifi_play", true));
        switchNoWifiDownloadTip.setOpened(SpUtils.getBoolean("tip_no_wifi_download", true));
    }

    @Override
    public void onEventReceived(TaggedEvent<?> taggedEvent) {
        super.onEventReceived(taggedEvent);
        // Sent when the receiving phone is changed elsewhere. An empty body shows "未设置" and also
        // clears receivePhone.
        if (taggedEvent.tag.equals("set_receive_phone")) {
            String phone = (String) taggedEvent.body;
            if (phone.equals("")) {
                tvReceiverPhone.setText("未设置");
            } else {
                // Short values get six stars appended ("12345" becomes "12345******"); longer ones
                // keep three characters at each end ("13812345678" becomes "138*****678").
                if (phone.length() < 7) {
                    tvReceiverPhone.setText(phone + "******");
                } else {
                    tvReceiverPhone.setText(phone.substring(0, 3) + "*****" +
                            phone.substring(phone.length() - 3));
                }
            }
            receivePhone = phone;
        }
    }

    @OnClick({R.id.btn_permission, R.id.btn_receive_phone_number, R.id.btn_private, R.id.btn_clear_cache, R.id.btn_about,
            R.id.btn_feedback, R.id.btn_log_user, R.id.btn_login_out, R.id.switch_no_wifi_play_tip,
            R.id.switch_no_wifi_download_tip, R.id.rl_bind_phone, R.id.btn_forget_psd, R.id.tv_switch, R.id.tv_net_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_permission:
                ActivityNavigator.openActivityFromRight(this, PermissionActivity.class, true);
                break;
            case R.id.btn_receive_phone_number:
                // Logged-out users are sent to login instead; return and break both end the
                // handler here.
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this);
                    return;
                } else {
                    ReceivePhoneActivity.launch(this, receivePhone);
                    break;
                }
            case R.id.btn_private:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this);
                    return;
                } else {
                    ActivityNavigator.openActivityFromRight(this, PrivacyActivity.class, true);
                    break;
                }
            // Copies the switch state into the App flag and persists it under the key initData
            // reads back.
            case R.id.switch_no_wifi_play_tip:
                App.NO_WIFI_PLAY_TIP = switchNoWifiPlayTip.isOpened();
                SpUtils.putBoolean("tip_no_wifi_play", App.NO_WIFI_PLAY_TIP);
                break;
            case R.id.rl_bind_phone:
                // Same empty-region-code test as initData: binding when nothing is bound,
                // otherwise a screen that shows the bound number.
                if (EmptyUtils.isEmpty(App.user.getRegionCode())) {
                    BindPhoneActivity.start(true);
                } else {
                    ActivityNavigator.openActivityFromRight(this, ShowBindPhoneActivity.class, true);
                }
                break;
            case R.id.tv_switch:
                // Turning push off needs confirmation in a dialog; turning it on takes effect at
                // once.
                if (mSwitch.isSelected()) {
                    CommonDialog dialog = CommonDialog.builder(this)
                            .setIconRes(R.drawable.icon_dialog_image_hook)
                            .setTitle("提示")
                            .setSubTitle("关闭推送按钮后，将不会收到任何定向推送订单和系统通知")
                            .setCancelText("取消")
                            .setConfirmText("关闭")
                            .build();
                    dialog.setButtonListener(new CommonDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // Status 2 means off; the selected state of the switch changes only
                            // here, after confirmation.
                            setPushSwitch(2);
                        }
                    });
                    dialog.show();
                } else {
                    setPushSwitch(1);
                }
                break;
            case R.id.switch_no_wifi_download_tip:
                App.NO_WIFI_DOWNLOAD_TIP = switchNoWifiDownloadTip.isOpened();
                SpUtils.putBoolean("tip_no_wifi_download", App.NO_WIFI_DOWNLOAD_TIP);
                break;
            case R.id.btn_about:
                ActivityNavigator.openActivityFromRight(this, AboutUsActivity.class, true);
                break;
            case R.id.btn_clear_cache:
                // An empty size label is taken to mean there is nothing to clear.
                if (TextUtils.isEmpty(cacheSize.getText())) {
                    ToastUtil.getInstance().show("暂无缓存");
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                // File and message caches are cleared inside the callable, so the work runs on
                // whatever scheduler the transformer applies. doOnTerminate hides the dialog on
                // success and on error alike. The error consumer keeps a failure from going
                // unhandled, and the label then keeps its old size.
                Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        FileUtils.clearCache(SettingActivity.this);
                        App.clearMessageCache();
                        return true;
                    }
                }).compose(new IoMainSchedulerTransformer<Boolean>())
                        .doOnTerminate(() -> dismissLoading())
                        .subscribe(result -> showCacheCleared(result), error -> ignoreClearCacheError(error));
                break;
            case R.id.btn_feedback:
                ActivityNavigator.openActivityFromRight(this, FeedBackActivity.class, true);
                break;
            case R.id.btn_log_user:
                SettingLogoffWebActivity.start(this, "用户注销", getString(R.string.web_user_logoff_protocol));
                break;
            case R.id.btn_login_out:
                // The server logout is fire-and-forget: local login state is cleared straight away
                // without waiting for the response.
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.token);
                ApiManager.getVideoService().logout(map, App.token, App.headToken)
                        .compose(new IoMainTransformer<>())
                        .subscribe(HttpCallbackCompat.createVoid());
                App.clearLoginState();
                ToastUtil.getInstance().show("已安全退出~");
                // Posts "login_out" so other listeners can react to the logout.
                EventPoster.postTag("login_out");
                // The instant-messaging logout result is only logged and does not affect the steps
                // that follow.
                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.error("TIM_LOGOUT", "onError", errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.debug("TIM_LOGOUT", "onSuccess");
                    }
                });
                // Restarts the main screen with reset state, using a bottom slide-in with this
                // activity held in place.
                MainActivity.restartWithReset(this);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
                tvReceiverPhone.setText("未设置");
                break;
            case R.id.btn_forget_psd:
                ActivityNavigator.openActivityFromRight(this, ForgetLoginPsdActivity.class, true);
                break;
            case R.id.tv_net_check:
                ActivityNavigator.openActivityFromRight(this, NetCheckAct.class, true);
                // Records a fixed analytics event id for opening the network check.
                AnalyticsUtils.onEvent("c008aaf02055e9442b5669f1d0e31fc1");
                break;
        }
    }

    // Status 1 stores true under "tip_no_push" and registers push for the user; any other value
    // stores false and clears the push alias. The switch is selected only for 1, and the same
    // status is reported to the server.
    public final void setPushSwitch(int status) {
        if (status == 1) {
            SpUtils.putBoolean("tip_no_push", true);
            App.registerUserPush();
        } else {
            SpUtils.putBoolean("tip_no_push", false);
            App.clearPushAlias();
        }
        mSwitch.setSelected(status == 1);
        reportPushAction(status);
    }

    /**
     * 获取设置的接收手机号码
     */
    public void loadReceivePhone() {
        // Nothing is requested while logged out, so the label keeps its layout text.
        if (!App.isLoggedIn()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        ApiManager.getVideoService().getUserInfo(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data, String msg) {
                        // Null or empty shows "未设置" and leaves receivePhone unchanged, unlike the
                        // event handler, which also clears it.
                        if (data.getBackupPhone() == null || data.getBackupPhone().equals("")) {
                            tvReceiverPhone.setText("未设置");
                        } else {
                            if (data.getBackupPhone().length() < 7) {
                                tvReceiverPhone.setText(data.getBackupPhone() + "******");
                            } else {
                                tvReceiverPhone.setText(data.getBackupPhone().substring(0, 3) + "*****" +
                                        data.getBackupPhone().substring(data.getBackupPhone().length() - 3));
                            }
                            // Keeps the unmasked value for the receive-phone screen.
                            receivePhone = data.getBackupPhone();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    // action carries the status code (1 on, 2 off) and source is always 1. The response is
    // ignored.
    public final void reportPushAction(int notificationStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", notificationStatus);
        map.put("source", 1);
        ApiManager.getVideoService().reportUserPush(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * 清除缓存完成后显示结果
     */
    private void showCacheCleared(Boolean aBoolean) throws Exception {
        // Any non-empty label lets a later tap on the clear button run the clearing again.
        cacheSize.setText("清理完毕");
    }

    /**
     * 清除缓存异常忽略
     */
    public static void ignoreClearCacheError(Throwable throwable) throws Exception {

    }

    /**
     * 关闭加载对话框
     */
    private void dismissLoading() throws Exception {
        // Never null here, because the cache-clear branch creates and shows the dialog before
        // subscribing.
        loadingDialog.dismiss();
    }
}
