/*
 * Binds a search entry with a title, a description and a drawable-resource icon, and hides the
 * divider on the last row.
 */
package heart.list

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartPourSearchBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

/**
 * 搜索-列表
 */
class HeartPourSearchAdapter : ItemProvider<HeartPourSearchBean>() {


    override fun layoutId(): Int {
        return R.layout.item_heart_pour_search_info
    }


    override fun onBindViewHolder(holder: BaseViewHolder, data: HeartPourSearchBean) {
        // The divider test compares getDataCount() with the adapter's data size minus one. With 5
        // items, view_line is hidden only where getDataCount() returns 4.
        holder.setText(R.id.tv_title, data.title)
            .setText(R.id.tv_desc, data.desc)
            .setImageRes(R.id.img_icon, data.img)
        // 最后一项不显示分割线
        holder.setViewVisibility(
            R.id.view_line,
            if (holder.getDataCount() == holder.getAdapter<HeartPourSearchBean>().data.size - 1) View.GONE else View.VISIBLE
        )
    }


}
