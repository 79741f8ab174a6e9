/*
 * Looks up recycler_content and swipe_layout on an Activity at each read; an absent id makes !!
 * throw rather than return null.
 */
package kotlinx.android.synthetic.main.activity_customer_say

import com.quanevan.qingshuo.R

val android.app.Activity.recycler_content: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_content)!!
val android.app.Activity.swipe_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.swipe_layout)!!
