/*
 * Shows a bottom-sheet recharge dialog with four fixed duration options in a two-column grid and a
 * choice of two payment channels, then hands the chosen price and channel to a PayListener.
 * initViews fills the header texts from the constructor arguments, builds the option list, and
 * preselects the second option and the first channel. RechargeAdapter reports taps back through
 * onSelected, which updates selectData. The confirm button reads selectData and payType, calls the
 * listener and closes the dialog.
 */
package com.quanevan.qingshuo.module.heart.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.bean.RechargeBalanceBean
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import decoration.GridItemDecoration
import heart.list.RechargeAdapter
import app.util.DensityUtil
import app.util.FormatUtils
import app.util.PriceFormatter
import app.util.ScreenUtils2

class HeartPourChargeDialog(
    context: Context,
    private val extraPrice: String,
    private val extraMsg: String,
    private val extraEntrance: Boolean
) : BaseDialog(
    context
), RechargeAdapter.RechargeSelectListener {
    private lateinit var adapter: RecyclerAdapter<RechargeBalanceBean>
    /**
     * Set to the second option in initViews before any tap, so the confirm button always has a
     * selection; onSelected replaces it.
     */
    private lateinit var selectData: RechargeBalanceBean
    /**
     * Starts as PAY_WECHAT, which matches the wechatCheck icon that initViews marks selected; the
     * two pay buttons keep this field and both icons in step.
     */
    var payType = PAY_WECHAT
    private var payListener: PayListener? = null

    /**
     * Called by RechargeAdapter when an option is tapped. It reads adapter, which initViews
     * assigns, so a call before initViews throws UninitializedPropertyAccessException.
     */
    override fun onSelected(position: Int) {
        selectData = adapter.getListItem(position)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_heart_pour_recharge
    }

    override fun initViews() {
        findViewById<TextView>(R.id.titleView)
            .setText(if (extraEntrance) "心窝倾诉加时" else "账户充值")
        findViewById<TextView>(R.id.tipView)
            .visibility = if (extraEntrance) View.GONE else View.VISIBLE
        // A non-empty extraMsg takes priority; otherwise the tip depends on the user's VIP flag.
        // Visibility is set just above, so with extraEntrance the text goes onto a hidden view.
        if (extraMsg != "") {
            findViewById<TextView>(R.id.tipView)
                .setText(extraMsg)
        } else {
            findViewById<TextView>(R.id.tipView)
                .setText(
                    if (App.user.isVip) "账户余额不足12元，如需倾诉请充值" else "账户余额不足15元，如需倾诉请充值"
                )
        }
        findViewById<TextView>(R.id.priceView)
            .setText(
                if (extraPrice.toDouble() == 0.0) FormatUtils.formatInteger(extraPrice.toDouble()) else PriceFormatter.buildPlainText(
                    extraPrice.toDouble()
                ).toString()
            )
        // Full screen width, bottom gravity and the BottomDialog animation make the dialog behave
        // as a bottom sheet.
        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)

        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView)
            .setLayoutManager(GridLayoutManager(context, 2))
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridItemDecoration.Builder()
                .setExcludedViewTypes(*RecyclerAdapter.EXCLUDED_VIEW_TYPES)
                .setEdgeSpacing(DensityUtil.DP_15, DensityUtil.DP_15)
                .setIncludeTopEdge(false)
                .setIncludeBottomEdge(false)
                .setSpacing(DensityUtil.DP_12)
                .build()
        )
        val beans = ArrayList<RechargeBalanceBean>()
        var bean = RechargeBalanceBean.create(15, "时长15分钟")
        beans.add(bean)
        bean = RechargeBalanceBean.create(30, "时长30分钟")
        beans.add(bean)
        bean = RechargeBalanceBean.create(60, "时长60分钟")
        beans.add(bean)
        bean = RechargeBalanceBean.create(90, "时长90分钟")
        beans.add(bean)
        val rechargeAdapter = RechargeAdapter()
        rechargeAdapter.setListener(this)
        // Preselects the second option (index 1) so a payment can be made without tapping any
        // option.
        selectData = beans[1]
        adapter = RecyclerAdapter.Builder<RechargeBalanceBean>()
            .setData(beans, rechargeAdapter)
            .build()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<TUIImageView>(R.id.wechatCheck).isSelected = true

    }

    fun setPayListener(onClickListener: PayListener) {
        // Only the first listener is kept; later calls are ignored.
        if (payListener == null) payListener = onClickListener
    }

    @OnClick(R.id.img_dismiss, R.id.tv_btn, R.id.btn_pay_wechat, R.id.btn_pay_alipay)
    fun onClicked(v: View) {
        when (v.id) {
            R.id.img_dismiss -> {
                dismiss()
            }
            R.id.tv_btn -> {
                payListener?.apply {
                    // VIP users pay the option's price times balance/10, or times 1.0 when balance
                    // is exactly 0. For example, a price of 30 with balance 8 gives 30 × 0.8 =
                    // 24.0. Non-VIP users pay the price unchanged. The amount is passed to the
                    // listener as a string.
                    if (App.user.isVip) onPay(
                        payType,
                        (selectData.price * (if (App.user.balance == 0.0) 1.0 else App.user.balance / 10)).toString()
                    )
                    else onPay(payType, selectData.price.toString())
                }
                // Runs whether or not a listener was set, so without setPayListener the button
                // only closes the dialog.
                dismiss()
            }
            R.id.btn_pay_wechat -> {
                payType = PAY_WECHAT
                findViewById<TUIImageView>(R.id.wechatCheck).isSelected = true
                findViewById<TUIImageView>(R.id.alipayCheck).isSelected = false
            }
            R.id.btn_pay_alipay -> {
                payType = PAY_ALIPAY
                findViewById<TUIImageView>(R.id.wechatCheck).isSelected = false
                findViewById<TUIImageView>(R.id.alipayCheck).isSelected = true
            }
        }
    }

    interface PayListener {
        fun onPay(payType: Int, price: String)
    }

    companion object {
        const val PAY_WECHAT = 0
        const val PAY_ALIPAY = 1
    }
}
