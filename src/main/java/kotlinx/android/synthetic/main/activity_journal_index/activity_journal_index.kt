/*
 * Extension properties for the journal index: a RecyclerView, a SmartTabLayout and a ViewPager.
 * Each is looked up on every read, and !! throws for an absent id.
 */
package kotlinx.android.synthetic.main.activity_journal_index

import com.quanevan.qingshuo.R

val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
val android.app.Activity.tab: com.quanevan.qingshuo.view.tablayout.SmartTabLayout get() = findViewById<com.quanevan.qingshuo.view.tablayout.SmartTabLayout>(R.id.tab)!!
val android.app.Activity.vp: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)!!
