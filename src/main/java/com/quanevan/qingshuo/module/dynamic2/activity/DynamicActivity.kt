/*
 * Shows a paged feed of dynamic items, scoped by a user id passed in the launching intent, as an
 * MVP view backed by DynamicPresenterImpl. Pull-to-refresh and load-more gestures on swipe_layout
 * call the presenter's pullToRefresh and pullToLoad, and the presenter answers through the four
 * success and failure callbacks. Those callbacks hand each page to RecyclerUtils together with the
 * strategy and adapter, then settle the refresh header or load footer. Taps on an item open its
 * details only for a logged-in user, strategy sub-clicks open a chat, a topic list or toggle warm
 * state, and a "dynamic_new" event reloads from the first page.
 */
package com.quanevan.qingshuo.module.dynamic2.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.event.Event
import app.message.MessageUtils
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic2.contract.DynamicContact
import com.quanevan.qingshuo.module.dynamic2.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.presenter.DynamicPresenterImpl
import com.quanevan.qingshuo.module.dynamic2.strategy.DynamicStrategy
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.utils.DensityUtil
import com.quanevan.qingshuo.widget.recycler.LinearDecoration
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_qa_dynamic.*

class DynamicActivity : MVPActivity<DynamicPresenterImpl>(), DynamicContact.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, MineDynamicOnClickListener {

    // Built in onContentViewSet; every later use dereferences it with !!, so no callback may
    // arrive before the content view is set.
    private var adapter: FasterAdapter<DynamicItemBean>? = null
    // Passed to RecyclerUtils with each page and set to forward item sub-clicks back to this
    // activity as a MineDynamicOnClickListener.
    private var strategy: DynamicStrategy? = null

    override fun layoutId(): Int {
        return R.layout.activity_qa_dynamic
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        titleToolBar.setTitle("动态")
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        recycler_content.addItemDecoration(LinearDecoration.Builder().bottomDivider(DensityUtil.DP_THIN).dividerColor(ContextCompat.getColor(context!!, R.color.color_eeeeee)).dividerBgColor(Color.WHITE).build())
        strategy = DynamicStrategy()
        strategy!!.setMineDynamicOnClickListener(this)

        // The empty view starts disabled so nothing shows before the first response; both refresh
        // callbacks enable it.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
                .emptyEnabled(false)
                .emptyView(ImageTextLayout(context).setContentRes(R.string.dynamic_mine_null).setImageRes(R.drawable.icon_dynamic_null))
                .errorView(if (context != null) ImageTextLayout.createNetErrorLayout(context!!) else null)
                .itemClickListener(this)
                .build()
        recycler_content.adapter = adapter
        adapter!!.setOnItemClickListener(this)
        // Presenter state must be in place before loadPageData, because autoRefresh fires
        // onRefresh, which sends the first request.
        mPresenter.setLabel(6, false)
        mPresenter.mentorUserId = intent.getStringExtra(EXTRA_MENTOR_USER_ID_DATA)

        loadPageData()
    }

    // Left empty; refreshing is driven through swipe_layout instead.
    override fun startRefresh() {}

    fun loadPageData() {
        // autoRefresh runs the header animation and calls onRefresh, so this reloads from the
        // first page; the event handler reuses it for that reason.
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        swipe_layout.setEnableHeaderTranslationContent(true)
    }

    // Marks the refresh as failed and lets the adapter show its network error layout.
    override fun onRefreshFailure(throwable: Throwable?) {
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter!!.setDisplayError(true)
    }

    override fun onRefreshSuccess(data: List<DynamicItemBean>?) {
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        // Content is only updated on success; the header is closed first.
        RecyclerUtils.processRefresh(data, strategy, adapter!!)
    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        // The footer is marked failed and the adapter records the failure for that page.
        adapter!!.loadMoreFailure()
    }

    override fun onLoadSuccess(data: List<DynamicItemBean>?) {
        // The page is appended before the footer state changes; a null or empty page ends paging
        // with the no-more-data footer.
        RecyclerUtils.processLoad(data, strategy, adapter!!)
        if (data != null && !data.isEmpty()) {
            swipe_layout.finishLoadMore()
        } else {
            swipe_layout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.pullToRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.pullToLoad()
    }


    // The adapters parameter is ignored; the item comes from this activity's own adapter by list
    // position.
    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(this)
            return
        }
        // The trailing 2 is passed unchanged to the details screen.
        DynamicDetailsActivity2.startSelf(this, adapter!!.getListItem(listPosition), 2)
    }

    override fun onDelClick(data: DynamicItemBean, position: Int) {
        // The item's userId is encoded with MessageUtils.encodeId before it is used as the chat
        // id.
        FaceMentorChatActivity.startChat(context, MessageUtils.encodeId(data.userId))
    }

    override fun onLabelClick(data: DynamicItemBean, position: Int) {
        // The item is read from the adapter at position rather than from the data argument.
        val bean = adapter!!.getListItem(position)
        TopicListActivity.startSelf(this, bean)
    }

    override fun onWarningClick(data: DynamicItemBean, position: Int) {
        // The callback's flag is the new warm state. On true the current user's entry is put at
        // the front of warms and the count goes up; on false the count goes down and the user's
        // own entry, if any, is dropped.
        mPresenter.switchWarm(data.id, data.isHasWarm, object : Callback<Boolean> {
            override fun call(b: Boolean) {
                if (b) {
                    // For example, warmNum 3 with isHasWarm false becomes 4 after a true callback.
                    data.warmNum++
                    data.warms.add(0, DynamicWarmItemBean(App.user.avatar, App.user.nickname))

                } else {
                    // Removes only the first entry that matches both the current user's avatar and
                    // nickname.
                    data.warmNum--
                    data.warms.firstOrNull { it.photoUrl == App.user.avatar && it.nickname == App.user.nickname }
                        ?.let { data.warms.remove(it) }
                }
                // Stored after the list update, so the next tap sends the new state to switchWarm.
                data.isHasWarm = b
                // Redraws the whole list, since the item's index is not used.
                adapter!!.notifyDataSetChanged()

            }
        })
    }

    // Only the "dynamic_new" tag is handled here; every event is still passed to the superclass
    // first.
    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "dynamic_new" -> loadPageData()
        }
    }

    companion object {

        private const val EXTRA_MENTOR_USER_ID_DATA = "extra_mentor_user_id_data"

        @JvmStatic
        fun startSelf(activity: Activity, mentorId: String) {
            val intent = Intent(activity, DynamicActivity::class.java)
            // The id is read back into the presenter's mentorUserId in onContentViewSet.
            intent.putExtra(EXTRA_MENTOR_USER_ID_DATA, mentorId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
