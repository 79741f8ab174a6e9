/*
 * Gives an Activity its recyclerView, found by id anew each time it is read.
 */
package kotlinx.android.synthetic.main.activity_new_user_desc

import com.quanevan.qingshuo.R

val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
