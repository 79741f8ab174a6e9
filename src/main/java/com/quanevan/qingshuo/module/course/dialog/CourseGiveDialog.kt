/*
 * Shows a bottom-sheet dialog for giving a course as a gift, where the user picks how many copies
 * to give and sees the total price. Both the grid of preset counts and the plus and minus buttons
 * write giveCount and then call updateCount, which refreshes the count text and the total.
 * GiveItemClickListener handles the grid side. On confirm, the listener receives the course and
 * the count as displayed text.
 */
package com.quanevan.qingshuo.module.course.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseGiveBean
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter

import app.course.list.CourseGiveCountAdapter
import app.ui.BaseDialog
import app.util.DensityUtil
import app.util.PriceFormatter
import app.util.ScreenUtils2
import toast.ToastUtils
import image.glide.GlideHelper

class CourseGiveDialog(context: Context, courseInfo: CourseInfoBean) :
    BaseDialog(context) {

    interface OnGiveConfirmListener {
        fun onGiveConfirm(courseInfo: CourseInfoBean, count: String)
    }

    private val courseBean = courseInfo
    private var giveListener: OnGiveConfirmListener? = null
    /**
     * Number of copies to give. It starts at 1 to match the preselected first grid entry, and
     * GiveItemClickListener also writes it.
     */
    var giveCount = 1

    override fun getLayoutId(): Int {
        return R.layout.dialog_course_give
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)

        //绑定数据
        GlideHelper.with2(context)
            .load(courseBean.cover)
            .into(findViewById<RoundedImageView>(R.id.iv_course_head))

        findViewById<PFMTextView>(R.id.tv_course_title).text = courseBean.name
        findViewById<TextView>(R.id.tv_course_info).text = courseBean.des
        findViewById<PFMTextView>(R.id.tv_price).text = PriceFormatter.formatPriceWithTwoDecimals(courseBean.discountPrice).build()

        // 赠送数量
        val giveCountAdapter = CourseGiveCountAdapter()
        // Preset counts are 1, 2, 3, 4, 20 and 50, with 1 checked. In the four-column grid they
        // fill one full row and half of a second.
        val mDatas = mutableListOf<CourseGiveBean>()
        mDatas.add(CourseGiveBean(1, true))
        mDatas.add(CourseGiveBean(2, false))
        mDatas.add(CourseGiveBean(3, false))
        mDatas.add(CourseGiveBean(4, false))
        mDatas.add(CourseGiveBean(20, false))
        mDatas.add(CourseGiveBean(50, false))

        val builder: RecyclerAdapter.Builder<CourseGiveBean> = RecyclerAdapter.Builder()
        val strategyAbstractAdapter: RecyclerAdapter<CourseGiveBean> = builder
            .setData(mDatas, giveCountAdapter)
            .setLoadMoreEnabled(false)
            .build()
        findViewById<RecyclerView>(R.id.recycler_views).setPadding(DensityUtil.DP_8, 0, DensityUtil.DP_8, 0)
        findViewById<RecyclerView>(R.id.recycler_views).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_views).layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.recycler_views).adapter = strategyAbstractAdapter
        findViewById<RecyclerView>(R.id.recycler_views).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        strategyAbstractAdapter.setOnItemClickListener(GiveItemClickListener(strategyAbstractAdapter,this))
    }

    /**
     * Only the first listener passed in is kept.
     */
    fun setGiveListener(onClick: OnGiveConfirmListener) {
        if (giveListener == null) {
            this.giveListener = onClick
        }
    }

    /**
     * The total is the discounted price times count; for example, 9.90 × 3 shows 29.70.
     */
    fun updateCount(count:Int){
        findViewById<TextView>(R.id.tv_give_count).text = count.toString()
        findViewById<PFMTextView>(R.id.tv_price).text = PriceFormatter.formatPriceWithTwoDecimals(courseBean.discountPrice * count).build()
    }

    @OnClick(R.id.img_add, R.id.img_ref, R.id.btn_confirm, R.id.btn_cancel)
    fun onClick(view: View) {
        when (view.id) {
            // The count is read back from tv_give_count, so the listener gets whatever updateCount
            // last displayed. Without a listener nothing happens, and this branch does not dismiss
            // the dialog.
            R.id.btn_confirm -> {
                if (giveCount < 1) {
                    ToastUtils.getInstance().show("请选择赠送数量")
                    return
                }
                giveListener?.onGiveConfirm(courseBean, findViewById<TextView>(R.id.tv_give_count).text.toString())
            }
            R.id.btn_cancel -> {
                dismiss()
            }
            R.id.img_add -> {
                // Uses a prefix increment, so the new value is the one displayed. There is no
                // upper bound, and the grid selection is left unchanged.
                updateCount(++giveCount)
            }
            R.id.img_ref -> {
                // The count never drops below 1.
                if (giveCount > 1) {
                    giveCount--
                }
                updateCount(giveCount)
            }
        }
    }
}
