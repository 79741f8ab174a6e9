/*
 * Shows a mentor profile from a MentorDetailsInfoBean as a full-width dialog and offers a
 * horizontal row of share targets. Each field is written to two views, one set with a "1" suffix
 * inside ll_mentor_container1; that container is the one captured as a bitmap when sharing.
 * initViews fills the profile, including years of service taken from the first four characters of
 * jobTime and up to three tags shown in two grids, then builds the share list. Tapping a share
 * item snapshots the container and hands the position and the bitmap to the ShareCallback, which
 * must be set through setCallback before any tap.
 */
package com.quanevan.qingshuo.module.consult.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import image.glide.ImageLoader
import item.ShareItemBinder as ShareItemStrategy
import mentor.adapter.TagPlusStrategy
import mentor.adapter.TagStrategy
import app.ui.BaseDialog
import app.util.ScreenUtils2
import app.util.TimeUtils

@SuppressLint("SetTextI18n", "NonConstantResourceId")
internal class MentorDetailDialog
/**
 * baseData is kept in extData by the init block and is read only in initViews.
 */
internal constructor(context: Context, baseData: MentorDetailsInfoBean) : BaseDialog(context) {

    private val extData: MentorDetailsInfoBean
    private lateinit var strategy: TagStrategy
    private lateinit var strategyPlus: TagPlusStrategy
    private lateinit var adapter: RecyclerAdapter<Pair<Int, String>>
    // Stays null until setCallback runs; the share click dereferences it with !!, so a tap before
    // setCallback throws.
    private var callback: ShareCallback? = null

    init {
        extData = baseData
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_mentor_detail
    }

    override fun initViews() {
        setCanceledOnTouchOutside(true)
        // window!! throws if the dialog has no window; the width is then set to the full screen
        // width.
        val window = window!!
        val lp = window.attributes
        lp.width = ScreenUtils2.getScreenWidth()
        /** 个人信息  */
        ImageLoader.load(context, findViewById<RoundedImageView>(R.id.iv_mentor_avatar), extData.photoUrl)
        ImageLoader.load(context, findViewById<RoundedImageView>(R.id.iv_mentor_avatar1), extData.photoUrl)
        findViewById<PFMTextView>(R.id.tv_mentor_name).setText(extData.realName)
        findViewById<PFMTextView>(R.id.tv_mentor_name1).setText(extData.realName)
        findViewById<PFMTextView>(R.id.tv_mentor_title).setText(extData.title)
        findViewById<PFMTextView>(R.id.tv_mentor_title1).setText(extData.title)
        val addr = extData.addr
        // Each "/" becomes two spaces, so "a/b/c" shows as "a  b  c"; a null or empty address
        // shows an empty string.
        findViewById<PFMTextView>(R.id.tv_mentor_address).setText(if (addr != null && addr != "") addr.replace("/".toRegex(), "  ") else "")
        findViewById<PFMTextView>(R.id.tv_mentor_address1).setText(if (addr != null && addr != "") addr.replace("/".toRegex(), "  ") else "")
        // 计算年限
        val jobTime = extData.jobTime
        // Stays 0 when jobTime has fewer than four characters or does not start with four digits,
        // because the exception is caught; otherwise it is the current year minus that four-digit
        // number, e.g. 10 years apart gives 10.
        var year = 0
        try {
            val y = jobTime.substring(0, 4)
            year = TimeUtils.getCurrentYear() - Integer.parseInt(y)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<PFMTextView>(R.id.tv_mentor_years).setText("$year" + "年")
        findViewById<PFMTextView>(R.id.tv_mentor_years1).setText("$year" + "年")
        findViewById<PFMTextView>(R.id.tv_mentor_reception).setText("" + extData.receptionCount)
        findViewById<PFMTextView>(R.id.tv_mentor_reception1).setText("" + extData.receptionCount)
        // 个性标签
        strategy = TagStrategy()
        strategyPlus = TagPlusStrategy()

        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        // Three columns hold the at most three tags in a single row.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.recycler_view_plus).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view_plus).layoutManager = GridLayoutManager(context, 3)
        // cname is a comma-separated string; "a,b,c,d" is cut to a, b and c, and an empty string
        // leaves both grids without an adapter.
        val tag = extData.cname
        if (tag != "") {
            val s = tag.split(",".toRegex()).toTypedArray()
            var list: List<String> = listOf(*s)
            if (list.size > 3) {
                list = list.subList(0, 3)
            }
            findViewById<RecyclerView>(R.id.recycler_view).adapter = RecyclerAdapter.Builder<String>().setData(list, strategy).build()
            // The same trimmed list is rendered twice, once by each strategy, for the two copies
            // of the profile.
            findViewById<RecyclerView>(R.id.recycler_view_plus).adapter = RecyclerAdapter.Builder<String>().setData(list, strategyPlus).build()
        }
        findViewById<TextView>(R.id.tv_mentor_motto).setText(extData.motto)
        findViewById<TextView>(R.id.tv_mentor_motto1).setText(extData.motto)

        setupShareList()

    }

    // 将视图按当前尺寸绘制为位图
    private fun captureView(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(view.x.toInt(), view.y.toInt(), view.x.toInt() + view.measuredWidth, view.y.toInt() + view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.drawingCache, 0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return bitmap
    }

    private fun setupShareList() {
        // The order of these entries defines the positions reported to the callback, so reordering
        // them changes what each index means to the receiver.
        val data = ArrayList<Pair<Int, String>>()
        data.add(Pair(R.drawable.icon_share_down, "下载图片"))
        data.add(Pair(R.drawable.icon_share_wechat, "微信好友"))
        data.add(Pair(R.drawable.icon_share_wechatcircle, "朋友圈"))
        data.add(Pair(R.drawable.icon_share_qq, "QQ"))
        data.add(Pair(R.drawable.icon_share_sina, "微博"))
        val shareStrategy = ShareItemStrategy()
        adapter = RecyclerAdapter.Builder<Pair<Int, String>>()
                .setEmptyViewEnabled(false)
                .setLoadMoreEnable(false)
                .setData(data, shareStrategy)
                .build()
        val manager = LinearLayoutManager(context)
        manager.setOrientation(LinearLayoutManager.HORIZONTAL)
        findViewById<RecyclerView>(R.id.rv_share).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_share).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_share).layoutManager = manager
        // The container is looked up and captured on every tap, so the bitmap reflects the dialog
        // as currently drawn.
        adapter.setOnItemClickListener { _, _, position ->
            val mainView = findViewById<LinearLayout>(R.id.ll_mentor_container1)
            val bitmap = captureView(mainView)
            callback!!.onShareItemSelected(Pair(position, bitmap))
        }
    }

    // Bound to the cancel button through the ButterKnife annotation and closes the dialog.
    @OnClick(R.id.mentor_detail_bt_cancel)
    fun onClick() {
        dismiss()
    }

    fun setCallback(callback: ShareCallback) {
        // Only the first callback is kept; later calls are ignored while one is set.
        if (this.callback == null)
            this.callback = callback
    }

    // Receives a Pair of the tapped position in the share list and the captured container bitmap.
    interface ShareCallback {
        fun onShareItemSelected(data: Pair<Int, Bitmap>)
    }
}
