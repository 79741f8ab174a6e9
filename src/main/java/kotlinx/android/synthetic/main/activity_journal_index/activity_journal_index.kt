package kotlinx.android.synthetic.main.activity_journal_index

import com.quanevan.qingshuo.R

val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
val android.app.Activity.vp: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)!!
