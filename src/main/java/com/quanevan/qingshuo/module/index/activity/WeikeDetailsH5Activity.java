/*
 * Shows a course detail web page inside a CommonH5Layout and links it to native code through JS
 * bridge handlers. onContentViewSet reads the course and mentor ids from the intent, registers the
 * handlers and only then loads the page URL, which is built from the login token and course id.
 * The page can ask native code to go back, open a topic column, start a WeChat or Alipay payment
 * through the presenter, or toggle a follow. Events coming back into the activity call JavaScript
 * functions in the page. A WeChat payment result tagged for this course calls completePay, and a
 * follow change for the mentor calls refreshFollow.
 */
package com.quanevan.qingshuo.module.index.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.module.index.bean.WeikePayWechatH5Bean;
import com.quanevan.qingshuo.module.index.contract.WeikeDetailH5Contract;
import com.quanevan.qingshuo.module.index.presenter.WeikeDetailH5PresenterImpl;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import app.util.JsonUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * @description 微课详情H5
 **/
public class WeikeDetailsH5Activity extends MVPActivity<WeikeDetailH5PresenterImpl>
        implements WeikeDetailH5Contract.View, CommonH5Layout.ReloadListener {

    /**
     * Extra keys that startSelf writes and that onContentViewSet and onNewIntent read back.
     */
    public static final String ID = "id";
    public static final String MENTOR_USER_ID = "mentor_user_id";
    private static final String TAG = "微课详情";
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;
    /**
     * Course id, used both in the page URL and to match payment results; it is -1 when the extra
     * is missing.
     */
    private int id;
    /**
     * Compared against follow-switch events and passed on to the topic column screen.
     */
    private long mentorUserId;

    /**
     * When the user is not logged in, this opens the login screen and returns without starting
     * this activity.
     */
    public static void startSelf(Activity activity, int id, long mentorUserId) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(activity);
            return;
        }
        Intent intent = new Intent(activity, WeikeDetailsH5Activity.class);
        intent.putExtra(ID, id);
        intent.putExtra(MENTOR_USER_ID, mentorUserId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The existing instance is reused with the new extras, and the page reloads for the new
        // course. The bridge handlers stay registered, so they are not added again.
        id = intent.getIntExtra(ID, -1);
        mentorUserId = intent.getLongExtra(MENTOR_USER_ID, -1);
        onReload();
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);
        // The extras are read before onReload because the URL depends on id.
        id = getIntent().getIntExtra(ID, -1);
        mentorUserId = getIntent().getLongExtra(MENTOR_USER_ID, -1);
        // Registering before the first load means the handlers exist by the time the page can call
        // them.
        register();
        onReload();
    }

    private void register() {
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                onBackPressed();
            }
        });

        h5Layout.getWebview().registerHandler("topicDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "topicDetail", data);
                int topicId = JsonUtils.getInt(data, "topicId");
                WeikeColumnH5Activity.startSelf(WeikeDetailsH5Activity.this, topicId, mentorUserId);
            }
        });

        h5Layout.getWebview().registerHandler("wxBuyWeikeCourse", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "wxBuyWeikeCourse", data);
                // Copies the page's JSON payment fields one to one onto a WeChat PayReq.
                Gson gson = new Gson();
                WeikePayWechatH5Bean wechatBean = gson.fromJson(data, WeikePayWechatH5Bean.class);
                PayReq request = new PayReq();
                request.appId = wechatBean.getAppid();
                request.partnerId = wechatBean.getPartnerid();
                request.prepayId = wechatBean.getPrepayid();
                request.packageValue = wechatBean.getPackageX();
                request.nonceStr = wechatBean.getNoncestr();
                request.timeStamp = wechatBean.getTimestamp();
                request.sign = wechatBean.getSign();
                // extData carries a screen tag plus the course id as a string; for example, id 42
                // gives "42". onEventReceived checks both values so it ignores results meant for
                // other screens or courses.
                WeChatPayBean payBean = new WeChatPayBean();
                payBean.setTag("wechat_pay_tag_weike_detail");
                payBean.setJson(Integer.toString(id));
                request.extData = gson.toJson(payBean);
                mPresenter.payForWechat(request);
            }
        });

        h5Layout.getWebview().registerHandler("aliBuyWeikeCourse", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "aliBuyWeikeCourse", data);
                // The order string from the page goes to the presenter unchanged.
                String orderString = JsonUtils.getString(data, "orderString");
                mPresenter.payForAlipay(orderString);
            }
        });

        h5Layout.getWebview().registerHandler("follow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "follow", data);
                ActionFollowClickH5Bean clickBean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                // A flag of 1 means follow, and any other value means unfollow.
                mPresenter.switchFollow(clickBean.getUserId(), clickBean.getFlag() == 1);
            }
        });

        h5Layout.getWebview().registerHandler("chatRoom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "chatRoom", data);
                JsonUtils.getInt(data, "courseId");
            }
        });
    }

    @Override
    public void onReload() {
        String token = App.token;
        // Reads the current field so the URL follows any id changed by onNewIntent. For example,
        // id 42 gives "...&courseId=42".
        int id = this.id;
        h5Layout.getWebview().loadUrl("https://api.app.example/weikeCourse/detail?token=" + token + "&courseId=" + id);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "wechat_pay_result": {
                WeChatPayBean bean = (WeChatPayBean) event.body;
                // The result must both succeed and carry this screen's tag.
                if (bean.isSuccess() && bean.getTag().equals("wechat_pay_tag_weike_detail")) {
                    // Compared as strings against the current id. If onNewIntent switched courses
                    // before the result arrived, the new page is not notified.
                    if (bean.getJson().equals(Integer.toString(id))) {
                        onPaySuccess();
                    }
                }
                break;
            }
            case "user_follow_switch": {
                UserFollowSwitch followSwitch = (UserFollowSwitch) event.body;
                // Only follow changes for this page's mentor reach it, passed as refreshFollow(1)
                // or refreshFollow(0).
                if (followSwitch.getUserId() == mentorUserId) {
                    h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + (followSwitch.isFollow() ? "1" : "0") + ")");
                }
                break;
            }
        }
    }

    /**
     * 支付成功后通知H5页面
     */
    @Override
    public void onPaySuccess() {
        // Tells the page that payment completed by calling its completePay(0) function.
        h5Layout.getWebview().loadUrl("javascript:completePay(0)");
    }

    @Override
    protected int layoutId() {
        // The layout must contain the h5_layout view that the view binding looks up.
        return R.layout.activity_web_notitle;
    }

}
