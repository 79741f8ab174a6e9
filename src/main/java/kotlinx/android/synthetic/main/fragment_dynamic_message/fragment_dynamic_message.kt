/*
 * Each property finds one view of the fragment's inflated layout by id on each access, through
 * requireView(). A read throws an IllegalStateException while the fragment has no view, and a
 * NullPointerException from !! when the id is absent.
 */
package kotlinx.android.synthetic.main.fragment_dynamic_message

import com.quanevan.qingshuo.R

val androidx.fragment.app.Fragment.btn_publish_hot: android.view.View get() = requireView().findViewById<android.view.View>(R.id.btn_publish_hot)!!
val androidx.fragment.app.Fragment.btn_publish_qa: android.view.View get() = requireView().findViewById<android.view.View>(R.id.btn_publish_qa)!!
val androidx.fragment.app.Fragment.btn_qa: android.view.View get() = requireView().findViewById<android.view.View>(R.id.btn_qa)!!
val androidx.fragment.app.Fragment.btn_release: android.view.View get() = requireView().findViewById<android.view.View>(R.id.btn_release)!!
/**
 * tab_layout and tabs, like view_pager and viewpager below, have the same type but different ids;
 * each succeeds only where the inflated layout defines that id.
 */
val androidx.fragment.app.Fragment.tab_layout: com.quanevan.qingshuo.view.tablayout.SmartTabLayout get() = requireView().findViewById<com.quanevan.qingshuo.view.tablayout.SmartTabLayout>(R.id.tab_layout)!!
val androidx.fragment.app.Fragment.tabs: com.quanevan.qingshuo.view.tablayout.SmartTabLayout get() = requireView().findViewById<com.quanevan.qingshuo.view.tablayout.SmartTabLayout>(R.id.tabs)!!
val androidx.fragment.app.Fragment.view_pager: androidx.viewpager.widget.ViewPager get() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)!!
val androidx.fragment.app.Fragment.viewpager: androidx.viewpager.widget.ViewPager get() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)!!
