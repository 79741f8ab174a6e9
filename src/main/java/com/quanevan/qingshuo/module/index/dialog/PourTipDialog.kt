/*
 * Shows a full-width coupon tip with the count prefixed by " X", plays an animation on an image
 * and vibrates once the views are set up. The left button only closes the dialog. The right button
 * opens the pour-publishing screen with the stored coupon id and then closes. hostContext keeps
 * the constructor's context for that launch. When the window gains focus but its decor view still
 * has zero height or width, a layout pass is requested so the dialog gets sized.
 */
package com.quanevan.qingshuo.module.index.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity

import app.ui.BaseDialog

/**
 * 倾诉优惠券提示对话框
 */
@SuppressLint("SetTextI18n")
class PourTipDialog(
        context: Context,
        var extraCount: String,
        var extraCouponId: String
) : BaseDialog(context) {
  var hostContext: Context = context

  override fun getLayoutId(): Int {
    return R.layout.dialog_pour_tip
  }

  override fun initViews() {
    // Widens the window to the screen width. It is applied here because the window exists only
    // once the dialog's content is being set up.
    window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

    //优惠券数量
    findViewById<TextView>(R.id.tv_count).text = " X$extraCount"

    //动画
    val animation = AnimationUtils.loadAnimation(context, R.anim.img_go1)
    // The animation is attached to the view before start() so it runs on that image.
    findViewById<ImageView>(R.id.iv_anim).animation = animation
    animation.start()

    //震动
    vibrate()
  }

  @OnClick(R.id.view_left, R.id.view_right)
  fun onClick(v: View) {
    when (v.id) {
      R.id.view_left -> {
        dismiss()
      }
      R.id.view_right -> {
        PublishPourActivity.startPour(hostContext, false, true, extraCouponId)
        dismiss()
      }
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    window?.let {
      if (hasFocus && it.decorView.run {
                //高度或宽度都为0，说明窗口大小没有被计算过，需要调用：requestLayout()
                height == 0 || width == 0
              }) {
        it.decorView.requestLayout()
      }
    }
  }

  /**
   * 震动提醒
   */
  fun vibrate() {
    context?.let {
      val vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
      val pattern = longArrayOf(1500, 1500)
      // Per the Android Vibrator pattern format, the first value is a wait and the second a
      // vibration, both in milliseconds. This waits 1500 ms, vibrates for 1500 ms, and -1 stops it
      // from repeating.
      vibrator.vibrate(pattern, -1)
    }
  }

}
