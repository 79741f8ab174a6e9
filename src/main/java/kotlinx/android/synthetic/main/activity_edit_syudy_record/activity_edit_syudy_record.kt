/*
 * Gives an Activity its etContent input and tvWordCount label, each looked up by id at every read.
 */
package kotlinx.android.synthetic.main.activity_edit_syudy_record

import com.quanevan.qingshuo.R

val android.app.Activity.etContent: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etContent)!!
val android.app.Activity.tvWordCount: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvWordCount)!!
