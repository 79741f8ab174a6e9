/*
 * Renders a payment-request order card in a chat row. On the first bind, setData inflates the
 * order layout and fills the mode, price and duration texts from the TIMOrderComment. It then
 * calls loadOrderStatus, which fetches the order detail over the network and overwrites the status
 * label and the price with the server's values. Later binds only replace the comment field and
 * leave the views as they were. The static name helpers turn a method id into the label prefix for
 * the duration line.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderComment;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.view.tui.TUITextView;

import java.util.HashMap;
import java.util.Map;

import app.network.transform.IoMainTransformer;

import app.network.HttpCallbackCompat;
import app.network.ApiManager;

import app.util.PriceFormatter;

/**
 * 订单
 */

@SuppressLint("SetTextI18n")
public class TIMOrderMessageContainer extends LinearLayout {

    /**
     * Last bound comment. It is null until the first setData, and while it is non-null, later
     * binds skip inflation.
     */
    public TIMOrderComment comment;

    public TIMOrderMessageContainer(Context context) {
        this(context, null);
    }

    @SuppressWarnings("WeakerAccess")
    public TIMOrderMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TIMOrderMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static bridge to the instance method getStatusText, so a container instance must be passed
     * in.
     */
    public static String getStatusTextFor(TIMOrderMessageContainer container, int status) {
        return container.getStatusText(status);
    }

    /**
     * Maps method ids 1 to 5 to a label with a trailing space, so the minutes figure can follow
     * directly. Any other id, including 0 or a negative one, falls back to the default video
     * label. Used for orders whose type is not 1.
     */
    public static String getServiceTypeName(int type) {
        String servicePrefix;
        switch (type) {
            case 1:
                servicePrefix = "视频咨询 ";
                break;
            case 2:
                servicePrefix = "电话咨询 ";

                break;
            case 3:
                servicePrefix = "图文+语音条 ";

                break;
            case 4:
                servicePrefix = "语音咨询 ";

                break;
            case 5:
                servicePrefix = "倾诉 ";
                break;
            default:
                servicePrefix = "视频 ";
        }

        return servicePrefix;
    }


    /**
     * Same mapping as getServiceTypeName except that ids 3 and 4 get different labels. Used for
     * type-1 orders, whose duration line also shows a consult count.
     */
    public static String getConsultTypeName(int type) {
        String servicePrefix;
        switch (type) {
            case 1:
                servicePrefix = "视频咨询 ";
                break;
            case 2:
                servicePrefix = "电话咨询 ";

                break;
            case 3:
                servicePrefix = "文字咨询 ";

                break;
            case 4:
                servicePrefix = "通话咨询 ";

                break;
            case 5:
                servicePrefix = "倾诉 ";
                break;
            default:
                servicePrefix = "视频 ";
        }

        return servicePrefix;
    }


    /**
     * Requests the order with the id sent as consultationId, along with the app's tokens. On
     * success, status 0 leaves the label unselected as the pay action and any other status selects
     * it. The price is replaced with the server's actual price. The error and finish callbacks do
     * nothing, so on failure the texts from setData stay.
     */
    public final void loadOrderStatus(int orderId, TUITextView statusTxt, TextView priceTxt) {
        Map<String, Object> param = new HashMap<>();
        param.put("consultationId", orderId);
        ApiManager.getVideoService()
                .getUserOrderInfo(param, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<MentorServiceOrderDetailBean>() {

                    @Override
                    public void onSuccess(MentorServiceOrderDetailBean data, String msg) {
                        if (data.getStatus() == 0) {
                            statusTxt.setText(getStatusTextFor(TIMOrderMessageContainer.this, data.getStatus()));
                            statusTxt.setSelected(false);
                        } else {
                            statusTxt.setText(getStatusTextFor(TIMOrderMessageContainer.this, data.getStatus()));
                            statusTxt.setSelected(true);
                        }

                        priceTxt.setText("您需支付" + PriceFormatter.buildPriceText(data.getActualPrice()) + "元");
                    }


                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });


    }

    /**
     * Status 0 reads as unpaid, 1 to 5 all read as paid, 6 as closed, and every other value,
     * including negatives, as refunded.
     */
    public final String getStatusText(int status) {
        String text = "";
        switch (status) {
            case 0:
                text = "支付";
                break;
            case 1:
                text = "已支付";
                break;
            case 2:
                text = "已支付";
                break;
            case 3:
                text = "已支付";
                break;
            case 4:
                text = "已支付";
                break;
            case 5:
                text = "已支付";
                break;
            // 关闭.
            case 6:
                text = "已关闭";
                break;
            default:
                text = "已退款";
                break;
        }
        return text;
    }

    /**
     * Only the first bind builds the card. For example, binding order A and then order B keeps A's
     * texts on screen while comment points to B. Time is divided by 60 with integer division
     * before the minutes label: 1800 shows 30, and 90 shows 1.
     */
    public void setData(TIMOrderComment data) {
        if (comment == null) {
            if (getChildCount() != 0) {
                removeAllViews();
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_order_message, this);
            TextView modeTxt = (TextView) view.findViewById(R.id.tv_mode);
            TextView priceTxt = (TextView) view.findViewById(R.id.tv_money);
            TextView timeTxt = (TextView) view.findViewById(R.id.tv_time);
            TUITextView statusTxt = (TUITextView) view.findViewById(R.id.tv_pay);
            // Type 1 uses the consult labels and appends the consult count in brackets. For
            // example, method 2, time 1800 and count 3 gives the phone label, 30 minutes, and
            // (3次).
            if (data.getType() == 1) {
                priceTxt.setText("您需支付" + PriceFormatter.buildPriceText(data.getActualPrice()) + "元");
                timeTxt.setText(getConsultTypeName(data.getMethodId()) + data.getTime() / 60 + "分钟" + " (" + data.getConsultCount() + "次)");
                modeTxt.setText(data.getMentorName() + "向您发起收款");
            } else {
                priceTxt.setText("您需支付" + PriceFormatter.buildPriceText(data.getActualPrice()) + "元");
                timeTxt.setText(getServiceTypeName(data.getMethodId()) + data.getTime() / 60 + "分钟");
                modeTxt.setText(data.getMentorName() + "向您发起收款");
            }

            // Runs after the local texts are set, so the server response replaces the price and
            // fills the status label that nothing above sets.
            loadOrderStatus(data.getId(), statusTxt, priceTxt);

        }
        comment = data;
    }
}
