/*
 * Bottom-anchored dialog for writing a text review of an assessment. It shows the assessment's
 * cover, name and introduction, and keeps a live character count of the trimmed comment. Save
 * reports the trimmed text to an OnSaveListener but leaves the dialog open. Cancel just dismisses.
 */
package com.quanevan.qingshuo.module.assessment.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.tui.PFTUITextView
import app.ui.BaseDialog
import com.quanevan.qingshuo.utils.ScreenUtils
import toast.ToastUtils
import image.glide.ImageLoader

/**
 * The three strings are only displayed, copied into fields that initViews reads.
 */
class AssessCommonDialog(context: Context,
                         extraImageUrl: String,
                         extraAppraisalName: String,
                         extraIntroduce: String
) : BaseDialog(context) {

    private var imageUrl: String = extraImageUrl

    private var appraisalName: String = extraAppraisalName

    private var introduce: String = extraIntroduce

    override fun getLayoutId(): Int {
        return R.layout.dialog_assess_comment
    }

    override fun initViews() {
        // Full screen width, bottom gravity and the BottomDialog animation give the same
        // bottom-sheet look as the purchase dialog.
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        ImageLoader.load(context, findViewById<RoundedImageView>(R.id.img_assess_cover),imageUrl)
        findViewById<PFTUITextView>(R.id.tv_assess_name).text=appraisalName
        findViewById<TextView>(R.id.tv_assess_introduce).text=introduce
        findViewById<EditText>(R.id.et_comment).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts the trimmed text, so leading and trailing spaces are not counted. For
                // example, "  ab " shows 2/300.
                val charD=findViewById<EditText>(R.id.et_comment).text.toString().trim()
                findViewById<TextView>(R.id.tv_comment_count).text="${charD.length}/300"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    var listener: OnSaveListener? = null

    /**
     * Keeps only the first listener. Later calls leave it unchanged.
     */
    fun setOnSaveListener(onClick: OnSaveListener) {
        if (listener == null) {
            listener = onClick
        }
    }

    @OnClick(R.id.tv_cancel, R.id.tv_save)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_save -> {
                // A blank or whitespace-only comment shows a prompt toast and returns without
                // calling the listener. Otherwise the trimmed text is passed on, and the dialog is
                // not dismissed here.
                val charD=findViewById<EditText>(R.id.et_comment).text.toString().trim()
                if(charD==""){
                    ToastUtils.getInstance().showToast("请输入评价内容~")
                    return
                }
                listener!!.onSave(charD)

            }
        }

    }

    interface OnSaveListener {
        fun onSave(contentText: String)
    }
}
