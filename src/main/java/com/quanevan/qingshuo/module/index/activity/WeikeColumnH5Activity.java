/*
 * Shows a web topic page for a given id and mentor user, and bridges the page's JavaScript to
 * native code. startSelf checks login first; onContentViewSet then reads the extras, registers the
 * bridge handlers and loads the page. onNewIntent re-reads the extras and reloads. The handlers
 * send purchases and follow toggles to the presenter and open a detail screen for course taps.
 * onEventReceived and onPaySuccess push results back into the page by evaluating JavaScript.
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
import com.quanevan.qingshuo.module.index.contract.WeikeColumnH5Contract;
import com.quanevan.qingshuo.module.index.presenter.WeikeColumnH5PresenterImpl;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import app.util.JsonUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WeikeColumnH5Activity extends MVPActivity<WeikeColumnH5PresenterImpl> implements WeikeColumnH5Contract.View, CommonH5Layout.ReloadListener {
    private static final String TAG = "微课专栏";
    
    public static final String ID = "id";
    public static final String MENTOR_USER_ID = "mentor_user_id";
    
    /**
     * A user who is not logged in is sent to login and no screen opens; otherwise the id and
     * mentor user id travel as intent extras.
     */
    public static void startSelf(Activity activity, int id, long mentorUserId) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(activity);
            return;
        }
        Intent intent = new Intent(activity, WeikeColumnH5Activity.class);
        intent.putExtra(ID, id);
        intent.putExtra(MENTOR_USER_ID, mentorUserId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;
    
    private int id;
    private long mentorUserId;
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Missing extras fall back to -1, and that -1 id is then used as the topic id in the page
        // URL.
        id = intent.getIntExtra(ID, -1);
        mentorUserId = intent.getLongExtra(MENTOR_USER_ID, -1);
        onReload();
    }
    
    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);
        
        id = getIntent().getIntExtra(ID, -1);
        mentorUserId = getIntent().getLongExtra(MENTOR_USER_ID, -1);
        // Handlers are registered before the first load so the page can call them as soon as it
        // runs.
        register();
        onReload();
    }
    
    @Override
    public void onReload() {
        // The page is addressed by the session token and the current id field, so a reload after
        // onNewIntent shows the new topic.
        String token = App.token;
        int id = this.id;
        h5Layout.getWebview().loadUrl("https://api.example/weikeCenter/topicDetail?token=" + token + "&topicId=" + id);
    }
    
    private void register() {
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                onBackPressed();
            }
        });
        h5Layout.getWebview().registerHandler("courseDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "courseDetail", data);
                /*
                courseId：微课id
                 */
                int id = JsonUtils.getInt(data, "courseId");
                WeikeDetailsH5Activity.startSelf(WeikeColumnH5Activity.this, id, mentorUserId);
            }
        });
        h5Layout.getWebview().registerHandler("wxBuyWeikeTopic", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "wxBuyWeikeTopic", data);
                /*
                appid : String,
                partnerid : String,
                prepayid : String,
                package : String,
                noncestr : String,
                timestamp :  String,
                sign : String
                 */
                Gson gson = new Gson();
                WeikePayWechatH5Bean bean = gson.fromJson(data, WeikePayWechatH5Bean.class);
                PayReq request = new PayReq();
                request.appId = bean.getAppid();
                request.partnerId = bean.getPartnerid();
                request.prepayId = bean.getPrepayid();
                request.packageValue = bean.getPackageX();
                request.nonceStr = bean.getNoncestr();
                request.timeStamp = bean.getTimestamp();
                request.sign = bean.getSign();
                // The topic id is packed into extData with a fixed tag, and onEventReceived later
                // compares both. For example, id 42 travels as the string "42", so only a payment
                // started for this topic completes the page.
                WeChatPayBean body = new WeChatPayBean();
                body.setTag("wechat_pay_tag_weike_column");
                body.setJson(Integer.toString(id));
                request.extData = gson.toJson(body);//自定义tag
                mPresenter.payForWechat(request);
            }
        });
        // The Alipay path passes only the orderString value read from the page's JSON to the
        // presenter.
        h5Layout.getWebview().registerHandler("aliBuyWeikeTopic", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "aliBuyWeikeTopic", data);
                /*
                orderString (String)
                 */
                mPresenter.payForAlipay(JsonUtils.getString(data, "orderString"));
            }
        });
        h5Layout.getWebview().registerHandler("follow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "follow", data);
                /**
                 * flag : number
                 * userId : number
                 */
                ActionFollowClickH5Bean bean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                // A flag of 1 means follow, and any other value means unfollow.
                mPresenter.switchFollow(bean.getUserId(), bean.getFlag() == 1);
            }
        });
    }
    
    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "wechat_pay_result":
                WeChatPayBean body = (WeChatPayBean) event.body;
                // A successful result is ignored unless both the tag and the stored id match, so a
                // payment started from another screen or another topic does not reach this page.
                if (body.isSuccess()) {
                    if (body.getTag().equals("wechat_pay_tag_weike_column")) {
                        if (body.getJson().equals(Integer.toString(id))) {
                            onPaySuccess();
                        }
                    }
                }
                break;
            case "user_follow_switch":
                UserFollowSwitch followSwitch = (UserFollowSwitch) event.body;
                // Only follow changes for this mentor are forwarded; the page receives 1 for
                // followed and 0 otherwise.
                if (followSwitch.getUserId() == mentorUserId) {
                    h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + (followSwitch.isFollow() ? "1" : "0") + ")");
                }
                break;
        }
    }
    
    @Override
    public void onPaySuccess() {
        // Tells the page that payment finished by calling its completePay function with 0.
        h5Layout.getWebview().loadUrl("javascript:completePay(0)");
    }
    
    @Override
    protected int layoutId() {
        return R.layout.activity_web_notitle;
    }
}
