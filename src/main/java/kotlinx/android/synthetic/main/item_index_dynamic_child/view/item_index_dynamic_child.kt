/*
 * Searches the receiving view and its descendants for the id; !! throws if none matches.
 */
package kotlinx.android.synthetic.main.item_index_dynamic_child.view

import com.quanevan.qingshuo.R

val android.view.View.item: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.item)!!
