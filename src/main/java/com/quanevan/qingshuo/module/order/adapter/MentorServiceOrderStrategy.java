/*
 * Binds one mentor-service order row: the status code picks the status label and decides, for each
 * of three function buttons, whether it gets a label and click handler or the invalid style. After
 * the status switch it fills in the avatar, nickname and price, then a description built from the
 * service title, method and minutes. Types 5 and 6 replace that description, and type 6 also
 * replaces button 1 with a details action. Every click goes through the one
 * OnFunctionClickListener given to setOnFunctionClickListener; while none is set, clicks do
 * nothing.
 */
package com.quanevan.qingshuo.module.order.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.constant.OrderConstants;
import com.quanevan.qingshuo.module.order.OrderUtils;
import com.quanevan.qingshuo.module.order.bean.OrderListBean;
import com.quanevan.qingshuo.module.order.view.OrderFunctionButton;
import com.quanevan.qingshuo.utils.OnDoubleClickListener;
import com.quanevan.qingshuo.utils.PriceUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

/**
 * @describe：达人服务订单的
 */

public class MentorServiceOrderStrategy extends Strategy<OrderListBean.OrderInfo> {

    /**
     * Receives every button and avatar click and may be null. Each handler reads it at click time,
     * so a listener set after binding still serves rows that are already bound.
     */
    private OnFunctionClickListener onFunctionClickListener;

    /**
     * Every status branch below sets all three buttons, either with a style and handler or with
     * the invalid style, so no button keeps a state left over from an earlier bind.
     */
    @Override
    public void onBindViewHolder(FasterHolder holder, OrderListBean.OrderInfo data) {
        // Looked up once and shared by the pay handler, the description and the tip text.
        OrderConstants.ServiceType serviceType = OrderUtils.findServiceType(data.getType());
        // 创建时间
        holder.setText(R.id.order_create_time, data.getCreatedAt());
        // True only when source is 0; it is captured by the confirm handlers of statuses 2 and 4.
        boolean isTMallOrder = data.getSource() == 0;
        // Status codes: 0 awaiting payment, 1 awaiting confirmation, 2 awaiting service, 3 in
        // consultation, 4 consultation done, 5 finished, 7 refunding, 8 refunded. Any other value,
        // 6 included, falls to the closed label.
        switch (data.getStatus()) {
            case 0: {   // 待支付
                // 订单状态
                holder.setText(R.id.order_status, "待付款");

                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setOrangeSolidStyle("立即付款", new OnDoubleClickListener() {
                    @Override
                    public void OnDoubleClickListener(View v) {
                        if (onFunctionClickListener != null) {
                            // Uses the order id and service type captured from this bind.
                            onFunctionClickListener.onMentorServiceOrderPayClick(data.getId(), serviceType);
                        }

                    }
                });
                // source 为 0 时禁用按钮1
                if (data.getSource() == 0) {
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setInvalidStyle();
                }
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_3)).setInvalidStyle();
            }
            break;
            case 2: { // 待服务
                // 订单状态
                holder.setText(R.id.order_status, "待服务");
                // Types 1 and 3 get no action while awaiting service; other types can mark the
                // consultation complete.
                if (data.getType() == 1 || data.getType() == 3) {
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setInvalidStyle();
                } else {
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setOrangeSolidStyle("咨询完成", new OnDoubleClickListener() {
                        @Override
                        public void OnDoubleClickListener(View v) {
                            if (onFunctionClickListener != null) {
                                // mentorId is a string parsed only when the button is tapped, so a
                                // non-numeric value throws NumberFormatException at click time
                                // rather than during binding.
                                onFunctionClickListener.onMentorServiceOrderConfirmClick(data.getId(), Long.parseLong(data.getMentorId()), isTMallOrder);
                            }
                        }
                    });
                }
                // source 为 0 时禁用按钮1
                if (data.getSource() == 0) {
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setInvalidStyle();
                }
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_3)).setInvalidStyle();

            }
            break;
            case 1: { // 待确认
                // 订单状态
                holder.setText(R.id.order_status, "待确认");
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_3)).setInvalidStyle();

            }
            break;
            case 3: {  // 咨询中
                // 订单状态
                holder.setText(R.id.order_status, "咨询中");
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_3)).setInvalidStyle();
            }
            break;
            // Button 1 uses the dark stroke style here but fires the same confirm callback as in
            // status 2.
            case 4: { // 咨询完成，待评价；心窝倾诉显示已完成
                // 订单状态
                holder.setText(R.id.order_status, (data.getType() == 6) ? ("已完成") : ("待评价"));
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setDarkStrokeStyle("咨询完成", new OnDoubleClickListener() {
                    @Override
                    public void OnDoubleClickListener(View v) {
                        if (onFunctionClickListener != null) {
                            onFunctionClickListener.onMentorServiceOrderConfirmClick(data.getId(), Long.parseLong(data.getMentorId()), isTMallOrder);
                        }
                    }
                });
                // source 为 0 时禁用按钮1
                if (data.getSource() == 0) {
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setInvalidStyle();
                }
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_3)).setInvalidStyle();
            }
            break;
            case 5: { // 已完成，按是否已评价显示
                // Only a hasEvaluate of exactly 1 counts as evaluated; any other value, for
                // example 0, shows the to-evaluate label and an evaluate button.
                boolean flag = data.getHasEvaluate() == 1;
                // 订单状态
                holder.setText(R.id.order_status, flag ? "已完成" : "待评价");
                // Overwrites the label just set, so type 6 reads finished even when flag is false,
                // while button 1 still follows flag.
                if (data.getType() == 6) { // 心窝倾诉在已完成的状态则变更成已完成
                    holder.setText(R.id.order_status, "已完成");
                }
                if (flag) {
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setInvalidStyle();
                } else {
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setOrangeSolidStyle("立即评价", new OnDoubleClickListener() {
                        @Override
                        public void OnDoubleClickListener(View v) {
                            if (onFunctionClickListener != null) {
                                onFunctionClickListener.onMentorServiceOrderEvaluateClick(data.getId());
                            }
                        }
                    });
                }
                // source 为 0 时禁用按钮1
                if (data.getSource() == 0) {
                    ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setInvalidStyle();
                }
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_3)).setInvalidStyle();
            }
            break;
            case 7: {  // 退款中
                // 订单状态
                holder.setText(R.id.order_status, "退款中");
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setDarkStrokeStyle("退款详情", new OnDoubleClickListener() {
                    @Override
                    public void OnDoubleClickListener(View v) {
                        if (onFunctionClickListener != null) {
                            onFunctionClickListener.onMentorServiceOrderRefundDetailClick(data.getId());
                        }
                    }
                });
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_3)).setInvalidStyle();
            }
            break;
            case 8: { // 已退款
                holder.setText(R.id.order_status, "已退款");
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setDarkStrokeStyle("退款详情", new OnDoubleClickListener() {
                    @Override
                    public void OnDoubleClickListener(View v) {
                        if (onFunctionClickListener != null) {

                            onFunctionClickListener.onMentorServiceOrderRefundDetailClick(data.getId());
                        }
                    }
                });
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_3)).setInvalidStyle();
            }
            break;
            // Any status not matched above lands here and disables all three buttons.
            default: // 订单关闭
                // 订单状态
                holder.setText(R.id.order_status, "已关闭");
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.findViewById(R.id.btn_function_3)).setInvalidStyle();
                break;
        }
        // 达人头像
        holder.setImage(R.id.mentor_avatar,
                data.getMentorPhotoUrl(),
                R.drawable.avatar_rect_placeholder,
                R.drawable.avatar_rect_placeholder);
        // Passes the mentor's user id, which is a separate field from the mentorId used by the
        // confirm callback, plus the nickname.
        holder.setOnClickListener(R.id.mentor_avatar, new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View v) {
                if (onFunctionClickListener != null) {
                    onFunctionClickListener.onMentorAvatarClick(data.getMentorUserId(), data.getMentorNickname());
                }
            }
        });
        // 达人名称
        holder.setText(R.id.title, data.getMentorNickname());
        // 订单价格
        holder.setText(R.id.order_price, PriceUtils.totalChangePriceSizeBlack(data.getActualPrice()).build());
        // Produces "title (method) 订单 时长N分钟". The title is left out when serviceType is null. N is
        // time divided by 60 with integer division, so a time of 150 gives 2.
        StringBuilder sb = new StringBuilder();
        if (serviceType != null) {
            sb.append(serviceType.getTitle());
        }
        sb.append(" (");
        // Method 3 gets a fixed label instead of the text from OrderUtils.method.
        if (data.getMethodId() == 3) {
            sb.append("图文+语音条");
        } else {
            sb.append(OrderUtils.method(data.getMethodId()));
        }
        sb.append(") ").append("订单").append(" 时长").append(data.getTime() / 60).append("分钟");
        // Set first so that the type 5 and type 6 checks below can replace it.
        holder.setText(R.id.order_desc, sb);
        if( data.getType()==5){   //倾诉
            holder.setText(R.id.order_desc,new StringBuilder().append("倾诉订单").append(" 时长").append(data.getTime() / 60).append("分钟"));
        }
        // Runs after the status switch, so for type 6 button 1 is restyled as the details action
        // whatever the status branch set, including the invalid style applied when source is 0.
        if( data.getType()== 6){   //心窝倾诉
            holder.setText(R.id.order_desc,new StringBuilder().append("心窝倾诉订单").append(" 时长").append(data.getTime() / 60).append("分钟"));
            ((OrderFunctionButton) holder.findViewById(R.id.btn_function_1)).setOrangeSolidStyle("查看详情", new OnDoubleClickListener() {
                @Override
                public void OnDoubleClickListener(View v) {
                    if (onFunctionClickListener != null) {
                        onFunctionClickListener.onMentorServiceOrderDetailClick(data.getId());
                    }
                }
            });
        }
        // The tip shows the service title on its own, apart from the description.
        holder.setText(R.id.order_tip, serviceType.getTitle());
    }

    @Override
    public int layoutId() {
        // Layout for rows bound by this strategy; every id used in onBindViewHolder is looked up
        // in it.
        return R.layout.item_mentor_service_order;
    }

    /**
     * Replaces any earlier listener; passing null makes every click a no-op.
     */
    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        this.onFunctionClickListener = onFunctionClickListener;
    }

    /**
     * Each callback receives values captured from the bound order and is called only when its view
     * is tapped.
     */
    public interface OnFunctionClickListener {
        /**
         * 跳转到支付页
         *
         * @param orderId
         */
        void onMentorServiceOrderPayClick(long orderId, OrderConstants.ServiceType serviceType);

        /**
         * 点击咨询完成
         *
         * @param orderId
         */
        void onMentorServiceOrderConfirmClick(long orderId, long mentorId, boolean isTMallOrder);

        /**
         * 点击评价
         *
         * @param orderId
         */
        void onMentorServiceOrderEvaluateClick(long orderId);

        /**
         * 退款详情
         *
         * @param orderId
         */
        void onMentorServiceOrderRefundDetailClick(long orderId);

        /**
         * 查看订单详情（心窝倾诉）
         *
         * @param orderId
         */
        void onMentorServiceOrderDetailClick(long orderId);

        /**
         * 删除订单
         *
         * @param orderId
         */
        void onMentorServiceOrderDeleteClick(long orderId);

        /**
         * Called from the avatar tap with the mentor's user id and nickname.
         */
        void onMentorAvatarClick(long mentorUserId, String mentorNickname);
    }
}
