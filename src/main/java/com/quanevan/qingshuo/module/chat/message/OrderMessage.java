/*
 * Shows an order card in a chat bubble and, on tap, fetches the order's current state to pick
 * which screen to open. bindHolder fills a TIMOrderMessageContainer from the TIMOrderComment given
 * at construction. onClick shows a loading dialog and calls loadOrderData. The request callback
 * dismisses that dialog in onFinish, then opens the payment screen when status is 0 and the order
 * detail screen otherwise. The loadingDialog field is the state that onClick and the callback
 * share.
 */
package com.quanevan.qingshuo.module.chat.message;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderComment;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.TIMOrderMessageContainer;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.ui.dialog.LoadingDialog;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

import mentor.pay.MentorServicePayOrder;

import java.util.HashMap;
import java.util.Map;

import app.network.transform.IoMainTransformer;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;

import app.util.EditTextUtils;
import app.util.LogUtil;
import app.util.DensityUtil;

public class OrderMessage extends UIMessage {
    /**
     * Supplies both the card's content and the consultationId sent when the card is tapped.
     */
    private final TIMOrderComment orderComment;
    /**
     * Fixed card width of 222dp; the height wraps the container's content.
     */
    private static final int WIDTH = DensityUtil.dpToPx(222);
    private LoadingDialog loadingDialog;

    public OrderMessage(V2TIMMessage message, TIMOrderComment orderComment) {
        super(message);
        this.orderComment = orderComment;
    }

    @Override
    public void bindHolder(BaseViewHolder holder) {
        ((OnlyBubbleLayout) holder.getView(com.quanevan.qingshuo.R.id.only_bubble)).setVisibility(View.GONE);
        TIMOrderMessageContainer orderMessageContainer = new TIMOrderMessageContainer(holder.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both branches fill the card the same way; only the bubble side differs. Old views are
        // removed before the card is added at the fixed width.
        if (isSelf()) {
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.getView(com.quanevan.qingshuo.R.id.self_bubble)).setBubbleStyleCircle();
            ((SelfBubbleLayout) holder.getView(com.quanevan.qingshuo.R.id.self_bubble)).removeAllViews();
            orderMessageContainer.setData(orderComment);
            ((SelfBubbleLayout) holder.getView(com.quanevan.qingshuo.R.id.self_bubble)).addView(orderMessageContainer, layoutParams);
        } else {
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.getView(com.quanevan.qingshuo.R.id.else_bubble)).setBubbleStyleCircle();
            ((ElseBubbleLayout) holder.getView(com.quanevan.qingshuo.R.id.else_bubble)).removeAllViews();
            orderMessageContainer.setData(orderComment);
            ((ElseBubbleLayout) holder.getView(com.quanevan.qingshuo.R.id.else_bubble)).addView(orderMessageContainer, layoutParams);
        }
    }

    private void loadOrderData(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        // The request body has one key, consultationId, set to the comment's id. The auth tokens
        // come from App statics.
        map.put("consultationId", orderComment.getId());
        ApiManager.getVideoService().getUserOrderInfo(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<MentorServiceOrderDetailBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The toast uses the Activity captured at click time.
                        Toast.makeText(activity, "获取订单详情失败!", Toast.LENGTH_SHORT).show();
                        LogUtil.error("请求失败");
                    }

                    @Override
                    public void onFinish() {
                        // Null check because the field is only assigned in onClick.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(MentorServiceOrderDetailBean payOrderBean, String msg) {
                        // Status 0 opens payment, built from the order id and type. Any other
                        // status opens the detail screen with the id as a string.
                        if (payOrderBean.getStatus() == 0) {
                            PayForOrderActivity.start(activity, MentorServicePayOrder.createFromCode(payOrderBean.getId(), payOrderBean.getType()));
                        } else {
                            MentorServiceOrderDetailActivity.start(activity, String.valueOf(payOrderBean.getId()));
                        }
                    }
                });
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        Context context = holder.getContext();
        Activity activity = EditTextUtils.findActivity(context);
        if (activity != null) {
            // The dialog is shown before the request starts so it is visible while waiting. Each
            // click creates a new one and stores it in the field.
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
            loadOrderData(activity);
        }
    }
}
