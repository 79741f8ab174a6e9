/*
 * Shows a three-column grid of six fixed recharge amounts and lets the user pick an amount and a
 * pay method, then starts a payment. Tapping an amount reaches onAmountSelected through the
 * adapter's listener, which stores that bean and copies its price into etPriceNumber. The pay
 * buttons switch payType and which button is selected. The submit button checks the text field and
 * passes the raw text and payType to PaymentHelper.pay. Because the text is what gets paid, a
 * typed amount overrides the grid choice.
 */
package com.quanevan.qingshuo.module.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.BaseActivity
import com.quanevan.qingshuo.module.bean.RechargeBalanceBean
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import decoration.GridItemDecoration
import pour.adapters.RechargeBalanceAdapter
import app.analytics.EventPoster
import kotlinx.android.synthetic.main.activity_rechange_money.*
import app.chat2.ToastUtil
import app.util.DensityUtil
import app.util.PaymentHelper

class RechargeMoneyActivity : BaseActivity(), RechargeBalanceAdapter.OnAmountSelectedListener {
    override fun getLayoutId(): Int =
        R.layout.activity_rechange_money

    private var selectedBean: RechargeBalanceBean? = null

    private lateinit var adapter: RecyclerAdapter<RechargeBalanceBean>

    override fun initView(savedInstanceState: Bundle?) {

        rvList.setHasFixedSize(true)

        rvList.layoutManager = GridLayoutManager(this, 3)

        // Reserved adapter view types are excluded, so the 10dp spacing applies only to amount
        // cells, with no extra top or bottom edge.
        rvList.addItemDecoration(
            GridItemDecoration.Builder().setExcludedViewTypes(*RecyclerAdapter.RESERVED_VIEW_TYPES)
                .setIncludeTopEdge(false)
                .setIncludeBottomEdge(false)
                .setSpacing(DensityUtil.DP_10)
                .build()
        )

        val data = ArrayList<RechargeBalanceBean>()
        data.add(RechargeBalanceBean.create(100))
        data.add(RechargeBalanceBean.create(200))
        data.add(RechargeBalanceBean.create(500))
        data.add(RechargeBalanceBean.create(800))
        data.add(RechargeBalanceBean.create(1500))
        data.add(RechargeBalanceBean.create(2000))

        val itemDelegate = RechargeBalanceAdapter()
        itemDelegate.setListener(this)

        // The first amount is preselected
        selectedBean = data[0]
        // The text matches the price of data[0], so the field agrees with the preselected bean
        // from the start.
        etPriceNumber.setText("100")

        // adapter must be assigned here, before any selection callback can run, because
        // onAmountSelected reads the lateinit field.
        adapter = RecyclerAdapter.Builder<RechargeBalanceBean>()
            .setData(RecyclerAdapter.createItems(data, itemDelegate))
            .build()

        rvList.adapter = adapter
        // Matches payType's default of 0, which is PAY_WECHAT.
        btn_pay_wechat.isSelected = true
    }

    override fun onAmountSelected(position: Int) {
        selectedBean = adapter.getItem(position)
        // Assumes getItem returns a bean for every tapped position; a null would throw at the !!.
        etPriceNumber.setText(selectedBean!!.price.toString())
    }

    @OnClick(R.id.btn_pay_alipay, R.id.btn_pay_wechat, R.id.tv_btn)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.btn_pay_wechat -> {
                payType = PAY_WECHAT
                btn_pay_wechat.isSelected = true
                btn_pay_alipay.isSelected = false
            }
            R.id.btn_pay_alipay -> {
                payType = PAY_ALIPAY
                btn_pay_wechat.isSelected = false
                btn_pay_alipay.isSelected = true
            }
            R.id.tv_btn -> {
                val input = etPriceNumber.text.toString()

                // Empty text is tested first, and a zero or non-integer amount is also
                // rejected.
                if (input == "" || (input.toIntOrNull() ?: 0) == 0) {
                    ToastUtil.getInstance().show("请输入充值金额")
                    return
                }

                // The lambda given to pay posts the refresh_mine_asset tag whenever PaymentHelper
                // invokes it.
                PaymentHelper.pay(this, input, payType) {
                    EventPoster.postTag("refresh_mine_asset")
                }
            }
        }
    }

    private var payType = 0

    companion object {
        const val PAY_WECHAT = 0
        const val PAY_ALIPAY = 1
    }

}
