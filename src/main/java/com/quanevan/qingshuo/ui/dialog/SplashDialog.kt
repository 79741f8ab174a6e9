/*
 * Shows a splash dialog that cannot be cancelled, where the user accepts or rejects and the choice
 * is reported to a SplashListener. It can also open the privacy or user protocol page. The
 * protocol links leave the dialog open, and DateUtils.isPastCutoff decides whether the page opens
 * inside the app or in an outside app.
 */
package com.quanevan.qingshuo.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.ui.activity.WebActivity

import app.ui.BaseDialog

import app.util.DateUtils

class SplashDialog(var extraActivity: Activity) : BaseDialog(extraActivity) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_splash
    }

    override fun initViews() {
        // Back presses and outside taps cannot close it, so within this class only accept or
        // reject dismisses it.
        setCancelable(false)
    }

    private var listener: SplashListener? = null
    /**
     * Replaces any earlier listener; with none set, accept and reject still dismiss the dialog.
     */
    fun setListener(listener: SplashListener) {
        this.listener = listener
    }

    @OnClick(R.id.tv_accept, R.id.tv_cancel, R.id.tv_private_protocol, R.id.tv_user_protocol)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_accept -> {
                listener?.onAccept()
                dismiss()
            }
            R.id.tv_cancel -> {
                listener?.onReject()
                dismiss()
            }
            R.id.tv_private_protocol -> {
                // Past the cutoff the page opens in WebActivity with a title; otherwise an
                // ACTION_VIEW intent hands the same URL to an outside app, started from the tapped
                // view's context.
                if (DateUtils.isPastCutoff())
                    WebActivity.start(extraActivity, "隐私协议", context.getString(R.string.web_private_protocol))
                else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(context.getString(R.string.web_private_protocol))
                    view.context.startActivity(intent)
                }
            }
            R.id.tv_user_protocol -> {
                // Same choice as for the privacy link, using the user protocol URL.
                if (DateUtils.isPastCutoff())
                    WebActivity.start(extraActivity, "用户协议", context.getString(R.string.web_user_protocol))
                else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(context.getString(R.string.web_user_protocol))
                    view.context.startActivity(intent)
                }
            }
        }
    }

    interface SplashListener {
        fun onAccept()
        fun onReject()
    }
}
