/*
 * Collects the text of a note for a target, which the intent gives as a type and an id, and shows
 * a live character count against 1000. Confirm trims the text and refuses it when it is empty;
 * otherwise it shows loading and submits the text through the presenter. When the presenter
 * reports success, onSubmitSuccess shows a toast, posts the add_note_success tag and closes the
 * screen.
 */
package com.quanevan.qingshuo.module.course.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import app.contract.NoteContract
import app.analytics.EventPoster
import kotlinx.android.synthetic.main.activity_edit_syudy_record.*
import app.course.CourseNotePresenter
import app.util.StatusBarUtils

@SuppressLint("SetTextI18n")
class EditStudyRecordActivity : MVPActivity<CourseNotePresenter>(), NoteContract.NoteView {
    override fun getLayoutId(): Int {
        return R.layout.activity_edit_syudy_record
    }
    companion object {
        const val EXTRA_TARGET_TYPE = "extra_target_type"
        const val EXTRA_TARGET_ID = "extra_target_id"
        fun launch(activity: Activity, targetType: Int, id:String) {
            val intent = Intent(activity, EditStudyRecordActivity()::class.java)
            intent.putExtra(EXTRA_TARGET_ID, id)
            intent.putExtra(EXTRA_TARGET_TYPE, targetType)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this,true)
        // Becomes -1 when the extra is missing; the value is kept for the submit call.
        targetType = intent.getIntExtra(EXTRA_TARGET_TYPE, -1)
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts the whole text of the field, so pasting or deleting a run of text also
                // updates the count.
                tvWordCount.text = "${etContent.text.length}/1000"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Called by the presenter after the note is stored; the posted tag lets listeners react before
     * this screen closes.
     */
    override fun onSubmitSuccess() {
        showToast("提交成功!")
        EventPoster.postTag("add_note_success")
        finish()
    }

    private var targetType: Int = 0

    @OnClick(R.id.finish, R.id.tv_confirm)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.finish -> finish()

            R.id.tv_confirm -> {
                val content = etContent.text.toString().trim()
                if (content.isEmpty()) {
                    showToast("请输入笔记内容")
                } else {
                    showLoading("")
                    // The id is read from the intent at submit time, and a missing extra becomes
                    // the text "null".
                    val id = intent.getStringExtra(EXTRA_TARGET_ID).toString()
                    presenter.submitNote(content, targetType, id)
                }
            }

            else -> {}
        }
    }


}
