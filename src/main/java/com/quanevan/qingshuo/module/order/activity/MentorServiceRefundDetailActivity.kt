/*
 * Shows one refund request. The id from the launching intent is loaded through the presenter,
 * which calls back showRefundDetail and showRefundHistory to fill in the amount, time and reason,
 * a three-step progress bar drawn through isSelected states, and a history list. While the request
 * waits for the mentor, the presenter runs a countdown that reports each tick to onCountdownTick
 * and reloads the detail when it finishes. Clicks expand the explanation, reopen the apply screen,
 * cancel the refund, or fetch customer-service contacts, which come back through openCustomerChat.
 * An "order_status_refresh" tagged event, which this screen posts itself after a successful
 * cancel, also triggers a reload.
 */
package com.quanevan.qingshuo.module.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity
import com.quanevan.qingshuo.module.chat.bean.CustomerBean
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean
import com.quanevan.qingshuo.module.order.bean.RefundHistoryItem
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout4
import com.quanevan.qingshuo.view.DisableRecyclerView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.TitleToolBar
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.view.tui.TUIView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter

import app.order.RefundDetailPresenter
import app.analytics.EventPoster
import app.analytics.TaggedEvent
import app.util.FormatUtils
import app.util.StatusBarUtils

import app.contract.RefundDetailContract.RefundDetailView

import strategy.RefundHistoryStrategy

class MentorServiceRefundDetailActivity : MVPActivity<RefundDetailPresenter>(), RefundDetailView {

    companion object {
        /**
         * Key under which start stores the refund id. Every reload reads it back with
         * getLongExtra, which yields -1 if the extra is absent.
         */
        const val EXTRA_ID = "id"

        @JvmStatic
        fun start(activity: Activity, id: Long) {
            activity.startActivity(
                Intent(activity, MentorServiceRefundDetailActivity::class.java)
                    .putExtra(EXTRA_ID, id)
            )
            // Called after startActivity so the right-to-left slide applies to this transition.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_refund_detail

    /**
     * Null until the first showRefundDetail call, then replaced on every reload. The apply and
     * cancel branches of onClick read it.
     */
    private var refundDetail: RefundDetailBean? = null
    /**
     * Passed to the adapter in showRefundHistory. showRefundDetail hands it each loaded detail
     * through applyDetail.
     */
    private lateinit var refundHistoryStrategy: RefundHistoryStrategy
    private lateinit var adapter: RecyclerAdapter<RefundHistoryItem>

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, 0)
        findViewById<TitleToolBar>(R.id.titleToolBar).setTitleColor(ContextCompat.getColor(context, R.color.white))
        findViewById<DisableRecyclerView>(R.id.historyRecycler).setHasFixedSize(true)
        findViewById<DisableRecyclerView>(R.id.historyRecycler)
            .setLayoutManager(LinearLayoutManager(this))
        refundHistoryStrategy = RefundHistoryStrategy()
        adapter = RecyclerAdapter.Builder<RefundHistoryItem>()
            .setShowDivider(false)
            .syncLifecycle(false)
            .build()
        findViewById<DisableRecyclerView>(R.id.historyRecycler).adapter = adapter
        // Loading starts only after the strategy and adapter are assigned, because the presenter's
        // callbacks use both lateinit fields.
        presenter.loadDetail(intent.getLongExtra(EXTRA_ID, -1L))
        // Selected means the explanation is collapsed; onClick reads the state this way.
        findViewById<TUIImageView>(R.id.btn_open_reason).isSelected = true
    }

    /**
     * Each tick only updates the text. When the countdown finishes, the whole detail is reloaded
     * so bindStatus redraws the screen with the status the server now reports.
     */
    override fun onCountdownTick(time: String, finished: Boolean) {
        if (finished) presenter.loadDetail(intent.getLongExtra(EXTRA_ID, -1L))
        else findViewById<TextView>(R.id.countdownText).text = time
    }

    override fun showRefundDetail(data: RefundDetailBean) {
        refundDetail = data
        refundHistoryStrategy.applyDetail(refundDetail!!)
        // Gives the presenter the loaded id as a string, so later presenter work is tied to this
        // refund.
        presenter.bindRefundId(data.id.toString())
        bindStatus(data)
        findViewById<OrderDetailItemLayout4>(R.id.refundAmountItem).visibility = View.VISIBLE
        findViewById<OrderDetailItemLayout4>(R.id.refundAmountItem).setContentText(
            String.format("¥%s", FormatUtils.formatTwoDecimals(data.refundCash))
        )
        findViewById<OrderDetailItemLayout4>(R.id.refundAmountItem).setContentTextColor(ContextCompat.getColor(context, R.color.color_v2_ff5634))
        findViewById<OrderDetailItemLayout4>(R.id.refundTimeItem).setContentText(data.createdAt)
        // An empty reason is shown as the "其他" label instead of a blank row.
        findViewById<OrderDetailItemLayout4>(R.id.refundReasonItem).setContentText(if (data.refundReason == "") "其他" else data.refundReason)
        // Each new detail resets the explanation to collapsed, even if the user had expanded it
        // before a reload.
        findViewById<TUIImageView>(R.id.btn_open_reason).isSelected = true
        findViewById<AppCompatTextView>(R.id.refundExplainText).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.refundExplainText).text = data.refundExplain
        // The toggle appears only when the reason is empty or "其他". For example, reason "其他" shows
        // the button, while any other named reason hides it, so that explanation can never be
        // expanded.
        findViewById<TUIImageView>(R.id.btn_open_reason).visibility = if (data.refundReason != "其他" && data.refundReason != "") View.GONE else View.VISIBLE
    }

    // status: 0 waiting for the mentor, 1 refunded, 2 refused, 3 closed by the platform, other cancelled
    fun bindStatus(item: RefundDetailBean) {
        // Any running timer is stopped first so a reload never leaves two countdowns running. Only
        // status 0 with surplusSecond above 0 starts a new one. With surplusSecond 0, the
        // countdown text stays visible but is never updated.
        presenter.cancelCountdown()
        when (item.status) {
            0 -> {
                if (item.surplusSecond > 0L) {
                    presenter.startCountdown(item.surplusSecond)
                }
                findViewById<PFMTextView>(R.id.statusTitle).visibility = View.VISIBLE
                findViewById<PFMTextView>(R.id.statusTitle).text = "请等待咨询师处理"
                findViewById<TextView>(R.id.countdownText).visibility = View.VISIBLE
                // The progress bar is driven by isSelected. Statuses 0 and 2 mark the apply and
                // processing parts but not the result; status 1 marks every part; status 3 and the
                // else branch clear the dots and lines.
                findViewById<TUITextView>(R.id.stepApplyText).isSelected = true
                findViewById<TUIView>(R.id.stepApplyDot).isSelected = true
                findViewById<TUIView>(R.id.stepApplyLine).isSelected = true
                findViewById<TUIView>(R.id.stepProcessLine).isSelected = true
                findViewById<TUIView>(R.id.stepResultLine).isSelected = false
                findViewById<TUIView>(R.id.stepResultDot).isSelected = false
            }
            1 -> {
                findViewById<PFMTextView>(R.id.statusTitle).visibility = View.VISIBLE
                findViewById<PFMTextView>(R.id.statusTitle).text = "已退款"
                findViewById<TextView>(R.id.countdownText).visibility = View.INVISIBLE
                findViewById<TUITextView>(R.id.stepApplyText).isSelected = true
                findViewById<TUITextView>(R.id.stepResultText).isSelected = true
                findViewById<TUIView>(R.id.stepApplyDot).isSelected = true
                findViewById<TUIView>(R.id.stepApplyLine).isSelected = true
                findViewById<TUIView>(R.id.stepProcessLine).isSelected = true
                findViewById<TUIView>(R.id.stepResultLine).isSelected = true
                findViewById<TUIView>(R.id.stepResultDot).isSelected = true
                // actionLayout is hidden for statuses 1, 3 and the else branch. Status 2 hides
                // only the cancel button, and status 0 leaves the layout as the layout file sets
                // it.
                findViewById<LinearLayout>(R.id.actionLayout).visibility = View.GONE
            }
            2 -> {
                findViewById<PFMTextView>(R.id.statusTitle).visibility = View.VISIBLE
                findViewById<PFMTextView>(R.id.statusTitle).text = "退款处理中"
                findViewById<TextView>(R.id.countdownText).visibility = View.INVISIBLE
                findViewById<TUITextView>(R.id.stepApplyText).isSelected = true
                findViewById<TUIView>(R.id.stepApplyDot).isSelected = true
                findViewById<TUIView>(R.id.stepApplyLine).isSelected = true
                findViewById<TUIView>(R.id.stepProcessLine).isSelected = true
                findViewById<TUIView>(R.id.stepResultLine).isSelected = false
                findViewById<TUIView>(R.id.stepResultDot).isSelected = false
                findViewById<TUITextView>(R.id.tv_cancel).visibility = View.GONE
            }
            3 -> {
                findViewById<PFMTextView>(R.id.statusTitle).visibility = View.VISIBLE
                findViewById<PFMTextView>(R.id.statusTitle).text = "退款已关闭"
                findViewById<TextView>(R.id.countdownText).visibility = View.INVISIBLE
                findViewById<TUIView>(R.id.stepApplyDot).isSelected = false
                findViewById<TUIView>(R.id.stepApplyLine).isSelected = false
                findViewById<TUIView>(R.id.stepProcessLine).isSelected = false
                findViewById<TUIView>(R.id.stepResultLine).isSelected = false
                findViewById<TUIView>(R.id.stepResultDot).isSelected = false
                findViewById<LinearLayout>(R.id.actionLayout).visibility = View.GONE
            }
            else -> {
                findViewById<PFMTextView>(R.id.statusTitle).visibility = View.VISIBLE
                findViewById<PFMTextView>(R.id.statusTitle).text = "退款已取消"
                findViewById<TextView>(R.id.countdownText).visibility = View.INVISIBLE
                findViewById<TUIView>(R.id.stepApplyDot).isSelected = false
                findViewById<TUIView>(R.id.stepApplyLine).isSelected = false
                findViewById<TUIView>(R.id.stepProcessLine).isSelected = false
                findViewById<TUIView>(R.id.stepResultLine).isSelected = false
                findViewById<TUIView>(R.id.stepResultDot).isSelected = false
                findViewById<LinearLayout>(R.id.actionLayout).visibility = View.GONE
            }
        }

        // time holds the description line, not a time. For status 1, source 1 always picks the
        // timeout text whatever teacherConfirm holds. Otherwise teacherConfirm 1 means the mentor
        // agreed, 0 means the timeout text, and any other value means platform approval.
        val time = when (item.status) {
            0 -> "您已成功发起退款申请，请耐心等待处理"
            1 -> {
                if (item.source == 1) {
                    "咨询师超时未处理，系统自动退款"
                } else {
                    when (item.teacherConfirm) {
                        1 -> "咨询师同意退款"
                        0 -> "咨询师超时未处理，系统自动退款"
                        else -> "平台审核同意退款"
                    }
                }

            }
            2 -> "咨询师拒绝了退款"
            3 -> "平台审核关闭退款"
            else -> "退款申请已被取消"
        }
        // status holds the tip shown beneath the description, chosen only by item.status.
        val status = when (item.status) {
            0 -> "咨询师同意或者超时未处理，系统将退款给您\n如果咨询师拒绝退款，请联系云舟客服介入处理"
            1 -> "请在我的钱包查看退款余额"
            2 -> "你可以联系云舟客服介入处理"
            3 -> "您的退款申请已被驳回"
            else -> "退款申请已被取消"
        }
        findViewById<PFMTextView>(R.id.statusDesc).text = time
        findViewById<TextView>(R.id.statusTip).text = status
    }

    /**
     * ButterKnife routes taps on these four views here; onClick then dispatches on the view id.
     */
    @OnClick(R.id.btn_open_reason, R.id.tv_apply, R.id.tv_cancel, R.id.tv_customer)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_open_reason -> {
                // Tapping flips between the two states: selected and hidden becomes unselected and
                // shown, and the reverse.
                if (findViewById<TUIImageView>(R.id.btn_open_reason).isSelected) {
                    findViewById<TUIImageView>(R.id.btn_open_reason).isSelected = false
                    findViewById<AppCompatTextView>(R.id.refundExplainText).visibility = View.VISIBLE
                } else {
                    findViewById<TUIImageView>(R.id.btn_open_reason).isSelected = true
                    findViewById<AppCompatTextView>(R.id.refundExplainText).visibility = View.GONE
                }
            }
            R.id.tv_apply -> {
                // Passes the currently loaded detail, which is still null if this is tapped before
                // the first load finishes.
                ApplyMentorServiceRefundActivity.startWithRefundInfo(this, refundDetail, true)
            }
            R.id.tv_cancel -> {
                // Only a true result acts: it posts the refresh tag so listening screens reload,
                // shows a toast and closes this screen. A false result leaves the screen
                // unchanged.
                presenter.cancelRefund(refundDetail!!.id) { result ->
                    if (result) {
                        EventPoster.postTag("order_status_refresh")
                        showToast("取消成功！")
                        finish()
                    }
                }
            }
            R.id.tv_customer -> {
                // The loading indicator is shown before the request. The contacts come back
                // through openCustomerChat.
                showLoading("")
                presenter.loadCustomers()
            }
        }
    }

    override fun showRefundHistory(listData: List<RefundHistoryItem>) {
        // Rows are rendered using the strategy, so they reflect whatever detail was last passed to
        // applyDetail.
        adapter.setData(listData, refundHistoryStrategy)
    }

    override fun onEventReceived(event: TaggedEvent<*>?) {
        // The same reload path as initViews and the countdown end, so the status and history are
        // redrawn.
        if (event!!.tag == "order_status_refresh") {
            presenter.loadDetail(intent.getLongExtra(EXTRA_ID, -1L))
        }
    }

    override fun showMessage(message: String?) {

    }

    override fun showError(error: String?) {

    }

    override fun openCustomerChat(bean: CustomerBean?) {
        // Opens a chat using the returned contact's IM account and nickname.
        FaceCustomChatActivity.startChat(this, bean!!.imAccount, bean.nickname, 2)
    }
}
