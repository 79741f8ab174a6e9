/*
 * Gives an Activity its et_content input and tv_detail_tip label, each found by id at every read.
 */
package kotlinx.android.synthetic.main.activity_heart_report

import com.quanevan.qingshuo.R

val android.app.Activity.et_content: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.et_content)!!
val android.app.Activity.tv_detail_tip: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_detail_tip)!!
