/*
 * Renders a single-choice list of recharge options and keeps the chosen row in index, which starts
 * at 1 so the second row is preselected. A click listener attached once per holder in
 * onCreateHolder updates index, refreshes the old and new rows, and reports the index to an
 * optional OnItemSelectListener. onBindViewHolder draws a row as selected when its position equals
 * index, and VIP users see a discounted price.
 */
package com.quanevan.qingshuo.module.heart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.bean.RechargeBalanceBean
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class HeartRechargeStrategy : Strategy<RechargeBalanceBean>() {

    var index = 1
        private set
    private var onItemSelectListener: OnItemSelectListener? = null

    override fun layoutId(): Int = R.layout.item_heart_recharge

    override fun onCreateHolder(parent: ViewGroup): FasterHolder {
        return object : FasterHolder(LayoutInflater.from(parent.context)
            .inflate(layoutId(), parent, false)) {
            override fun onCreate(itemView: View) {
                setOnClickListener(R.id.item, View.OnClickListener {
                    // Clicking an already selected row skips the refresh, but the listener is
                    // still told the current index.
                    if (!it.isSelected) {
                        val previousIndex = index
                        index = adapterPosition
                        // Both the old and the new row are notified with a non-null payload, so
                        // each one rebinds and its selected state follows index.
                        getAdapter<RechargeBalanceBean>().notifyItemChanged(previousIndex, Any())
                        getAdapter<RechargeBalanceBean>().notifyItemChanged(index, Any())
                    }
                    if (onItemSelectListener != null)
                        onItemSelectListener!!.onSelect(index)
                })
            }
        }
    }

    override fun onBindViewHolder(holder: FasterHolder, data: RechargeBalanceBean) {
        select(holder, holder.adapterPosition == index, data)
    }

    fun setOnItemSelectListener(onItemSelectListener: OnItemSelectListener?) {
        this.onItemSelectListener = onItemSelectListener
    }

    private fun select(holder: FasterHolder, select: Boolean, data: RechargeBalanceBean) {
        holder.setSelected(R.id.item, select)
            .setText(R.id.item_time, data.desc)
        if (App.user.isVip) {
            // A discount of 0 means no discount; otherwise it is given in tenths
            val discount = if (App.user.discount == 0.0) 1.0 else App.user.discount / 10.0
            val price = data.price * discount

            holder.setText(R.id.item_price, FormatUtils.formatKeepNull(price) + "元")
            holder.setVisibility(R.id.img_member, View.VISIBLE).setSelected(R.id.img_member, select)
        } else {
            holder.setText(R.id.item_price, data.price.toString() + "元")
            holder.setVisibility(R.id.img_member, View.GONE).setSelected(R.id.img_member, select)
        }
    }


    interface OnItemSelectListener {
        fun onSelect(currentIndex: Int)
    }
}
