/*
 * Shows a web page for account cancellation and runs the cancellation flow from it. start posts a
 * WebParams under the "web" tag and opens the screen. onEventReceived stores those params, sets
 * the toolbar title and calls onReload to load the page. Tapping the logoff text requires the
 * checkbox; showLogoffDialog then asks for confirmation, checkLogoffCondition queries the server,
 * and an optional second dialog asks again. performLogoff sends the cancellation request and, on
 * success, signs the user out and restarts the main screen, while the page itself can close the
 * screen through the "finishPage" bridge handler.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import app.call.HeartLiveManager;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.chat2.ToastUtil;
import app.ui.ResultCallback;
import app.util.ActivityNavigator;
import app.util.EmptyUtils;
import app.web.WebParams;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.CustomWebView;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**注销账号*/
@SuppressLint("NonConstantResourceId")
public class SettingLogoffWebActivity extends BaseActivity implements CommonH5Layout.ReloadListener, CustomWebView.WebTitleListener {

    /**
     * Logger for failures, completions and unexpected response types of the two server requests.
     */
    public static final Log LOG = LogFactory.getLog(SettingLogoffWebActivity.class);
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;
    @BindView(R.id.tv_logoff)
    PFMTextView tvLogoff;
    @BindView(R.id.checkbox)
    RadioButton checkBox;

    /**
     * Set only by onEventReceived and null until a "web" event with WebParams arrives; onReload,
     * onReceivedTitle and onBackPressed each check for null before reading it.
     */
    public WebParams webParams;

    /**
     * Gate for the logoff action: with the agreement checkbox unchecked, only a toast asking the
     * user to read and agree to the account cancellation agreement appears, and no dialog opens.
     */
    private void onLogoffClick(View view) {
        if(this.checkBox.isChecked()){
            showLogoffDialog();
        }else{
            ToastUtil.getInstance().show("请先阅读并同意《账号注销协议》");
        }
    }
    /**
     * Does nothing when activity is null or loadUrl is empty, so no screen opens without a page to
     * load; a title that EmptyUtils.isEmpty reports empty lets onReceivedTitle use the page's own
     * title instead.
     */
    public static void start(@Nullable Activity activity, @Nullable String title, @Nullable String loadUrl) {
        if (activity != null && !EmptyUtils.isEmpty(loadUrl)) {
            WebParams webParams = new WebParams();
            webParams.setTitle(title);
            webParams.setUrl(loadUrl);
            // The params travel as a sticky event, not as intent extras, and are posted before the
            // activity is opened; the new instance takes them in onEventReceived.
            EventPoster.postSticky("web", webParams);
            ActivityNavigator.openActivityFromRight(activity, SettingLogoffWebActivity.class, true);
        }
    }

    @Override
    public void onReload() {
        // Called through the reload listener registered in initViews and from onEventReceived.
        // When isHtml is set, the url field holds the HTML markup itself and is loaded as data
        // with no base URL; otherwise it is loaded as an address. Without params nothing loads.
        if (webParams != null) {
            if (webParams.isHtml()) {
                h5Layout.getWebview().loadDataWithBaseURL(null, webParams.getUrl(), "text/html", "UTF-8", null);
            } else {
                h5Layout.getWebview().loadUrl(webParams.getUrl());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_logoff;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setOnWebTitleListener(this);
        // The web page can close this screen by calling the "finishPage" bridge handler; its data
        // and callback are ignored.
        h5Layout.getWebview().registerHandler("finishPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                SettingLogoffWebActivity.this.finish();
            }
        });
        // Clicks go through onLogoffClick, so the checkbox is tested before any dialog appears.
        tvLogoff.setOnClickListener(view -> onLogoffClick(view));
    }

    /**
     * 检查用户注销条件
     */
    public void checkLogoffCondition(ResultCallback<Boolean> callback){
        // Sends an empty parameter map with the app's two tokens and reduces the server's answer
        // to a Boolean for callback, where true means the value 1. On failure only a log entry and
        // a toast follow and callback is not invoked, so the confirm dialog from showLogoffDialog
        // stays open.
        HashMap<String, Object> params = new HashMap<>();
        ApiManager.getVideoService().checkLogoff(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFailure(Throwable t, String error) {
                        LOG.error("User logoff check request failed: " + error, t);
                        ToastUtil.getInstance().show("检查用户注销条件失败，请稍后重试。");
                    }

                    @Override
                    public void onFinish() {
                        LOG.info("User logoff check request finished.");
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        // 使用instanceof进行类型检查，然后进行转换
                        if (data instanceof Double) {
                            // A numeric answer may arrive as a Double; Double.compare against 1 is
                            // zero only for exactly 1.0, so 1.0 gives true while 0.0 or 2.0 give
                            // false.
                            callback.onResult(Double.compare((Double) data, 1) == 0);
                            return;
                        }

                        if (data instanceof Integer) {
                            callback.onResult((Integer) data == 1);
                            return;
                        }

                        // A string counts only when it is exactly "1"; "1.0" or " 1" give false.
                        if (data instanceof String) {
                            callback.onResult("1".equals((String) data));
                            return;
                        }

                        // Any other type is logged and treated as false, which sends
                        // showLogoffDialog straight on to performLogoff without the second dialog.
                        LOG.error("Unexpected data type in user logoff check response: " + data.getClass().getName());
                        callback.onResult(false);
                    }
                });
    }

    @Override
    public void onReceivedTitle(String title) {
        // The page title fills the toolbar only when no title was passed in; for example
        // start(activity, "", url) shows the page's title, while a non-empty title set in
        // onEventReceived is kept.
        if (webParams == null || EmptyUtils.isEmpty(webParams.getTitle()))
            toolbar.setTitle(title);
    }

    /***
     * 系统交互弹窗
     */
    @SuppressLint("CheckResult")
    public final void showLogoffDialog(){
        // Two-step confirmation: confirming this dialog runs checkLogoffCondition, and the dialog
        // is dismissed only once that check's result arrives.
        CommonDialog logoffDialog = CommonDialog.builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("确定注销账号?")
                .setSubTitle("•为了保护您的账户、财产安全，在您提交注销前，需同时满足以下条件：\n" +
                        "•1、账号财产已清零，即账户余额为0；\n" +
                        "•2、不存在交易中的订单，即咨询订单状态均为交易成功或交易关闭；\n" +
                        "•3、无退款中的订单。")
                .setCancelText("下次再说")
                .setConfirmText("确定")
                .build();
        logoffDialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel() {
                logoffDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                checkLogoffCondition(new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        logoffDialog.dismiss();
                        // A true result (the server answered 1) adds a second dialog warning that
                        // unsettled benefits will be cleared and cannot be recovered; only its
                        // confirm button calls performLogoff, and cancelling leaves the account as
                        // it is.
                        if(result){//未结清权益
                            CommonDialog unsettledDialog = CommonDialog.builder(SettingLogoffWebActivity.this)
                                    .setIconRes(R.drawable.icon_dialog_image_hook)
                                    .setTitle("未结清权益")
                                    .setSubTitle("账号下仍有未结清的权益，注销后将自动清除且不可找回，确认要注销账号吗？\n")
                                    .setCancelText("下次再说")
                                    .setConfirmText("确定")
                                    .build();
                            unsettledDialog.setButtonListener(
                                    new CommonDialog.ButtonListener() {
                                        @Override
                                        public void onCancel() {
                                            unsettledDialog.dismiss();
                                        }

                                        @Override
                                        public void onConfirm() {
                                            unsettledDialog.dismiss();
                                            performLogoff();
                                        }
                                    }
                            );
                            unsettledDialog.show();
                            // Returning here keeps the direct performLogoff below from also
                            // running after the second dialog is shown.
                            return;
                        }
                        // A false result cancels the account at once, without the second dialog.
                        performLogoff();//注销账号
                    }
                });
            }
        });
        logoffDialog.show();
        logoffDialog.alignSubTitleLeft();
    }

    @Override
    public void onBackPressed() {
        // When the params ask to return to the room, the room screen is opened before the normal
        // back handling closes this one.
        if (webParams != null && webParams.isReturnToRoom()) {
            HeartLiveManager.openRoomActivity(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only "web" events carrying WebParams are handled; the toolbar title is set from the
        // params and the page loads at once through onReload.
        if (event.tag.equals("web")) {
            Object body = event.body;
            if (body instanceof WebParams) {
                webParams = (WebParams) body;
                toolbar.setTitle(webParams.getTitle());
                onReload();
            }
        }
    }

    public void performLogoff() {
        // Sends the cancellation request with an empty parameter map and the two tokens; on
        // failure only a log entry and a toast follow, and the local login state is left
        // untouched.
        HashMap<String, Object> params = new HashMap<>();
        ApiManager.getVideoService().logoffUser(params,App.token,App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFailure(Throwable t, String error) {
                        LOG.error("User logoff request failed: " + error, t);
                        ToastUtil.getInstance().show("注销账号失败，请稍后重试。");
                    }

                    @Override
                    public void onFinish() {
                        LOG.info("User logoff request finished.");
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
        // On success the local login state is cleared first; then listeners get "login_out", the
        // IM SDK session is logged out, and the main screen is restarted before this screen
        // finishes.
        App.clearLoginState();
        ToastUtil.getInstance().show("已安全退出~");
        EventPoster.postTag("login_out");
        V2TIMManager.getInstance().logout(null);
        MainActivity.restartWithReset(SettingLogoffWebActivity.this);
        // overridePendingTransition applies these two animations to the activity switch just
        // started by restartWithReset.
        SettingLogoffWebActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
        EventPoster.post("logoff_confirm",false);//注销账号成功
        SettingLogoffWebActivity.this.finish();
                    }
                });

    }
}
