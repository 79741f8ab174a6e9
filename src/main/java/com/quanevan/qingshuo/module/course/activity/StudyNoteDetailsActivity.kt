/*
 * Shows one study note that arrives as a parcelable intent extra, along with its optional child
 * reply, and lets the user toggle its count state or reply to it. initData reads the note into the
 * shared bean field and fills the views. onClick sends a status change to the presenter, and the
 * presenter's callback updates bean and the count view. The quote button opens a reused comment
 * dialog whose sendComment goes to presenter.addComment. When onReplySuccess is called, the screen
 * posts the "course_comment_refresh" tag, which the list screen reacts to, and then closes.
 */
package com.quanevan.qingshuo.module.course.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.course.dialog.JournalCommentInputDialog
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.tui.TUILinearLayout
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.module.course.contract.NoteStatusContract
import app.course.NoteStatusPresenter
import app.message.EmojiManager
import app.analytics.EventPoster
import image.glide.ImageLoader
import app.util.SpanBuilder

class StudyNoteDetailsActivity : MVPActivity<NoteStatusPresenter?>(), NoteStatusContract.NoteStatusView, JournalCommentInputDialog.CommentSendListener {
    private lateinit var bean: StudyNoteItem
    private var commentDialog: JournalCommentInputDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_study_note_record
    }

    override fun initData(data: Bundle?) {
        val noteItem = intent.getParcelableExtra<Parcelable?>(EXTRA_NOTE_INFO)
        // The extra must be present and must be a StudyNoteItem, or the assertion or the cast
        // throws.
        this.bean = noteItem!! as StudyNoteItem
        ImageLoader.loadImage(getContext(), findViewById<RoundedImageView>(R.id.iv_avatar), this.bean.photoUrl)
        findViewById<TextView>(R.id.tv_nickname).text = this.bean.userNickname
        findViewById<TextView>(R.id.tv_time).text = this.bean.createdAt
        findViewById<AppCompatTextView>(R.id.tv_note).text = EmojiManager.getInstance().replaceEmoji(this, this.bean.note)
        findViewById<TUITextView>(R.id.tv_warning).text = this.bean.count.toString()
        // The view is selected when hasAdmire is 0, the same rule that onClick applies again after
        // each toggle.
        findViewById<TUITextView>(R.id.tv_warning).isSelected = this.bean.hasAdmire == 0
        // With a child note, the reply text starts with its nickname and a full-width colon, shown
        // in color and followed by the emoji-converted reply; without one, the reply block is
        // hidden.
        if (this.bean.childNote != null) {
            findViewById<TUILinearLayout>(R.id.ll_reply).visibility = View.VISIBLE
            val content = this.bean.childNote!!.note
            findViewById<AppCompatTextView>(R.id.tv_reply).text = SpanBuilder
                    .create(this.bean.childNote!!.userNickname + "：")
                    .setForegroundColor(R.color.color_v2_29a3ff)
                    .append(EmojiManager.getInstance().replaceEmoji(this, content))
                    .build()
        } else {
            findViewById<TUILinearLayout>(R.id.ll_reply).visibility = View.GONE
        }
    }

    @OnClick(R.id.tv_warning, R.id.btn_quote)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_quote -> showCommentDialog(bean)
            R.id.tv_warning -> {
                // A hasAdmire of 0 requests status 2, and any other value requests 1. The callback
                // flips the local flag, so 0 becomes 1 and 3 becomes 0, and it shows the count
                // that the presenter returns.
                val targetStatus = if (bean.hasAdmire == 0) 2 else 1
                presenter!!.updateNoteStatus(bean.id, targetStatus) { item: StudyNoteItem ->
                    bean.hasAdmire = if (bean.hasAdmire == 0) 1 else 0
                    findViewById<TUITextView>(R.id.tv_warning).text = item.count.toString()
                    findViewById<TUITextView>(R.id.tv_warning).isSelected = bean.hasAdmire == 0
                }
            }
        }
    }

    fun showCommentDialog(note: StudyNoteItem?) {
        // The dialog is built once and reused, but its listener and note are set again on each
        // call so it sends for the current note.
        if (commentDialog == null) {
            commentDialog = JournalCommentInputDialog(this)
        }
        commentDialog!!.setOnCommentSendListener(this)
        commentDialog!!.setData(note)
        commentDialog!!.show()
    }

    override fun onReplySuccess() {
        showToast("回复成功！")
        // StudyNoteListActivity refreshes when it receives this tag, so it has to be posted before
        // finish closes this screen.
        EventPoster.postTag("course_comment_refresh")
        finish()
    }

    override fun sendComment(comment: String, noteId: Long) {
        showLoading("")
        presenter!!.addComment(comment, noteId)
    }

    companion object DetailsLauncher {
        const val EXTRA_NOTE_INFO = "extra_note_info"
        fun start(activity: Activity?, bean: StudyNoteItem) {
            // A null activity returns without starting anything.
            if (activity == null) return
            activity.startActivity(Intent(activity, StudyNoteDetailsActivity()::class.java)
                    .putExtra(EXTRA_NOTE_INFO, bean))
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
