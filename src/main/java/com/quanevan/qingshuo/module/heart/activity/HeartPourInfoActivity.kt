/*
 * Shows a mentor's talk details, price, coupon and agreement, and lets the user start a paid voice
 * session with a randomly matched user. initData reads the HeartPourBean extra, fills the views,
 * and asks the presenter to match and load a random user. Tapping enter checks the agreement and
 * the current room, asks for audio permission, then runs validatePour and, on a plain order,
 * publishPour. showPourDetails then opens the live room with randomUserInfo. couponId and
 * couponTime are set by showCoupon or by the "pour_select_coupon" event, and are read when
 * validating and launching.
 */
package com.quanevan.qingshuo.module.heart.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import app.ui.ResultCallback
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.heart.dialog.HeartPourChargeDialog
import com.quanevan.qingshuo.module.mine.activity.VIPWebViewActivity
import com.quanevan.qingshuo.module.pour.activity.SelectedCouponActivity
import com.quanevan.qingshuo.module.pour.bean.CouponBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.ui.activity.WebActivity
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.TitleToolBar
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.view.tui.TUILinearLayout
import app.heart.contract.RandomUserContract
import app.analytics.TaggedEvent
import image.glide.ImageLoader
import app.heart.HeartRoomLauncher
import app.call.HeartLiveManager
import app.heart.presenter.PourPresenter
import app.chat2.ToastUtil as ToastUtils
import app.util.ActivityNavigator
import app.util.FormatUtils
import app.util.PaymentHelper
import app.util.SpanBuilder

/**
 * Strings built by concatenation are set on TextViews, so the i18n lint warning is suppressed for
 * the whole class.
 */
@SuppressLint("SetTextI18n")
class HeartPourInfoActivity : MVPActivity<PourPresenter>(), RandomUserContract.RandomUserView {

    /**
     * Always set in initData before any click or callback reads it.
     */
    private lateinit var extraInfo: HeartPourBean
    /**
     * Stays null until loadRandomUser returns a user; the enter flow refuses to publish while it
     * is null.
     */
    private var randomUserInfo: HeartRandomUerInfoBean? = null
    /**
     * An empty string means no coupon is selected; it is cleared and set together with couponTime.
     */
    private var couponId: String = ""
    /**
     * -1 pairs with an empty couponId; otherwise it holds the coupon's minutes, passed on to the
     * live room.
     */
    private var couponTime = -1
    /**
     * Starts checked, so the user can enter without tapping the checkbox first.
     */
    private var agreementChecked = true
    // 会员折扣系数，非会员或无折扣时为 1
    val discountRate =
        if (App.user.isVip() && App.user.getVipDiscount() != 0.0) (App.user.getVipDiscount() / 10) else 1.0

    override fun getLayoutId() = R.layout.activity_heart_pour_info

    override fun initData(bundle: Bundle?) {
        // The !! throws if the extra is missing; start always adds it.
        extraInfo = intent.getParcelableExtra(EXTRA_BASE_DATA)!!

        findViewById<TextView>(R.id.tv_vip_price).setText(
            SpanBuilder
                .of("VIP优惠价：")
                .append("0.8")
                .setForegroundColor(R.color.color_v2_ffb444)
                .append("元/分钟")
                .create()
        )
        findViewById<TitleToolBar>(R.id.title_toolbar).setTitle(extraInfo.theme)
        // 头像
        ImageLoader.load(context, findViewById<RoundedImageView>(R.id.img_mentor_avatar), extraInfo.photoUrl)
        // 姓名
        findViewById<PFMTextView>(R.id.tv_mentor_name).text = extraInfo.mentorName
        // 职业
        findViewById<TextView>(R.id.tv_mentor_title).text = if (extraInfo.jobTime == -1) {
            // A jobTime of -1 means no years are shown; otherwise a title "咨询师" with jobTime 5
            // becomes "咨询师/持证5年".
            extraInfo.title
        } else {
            extraInfo.title + "/持证" + extraInfo.jobTime + '年'
        }
        // 话题
        findViewById<TextView>(R.id.tv_topic).text = extraInfo.topic.toString().trim()
        // With price 2 and discountRate 0.8, VIP users see 1.6 per minute printed straight from
        // the Double, the struck-through original 2, and 96 per hour.
        if (App.user.isVip()) {
            findViewById<ImageView>(R.id.img_vip_tag).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_price).text = SpanBuilder
                .of("${extraInfo.price * discountRate}")
                .setFontSize(24, true).setBold()
                .setForegroundColor(R.color.color_v2_ff3f3f)
                .append(" 元/分钟")
                .create()

            // 划线的原价
            findViewById<TextView>(R.id.tv_original_price).apply {
                text = "${FormatUtils.formatInteger(extraInfo.price)}元/分钟"
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_hour_price).text =
                "${FormatUtils.formatInteger(extraInfo.price * discountRate * 60)}元/小时"
            findViewById<LinearLayout>(R.id.ll_vip_promotion).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.img_vip_tag).visibility = View.GONE
            findViewById<TextView>(R.id.tv_price).text = SpanBuilder
                .of(FormatUtils.formatInteger(extraInfo.price))
                .setFontSize(24, true).setBold()
                .setForegroundColor(R.color.color_v2_ff3f3f)
                .append("元/分钟")
                .create()
            findViewById<TextView>(R.id.tv_original_price).visibility = View.GONE
            findViewById<TextView>(R.id.tv_hour_price).text =
                "${FormatUtils.formatInteger(extraInfo.price * 60)}元/小时"
            findViewById<LinearLayout>(R.id.ll_vip_promotion).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_agreement).text = SpanBuilder.of("我已阅读并同意")
            .append("<倾诉协议>")
            .create()
        // Uses mentorId, while the enter flow sends mentorUserId and id.
        presenter.matchUser(extraInfo.mentorId.toString())
        // Also wired to img_random, so the user can reroll the match.
        requestRandomUser()

        // Syncs the checkbox image with the initial agreementChecked value.
        findViewById<TUIImageView>(R.id.img_agreement_check).setSelected(agreementChecked)
        startEnlargeAnimation()
    }


    /**
     * One handler serves all six bound views, dispatched by view id.
     */
    @OnClick(R.id.img_random, R.id.ll_coupon, R.id.img_check, R.id.tv_protocol, R.id.img_enter, R.id.open_vip)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_enter -> {
                if (!agreementChecked) {
                    showToast("请先阅读并同意用户协议")
                    return
                }
                // An empty room id means no active room; re-entering the same room id is allowed.
                if (HeartLiveManager.getRoomId() != "" && HeartLiveManager.getRoomId() != extraInfo.id.toString()) {
                    ToastUtils.getInstance().show("请先退出当前房间后，再进入新的房间~")
                    return
                }
                HeartRoomLauncher.requestAudioPermission(this, object : ResultCallback<Boolean> {
                    override fun onResult(granted: Boolean) {
                        if (granted) {
                            // 申请订单
                            val price = if (extraInfo.discount != 0.0f) {
                                extraInfo.discount.toDouble() * extraInfo.price / 10
                            } else {
                                extraInfo.price.toDouble()
                            }
                            showLoading("")
                            presenter.validatePour(
                                price.toString(), couponId, extraInfo.id.toString(),
                                extraInfo.mentorUserId.toString()
                            ) { data ->
                                if (data.isOrder) {
                                    // An order that still carries a non-empty message is handed to
                                    // handleValidPour instead of being published.
                                    if (data.msg != null && data.msg != "") {
                                        dismissLoading()
                                        handleValidPour(data)
                                    } else {
                                        // Publishing needs the random user's id, so without a
                                        // loaded random user the loading indicator is dismissed.
                                        val randomUser = randomUserInfo
                                        if (randomUser == null) {
                                            dismissLoading()
                                            showToast("正在匹配用户，请稍后再试")
                                        } else {
                                            // Only reached with a loaded random user, so
                                            // showPourDetails can later rely on randomUserInfo
                                            // being non-null.
                                            presenter.publishPour(price.toString(), couponId, extraInfo.mentorUserId, extraInfo.id, randomUser.id)
                                        }
                                    }
                                } else {
                                    // A non-order result, such as a recharge prompt, goes to
                                    // handleValidPour.
                                    dismissLoading()
                                    handleValidPour(data)
                                }
                            }
                        }
                    }
                })
            }
            R.id.img_random -> {
                requestRandomUser()
            }
            R.id.ll_coupon -> {
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                // Passes the current couponId so the picker knows the existing selection.
                SelectedCouponActivity.launchForHeart(this, couponId, true)
            }
            R.id.img_check -> {
                // Only toggles the local flag and the icon; the flag is checked again on the next
                // enter tap.
                agreementChecked = !agreementChecked
                findViewById<TUIImageView>(R.id.img_agreement_check).setSelected(agreementChecked)

            }
            R.id.open_vip -> {
                // Opening VIP requires login; logged-out users go to the login screen instead.
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                ActivityNavigator.openActivityFromRight(this, VIPWebViewActivity::class.java, true)
            }
            R.id.tv_protocol -> {
                WebActivity.start(this, "心窝倾诉协议", getString(R.string.web_pour_protocol))
            }
        }
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        // Events with other tags are ignored. A null body clears the selection. With price 2,
        // discountRate 0.8 and a 10-minute coupon, the savings shown are 16.
        if (event.tag == "pour_select_coupon") {
            val returnBean = event.body as CouponItem?
            if (returnBean != null) {
                findViewById<TextView>(R.id.tv_coupon_info).text =
                    SpanBuilder.of("已使用").append(returnBean.time.toString())
                        .append("分钟体验券为您节省")
                        .append(FormatUtils.formatInteger(extraInfo.price * discountRate * returnBean.time))
                        .setForegroundColor(R.color.color_v2_ff3f3f)
                        .append("元")
                        .create()
                couponId = returnBean.id
                couponTime = returnBean.time
            } else {
                findViewById<TextView>(R.id.tv_coupon_info).text = "请选择体验券"
                couponId = ""
                couponTime = -1
            }
        }
    }

    /**
     * Coupon data is attached only when a coupon is selected. Otherwise the bean keeps whatever
     * coupon fields it came with.
     */
    override fun showPourDetails(data: PublishPourDetailsBean) {
        if (couponId != "") {
            data.setCouponId(couponId)
            data.setCouponTime(couponTime)
        }
        // The !! throws if no random user was loaded; the enter flow publishes only after one is
        // loaded.
        HeartLiveHouseTencentActivity.startHeartLiveWithCoupon(this, data, extraInfo, randomUserInfo!!)
        // Closes this screen so going back from the live room does not return here.
        finish()
    }

    override fun showCoupon(bean: CouponBean?) {
        // A null bean or empty records hides the coupon row and leaves couponId and couponTime
        // unchanged.
        if (bean == null || bean.records.isEmpty()) {
            findViewById<TUILinearLayout>(R.id.ll_coupon_info).visibility = View.GONE
        } else {
            if (bean.records.isNotEmpty()) {
                // The first record is auto-selected and its savings are computed the same way as
                // in onEventReceived.
                findViewById<TUILinearLayout>(R.id.ll_coupon_info).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_coupon_info).text =
                    SpanBuilder.of("已使用").append(bean.records[0].time.toString())
                        .append("分钟体验券为您节省")
                        .append(FormatUtils.formatInteger(extraInfo.price * discountRate * bean.records[0].time))
                        .setForegroundColor(R.color.color_v2_ff3f3f)
                        .append("元")
                        .create()
                couponId = bean.records[0].id
                couponTime = bean.records[0].time
            }
        }
    }


    /**
     * fillAfter keeps the enlarged end state once the animation stops.
     */
    fun startEnlargeAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.enlarge)
        animation.fillAfter = true
        findViewById<ImageView>(R.id.img_enlarge).startAnimation(animation)
    }

    fun handleValidPour(bean: ValidPourBean) {
        // Type 3 opens a recharge dialog with the bean's price and message. Any other type only
        // shows the message as a toast.
        if (bean.type == 3) {
            val rechargeDialog = HeartPourChargeDialog(this, bean.price, bean.msg, false)
            rechargeDialog.setPayListener(object : HeartPourChargeDialog.PayListener {
                override fun onPay(payType: Int, price: String) {
                    // Starts payment with the amount and type the user chose in the dialog, then
                    // closes the dialog.
                    PaymentHelper.pay(context, price, payType, null)
                    rechargeDialog.dismiss()
                }
            })
            rechargeDialog.show()
        } else {
            showToast(bean.msg)
        }
    }

    fun requestRandomUser() {
        // A null result keeps the previous random user and its avatar and nickname.
        presenter.loadRandomUser {
            if (it != null) {
                randomUserInfo = it
                // 设置随机头像
                ImageLoader.load(context, findViewById<RoundedImageView>(R.id.img_random_avatar), it.photoUrl)
                // 设置随机昵称
                findViewById<PFMTextView>(R.id.tv_random_nickname).text = it.nickname
            }
        }
    }

    companion object {

        const val EXTRA_BASE_DATA = "extra_base_data"

        /**
         * Logged-out users are sent to login instead, so this screen always opens with a logged-in
         * user and a non-null bean extra.
         */
        @JvmStatic
        fun start(activity: Activity, bean: HeartPourBean) {
            if (!App.isLoggedIn()) {
                LoginActivity.launchFromActivity(activity)
                return
            }
            val intent = Intent(activity, HeartPourInfoActivity::class.java).apply {
                putExtra(EXTRA_BASE_DATA, bean)
            }
            activity.startActivity(intent)
            // Slides the new screen in from the right to match the start animation.
            activity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }
    }


}
