/*
 * Bottom-anchored dialog for writing a comment on a study note. The user can switch between the
 * soft keyboard and an emoji panel, and drafts are kept per user. initViews attaches a
 * KeyboardHelper to the hosting activity's decor view; it is registered while the dialog window is
 * attached. Its shown and hidden callbacks share two pieces of state with the emoji button: the
 * button's selected state and keepEmojiPanelOnHide. Together these decide whether the panel is
 * visible. On show, the draft for mData's userId is restored and the keyboard is requested; on
 * dismiss, the trimmed text is cached unless a send has just cleared it. setOnCommentSendListener
 * must be called before sending, because the listener is lateinit.
 */
package com.quanevan.qingshuo.module.course.dialog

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
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.view.FilterEditText
import com.quanevan.qingshuo.view.tui.TUIImageView
import app.message.EmojiManager
import toast.ToastUtils
import app.ui.BaseDialog
import app.util.EditTextUtils
import app.util.KeyboardHelper
import app.util.KeyboardUtils2
import app.util.LogUtil
import app.util.ScreenUtils2

/**
 * 动态评论键盘
 */
class JournalCommentInputDialog(context: Context) : BaseDialog(context), PanelEmojiLayout2.OnEmojiPanelListener, KeyboardHelper.KeyboardListener {

    /**
     * The note being replied to. When it is null, the hint falls back to send_dynamic_comment and
     * the draft key is -1; sending needs a non-null mData with an id.
     */
    private var mData: StudyNoteItem? = null
    private lateinit var onCommentSendListener: CommentSendListener
    /**
     * Drafts keyed by userId converted to Int, or -1 without data. They live as long as this
     * dialog instance, so they survive repeated show and dismiss cycles.
     */
    private val draftCache = SparseArrayCompat<String>()
    /**
     * Cleared by a send so that the dismiss that follows does not write the sent text back;
     * saveDraftOnDismissed sets it to true again.
     */
    private var saveDraftOnDismiss = true
    /**
     * Set when the emoji button hides the keyboard, so the following keyboard-hidden callback keeps
     * the panel open.
     */
    private var keepEmojiPanelOnHide = false
    private lateinit var softKeyBoardObservable: KeyboardHelper //键盘高度变化监听

    interface CommentSendListener {
        fun sendComment(content: String, id: Long)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_journal_comment_input
    }

    override fun initViews() {

        // 初始化键盘高度变化监听能力
        val activity: Activity = EditTextUtils.findActivity(context)!!
        val decorView = activity.window.decorView
        // The helper watches the activity's decor view, so the context must resolve to an
        // Activity, or the !! above throws.
        softKeyBoardObservable = KeyboardHelper(decorView)
        softKeyBoardObservable.setKeyboardListener(this)

        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        //为了解决键盘遮挡问题，window设置这个flag
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //为了键盘弹出和emoji面板切换无缝隙，根据获取到的键盘高度设置emoji面板
        findViewById<PanelEmojiLayout2>(R.id.emojiPanel).layoutParams.height = KeyboardHelper.getKeyboardHeight()
        findViewById<PanelEmojiLayout2>(R.id.emojiPanel).setOnSelectEmojiListener(this)
        findViewById<FilterEditText>(R.id.etComment).addTextChangedListener(EmojiManager.EmojiTextWatcher())

        // These two listeners form the draft cycle: restore on show, save on dismiss.
        setOnShowListener { restoreDraftOnShow(this, it) }
        setOnDismissListener { saveDraftOnDismissed(this, it) }
        // Intercepts delete so that a bracketed emoji code such as "[smile]" is removed as one
        // unit when the cursor sits after its "]".
        findViewById<FilterEditText>(R.id.etComment).setOnKeyListener { v, keyCode, event -> handleEmojiDeleteKey(this, v, keyCode, event) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister in onDetachedFromWindow, so keyboard callbacks arrive only while
        // the dialog window is attached.
        softKeyBoardObservable.register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        softKeyBoardObservable.unregister()
    }


    @OnClick(R.id.btn_emoji, R.id.btn_send)
    fun onViewClicked(view: View) {
        when (view.id) {

            R.id.btn_emoji -> {

                if (findViewById<TUIImageView>(R.id.btn_emoji).isSelected) {
                    //隐藏emoji面板进入输入模式
                    findViewById<TUIImageView>(R.id.btn_emoji).isSelected = false
                    findViewById<PanelEmojiLayout2>(R.id.emojiPanel).visibility = View.GONE
                    KeyboardUtils2.showKeyboard(findViewById<FilterEditText>(R.id.etComment), true)

                } else {
                    //显示emoji面板
                    findViewById<TUIImageView>(R.id.btn_emoji).isSelected = true

                    // Setting the flag before hiding the keyboard makes the next onKeyboardHidden
                    // keep the button selected and the panel visible instead of closing emoji
                    // mode.
                    if (softKeyBoardObservable.isKeyboardShown) {
                        keepEmojiPanelOnHide = true
                        KeyboardUtils2.hideKeyboard(findViewById<FilterEditText>(R.id.etComment), false)
                    } else
                        findViewById<PanelEmojiLayout2>(R.id.emojiPanel).visibility = View.VISIBLE
                    // Runs in both branches, so the panel is visible at once even while the
                    // keyboard is still closing.
                    findViewById<PanelEmojiLayout2>(R.id.emojiPanel).visibility = View.VISIBLE
                }


            }

            R.id.btn_send -> {
                val editText = findViewById<FilterEditText>(R.id.etComment)
                val content = editText.text.toString().trim()
                // Input is trimmed, so whitespace-only text only shows a toast and the dialog
                // stays open.
                if (content == "") {
                    ToastUtils.getInstance().show("请输入评论内容")
                    return
                }
                // The draft must be dropped before dismiss(), because dismiss runs
                // saveDraftOnDismissed, which would otherwise store the sent text again. The
                // listener is called after the dialog closes.
                saveDraftOnDismiss = false
                draftCache.remove(mData?.userId?.toInt() ?: -1)
                dismiss()
                onCommentSendListener.sendComment(content, mData?.id!!.toLong())


            }
        }

    }

    override fun onEmojiSelected(key: String?) {
        var start: Int = findViewById<FilterEditText>(R.id.etComment).selectionStart
        var end: Int = findViewById<FilterEditText>(R.id.etComment).selectionEnd
        // With no cursor, selection values are negative; clamping both to 0 inserts the emoji key
        // at the start.
        if (start < 0) {
            start = 0
        }
        if (end < 0) {
            end = 0
        }
        findViewById<FilterEditText>(R.id.etComment).editableText.replace(start, end, key)
    }

    override fun onDeleteClicked() {
        val text = findViewById<FilterEditText>(R.id.etComment).text.toString()
        val end: Int = findViewById<FilterEditText>(R.id.etComment).selectionStart
        LogUtil.error("onDelEmoji1", "onDelEmoji1")
        if (text != "" && end > 0) {
            val string = text.substring(end - 1, end)
            // Example: in "hi[smile]x" with the cursor at 9, the character before is "]".
            // beforeBracket is "hi[smile" and its last "[" is at 2, so s is "hi". The text becomes
            // "hix" with the cursor at 2. If no "[" exists, only the "]" is removed.
            if (string == "]") {
                val beforeBracket = text.substring(0, end - 1)
                val afterCursor = text.substring(end)
                val s = beforeBracket.substring(0, if (beforeBracket.lastIndexOf("[") == -1) beforeBracket.length else beforeBracket.lastIndexOf("["))
                val newStr = s + afterCursor
                LogUtil.error("删除后的消息--->", newStr)
                findViewById<FilterEditText>(R.id.etComment).setText(newStr)
                findViewById<FilterEditText>(R.id.etComment).setSelection(s.length)
                return
            }

        }
        // Otherwise a down and up DEL pair is fed directly to the EditText, so it deletes one
        // character as a hardware key would.
        val keyEventDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val keyEventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        findViewById<FilterEditText>(R.id.etComment).onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown)
        findViewById<FilterEditText>(R.id.etComment).onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp)
    }

    override fun onKeyboardShown() {
        // If emoji mode is still selected when the keyboard opens, the panel stays visible and the
        // input keeps focus.
        if (findViewById<TUIImageView>(R.id.btn_emoji).isSelected) {
            findViewById<PanelEmojiLayout2>(R.id.emojiPanel).visibility = View.VISIBLE
            findViewById<FilterEditText>(R.id.etComment).requestFocus()
        }
    }

    override fun onKeyboardHidden(height: Int) {
        // The flag is consumed once: only the hide that the emoji button caused keeps the panel.
        // Any other hide deselects the button and hides the panel.
        val keepPanel = keepEmojiPanelOnHide
        keepEmojiPanelOnHide = false
        if (!keepPanel) findViewById<TUIImageView>(R.id.btn_emoji).isSelected = false
        if (findViewById<PanelEmojiLayout2>(R.id.emojiPanel).layoutParams.height != height) {
            // The panel takes the reported keyboard height so that switching between the two looks
            // seamless.
            findViewById<PanelEmojiLayout2>(R.id.emojiPanel).layoutParams.height = height
        }
        if (!keepPanel) findViewById<PanelEmojiLayout2>(R.id.emojiPanel).visibility = View.GONE

    }

    fun setData(data: StudyNoteItem?) {
        mData = data
    }

    fun setOnCommentSendListener(onCommentSendListener: CommentSendListener) {
        this.onCommentSendListener = onCommentSendListener
    }

    /**
     * Applies the same bracket removal as onDeleteClicked, but only on ACTION_DOWN, and returns
     * true to consume the key. Up events, other keys and empty text return false so the EditText
     * handles them. A cursor at 0 gives offset -1, where startsWith is false.
     */
    private fun handleEmojiDeleteKey(dialog: JournalCommentInputDialog, v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        LogUtil.error("setOnKeyListener", event!!.action)
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            val text = dialog.findViewById<FilterEditText>(R.id.etComment).text.toString()
            val end = dialog.findViewById<FilterEditText>(R.id.etComment).selectionStart

            if (text == "")
                return false
            if (text.startsWith("]", end - 1) && event.action == KeyEvent.ACTION_DOWN) {
                val beforeBracket = text.substring(0, end - 1)
                val afterCursor = text.substring(end)
                val s = beforeBracket.substring(0, if (beforeBracket.lastIndexOf("[") == -1) beforeBracket.length else beforeBracket.lastIndexOf("["))
                val newStr = s + afterCursor
                LogUtil.error("删除后的消息--->", newStr)
                dialog.findViewById<FilterEditText>(R.id.etComment).setText(newStr)
                dialog.findViewById<FilterEditText>(R.id.etComment).setSelection(s.length)
                return true
            }
        }
        return false
    }

    /**
     * Dialog显示的时候，检测是否存在草稿，若有则应用
     */
    private fun restoreDraftOnShow(dialog: JournalCommentInputDialog, dialogInterface: DialogInterface?) {
        // The draft key and hint both come from mData: "回复 " plus the nickname, or the default
        // string when there is no data.
        val id = dialog.mData?.userId ?: -1L
        val hint = if (dialog.mData == null) {
            dialog.context.getString(R.string.send_dynamic_comment)
        } else {
            "回复 " + dialog.mData!!.userNickname
        }
        val draft: String? = dialog.draftCache.get(id.toInt())

        //设置草稿
        dialog.findViewById<FilterEditText>(R.id.etComment).hint = hint
        EditTextUtils.setTextAtEnd(dialog.findViewById<FilterEditText>(R.id.etComment), draft)
        // post delays the keyboard request until the current show pass finishes, when the EditText
        // can take focus.
        dialog.findViewById<FilterEditText>(R.id.etComment).post { showKeyboard(dialog) }
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard(dialog: JournalCommentInputDialog) {
        // dialog添加的软件盘, 这里必须传实际focus的那个控件
        KeyboardUtils2.showKeyboard(dialog.findViewById<FilterEditText>(R.id.etComment), true)
    }

    /**
     * Dialog消失的时候，保存草稿
     */
    private fun saveDraftOnDismissed(dialog: JournalCommentInputDialog, dialogInterface: DialogInterface?) {
        //保存草稿
        if (dialog.saveDraftOnDismiss) {
            val id = dialog.mData?.userId ?: -1L
            // Stores the trimmed text even when it is empty, which overwrites any earlier draft
            // for this user.
            dialog.draftCache.put(id.toInt(), dialog.findViewById<FilterEditText>(R.id.etComment).text.toString().trim())
        } else
            dialog.saveDraftOnDismiss = true
    }

}
