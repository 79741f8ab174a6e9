/*
 * Settings screen that adapts its entries to the login state, shows the cache size, stores two
 * no-Wi-Fi prompt switches and handles logout. initView sets visibility and labels from App.token
 * and App.user, and loads both switch states from shared preferences. onViewClicked receives every
 * bound click and branches on the view id. Clearing the cache runs as an Observable behind a
 * LoadingDialog that is created on first use. Logout sends a server request, clears local state,
 * opens MainActivity, posts a "login_out" event and then signs out of the IM and live SDKs, whose
 * results are only logged.
 */
package com.quanevan.qingshuo.ui.activity;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.mine.activity.AboutUsActivity;
import com.quanevan.qingshuo.module.mine.activity.FeedBackActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventDispatcher;
import com.quanevan.qingshuo.ui.dialog.LoadingDialog;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.SharedPreferenceUtils;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.FileUtils;
import toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.switch_no_wifi_play_tip)
    SwitchView switchNoWifiPlayTip;
    @BindView(R.id.switch_no_wifi_download_tip)
    SwitchView switchNoWifiDownloadTip;
    @BindView(R.id.btn_bind_phone)
    CompatTextView btnBindPhone;
    @BindView(R.id.btn_forget_psd)
    CompatTextView btnForgetPsd;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.btn_login_out)
    CompatTextView btnLoginOut;
    /**
     * Created on the first cache-clear click and reused for later ones; null until then.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The token check has to come first. The phone branch reads App.user, and that is
        // dereferenced only when a token is present. With no token, logout and bind-phone are
        // hidden. With a token but no phone, the password entry is hidden.
        if (TextUtils.isEmpty(App.token)) {
            btnLoginOut.setVisibility(View.GONE);
            btnBindPhone.setVisibility(View.GONE);
            btnForgetPsd.setText("忘记密码");
        } else if (TextUtils.isEmpty(App.user.getRegionCode())) {
            btnForgetPsd.setVisibility(View.GONE);
        } else {
            btnForgetPsd.setText("设置密码");
        }
        // The label text doubles as the cache state: the clear-cache branch treats an empty label
        // as nothing to clear.
        cacheSize.setText(FileUtils.getCacheSizeText(this));

        // Both switches default to opened when their key has never been written. The keys match
        // those written in onViewClicked, so a change made here is shown the next time the screen
        // opens.
        switchNoWifiPlayTip.setOpened(SharedPreferenceUtils.getBoolean("tip_no_wifi_play", true));
        switchNoWifiDownloadTip.setOpened(SharedPreferenceUtils.getBoolean("tip_no_wifi_download", true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.switch_no_wifi_play_tip, R.id.switch_no_wifi_download_tip, R.id.btn_bind_phone, R.id.btn_forget_psd,
            R.id.btn_login_out, R.id.btn_clear_cache, R.id.btn_about, R.id.btn_feedback})
    public void onViewClicked(View view) {
        // Each bound id reaches this one method; ids not listed fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.btn_bind_phone:
                ActivityNavigator.openActivityFromRight(this, BindPhoneActivity.class, true);
                break;
            case R.id.btn_clear_cache:
                // Only an empty label stops here with a toast. Any text, including the finished
                // message set below, lets the clear run again.
                if (TextUtils.isEmpty(cacheSize.getText())) {
                    ToastUtils.getInstance().show("暂无缓存");
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                // FileUtils.clearCache runs inside the callable, so it executes on subscription,
                // on the threads chosen by IoMainTransformer, rather than directly in this click
                // handler.
                Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        FileUtils.clearCache(SettingActivity.this);
                        return true;
                    }
                })
                        .compose(new IoMainTransformer<>())
                        .doOnTerminate(new Action() {
                            @Override
                            public void run() {
                                // doOnTerminate fires on both completion and error, so the dialog
                                // closes whether or not clearing succeeds.
                                loadingDialog.dismiss();
                            }
                        })
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean success) {
                                // The label is replaced by a fixed message rather than a
                                // recomputed size.
                                cacheSize.setText("清理完毕");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // The old size text stays in place.
                            }
                        });
                break;
            case R.id.btn_about:
                ActivityNavigator.openActivityFromRight(this, AboutUsActivity.class, true);
                break;
            case R.id.btn_forget_psd:
                ActivityNavigator.openActivityFromRight(this, ForgetLoginPsdActivity.class, true);
                break;
            case R.id.btn_feedback:
                ActivityNavigator.openActivityFromRight(this, FeedBackActivity.class, true);
                break;
            case R.id.btn_login_out:
                // The token is sent both in the body map and as a separate argument.
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.token);
                // The request's arguments read App.token before clearLoginState runs below. The
                // chain is only subscribed, so local logout goes ahead without waiting for the
                // server's answer.
                ApiManager.getVideoService().logout(map, App.token, App.headToken)
                        .compose(new IoMainTransformer<>())
                        .subscribe(HttpCallbackCompat.createVoid());
                // Local state is cleared, the user is told and MainActivity is opened before any
                // SDK logout result is known.
                App.clearLoginState();
                ToastUtils.getInstance().show("已安全退出~");
                ActivityNavigator.openActivityFromRight(this, MainActivity.class, false);
                // Other subscribers learn of the logout through this event, keyed by the string
                // "login_out" with no payload.
                EventDispatcher.post(new Event<>("login_out", null));

                // IM and live logouts are started independently; failures are logged with their
                // codes and nothing else reacts to them.
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Logger.e("IM_LOGINOUT", "onError", code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        Logger.d("IM_LOGINOUT", "onSuccess");
                    }
                });
                ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Logger.d("LIVE_LOGINOUT", "onSuccess");
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Logger.e("LIVE_LOGINOUT", "onError", errCode, errMsg);
                    }
                });
                break;
            case R.id.switch_no_wifi_play_tip:
                // The in-memory App flag is updated together with the stored preference, so the
                // current session and later launches see the same value.
                App.NO_WIFI_PLAY_TIP = switchNoWifiPlayTip.isOpened();
                SharedPreferenceUtils.putBoolean("tip_no_wifi_play", App.NO_WIFI_PLAY_TIP);
                break;
            case R.id.switch_no_wifi_download_tip:
                App.NO_WIFI_DOWNLOAD_TIP = switchNoWifiDownloadTip.isOpened();
                SharedPreferenceUtils.putBoolean("tip_no_wifi_download", App.NO_WIFI_DOWNLOAD_TIP);
                break;
            default:
                break;
        }
    }
}
