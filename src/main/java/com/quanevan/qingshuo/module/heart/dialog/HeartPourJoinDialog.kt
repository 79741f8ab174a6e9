/*
 * Shows a bottom-sheet dialog for joining a room described by a HeartPourBean: per-minute and
 * per-hour prices, a coupon line, a random anonymous identity and a protocol checkbox, with the
 * user's choices passed to a JoinListener. initViews lays out prices from price and discount, then
 * starts two network requests. loadCoupons applies the first available coupon automatically, and
 * loadRandomUser fetches an avatar and nickname. Both write shared fields (couponId, couponTime,
 * randomUser) that the enter button later reads, and the host can replace the coupon through
 * showCoupon. The enter button checks the protocol box and the random identity before calling
 * onJoin.
 */
package com.quanevan.qingshuo.module.heart.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.mine.activity.VIPWebViewActivity
import com.quanevan.qingshuo.module.pour.bean.CouponBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.view.tui.TUILinearLayout
import image.glide.ImageLoader
import app.network.ApiManager
import app.network.HttpCallbackCompat
import io.reactivex.disposables.Disposable
import app.chat2.ToastUtil as ToastUtils
import app.network.transform.IoMainTransformer
import app.util.FormatUtils
import app.util.ScreenUtils2
import app.util.SpanBuilder

@SuppressLint("SetTextI18n")
class HeartPourJoinDialog constructor(context: Context, extraRoomInfo: HeartPourBean) : BaseDialog(
    context
) {
    /**
     * Computed once when the dialog is constructed: balance/10, or 1.0 when balance is exactly 0.
     * For example, balance 8 gives 0.8. Later balance changes are not reflected. It is used for
     * VIP prices and coupon savings.
     */
    val discount = if (App.user.balance == 0.0) 1.0 else App.user.balance / 10
    private var roomInfo: HeartPourBean = extraRoomInfo
    /**
     * couponId and couponTime stay empty and 0 until a coupon is applied, and these are the values
     * passed to onJoin and onCouponSelected when none is chosen.
     */
    private var couponId = ""
    private var couponTime = 0
    var price: Double = extraRoomInfo.price
    /**
     * Set only by a successful loadRandomUser; tv_enter refuses to continue while it is null.
     */
    private var randomUser: HeartRandomUerInfoBean? = null
    private var joinListener: JoinListener? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_heart_pour_join
    }

    override fun initViews() {

        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        // Back presses and outside taps do not close the dialog. Within this class it is dismissed
        // only from img_dismiss or after tv_enter passes its checks.
        setCancelable(false)
        findViewById<TextView>(R.id.vipPriceView)
            .setText(
                SpanBuilder.of("VIP优惠价：")
                    .append("0.8")
                    .color(R.color.color_v2_ffb444)
                    .append("元/分钟")
                    .build()
            )
        // VIP users see price × discount unformatted, the original price struck through, and an
        // hourly figure of price × discount × 60. For example, price 2 with discount 0.8 gives 1.6
        // per minute and 96 per hour. Non-VIP users see price and price × 60, and the normal price
        // layout is shown instead.
        if (App.user.isVip) {
            findViewById<ImageView>(R.id.vipIcon)
                .visibility = View.VISIBLE
            findViewById<TextView>(R.id.currentPriceText)
                .setText(
                    SpanBuilder.of((price * discount).toString())
                        .size(24, true)
                        .bold()
                        .color(R.color.color_v2_ff3f3f)
                        .append(" 元/分钟")
                        .build()
                )
            findViewById<TextView>(R.id.originalPriceText)
                .setText(FormatUtils.formatInteger(price) + "元/分钟")
            findViewById<TextView>(R.id.originalPriceText).paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG
            findViewById<TextView>(R.id.originalPriceText)
                .visibility = View.VISIBLE
            findViewById<TextView>(R.id.hourPriceText)
                .setText(
                    FormatUtils.formatInteger(
                        price * discount * 60
                    ) + "元/小时"
                )
            findViewById<LinearLayout>(R.id.normalPriceLayout)
                .visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.vipIcon)
                .visibility = View.GONE
            findViewById<TextView>(R.id.currentPriceText)
                .setText(
                    SpanBuilder.of(FormatUtils.formatInteger(price))
                        .size(24, true)
                        .bold()
                        .color(R.color.color_v2_ff3f3f)
                        .append("元/分钟")
                        .build()
                )
            findViewById<TextView>(R.id.originalPriceText)
                .visibility = View.GONE
            findViewById<TextView>(R.id.hourPriceText)
                .setText(FormatUtils.formatInteger(price * 60) + "元/小时")
            findViewById<LinearLayout>(R.id.normalPriceLayout)
                .visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.couponText)
            .setText("请选择体验券")
        findViewById<TextView>(R.id.protocolText)
            .setText(
                SpanBuilder.of("我已阅读并同意<倾诉协议>")
                    .color(R.color.color_v2_afb3c3)
                    .build()
            )
        // Both requests run asynchronously and fill their views when responses arrive; until then
        // the coupon text keeps its default prompt and randomUser stays null.
        loadCoupons()
        loadRandomUser()
        // The protocol box starts checked, so tv_enter passes that check unless the user clears it
        // with tv_check.
        findViewById<TUIImageView>(R.id.protocolCheck).isSelected = true
        startEnlargeAnimation()


    }

    /**
     * Requests page 1 with at most 3 entries, filtered by type, status and the room's mentorId;
     * only the first record returned is used.
     */
    fun loadCoupons() {
        val map: MutableMap<String, Any> = HashMap()
        map["thisPage"] = 1
        map["limit"] = 3
        map["type"] = 3
        map["status"] = 0
        map["mentorId"] = roomInfo.mentorId
        ApiManager.getVideoService().getUserCouponList(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .subscribe(object : HttpCallbackCompat<CouponBean?>() {
                override fun onSuccess(data: CouponBean?, msg: String) {
                    // A null body or empty records hides the coupon layout and leaves couponId and
                    // couponTime unchanged. Otherwise the first coupon is applied automatically,
                    // with a saving of price × discount × its minutes, for example 2 × 0.8 × 15 =
                    // 24.
                    if (data != null && data.records.isNotEmpty()) {
                        findViewById<TUILinearLayout>(R.id.couponLayout)
                            .visibility = View.VISIBLE
                        findViewById<TextView>(R.id.couponText)
                            .setText(
                                SpanBuilder.of("已使用")
                                    .append(data.records[0].time.toString())
                                    .append("分钟体验券为您节省")
                                    .append(
                                        FormatUtils.formatInteger(
                                            price * discount * data.records[0].time
                                        )
                                    )
                                    .color(R.color.color_v2_ff3f3f)
                                    .append("元")
                                    .build()
                            )
                        couponId = data.records[0].id
                        couponTime = data.records[0].time
                    } else {
                        findViewById<TUILinearLayout>(R.id.couponLayout)
                            .visibility =
                            View.GONE
                    }
                }

                override fun onFinish() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

    @OnClick(
        R.id.img_dismiss,
        R.id.ll_coupon_container,
        R.id.tv_check,
        R.id.tv_protocol,
        R.id.open_vip,
        R.id.tv_enter,
        R.id.img_random
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.img_random -> loadRandomUser()
            R.id.tv_protocol -> {
                if (joinListener != null) joinListener!!.onProtocolClick()
            }
            R.id.img_dismiss -> {
                dismiss()
            }
            // Passes the currently applied coupon id to the host; the dialog changes its coupon
            // only when the host calls showCoupon.
            R.id.ll_coupon_container -> {
                if (joinListener != null) joinListener!!.onCouponSelected(couponId)
            }
            R.id.open_vip -> {
                // Logged-out users are sent to the login screen instead of the VIP page.
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromContext(context)
                    return
                }
                context.startActivity(
                    Intent(
                        context,
                        VIPWebViewActivity::class.java
                    )
                )
            }
            R.id.tv_check -> findViewById<TUIImageView>(R.id.protocolCheck).apply {
                isSelected = !isSelected
            }
            // Checks run in order: protocol box first, then random identity. Each failure shows a
            // toast and keeps the dialog open.
            R.id.tv_enter -> {
                if (!findViewById<TUIImageView>(R.id.protocolCheck).isSelected) {
                    ToastUtils.getInstance().show("请先阅读并同意用户协议")
                    return
                }
                if (randomUser == null) {
                    ToastUtils.getInstance().show("请获取随机昵称！")
                    return
                }
                // Once both checks pass, the dialog closes even when no listener is set.
                if (joinListener != null) joinListener!!.onJoin(couponId, couponTime, randomUser!!)
                dismiss()
            }
        }
    }

    fun startEnlargeAnimation() {
        val alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.enlarge)
        // fillAfter keeps the animation's final state on the image after it ends instead of
        // resetting it.
        alphaAnimation.fillAfter = true
        findViewById<ImageView>(R.id.enlargeImage).startAnimation(alphaAnimation)
    }

    /**
     * Called from initViews and again on each img_random tap; each success replaces the avatar,
     * the nickname and randomUser together.
     */
    fun loadRandomUser() {
        ApiManager.getVideoService().getHeartPourOutCode(HashMap(), App.token, App.headToken)
            .compose(IoMainTransformer())
            .subscribe(object : HttpCallbackCompat<HeartRandomUerInfoBean>() {
                override fun onSuccess(data: HeartRandomUerInfoBean, msg: String) {
                    ImageLoader.load(
                        context,
                        findViewById<RoundedImageView>(R.id.avatarImage),
                        data.photoUrl
                    )
                    findViewById<PFMTextView>(R.id.nicknameText)
                        .setText(data.nickname)
                    randomUser = data
                }

                // On failure the toast shows the server message and randomUser keeps its previous
                // value, which may still be null.
                override fun onFailure(throwable: Throwable, msg: String) {
                    ToastUtils.getInstance().show(msg)
                }

                override fun onFinish() {}
            })
    }

    /**
     * Lets the host set the coupon after a selection. A null item resets the prompt text, an empty
     * id and 0 minutes; otherwise the text and both fields are set the same way as in loadCoupons.
     */
    fun showCoupon(item: CouponItem?) {
        if (item != null) {
            findViewById<TextView>(R.id.couponText).setText(
                SpanBuilder.of("已使用")
                    .append(item.time.toString())
                    .append("分钟体验券为您节省")
                    .append(FormatUtils.formatInteger(price * discount * item.time))
                    .color(R.color.color_v2_ff3f3f)
                    .append("元")
                    .build()
            )
            couponId = item.id
            couponTime = item.time
        } else {
            findViewById<TextView>(R.id.couponText).setText("请选择体验券")
            couponId = ""
            couponTime = 0
        }
    }

    fun setJoinListener(onClick: JoinListener) {
        // The first listener is kept; later calls are ignored.
        if (joinListener == null) joinListener = onClick
    }

    /**
     * The dialog itself stays open after onProtocolClick and onCouponSelected, but dismisses right
     * after onJoin.
     */
    interface JoinListener {
        fun onProtocolClick()
        fun onCouponSelected(couponId: String)
        fun onJoin(couponId: String, couponTime: Int, user: HeartRandomUerInfoBean)
    }
}
