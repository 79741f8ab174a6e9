/*
 * Bottom sheet listing actions on one user, with the chosen action passed to a single listener.
 * The rows are built from extraStatus and the current muteSpeak flag. A tap may flip the mute
 * flags on the shared HeartUserMuteInfo, then hands the row and that object to the listener and
 * dismisses the dialog.
 */
package com.quanevan.qingshuo.module.heart.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseDialog
import app.util.ScreenUtils2
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartPourSearchBean
import com.quanevan.qingshuo.module.heart.bean.HeartUserMuteInfo
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import decoration.RecyclerUtils
import heart.list.HeartPourSearchAdapter

@SuppressLint("NonConstantResourceId")
class HeartPourSearchInfoDialog(context: Context, private var extraStatus: Int, private var bean: HeartUserMuteInfo) : BaseDialog(context), RecyclerAdapter.OnItemClickListener {

    private lateinit var adapter: RecyclerAdapter<HeartPourSearchBean>
    private lateinit var strategy: HeartPourSearchAdapter

    override fun getLayoutId(): Int {
        return R.layout.dialog_heart_pour_search_info
    }

    override fun initViews() {
        // Full screen width, bottom gravity and the BottomDialog animation make this show as a
        // sheet along the bottom edge.
        window!!.attributes.width = ScreenUtils2.getScreenWidth();
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        strategy = HeartPourSearchAdapter()
        adapter = RecyclerAdapter.Builder<HeartPourSearchBean>().setOnItemClickListener(this).build()
        findViewById<RecyclerView>(R.id.rv).adapter = adapter

        loadItems(bean.muteSpeak)
    }

    private fun loadItems(b: Boolean) {
        val data: MutableList<HeartPourSearchBean> = ArrayList()
        // The first argument is the action id: 1 opens the profile, 2 reports and 3 toggles
        // muting. extraStatus 1 gives report only, 2 gives profile and report, and 4 gives mute
        // and report; any other value leaves the list empty.
        when (extraStatus) {
            1 -> {
                data.add(HeartPourSearchBean(2, R.drawable.icon_heart_report, "举报", "投诉该用户的不当聊天内容"))
            }
            2 -> {
                data.add(HeartPourSearchBean(1, R.drawable.icon_heart_search_index, "查看主页", "可以查看该咨询师的相关信息"))
                data.add(HeartPourSearchBean(2, R.drawable.icon_heart_report, "举报", "投诉反馈不良聊天内容"))
            }
            4 -> {
                // The label offers the opposite of the current state, so when muteSpeak is true
                // the row lifts the mute.
                val title = if (b) "允许打字" else "禁止打字"
                val des = if (b) "用户在本次倾诉期间将恢复发出文字功能" else "用户在本次倾诉期间将无法发出文字"
                data.add(HeartPourSearchBean(3, R.drawable.icon_heart_pour_mute, title, des))
                data.add(HeartPourSearchBean(2, R.drawable.icon_heart_report, "举报", "投诉反馈不良聊天内容"))
            }
        }
        RecyclerUtils.refreshData(data, strategy, adapter)
    }

    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, itemView: View?, i: Int) {
        val itemBean = adapter.getItem(i) as HeartPourSearchBean
        when (itemBean.id) {
            // Both flags are inverted together, and the listener gets this already changed
            // instance.
            3, 4 -> {
                bean.muteSpeak = !bean.muteSpeak
                bean.muteMic = !bean.muteMic
            }
        }
        // The listener must be set before a row is tapped.
        listener!!.onItemSelect(itemBean, bean)
        dismiss()
    }

    interface OnItemSelectListener {
        fun onItemSelect(bean: HeartPourSearchBean, muteInfo: HeartUserMuteInfo)
    }

    private var listener: OnItemSelectListener? = null

    /**
     * Only the first listener is kept; later calls are ignored.
     */
    fun setOnItemSelectListener(onClickListener: OnItemSelectListener) {
        if (listener == null) {
            listener = onClickListener
        }
    }

    @OnClick(R.id.close)
    fun onClick() {
        dismiss()
    }
}
