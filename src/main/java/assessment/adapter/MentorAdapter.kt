/*
 * Binds a mentor row: online dot, avatar, name and title, plus a nested flexbox list of label
 * chips built from two comma-separated fields. Chips from labelName are created with true and
 * chips from cname with false. The list is then trimmed to at most three chips, or to two when the
 * first three are long and the adapter is not expanded. A tap on tv_share hands the mentor to the
 * registered listener.
 */
package assessment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.consult.bean.MentorLabelBean
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import mentor.adapter.MentorLabelAdapter

class MentorAdapter : ItemProvider<MentorsV2Bean>() {

    interface MentorClickListener {
        fun onMentorClick(data: MentorsV2Bean)
    }

    private var onItemClickListener: MentorClickListener? = null
    /**
     * A single MentorLabelAdapter is passed to the nested adapter built on every bind, so all rows
     * share it.
     */
    private val labelAdapter = MentorLabelAdapter()

    private var expanded = false //是否展开标签

    fun setOnItemClickListener(onItemClickListener: MentorClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Read only during binding; rows already on screen keep their chip count until they are
     * rebound.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun layoutId(): Int = R.layout.item_assess_web_mentor

    override fun onBindViewHolder(holder: BaseViewHolder, data: MentorsV2Bean) {
        // The online badge shows only when online is 2.
        holder.setViewVisibility(R.id.img_online, if (data.online == 2) View.VISIBLE else View.GONE)
        holder.setImageUrlWithDefault(
            R.id.avatar, data.photoUrl,
            R.drawable.view_defalut_bg_color,
            R.drawable.view_defalut_bg_color
        )
        holder.setText2(R.id.name, data.realName)
            .setText2(R.id.tv_year, data.title)
        val recyclerLabels = holder.getView<RecyclerView>(R.id.recycler_labels)
        recyclerLabels.setHasFixedSize(true)
        // Created once per recycled view; later binds reuse it and only replace the adapter.
        if (recyclerLabels.layoutManager == null) {
            recyclerLabels.layoutManager =
                FlexboxLayoutManager(holder.context)
        }
        // A null field adds no labels; "a,b" adds two.
        val labels: MutableList<String> = if (data.labelName != null) {
            data.labelName.split(",".toRegex()).toMutableList()
        } else {
            mutableListOf()
        }
        val cnames: MutableList<String> =
            if (data.cname != null) data.cname.split(",".toRegex()).toMutableList()
            else mutableListOf()
        val labelList: MutableList<MentorLabelBean> = mutableListOf()
        for (label in labels) {
            labelList.add(MentorLabelBean(true, label))
        }
        for (cname in cnames) {
            labelList.add(MentorLabelBean(false, cname))
        }
        var modelItems = labelList
        // E.g. first three chips of lengths 5, 5 and 5 total 15 > 14, so only two show unless
        // expanded. Lengths 4, 5 and 5 total 14 and keep three. Lists of three or fewer chips are
        // never trimmed.
        if (labelList.size > 3) {
            modelItems = labelList.subList(0, 3)
            var count = 0
            for (bean in modelItems) {
                count += bean.content.length
            }
            modelItems = if (count > 14 && !expanded) {
                modelItems.subList(0, 2)
            } else {
                modelItems.subList(0, 3)
            }
        }
        // A fresh non-scrolling adapter without load-more is built on each bind for the trimmed
        // chips.
        recyclerLabels.adapter = RecyclerAdapter.Builder<MentorLabelBean>()
            .setScrollEnabled(false)
            .setLoadMoreEnabled(false)
            .setItems(modelItems, labelAdapter)
            .build()

        holder.setOnClickListener2(R.id.tv_share) {
            onItemClickListener?.onMentorClick(data)
        }
    }

}
