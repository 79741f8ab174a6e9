/*
 * Lets the user pick a gold recharge tier and a payment way, then either tops up the balance or,
 * when a course was passed in, tops up and goes on to buy or give that course. initView reads the
 * intent extras and builds a three-column grid of six fixed tiers, with the tier at index 1
 * preselected. A tap on the gold area shows a pay-way dialog whose callbacks call
 * presenter.sendReward with the selected tier's price and a channel code. Results come back
 * through showRewardTotal, onEventReceived and onRewardSent. showRewardTotal and onEventReceived
 * lead into pay(), which charges gold, re-reads the balance and checks it against the course
 * price.
 */
package com.quanevan.qingshuo.module.course.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.bean.RechargeGoldBean
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.mine.activity.CourseGiveActivity
import com.quanevan.qingshuo.module.mine.dialog.RechargePayWayDialog
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter

import app.mine.presenter.PayPresenter
import app.course.list.GoldRechargeAdapter
import app.util.ActivityNavigator
import app.util.DensityUtil
import app.analytics.EventPoster
import app.analytics.TaggedEvent
import mine.contract.Reward

@SuppressLint("NonConstantResourceId")
class GoldIconAddActivity : MVPActivity<PayPresenter>(), Reward.RewardView {
    /**
     * Holds the tier whose price every payment call charges. It is replaced on each grid tap, and
     * the dialog callbacks and pay() read it with !!, so it must be set before they run.
     */
    private var selectedRechargeBean: RechargeGoldBean? = null
    private var selectedGold = 0
    private var payWayDialog: RechargePayWayDialog? = null
    private var courseBean: CourseBean? = null
    private var goldInfo = 0 //金币余额
    /**
     * -1 means no buy count was passed, which is a single purchase or a plain top-up. Any other
     * value is the number of copies to give.
     */
    private var buyCount = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_gold_icon_add
    }

    override fun initView(savedInstanceState: Bundle?) {
        courseBean = intent.getParcelableExtra(EXTRA_COURSE_INFO)
        // Truncates the Double balance, so 12.7 shows as 12. A missing extra gives 0.
        goldInfo = intent.getDoubleExtra(EXTRA_GOLD_INFO, 0.0).toInt()
        buyCount = intent.getIntExtra(EXTRA_BUY_COUNT, -1)
        setGoldText(goldInfo.toString())
        val itemProvider = GoldRechargeAdapter()
        val list = ArrayList<RechargeGoldBean>()
        list.add(RechargeGoldBean.create(6, 60, false))
        list.add(RechargeGoldBean.create(30, 300, true))
        list.add(RechargeGoldBean.create(68, 680, false))
        list.add(RechargeGoldBean.create(98, 980, false))
        list.add(RechargeGoldBean.create(198, 1980, false))
        list.add(RechargeGoldBean.create(328, 3280, false))
        // Index 1 is the preselected tier. selectedGold is set to 300 by hand to match it, so
        // reordering the list means changing both lines.
        selectedRechargeBean = list[1]
        selectedGold = 300
        val adapter = RecyclerAdapter.Builder<RechargeGoldBean>()
            .setItems(list, itemProvider)
            .setLoadMore(false)
            .build()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setPadding(DensityUtil.DP_8, 0, DensityUtil.DP_8, 0)
        recyclerView.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // Unchecks every item and checks only the tapped one, which keeps the selection single.
        // list[position] and adapter.getItem(position) point at the same tier because the adapter
        // was built from list.
        adapter.setOnItemClickListener { _, _, position ->
            for (item in adapter.data as List<RechargeGoldBean>) {
                item.setCheck(false)
            }
            val rechargeGoldBean: RechargeGoldBean = adapter.getItem(position) as RechargeGoldBean
            rechargeGoldBean.setCheck(true)
            adapter.refresh()
            selectedGold = (adapter.getItem(position) as RechargeGoldBean).gold
            selectedRechargeBean = list[position]
        }
    }

    fun setGoldText(gold: String) {
        findViewById<PFMTextView>(R.id.tv_gold_balance).text = gold
    }

    @OnClick(R.id.gold_ll)
    fun onClick() {
        // The dialog and its listener are built on the first tap only and reused on later taps.
        if (null == payWayDialog) {
            payWayDialog = RechargePayWayDialog(this)
            payWayDialog!!.setListener(object : RechargePayWayDialog.PayWayListener {
                override fun onWechatPay() {
                    // The WeChat path sends a request only when no buy count was passed. The
                    // Alipay path below sends in every case. The second argument is 0 for WeChat
                    // and 1 for Alipay.
                    if (buyCount == -1) {
                        presenter.sendReward(selectedRechargeBean!!.price.toDouble(), 0)
                    }
                }

                override fun onAlipayPay() {
                    presenter.sendReward(selectedRechargeBean!!.price.toDouble(), 1)
                }
            })
        }
        payWayDialog!!.show()
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        // A successful result event from the payment flow goes on to the same charge-and-check
        // path as showRewardTotal.
        if (event.tag == "wechat_pay_result") {
            pay()
        }
    }

    /**
     * Charges the given price, and on success runs pay(), which makes its own payGold call with
     * the selected tier's price.
     */
    override fun showRewardTotal(price: Double) {
        presenter.payGold(price) { isSuccess ->
            if (isSuccess) {
                pay()
            }
        }
    }

    /**
     * With a course, the new balance is compared to discountPrice, or to discountPrice times
     * buyCount when a count was passed. For example, a price of 50 with buyCount 3 needs 150. A
     * balance of 120 then only shows the keep-recharging toast, while 150 or more goes on to
     * giveCourse.
     */
    fun pay() {
        if (courseBean != null) {
            presenter.payGold(selectedRechargeBean!!.price.toDouble()) { isSuccess ->
                if (isSuccess) {
                    presenter.fetchGoldBalance { gold ->
                        setGoldText(gold.toString())
                        if (buyCount == -1) {
                            if (gold < courseBean!!.discountPrice) {
                                showToast("金币仍不足，请继续充值！")
                            } else {
                                showToast("充值成功！")
                                presenter.buyCourse(courseBean!!, 3, 1)
                            }
                        } else {
                            if (gold < courseBean!!.discountPrice * buyCount) {
                                showToast("金币仍不足，请继续充值！")
                            } else {
                                showToast("充值成功！")
                                presenter.giveCourse(
                                    courseBean!!.discountPrice.toString(),
                                    3,
                                    courseBean!!.targetId.toString(),
                                    buyCount
                                ) { isSuccess ->
                                    if (isSuccess) {
                                        showToast("购买成功")
                                        // Opens the gift screen only after giveCourse reports
                                        // success, then closes this screen.
                                        ActivityNavigator.openActivityFromRight(
                                            this,
                                            CourseGiveActivity::class.java,
                                            true
                                        )
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Without a course, this is a plain top-up. It charges, shows the new balance and
            // posts refresh_mine_asset so listeners reload their asset data.
            presenter.payGold(selectedRechargeBean!!.price.toDouble()) { isSuccess ->
                if (isSuccess) {
                    presenter.fetchGoldBalance { gold ->
                        setGoldText(gold.toString())
                        EventPoster.postTag("refresh_mine_asset")
                    }
                }
            }
        }
    }

    /**
     * Posts course_buy_success for listeners, shows a toast and closes this screen.
     */
    override fun onRewardSent() {
        EventPoster.postTag("course_buy_success")
        showToast("课程购买成功！")
        finish()
    }

    companion object {
        const val EXTRA_BUY_COUNT = "extra_buy_count"
        const val EXTRA_COURSE_INFO = "extra_course_info"
        const val EXTRA_GOLD_INFO = "extra_gold_info"

        @JvmStatic
        fun start(activity: Activity, goldInfo: Double) {
            val intent = Intent(activity, GoldIconAddActivity()::class.java)
            intent.putExtra(EXTRA_GOLD_INFO, goldInfo)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        @JvmStatic
        fun start(activity: Activity, courseBean: CourseBean, goldInfo: Double, buyCount: Int) {
            val intent = Intent(activity, GoldIconAddActivity()::class.java)
            intent.putExtra(EXTRA_COURSE_INFO, courseBean)
            intent.putExtra(EXTRA_GOLD_INFO, goldInfo)
            intent.putExtra(EXTRA_BUY_COUNT, buyCount)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
