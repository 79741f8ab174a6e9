/*
 * Lists order notifications and opens the order detail when one is tapped. initViews wires a
 * PushTipAdapter row strategy, whose listener is this activity, into a RecyclerAdapter, sets
 * presenter type 1, and starts the first load through the overridden hideLoading. Refresh results
 * replace the list through RecyclerUtils.refreshData and load-more results go through setData.
 * Errors switch the adapter to its error or failed state.
 */
package com.quanevan.qingshuo.module.chat.activity

import android.view.View
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.adapter.PushTipAdapter
import chat.adapter.RecordPagePresenter
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.bean.PushCustomContentBean
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import contract.PushListContract
import decoration.RecyclerUtils
import org.json.JSONObject

class ChatOrderNotifyActivity : MVPActivity<RecordPagePresenter>(), PushListContract.PushListView,
    ItemProvider.ItemProviderCallback<PushCustomContentBean> {
    private lateinit var strategy: PushTipAdapter
    private lateinit var adapter: RecyclerAdapter<PushCustomContentBean>

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_order_notify
    }

    override fun initViews(savedInstanceState: Bundle?) {

        (getCachedView(R.id.recycler_view) as RecyclerView).setHasFixedSize(true)
        (getCachedView(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(context!!)
        strategy = PushTipAdapter()
        // With this activity as listener, tapping a row calls accept with that row's bean.
        strategy.setListener(this)
        adapter = RecyclerAdapter.Builder<PushCustomContentBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context).setContentRes(R.string.notify_order_null)
                    .setImageRes(R.drawable.icon_follow_null)
            )
            .setErrorLayout(ImageTextLayout.createNetErrorLayout(this))
            .build()
        (getCachedView(R.id.recycler_view) as RecyclerView).adapter = adapter
        // The type is set before the first refresh so the request fetches this list's kind; the
        // system notification screen uses 2 instead.
        presenter.setType(1)
        // hideLoading is overridden to call presenter.refresh, so this pair is what starts the
        // first load.
        showLoading("")
        hideLoading()

    }

    /**
     * Every hideLoading call, wherever it comes from, starts a new presenter refresh instead of
     * hiding anything.
     */
    override fun hideLoading() {
        presenter.refresh()
    }

    override fun onLoadMoreSuccess(t: MutableList<PushCustomContentBean>?) {
        RecyclerUtils.setData(t, strategy, adapter)
    }

    override fun onLoadMoreError(error: Throwable?) {
        // Resets the adapter to its first page and flags the failed load; the current rows are not
        // cleared here.
        adapter.isFirstPage = true
        adapter.loadFailed = true
    }

    override fun onLoadStart() {

    }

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

    override fun accept(data: PushCustomContentBean) {
        // data.data holds a JSON object whose id field is the order key; org.json throws
        // JSONException when the text is not a JSON object or has no id.
        val jsonObject = JSONObject(data.data)
        val key = jsonObject.getString("id")
        MentorServiceOrderDetailActivity.start(this, key)
    }

    private val views = LinkedHashMap<Int, View>()

    fun clearViews() {
        views.clear()
    }

    /**
     * Finds a view once and caches it by id; missing ids are not cached and are looked up again on
     * the next call.
     */
    fun getCachedView(id: Int): View? = views[id] ?: findViewById<View>(id)?.also { views[id] = it }
}
