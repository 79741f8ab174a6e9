/*
 * Shows a paged, pull-to-refresh list of customer comments (CustomerSayBean) and sends list and
 * image taps onward. Pull gestures on swipe_layout call onRefresh or onLoadMore, which ask the
 * presenter for the first or next page. The presenter answers through the four success and failure
 * callbacks, which end the refresh or load animation and pass the page to RecyclerUtils with
 * strategy and adapter. onContentViewSet must run before any callback, because it creates the
 * lateinit adapter and strategy they use and starts the first refresh itself.
 */
package com.quanevan.qingshuo.module.discover.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.discover.adapter.CustomerSayStrategy
import com.quanevan.qingshuo.module.discover.contract.CustomerSayContact
import com.quanevan.qingshuo.module.discover.presenter.CustomerSayPresenter
import com.quanevan.qingshuo.module.dynamic.activity.DynamicActivity
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.utils.BarUtils
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_customer_say.*

/**
 * 顾客说
 */
class CustomerSayActivity : MVPActivity<CustomerSayPresenter>(), CustomerSayContact.View, OnRefreshListener,
        OnLoadMoreListener, FasterAdapter.OnItemClickListener, CustomerSayStrategy.CustomerSayOnClickListener {

    companion object {
        // 导师用户id
        private const val EXTRA_MENTOR_USER_ID_DATA = "extra_mentor_user_id_data"

        /**
         * Opens this screen from another activity with a slide-in-from-right transition, storing
         * mentorId under EXTRA_MENTOR_USER_ID_DATA.
         */
        @JvmStatic
        fun startSelf(activity: Activity, mentorId: Long) {
            val intent = Intent(activity, CustomerSayActivity::class.java)
            intent.putExtra(EXTRA_MENTOR_USER_ID_DATA, mentorId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_customer_say_discover
    }

    // Both are set in onContentViewSet, and reading either one earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: FasterAdapter<CustomerSayBean>
    private lateinit var strategy: CustomerSayStrategy

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this,true)
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        strategy = CustomerSayStrategy()
        // Registering this activity is how image taps inside rows come back through imageOnClick.
        strategy.setCustomerSayOnClickListener(this)
        // The empty view starts switched off, so the 'no content' layout cannot appear before the
        // first response; both refresh callbacks turn it on.
        adapter = FasterAdapter.Builder<CustomerSayBean>()
                .emptyEnabled(false)
                .emptyView(ImageTextLayout(context).setContentRes(R.string.customer_say_null).setImageRes(R.drawable.icon_dynamic_null))
                .errorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .itemClickListener(this)
                .build()
        recycler_content.adapter = adapter
        adapter.setOnItemClickListener(this)

        loadPageData()
    }


    // autoRefresh shows the header and fires onRefresh, which asks the presenter for page one;
    // load-more stays off while the rows do not fill the screen, so a short first page triggers no
    // extra request.
    fun loadPageData() {
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        swipe_layout.setEnableHeaderTranslationContent(true)
    }

    // A failed first page closes the header as failed and switches the adapter to the network
    // error view built in onContentViewSet.
    override fun onRefreshFailure(throwable: Throwable?) {
        adapter.emptyEnabled=true
        swipe_layout.finishRefresh(false)
        adapter.setDisplayError(true)
    }

    override fun onRefreshSuccess(data: MutableList<CustomerSayBean>?) {
        adapter.emptyEnabled=true
        swipe_layout.finishRefresh()
        RecyclerUtils.processRefresh(data, strategy, adapter)
    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter.loadMoreFailure()
    }

    // A null or empty page counts as the end of the list: a request that returns 0 items shows the
    // no-more-data footer and stops further load-more, while a page of 10 items only closes the
    // footer.
    override fun onLoadSuccess(data: MutableList<CustomerSayBean>?) {
        RecyclerUtils.processLoad(data, strategy, adapter)
        if (data == null || data.isEmpty()) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else {
            swipe_layout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.pullToRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.pullToLoad()
    }

    // Users who are not logged in are sent to the login screen, and the tap goes no further.
    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(this)
            return
        }
    }

    override fun startRefresh() {
    }
    // Opens the mentor's details by user id; the second argument is passed as null.
    override fun imageOnClick(mentorUserId:String) {
        MentorDetailsActivity.startSelf(this, null, mentorUserId)
    }

}
