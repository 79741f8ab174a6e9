/*
 * Shows one image per row, with the item's id field passed straight to setImageRes as a drawable
 * resource id. There is no text or click handling.
 */
package app.exchange

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.mine.bean.VIPBaseBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class VipAdapter : ItemProvider<VIPBaseBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder, item: VIPBaseBean) {
        holder.setImageRes(R.id.img_icon, item.id)
    }

    override fun layoutId() = R.layout.item_view_base
}
