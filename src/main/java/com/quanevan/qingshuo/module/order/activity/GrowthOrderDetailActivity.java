/*
 * Shows the detail of one growth order, identified by an order id and an order type from the
 * intent. onContentViewSet and onNewIntent both read these extras into orderId and orderType and
 * ask the presenter to load the order. showData then stores the loaded bean and fills the header,
 * status buttons, price, mentor and payment sections. The cancel, pay and event handlers all read
 * orderId and orderType at the moment they run. An order_status_change event for this order either
 * closes the screen or reloads it.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.body.OrderStatusChange;
import app.message.MessageUtils;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.order.bean.GrowthOrderDetailBean;
import com.quanevan.qingshuo.module.order.contract.GrowthOrderDetailContract;
import com.quanevan.qingshuo.module.order.module.GrowthOrderPayImpl;
import mentor.pay.GrowthPayOrder;
import com.quanevan.qingshuo.module.order.presenter.GrowthOrderDetailPresenterImpl;
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout;
import com.quanevan.qingshuo.module.order.view.OrderFunctionButton;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.utils.ClipboardUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.view.tui.TUITextView;

//0专栏 1在线课程 3音频专栏
public class GrowthOrderDetailActivity extends MVPActivity<GrowthOrderDetailPresenterImpl> implements GrowthOrderDetailContract.View {
    /**
     * Intent extra key for the long order id; TYPE is the extra key for the int order type.
     */
    public static final String ID = "order_id";
    public static final String TYPE = "order_type";

    @BindView(R.id.order_image)
    AppCompatImageView orderImage;
    @BindView(R.id.order_title)
    AppCompatTextView orderTitle;
    @BindView(R.id.order_sub_title)
    AppCompatTextView orderSubTitle;
    @BindView(R.id.growth_type_layout)
    OrderDetailItemLayout growthTypeLayout;
    @BindView(R.id.growth_title_layout)
    OrderDetailItemLayout growthTitleLayout;
    @BindView(R.id.order_price_layout)
    OrderDetailItemLayout orderPriceLayout;
    @BindView(R.id.order_number_layout)
    OrderDetailItemLayout orderNumberLayout;
    @BindView(R.id.order_create_date_layout)
    OrderDetailItemLayout orderCreateDateLayout;
    @BindView(R.id.order_pay_layout)
    LinearLayout orderPayLayout;
    @BindView(R.id.order_pay_type)
    OrderDetailItemLayout orderPayType;
    @BindView(R.id.order_pay_date)
    OrderDetailItemLayout orderPayDate;
    @BindView(R.id.function_layout)
    LinearLayout functionLayout;
    @BindView(R.id.btn_function_1)
    OrderFunctionButton btnFunction1;
    @BindView(R.id.btn_function_2)
    OrderFunctionButton btnFunction2;
    @BindView(R.id.btn_chat_mentor)
    TUITextView btnChatMentor;

    /**
     * Stays null until showData runs, and onViewClicked ignores clicks until then.
     */
    private GrowthOrderDetailBean dataBean;
    private long orderId;
    private int orderType;

    /**
     * The confirm dialog is built on the first click and reused after that. On confirm it cancels
     * whatever order the fields hold at that moment.
     */
    private View.OnClickListener cancelOrderClickListener = new View.OnClickListener() {
        private CommonDialog cancelDialog;

        @Override
        public void onClick(View v) {
            if (cancelDialog == null) {
                cancelDialog = new CommonDialog.Builder(v.getContext())
                        .setIconRes(R.drawable.icon_dialog_image_cancel)
                        .setTitle(R.string.confirm_dialog_order_cancel_title)
                        .setSubTitle(R.string.confirm_dialog_order_cancel_sub_title)
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setListener(new CommonDialog.ButtonListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.cancelOrder(orderId, orderType);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .build();
            }
            cancelDialog.show();
        }
    };

    /**
     * Opens the payment screen with a pay order made from the current id and type.
     */
    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PayForOrderActivity.start(GrowthOrderDetailActivity.this,
                    GrowthPayOrder.createWithId(orderId, orderType));
        }
    };
    private View.OnClickListener enterColumnClickListener;
    {
        enterColumnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }
    private View.OnClickListener enterWeikeClickListener;
    {
        enterWeikeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    /**
     * Type 2 returns without opening the screen, which matches the empty case 2 in showData.
     */
    public static void startSelf(Activity activity, long orderId, int type) {
        if (type == 2) {
            return;
        }
        activity.startActivity(
                new Intent(activity, GrowthOrderDetailActivity.class)
                        .putExtra(ID, orderId)
                        .putExtra(TYPE, type)
        );
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_growth_order_detail;
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // Each extra defaults to -1 if it is absent, and the default is passed to initData
        // unchanged.
        orderId = getIntent().getLongExtra(ID, -1);
        orderType = getIntent().getIntExtra(TYPE, -1);
        mPresenter.initData(orderId, orderType);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the fields before reloading, so the listeners and the event filter switch to
        // the new order.
        orderId = intent.getLongExtra(ID, -1);
        orderType = intent.getIntExtra(TYPE, -1);
        mPresenter.initData(orderId, orderType);
    }

    @OnClick({R.id.btn_chat_mentor, R.id.order_number_layout})
    public void onViewClicked(View view) {
        // Both branches read dataBean, so clicks are ignored until data has loaded.
        if (dataBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_chat_mentor:
                // The chat target is the bean's user id, encoded by MessageUtils before it is
                // passed on.
                FaceMentorChatActivity.startChat(this, MessageUtils.encodeId(dataBean.getUserId()));
                break;
            case R.id.order_number_layout:
                showToast("已复制订单号");
                ClipboardUtils.copyText(this, dataBean.getOrderNo());
                break;
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "order_status_change":
                OrderStatusChange statusChange = (OrderStatusChange) event.body;
                // Both type and id must match, so an event for the same id under another type is
                // ignored.
                if (statusChange.getOrderType() == orderType && statusChange.getOrderId() == orderId) {
                    onOrderStatusChange(statusChange.getOrderId(), statusChange.getToStatus());
                }
                break;
        }
    }

    @Override
    public void showData(GrowthOrderDetailBean dataBean) {
        this.dataBean = dataBean;

        //header
        orderImage.setImageResource(R.drawable.icon_icon_my_order_1);
        // The order type sets the header labels. Types 0 and 3 share their labels and differ only
        // in the subtitle's form. Type 2 and unknown types leave the header texts as the layout
        // has them.
        switch (orderType) {
            case 0:
                orderSubTitle.setText("类型：在线专栏  形式：微课");
                growthTypeLayout.setTitle("专栏类型");
                growthTypeLayout.setContentText("在线专栏");
                growthTitleLayout.setTitle("专栏名称");
                growthTitleLayout.setContentText(dataBean.getTitle());
                break;
            case 1:
                orderSubTitle.setText("类型：在线课程  形式：微课");
                growthTypeLayout.setTitle("课程类型");
                growthTypeLayout.setContentText("在线课程");
                growthTitleLayout.setTitle("课程名称");
                growthTitleLayout.setContentText(dataBean.getTitle());
                break;
            case 2:
                break;
            case 3:
                orderSubTitle.setText("类型：在线专栏  形式：音频");
                growthTypeLayout.setTitle("专栏类型");
                growthTypeLayout.setContentText("在线专栏");
                growthTitleLayout.setTitle("专栏名称");
                growthTitleLayout.setContentText(dataBean.getTitle());
                break;
        }

        //function
        switch (dataBean.getStatus()) {
            // Status 0 is shown as awaiting payment and offers cancel and pay buttons.
            case 0:
                orderTitle.setText(SpannableFactory.create("订单状态：")
                        .append("待付款")
                        .foregroundResColor(R.color.baseColor)
                        .build()
                );
                functionLayout.setVisibility(View.VISIBLE);
                btnFunction1.setDarkStrokeStyle("取消订单", cancelOrderClickListener);
                btnFunction2.setDarkStrokeStyle("立即支付", payClickListener);
                break;
            // Every status other than 0 is shown as completed. It gets an enter button, and the
            // second button is shown with the invalid style.
            default:
                orderTitle.setText("订单状态：已完成");
                functionLayout.setVisibility(View.VISIBLE);
                // Type 1 gets the enter-classroom button; every other type gets the enter-column
                // button.
                if (orderType == 1) {//在线课程
                    btnFunction1.setOrangeSolidStyle("进入课堂", enterWeikeClickListener);
                } else {
                    btnFunction1.setOrangeSolidStyle("进入专栏", enterColumnClickListener);
                }

                btnFunction2.setInvalidStyle();
                break;
        }

        //content
        orderPriceLayout.setContentText("¥" + FormatUtils.formatKeepTwo(dataBean.getPrice()));
        orderPriceLayout.setContentTextColor(ContextCompat.getColor(this, R.color.baseColor));

        btnChatMentor.setText(dataBean.getTeacher());
        btnChatMentor.setVisibility(View.VISIBLE);

        orderNumberLayout.setContentText(dataBean.getOrderNo());
        orderCreateDateLayout.setContentText(dataBean.getCreatedAt());

        //pay
        if (dataBean.getStatus() != 0) {
            orderPayLayout.setVisibility(View.VISIBLE);
            orderPayType.setContentText(dataBean.getPayWay());
            orderPayDate.setContentText(dataBean.getPayTime());
        } else {
            orderPayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Status 1 closes the screen; any other status reloads the order with the current orderType.
     */
    private void onOrderStatusChange(long orderId, int status) {
        switch (status) {
            case 1:
                finish();
                break;
            default:
                mPresenter.initData(orderId, orderType);
                break;
        }
    }
}
