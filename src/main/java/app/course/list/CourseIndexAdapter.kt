/*
 * Binds one section of the course index: its title, a more link, and a nested course list whose
 * layout depends on the section's rollType. Each bind builds a fresh inner RecyclerAdapter and
 * item strategy, trims the courses to the section's display limit and loads them through
 * RecyclerUtils.refreshData. The provider registers itself as the click listener of every inner
 * adapter, so course taps and more taps both reach the one OnCourseIndexListener.
 */
package app.course.list

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ThrottledClickListener
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.course.bean.CourseIndexListBean
import com.quanevan.qingshuo.view.DisableRecyclerView
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import decoration.RecyclerUtils

class CourseIndexAdapter : ItemProvider<CourseIndexListBean>(), RecyclerAdapter.OnItemClickListener {

    /**
     * These six fields are overwritten on every bind of the matching rollType. They therefore hold
     * only the adapters of the most recently bound section of each kind. Being lateinit, any of
     * them throws if read before such a bind.
     */
    lateinit var qualityAdapter: RecyclerAdapter<CourseBean>
    lateinit var qualityStrategy: HighQualityCourseAdapter
    lateinit var freeAdapter: RecyclerAdapter<CourseBean>
    lateinit var freeStrategy: FreeCourseAdapter
    lateinit var newAdapter: RecyclerAdapter<CourseBean>
    lateinit var newStrategy: NewCourseRecommendAdapter
    /**
     * Read at click time, so a listener set after rows were bound still gets their clicks.
     */
    var listener: OnCourseIndexListener? = null

    override fun layoutId(): Int {
        return R.layout.item_course_index_item
    }

    /**
     * Serves all three inner adapters, which each hold CourseBean items; the cast relies on that.
     * Clicks are dropped while no listener is set.
     */
    override fun onItemClick(adapter: RecyclerAdapter<*>, view: View?, position: Int) {
        val bean = adapter.getItem(position)
        if(listener != null) {
            listener!!.onCourseClick(bean as CourseBean)
        }
    }

    fun bindCourseLists(holder: BaseViewHolder, bean: CourseIndexListBean) {
        val recyclerView: DisableRecyclerView =
                holder.getView(R.id.recycler_content) as DisableRecyclerView
        val recyclerViewH: RecyclerView =
                holder.getView(R.id.recycler_content_hor) as RecyclerView

        recyclerView.setHasFixedSize(true)
        recyclerViewH.setHasFixedSize(true)

        //最多显示个数
        var maxDisplayCount = bean.indexPosition.maxDisplayCount
        // A limit of -1 means no limit. With five subjects it becomes 5, so the subList below
        // takes all five.
        if(maxDisplayCount == -1) {
            maxDisplayCount = bean.subjects.size
        }

        val rollType = bean.indexPosition.rollType

        // Values 1 and 4 use the horizontal list, 2 a vertical list, and 3 a two-column grid. Any
        // other value changes nothing, leaving the views as an earlier binding of this holder set
        // them.
        when(rollType) {
            1, 4 -> {
                holder.setViewVisibility(R.id.view_line, View.VISIBLE)
                val linearLayoutManager = LinearLayoutManager(holder.getContext())
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)  //设置方向
                freeStrategy = FreeCourseAdapter()
                freeAdapter = RecyclerAdapter.Builder<CourseBean>().build()
                recyclerViewH.layoutManager = linearLayoutManager
                recyclerViewH.adapter = freeAdapter
                freeAdapter.setOnItemClickListener(this)
                var list: List<CourseBean>? = null
                //显示个数控制
                if(bean.subjects.size >= maxDisplayCount) {
                    list = bean.subjects.subList(0, maxDisplayCount)
                } else {
                    list = bean.subjects
                }
                RecyclerUtils.refreshData(list, freeStrategy, freeAdapter)
            }

            2 -> {
                holder.setViewVisibility(R.id.view_line, View.GONE)
                recyclerView.layoutManager = LinearLayoutManager(holder.getContext())
                // Emptied here and in the grid branch so that a recycled holder which last showed
                // a horizontal section drops its old courses.
                recyclerViewH.adapter = null
                qualityStrategy = HighQualityCourseAdapter()
                qualityAdapter = RecyclerAdapter.Builder<CourseBean>().build()
                recyclerView.adapter = qualityAdapter
                qualityAdapter.setOnItemClickListener(this)
                var list: List<CourseBean>? = null
                if(bean.subjects.size >= maxDisplayCount) {
                    list = bean.subjects.subList(0, maxDisplayCount)
                } else {
                    list = bean.subjects
                }
                RecyclerUtils.refreshData(list, qualityStrategy, qualityAdapter)
            }

            3 -> {
                holder.setViewVisibility(R.id.view_line, View.VISIBLE)
                recyclerView.layoutManager = GridLayoutManager(holder.getContext(), 2)
                recyclerViewH.adapter = null
                newStrategy = NewCourseRecommendAdapter()
                newAdapter = RecyclerAdapter.Builder<CourseBean>().build()
                recyclerView.adapter = newAdapter
                newAdapter.setOnItemClickListener(this)
                var list: List<CourseBean>? = null
                if(bean.subjects.size >= maxDisplayCount) {
                    list = bean.subjects.subList(0, maxDisplayCount)
                } else {
                    list = bean.subjects
                }
                RecyclerUtils.refreshData(list, newStrategy, newAdapter)
            }

            else -> {

            }
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: CourseIndexListBean) {
        holder.setText2(R.id.B, data.indexPosition.showName)
        //更多
        holder.setOnClickListener2(R.id.tv_more, object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                if(listener != null) {
                    // The position reported is holder.dataCount, not a value from the bean.
                    listener!!.onMoreClick(holder.dataCount)
                }
            }
        })
        //列表内容
        bindCourseLists(holder, data)
    }

    /**
     * Only the first listener is kept and later calls are ignored, though the public listener
     * property can still be reassigned directly.
     */
    fun initListener(courseIndexClickListener: OnCourseIndexListener) {
        if (listener == null)
            listener = courseIndexClickListener;
    }

    interface OnCourseIndexListener {

        fun onCourseClick(course: CourseBean)

        fun onMoreClick(position: Int)
    }
}
