/*
 * Shows a mentor's profile as a web page inside a CommonH5Layout and turns the page's bridge calls
 * into native actions. On creation it reads the mentor id from the intent, registers named bridge
 * handlers, then loads the page URL built by onReload, which the layout also calls to reload.
 * Follow and service-menu calls go to the presenter. Follow events come back through
 * onEventReceived to refresh the page, and service data opens a selection dialog whose confirmed
 * choice leads to the payment screen.
 */
package com.quanevan.qingshuo.module.discover.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import app.message.MessageUtils;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.bean.MentorChatH5Bean;
import com.quanevan.qingshuo.module.discover.bean.MentorEvaluateH5Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.discover.contract.MentorDetailH5Contract;
import com.quanevan.qingshuo.module.discover.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.discover.presenter.MentorDetailH5PresenterImpl;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.module.index.activity.AudioColumnH5Activity;
import com.quanevan.qingshuo.module.index.activity.WeikeColumnH5Activity;
import com.quanevan.qingshuo.module.index.bean.GrowthH5Bean;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import mentor.pay.MentorServicePayOrder;
import com.quanevan.qingshuo.module.order.module.AbsMentorServicePay;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import app.util.JsonUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

/**
 * 咨询师详情-h5
 *
 */

public class MentorDetailH5Activity extends MVPActivity<MentorDetailH5PresenterImpl> implements MentorDetailH5Contract.View
        , CommonH5Layout.ReloadListener , MentorServiceDialog.OnMentorServiceSelectedListener {

    /**
     * Intent extra key holding the mentor's user id as a long.
     */
    public static final String ID = "id";

    private static final String TAG = "MentorDetail";

    @BindView(R.id.h5_layout) CommonH5Layout h5Layout;

    /**
     * Mentor shown by this screen, or -1 when the intent lacks the ID extra; it is used in the
     * page URL, to match follow events and to load services.
     */
    private long userId;
    /**
     * Created on the first service load and reused afterwards, so the listener is attached only
     * once.
     */
    private MentorServiceDialog serviceDialog;

    /**
     * Delegates to MentorDetailsActivity.startSelf, passing null and the id as decimal text, so 42
     * becomes "42".
     */
    public static void startSelf(Activity activity, long userId){
        MentorDetailsActivity.startSelf(activity, null, String.valueOf(userId));
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);

        // Handlers are registered before the first load so they are in place when the page starts
        // calling them.
        register();

        // Read before onReload because the URL embeds it.
        userId = getIntent().getLongExtra(ID, -1);
        onReload();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web view's own history first and leaves the screen only when the
        // page has nowhere to go back to.
        if (h5Layout.getWebview().canGoBack()){
            h5Layout.getWebview().goBack();
        }
        else{
            super.onBackPressed();
        }
    }

    private void register(){
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's own back call therefore follows the same history-first rule as the
                // hardware back key.
                onBackPressed();
            }
        });

        h5Layout.getWebview().registerHandler("follow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "follow", data);
                // A guest is sent to login and the request is dropped here.
                if (!App.isLoggedIn()){
                    LoginActivity.requireSelf(MentorDetailH5Activity.this);
                    return;
                }

                ActionFollowClickH5Bean bean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                // A flag of 1 asks to follow, and any other value asks to unfollow.
                mPresenter.switchFollow(bean.getUserId(), bean.getFlag() == 1);
            }
        });

        h5Layout.getWebview().registerHandler("talk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "talk", data);

                if (!App.isLoggedIn()){
                    LoginActivity.requireSelf(MentorDetailH5Activity.this);
                    return;
                }

                MentorChatH5Bean bean = new Gson().fromJson(data, MentorChatH5Bean.class);
                // The chat is opened with the mentor id passed through MessageUtils.encodeId
                // rather than the raw number.
                FaceMentorChatActivity.startChat(MentorDetailH5Activity.this, MessageUtils.encodeId(bean.getUserId()));
            }
        });

        h5Layout.getWebview().registerHandler("chooseMenu", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "chooseMenu", data);

                if (!App.isLoggedIn()){
                    LoginActivity.requireSelf(MentorDetailH5Activity.this);
                    return;
                }

                // The page payload is ignored; services are loaded for this screen's mentor, and
                // the result arrives in onLoadMentorService.
                mPresenter.loadMentorService(userId);
            }
        });

        h5Layout.getWebview().registerHandler("topicDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "topicDetail", data);

                // There is no login check here, so guests can open topics too. Type 2 opens the
                // micro-course column with topic and teacher ids, while type 1 and any other value
                // go to the album list, which takes only the topic id.
                GrowthH5Bean bean = new Gson().fromJson(data, GrowthH5Bean.class);
                //1专辑 2为微课
                if (bean.getTopicType() == 2){
                    //微课
                    WeikeColumnH5Activity.startSelf(MentorDetailH5Activity.this, bean.getTopicId(), bean.getTeacherId());
                }
                else{
                    //专辑列表
                    AudioColumnH5Activity.launch(MentorDetailH5Activity.this, bean.getTopicId());
                }
            }
        });


        h5Layout.getWebview().registerHandler("articleDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "articleDetail", data);

                //点击文章id
                JsonUtils.getInt(data, "articleId");
            }
        });

        h5Layout.getWebview().registerHandler("allComments", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "allComments", data);

                MentorEvaluateH5Bean bean = new Gson().fromJson(data, MentorEvaluateH5Bean.class);

                // The title carries the review count in full-width brackets, so a count of 12
                // gives 用户评价（12）. The list page is addressed by the payload's teacher id, not by
                // userId.
                WebActivity.startSelf(MentorDetailH5Activity.this, "用户评价（" + bean.getCount() + "）", "https://api.mentor-app.example/mentor/allComments?teacherId=" + bean.getTeacherId() );
            }
        });

        h5Layout.getWebview().registerHandler("dynamicDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "动态", "dynamicDetail", data);

                if (!App.isLoggedIn()){
                    LoginActivity.requireSelf(MentorDetailH5Activity.this);
                    return;
                }

                int id = JsonUtils.getInt(data, "dynamicId");
                DynamicDetailActivity.launch(MentorDetailH5Activity.this, id);
            }
        });
    }

    @Override
    public void onReload() {
        // Example: userId 42 gives ?userId=42 and, when logged in, &token= followed by App.token
        // as it stands.
        StringBuilder builder = new StringBuilder("https://api.mentor-app.example/mentor/new-mentor-detail")
                .append("?userId=").append(userId);

        if (App.isLoggedIn()){
            builder.append("&").append("token").append("=").append(App.token);
        }

        h5Layout.getWebview().loadUrl(builder.toString());
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag){
            case "user_follow_switch":
                UserFollowSwitch body = (UserFollowSwitch) event.body;
                // Events for other users are ignored.
                if (body.getUserId() == userId){
                    // Calls the page's refreshFollow function with 1 for followed and 0 for
                    // unfollowed, so a follow event gives javascript:refreshFollow(1).
                    h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + (body.isFollow() ? "1" : "0") + ")");
                }
                break;
        }
    }

    @Override
    public void onLoadMentorService(MentorServiceBean data) {
        // Missing or invalid service data ends in a toast saying the mentor cannot take orders
        // now, and no dialog is shown.
        if (data == null || !data.isValid()) {
            showToast("该咨询师暂时无法下单");
            return;
        }

        if (serviceDialog == null){
            serviceDialog = new MentorServiceDialog(getContext());
            serviceDialog.setOnMentorServiceSelectedListener(this);
        }
        serviceDialog.setServiceData(data);
        serviceDialog.show();
    }

    @Override
    public void onMentorServiceSelectedConfirm(@NonNull AbsMentorServicePay pay) {
        // The pay order is keyed by the selection's order id and typed by the prepared payment's
        // type code. The prepared data is then attached so the payment screen receives it with the
        // order.
        MentorServicePayOrder payOrder = MentorServicePayOrder.createFromCode(pay.getOrderId(), pay.getPreparePayData().getType());
        payOrder.setBean(pay.getPreparePayData());
        PayForOrderActivity.start(MentorDetailH5Activity.this, payOrder);
    }

    @Override
    protected int layoutId() {
        // Uses a layout without a title bar, which the binding class expects to contain h5_layout.
        return R.layout.activity_web_notitle;
    }
}
