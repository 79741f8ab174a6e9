/*
 * Extension properties for the heart pour end screen's header image, counters, name, time, list
 * and tv_utils label. Each is a plain findViewById with !! and no caching, unlike the cached
 * img_header, tv_name and tv_time properties of the dynamic detail package. The import decides
 * which of the two a caller gets.
 */
package kotlinx.android.synthetic.main.activity_heart_pour_end

import com.quanevan.qingshuo.R

val android.app.Activity.img_header: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.img_header)!!
val android.app.Activity.tv_hold_time: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_hold_time)!!
val android.app.Activity.tv_listen_count: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_listen_count)!!
val android.app.Activity.tv_love_count: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_love_count)!!
val android.app.Activity.tv_more: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_more)!!
val android.app.Activity.tv_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_name)!!
val android.app.Activity.tv_time: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_time)!!
val android.app.Activity.recycler: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)!!
val android.app.Activity.tv_utils: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_utils)!!
