/*
 * Bottom-sheet dialog confirming a VIP purchase. It shows the validity date and price from
 * VIPInfoBean, records the payment method in BuyType (0 for the preselected WeChat, 1 for Alipay)
 * and offers a switch to apply the account balance from MineAssetBean. Toggling the switch
 * rewrites the shown remaining balance and the payable amount in balanceText and priceText.
 * Confirm dismisses the dialog and passes BuyType and the switch's checked state to
 * PayConfirmListener. The balance row appears only when the balance is positive.
 */
package com.quanevan.qingshuo.module.course.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.kyleduo.switchbutton.SwitchButton
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.view.tui.TUITextView
import app.ui.BaseDialog
import app.util.FormatUtils
import app.util.PriceFormatter
import app.util.ScreenUtils2
import app.util.SpanBuilder
import app.util.TimeUtils

@SuppressLint("SetTextI18n")
class VIPBuyDialog(context: Context, vipInfo1: VIPInfoBean, assetBean1: MineAssetBean) : BaseDialog(context) {

    /**
     * 0 means WeChat and 1 means Alipay, set by the icon clicks and re-read when the switch is
     * turned off.
     */
    var BuyType: Int = 0
    private var mListener: PayConfirmListener? = null
    var vipPrice = 0.0
    var balance: Double = 0.0
    /**
     * The whole balance while the switch is on, and 0.00 when it is off.
     */
    var balanceDeduction: Double = 0.0
    @BindView(R.id.layout_pay_balance)
    lateinit var layoutPayBalance: LinearLayout
    var vipInfo: VIPInfoBean = vipInfo1
    var assetBean: MineAssetBean = assetBean1

    override fun getLayoutId(): Int {
        return R.layout.dialog_vip_buy
    }

    override fun initViews() {

        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        // WeChat starts selected, matching BuyType's default of 0.
        findViewById<TUIImageView>(R.id.img_weChat).isSelected = true

        showVipInfo()

        balance = assetBean.balance
        vipPrice = vipInfo.price
        findViewById<TUITextView>(R.id.balanceText).text = SpanBuilder.text("余额")
                .append("（${FormatUtils.formatTwoDecimals(assetBean.balance)}）元")
                .size(12, true)
                .color(R.color.dark_999999).build()
        findViewById<SwitchButton>(R.id.balanceSwitch).setOnCheckedChangeListener({ buttonView, isChecked ->
            if (isChecked) {

                //用作变量的开关值
                buttonView.setChecked(true)
                //开启后 直接扣除全部金额
                balanceDeduction = balance
                updatePayButton()

                // Example: a price of 30 with a balance of 50 shows 20 remaining and 0 to pay. A
                // balance of 10 shows 0 remaining and 20 to pay. When price equals balance, both
                // are 0.
                if (vipInfo.price >= balance) {
                    //vip提示的余额显示为零
                    showBalanceRemaining(0.00)
                    showPayAmount(vipInfo.price - balance)
                } else {
                    showBalanceRemaining(balance - vipInfo.price)
                    showPayAmount(0.00)
                }
            } else {
                BuyType = if (findViewById<TUIImageView>(R.id.img_alipay).isSelected) 1 else 0
                buttonView.setChecked(false)
                balanceDeduction = 0.00
                updatePayButton()

                // Turning the switch off restores the full balance text and the full price.
                showBalanceRemaining(balance)
                showPayAmount(vipInfo.price)
            }
        })
        // A balance of zero or less hides the whole balance row, so the switch cannot be reached.
        if (balance > 0) {
            layoutPayBalance.visibility = View.VISIBLE
        } else {
            layoutPayBalance.visibility = View.GONE
        }
    }

    fun showVipInfo() {
        findViewById<TextView>(R.id.validityText).text = "有效期至：${TimeUtils.formatDate(vipInfo.memberValidTime)}"
        // priceText first shows the full price; showPayAmount later overwrites it with the amount
        // left after any deduction.
        findViewById<PFMTextView>(R.id.priceText).text = PriceFormatter.formatBigPrice(vipInfo.price).build()
    }

    fun showBalanceRemaining(remaining: Double) {
        findViewById<TUITextView>(R.id.balanceText).text = SpanBuilder.text("余额")
                .append("（${FormatUtils.formatTwoDecimals(remaining)}）元")
                .size(12, true)
                .color(R.color.dark_999999).build()
    }

    @OnClick(R.id.btn_confirm, R.id.img_weChat, R.id.img_alipay, R.id.btn_cancel)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_confirm -> {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (mListener != null) {
                    dismiss()
                    mListener!!.onConfirm(BuyType, findViewById<SwitchButton>(R.id.balanceSwitch).isChecked)
                }
            }
            R.id.img_weChat -> {
                findViewById<TUIImageView>(R.id.img_weChat).isSelected = true
                findViewById<TUIImageView>(R.id.img_alipay).isSelected = false
                BuyType = 0
            }
            R.id.img_alipay -> {
                findViewById<TUIImageView>(R.id.img_weChat).isSelected = false
                findViewById<TUIImageView>(R.id.img_alipay).isSelected = true
                BuyType = 1
            }
            R.id.btn_cancel -> {
                dismiss()
            }

        }
    }

    fun updatePayButton() {
        // Confirm is enabled if either payment icon is selected. Otherwise it depends on the
        // switch's isSelected state rather than isChecked.
        if(findViewById<TUIImageView>(R.id.img_alipay).isSelected || findViewById<TUIImageView>(R.id.img_weChat).isSelected) {
            findViewById<PFMTextView>(R.id.btn_confirm).isEnabled = true
        }else {
            if(findViewById<SwitchButton>(R.id.balanceSwitch).isSelected) {
                findViewById<PFMTextView>(R.id.btn_confirm).isEnabled = true
            }else {
                findViewById<PFMTextView>(R.id.btn_confirm).isEnabled = false
            }
        }
    }

    fun showPayAmount(price: Double) {
        findViewById<PFMTextView>(R.id.priceText).text = PriceFormatter.formatBigPrice(price).build()
    }

    fun setPayConfirmListener(onClick: PayConfirmListener) {
        // Only the first listener is kept; later calls are ignored.
        if (mListener == null) {
            mListener = onClick
        }
    }

    interface PayConfirmListener {
        fun onConfirm(type: Int, consumeBalance: Boolean)
    }
}
