/*
 * Renders one section of the assessment index: a title, a "more" button and a nested list of
 * AssessmentBean items whose layout depends on showType. On each bind, bindContent picks one of
 * the row's three RecyclerViews and builds a fresh item provider and RecyclerAdapter for it. It
 * then hands the section's list to RecyclerUtils.refreshData. This class registers itself as the
 * item-click listener of every nested adapter it builds, so taps from any section arrive at
 * onItemClick. From there they go to the single OnAssessmentClickListener, which also receives
 * "more" taps.
 */
package assessment.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ThrottledClickListener
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.module.assessment.bean.AssessmentIndexListBean
import com.quanevan.qingshuo.view.DisableRecyclerView
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import decoration.RecyclerUtils

class AssessmentIndexAdapter : ItemProvider<AssessmentIndexListBean>(), RecyclerAdapter.OnItemClickListener {

    /**
     * These are lateinit, so reading any of these six fields before a section of the matching
     * showType has been bound throws UninitializedPropertyAccessException.
     */
    lateinit var freeStrategy: FreeAssessAdapter
    lateinit var newStrategy: NewAssessRecommendAdapter
    lateinit var qualityStrategy: HighQualityAssessAdapter

    lateinit var freeAdapter: RecyclerAdapter<AssessmentBean>
    lateinit var newAdapter: RecyclerAdapter<AssessmentBean>
    lateinit var qualityAdapter: RecyclerAdapter<AssessmentBean>

    /**
     * Shared by every section this provider binds. While it is null, item and "more" taps are
     * dropped.
     */
    private var clickListener: OnAssessmentClickListener? = null

    fun getClickListener(): OnAssessmentClickListener? {
        return clickListener
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>, itemView: View?, position: Int) {
        // The cast holds because every nested adapter this class listens to is a
        // RecyclerAdapter<AssessmentBean> built in bindContent.
        val item: AssessmentBean = adapter.getItem(position) as AssessmentBean
        clickListener?.onAssessmentClick(item)
    }

    /**
     * Only the RecyclerView that matches showType gets a layout manager and an adapter; the other
     * two have their adapters cleared. Every bind builds a new strategy and adapter and overwrites the
     * fields, so each field refers to the most recently bound section of that kind.
     */
    fun bindContent(holder: BaseViewHolder, data: AssessmentIndexListBean) {
        val rvVertical: DisableRecyclerView = holder.getView(R.id.recycler_content) as DisableRecyclerView
        val rvHor: RecyclerView = holder.getView(R.id.recycler_content_hor) as RecyclerView
        val rvGrid: RecyclerView = holder.getView(R.id.recycler_content_grid) as RecyclerView

        rvVertical.setHasFixedSize(true)
        rvHor.setHasFixedSize(true)
        rvGrid.setHasFixedSize(true)

        // Holders are recycled across sections. Without this, a row that last showed a grid
        // section and now shows showType 2 would keep the old grid list next to the new horizontal
        // one.
        rvVertical.adapter = null
        rvHor.adapter = null
        rvGrid.adapter = null

        // A showType of 1 selects a two-column grid and 2 selects a horizontal linear list. Any
        // other value, including 0 or an unknown type, selects the vertical list.
        when (data.showType) {
            1 -> {
                // 免费测评
                rvGrid.layoutManager = GridLayoutManager(holder.context, 2)
                freeStrategy = FreeAssessAdapter()
                freeAdapter = RecyclerAdapter.Builder<AssessmentBean>().build()
                rvGrid.adapter = freeAdapter
                freeAdapter.setOnItemClickListener(this)


                RecyclerUtils.refreshData(data.appraisalList, freeStrategy, freeAdapter)
            }
            2 -> {
                // 新测评推荐
                val ml = LinearLayoutManager(holder.context)
                ml.orientation = LinearLayoutManager.HORIZONTAL
                rvHor.layoutManager = ml
                newStrategy = NewAssessRecommendAdapter()
                newAdapter = RecyclerAdapter.Builder<AssessmentBean>().build()
                rvHor.adapter = newAdapter
                newAdapter.setOnItemClickListener(this)


                RecyclerUtils.refreshData(data.appraisalList, newStrategy, newAdapter)

            }
            else -> {
                // 高质量测评
                rvVertical.layoutManager = LinearLayoutManager(holder.context)
                qualityStrategy = HighQualityAssessAdapter()
                qualityAdapter = RecyclerAdapter.Builder<AssessmentBean>().build()
                rvVertical.adapter = qualityAdapter
                qualityAdapter.setOnItemClickListener(this)


                RecyclerUtils.refreshData(data.appraisalList, qualityStrategy, qualityAdapter)
            }
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, data: AssessmentIndexListBean) {
        holder.setText2(R.id.B, data.topicName)
        // holder.dataCount is read inside onThrottledClick, so the value reported is the one
        // current when the tap happens, not one captured at bind time.
        holder.setOnClickListener2(R.id.tv_more, object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                clickListener?.onMoreClick(holder.dataCount)
            }
        })
        bindContent(holder, data)
    }

    /**
     * Keeps the first listener and ignores later calls. setClickListener, by contrast, always
     * replaces the listener and accepts null to detach it.
     */
    fun setClickListenerOnce(courseIndexClickListener: OnAssessmentClickListener) {
        if (this.clickListener == null) {
            this.clickListener = courseIndexClickListener
        }
    }

    fun setClickListener(clickListener: OnAssessmentClickListener?) {
        this.clickListener = clickListener
    }

    override fun layoutId(): Int {
        return R.layout.item_assess_index_item
    }

    interface OnAssessmentClickListener {
        fun onAssessmentClick(data: AssessmentBean)
        fun onMoreClick(position: Int)
    }
}
