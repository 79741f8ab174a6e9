/*
 * Binds recharge options as a single-choice list whose selected index lives in the adapter.
 * Tapping an unselected row moves selectedPosition and notifies both the old and new rows, so
 * onBindViewHolder redraws them. Every tap reports the index to the listener, and VIP users see
 * discounted prices.
 */
package heart.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.FormatUtils
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.bean.RechargeBalanceBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

/**
 * 充值列表
 */
class RechargeAdapter : ItemProvider<RechargeBalanceBean>() {
    private var listener: RechargeSelectListener? = null
    /**
     * Starting at 1 means the second row is selected before any tap, and a list with one item
     * starts with no selected row.
     */
    private var selectedPosition = 1 //选中单元项下标


    override fun layoutId(): Int {
        return R.layout.item_heart_recharge
    }

    override fun onCreateHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId(), parent, false)
        return object : BaseViewHolder(view) {
            override fun onViewBound(itemView: View) {
                // The isSelected check on the tapped view skips the refresh when the row is
                // already selected.
                setOnClickListener(R.id.item) { view ->
                    if (!view.isSelected) {
                        val oldPosition = selectedPosition //原选中单元位置
                        selectedPosition = this.getPosition() //当前处于选中状态的单元位置
                        // Notifying the old position clears its highlight, because its rebind
                        // compares its position with the updated selectedPosition.
                        getAdapter<Any>().notifyItemChanged(oldPosition, Any())
                        getAdapter<Any>().notifyItemChanged(selectedPosition, Any())
                    }
                    listener?.onSelected(selectedPosition)
                }
            }
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: RechargeBalanceBean) {
        bindItem(holder, holder.getPosition() == selectedPosition, data)
    }

    fun bindItem(holder: BaseViewHolder, isSelect: Boolean, bean: RechargeBalanceBean) {
        holder.setViewSelected(R.id.item, isSelect)
            .setText(R.id.item_time, bean.desc)

        // The VIP price is price × discount / 10, and a discount of 0.0 counts as no discount. For
        // example, price 100 with discount 8.0 gives 80, which goes to formatInteger before 元 is
        // appended.
        if (App.isVip()) {
            holder.setText(
                R.id.item_price,
                StringBuilder(
                    FormatUtils.formatInteger(
                        bean.price *
                                (if (App.getDiscount() == 0.0) 1.0 else App
                                    .getDiscount() / 10)
                    )
                ).append("元").toString()
            )

            holder.setViewVisibility(R.id.img_vip, View.VISIBLE).setViewSelected(R.id.img_vip, isSelect)
        } else {
            // Non-VIP rows show the raw price with 元 appended and hide img_vip.
            holder.setText(R.id.item_price, StringBuilder(bean.price.toString()).append("元").toString())
            holder.setViewVisibility(R.id.img_vip, View.GONE).setViewSelected(R.id.img_vip, isSelect)
        }
    }

    /**
     * 设置充值 参数选择监听
     */
    fun setListener(listener: RechargeSelectListener?) {
        this.listener = listener
    }

    interface RechargeSelectListener {
        /**
         * 返回点击选中参数
         */
        fun onSelected(position: Int)
    }

}
