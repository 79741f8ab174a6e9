/*
 * Shows a topic page inside a CommonH5Layout web view and connects that page to native screens.
 * The topic id arrives as an intent extra and is stored in topicId. onReload builds the page
 * address from App.token and that id. Before the first load, bindJsHandlers registers named bridge
 * handlers that the page calls to close the screen, pay, download, play a course or open comments.
 * The page loads again from onNewIntent, from the layout's reload listener, and when an
 * order_status_change event reports status 3.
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
import com.quanevan.qingshuo.module.media.activity.AudioColumnRecordCommentActivity;
import com.quanevan.qingshuo.module.media.activity.MediaPackDownloadActivity;
import com.quanevan.qingshuo.module.media.activity.MediaPlayActivity;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.order.bean.PayForAudioColumnHBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import app.contract.AppointmentContract;
import event.OrderStatusEvent;
import app.analytics.TaggedEvent;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import mentor.pay.GrowthPayOrder;
import app.presenter.TopicFollowPresenter;
import app.util.JsonUtils;
import app.util.LogUtil;

public class AudioColumnH5Activity extends MVPActivity<TopicFollowPresenter> implements AppointmentContract.AppointmentView, CommonH5Layout.ReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Topic shown by the page, or -1 when the intent has no id extra. onReload reads it, and so
     * does the comments handler through getTopicId.
     */
    public int topicId;
    /**
     * Log tag for the debug lines in the bridge handlers.
     */
    public static final String AUDIO_COLUMN_TAG = "音频专栏";
    /**
     * Intent extra key that launch writes the topic id under and that initView and onNewIntent
     * read it from.
     */
    public static final String EXTRA_ID = "id";

    /**
     * Returns the topicId of the given instance; the allComments handler passes the activity
     * itself.
     */
    public static int getTopicId(AudioColumnH5Activity activity) {
        return activity.topicId;
    }

    /**
     * Opens the page only for a logged-in user. Otherwise it starts the login screen, and the id
     * is not kept anywhere.
     */
    public static void launch(Activity context,int id){
        if (App.isLoggedIn()) {
            Intent intent = new Intent(context, AudioColumnH5Activity.class);
            intent.putExtra(EXTRA_ID,id);
            context.startActivity(intent);
            // Called right after startActivity so the slide animation applies to this transition.
            context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            LoginActivity.launchLoginSafely(context);
        }
    }

    @Override
    public void setAppointable(boolean appointable) {
        // Turns the flag into a call on the loaded page: true loads "javascript:refreshFollow(1)"
        // and false loads "javascript:refreshFollow(0)".
        h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + (appointable ? "1" : "0") + ")");
    }

    @Override
    public void onReload() {
        String token = App.token;
        // Built fresh on each call so the current token and topicId are used. For topicId 42 the
        // query ends in topicId=42, and a missing extra sends topicId=-1.
        String path = "https://api.service.example/webTopic/detail?token=" + token + "&topicId=" + topicId;
        h5Layout.getWebview().loadUrl(path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(false);
        // Must be read before onReload, which puts it into the URL.
        topicId = getIntent().getIntExtra(EXTRA_ID,-1);
        // Handlers are registered before the first load, so they already exist when the page
        // starts calling them.
        bindJsHandlers();
        onReload();
    }

    /**
     * Registers one handler for each name the page can call. Each handler gets the page's data
     * string, and none of them uses the callback, so the page gets no reply.
     */
    public final void bindJsHandlers() {
        // 关闭页面
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Closes the page through the same path as the back key.
                onBackPressed();
            }
        });
        
        //购买
        h5Layout.getWebview().registerHandler("buyTopic", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                LogUtil.debug(AUDIO_COLUMN_TAG, "buyTopic", data);
                // Maps the page's JSON onto PayForAudioColumnHBean. Its topic id, title, name,
                // price and course amount become a growth order for the payment screen.
                PayForAudioColumnHBean payForAudioColumnHBean = new Gson().fromJson(data, PayForAudioColumnHBean.class);
                PayForOrderActivity.start(AudioColumnH5Activity.this, GrowthPayOrder.createGrowthOrder(payForAudioColumnHBean.getTopicId(),
                        payForAudioColumnHBean.getTitle(),payForAudioColumnHBean.getName(), payForAudioColumnHBean.getPrice(),
                        payForAudioColumnHBean.getCourseAmount()));
            }
        });
        
        //下载课程包
        h5Layout.getWebview().registerHandler("download", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                LogUtil.debug(AUDIO_COLUMN_TAG, "download", data);
                // The pack to download is named by the topicId key in the page's JSON.
                int contractId = JsonUtils.getInt(data, "topicId");
                MediaPackDownloadActivity.startDownloadPack(AudioColumnH5Activity.this,contractId );
            }
        });
        
        h5Layout.getWebview().registerHandler("detail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                LogUtil.debug(AUDIO_COLUMN_TAG, "detail", data);
                int courseId = JsonUtils.getInt(data, "courseId");
                // Plays the course named by the courseId key, with the same -1 and true arguments
                // on every call.
                MediaPlayActivity.startPlayerForChannel(AudioColumnH5Activity.this, courseId, -1, true);
            }
        });
        
        //所有评论
        h5Layout.getWebview().registerHandler("allComments", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                LogUtil.debug(AUDIO_COLUMN_TAG, "allComments", data);
                // Ignores the page's data and opens comments for this activity's own topicId.
                AudioColumnRecordCommentActivity.start(AudioColumnH5Activity.this,getTopicId(AudioColumnH5Activity.this));
            }
        });
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only the order_status_change tag is handled; events with other tags do nothing.
        switch (event.tag) {
            case "order_status_change":
                // Casts body to OrderStatusEvent, so events with this tag must carry that type.
                // The page reloads only for status 3.
                if (((OrderStatusEvent) event.body).getStatus() == 3) {
                    onReload();
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads from the passed intent, because getIntent() still returns the intent that first
        // started the activity. A missing extra gives -1, then the page reloads for the new topic.
        topicId = intent.getIntExtra(EXTRA_ID,-1);
        onReload();
    }
}
