/*
 * Each property returns one view of the input dialog, found by id on each read; !! turns a missing
 * id into a NullPointerException.
 */
package kotlinx.android.synthetic.main.dialog_heart_live_input

import com.quanevan.qingshuo.R

val android.app.Dialog.et_content: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.et_content)!!
val android.app.Dialog.iv_emoji: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_emoji)!!
val android.app.Dialog.panel_emoji: com.quanevan.qingshuo.module.chat.view.PanelEmojiLayout2 get() = findViewById<com.quanevan.qingshuo.module.chat.view.PanelEmojiLayout2>(R.id.panel_emoji)!!
