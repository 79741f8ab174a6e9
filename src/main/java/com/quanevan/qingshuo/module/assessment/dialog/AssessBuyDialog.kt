/*
 * Bottom-anchored purchase dialog for one assessment: it shows the item's image, name,
 * introduction and price, and lets the user pick WeChat or Alipay and optionally apply account
 * balance. initViews binds the data, selects WeChat and shows the balance row only when there is
 * balance. The balance switch recomputes the shown remaining balance and amount due. The pay
 * buttons swap payType and the check marks. Confirm closes the dialog and passes the bean, payType
 * and switch state to an OnConfirmListener, which carries out the payment.
 */
package com.quanevan.qingshuo.module.assessment.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.kyleduo.switchbutton.SwitchButton
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessDetailBean
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.PFTUITextView
import com.quanevan.qingshuo.view.tui.TUIImageView
import app.ui.BaseDialog
import app.util.FormatUtils
import app.util.PriceFormatter
import com.quanevan.qingshuo.utils.ScreenUtils
import image.glide.GlideHelper

@SuppressLint("NonConstantResourceId")
class AssessBuyDialog(context: Context, assessInfo: AssessDetailBean, extraBalance: Double) : BaseDialog(context) {

    /**
     * Held as a copy of the constructor arguments so bindData and the switch handler can read
     * price and display fields after construction.
     */
    private var assessBean: AssessDetailBean = assessInfo

    private var balance: Double = extraBalance

    /**
     * Starts as WeChat and goes back to WeChat whenever the balance switch is turned off.
     */
    private var payType: Int = TYPE_WECHAT

    /**
     * Takes a formatted numeric string, parses it back to Double and reformats it with two
     * decimals, so the input must parse as a number, e.g. "20.00".
     */
    private fun setPriceText(s: String) {
        findViewById<PFMTextView>(R.id.tv_pay_amount).setText(PriceFormatter.formatPriceWithTwoDecimals(s.toDouble()).create())
    }
    /**
     * Only the first listener passed to setOnConfirmListener is kept, and confirm does nothing
     * while it is null.
     */
    var listener: OnConfirmListener? = null

    @BindView(R.id.tv_title)
    lateinit var title: PFMTextView

    @BindView(R.id.tv_desc)
    lateinit var desc: TextView

    @BindView(R.id.tv_price)
    lateinit var price: PFMTextView

    @BindView(R.id.img_head)
    lateinit var showImage: RoundedImageView

    @BindView(R.id.img_weChat)
    lateinit var imgGold: TUIImageView

    @BindView(R.id.layout_pay_balance)
    lateinit var layoutPayBalance: LinearLayout

    private var usedBalance: Double = 0.00 // 已使用的余额

    override fun getLayoutId(): Int {
        return R.layout.dialog_assess_buy
    }

    override fun initViews() {
        // Stretches the dialog to full screen width and pins it to the bottom with the
        // BottomDialog animation, so it acts like a bottom sheet.
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        imgGold.isSelected = true
        bindData()
        imgGold.isSelected = true
        payType = TYPE_WECHAT
        findViewById<SwitchButton>(R.id.switch_balance)
            .setOnCheckedChangeListener { switchButton: CompoundButton, isChecked: Boolean -> onSwitchChanged(switchButton, isChecked) }
        findViewById<TUIImageView>(R.id.iv_wechat_check).isSelected = true
        findViewById<TUIImageView>(R.id.iv_alipay_check).isSelected = false
        payType = TYPE_WECHAT
        // A zero or negative balance hides the whole balance row, so the switch cannot be turned
        // on.
        if (balance > 0) {
            layoutPayBalance.visibility = View.VISIBLE
        } else {
            layoutPayBalance.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData() {
        GlideHelper.with(context)
            .load(assessBean.imageUrl)
            .into(showImage)
        title.text = assessBean.appraisalName
        desc.text = assessBean.introduce
        price.text = PriceFormatter.formatPriceWithTwoDecimals(assessBean.appraisalPrice).create()
        // Shows the full balance at first; onSwitchChanged later replaces it with the balance left
        // after the deduction.
        findViewById<PFTUITextView>(R.id.tv_balance).text = "账户余额（剩余:¥ " + FormatUtils.formatTwoDecimals(balance) + "）"
        findViewById<TextView>(R.id.tv_confirm_pay).text = "确定支付"

    }

    @OnClick(R.id.btn_cancel, R.id.btn_confirm, R.id.btn_pay_alipay, R.id.btn_pay_wechat, 2131296895)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_cancel -> {
                dismiss()
            }
            // The dialog is dismissed before the callback runs, so the listener sees the final
            // payType and switch state. With no listener the dialog stays open.
            R.id.btn_confirm -> {
                if (listener != null) {
                    dismiss()
                    listener!!.onConfirm(assessBean, payType, findViewById<SwitchButton>(R.id.switch_balance).isChecked)
                }
            }
            R.id.btn_pay_wechat -> {
                payType = TYPE_WECHAT
                findViewById<TUIImageView>(R.id.iv_wechat_check).isSelected = true
                findViewById<TUIImageView>(R.id.iv_alipay_check).isSelected = false
            }
            R.id.btn_pay_alipay -> {
                payType = TYPE_ALIPAY
                findViewById<TUIImageView>(R.id.iv_wechat_check).isSelected = false
                findViewById<TUIImageView>(R.id.iv_alipay_check).isSelected = true
            }
        }

    }

    /**
     * Later calls are ignored once a listener is set, so a second caller cannot replace the first.
     */
    fun setOnConfirmListener(onClick: OnConfirmListener) {
        if (listener == null) {
            listener = onClick
        }
    }

    interface OnConfirmListener {
        fun onConfirm(assessBean: AssessDetailBean, payType: Int, balancePay: Boolean)
    }

    /**
     * 更新剩下余额
     */
    @SuppressLint("SetTextI18n")
    fun updateBalanceText(balance: Double) {
        findViewById<PFTUITextView>(R.id.tv_balance).text = "账户余额（剩余:¥ " + FormatUtils.formatTwoDecimals(balance) + "）"
    }

    /**
     *  余额开关状态
     */
    fun onSwitchChanged(switchButton: CompoundButton, isChecked: Boolean) {
        // Turning on applies the whole balance toward the price. For example, price 30 and balance
        // 10 give remaining balance 0.00 and pay 20.00. Price 30 and balance 50 give remaining
        // 20.00 and pay 0.00.
        if (isChecked) {
            switchButton.isChecked = true
            // 开启开关
            usedBalance = balance
            updateConfirmState()
            // Equal price and balance take this branch, so the remaining balance shows 0 and the
            // amount due shows 0.00.
            if (assessBean.appraisalPrice >= balance) {
                updateBalanceText(0.0)
                setPriceText(FormatUtils.formatTwoDecimals(assessBean.appraisalPrice - balance))
            } else {
                updateBalanceText(balance - assessBean.appraisalPrice)
                setPriceText("0.00")
            }
        } else {
            // Turning off resets the payment method to WeChat and restores the original balance
            // and full price, undoing everything the on branch changed.
            payType = TYPE_WECHAT
            findViewById<TUIImageView>(R.id.iv_wechat_check).isSelected = true
            findViewById<TUIImageView>(R.id.iv_alipay_check).isSelected = false
            // 关闭开关
            switchButton.isChecked = false
            usedBalance = 0.0 // 清空已使用的余额
            updateConfirmState()
            updateBalanceText(balance)
            setPriceText(FormatUtils.formatTwoDecimals(assessBean.appraisalPrice))
        }
    }

    /**
     *  更新按钮状态
     */
    fun updateConfirmState() {
        // Confirm is enabled when either payment method is checked. When neither is checked, it is
        // enabled only if the balance switch is on.
        if (
            !findViewById<TUIImageView>(R.id.iv_alipay_check).isSelected &&
            !findViewById<TUIImageView>(R.id.iv_wechat_check).isSelected
        ) {
            if (findViewById<SwitchButton>(R.id.switch_balance).isChecked) {
                findViewById<TextView>(R.id.tv_confirm_pay).isEnabled = true
            } else {
                findViewById<TextView>(R.id.tv_confirm_pay).isEnabled = false
            }
        } else {
            findViewById<TextView>(R.id.tv_confirm_pay).isEnabled = true
        }
    }

    companion object {
        /**
         * Values passed to OnConfirmListener.onConfirm as payType.
         */
        const val TYPE_WECHAT = 1
        const val TYPE_ALIPAY = 2
    }
}
