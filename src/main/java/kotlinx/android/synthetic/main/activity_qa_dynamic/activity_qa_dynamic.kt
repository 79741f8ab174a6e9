/*
 * Extension properties for three RecyclerViews, three SmartRefreshLayouts and three TitleToolBars,
 * each under its own id. Which of them exist depends on the layout the activity inflates. Reading
 * a property whose id is absent throws at !! rather than returning null.
 */
package kotlinx.android.synthetic.main.activity_qa_dynamic

import com.quanevan.qingshuo.R

val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
val android.app.Activity.recycler_content: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_content)!!
val android.app.Activity.rvDynamic: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDynamic)!!
val android.app.Activity.smartRefreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout)!!
/**
 * smartRefreshLayout, srlRefresh and swipe_layout share a type, so the compiler cannot catch a
 * read of the wrong one; pick the property whose id the layout declares.
 */
val android.app.Activity.srlRefresh: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srlRefresh)!!
val android.app.Activity.swipe_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.swipe_layout)!!
val android.app.Activity.titleToolBar: com.quanevan.qingshuo.view.TitleToolBar get() = findViewById<com.quanevan.qingshuo.view.TitleToolBar>(R.id.titleToolBar)!!
val android.app.Activity.tlToolBar: com.quanevan.qingshuo.view.TitleToolBar get() = findViewById<com.quanevan.qingshuo.view.TitleToolBar>(R.id.tlToolBar)!!
val android.app.Activity.toolbar: com.quanevan.qingshuo.view.TitleToolBar get() = findViewById<com.quanevan.qingshuo.view.TitleToolBar>(R.id.toolbar)!!
