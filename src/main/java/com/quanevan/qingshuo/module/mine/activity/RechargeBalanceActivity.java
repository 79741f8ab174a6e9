/*
 * Tops up the user's balance. A two-column grid offers six fixed amounts, and a footer field takes
 * a custom amount. On confirm, the amount comes from the field if it has text, otherwise from the
 * selected grid item, and a pay-way dialog opens. The chosen way calls the presenter's `recharge`
 * with that amount. Success arrives through `onPaySuccess` or a WeChat result event; it shows a
 * dialog, and closing the dialog finishes the activity.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.bean.RechargeBalanceBean;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.module.mine.adapter.RechargeBalanceStrategy;
import com.quanevan.qingshuo.module.mine.contract.RechargeBalanceContract;
import com.quanevan.qingshuo.module.mine.dialog.RechargePayWayDialog;
import com.quanevan.qingshuo.module.mine.presenter.RechargeBalancePresenterImpl;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import decoration.GridItemDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargeBalanceActivity extends MVPActivity<RechargeBalancePresenterImpl>
    implements RechargeBalanceContract.View, RechargePayWayDialog.PayWayListener,
    RechargeBalanceStrategy.OnItemSelectListener {
  @BindView(R.id.recycler_content)
  RecyclerView recyclerContent;

  private FasterAdapter<RechargeBalanceBean> adapter;
  private AppCompatEditText etContent;
  private RechargeBalanceStrategy strategy;
  private RechargePayWayDialog rechargePayWayDialog;
  /**
   * Set in onViewClicked before the pay-way dialog opens, and read by the two pay callbacks.
   */
  private double money;

  @Override
  protected int layoutId() {
    return R.layout.activity_recharge_balance;
  }

  @Override
  protected void onContentViewSet(Bundle savedInstanceState) {
    rechargePayWayDialog = new RechargePayWayDialog(this);
    rechargePayWayDialog.setListener(this);
    recyclerContent.setHasFixedSize(true);
    recyclerContent.setLayoutManager(new GridLayoutManager(this, 2));
    // Spacing is 12 dp between and around items. Inner-type views, which include the footer, are
    // left out so the custom-amount field is not spaced like a grid cell.
    recyclerContent.addItemDecoration(new GridItemDecoration.Builder()
        .setSpacing(DensityUtil.DP_12)
        .setEdgeSpacing(DensityUtil.DP_12, DensityUtil.DP_12)
        .setExcludedViewTypes(FasterAdapter.INNER_TYPE)
        .setIncludeBottomEdge(true)
        .build());
    List<RechargeBalanceBean> listItems = new ArrayList<>();
    // Six fixed amounts fill three rows of two.
    listItems.add(RechargeBalanceBean.create(10));
    listItems.add(RechargeBalanceBean.create(20));
    listItems.add(RechargeBalanceBean.create(50));
    listItems.add(RechargeBalanceBean.create(100));
    listItems.add(RechargeBalanceBean.create(200));
    listItems.add(RechargeBalanceBean.create(500));
    // The strategy tracks which item is selected and reports selection through onSelect.
    strategy = new RechargeBalanceStrategy();
    strategy.setOnItemSelectListener(this);

    // Inflated against the RecyclerView for layout params but not attached, because the adapter
    // adds it as a footer.
    View footerContent = LayoutInflater.from(this).inflate(R.layout.footer_recharge_balance, recyclerContent, false);
    etContent = (AppCompatEditText) footerContent.findViewById(R.id.et_content);

    adapter = new FasterAdapter.Builder<RechargeBalanceBean>()
        .loadMoreEnabled(false)
        .addFooterView(footerContent)
        .data(FasterAdapter.fillData(listItems, strategy))
        .build();

    // The cursor stays hidden until the user touches the field. onSelect hides it and clears the
    // text, so picking a grid item overrides a typed amount.
    etContent.setCursorVisible(false);
    etContent.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
          etContent.setCursorVisible(true);
        }
        // Returning false leaves focus and keyboard handling to the EditText.
        return false;
      }
    });

    recyclerContent.setAdapter(adapter);
  }

  @Override
  public void onWechatPay() {
    // The second argument picks the payment way: 0 here for WeChat, 1 below for Alipay.
    mPresenter.recharge(money, 0);
  }

  @Override
  public void onAlipayPay() {
    mPresenter.recharge(money, 1);
  }

  @OnClick(2131296477)
  public void onViewClicked() {
    String content = etContent.getText().toString();
    if(TextUtils.isEmpty(content)){
      // The strategy's index is an adapter position, header slots included, so the header space is
      // subtracted to get the list index. With no headers, index 2 maps to the 50 item.
      int realPosition = strategy.getIndex() - adapter.getHeaderSpace();
      RechargeBalanceBean listItem = adapter.getListItem(realPosition);
      money = listItem.getPrice();
    }else {
      // A typed amount is read as a whole number, so "30" becomes 30.0.
      money = Integer.parseInt(content);
    }
    rechargePayWayDialog.show();
  }

  @Override
  public void onPaySuccess(double totalPrice) {
    // The amount is formatted to two decimals, for example 50 becomes "50.00", and shown in the
    // base colour.
    CommonDialog commonDialog = CommonDialog
        .builder(this)
        .setIconRes(R.drawable.icon_dialog_image_hook)
        .setTitle("充值成功!")
        .setSubTitle(SpannableFactory.create("本次充值金额 ").append(FormatUtils.formatKeepTwo(totalPrice) + "元").foregroundResColor(R.color.baseColor).build())
        .build();
    // Dismissing the dialog by any means also ends the recharge screen.
    commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        finish();
      }
    });
    commonDialog.show();
  }

  @Override
  public void onEventReceived(Event<?> event) {
    // Only a successful WeChat result tagged for balance top-up is handled; other tags and
    // failures are ignored. Success also posts an event to refresh the user's assets.
    switch (event.tag){
      case "wechat_pay_result":
        WeChatPayBean weChatPayBean = (WeChatPayBean)event.body;
        if(weChatPayBean.isSuccess() && weChatPayBean.getTag().equals("wechat_pay_tag_balance")){
          WeChatPayBean.PayData payData = weChatPayBean.getJsonData(WeChatPayBean.PayData.class);
          onPaySuccess(payData.getTotalPrice());
          EventHelper.postByTag("refresh_mine_asset");
        }
        break;
    }
  }

  @Override
  public void onSelect(int position) {
    etContent.setCursorVisible(false);
    etContent.setText(null);
  }
}
