/*
 * Binds one course index section, which has a title, a "more" action and a nested list of courses.
 * The section's rollType decides how the courses are shown: a horizontal list for 1 or 4, a
 * vertical list for 2, and a two-column grid for 3. Each bind builds a fresh child strategy and
 * FasterAdapter, and it registers this class as that adapter's item-click listener. Clicks on
 * nested items and on "more" are then forwarded to the single CourseIndexClickListener.
 */
package com.quanevan.qingshuo.module.course.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.course.bean.CourseIndexListBean
import com.quanevan.qingshuo.utils.OnDoubleClickListener
import com.quanevan.qingshuo.view.DisableRecyclerView
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class CourseIndexStrategy : Strategy<CourseIndexListBean>(), FasterAdapter.OnItemClickListener {

    /**
     * These six fields only hold the adapter and strategy from the most recent bind of each kind,
     * and every holder shares them; click handling uses the adapter passed to onItemClick rather
     * than these fields.
     */
    private lateinit var qualityAdapter: FasterAdapter<CourseBean>
    private lateinit var freeAdapter: FasterAdapter<CourseBean>
    private lateinit var newAdapter: FasterAdapter<CourseBean>

    private lateinit var qualityStrategy: HighQualityCourseStrategy
    private lateinit var freeStrategy: FreeClassStrategy
    private lateinit var newStrategy: NewCourseRecommendStrategy

    /**
     * Public and read at click time; setCourseIndexClickListener only fills it while it is still
     * null.
     */
    var onClick: CourseIndexClickListener? = null
    override fun layoutId(): Int {
        return R.layout.item_course_index_item
    }

    override fun onBindViewHolder(holder: FasterHolder, data: CourseIndexListBean) {
        holder.setText(R.id.title, data.indexPosition.showName)
        // The index reported is the holder's listPosition when the click fires, i.e. the section's
        // position in the outer list.
        holder.setOnClickListener(R.id.tv_more,
                object : OnDoubleClickListener() {
                    override fun OnDoubleClickListener(v: View?) {
                        if (onClick != null)
                            onClick!!.onMoreClick(holder.listPosition)
                    }
                })
        loadList(holder, data)

    }

    private fun loadList(holder: FasterHolder, data: CourseIndexListBean) {
        val listView = holder.findViewById<DisableRecyclerView>(R.id.recycler_content)
        val hListView = holder.findViewById<RecyclerView>(R.id.recycler_content_hor)

        // Each holder has two RecyclerViews, one vertical or grid and one horizontal; every
        // rollType branch gives its adapter to one of them and clears the other so a recycled
        // section does not show both.
        listView.setHasFixedSize(true)
        hListView.setHasFixedSize(true)

        // -1 means "no limit" and becomes the full subject count. For example, maxDisplayCount 4
        // with 6 subjects shows the first 4, 4 with 3 subjects shows all 3, and 0 shows none.
        val mDisplayCount = data.indexPosition.maxDisplayCount.let { if (it == -1) data.subjects.size else it }

        // Any rollType other than 1 to 4 changes neither RecyclerView, so the section keeps
        // whatever adapters an earlier bind of this holder set.
        when (data.indexPosition.rollType) {
            1, 4 -> {
                holder.setVisibility(R.id.view_line, View.VISIBLE)
                val mLayoutManager = LinearLayoutManager(holder.context)
                mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                freeStrategy = FreeClassStrategy()
                freeAdapter = FasterAdapter.Builder<CourseBean>().build()
                hListView.layoutManager = mLayoutManager
                hListView.adapter = freeAdapter
                listView.adapter = null
                freeAdapter.setOnItemClickListener(this)

                // subList returns a view over the first mDisplayCount subjects rather than a new
                // list.
                val freedata = if (data.subjects.size >= mDisplayCount) data.subjects.subList(0, mDisplayCount) else data.subjects
                RecyclerUtils.processRefresh(freedata, freeStrategy, freeAdapter)
            }
            2 -> {
                holder.setVisibility(R.id.view_line, View.GONE)
                // Vertical list; the divider is hidden only in this layout.
                listView.layoutManager = LinearLayoutManager(holder.context)
                qualityStrategy = HighQualityCourseStrategy()
                qualityAdapter = FasterAdapter.Builder<CourseBean>().build()
                listView.adapter = qualityAdapter
                hListView.adapter = null
                qualityAdapter.setOnItemClickListener(this)

                val qualitydata = if (data.subjects.size >= mDisplayCount) data.subjects.subList(0, mDisplayCount) else data.subjects
                RecyclerUtils.processRefresh(qualitydata, qualityStrategy, qualityAdapter)
            }
            3 -> {
                holder.setVisibility(R.id.view_line, View.VISIBLE)
                // Two-column grid of recommended courses.
                listView.layoutManager = GridLayoutManager(holder.context, 2)
                newStrategy = NewCourseRecommendStrategy()
                newAdapter = FasterAdapter.Builder<CourseBean>().build()
                listView.adapter = newAdapter
                hListView.adapter = null
                newAdapter.setOnItemClickListener(this)

                val newdata = if (data.subjects.size >= mDisplayCount) data.subjects.subList(0, mDisplayCount) else data.subjects
                RecyclerUtils.processRefresh(newdata, newStrategy, newAdapter)
            }
        }
    }

    interface CourseIndexClickListener {
        //更多点击
        fun onMoreClick(listPosition: Int)

        //每个item点击
        fun onItemClick(courseBean: CourseBean)
    }

    //每个item点击
    override fun onItemClick(adapter: FasterAdapter<*>, itemView: View?, listPosition: Int) {
        // The cast holds for the adapters shown here, because loadList registers this listener
        // only on adapters built as FasterAdapter<CourseBean>.
        val data = adapter.getListItem(listPosition)
        if (onClick != null) {
            onClick?.onItemClick(data as CourseBean)
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is already set.
     */
    fun setCourseIndexClickListener(courseIndexClickListener: CourseIndexClickListener) {
        if (onClick == null)
            onClick = courseIndexClickListener
    }

}
