/*
 * Shows a confirmation dialog whose title, description and icon are chosen by type. Types 1, 2, 3
 * and 5 have their own text, and any other value falls back to the "心窝" text with the heart icon.
 * Type 5 also relabels both buttons. tv_1 reports onConfirm and tv_2 reports onCancel, each with
 * the type, and then the dialog closes.
 */
package com.quanevan.qingshuo.module.mine.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.view.tui.TUITextView

class SwitchConfirmDialog(context: Context, val type: Int) : BaseDialog(context) {

    private var listener: SwitchListener? = null

    override fun getLayoutId() = R.layout.dialog_switch_confirm

    override fun initViews() {
        setCancelable(false)
        // Removes the window background, so only the layout's own drawing is visible around the
        // content.
        window!!.setBackgroundDrawable(null)
        // Any type outside 1, 2, 3 and 5, for example 0 or 4, uses the else branch here and in the
        // two whens below.
        findViewById<PFMTextView>(R.id.tv_title).text = when (type) {
            1 -> "咨询关闭确认"
            2 -> "推荐关闭确认"
            3 -> "倾诉关闭确认"
            5 -> "确定要关闭白名单？"
            else -> "心窝关闭确认"
        }
        findViewById<TextView>(R.id.tv_desc).text = when (type) {
            1 -> "关闭后您将无法再接收到\n新的意向订单"
            2 -> "关闭后用户将无法在\n导师列表看到您"
            3 -> "关闭后您将无法再接收到\n新的倾诉订单"
            5 -> "请允许萤火虫自启动，避免\n遗漏订单通知或用户消息"
            else -> "关闭后用户将\n无法向您发起心窝倾诉"
        }
        when (type) {
            1 -> {
                findViewById<TUIImageView>(R.id.img_icon)
                    .setImageResource(R.drawable.icon_check_order)
            }

            2 -> {
                findViewById<TUIImageView>(R.id.img_icon)
                    .setImageResource(R.drawable.icon_check_comment)
            }

            3 -> {
                findViewById<TUIImageView>(R.id.img_icon)
                    .setImageResource(R.drawable.icon_check_pour)
            }

            // Type 5 shares the heart icon with the default branch; it is the only type that
            // overrides the layout's button labels.
            5 -> {
                findViewById<TUIImageView>(R.id.img_icon)
                    .setImageResource(R.drawable.icon_check_heart)
                findViewById<TUITextView>(R.id.tv_1).text = "取消"
                findViewById<TUITextView>(R.id.tv_2).text = "前往设置"
            }

            else -> {
                findViewById<TUIImageView>(R.id.img_icon)
                    .setImageResource(R.drawable.icon_check_heart)
            }
        }
    }

    /**
     * The first listener set is kept, and any later call is ignored.
     */
    fun setListener(onClicks: SwitchListener) {
        if (listener == null) {
            listener = onClicks
        }
    }

    @OnClick(
        R.id.tv_1,
        R.id.tv_2
    )
    /**
     * Each button acts only when a listener is set. The listener is called first, then dismiss
     * runs inside the same apply block.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_1 -> {
                listener?.apply {
                    onConfirm(type)
                    dismiss()
                }
            }

            R.id.tv_2 -> {
                listener?.apply {
                    onCancel(type)
                    dismiss()
                }
            }
        }
    }

    interface SwitchListener {
        fun onConfirm(type: Int)
        fun onCancel(type: Int)
    }
}
