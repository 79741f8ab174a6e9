package kotlinx.android.synthetic.main.activity_feedback

import com.quanevan.qingshuo.R

val android.app.Activity.etContact: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etContact)!!
val android.app.Activity.etDesc: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etDesc)!!
val android.app.Activity.rvImages: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvImages)!!
val android.app.Activity.tvCheck1: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvCheck1)!!
val android.app.Activity.tvCheck2: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvCheck2)!!
val android.app.Activity.tvCheck3: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvCheck3)!!
val android.app.Activity.tvSubmit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvSubmit)!!
