/*
 * Each property resolves one list or refresh view inside a Fragment's inflated layout.
 * requireView() throws an IllegalStateException when the fragment has no view (before onCreateView
 * returns or after onDestroyView), and !! throws when that id is absent from the view.
 */
package kotlinx.android.synthetic.main.common_swipe_recyclerview

import com.quanevan.qingshuo.R

val androidx.fragment.app.Fragment.recycler_content: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_content)!!
val androidx.fragment.app.Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
/**
 * refresh_layout, swipe_layout and swipe_refresh_layout share a type but look up different ids;
 * each resolves only in a layout that contains its own id.
 */
val androidx.fragment.app.Fragment.refresh_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)!!
val androidx.fragment.app.Fragment.swipe_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.swipe_layout)!!
val androidx.fragment.app.Fragment.swipe_refresh_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.swipe_refresh_layout)!!
