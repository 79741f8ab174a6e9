/*
 * Confirmation screen shown after a successful payment. It reads the order id from its Intent,
 * loads that order from the video service, and fills in the name, number, service type and price.
 * Once the details arrive, it sends the mentor a custom IM message describing the payment. If that
 * send succeeds, it posts an event carrying the message for chat screens. The order detail button
 * is wired straight away from the id, while the chat button is wired only after the details load.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuo.module.chat.message.OrderPaymentStatusMessage;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.view.PFMTextView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.analytics.EventPoster;

import app.message.MessageUtils;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;

import mentor.pay.PayableOrder;

import service.ServiceTypeUtil;

import app.chat2.ToastUtil;

import app.network.transform.IoMainTransformer;

import app.util.FormatUtils;
import app.util.ImMessageSender;
import app.util.SpanBuilder;
import app.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class PayForOrderSuccessActivity extends BaseActivity {

    /**
     * Key for the order id extra; initViews reads the same literal.
     */
    private static final String EXTRA_ORDER_ID = "order_id";
    @BindView(R.id.fl_container)
    FrameLayout container;


    /**
     * Only the order id is passed, and initViews fetches the details again from the server.
     */
    public static void start(Activity activity, @NonNull PayableOrder payableOrder) {
        activity.startActivity(new Intent(activity, PayForOrderSuccessActivity.class)
                .putExtra(EXTRA_ORDER_ID, payableOrder.getOrderId()));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_for_order_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtils.setLightMode(this, true);
        // Falls back to -1 when the extra is missing, and that value is still sent as
        // consultationId.
        long orderId = getIntent().getLongExtra("order_id", -1);
        loadOrderDetail(orderId);
    }

    /**
     * The token goes both into the parameter map and into the call as an argument, together with
     * headToken.
     */
    private void loadOrderDetail(long orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("consultationId", orderId);
        ApiManager.getVideoService()
                .getUserOrderInfo(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<MentorServiceOrderDetailBean>() {
                    @Override
                    public void onSuccess(MentorServiceOrderDetailBean bean, String message) {
                        // A menu id of 0 hides the menu title row instead of showing an empty
                        // name.
                        if (bean.getMenuId() != 0) {
                            ((TextView) findViewById(R.id.tv_order_name)).setText(bean.getMenuTitle());
                        } else {
                            findViewById(R.id.ll_container).setVisibility(View.GONE);
                        }
                        ((TextView) findViewById(R.id.tv_order_number)).setText(bean.getNumber());
                        ((TextView) findViewById(R.id.tv_order_style)).setText(ServiceTypeUtil.getServiceTypeName(bean.getMethodId()));
                        ((PFMTextView) findViewById(R.id.tv_order_price))
                                .setText(SpanBuilder
                                .of("¥")
                                .setFontSize(14, true)
                                .append(FormatUtils.formatTwoDecimals(bean.getActualPrice()))
                                .create());
                        // Opens chat with the mentor using the same encoded id that sendPayment
                        // uses as the receiver.
                        findViewById(R.id.btn_talk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FaceMentorChatActivity.startChat(v.getContext(), MessageUtils.encodeId(bean.getMentorUserId()));
                            }
                        });

                        // Tell the mentor over IM that this order has been paid
                        TIMOrderPayment timOrderPayment = new TIMOrderPayment();
                        timOrderPayment.setMentorId(bean.getMentorUserId());
                        timOrderPayment.setMentorName(bean.getMentorNickname());
                        // Price and order id are stored as strings, while setId keeps the numeric
                        // id.
                        timOrderPayment.setPaidPrice("" + bean.getActualPrice());
                        timOrderPayment.setCmd(351);
                        timOrderPayment.setName(App.user.getNickname());
                        timOrderPayment.setOrderId(String.valueOf(orderId));
                        timOrderPayment.setId(orderId);
                        sendPayment(timOrderPayment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // No IM message goes to the mentor on failure, because sendPayment runs
                        // only from onSuccess.
                        ToastUtil.getInstance().show("获取订单详情失败!");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
        // Wired outside the callback, so it works even when the detail request fails.
        findViewById(R.id.btn_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MentorServiceOrderDetailActivity.start(PayForOrderSuccessActivity.this, String.valueOf(orderId));
            }
        });
    }

    /**
     * Serializes the payment to JSON and uses it both as the custom message body and as the
     * offline push extension. The receiver is the encoded mentor id and the group id is null,
     * which makes it a one-to-one message. onlineUserOnly is false, so the message is not limited
     * to online users.
     */
    private void sendPayment(TIMOrderPayment timOrderPayment) {
        String conversationID = MessageUtils.encodeId(timOrderPayment.getMentorId());
        Gson gson = new Gson();
        String payJson = gson.toJson(timOrderPayment);
        V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(payJson.getBytes());
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);//离线消息是否忽略角标
        v2TIMOfflinePushInfo.setExt(payJson.getBytes());
        v2TIMOfflinePushInfo.setDesc("订单支付成功");
        v2TIMOfflinePushInfo.setIOSSound("call.caf");
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        V2TIMManager.getMessageManager().sendMessage(customMessage, conversationID, null, 1, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Pairs the sent message with the payment data so that subscribers to this tag can
                // show the paid status in chat.
                OrderPaymentStatusMessage orderPaymentStatusMessage = new OrderPaymentStatusMessage(customMessage, timOrderPayment);
                EventPoster.post("update_payment_order_status_chat", orderPaymentStatusMessage);
            }

            @Override
            public void onError(int code, String desc) {
                // A failure only shows a toast, and the send is not retried.
                ToastUtil.getInstance().show(ImMessageSender.getErrorMessage(code, desc));
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * The close icon just finishes this screen.
     */
    @OnClick(R.id.img_finish)
    public void onClick() {
        finish();
    }
}
