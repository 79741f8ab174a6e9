/*
 * Extension properties giving an Activity its recyclerView and smartRefreshLayout. Each read calls
 * findViewById again, and !! throws if the id is absent from the current view tree.
 */
package kotlinx.android.synthetic.main.activity_all_topic

import com.quanevan.qingshuo.R

val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
val android.app.Activity.smartRefreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout)!!
