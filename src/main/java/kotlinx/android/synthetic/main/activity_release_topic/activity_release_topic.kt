/*
 * Extension properties for the topic release screen: the complete button, content input,
 * DynamicInputContainer2, list and two labels. Each read calls findViewById and throws at !! if
 * the id is absent.
 */
package kotlinx.android.synthetic.main.activity_release_topic

import com.quanevan.qingshuo.R

val android.app.Activity.btn_complete: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_complete)!!
val android.app.Activity.et_content: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.et_content)!!
/**
 * input_container takes DynamicInputContainer2 from the module.dynamic.veiw package; a view of
 * another class under that id fails the cast.
 */
val android.app.Activity.input_container: com.quanevan.qingshuo.module.dynamic.veiw.DynamicInputContainer2 get() = findViewById<com.quanevan.qingshuo.module.dynamic.veiw.DynamicInputContainer2>(R.id.input_container)!!
val android.app.Activity.recycler_content: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_content)!!
val android.app.Activity.tv_label: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_label)!!
val android.app.Activity.tv_topic_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_topic_hint)!!
