/*
 * Lists system notifications and routes a tapped one to the screen that matches its type. Setup
 * mirrors the order notification list, with presenter type 2 and its own title and empty text:
 * PushTipAdapter calls accept on a tap, and the overridden hideLoading starts the first refresh.
 * accept decodes the item's JSON payload into a second PushCustomContentBean that holds the target
 * ids. It then picks the destination by the outer item's type and, for one type, by the payload's
 * content type. Types not listed in the when do nothing.
 */
package com.quanevan.qingshuo.module.chat.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.RequiresApi
import chat.adapter.PushTipAdapter
import chat.adapter.RecordPagePresenter
import com.google.gson.Gson
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.assessment.activity.AssessDetailActivity
import com.quanevan.qingshuo.module.bean.PushCustomContentBean
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.course.activity.CoursePackageDetailsActivity
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.index.activity.JournalDetailActivity
import com.quanevan.qingshuo.module.pour.activity.CouponActivity
import com.quanevan.qingshuo.ui.activity.CouponWebActivity
import com.quanevan.qingshuo.ui.activity.WebActivity
import com.quanevan.qingshuo.view.TitleToolBar
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import contract.PushListContract
import decoration.RecyclerUtils
import app.util.ActivityNavigator

class ChatSystemNotifyActivity : MVPActivity<RecordPagePresenter>(), PushListContract.PushListView,
    ItemProvider.ItemProviderCallback<PushCustomContentBean> {
    private lateinit var strategy: PushTipAdapter
    private lateinit var adapter: RecyclerAdapter<PushCustomContentBean>

    override fun getLayoutId(): Int {
        // Shares the order notification layout, which is why the title is set in code in
        // initViews.
        return R.layout.activity_chat_order_notify
    }

    override fun initViews(savedInstanceState: Bundle?) {
        (getCachedView(R.id.recycler_view) as RecyclerView).setHasFixedSize(true)
        (getCachedView(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(context!!)
        (getCachedView(R.id.title_bar) as TitleToolBar).setTitle("系统通知")
        strategy = PushTipAdapter()
        strategy.setListener(this)
        adapter = RecyclerAdapter.Builder<PushCustomContentBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context).setContentRes(R.string.notify_sys_null)
                    .setImageRes(R.drawable.icon_follow_null)
            )
            .setErrorLayout(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .build()
        (getCachedView(R.id.recycler_view) as RecyclerView).adapter = adapter
        // Type 2 selects the system notification list for the presenter before the first refresh.
        presenter.setType(2)
        // The overridden hideLoading starts presenter.refresh, so this is where the first load
        // begins.
        showLoading("")
        hideLoading()
    }

    override fun hideLoading() {
        // Any call to hideLoading starts another refresh, not only the one made in initViews.
        presenter.refresh()
    }

    override fun onLoadMoreSuccess(t: MutableList<PushCustomContentBean>?) {
        RecyclerUtils.setData(t, strategy, adapter)
    }

    override fun onLoadMoreError(error: Throwable?) {
        adapter.isFirstPage = true
        adapter.loadFailed = true
    }

    override fun onLoadStart() {}

    override fun onRefreshError(error: Throwable?) {
        adapter.showError()
    }

    /**
     * Resets the adapter to its first page before refreshData replaces the rows.
     */
    override fun onRefreshSuccess(t: MutableList<PushCustomContentBean>?) {
        adapter.isFirstPage = true
        RecyclerUtils.refreshData(t, strategy, adapter)
    }

    @RequiresApi(21)
    override fun accept(data: PushCustomContentBean) {
        // The payload in data.data is parsed again as a PushCustomContentBean, so the routing ids
        // come from bean while the branch is chosen from the outer data.type.
        var bean = Gson().fromJson(data.data, PushCustomContentBean::class.java)
        when (data.type) {
            25 -> {
                // A null or empty item title falls back to the fixed title string for the web
                // page.
                WebActivity.start(this, data.title.orEmpty().ifEmpty { "通知" }, bean.detailUrl)
            }
            // The user id is passed as a string, with null as the second argument.
            20 -> MentorDetailActivity.launch(this, null, bean.userId.toString())
            21,
            22,
            23 -> DynamicDetailActivity.LAUNCHER.launch(this, bean.dynamicId)
            44 -> {
                // Only content types 4, 5 and 6 open a screen; any other value does nothing.
                when (bean.contentType) {
                    4 -> {//图文
                        // jumpId is converted to Int for this screen, while the other two screens
                        // receive it unchanged.
                        JournalDetailActivity.startById(this, bean.jumpId.toInt())
                    }
                    5 -> {//课程
                        CoursePackageDetailsActivity.launch(this, bean.jumpId)
                    }
                    6 -> {//测评
                        AssessDetailActivity.launcher.launch(this, bean.jumpId)
                    }
                }
            }
            37 -> {
                ActivityNavigator.openActivityFromRight(this, CouponActivity::class.java, true)
            }
            43 -> {
                // The address is the string resource with both coupon values appended as query
                // parameters, so values 2 and 3 give pourCoupon=2&heartCoupon=3.
                var url =
                    context.getString(R.string.web_coupon_desc) + "?pourCoupon=${bean.pourCoupon}&heartCoupon=${bean.heartCoupon}"
                // Opened with an empty title.
                CouponWebActivity.start(context, "", url)
            }
        }
    }

    private val views = LinkedHashMap<Int, View>()

    fun clearViews() {
        views.clear()
    }

    /**
     * Finds a view once and caches it by id; missing ids are not cached and are looked up again.
     */
    fun getCachedView(id: Int): View? = views[id] ?: findViewById<View>(id)?.also { views[id] = it }
}
