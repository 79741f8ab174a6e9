/*
 * Shows a share sheet with a preview image loaded from imgUrl and a QR code made from url, and
 * reports the chosen share target to a ShareListener as an integer code paired with an optional
 * bitmap. initViews fills the views once. onClick maps each share button to a code. The download
 * button works in two steps: it first reveals ll_mentor_container, and a later tap renders that
 * container to a bitmap with captureView and hands it over. The callback must be set before any
 * share button is tapped, because onClick dereferences it with !!.
 */
package com.quanevan.qingshuo.module.assessment.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.BaseDialog
import app.util.QrCodeUtil
import app.util.ScreenUtils2
import butterknife.OnClick
import com.google.zxing.WriterException
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.view.tui.TUITextView
import image.glide.GlideHelper
import toast.ToastUtils
import android.util.Pair as Pair2

@SuppressLint("NonConstantResourceId")
class AssessShareDialog(context: Context, var imgUrl: String, var url: String, var showPop: Boolean) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_assess_share
    }

    override fun initViews() {
        setCanceledOnTouchOutside(true)
        // Stretches the dialog window to the full screen width by writing into its current layout
        // attributes.
        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        GlideHelper.with2(context).load(imgUrl)
                .into(findViewById<ImageView>(R.id.iv_share_image))
        // A WriterException from QR encoding is only printed, so the QR view stays empty and the
        // dialog still opens.
        try {
            // An empty url skips QR generation and shows a toast instead; the preview image above
            // still loads.
            if (url != "") {
                val bitmap = QrCodeUtil.createQrBitmap(url, 74)
                GlideHelper.with2(context).load(bitmap).into(findViewById<ImageView>(R.id.iv_qr_code))
            } else {
                ToastUtils.getInstance().showToast("Text can not be empty")
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        // With showPop the dialog opens already in the second download state, so the first tap on
        // tv_share_down captures the container instead of revealing it.
        if (showPop) {
            findViewById<LinearLayout>(R.id.ll_mentor_container).visibility = View.VISIBLE
            findViewById<TUITextView>(R.id.tv_share_down).isSelected = true
            findViewById<TUITextView>(R.id.tv_share_down).text = "下载保存"
        }
    }

    // Renders the view into a bitmap through its drawing cache.
    fun captureView(view: View): Bitmap {
        // The cache is built first. The view is then measured with EXACTLY specs at its current
        // width and height and laid out at its current x and y, so its size and position stay as
        // they are while the cache is read.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
        view.measure(measuredWidth, measuredHeight)
        view.layout(view.x.toInt(), view.y.toInt(), view.x.toInt() + view.measuredWidth, view.y.toInt() + view.measuredHeight)
        // Crops the cache from its top-left corner to the measured size; the cache is released
        // right after.
        val bitmap = Bitmap.createBitmap(view.drawingCache, 0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return bitmap
    }

    /**
     * Only the first listener passed here is kept and later calls are ignored, though callback is
     * a public field and can still be assigned directly.
     */
    fun setCallback(callback: ShareListener) {
        if (this.callback == null) {
            this.callback = callback
        }
    }

    @JvmField
    var callback: ShareListener? = null

    @OnClick(R.id.img_del,
            R.id.tv_share_mentor,
            R.id.tv_share_wechat,
            R.id.tv_share_weChat1,
            R.id.tv_share_qq,
            R.id.tv_share_down)
    fun onClick(view: View) {
        // Codes sent to the listener: 4 for tv_share_mentor, 1 for tv_share_wechat, 2 for
        // tv_share_weChat1, 3 for tv_share_qq and 0 for the download, which alone carries a
        // bitmap. The dialog stays open after each share.
        when (view.id) {
            R.id.tv_share_mentor -> {
                callback!!.onShare(Pair2(4, null))
            }
            R.id.tv_share_wechat -> {
                callback!!.onShare(Pair2(1, null))
            }
            R.id.tv_share_weChat1 -> {
                callback!!.onShare(Pair2(2, null))
            }
            R.id.tv_share_qq -> {
                callback!!.onShare(Pair2(3, null))
            }
            R.id.img_del -> {
                dismiss()
            }
            // The selected flag marks the second step: a tap while unselected reveals the
            // container, selects the button and changes its label, and the next tap captures. With
            // showPop false, two taps produce one onShare call with code 0.
            R.id.tv_share_down -> {
                if (findViewById<TUITextView>(R.id.tv_share_down).isSelected) {
                    val bitmap = captureView(findViewById<LinearLayout>(R.id.ll_mentor_container))
                    callback!!.onShare(Pair2(0, bitmap))
                } else {
                    findViewById<LinearLayout>(R.id.ll_mentor_container).visibility = View.VISIBLE
                    findViewById<TUITextView>(R.id.tv_share_down).isSelected = true
                    findViewById<TUITextView>(R.id.tv_share_down).text = "下载保存"
                }
            }
        }
    }

    interface ShareListener {
        fun onShare(result: Pair2<Int, Bitmap?>)
    }

    /**
     * Taps on rl_container are bound apart from the share buttons and close the dialog.
     */
    @OnClick(R.id.rl_container)
    fun onClick1(view: View) {
        when (view.id) {
            R.id.rl_container -> {
                dismiss()
            }
        }
    }
}
