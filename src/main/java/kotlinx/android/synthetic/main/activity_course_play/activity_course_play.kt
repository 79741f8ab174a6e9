/*
 * Extension properties for the course play screen's views. Each getter runs a fresh findViewById,
 * so a caller that reads a view often pays for a tree search each time. The !! turns an absent id
 * into an exception instead of a null.
 */
package kotlinx.android.synthetic.main.activity_course_play

import com.quanevan.qingshuo.R

val android.app.Activity.flVideo: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.flVideo)!!
val android.app.Activity.llRadio: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llRadio)!!
val android.app.Activity.tvNoteCount: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvNoteCount)!!
val android.app.Activity.tvRadio: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvRadio)!!
val android.app.Activity.tvVideo: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvVideo)!!
val android.app.Activity.viewPager: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!
