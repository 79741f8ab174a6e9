/*
 * Binds a search result row with title, description and icon, and shows a divider under every row
 * except the last.
 */
package com.quanevan.qingshuo.module.heart.adapter

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartPourSearchBean
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder

class HeartPourSearchInfoStrategy : Strategy<HeartPourSearchBean>() {
    override fun onBindViewHolder(holder: FasterHolder, data: HeartPourSearchBean) {
        holder
            .setText(R.id.tv_title, data.title)
            .setText(R.id.tv_dec, data.desc)
            .setImage(R.id.img_icon, data.img)
        // The divider is hidden when this position equals the last index of snapList. With five
        // items only position 4 hides it, and a one-item list hides it at 0.
        val position = holder.listPosition
        val adapter = holder.getAdapter<HeartPourSearchBean>()
        // Hide the divider on the last item
        holder.setVisibility(R.id.view_line, if(position == adapter.snapList.size -1) View.GONE else View.VISIBLE )
    }

    override fun layoutId(): Int = R.layout.item_heart_pour_search_info
}
