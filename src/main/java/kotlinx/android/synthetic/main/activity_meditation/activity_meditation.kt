/*
 * Extension properties for the meditation screen's background and play images, the
 * MeditationProView, toolbar, tab layout, review label and pager. Every read repeats findViewById,
 * and !! throws when the id is not in the current layout.
 */
package kotlinx.android.synthetic.main.activity_meditation

import com.quanevan.qingshuo.R

val android.app.Activity.img_decent: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.img_decent)!!
val android.app.Activity.img_lv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.img_lv)!!
val android.app.Activity.miv_bg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.miv_bg)!!
val android.app.Activity.miv_play: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.miv_play)!!
val android.app.Activity.readyBgmMgr: com.quanevan.qingshuo.module.meditation.view.MeditationProView get() = findViewById<com.quanevan.qingshuo.module.meditation.view.MeditationProView>(R.id.readyBgmMgr)!!
val android.app.Activity.tb_meditation: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.tb_meditation)!!
/**
 * tl_meditation and vp_meditation are found separately and nothing here links the tabs to the
 * pager, so any binding between them happens in the code that reads them.
 */
val android.app.Activity.tl_meditation: com.quanevan.qingshuo.view.tablayout.SmartTabLayout get() = findViewById<com.quanevan.qingshuo.view.tablayout.SmartTabLayout>(R.id.tl_meditation)!!
val android.app.Activity.tv_review: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_review)!!
val android.app.Activity.vp_meditation: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_meditation)!!
