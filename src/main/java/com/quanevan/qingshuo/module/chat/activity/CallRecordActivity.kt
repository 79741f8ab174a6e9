/*
 * Shows a user's call records in a list with pull-to-refresh and load-more, plus a total-duration
 * label and an optional time-range filter. start puts the user id and order flag into the Intent.
 * initViews reads them back, passes them to the presenter through setFilter, and triggers
 * autoRefresh, whose refresh callback asks the presenter for data. Presenter results come back
 * through the success and error callbacks, which feed RecyclerUtils and end the SmartRefreshLayout
 * animations. A time-select event resets the filter with the same user id and flag and refreshes
 * again, and views are looked up once and then kept in a map by id.
 */
package com.quanevan.qingshuo.module.chat.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import chat.adapter.PhoneRecordAdapter
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.chat.bean.PhoneRecordBean
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import contract.PhoneRecordContract
import decoration.RecyclerUtils
import app.analytics.TaggedEvent
import app.chat.PhoneRecordPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.ActivityNavigator
import app.util.FormatUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@SuppressLint("SetTextI18n", "NonConstantResourceId")
class CallRecordActivity : MVPActivity<PhoneRecordPresenter>(), PhoneRecordContract.PhoneRecordView, OnRefreshLoadMoreListener {
    private lateinit var adapter: RecyclerAdapter<PhoneRecordBean>
    private lateinit var phoneRecordStrategy: PhoneRecordAdapter
    /**
     * Stays -1 until initViews reads the extra, which also falls back to -1 when the extra is
     * absent.
     */
    private var userId = -1L
    private var fromOrder = false

    companion object {
        /**
         * Intent extra keys written by start and read back in initViews.
         */
        const val USER_ID = "user_id"
        const val FROM_ORDER = "from_order"

        @JvmStatic
        fun start(activity: Activity, userId: Long, fromOrder: Boolean) {
            CallRecordActivity()
            val intent = Intent(activity, CallRecordActivity::class.java)
            intent.putExtra(USER_ID, userId)
            intent.putExtra(FROM_ORDER, fromOrder)
            activity.startActivity(intent)
            // Called right after startActivity so the new screen slides in from the right.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    @BindView(R.id.swipe_layout)
    lateinit var swipeLayout: SmartRefreshLayout

    override fun getLayoutId(): Int {
        return R.layout.fragment_phone_record
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Registered before autoRefresh further down so that the automatic refresh reaches
        // onRefresh and therefore presenter.refresh.
        swipeLayout.setOnRefreshLoadMoreListener(this)
        (getCachedView(R.id.recycler_view) as RecyclerView).setHasFixedSize(true)
        (getCachedView(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(context)
        (getCachedView(R.id.layout_root) as SmartRefreshLayout).setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
        phoneRecordStrategy = PhoneRecordAdapter()
        // Load-more is driven by the SmartRefreshLayout, not the adapter; the adapter only
        // supplies the empty and network-error placeholders.
        adapter = RecyclerAdapter.Builder<PhoneRecordBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context).setContentRes(R.string.mine_phone_record_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .setErrorLayout(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .build()

        (getCachedView(R.id.recycler_view) as RecyclerView).adapter = adapter
        userId = intent.getLongExtra(USER_ID, -1L)
        fromOrder = intent.getBooleanExtra(FROM_ORDER, false)
        // The filter is set before autoRefresh so the first request already carries userId and
        // fromOrder, with empty start and end strings as the initial time range.
        presenter.setFilter("", "", userId, fromOrder)
        swipeLayout.autoRefresh()
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false)
        swipeLayout.setEnableHeaderTranslationContent(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refresh()
    }

    override fun onLoadStart() {
    }

    /**
     * Marks the adapter as being on its first page, ends the refresh animation and hands the rows
     * to RecyclerUtils.refreshData together with the row strategy.
     */
    override fun onLoadMoreSuccess(t: List<PhoneRecordBean>?) {
        adapter.isFirstPage = true
        swipeLayout.finishRefresh()
        RecyclerUtils.refreshData(t, phoneRecordStrategy, adapter)
    }

    /**
     * Closes the load-more footer as failed and switches the adapter to its network-error layout.
     */
    override fun onRefreshError(error: Throwable?) {
        swipeLayout.finishLoadMore(false)
        adapter.showError()
    }

    /**
     * Rows go through RecyclerUtils.setData; a null or empty list closes the footer in the
     * no-more-data state, while a non-empty list just ends the footer.
     */
    override fun onRefreshSuccess(t: List<PhoneRecordBean>?) {
        RecyclerUtils.setData(t, phoneRecordStrategy, adapter)
        if (t.isNullOrEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData()
        } else {
            swipeLayout.finishLoadMore()
        }
    }

    /**
     * Ends the refresh animation as failed, resets the adapter to its first page and flags the
     * failed load on it.
     */
    override fun onLoadMoreError(error: Throwable?) {
        adapter.isFirstPage = true
        swipeLayout.finishRefresh(false)
        adapter.loadFailed = true
    }

    @OnClick(R.id.btn_calendar)
    fun onClick() {
        ActivityNavigator.openActivityFromRight(this, TimeSelectActivity::class.java, true)
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        if (event.tag == "time_select_callback") {
            // The body must be a String; with '&' it is split by position, expecting a
            // 10-character start, the '&' at index 10 and the end from index 11, so a 21-character
            // body gives characters 0 to 9 as start and 11 to 20 as end.
            val filterTime = event.body as String
            if (filterTime.contains("&")) {
                val startTime = filterTime.substring(0, 10)
                val endTime = filterTime.substring(11)
                presenter.setFilter(startTime, endTime, userId, fromOrder)
                (getCachedView(R.id.text_time) as TextView).text = "$startTime 至 $endTime"
            } else {
                // A single value is sent as the start with an empty end, and the label shows it as
                // both ends of the range.
                presenter.setFilter(filterTime, "", userId, fromOrder)
                (getCachedView(R.id.text_time) as TextView).text = "$filterTime 至 $filterTime"
            }
            (getCachedView(R.id.text_time) as TextView).visibility = View.VISIBLE
            // Both branches reload from the first page so the list matches the new filter.
            presenter.refresh()
        }
    }

    /**
     * The value is multiplied by 1000 before formatting, so a duration of 90 reaches the formatter
     * as 90000.
     */
    override fun onTotalDuration(duration: Long) {
        (getCachedView(R.id.text_amount) as PFMTextView).text = "累计：${FormatUtils.formatHoursMinutes(duration * 1000)}"
    }

    /**
     * Cache of views by id, filled lazily by getCachedView; clearViews empties it so the next
     * lookup goes back to findViewById.
     */
    private val views = LinkedHashMap<Int, View>()

    fun clearViews() {
        views.clear()
    }

    /**
     * Returns the cached view, or looks it up with findViewById and caches it; a null result is
     * not stored, so a missing id is searched again on every call.
     */
    fun getCachedView(id: Int): View? = views[id] ?: findViewById<View>(id)?.also { views[id] = it }
}
