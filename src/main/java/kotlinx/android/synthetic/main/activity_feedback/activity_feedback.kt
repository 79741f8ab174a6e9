/*
 * Extension properties for the feedback screen: two text inputs, an image list, three check labels
 * and the submit button. Every read is a new findViewById, and !! throws if the layout in use
 * lacks the id.
 */
package kotlinx.android.synthetic.main.activity_feedback

import com.quanevan.qingshuo.R

val android.app.Activity.etContact: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etContact)!!
val android.app.Activity.etDesc: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etDesc)!!
val android.app.Activity.rvImages: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvImages)!!
val android.app.Activity.tv_check1: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_check1)!!
val android.app.Activity.tv_check2: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_check2)!!
val android.app.Activity.tv_check3: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_check3)!!
val android.app.Activity.btn_submit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_submit)!!
