/*
 * Binds a growth-product order row: a status line, order details, and two function buttons whose
 * labels and click targets depend on status and order type. Only pending payment is treated as
 * unpaid; that branch offers cancel and pay, while any other status reads as completed and picks
 * buttons by order type. Clicks go to an optional OnFunctionClickListener that is read when the
 * click happens, so it may be set after rows are bound, or left null, in which case clicks do
 * nothing.
 */
package com.quanevan.qingshuo.module.order.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.order.OrderStatusConstants;
import com.quanevan.qingshuo.module.order.OrderUtils;
import com.quanevan.qingshuo.module.order.bean.OrderList;
import com.quanevan.qingshuo.module.order.view.OrderFunctionButton;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class GrowthOrderStrategy extends Strategy<OrderList.OrderInfo> {
    @Override
    public void onBindViewHolder(FasterHolder holder, OrderList.OrderInfo data) {
        SpannableFactory.Builder builder = SpannableFactory.create("订单状态：");
        // Any status other than pending payment, including the refund codes, takes this branch and
        // shows the completed text.
        if (data.getStatus() != OrderStatusConstants.ORDER_WAIT_PAY) {
            builder.append("已完成");
            // Every case, the default included, restyles both buttons, so both are set on each
            // bind whatever row the holder showed before.
            switch (data.getOrderType()) {
                case 1:
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1))
                            .setOrangeSolidStyle("进入课程", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onFunctionClickListener != null) {
                                        onFunctionClickListener.onGrowthEnterWeikeClick(data.getProductId(), data.getMentorUserId());
                                    }
                                }
                            });
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                    break;
                case 0:
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1))
                            .setOrangeSolidStyle("进入专栏", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onFunctionClickListener != null) {
                                        onFunctionClickListener.onGrowthEnterWeikeColumnClick(data.getProductId(), data.getMentorUserId());
                                    }
                                }
                            });
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                    break;
                // Types 0 and 3 show the same column label but report different ids: 0 passes
                // productId and mentorUserId, while 3 passes topicId and is the only completed
                // type that also offers an evaluate button.
                case 3:
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1))
                            .setOrangeSolidStyle("进入专栏", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onFunctionClickListener != null) {
                                        onFunctionClickListener.onGrowthEnterAudioColumnClick(data.getTopicId());
                                    }
                                }
                            });
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2))
                            .setOrangeStrokeStyle("评价", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onFunctionClickListener != null) {
                                        onFunctionClickListener.onGrowthAudioColumnEvaluateClick(data.getTopicId());
                                    }
                                }
                            });
                    break;
                // Unlisted order types, such as 2, get two invalid-styled buttons.
                default:
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setInvalidStyle();
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                    break;
            }


        } else {
            // Both pending-payment buttons report the order id together with its type, unlike the
            // completed branch, which reports product or topic ids.
            builder.append("待付款").foregroundResColor(R.color.baseColor);
            ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1))
                    .setDarkStrokeStyle("取消订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onFunctionClickListener != null) {
                                onFunctionClickListener.onGrowthOrderCancelClick(data.getId(), data.getOrderType());
                            }
                        }
                    });
            ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2))
                    .setDarkStrokeStyle("立即支付", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onFunctionClickListener != null) {
                                onFunctionClickListener.onGrowthOrderPayClick(data.getId(), data.getOrderType());
                            }
                        }
                    });
        }
        holder.setText(R.id.order_status, builder.build());
        holder.setText(R.id.order_create_time, data.getCreatedAt());
        holder.setImage(R.id.image, data.getCover());
        holder.setText(R.id.title, "主讲：" + data.getSpeaker());
        // The price is prefixed with a yuan sign and formatted by FormatUtils.formatKeepTwo.
        holder.setText(R.id.order_price, "¥" + FormatUtils.formatKeepTwo(data.getPrice()));
        holder.setText(R.id.item_name, data.getTitle());
        // findGrowthOrderDesc gives types 0 and 3 the same tip and unknown types such as 2 an
        // empty one.
        holder.setText(R.id.order_tip, OrderUtils.findGrowthOrderDesc(data.getOrderType()));

    }

    @Override
    public int layoutId() {
        return R.layout.item_growth_order;
    }

    /**
     * Cancel and pay take the order id and type, the enter callbacks take product or topic ids,
     * and audio column evaluation takes the topic id.
     */
    public interface OnFunctionClickListener {
        void onGrowthOrderCancelClick(long id, int orderType);

        void onGrowthOrderPayClick(long id, int orderType);


        void onGrowthEnterWeikeClick(int productId, long userId);

        void onGrowthEnterWeikeColumnClick(int productId, long userId);

        void onGrowthEnterAudioColumnClick(int topicId);

        void onGrowthAudioColumnEvaluateClick(int topicId);
    }

    /**
     * Optional; while null, every button click is a no-op.
     */
    private OnFunctionClickListener onFunctionClickListener;

    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        this.onFunctionClickListener = onFunctionClickListener;
    }
}
