/*
 * Shows a full-width dialog pinned to the bottom of the screen, with no background drawable and no
 * dimming behind it, and closes it on its own after 1500 ms.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import app.ui.BaseDialog
import app.util.ScreenUtils2
import com.quanevan.qingshuo.R
import java.util.Timer
import java.util.TimerTask

class BottomPopDialog constructor(context: Context, type: Int) : BaseDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_common_bottom_pop
    }

    override fun initViews() {
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        //透明背景
        window!!.getDecorView().setBackground(null)
        // 去掉阴影
        window!!.setDimAmount(0f)

        // Dismiss the dialog automatically after a short delay
        val timer = Timer()
        // A new Timer is created each time initViews runs. Its task runs on the timer's own
        // thread, dismisses the dialog and then cancels the timer so that thread ends.
        timer.schedule(object : TimerTask() {
            override fun run() {
                this@BottomPopDialog.dismiss()
                timer.cancel()
            }
        }, 1500L)
    }
}
