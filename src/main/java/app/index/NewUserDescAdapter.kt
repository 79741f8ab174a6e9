/*
 * Binds a new-user guide card: img_bg is set through setImageRes from the item's path, and the
 * title and description are set as text.
 */
package app.index

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.index.bean.NewUserUsedDescBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class NewUserDescAdapter : ItemProvider<NewUserUsedDescBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: NewUserUsedDescBean) {
        holder.setImageRes(R.id.img_bg, data.path)
                .setText2(R.id.tv_title, data.title)
                .setText2(R.id.tv_desc, data.desc)
    }

    override fun layoutId(): Int = R.layout.item_new_user_used_desc
}
