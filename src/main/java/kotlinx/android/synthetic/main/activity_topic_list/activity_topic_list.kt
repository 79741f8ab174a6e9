/*
 * Each property looks up one view of the topic list screen by id on every access, without caching.
 * The !! throws a NullPointerException if the activity's content lacks that id, so reads must
 * follow setContentView.
 */
package kotlinx.android.synthetic.main.activity_topic_list

import com.quanevan.qingshuo.R

val android.app.Activity.recycler_content: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_content)!!
val android.app.Activity.swipe_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.swipe_layout)!!
val android.app.Activity.tv_topic_content: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_topic_content)!!
val android.app.Activity.tv_topic_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_topic_title)!!
