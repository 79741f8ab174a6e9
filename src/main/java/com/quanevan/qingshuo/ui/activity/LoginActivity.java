/*
 * Runs the password login screen and offers static entry points that choose between this page and
 * a one-key login page. Input goes from the phone and password fields, through the checks in
 * onViewClicked, to the presenter. The agreement checkbox must be ticked before any login button
 * on this form does anything. Third-party logins go through UMShareAPI with this activity as the
 * UMAuthListener, so their outcomes arrive in onStart, onComplete, onCancel and onError, and
 * onActivityResult hands results to UMShareAPI so those callbacks can fire. The country picker and
 * password-recovery pages report back through ActivityResultHelper callbacks that update
 * countryCode and the fields, while a separate one-key path builds a JVerification UI config and
 * passes its result message to the presenter.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.result.ResultInfo;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.activityresult.ActivityResultHelper;
import app.contract2.ShareDialogContract;
import app.analytics.TaggedEvent;
import app.login.LoginPresenter2;
import app.util.ActivityNavigator;
import app.util.DensityUtil;
import app.util.EditTextUtils;
import app.util.LogUtil;
import app.util.ShareUtils;
import app.util.SpanBuilder;

import toast.ToastUtils;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

@SuppressLint("NonConstantResourceId,SetTextI18n")
public class LoginActivity extends MVPActivity<LoginPresenter2> implements
        ShareDialogContract.ShareDialogView,
        UMAuthListener {
    public static final String TAG = "LoginActivity";

    @BindView(R.id.btn_cancel)
    AppCompatImageView btnCancel;
    @BindView(R.id.et_phone)
    TUIEditText etPhone;
    @BindView(R.id.btn_clear_phone)
    AppCompatImageView btnClearPhone;
    @BindView(R.id.et_psd)
    TUIEditText etPsd;
    @BindView(R.id.btn_clear_psd)
    AppCompatImageView btnClearPsd;
    @BindView(R.id.btn_login)
    TUITextView btnLogin;
    @BindView(R.id.btn_country_code)
    TUITextView btnCountryCode;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.service_protocol)
    TextView serviceProtocol;
    @BindView(R.id.private_protocol)
    TextView privateProtocol;

    public boolean isLoggingIn = false;
    /**
     * Dialing code sent with a password login. It starts at 86 and is replaced by the "code" extra
     * returned from the country picker or the password-recovery page.
     */
    public int countryCode = 86;
    public int loginType = -1;

    /**
     * Finds the Activity behind the view's context so the transition can be applied. It opens
     * OneKeyLoginActivity2 when JVerificationInterface reports one-key verification as available,
     * and this page otherwise. It does nothing when the view or its context is null, and starts
     * nothing when no activity is found.
     */
    public static void launchFromBaseView(MvpContract.MvpView view) {
        if (view == null || view.getContext() == null) return;
        Activity activity = EditTextUtils.findActivity(view.getContext());
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        if (activity != null) {
            if (verifyEnable) activity.startActivity(new Intent(activity, OneKeyLoginActivity2.class));
            else activity.startActivity(new Intent(activity, LoginActivity.class));
            // in_from_bottom with keep_activity slides the new page up over a caller that stays
            // still; finish() below plays the matching out_to_bottom. It has to follow
            // startActivity to apply to that launch.
            activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
        }
    }

    /**
     * Makes the same one-key or password choice as launchFromBaseView, for a caller that already
     * holds an Activity.
     */
    public static void launchFromActivity(Activity activity) {
        if (activity == null) return;
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        if (verifyEnable) activity.startActivity(new Intent(activity, OneKeyLoginActivity2.class));
        else activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
    }

    /**
     * Without an Activity there is no overridePendingTransition, so this path opens with the
     * default animation.
     */
    public static void launchFromContext(Context context) {
        if (context == null) return;
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(context);
        if (verifyEnable) context.startActivity(new Intent(context, OneKeyLoginActivity2.class));
        else context.startActivity(new Intent(context, LoginActivity.class));
    }


    /**
     * Opens this page directly and skips the one-key check that the launchFrom methods perform.
     */
    public static void launchLoginPage(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
    }

    /**
     * Same as launchFromActivity; the null check here repeats the one inside it.
     */
    public static void launch(Activity activity) {
        if (activity == null) return;
        launchFromActivity(activity);
    }


    /**
     * Takes the Activity path when it can so the slide-in animation applies, and otherwise falls
     * back to launchFromContext, which ignores null.
     */
    public static void launchLoginSafely(Context context) {
        if (context instanceof Activity) launchFromActivity((Activity) context);
        else launchFromContext(context);
    }

    /**
     * Delegates to launchLoginSafely, so the one-key check still applies.
     */
    public static void requireSelf(Context context) {
        launchLoginSafely(context);
    }

    public static void requireSelfByView(MvpContract.MvpView view) {
        launchFromBaseView(view);
    }

    /**
     * Opens this page itself, without the one-key check.
     */
    public static void startSelf(Context context) {
        if (context instanceof Activity) launchLoginPage((Activity) context);
        else if (context != null) context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Delegates to launchLoginPage, so it skips the one-key check and does nothing for null.
     */
    public static void start(Activity activity) {
        launchLoginPage(activity);
    }

    public PermissionRequireDialog permissionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Calls doFinish instead of super.finish(), then sets the exit animation, which mirrors the
     * in_from_bottom used by every launch path that has an Activity.
     */
    @Override
    public void finish() {
        doFinish();
        overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Adds the underline flag while keeping the paint's existing flags.
        serviceProtocol.getPaint().setFlags(serviceProtocol.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privateProtocol.getPaint().setFlags(privateProtocol.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Focus changes and text changes both re-run EditTextUtils.setVisibleIfFocused, so the
        // clear button is re-evaluated when focus moves and when the text changes.
        etPhone.setOnFocusChangeListener((view, hasFocus) -> updatePhoneClearButton(view, hasFocus));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged();
                EditTextUtils.setVisibleIfFocused(btnClearPhone, etPhone);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same pairing of focus listener and text watcher for the password field and its clear
        // button.
        etPsd.setOnFocusChangeListener((view, hasFocus) -> updatePsdClearButton(view, hasFocus));
        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged();
                EditTextUtils.setVisibleIfFocused(btnClearPsd, etPsd);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    // Called on every input change; currently does nothing.
    public final void onInputChanged() {

    }


    /**
     * The listener arguments go unused; only the button and its field are passed on.
     */
    private void updatePhoneClearButton(View view, boolean hasFocus) {
        EditTextUtils.setVisibleIfFocused(btnClearPhone, etPhone);
    }

    private void updatePsdClearButton(View view, boolean hasFocus) {
        EditTextUtils.setVisibleIfFocused(btnClearPsd, etPsd);
    }

    /**
     * Handles every button on the page and dispatches on view id. The password and third-party
     * login branches each stop with a toast while the agreement checkbox is unticked, before any
     * input or platform check.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_country_code, R.id.btn_clear_phone, R.id.btn_clear_psd, R.id.btn_login,
            R.id.btn_register, R.id.btn_login_by_code, R.id.btn_forget_psd, R.id.btn_qq, R.id.btn_wechat,
            R.id.btn_sina, R.id.service_protocol, R.id.service_vip_protocol, R.id.private_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_clear_phone:
                // The button is hidden first, then the text is cleared. setText(null) fires the
                // text watcher, which then runs setVisibleIfFocused on the same button.
                btnClearPhone.setVisibility(View.INVISIBLE);
                etPhone.setText(null);
                break;
            case R.id.btn_clear_psd:
                btnClearPsd.setVisibility(View.INVISIBLE);
                etPsd.setText(null);
                break;
            case R.id.btn_country_code:
                // Request code 1 marks the country picker, and its result goes to
                // onCountryCodeResult rather than onActivityResult. The transition call directly
                // after the launch gives the slide-from-right animation.
                ActivityResultHelper.create(this).launchClassForCallback(SelectCountryCodeActivity.class, 1, this::onCountryCodeResult);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.btn_register:
                ActivityNavigator.openActivityFromRight(this, RegisterActivity.class, true);
                break;
            case R.id.btn_forget_psd:
                // Request code 2 marks password recovery; onForgetPsdResult can refill the code,
                // phone and password from its result.
                ActivityResultHelper.create(this).launchClassForCallback(ForgetLoginPsdActivity.class, 2, this::onForgetPsdResult);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.btn_login_by_code:
                ActivityNavigator.openActivityFromRight(this, CodeLoginActivity.class, true);
                break;
            case R.id.btn_login:
                // The agreement is checked before the fields, so an unticked box wins even with
                // empty input. An empty phone is reported before an empty password, and
                // whitespace-only text passes these equals checks.
                final String phone = etPhone.getText().toString();
                final String psd = etPsd.getText().toString();
                if (!checkBox.isChecked()) {
                    showToast("请选阅读并同意用户协议和咨询协议");
                    return;
                }
                if (phone.equals("")) {
                    showToast("请输入手机号");
                    return;
                } else if (psd.equals("")) {
                    showToast("请输入密码");
                    return;
                }
                // The presenter gets the current countryCode and the raw text of both fields.
                presenter.shareToPlatform(countryCode, phone, psd);
                break;
            case R.id.btn_wechat:
                if (!checkBox.isChecked()) {
                    showToast("请选阅读并同意用户协议和咨询协议");
                    return;
                }
                // The numbers 1, 2 and 3 are the source values that startThirdPartyLogin maps to
                // WEIXIN, QQ and SINA.
                loginType = 1;
                startThirdPartyLogin(this, 1);
                break;
            case R.id.btn_qq:
                if (!checkBox.isChecked()) {
                    showToast("请选阅读并同意用户协议和咨询协议");
                    return;
                }
                loginType = 2;
                startThirdPartyLogin(this, 2);
                break;
            case R.id.btn_sina:
                if (!checkBox.isChecked()) {
                    showToast("请选阅读并同意用户协议和咨询协议");
                    return;
                }
                loginType = 3;
                startThirdPartyLogin(this, 3);
                break;
            case R.id.service_protocol:
                // Each agreement link opens WebActivity with a title and a URL read from string
                // resources.
                WebActivity.start(this, "用户协议", getString(R.string.web_user_protocol));
                break;
            case R.id.private_protocol:
                WebActivity.start(this, "隐私协议", getString(R.string.web_private_protocol));
                break;
            case R.id.service_vip_protocol:
                WebActivity.start(this, "会员服务协议", getString(R.string.web_vip_user_protocol));
                break;
            default:
                break;
        }
    }


    /**
     * Codes below 10 get a leading zero: code 1 shows "+ 01" and code 86 shows "+ 86". An
     * unsuccessful result leaves countryCode and the label unchanged.
     */
    private void onCountryCodeResult(ResultInfo resultInfo) {
        if (resultInfo.success) {
            countryCode = resultInfo.data.getIntExtra("code", -1);
            btnCountryCode.setText("+ " + (countryCode < 10 ? ("0" + countryCode) : countryCode));
        }
    }

    private void onForgetPsdResult(ResultInfo resultInfo) {
        if (resultInfo.success) {
            // Formats the code the same way as onCountryCodeResult. The recovery page also returns
            // phone and password, which are written into the fields through
            // EditTextUtils.setTextAtEnd.
            countryCode = resultInfo.data.getIntExtra("code", -1);
            btnCountryCode.setText("+ " + (countryCode < 10 ? ("0" + countryCode) : countryCode));
            EditTextUtils.setTextAtEnd(etPhone, resultInfo.data.getStringExtra("phone"));
            EditTextUtils.setTextAtEnd(etPsd, resultInfo.data.getStringExtra("psd"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the layout for the JVerification one-key page: logo, number, slogan and login button
     * positions, the privacy line with two agreement links, and three custom views. These are an
     * "other method" text, a row of third-party icons, and a title view placed in the navigation
     * bar.
     */
    public final JVerifyUIConfig buildOneKeyLoginUiConfig() {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder
                .setLogoOffsetY(103)
                .setNumFieldOffsetY(190)
                .setPrivacyState(true)
                .setNavHidden(false)
                .setNavTransparent(true)
                .setNavReturnImgPath("vector_fork")
                .setLogoImgPath("icon_login_jpush")
                .setLogoHeight(222)
                .setLogoWidth(315)
                .setLogoOffsetY(0)
                .setNumberColor(0XFF282828)
                .setNumberSize(24)
                .setNumFieldOffsetY(235)
                .setSloganTextSize(14)
                .setSloganTextColor(0XFFA8ACBE)
                .setSloganOffsetY(270)
                .setLogBtnImgPath("bg_logo_one_key")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(20)
                .setLogBtnOffsetY(305)
                .setLogBtnWidth(305)
                .setLogBtnHeight(54);
        builder.setAppPrivacyColor(0XFFA8ACBE, 0XFFA8ACBE)
                .setPrivacyText("登录即同意《", "》并授权示例获取本机号码").setAppPrivacyOne("》《用户协议", "https://static.company.example/help/userprotocol.html")
                .setAppPrivacyTwo("》《隐私协议", "https://static.company.example/help/privacypolicy.html")
                .setPrivacyCheckboxHidden(false)
                .setPrivacyState(false)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyTextSize(14);
        // Offsets are converted from dp with DensityUtil, so the custom views sit a fixed
        // density-independent distance from the top: 370 dp for the text and 450 dp for the icon
        // row.
        RelativeLayout.LayoutParams loginOtherParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginOtherParams.setMargins(0, DensityUtil.dpToPx(370.0F), 0, 0);
        loginOtherParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        loginOtherParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView loginOtherView = new TextView(this);
        loginOtherView.setText(SpanBuilder.create("其他方式登录")
                .foregroundColor(R.color.color_v2_425569)
                .textSize(16, true)
                .build());
        loginOtherView.setLayoutParams(loginOtherParams);
        // Tapping the text closes the one-key authorisation page through the SDK.
        builder.addCustomView(loginOtherView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });

        LinearLayout linearLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dpToPx(450.0F), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // LTR direction keeps the icons in the order they are added, QQ then WeChat then Sina,
        // even in a right-to-left locale.
        layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        linearLayout.setLayoutParams(layoutParams);
        ImageView qqBtn = new ImageView(this);
        ImageView wxBtn = new ImageView(this);
        ImageView sinaBtn = new ImageView(this);
        // These icons call getPlatformInfo directly with this activity as listener, so results
        // come back through onStart, onComplete, onCancel and onError. They skip the agreement
        // check in onViewClicked and the checks in startThirdPartyLogin.
        qqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, LoginActivity.this);
            }
        });

        wxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, LoginActivity.this);
            }
        });

        sinaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, LoginActivity.this);
            }
        });
        qqBtn.setImageResource(R.drawable.icon_login_qq);
        wxBtn.setImageResource(R.drawable.icon_login_wechat);
        sinaBtn.setImageResource(R.drawable.icon_login_web);

        // setMargins takes pixels, so each icon gets 50 px on either side at any density. One
        // params object is shared by all three addView calls.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(50, 0, 50, 0);
        linearLayout.addView(qqBtn, lp1);
        linearLayout.addView(wxBtn, lp1);
        linearLayout.addView(sinaBtn, lp1);
        // The row's own click callback is empty; each icon's listener handles the taps.
        builder.addCustomView(linearLayout, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
            }
        });

        // The title layout is inflated with no parent and handed to the SDK as the navigation bar
        // control; its click callback is empty.
        builder.addNavControlView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_login_title, null, false), new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {

            }
        });
        return builder.build();
    }

    // 一键登录
    public final void startOneKeyLogin() {
        // Returns at once when one-key verification is unavailable. The custom config has to be
        // set before loginAuth so the page that call opens uses it.
        if (!JVerificationInterface.checkVerifyEnable(this)) return;
        JVerificationInterface.setCustomUIWithConfig(buildOneKeyLoginUiConfig());
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String message, final String operator, JSONObject jsonObject) {
                // On success the message is the login token, which is kept out of the log and the
                // Toast.
                LogUtil.error(TAG, "[" + code + "]message=" + (code == 6000 ? "***" : message) + ", operator=" + operator);
                // Posted to the UI thread so the presenter call and the Toast run there, whatever
                // thread the SDK reports on. The unmasked message is what reaches loginWithToken.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity.this.presenter.loginWithToken(message);
                        Toast.makeText(LoginActivity.this.getBaseContext(), "[" + code + "]message=" + (code == 6000 ? "***" : message) + ", operator=" + operator, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Auth page events are only logged.
                LogUtil.error(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * 启动第三方登录
     *
     * @param context 上下文
     * @param from    来源
     */
    public void startThirdPartyLogin(Activity context, int from) {
        if (ShareUtils.isAppInstalled(this, from)) {
            String str = "您的手机未安装微博，请先微博APP";
            if (from == 0 || from == 1) {
                str = "您的手机未安装微信，请先下载微信APP";
            } else if (from == 2) {
                str = "您的手机未安装QQ，请先下载QQ";
            }
            ToastUtils.getInstance().show(str);
            return;
        }
        // Only the QQ path marks the Tencent SDK permission as granted, and it does so before
        // authorisation starts.
        if (from == 2) {
            Tencent.setIsPermissionGranted(true);
        }
        // Maps the source number to a platform: 0 or 1 gives WEIXIN, 2 gives QQ, and any other
        // value, including 3 from the Sina button, keeps SINA.
        SHARE_MEDIA platform = SHARE_MEDIA.SINA;
        if (from == 0 || from == 1) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (from == 2) {
            platform = SHARE_MEDIA.QQ;
        }
        // The context argument hosts the authorisation, while this activity receives the
        // callbacks.
        UMShareAPI.get(this).getPlatformInfo(context, platform, this);
    }

    /**
     * onCancel and onError dismiss this loading indicator; onComplete does not dismiss it itself.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        showLoading(null);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        // Passes the platform and the user-info map from UMShareAPI to the presenter.
        presenter.shareWithPlatform(share_media, map);
    }



    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        dismissLoading();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        dismissLoading();
        // A null message also gets past this check, because Objects.equals(null, "") is false, and
        // the null test below then catches it. An empty message goes straight to the generic
        // toast.
        if (!Objects.equals(throwable.getMessage(), "")) {
            String message = throwable.getMessage();
            if (message != null && message.contains("错误信息：")) {
                // Shows the text from the marker onward, marker included: a message "x 错误信息：y" is
                // shown as "错误信息：y". Messages without the marker fall through to "登录失败".
                showToast(message.substring(message.indexOf("错误信息：")));
                return;
            }
        }
        showToast("登录失败");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for this activity once the page is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Any of these three tags closes the page through finish(), so it leaves with the
        // slide-down animation.
        switch (event.tag) {
            case "register":
            case "close_login":
            case "login_in":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handing the result to UMShareAPI lets a third-party authorisation finish and call back
        // into this activity's UMAuthListener methods.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
