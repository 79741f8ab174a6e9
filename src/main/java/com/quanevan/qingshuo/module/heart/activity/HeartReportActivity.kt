/*
 * Shows a report form for the user whose id arrives as an intent extra. Five reason rows take
 * their labels from a string array resource, and each of five buttons records its index and moves
 * the single selected ring to that row. The fifth reason needs detail text: the tip stays
 * highlighted while the field is empty, and confirm shows a toast instead of submitting. Otherwise
 * confirm sends the reason label, the detail and the id to the presenter. Its success callback
 * opens a result dialog whose confirm button, like the back key, reopens the room screen before
 * closing this one.
 */
package com.quanevan.qingshuo.module.heart.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import butterknife.BindViews
import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUIImageView

import kotlinx.android.synthetic.main.activity_heart_report.*

import app.call.HeartLiveManager
import app.heart.contract.OrderContract
import app.heart.presenter.ReportPresenter
import app.ui.dialog.ReportResultDialog

class HeartReportActivity : MVPActivity<ReportPresenter>(), OrderContract.OrderView {

    /**
     *用户
     */
    private var reportedId = ""

    /**
     *理由
     */
    private lateinit var reasonArray: Array<String>
    /**
     * Index into reasonArray and rings, from 0 to 4. It starts at 0 to match the first ring
     * selected in initViews. Only index 4 requires detail text.
     */
    private var selectedReason = 0

    /**
     * The id order sets the index mapping: reasons[i] shows reasonArray[i], and btn_(i+1) selects
     * index i.
     */
    @BindViews(R.id.reason_1, R.id.reason_2, R.id.reason_3, R.id.reason_4, R.id.reason_5)
    lateinit var reasons: Array<PFMTextView>

    @BindViews(R.id.ring_1, R.id.ring_2, R.id.ring_3, R.id.ring_4, R.id.ring_5)
    lateinit var rings: Array<TUIImageView>


    override fun getLayoutId(): Int {
        return R.layout.activity_heart_report
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The !! throws if the activity was started without EXTRA_ID. start() always supplies it.
        reportedId = intent.getStringExtra(EXTRA_ID)!!

        // The resource array needs at least five entries, because every reason view reads
        // reasonArray[index]. A shorter array would throw.
        reasonArray = resources.getStringArray(R.array.report_heart_reasons)

        //理由
        reasons.forEachIndexed { index, view ->
            view.text = reasonArray[index]
        }

        //详细情节
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Highlights the detail tip while the field is empty and the fifth reason is selected.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_detail_tip.isSelected = selectedReason == 4 && et_content.text.toString().isEmpty()
            }
        })
        // Keeps the UI in step with the initial selectedReason of 0 before any click.
        rings[0].isSelected = true
    }

    @OnClick(R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_confirm)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_1 -> {
                selectReason(0)
            }
            R.id.btn_2 -> {
                selectReason(1)
            }
            R.id.btn_3 -> {
                selectReason(2)
            }
            R.id.btn_4 -> {
                selectReason(3)
            }
            R.id.btn_5 -> {
                selectReason(4)
            }

            R.id.btn_confirm -> {
                val detail = et_content.text.toString()
                // Only reason 4 blocks an empty detail. For indexes 0 to 3, an empty string is
                // submitted as it is.
                if (selectedReason == 4 && detail == "") {
                    showToast("请填写举报理由~")
                } else {
                    // Sends the reason's label text, not its index.
                    presenter.submitOrder(reasonArray[selectedReason], et_content.text.toString(), reportedId)
                }
            }
        }
    }

    /**
     * Keeps exactly one ring selected and refreshes the tip here, because the text watcher only
     * runs on edits. Example: with an empty field, selecting 4 lights the tip, and selecting 2
     * afterwards clears it.
     */
    private fun selectReason(i: Int) {
        selectedReason = i
        rings.forEachIndexed { index, tuiImageView ->
            tuiImageView.isSelected = i == index
        }
        if (i == 4) {
            val detail = et_content.text.toString()
            tv_detail_tip.isSelected = detail == ""
        } else {
            tv_detail_tip.isSelected = false
        }
    }


    override fun onBackPressed() {
        // Opens the room screen before super finishes this activity.
        HeartLiveManager.openRoomActivity(this@HeartReportActivity)
        super.onBackPressed()
    }

    override fun showSuccess() {
        val dialog = ReportResultDialog(context, 1)
        dialog.setOnConfirmClickListener(ExitClickListener(dialog, this))
        dialog.show()
    }

    /**
     * A nested, not inner, class, so it reaches the activity only through the reference passed to
     * its constructor.
     */
    class ExitClickListener(dialog: ReportResultDialog, activity: HeartReportActivity) : ReportResultDialog.OnConfirmClickListener {
        private var dialog: ReportResultDialog = dialog
        private val activity: HeartReportActivity = activity
        override fun onClick() {
            dialog.dismiss()
            HeartLiveManager.openRoomActivity(activity)
            activity.finish()
        }
    }

    companion object {
        const val EXTRA_ID = "id"

        fun start(activity: Activity, userId: String) {
            activity.startActivity(Intent(activity, HeartReportActivity::class.java).putExtra(EXTRA_ID, userId))
            // Slides the new screen in from the right after starting it.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
