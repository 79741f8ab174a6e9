/*
 * Shows the detail of one refund request and lets a non-mentor user change the requested amount. A
 * received event tagged "refund_detail" carries a Long id and asks the presenter to load that
 * detail. showRefundDetail then fills the header, amount, reason and a timeline list, and stores
 * the order price in totalPrice. The price dialog is offered only once totalPrice is set, and the
 * chosen amount goes back to the presenter. showRefundPrice replaces the displayed amount with a
 * given string. initView must run before showRefundDetail, because it creates contentAdapter.
 */
package com.quanevan.qingshuo.ui.order.activity;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.constant.OrderConstants;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.module.order.OrderUtils;
import com.quanevan.qingshuo.ui.order.contract.OrderView;
import com.quanevan.qingshuo.ui.order.adapter.RefundDetailAdapter;
import com.quanevan.qingshuo.ui.order.presenter.RefundDetailPresenter;
import com.quanevan.qingshuo.module.order.dialog.ModifyApplyRefundPriceDialog;
import app.util.EmptyUtils;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.DisableRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailActivity extends MVPActivity<RefundDetailPresenter> implements OrderView.RefundDetailView {

    @BindView(R.id.header_image) AppCompatImageView headerImage;
    @BindView(R.id.header_title) AppCompatTextView headerTitle;
    @BindView(R.id.header_sub_title) AppCompatTextView headerSubTitle;
    @BindView(R.id.btn_refund_price) CompatTextView btnRefundPrice;
    @BindView(R.id.refund_date) AppCompatTextView refundDate;
    @BindView(R.id.refund_type) AppCompatTextView refundType;
    @BindView(R.id.btn_open_reason) AppCompatImageView btnOpenReason;
    @BindView(R.id.refund_reason) AppCompatTextView refundReason;
    @BindView(R.id.recycler_content) DisableRecyclerView recyclerContent;
    @BindView(R.id.function_layout) RelativeLayout functionLayout;
    @BindView(R.id.tv_function) CompatTextView tvFunction;

    /**
     * Renders each timeline item. It is not attached to the RecyclerView directly but is passed to
     * RecyclerAdapter.wrap together with the item list.
     */
    private RefundDetailAdapter detailAdapter;
    /**
     * The adapter actually set on recyclerContent; showRefundDetail hands it the wrapped timeline
     * list.
     */
    private RecyclerAdapter<RefundDetailAdapter.Item> contentAdapter;
    // -1 until the refund detail has been loaded
    private double totalPrice = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new RefundDetailAdapter();
        contentAdapter = new RecyclerAdapter.Builder<RefundDetailAdapter.Item>().setEmptyEnabled(false).build();
        recyclerContent.setAdapter(contentAdapter);
    }

    /**
     * One handler serves every clickable view. The binding class forwards each click here, and the
     * branch is chosen by view id.
     */
    @OnClick(value = {R.id.btn_back, R.id.btn_talk_customer, R.id.btn_open_reason, R.id.refund_type, R.id.btn_refund_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_talk_customer:
                ChatHelper.startChat(this, "qskf", "星语客服");
                break;
            // Both the arrow and the refund type text toggle the explanation. The arrow's selected
            // state is the only record of whether it is open, so clicks on the two views always
            // stay in step.
            case R.id.btn_open_reason:
            case R.id.refund_type:
                if (btnOpenReason.isSelected()) {
                    btnOpenReason.setSelected(false);
                    refundReason.setVisibility(View.GONE);
                }else {
                    btnOpenReason.setSelected(true);
                    refundReason.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_refund_price:
                // Mentors never get the dialog, and nothing opens before a detail has set
                // totalPrice, since the dialog is built with that value.
                if (!App.user.isMentor() && totalPrice != -1) {
                    final ModifyApplyRefundPriceDialog dialog = new ModifyApplyRefundPriceDialog(this, totalPrice);
                    dialog.setOnSelectPriceListener(new Callback<String>() {
                        @Override
                        public void call(String refundPrice) {
                            presenter.modifyRefundPrice(refundPrice);
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Other tags are ignored. The data of this tag is cast to Long, so data of any other type
        // throws ClassCastException.
        if (event.getTag().equals("refund_detail")) {
            presenter.loadRefundDetail((Long) event.getData());
        }
    }

    @Override
    public void showRefundDetail(RefundDetailBean detail) {
        // A null detail leaves the screen and totalPrice unchanged, so the price dialog stays
        // blocked.
        if (detail != null) {
            totalPrice = detail.getOrderPrice();

            // Mentors see the amount without its icon and cannot tap it. A teacherConfirm of 1 or
            // 2 below does the same for every user.
            if (App.user.isMentor()) {
                btnRefundPrice.setCompoundDrawables(null, null, null, null);
                btnRefundPrice.setEnabled(false);
            }

            // The first timeline entry is always the application itself; later entries depend on
            // teacherConfirm and status. For example, teacherConfirm 2 with status 1 and no remark
            // gives three entries: applied, refused without a reason line, and platform approval.
            List<RefundDetailAdapter.Item> itemList = new ArrayList<>(4);
            itemList.add(new RefundDetailAdapter.Item("您已申请退款", "已向专家发起退款申请", detail.getApplyTime()));

            OrderConstants.ServiceType category = OrderUtils.findServiceType(detail.getType());

            StringBuilder subTitle = new StringBuilder("类型：").append(category.getTitle());
            // The header icon follows the service type. Any type other than MENU, CONSULT and
            // APPOINT falls back to the consult icon.
            switch (category){
                case MENU:
                    headerImage.setImageResource(R.drawable.icon_mentor_service_order_menu);
                    break;
                case CONSULT:
                    headerImage.setImageResource(R.drawable.icon_mentor_service_order_consult);
                    break;
                case APPOINT:
                    headerImage.setImageResource(R.drawable.icon_mentor_service_order_appoint);
                    break;
                default:
                    headerImage.setImageResource(R.drawable.icon_mentor_service_order_consult);
                    break;
            }
            subTitle.append("  模式：").append(detail.getMethod());
            headerTitle.setText(detail.getMentor());
            headerSubTitle.setText(subTitle);
            btnRefundPrice.setVisibility(View.VISIBLE);
            btnRefundPrice.setText(String.format("¥%s", FormatUtils.formatTwoDecimals(detail.getMoney())));
            refundDate.setText(detail.getApplyTime());
            refundType.setText(detail.getReason());
            // An empty explanation is replaced by a fixed placeholder text, so the reason area is
            // not left blank.
            refundReason.setText(EmptyUtils.isEmpty(detail.getExplain()) ?"用户未留下退款描述" : detail.getExplain());

            // A value of 1 means the expert agreed: the amount is locked, the success label is
            // shown and an agreement entry is added. A value of 2 means refused: the amount is
            // locked, then status decides the footer. Status 1 adds a platform approval entry with
            // the success label, status 3 shows the failure label, and anything else hides the
            // footer. A value of 0 hides the footer, and other values leave it as it was.
            switch (detail.getTeacherConfirm()){
                case 1:
                    btnRefundPrice.setCompoundDrawables(null, null, null, null);
                    btnRefundPrice.setEnabled(false);
                    functionLayout.setVisibility(View.VISIBLE);
                    tvFunction.setText("退款成功");
                    itemList.add(new RefundDetailAdapter.Item("专家同意退款", "专家已同意您此次退款申请", detail.getTeacherConfirmTime()));
                    break;
                case 2:
                    btnRefundPrice.setCompoundDrawables(null, null, null, null);
                    btnRefundPrice.setEnabled(false);
                    itemList.add(new RefundDetailAdapter.Item("专家拒绝退款", "专家拒绝您此次退款申请，您可联系客服介入" + (EmptyUtils.isEmpty(detail.getTeacherConfirmRemark()) ? "" : "\n拒绝原因：" + detail.getTeacherConfirmRemark()), detail.getTeacherConfirmTime()));
                    if (detail.getStatus() == 1){
                        functionLayout.setVisibility(View.VISIBLE);
                        tvFunction.setText("退款成功");
                        itemList.add(new RefundDetailAdapter.Item("退款成功", "平台审核同意退款", detail.getUpdated_at()));
                    } else if (detail.getStatus() == 3){
                        functionLayout.setVisibility(View.VISIBLE);
                        tvFunction.setText("退款失败");
                    }else {
                        functionLayout.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    functionLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            contentAdapter.setData(RecyclerAdapter.wrap(itemList, detailAdapter));
        }
    }

    @Override
    public void showRefundPrice(String refundPrice) {
        // Unlike showRefundDetail, this shows the given string as it is after the currency sign,
        // with no two-decimal formatting.
        btnRefundPrice.setText(String.format("¥%s", refundPrice));
    }
}
