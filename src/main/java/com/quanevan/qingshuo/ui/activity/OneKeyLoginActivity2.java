/*
 * Runs one-tap phone-number login. initView builds a custom authorization page and opens it
 * through the verification SDK. The SDK result either hands the token to the presenter or falls
 * back to LoginActivity. The page also carries a link to other login methods and a custom back
 * control, and both end this activity. Platform sign-in reports back through this class as the
 * share SDK's auth listener, which passes the profile map to the presenter. Tagged events either
 * close the screen or schedule the pending-deletion prompt; the prompt's confirm path and this
 * class's own confirm callback both call presenter.relogin.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.ui.dialog.ConfirmDialog2;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.contract2.ShareDialogContract;
import app.analytics.TaggedEvent;
import app.login.LoginPresenter2;
import app.util.DensityUtil;
import app.util.LogUtil;
import app.util.SpanBuilder;

import toast.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

@SuppressLint("NonConstantResourceId,SetTextI18n")
public class OneKeyLoginActivity2 extends MVPActivity<LoginPresenter2> implements ShareDialogContract.ShareDialogView, UMAuthListener, ConfirmDialog2.ConfirmDialogListener {

    public static final String TAG = "OneKeyLoginActivity2";

    // Lets the deletion prompt's dialog listener reach the presenter
    public static LoginPresenter2 getPresenterForDialog(OneKeyLoginActivity2 activity) {
        return activity.presenter;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        dismissLoading();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_one_key2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        startLoginAuth();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK, which needs it to complete a platform
        // authorization started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancelling the confirm dialog does nothing here, and the login screen stays open.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Platform sign-in succeeded; the returned user-info map goes to the presenter together
        // with the platform it came from.
        presenter.shareWithPlatform(share_media, map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's state tied to this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Any platform sign-in error clears the loading indicator and shows a failure toast; the
        // throwable is not logged.
        dismissLoading();
        showToast("登录失败");
    }

    @Override
    public void onEventReceived(TaggedEvent<?> taggedEvent) {
        // Three tags close both the SDK's authorization page and this activity.
        // onekey_login_continue schedules the deletion prompt one second later. Any other tag is
        // ignored.
        switch (taggedEvent.tag) {
            case "register":
            case "close_login":
            case "login_in":
                JVerificationInterface.dismissLoginAuthActivity();
                finish();
                break;
            case "onekey_login_continue":
                postPromptDelayed(1000L);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a loading indicator that may still be showing when the activity returns to the
        // front.
        dismissLoading();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Shown when platform sign-in begins, and cleared by onResume, onCancel or onError.
        showLoading(null);
    }

    public final void postPromptDelayed(Long delayMills) {
        // Each call creates a new main-looper handler, so the prompt runs on the UI thread after
        // delayMills milliseconds. The Long is unboxed, so a null argument would throw.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new DeletionPrompt(OneKeyLoginActivity2.this), delayMills);
    }

    @Override
    public void onConfirm() {
        // Asks the presenter to log in again, which is the same call DeletionConfirmListener
        // makes.
        presenter.relogin();
    }

    /*
     * 定义授权界面样式
     */
    public final JVerifyUIConfig buildAuthUiConfig() {
        // 配置授权登录界面
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        //logo
        uiConfigBuilder.setLogoOffsetY(103);
        uiConfigBuilder.setNumFieldOffsetY(190);
        //勾选协议
        uiConfigBuilder.setPrivacyState(true);
        uiConfigBuilder.setNavHidden(false);
        //导航栏
        uiConfigBuilder.setNavTransparent(true);

        uiConfigBuilder.setNavReturnImgPath("vector_fork");

        //logo
        uiConfigBuilder.setLogoImgPath("icon_login_jpush");
        uiConfigBuilder.setLogoHeight(222);
        uiConfigBuilder.setLogoWidth(315);
        // The page elements are stacked by Y offset: the logo at 0, the number at 235, the slogan
        // at 270 and the button at 305.
        uiConfigBuilder.setLogoOffsetY(0);

        //号码
        uiConfigBuilder.setNumberColor(0xFF282828);
        uiConfigBuilder.setNumberSize(24);
        uiConfigBuilder.setNumFieldOffsetY(235);
        //号码栏下文案
        uiConfigBuilder.setSloganTextSize(14);
        uiConfigBuilder.setSloganTextColor(0xFFA8ACBE);
        uiConfigBuilder.setSloganOffsetY(270);

        //登录按钮
        uiConfigBuilder.setLogBtnImgPath("bg_logo_one_key");
        uiConfigBuilder.setLogBtnTextColor(Color.WHITE);
        uiConfigBuilder.setLogBtnText("本机号码一键登录");
        uiConfigBuilder.setLogBtnTextSize(20);
        uiConfigBuilder.setLogBtnOffsetY(305);
        uiConfigBuilder.setLogBtnWidth(305);
        uiConfigBuilder.setLogBtnHeight(54);

        //勾选框
        uiConfigBuilder.setUncheckedImgPath("icon_one_key_uncheck");
        uiConfigBuilder.setCheckedImgPath("icon_one_key_check");
        uiConfigBuilder.setPrivacyCheckboxSize(18);

        //协议文案
        uiConfigBuilder.setAppPrivacyColor(0xFFA8ACBE, 0xFFA8ACBE);
        uiConfigBuilder.setPrivacyText("登录即同意《", "》并授权云语获取本机号码");
        uiConfigBuilder.setAppPrivacyOne("》《用户协议", "https://static.yunyu.example/help/userprotocol.html");
        uiConfigBuilder.setAppPrivacyTwo("》《隐私协议", "https://static.yunyu.example/help/privacypolicy.html");
        uiConfigBuilder.setPrivacyCheckboxHidden(false);
        // The privacy box starts visible and unchecked, so the user has to tick it; the toast
        // passed to enableHintToast below is the SDK's prompt to do so.
        uiConfigBuilder.setPrivacyState(false);
        uiConfigBuilder.setPrivacyTextCenterGravity(true);
        uiConfigBuilder.setPrivacyTextSize(14);

        uiConfigBuilder.enableHintToast(true, Toast.makeText(getContext(), "请先阅读并同意以下的协议", Toast.LENGTH_SHORT));

        //以下为授权页面自定义view
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins for the custom views are converted from dp to pixels, unlike the builder's plain
        // integer offsets.
        layoutParams.setMargins(0, DensityUtil.dpToPx(370.0F), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView textView = new TextView(this);
        textView.setText(SpanBuilder.of("其他方式登录")
                .foregroundColor(R.color.color_v2_425569)
                .absoluteSize(16, true)
                .build());
        textView.setLayoutParams(layoutParams);

        //添加自定义的文字布局，第二个参数表示是否将按钮加入自动关闭列表，第三个参数表示点击之后要执行的回调函数
        uiConfigBuilder.addCustomView(textView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // Closes the SDK's authorization page first and then this activity, so neither
                // stays on screen when the user picks another method.
                JVerificationInterface.dismissLoginAuthActivity();
                finish();
            }
        });

        LinearLayout shareGroup = new LinearLayout(this);


        RelativeLayout.LayoutParams shareGroupParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareGroupParams.setMargins(0, DensityUtil.dpToPx(450.0F), 0, 0);
        shareGroupParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        shareGroupParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        shareGroupParams.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        shareGroup.setLayoutParams(shareGroupParams);


        ImageView qqIcon = new ImageView(this);
        ImageView weiChatIcon = new ImageView(this);
        ImageView weiBoIcon = new ImageView(this);

        qqIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon asks the share SDK for that platform's user info with this activity as
                // the listener, which leads to onStart, onComplete, onError or onCancel above.
                UMShareAPI.get(OneKeyLoginActivity2.this).getPlatformInfo(OneKeyLoginActivity2.this, SHARE_MEDIA.QQ, OneKeyLoginActivity2.this);
            }
        });

        weiChatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(OneKeyLoginActivity2.this).getPlatformInfo(OneKeyLoginActivity2.this, SHARE_MEDIA.WEIXIN, OneKeyLoginActivity2.this);
            }
        });

        weiBoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(OneKeyLoginActivity2.this).getPlatformInfo(OneKeyLoginActivity2.this, SHARE_MEDIA.SINA, OneKeyLoginActivity2.this);
            }
        });

        qqIcon.setImageResource(R.drawable.icon_login_qq);
        weiChatIcon.setImageResource(R.drawable.icon_login_wechat);
        weiBoIcon.setImageResource(R.drawable.icon_login_web);

        LinearLayout.LayoutParams iconLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.setMargins(50, 0, 50, 0);


        View navLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_login_title, null, false);
        uiConfigBuilder.addNavControlView(navLayout, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // Only the img_back child ends this activity, and other views in the inflated
                // title layout are ignored. Unlike the text view's callback, this does not dismiss
                // the SDK page.
                if (view.getId() == R.id.img_back) {
                    finish();
                }
            }
        });

        return uiConfigBuilder.build();
    }

    public final void startLoginAuth() {
        // The custom UI is set and the pre-login cache cleared before loginAuth, so the page opens
        // with this configuration.
        JVerifyUIConfig uiConfig = buildAuthUiConfig();
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        JVerificationInterface.clearPreLoginCache();
        JVerificationInterface.loginAuth(OneKeyLoginActivity2.this, false, new VerifyListener() {
            @Override
            public void onResult(final int code, final String message, String operator, JSONObject jsonObject) {
                // On success the message is the login token, which is kept out of the log
                LogUtil.error(TAG, "[" + code + "]message=" + (code == 6000 ? "***" : message) + ", operator=" + operator);
                // Both outcomes are posted to the UI thread because they call the presenter or
                // start and finish activities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only 6000 counts as success, with its message being the token. Every
                        // other code closes this screen and opens the regular LoginActivity.
                        if (code == 6000) {
                            presenter.loginWithToken(message);
                        } else {
                            finish();
                            LoginActivity.start(OneKeyLoginActivity2.this);
                        }
                    }
                });
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogUtil.error(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                // Only event command 1 ends this activity; other commands are only logged.
                if (cmd == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * Clears the cached pre-login result, then calls preLogin if the SDK initialised; if
     * initialisation failed, a toast is shown and the auth page is not opened.
     */
    public final void checkPreLogin() {
        JVerificationInterface.clearPreLoginCache();
        if (JVerificationInterface.isInitSuccess()) {
            JVerificationInterface.preLogin(OneKeyLoginActivity2.this, 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message, JSONObject operator) {
                    // The pre-login result code is not checked, so the auth page opens either way.
                    startLoginAuth();
                }
            });
        } else {
            ToastUtils.getInstance().show("极光认证初始化失败，请稍后再试");
        }
    }

}
