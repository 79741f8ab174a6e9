/*
 * Each property looks up one view of a dialog's content by id on every access; !! throws a
 * NullPointerException when the dialog's current content lacks that id.
 */
package kotlinx.android.synthetic.main.dialog_heart_common

import com.quanevan.qingshuo.R

val android.app.Dialog.img_exit: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.img_exit)!!
val android.app.Dialog.tv_content: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_content)!!
val android.app.Dialog.tv_left: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_left)!!
val android.app.Dialog.tv_right: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_right)!!
