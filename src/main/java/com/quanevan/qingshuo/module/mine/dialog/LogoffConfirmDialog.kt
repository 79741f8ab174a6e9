/*
 * Shows a confirmation that cannot be cancelled. The "Date_After" marker in the layout's text is
 * replaced with the date 15 days after today, formatted as yyyy-MM-dd. The only button handled
 * closes it.
 */
package com.quanevan.qingshuo.module.mine.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuo.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LogoffConfirmDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId() = R.layout.dialog_logoff_confirm

    override fun initViews() {
        setCancelable(false)
        val tvLogoffConfirm = findViewById<TextView>(R.id.logoff_confirm_tv)
        val calendar = Calendar.getInstance()
        // Calendar carries the overflow into the month and year, so a date near the end of the
        // year moves into the next year correctly.
        calendar.add(Calendar.DAY_OF_YEAR, 15)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val fifteenDaysLater = sdf.format(calendar.time)
        // Fills the placeholder in the layout text with the date 15 days from now
        val text = tvLogoffConfirm.text.toString().replace("Date_After", fifteenDaysLater)
        tvLogoffConfirm.text = text
    }

    @OnClick(R.id.tv_cancel)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> dismiss()
        }
    }

}
