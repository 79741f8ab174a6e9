/*
 * Extension properties for the dynamic message screen's two ImageViews, its tab strip and its
 * pager. Each is found by id on every read, and !! throws when the id is not in the activity's
 * current view tree.
 */
package kotlinx.android.synthetic.main.activity_dynamic_message_activity

import com.quanevan.qingshuo.R

val android.app.Activity.ivReleaseFollow: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivReleaseFollow)!!
val android.app.Activity.ivReleaseTopic: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivReleaseTopic)!!
val android.app.Activity.slTabs: com.quanevan.qingshuo.view.tablayout.SmartTabLayout get() = findViewById<com.quanevan.qingshuo.view.tablayout.SmartTabLayout>(R.id.slTabs)!!
val android.app.Activity.vp: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)!!
