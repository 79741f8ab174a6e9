/*
 * Extension properties on a Fragment rather than an Activity. Each read calls requireView(), which
 * throws IllegalStateException before onCreateView has returned a view or after that view is
 * destroyed; it then finds the id and applies !!.
 */
package kotlinx.android.synthetic.main.activity_follow_dynamic

import com.quanevan.qingshuo.R

/**
 * Read these only between onViewCreated and onDestroyView.
 */
val androidx.fragment.app.Fragment.fl_refresh: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.fl_refresh)!!
val androidx.fragment.app.Fragment.rv_dynamics: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_dynamics)!!
val androidx.fragment.app.Fragment.rv_mentors: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_mentors)!!
val androidx.fragment.app.Fragment.srl_content: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_content)!!
val androidx.fragment.app.Fragment.tv_refresh: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_refresh)!!
