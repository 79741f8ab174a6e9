/*
 * Shows a full-width dialog anchored to the bottom of the screen, with no background and no dim.
 * It dismisses itself 1.5 seconds after its content view is set.
 */
package com.quanevan.qingshuo.module.chat.dialog

import android.content.Context
import android.view.Gravity
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.BaseDialog
import com.quanevan.qingshuo.utils.ScreenUtils
import java.util.Timer
import java.util.TimerTask

class CommonBottomPopDialog(context: Context, type: Int) : BaseDialog(context) {

    override fun layoutId(): Int = R.layout.dialog_common_bottom_pop
    override fun onContentViewSet() {
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialog)
        window.attributes.width = ScreenUtils.getScreenWidth()
        window.decorView.background = null
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        window.setDimAmount(0.0f)

        // Dismiss automatically after a short delay
        val timer = Timer()
        // The TimerTask runs on the Timer's own thread after 1500 ms. Cancelling the timer after
        // dismiss ends that thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                dismiss()
                timer.cancel()
            }

        }, 1500)
    }

}
