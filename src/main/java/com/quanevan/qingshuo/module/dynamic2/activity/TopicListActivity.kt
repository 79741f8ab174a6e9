/*
 * Shows one topic's title and description above a paged list of posts in that topic, driven by a
 * pull-to-refresh layout. onContentViewSet builds the list, reads the topic from whichever launch
 * extra is present, hands its id to the presenter and then starts an automatic refresh. The
 * layout's refresh and load-more callbacks call the presenter, whose results come back through the
 * onRefresh and onLoad success and failure methods; these finish the layout and feed the adapter
 * through RecyclerUtils. extraData and extraTopic are kept after setup because the edit button
 * reads them again.
 */
package com.quanevan.qingshuo.module.dynamic2.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.event.Event
import app.message.MessageUtils
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic2.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic2.contract.TopicListContact
import com.quanevan.qingshuo.module.dynamic.presenter.TopicListPresenter
import com.quanevan.qingshuo.module.dynamic2.strategy.DynamicStrategy
import com.quanevan.qingshuo.utils.DensityUtil
import com.quanevan.qingshuo.widget.recycler.LinearDecoration
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_topic_list.*

class TopicListActivity : MVPActivity<TopicListPresenter>(), TopicListContact.View,
        OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, MineDynamicOnClickListener {


    // The two launch paths store the topic under different keys, and onContentViewSet checks both.
    companion object {
        private const val EXTRA_BASE_DATA = "extra_base_data"
        const val EXTRA_TOPIC_DATA = "extra_topic_data"

        /**
         * Passes a whole post; the screen later uses only its first topic.
         */
        fun startSelf(activity: Activity?, bean: DynamicItemBean) {
            if (activity == null) return
            val intent = Intent(activity, TopicListActivity::class.java)
            intent.putExtra(EXTRA_BASE_DATA, bean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        fun startSelf(activity: Activity?, bean: TopicBean) {
            if (activity == null) return
            val intent = Intent(activity, TopicListActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_DATA, bean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun layoutId(): Int = R.layout.activity_topic_list

    // Created in onContentViewSet, and every presenter callback below uses it, so no result may
    // arrive before setup.
    private lateinit var adapter: FasterAdapter<DynamicItemBean>
    private lateinit var strategy: DynamicStrategy
    private var extraData: DynamicItemBean? = null
    private var extraTopic: TopicBean? = null

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        swipe_layout.setBackgroundColor(
                ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        recycler_content.addItemDecoration(LinearDecoration.Builder()
                .bottomDivider(DensityUtil.DP_THIN)
                .dividerBgColor(Color.WHITE)
                .dividerColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .build())

        strategy = DynamicStrategy()
        strategy.setMineDynamicOnClickListener(this@TopicListActivity)
        strategy.setTopicStatus(true)
        // emptyEnabled(false) keeps the empty view hidden until a refresh has returned; both
        // refresh callbacks switch it on.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
                .emptyEnabled(false)
                .emptyView(ImageTextLayout(context)
                        .setContentRes(R.string.dynamic_mine_null)
                        .setImageRes(R.drawable.icon_dynamic_null))
                .errorView(if (context != null) ImageTextLayout.createNetErrorLayout(context!!) else null)
                .itemClickListener(this@TopicListActivity)
                .build()

        recycler_content.adapter = adapter
        adapter.setOnItemClickListener(this@TopicListActivity)

        // If both extras were present, loadBaseData would run twice and the header would end up
        // showing extraTopic.
        extraData = intent.getParcelableExtra(EXTRA_BASE_DATA)
        extraData?.let {
            // Expects the post to carry at least one topic; an empty topics list throws here.
            loadBaseData(it.topics[0])
        }

        extraTopic = intent.getParcelableExtra(EXTRA_TOPIC_DATA)
        extraTopic?.let {
            loadBaseData(it)
        }

        // Runs after loadBaseData, so the topic id has reached the presenter before the automatic
        // refresh calls pullToRefresh.
        loadPageData()
    }

    private fun loadPageData() {
        // autoRefresh plays the header animation and fires onRefresh, which requests the first
        // page. Load-more stays off while the list doesn't fill the screen.
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        swipe_layout.setEnableHeaderTranslationContent(true)
    }

    private fun loadBaseData(bean: TopicBean) {
        tv_topic_title.text = bean.topic
        tv_topic_content.text = bean.des
        // Gives the presenter the topic id, with the other two arguments passed exactly as
        // written.
        mPresenter.setLabel(5, false, bean.id)
    }

    override fun startRefresh() {}

    // Enabling the empty state first lets the adapter's error view show when the list has nothing
    // to display.
    override fun onRefreshFailure(throwable: Throwable?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter.setDisplayError(true)
    }

    override fun onRefreshSuccess(data: MutableList<DynamicItemBean>?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        RecyclerUtils.processRefresh(data, strategy, adapter)
    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter.loadMoreFailure()
    }

    // `data?.isEmpty() == false` holds only for a non-null, non-empty page. For example, 3 items
    // lead to finishLoadMore. A null page or 0 items lead to finishLoadMoreWithNoMoreData, which
    // stops further load-more calls.
    override fun onLoadSuccess(data: MutableList<DynamicItemBean>?) {
        RecyclerUtils.processLoad(data, strategy, adapter)
        if (data?.isEmpty() == false) {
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

    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // Looks the item up in this screen's own adapter field rather than the adapters parameter;
        // 6 is passed as written.
        DynamicDetailsActivity2.startSelf(this, adapter.getListItem(listPosition), 6)
    }

    override fun onDelClick(data: DynamicItemBean, position: Int) {
        // Despite the callback name, this opens a chat with the post's author, using MessageUtils
        // to encode the author's user id.
        FaceMentorChatActivity.startChat(context, MessageUtils.encodeId(data.userId))
    }

    override fun onWarningClick(data: DynamicItemBean, position: Int) {
        // The presenter's callback result sets the direction. On true, warmNum goes up by one (for
        // example, 4 becomes 5) and the current user's avatar and nickname are put at the front of
        // warms.
        mPresenter.switchWarm(data.id, data.isHasWarm
        ) { isSuccess ->
            if (isSuccess) {
                data.warmNum = data.warmNum + 1
                data.warms.add(0, DynamicWarmItemBean(App.user.avatar, App.user.nickname))
            } else {
                // Otherwise the count drops and the current user's own warms entry, if any, is
                // removed.
                data.warmNum = data.warmNum - 1
                data.warms.firstOrNull { it.photoUrl == App.user.avatar && it.nickname == App.user.nickname }
                    ?.let { data.warms.remove(it) }
            }
            // isHasWarm mirrors the result. The whole list is redrawn because position is not used
            // to target a single row.
            data.isHasWarm = isSuccess
            adapter.notifyDataSetChanged()
        }
    }

    override fun onLabelClick(data: DynamicItemBean, position: Int) {
    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        // A "dynamic_topic" event runs autoRefresh again, reloading from the first page.
        when (event.tag) {
            "dynamic_topic" -> {
                loadPageData()
            }
        }
    }


    @OnClick(R.id.iv_back, R.id.edit_topic)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.edit_topic -> {
                // A loading dialog appears before the presenter's userForbid check. On true, the
                // release screen opens with the same topic the header came from; on false, a toast
                // is shown instead.
                showLoadingDialog("")
                mPresenter.userForbid { data ->
                    if (data) {
                        // Both blocks can run when both extras are set, which would open the
                        // release screen twice.
                        extraData?.let {
                            ReleaseTopicActivity2.startSelf(this, it.topics[0])
                        }
                        extraTopic?.let {
                            ReleaseTopicActivity2.startSelf(this, it)
                        }
                    } else {
                        showToast("您处于禁言模式，暂时不能发布话题")
                    }
                }
            }
        }
    }

}
