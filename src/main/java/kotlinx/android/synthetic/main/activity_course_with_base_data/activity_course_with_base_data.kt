/*
 * Gives an Activity its mWebview, typed as CommonH5Layout, and its tvTitle. Each is found anew on
 * every read and made non-null by !!.
 */
package kotlinx.android.synthetic.main.activity_course_with_base_data

import com.quanevan.qingshuo.R

val android.app.Activity.mWebview: com.quanevan.qingshuo.widget.web.CommonH5Layout get() = findViewById<com.quanevan.qingshuo.widget.web.CommonH5Layout>(R.id.mWebview)!!
val android.app.Activity.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
