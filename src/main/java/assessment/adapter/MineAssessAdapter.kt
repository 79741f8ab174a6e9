/*
 * Binds one MineAssessBaseBean and its nested AssessmentBean into an item_mine_access row, and
 * turns taps on four action views into OnMineAssessClickListener calls. onBindViewHolder sets the
 * image, order number, title, introduction and price. It then uses status to choose between the
 * comment/report pair and the continue/restart pair. Each bind re-registers all four click
 * handlers with the current bean, so a recycled row reports the record it now shows. The handlers
 * reach the listener through the private helper methods.
 */
package assessment.adapter

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.module.assessment.bean.MineAssessBaseBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import app.util.FormatUtils

class MineAssessAdapter : ItemProvider<MineAssessBaseBean>() {

    private var clickListener: OnMineAssessClickListener? = null

    interface OnMineAssessClickListener {
        fun onComment(bean: MineAssessBaseBean)
        fun onReport(bean: MineAssessBaseBean)
        fun onContinue(bean: MineAssessBaseBean)
        fun onRestart(bean: MineAssessBaseBean)
    }

    /**
     * At every call site below, the adapter argument is this provider. If clickListener is null,
     * the tap does nothing.
     */
    private fun onCommentClick(adapter: MineAssessAdapter, data: MineAssessBaseBean, view: View?) {
        adapter.clickListener?.onComment(data)
    }

    private fun onReportClick(adapter: MineAssessAdapter, data: MineAssessBaseBean, view: View?) {
        adapter.clickListener?.onReport(data)
    }

    private fun onContinueClick(adapter: MineAssessAdapter, data: MineAssessBaseBean, view: View?) {
        adapter.clickListener?.onContinue(data)
    }

    private fun onRestartClick(adapter: MineAssessAdapter, data: MineAssessBaseBean, view: View?) {
        adapter.clickListener?.onRestart(data)
    }


    override fun onBindViewHolder(holder: BaseViewHolder, data: MineAssessBaseBean) {
        val appraisal: AssessmentBean = data.appraisal
        if (appraisal.imageUrl == null) {
            // A null imageUrl sets the placeholder resource directly. Any other value goes through
            // setImageUrlWithPlaceholder.
            holder.setImageRes(R.id.img_head, R.drawable.avatar_rect_placeholder)
        } else {
            holder.setImageUrlWithPlaceholder(
                R.id.img_head,
                appraisal.imageUrl,
                R.drawable.avatar_rect_placeholder,
                R.drawable.avatar_rect_placeholder
            )
        }
        // The text is set before the check, so a null order reads "订单编号：null". The view is then
        // made INVISIBLE, which keeps its space, when order is null, the string "null" or empty.
        holder.setText2(R.id.tv_number, "订单编号：${data.order}")
        data.order.let {
            if (it == null || it == "null" || it == "") {
                holder.setViewVisibility(R.id.tv_number, View.INVISIBLE)
            } else {
                holder.setViewVisibility(R.id.tv_number, View.VISIBLE)
            }
        }
        holder.setText2(R.id.tv_title, appraisal.appraisalName)
        holder.setText2(R.id.tv_desc, appraisal.introduce)

        appraisal.appraisalPrice.let {
            if (it != 0.0) {
                holder.setText2(R.id.tv_price, "￥${FormatUtils.formatInteger(it)}").setViewSelected(R.id.tv_price, false)
            } else {
                holder.setText2(R.id.tv_price, "免费").setViewSelected(R.id.tv_price, true)
            }
        }

        // Status 3 shows the comment and report actions, and every other status shows continue and
        // restart instead, so exactly two of the four are visible.
        if (data.status == 3) {
            holder.setViewVisibility(R.id.tv_comment, View.VISIBLE).setViewVisibility(R.id.tv_report, View.VISIBLE)
                .setViewVisibility(R.id.tv_continue, View.GONE).setViewVisibility(R.id.img_restart, View.GONE)
        } else {
            holder.setViewVisibility(R.id.tv_comment, View.GONE).setViewVisibility(R.id.tv_report, View.GONE)
                .setViewVisibility(R.id.tv_continue, View.VISIBLE).setViewVisibility(R.id.img_restart, View.VISIBLE)
        }
        // An appraisalEvaluate of 1 labels the comment action "已评价" and selects it. Any other
        // value shows "评价" unselected.
        if (data.appraisalEvaluate == 1) {
            holder.setText2(R.id.tv_comment, "已评价").setViewSelected(R.id.tv_comment, true)
        } else {
            holder.setText2(R.id.tv_comment, "评价").setViewSelected(R.id.tv_comment, false)
        }

        holder.setOnClickListener2(R.id.tv_comment) { v ->
            onCommentClick(
                this@MineAssessAdapter,
                data,
                v
            )
        }

        holder.setOnClickListener2(R.id.tv_report) { v ->
            onReportClick(
                this@MineAssessAdapter,
                data,
                v
            )
        }
        holder.setOnClickListener2(R.id.tv_continue) { v ->
            onContinueClick(
                this@MineAssessAdapter,
                data,
                v
            )
        }
        holder.setOnClickListener2(R.id.img_restart) { v ->
            onRestartClick(
                this@MineAssessAdapter,
                data,
                v
            )
        }
    }

    /**
     * Only the first listener is kept. Later calls are ignored, and nothing here clears it.
     */
    fun setClickListener(onclick: OnMineAssessClickListener) {
        if (clickListener == null) {
            clickListener = onclick
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_mine_access
    }
}
