/*
 * Shows the result screen after a mentor service order is paid: a toolbar that closes the screen,
 * a fixed styled hint and the order total. The order arrives through the event bus under the tag
 * "mentor_service_order_success" and is kept in orderInfo. The two buttons use it to open the
 * order detail or start a chat, and they do nothing until it has arrived.
 */
package com.quanevan.qingshuo.ui.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.event.MentorServiceOrderEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import app.util.FormatUtils;
import app.util.SpanBuilder;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MentorServiceOrderPaySuccessActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tv_order_sum)
    TextView     tvOrderSum;
    @BindView(R.id.content)
    TextView     content;

    /**
     * Null until the success event is received; each new event replaces it, so the last one wins.
     */
    private MentorServiceOrderEvent orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mentor_service_order_pay_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The hint is built as spans so that only the middle phrase is colored blue.
        content.setText(SpanBuilder.of("您现在可以直接和老师开始沟通，\n或在")
                .append("我的-我的订单").color(R.color.blue)
                .append("里查看订单详情").build());

    }

    @OnClick({R.id.btn_order_detail, R.id.btn_talk})
    public void onViewClicked(View view) {
        // Ignores clicks made before the order event has filled orderInfo.
        if (orderInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_order_detail:
                MentorServiceOrderDetailActivity.start(this, orderInfo.getOrderNumber());
                break;
            case R.id.btn_talk:
                // 发起沟通
                ChatHelper.startChat(this, orderInfo.getMentorUserId(), orderInfo.getMentorName());
                // Closes this screen after handing off to chat; calling
                // overridePendingTransition(0, 0) right after finish suppresses the exit
                // animation.
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "mentor_service_order_success":
                // The cast assumes the payload under this tag is a MentorServiceOrderEvent; any
                // other type throws ClassCastException.
                orderInfo = (MentorServiceOrderEvent) event.getData();
                tvOrderSum.setText(SpanBuilder.of("订单总金额： ")
                        .append("¥" + FormatUtils.formatTwoDecimals(orderInfo.getOrderPrice())).color(R.color.baseColor)
                        .build());
        }
    }
}
