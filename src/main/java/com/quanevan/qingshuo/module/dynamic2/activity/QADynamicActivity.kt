/*
 * Shows a paged list of question-and-answer dynamics for one mentor id, with the presenter doing
 * the fetching and this activity reacting to its results. onContentViewSet wires the refresh
 * layout, a FasterAdapter and a QADynamicStrategy, passes the presenter its label and mentor id,
 * then calls loadPageData, whose auto refresh leads to onRefresh and pullToRefresh. The success
 * and failure callbacks close the refresh or load-more state and hand each page to RecyclerUtils
 * together with the shared strategy. Item, label and warm clicks arrive as listener callbacks, and
 * a "dynamic_qa" event reloads the list.
 */
package com.quanevan.qingshuo.module.dynamic2.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.event.Event
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.contract.DynamicContact
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.presenter.DynamicPresenterImpl
import com.quanevan.qingshuo.module.dynamic.strategy.QADynamicStrategy
import com.quanevan.qingshuo.view.TitleToolBar
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_qa_dynamic.*

class QADynamicActivity : MVPActivity<DynamicPresenterImpl>(), DynamicContact.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, MineDynamicOnClickListener {

    override fun layoutId() = R.layout.activity_qa_dynamic
    // Stays null until onContentViewSet builds it, so every adapter!! elsewhere depends on that
    // having run first.
    private var adapter: FasterAdapter<DynamicItemBean>? = null

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        val titleToolBar = findViewById<TitleToolBar>(R.id.titleToolBar)
        titleToolBar.setTitle("问答")

        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        // Created before the first refresh because RecyclerUtils receives it with every page;
        // registering this activity routes warm, delete and label clicks back here.
        strategy = QADynamicStrategy()
        strategy!!.setMineDynamicOnClickListener(this)

        // The empty view starts disabled so it cannot show before any data arrives; both refresh
        // callbacks enable it once a result comes back.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
            .emptyEnabled(false)
            .emptyView(ImageTextLayout(context).setContentRes(R.string.dynamic_null).setImageRes(R.drawable.icon_follow_null))
            .errorView(if (context != null) ImageTextLayout.createNetErrorLayout(context!!) else null)
            .itemClickListener(this)
            .build()
        recycler_content.adapter = this.adapter
        adapter!!.setOnItemClickListener(this)
        // Set before loadPageData so the presenter has them when the refresh it starts calls
        // pullToRefresh.
        mPresenter.setLabel(7, false)
        // Only startSelf puts this extra, so any other launch leaves the mentor id null.
        mPresenter.mentorUserId = intent.getStringExtra(EXTRA_MENTOR_USER_ID_DATA)
        loadPageData()
    }

    private fun loadPageData() {
        // Shows the header and fires onRefresh, making this the single entry for the first load
        // and for event-driven reloads.
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        swipe_layout.setEnableHeaderTranslationContent(true)
    }

    private var strategy: QADynamicStrategy? = null

    // A failed refresh closes the header as failed and switches the adapter to its error view.
    override fun onRefreshFailure(throwable: Throwable?) {
        adapter!!.isEmptyEnabled = true
        swipe_layout.finishRefresh(false)
        adapter!!.isDisplayError = true
    }

    override fun onRefreshSuccess(data: MutableList<DynamicItemBean>?) {
        adapter!!.isEmptyEnabled = true
        swipe_layout.finishRefresh()
        RecyclerUtils.processRefresh(data, strategy, adapter!!)
    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter!!.loadMoreFailure()
    }

    // A null or empty page means the end, so the layout is told there is no more data; a non-empty
    // page just closes the footer.
    override fun onLoadSuccess(data: MutableList<DynamicItemBean>?) {
        RecyclerUtils.processLoad(data, strategy, adapter!!)
        if (null == data || data.isEmpty()) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else {
            swipe_layout.finishLoadMore()
        }
    }

    override fun startRefresh() {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.pullToRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.pullToLoad()
    }

    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // The position is resolved against the adapter's own list, not the view argument.
        DynamicDetailActivity.launchWithBean(this, adapter!!.getListItem(listPosition) as DynamicItemBean, 1)
    }

    override fun onWarningClick(data: DynamicItemBean, position: Int) {
        // The current isHasWarm is passed so the presenter can toggle it, and b is the resulting
        // state; with warmNum 3 and b true the count becomes 4 and the user is shown first.
        mPresenter.switchWarm(data.id, data.isHasWarm, object : Callback<Boolean> {
            override fun call(b: Boolean) {
                // The clicked data object is updated directly, so a list reloaded in the meantime
                // cannot shift the change onto another item.
                if(b) {
                    data.warmNum = data.warmNum + 1
                    // The current user is added at index 0; the other branch takes the user's
                    // own entry back out.
                    data.warms.add(0,DynamicWarmItemBean(App.user.avatar, App.user.nickname))
                } else {
                    data.warmNum = data.warmNum - 1
                    // Only the first entry matching both avatar and nickname is removed; if none
                    // matches, the list is left unchanged.
                    data.warms.firstOrNull { it.photoUrl == App.user.avatar && it.nickname == App.user.nickname }
                        ?.let { data.warms.remove(it) }
                }
                data.isHasWarm = b
                // The whole list is redrawn because the callback does not use position.
                adapter!!.notifyDataSetChanged()
            }
        })
    }

    override fun onDelClick(data: DynamicItemBean, position: Int) {
    }
    override fun onLabelClick(data: DynamicItemBean, position: Int) {
        // Looks the item up by the callback's position instead of using the data argument.
        TopicListActivity.startWithDynamic(this, adapter!!.getListItem(position) as DynamicItemBean)
    }

    override fun onEventReceived(event: Event<*>) {
        // The base class handles the event first; only the "dynamic_qa" tag triggers a reload.
        super.onEventReceived(event)
        when(event.tag) {
            "dynamic_qa" -> {
                loadPageData()
            }
        }

    }

    companion object {
        private const val EXTRA_MENTOR_USER_ID_DATA = "extra_mentor_user_id_data"
        @JvmStatic
        fun startSelf(activity: Activity, mentorId: String) {
            val intent = Intent(activity, QADynamicActivity::class.java)
            intent.putExtra(EXTRA_MENTOR_USER_ID_DATA, mentorId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
