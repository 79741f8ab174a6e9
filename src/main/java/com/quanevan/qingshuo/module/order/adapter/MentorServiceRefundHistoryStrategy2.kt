/*
 * Binds one entry of a refund history timeline. The operation string of a RefundHistoryItem picks
 * the title, the status line and the content text, and userType further splits the '同意' case. The
 * row's list position decides the marker and connector styling. setSource must be called with the
 * refund detail before binding, because the '同意' content for non-platform users reads the
 * reasonString field that setSource builds. Text is set first, then the selection state and the
 * visibility of the marker images and line views.
 */
package com.quanevan.qingshuo.module.order.adapter

import android.view.View
import android.widget.ImageView

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean
import com.quanevan.qingshuo.module.order.bean.RefundHistoryItem
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class MentorServiceRefundHistoryStrategy2 : Strategy<RefundHistoryItem>() {

    /**
     * Reason suffix built by setSource, starting with a newline. It is appended only to the '同意'
     * content when userType is not 0.
     */
    private var reasonString = ""

    override fun layoutId(): Int {
        return R.layout.item_mentor_service_refund_history2
    }

    fun setSource(refundData : RefundDetailBean){
        // For the reason '其他', the free-text refundExplain is used when it is neither null nor
        // empty, and the fixed label is used otherwise. Any other reason is shown exactly as
        // given.
        reasonString = when(refundData.refundReason){
            "其他" -> {
                if (refundData.refundExplain != null && refundData.refundExplain !=""){
                    "\n退款原因：${refundData.refundExplain}"
                }else{
                    "\n退款原因：其他"
                }
            }
            else -> "\n退款原因：${refundData.refundReason}"
        }
    }

    override fun onBindViewHolder(holder: FasterHolder, data: RefundHistoryItem) {
        val adapter = holder.getAdapter<Any>()
        // True only for the final row: in a 3-item list, position 2 matches because 3 - 1 == 2.
        val isLast = adapter.getListSize() - 1 == holder.getListPosition()
        val title: String
        val status: String
        val content: String

        // Any operation value not listed falls to the else branch of all three whens, which gives
        // the closed-refund title, status and content.
        when(data.operation){
            "申请"  ->  title = "您已申请退款"
            "修改"  ->  title = "您已修改退款申请"
            "拒绝"  ->  title = "咨询师拒绝退款"
            "同意"  ->  title = "退款成功"
            else   ->  title = "退款已关闭"
        }

        when(data.operation){
            "申请"  -> status = "已向咨询师发起退款申请，请耐心等待"
            "修改"  -> status = "已向咨询师发起退款申请，请耐心等待"
            "拒绝"  -> status = "您可以联系客服介入"
            "同意"  ->{
                    // 0 and 1 are split as the inline notes say; any other userType gets the
                    // automatic system refund status.
                    when (data.userType){
                        0  ->  status = "平台审核同意退款"  //平台客服  0
                        1   ->  status = "咨询师同意退款"   //咨询师   1
                        else ->  status = "咨询师超时未处理，系统自动退款"   //系统
                    }
            }
            else   ->  status = "平台审核关闭退款"
        }

        when(data.operation){
            "修改"  -> content = "退款金额：￥${data.cash}\n退款原因：${data.description}"
            "拒绝"  -> content = "退款金额：￥${data.cash}\n拒绝原因：${data.description}"
            "同意"  ->{
                // A platform approval shows the item's own description; an approval by anyone else
                // shows reasonString from setSource instead.
                if (data.userType ==0){
                    content = "退款金额：￥${data.cash}\n退款原因：${data.description}"
                }else{
                    content = "退款金额：￥${data.cash}${reasonString}"
                }
            }
            "申请"  -> content = "退款金额：￥${data.cash}\n退款原因：${data.description}"
            else -> content = "退款金额：￥${data.cash}\n关闭原因：${data.description}"
        }


        holder.setText(R.id.title, title)
                .setText(R.id.status, status)
                .setText(R.id.content, content)
                .setText(R.id.date, data.createdAt)

        holder.setVisibility(R.id.content,if (content == "")
                                                    View.GONE
                                                else
                                                    View.VISIBLE)

        // Position 0 is the highlighted entry: its text views are selected and it shows
        // img_selected, while every other row shows img_unselected with unselected text.
        if (holder.getListPosition() == 0) {
            holder.setSelected(R.id.title, true)
                    .setSelected(R.id.status, true)
                    .setSelected(R.id.content, true)
            // The last row hides both connector views whether or not it is first, so a one-item
            // list shows a single selected marker with no lines.
            if (isLast) {
                holder.findViewById<ImageView>(R.id.img_selected).visibility = View.VISIBLE
                holder.findViewById<ImageView>(R.id.img_unselected).visibility = View.GONE
                holder.findViewById<View>(R.id.view_line).visibility = View.GONE
                holder.findViewById<View>(R.id.view_item_line).visibility = View.GONE
            } else {
                holder.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
                holder.findViewById<View>(R.id.view_item_line).visibility = View.VISIBLE
                holder.findViewById<ImageView>(R.id.img_selected).visibility = View.VISIBLE
                holder.findViewById<ImageView>(R.id.img_unselected).visibility = View.GONE
            }
        } else {
            holder.setSelected(R.id.title, false)
                    .setSelected(R.id.status, false)
                    .setSelected(R.id.content, false)
            // Same connector rule for non-first rows: the last one drops both lines, and the rest
            // keep them.
            if (isLast) {
                holder.findViewById<View>(R.id.view_line).visibility = View.GONE
                holder.findViewById<View>(R.id.view_item_line).visibility = View.GONE
                holder.findViewById<ImageView>(R.id.img_selected).visibility = View.GONE
                holder.findViewById<ImageView>(R.id.img_unselected).visibility = View.VISIBLE
            } else {
                holder.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
                holder.findViewById<View>(R.id.view_item_line).visibility = View.VISIBLE
                holder.findViewById<ImageView>(R.id.img_selected).visibility = View.GONE
                holder.findViewById<ImageView>(R.id.img_unselected).visibility = View.VISIBLE
            }
        }


    }
}
