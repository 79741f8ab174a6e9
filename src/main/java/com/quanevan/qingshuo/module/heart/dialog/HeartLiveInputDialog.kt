/*
 * A bottom-anchored text input dialog for one room that switches between the soft keyboard and an
 * emoji panel sized to the keyboard's height. A KeyboardHelper on the host activity's decor view
 * reports show and hide events. Showing the keyboard hides the panel; hiding it reveals the panel
 * only while the emoji toggle is selected. Drafts are stored by room id: restored when the dialog
 * shows and saved when it is dismissed, unless a send just happened. setCommentSendListener must
 * be called before any dismiss or send, because that listener is lateinit.
 */
package com.quanevan.qingshuo.module.heart.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.collection.SparseArrayCompat

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.chat.view.PanelEmojiLayout2

import kotlinx.android.synthetic.main.dialog_heart_live_input.*

import app.message.EmojiManager
import app.ui.BaseDialog
import app.util.EditTextUtils
import app.util.KeyboardHelper
import app.util.KeyboardUtils2
import app.util.ScreenUtils2

class HeartLiveInputDialog(context: Context, extraRoomId: Int) : BaseDialog(context), PanelEmojiLayout2.OnEmojiPanelListener, KeyboardHelper.KeyboardListener {

    /**
     * Lives as long as this dialog instance, so a draft survives hiding and reshowing the same
     * dialog but not a new instance.
     */
    private val drafts: SparseArrayCompat<String> = SparseArrayCompat<String>()

    private var roomId: Int
    /**
     * Cleared by send so the dismiss listener skips saving. The listener then resets it to true.
     */
    private var shouldSaveDraft = true
    private lateinit var softKeyBoardObservable: KeyboardHelper
    private lateinit var commentSendListener: OnCommentSendListener

    override fun onEmojiSelected(emoji: String?) {
        // A negative selection index is clamped to 0, so the emoji goes at the start. Otherwise it
        // replaces the selected range, or is inserted at the caret when start equals end.
        var start = et_content.selectionStart
        var end = et_content.selectionEnd
        if (start < 0) {
            start = 0
        }
        if (end < 0) {
            end = 0
        }
        et_content.editableText.replace(start, end, emoji)
    }

    override fun onDeleteClicked() {
        // Simulates a delete key press and release, so the field removes text exactly as typing
        // backspace would.
        val delete = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        et_content.onKeyDown(KeyEvent.KEYCODE_DEL, delete)
        et_content.onKeyUp(KeyEvent.KEYCODE_DEL, up)
    }


    override fun dismiss() {
        val text = et_content.text.toString().trim()
        // Runs on every dismiss, including after a send. In that case the sent text is reported
        // first, and btn_send then reports "".
        commentSendListener.onDraftChanged(text)
        super.dismiss()
    }

    override fun onKeyboardHidden() {
        // A keyboard hide caused by the emoji button reveals the panel. Any other hide leaves the
        // panel hidden.
        if (iv_emoji.isSelected) {
            panel_emoji.visibility = View.VISIBLE
            et_content.requestFocus()
        }
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        iv_emoji.isSelected = false
        // Matches the panel to the keyboard height, so swapping between them keeps the input row
        // in place.
        if (panel_emoji.layoutParams.height != keyboardHeight) {
            panel_emoji.layoutParams.height = keyboardHeight
        }
        panel_emoji.visibility = View.GONE
    }

    init {
        this.roomId = extraRoomId
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_heart_live_input
    }

    override fun initViews() {
        // Throws if the context does not resolve to an Activity.
        val activity: Activity = EditTextUtils.findActivity(context)!!
        val decorView: View = activity.window!!.decorView
        softKeyBoardObservable = KeyboardHelper(decorView)
        softKeyBoardObservable.setOnKeyboardListener(this)

        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes.width = ScreenUtils2.getScreenWidth()

        // Starts with the keyboard hidden and resizes the window so the input sits above the
        // keyboard. The keyboard is opened later by the show listener.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Initial guess at the height, corrected by onKeyboardShown once a real keyboard appears.
        panel_emoji.layoutParams.height = KeyboardHelper.getKeyboardHeight()
        panel_emoji.setOnSelectEmojiListener(this)
        et_content.addTextChangedListener(EmojiManager.EmojiTextWatcher())

        setOnShowListener { dialog: DialogInterface ->
            val draft = drafts.get(roomId)
            et_content.setHint("我有话想说.....")
            EditTextUtils.setTextAtEnd(et_content, draft)
            // Posting defers the keyboard request until the field is laid out and focusable.
            et_content.post { KeyboardUtils2.showKeyboard(et_content, true) }
        }

        setOnDismissListener { dialog: DialogInterface ->
            if (shouldSaveDraft) {
                drafts.put(roomId, et_content.text.toString().trim())
            }
            shouldSaveDraft = true
        }
    }

    fun onUnmuted() {
        et_content.isEnabled = true
    }

    fun clearDraft() {
        drafts.remove(roomId)
    }

    @OnClick(R.id.btn_emoji, R.id.btn_send)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_emoji -> {
                if (iv_emoji.isSelected) {
                    iv_emoji.isSelected = false
                    panel_emoji.visibility = View.GONE
                    KeyboardUtils2.showKeyboard(et_content, true)
                } else {
                    //切换到表情
                    iv_emoji.isSelected = true
                    // With the keyboard up, this only hides it and lets onKeyboardHidden reveal
                    // the panel, since iv_emoji is already selected. Without the keyboard, the
                    // panel is shown directly.
                    if (softKeyBoardObservable.isKeyboardShowing()) {
                        KeyboardUtils2.hideKeyboard(et_content, false)
                    } else {
                        panel_emoji.visibility = View.VISIBLE
                    }
                }
            }
            R.id.btn_send -> {
                val text = et_content.text.toString().trim()
                // Blank or whitespace-only input is ignored, and the dialog stays open.
                if (text == "") return
                // The flag and draft removal must come before dismiss, or the dismiss listener
                // would store the sent text as the draft again.
                shouldSaveDraft = false
                drafts.remove(roomId)
                dismiss()
                commentSendListener.onCommentSend(text)
                commentSendListener.onDraftChanged("")
            }
        }
    }

    fun setCommentSendListener(commentSendListener: OnCommentSendListener) {
        this.commentSendListener = commentSendListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keyboard tracking is active only while the dialog is attached, and is released on
        // detach.
        softKeyBoardObservable.register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        softKeyBoardObservable.unregister()
    }

    interface OnCommentSendListener {
        fun onCommentSend(content: String)

        fun onDraftChanged(content: String)

    }

}
