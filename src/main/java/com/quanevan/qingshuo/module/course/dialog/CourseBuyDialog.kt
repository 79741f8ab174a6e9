/*
 * Shows a bottom-sheet purchase dialog for one course, where the user picks WeChat or Alipay and
 * can apply their account balance, then hands the choice to an OnPayConfirmListener. initViews
 * sizes the window, fills the views through bindData, selects WeChat by default and wires the
 * balance switch. The switch handler recalculates the balance text and the amount still to pay.
 * onClick changes payType and the two selection icons, and on confirm passes the course, payType
 * and the switch state out. If setPayListener has not been called, tapping confirm does nothing.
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
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.PFTUITextView
import com.quanevan.qingshuo.view.tui.TUIImageView

import app.ui.BaseDialog
import app.util.FormatUtils
import app.util.PriceFormatter
import app.util.ScreenUtils2
import image.glide.GlideHelper

@SuppressLint("NonConstantResourceId")
class CourseBuyDialog(context: Context, courseInfo: CourseInfoBean, extraBalance: Double) : BaseDialog(context) {

    @BindView(R.id.tv_price)
    lateinit var price: PFMTextView

    private var courseBean: CourseInfoBean = courseInfo
    /**
     * Payment method sent to the listener: PAY_TYPE_WECHAT or PAY_TYPE_ALIPAY. The click handlers
     * write the literals 1 and 2 for these same values.
     */
    private var payType: Int = PAY_TYPE_WECHAT

    /**
     * isBalance is the state of the balance switch at the moment confirm is tapped.
     */
    interface OnPayConfirmListener {
        fun onPayConfirm(courseInfo: CourseInfoBean, payType: Int, isBalance: Boolean)
    }

    companion object {

        const val PAY_TYPE_ALIPAY = 2   // 支付宝
        const val PAY_TYPE_WECHAT = 1   // 微信
    }

    @BindView(R.id.img_head)
    lateinit var showImage: RoundedImageView

    @BindView(R.id.tv_title)
    lateinit var title: PFMTextView

    @BindView(R.id.tv_desc)
    lateinit var desc: TextView

    @BindView(R.id.img_weChat)
    lateinit var imgGold: TUIImageView

    @BindView(R.id.layout_pay_balance)
    lateinit var layoutPayBalance: LinearLayout

    /**
     * Only the first listener passed to setPayListener is kept.
     */
    private var payListener: OnPayConfirmListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_course_buy
    }

    override fun initViews() {
        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        imgGold.isSelected = true
        bindData()
        imgGold.isSelected = true
        payType = PAY_TYPE_WECHAT
        // Turning the switch on keeps the chosen payment method and shows what is left after the
        // balance is used. With price 30.00 and balance 10.00, the balance shows 0.00 and the
        // amount to pay shows 20.00. With price 5.00 and balance 10.00, the balance shows 5.00 and
        // the amount to pay shows 0.00.
        findViewById<SwitchButton>(R.id.switch_button).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.isChecked = true
                balanceUsed = balance
                updateConfirmButton()
                // 计算实际需要支付的金额（订单金额 - 已使用的余额）
                if (courseBean.discountPrice >= balance) {
                    updateBalanceText(0.00)
                    val actualPay = FormatUtils.formatTwoDecimals(courseBean.discountPrice - balance)
                    showPayAmount(actualPay)
                } else {
                    updateBalanceText(balance - courseBean.discountPrice)
                    showPayAmount("0.00")
                }
            } else {
                // 关闭开关，恢复使用全额订单金额支付
                payType = 1
                // Turning the switch off forces WeChat again, clears balanceUsed, and restores
                // both the full balance and the full discounted price.
                findViewById<TUIImageView>(R.id.rb_pay_wechat).isSelected = true
                findViewById<TUIImageView>(R.id.rb_pay_alipay).isSelected = false
                buttonView.isChecked = false
                balanceUsed = 0.00
                updateConfirmButton()
                updateBalanceText(balance)
                val actualPay = FormatUtils.formatTwoDecimals(courseBean.discountPrice)
                showPayAmount(actualPay)
            }
        }
        findViewById<TUIImageView>(R.id.rb_pay_wechat).isSelected = true
        findViewById<TUIImageView>(R.id.rb_pay_alipay).isSelected = false
        payType = PAY_TYPE_WECHAT

        // The balance row appears only when the user has a positive balance.
        if (balance > 0.0) {
            layoutPayBalance.visibility = View.VISIBLE
        } else {
            layoutPayBalance.visibility = View.GONE
        }
    }

    fun showPayAmount(s: String) {
        findViewById<PFMTextView>(R.id.tv_price).text = PriceFormatter.formatPriceWithTwoDecimals(s.toDouble()).build()
    }

    @SuppressLint("SetTextI18n")
    private var balance:Double = 0.00
    /**
     * Copies the constructor balance into the field that the switch handler and the visibility
     * check in initViews both read.
     */
    init {
        balance = extraBalance
    }
    private var balanceUsed = 0.00


    @OnClick(R.id.btn_confirm, R.id.btn_cancel, R.id.btn_pay_wechat, R.id.btn_pay_alipay, R.id.layout_pay_balance)
    fun onClick(view: View) {
        when (view.id) {
            // Dismisses the dialog and reports only when a listener is set; otherwise the dialog
            // stays open.
            R.id.btn_confirm -> {
                payListener?.apply {
                    dismiss()
                    onPayConfirm(courseBean, payType, findViewById<SwitchButton>(R.id.switch_button).isChecked)
                }
            }
            R.id.btn_cancel -> {
                // 关闭dailog
                dismiss()
            }
            R.id.btn_pay_wechat -> {
                payType = 1
                findViewById<TUIImageView>(R.id.rb_pay_wechat).isSelected = true
                findViewById<TUIImageView>(R.id.rb_pay_alipay).isSelected = false
            }
            R.id.btn_pay_alipay -> {
                payType = 2
                findViewById<TUIImageView>(R.id.rb_pay_wechat).isSelected = false
                findViewById<TUIImageView>(R.id.rb_pay_alipay).isSelected = true
            }

        }
    }

    @SuppressLint("SetTextI18n")
    fun updateBalanceText(balance: Double) {
        findViewById<PFTUITextView>(R.id.tv_user_gold).text = "账户余额（剩余:¥ " + FormatUtils.formatTwoDecimals(balance) + "）"
    }

    @SuppressLint("SetTextI18n")
    fun bindData() {
        GlideHelper.with2(context).load(courseBean.cover).into(showImage)
        title.text = courseBean.name
        desc.text = courseBean.des
        price.text = PriceFormatter.formatPriceWithTwoDecimals(courseBean.discountPrice).build()
        findViewById<PFTUITextView>(R.id.tv_user_gold).text = "账户余额（剩余:¥ " + FormatUtils.formatTwoDecimals(balance) + "）"
        findViewById<TextView>(R.id.btn_confirm).text = "确定支付"
    }

    /**
     * Disables confirm only when neither payment icon is selected and the switch is off. Any
     * selected method, or the balance being in use, enables it.
     */
    fun updateConfirmButton(){
        if (!findViewById<TUIImageView>(R.id.rb_pay_alipay).isSelected && !findViewById<TUIImageView>(R.id.rb_pay_wechat).isSelected){
            if (findViewById<SwitchButton>(R.id.switch_button).isChecked){
                findViewById<TextView>(R.id.btn_confirm).isEnabled = true
            }else{
                findViewById<TextView>(R.id.btn_confirm).isEnabled = false
            }
        }else{
            findViewById<TextView>(R.id.btn_confirm).isEnabled = true
        }
    }

    fun setPayListener(onClick: OnPayConfirmListener) {
        if (payListener == null) {
            this.payListener = onClick
        }
    }

}
