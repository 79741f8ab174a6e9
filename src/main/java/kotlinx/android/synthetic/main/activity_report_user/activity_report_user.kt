/*
 * Each property gives an Activity typed access to one view of the report form, looked up by id
 * through findViewById on every read with no caching. The !! makes a read throw a
 * NullPointerException when the activity's current content has no view with that id.
 */
package kotlinx.android.synthetic.main.activity_report_user

import com.quanevan.qingshuo.R

val android.app.Activity.etContent: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etContent)!!
val android.app.Activity.etDescription: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etDescription)!!
val android.app.Activity.rvContent: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvContent)!!
val android.app.Activity.rvImages: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvImages)!!
val android.app.Activity.tvSubmit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvSubmit)!!
