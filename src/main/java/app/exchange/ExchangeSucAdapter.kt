/*
 * Fills one exchange-result row. The icon and content text are chosen by item.type, then the title
 * comes from typeStr and the search button forwards the item to an optional listener.
 */
package app.exchange

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.mine.bean.ExchangeSuc
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class ExchangeSucAdapter : ItemProvider<ExchangeSuc>() {

    var clickListener: OnExchangeSucClickListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder, item: ExchangeSuc) {
        // For example, type 1 with time "30" gives "30天使用权", and types 2 and 3 with time "10" and
        // count 2 give "10分钟X2". Types 4 and 5 put each comma-separated entry of time on its own
        // line. Any other type sets neither icon nor content, so a recycled row keeps what it last
        // showed.
        when (item.type) {
            1 -> {
                holder.setImageRes(R.id.img_flag, R.drawable.icon_exchange_vip)
                holder.setText2(R.id.tv_content, item.time + "天使用权")
            }
            2, 3 -> {
                holder.setImageRes(R.id.img_flag, R.drawable.icon_exchange_coupon)
                holder.setText2(R.id.tv_content, item.time + "分钟X" + item.count)
            }
            4 -> {
                holder.setImageRes(R.id.img_flag, R.drawable.icon_exchange_course)
                holder.setText2(R.id.tv_content, item.time.replace(",", "\n"))
            }
            5 -> {
                holder.setImageRes(R.id.img_flag, R.drawable.icon_exchange_assess)
                holder.setText2(R.id.tv_content, item.time.replace(",", "\n"))
            }
        }

        // setText2 returns the holder, which lets the click binding chain onto it.
        holder.setText2(R.id.tv_title, item.typeStr)
                .setOnClickListener2(R.id.tv_search, View.OnClickListener {
                    if (clickListener != null) {
                        clickListener!!.onExchangeSucClick(item)
                    }
                })


    }

    fun setDefaultClickListener(onClickListener: OnExchangeSucClickListener) {
        // Only the first listener is stored; later calls are ignored while one is set.
        if (clickListener == null) {
            this.clickListener = onClickListener
        }

    }

    interface OnExchangeSucClickListener {
        fun onExchangeSucClick(exchangeSuc: ExchangeSuc)
    }

    override fun layoutId() = R.layout.item_dialog_exchange_suc
}
