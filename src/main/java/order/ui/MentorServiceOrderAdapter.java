/*
 * Binds one row of a mentor's service order list. The order status picks a status label and sets
 * up three function buttons, then the avatar, nickname, price and a content line built from
 * service type, method and duration are filled in. Button and avatar taps go to the one
 * OrderActionListener stored on the adapter, and every callback checks it for null first, so taps
 * do nothing until a listener is set. Within each case a later call on the same button overrides
 * an earlier one, so the source checks that follow a button's setup win; buttons 2 and 3 end up
 * invalid in every status. Code after the switch can override again for order types 5 and 6.
 */
package order.ui;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.order.bean.OrderListBean;
import com.quanevan.qingshuo.module.order.view.OrderFunctionButton;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.constants.ConsultConstants;

import app.util.ThrottledClickListener;
import app.util.PriceFormatter;

import service.ServiceTypeUtil;

public class MentorServiceOrderAdapter extends ItemProvider<OrderListBean.OrderInfo> {

    /**
     * Read when a button is tapped, not when the row is bound, so a listener set or replaced after
     * binding still gets the clicks of rows already on screen.
     */
    public OrderActionListener listener;

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_order;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, OrderListBean.OrderInfo data) {
        final OrderListBean.OrderInfo order = data;
        // Treated as possibly null: the content line and the order tip fall back when it is, and
        // onPayClicked receives it unchanged.
        final ConsultConstants.ConsultType consultType = ServiceTypeUtil.getConsultType(order.getType());
        holder.setText2(R.id.order_create_time, order.getCreatedAt());
        // Captured by the 咨询完成 callbacks in statuses 2 and 4 and passed through to
        // onServiceFinished.
        boolean fromWaitPayOrder = order.getSource() == 0;

        // 订单状态：0 待付款，1 待确认，2 待服务，3 咨询中，4 待评价，5 已完成，7 退款中，8 已退款，其他为已关闭
        switch (order.getStatus()) {
            case 0: // 待付款
                holder.setText2(R.id.order_status, "待付款");
                // 订单去支付
                ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setOrangeSolidStyle("立即付款", new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (listener != null) {
                            listener.onPayClicked(order.getId(), consultType);
                        }
                    }
                });
                // Source 0 is the same condition that sets fromWaitPayOrder, and it switches the
                // pay button just configured to the invalid style.
                if (order.getSource() == 0) {
                    ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setInvalidStyle();
                }
                ((OrderFunctionButton) holder.getView(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_3)).setInvalidStyle();
                break;

            case 1: // 待确认
                holder.setText2(R.id.order_status, "待确认");
                ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_3)).setInvalidStyle();
                break;

            case 2: // 待服务
                holder.setText2(R.id.order_status, "待服务");
                // Types 1 and 3 get no completion action while waiting for service; every other
                // type offers 咨询完成 unless the source check below overrides it.
                if (order.getType() != 1 && order.getType() != 3) {
                    ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setOrangeSolidStyle("咨询完成", new ThrottledClickListener() {
                        @Override
                        public void onThrottledClick(View v) {
                            if (listener != null) {
                                // The mentor id is parsed only when tapped, so a null or
                                // non-numeric id throws NumberFormatException at click time, not
                                // during binding.
                                listener.onServiceFinished(order.getId(), Long.parseLong(order.getMentorId()), fromWaitPayOrder);
                            }
                        }
                    });
                } else {
                    ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setInvalidStyle();
                }
                // Sources 0, 4, 5 and 6 always leave button 1 invalid, overriding whatever the
                // type check above set up; statuses 4 and 5 repeat this test.
                if (order.getSource() == 0 || order.getSource() == 4 || order.getSource() == 5 || order.getSource() == 6) {
                    ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setInvalidStyle();
                }
                ((OrderFunctionButton) holder.getView(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_3)).setInvalidStyle();
                break;

            case 3: // 咨询中
                holder.setText2(R.id.order_status, "咨询中");
                ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_3)).setInvalidStyle();
                break;

            case 4: // 待评价
                // Type 6 orders show 已完成 here even though the status is 4.
                holder.setText2(R.id.order_status, order.getType() == 6 ? "已完成" : "待评价");
                ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setOrangeSolidStyle("咨询完成", new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (listener != null) {
                            listener.onServiceFinished(order.getId(), Long.parseLong(order.getMentorId()), fromWaitPayOrder);
                        }
                    }
                });
                if (order.getSource() == 0 || order.getSource() == 4 || order.getSource() == 5 || order.getSource() == 6) {
                    ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setInvalidStyle();
                }
                ((OrderFunctionButton) holder.getView(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_3)).setInvalidStyle();
                break;

            case 5: // 已完成
                // Only the value 1 counts as evaluated; any other value shows 待评价 and may offer
                // evaluation.
                boolean hasEvaluated = order.getHasEvaluate() == 1;
                holder.setText2(R.id.order_status, hasEvaluated ? "已完成" : "待评价");
                // Overrides the label chosen just above, so a type 6 order always reads 已完成 in
                // this status.
                if (order.getType() == 6) {
                    holder.setText2(R.id.order_status, "已完成");
                }
                if (hasEvaluated) {
                    ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setInvalidStyle();
                } else {
                    if (order.getType() == 5) { // 类型 5 的订单时长超过 15 分钟才可评价
                        // Duration is compared as time / 60, the same value shown as minutes in
                        // the content line, and the test is strict: 960 gives 16 and enables
                        // evaluation, while 900 gives 15 and leaves the button invalid.
                        if (order.getTime() / 60 > 15) {
                            ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setOrangeSolidStyle("立即评价", new ThrottledClickListener() {
                                @Override
                                public void onThrottledClick(View v) {
                                    if (listener != null) {
                                        listener.onEvaluateClicked(order.getId(), order.getMentorPhotoUrl(), order.getMentorNickname(), order.getMentorTitle());
                                    }
                                }
                            });
                        } else {
                            ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setInvalidStyle();
                        }
                    } else {
                        ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setOrangeSolidStyle("立即评价", new ThrottledClickListener() {
                            @Override
                            public void onThrottledClick(View v) {
                                if (listener != null) {
                                    listener.onEvaluateClicked(order.getId(), order.getMentorPhotoUrl(), order.getMentorNickname(), order.getMentorTitle());
                                }
                            }
                        });
                    }
                }
                if (order.getSource() == 0 || order.getSource() == 4 || order.getSource() == 5 || order.getSource() == 6) {
                    ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setInvalidStyle();
                }
                ((OrderFunctionButton) holder.getView(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_3)).setInvalidStyle();
                break;

            // Refunding and refunded orders both open refund details from button 1, and no source
            // check applies here.
            case 7: // 退款中
                holder.setText2(R.id.order_status, "退款中");
                ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setDarkStrokeStyle("退款详情", new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (listener != null) {
                            listener.onRefundDetailClicked(order.getId());
                        }
                    }
                });
                ((OrderFunctionButton) holder.getView(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_3)).setInvalidStyle();
                break;

            case 8: // 已退款
                holder.setText2(R.id.order_status, "已退款");
                ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setDarkStrokeStyle("退款详情", new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (listener != null) {
                            listener.onRefundDetailClicked(order.getId());
                        }
                    }
                });
                ((OrderFunctionButton) holder.getView(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_3)).setInvalidStyle();
                break;

            // Status 6, negative values and anything above 8 all land here and show as closed.
            default: // 已关闭
                holder.setText2(R.id.order_status, "已关闭");
                ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_2)).setInvalidStyle();
                ((OrderFunctionButton) holder.getView(R.id.btn_function_3)).setInvalidStyle();
                break;
        }

        holder.setImageUrlWithPlaceholder(R.id.mentor_avatar, order.getMentorPhotoUrl(), R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder);
        // Avatar taps report the mentor's user id, which is a different field from the mentor id
        // used by onServiceFinished.
        holder.setOnClickListener2(R.id.mentor_avatar, new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onMentorClicked(order.getMentorUserId(), order.getMentorNickname());
                }
            }
        });
        holder.setText2(R.id.B, order.getMentorNickname());

        holder.setText2(R.id.order_price, PriceFormatter.buildPlainText(order.getActualPrice()).toString());
        StringBuilder content = new StringBuilder();
        if (consultType != null) {
            content.append(consultType.getTitle());
        }
        // The parentheses and the rest are appended even when consultType is null; for example, a
        // null type, method 3 and time 1800 give " (图文+语音条) 订单 时长30分钟".
        content.append(" (");
        // Method 3 uses a fixed label here instead of the name from ServiceTypeUtil.
        if (order.getMethodId() == 3) {
            content.append("图文+语音条");
        } else {
            content.append(ServiceTypeUtil.getMethodName(order.getMethodId()));
        }
        content.append(") ")
                .append("订单")
                .append(" 时长").append(order.getTime() / 60).append("分钟");
        holder.setText2(R.id.content, content);
        // Type 5 replaces the whole line, dropping the type title and method; for example, time
        // 1200 shows 倾诉订单 时长20分钟.
        if (order.getType() == 5) {
            holder.setText2(R.id.content, new StringBuilder().append("倾诉订单").append(" 时长").append(order.getTime() / 60).append("分钟"));
        }
        // 心窝倾诉
        if (order.getType() == 6) {
            // Type 6 replaces the content line and, because this runs after the switch,
            // reconfigures button 1 as 查看详情 in every status, overriding any invalid style the
            // source checks set.
            holder.setText2(R.id.content, new StringBuilder().append("心窝倾诉订单").append(" 时长").append(order.getTime() / 60).append("分钟"));
            // 添加心窝倾诉入口按钮
            ((OrderFunctionButton) holder.getView(R.id.btn_function_1)).setOrangeSolidStyle("查看详情", new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (listener != null) {
                        listener.onOrderDetailClicked(order.getId());
                    }
                }
            });
        }

        // 订单类型小标题
        holder.setText2(R.id.order_tip, consultType != null ? consultType.getTitle() : "");
    }

    /**
     * 订单列表页面各种按钮点击事件
     */
    public void setListener(OrderActionListener l) {
        // Replaces any earlier listener; passing null makes all row taps do nothing.
        listener = l;
    }

    /**
     * Receives the row actions; each id argument is read from the order bound to that row when the
     * tap happens.
     */
    public interface OrderActionListener {

        void onOrderCancelled(long orderId);

        void onPayClicked(long orderId, ConsultConstants.ConsultType consultType);

        void onEvaluateClicked(long orderId, String mentorAvatar, String mentorName, String mentorTitle);

        void onRefundDetailClicked(long orderId);

        /**
         * mentorId arrives already parsed from the order's string mentor id, and fromWaitPayOrder
         * is true when the order's source is 0.
         */
        void onServiceFinished(long orderId, long mentorId, boolean fromWaitPayOrder);

        void onMentorClicked(long mentorUserId, String mentorName);

        // 查看心窝倾诉详情
        void onOrderDetailClicked(long orderId);
    }
}
