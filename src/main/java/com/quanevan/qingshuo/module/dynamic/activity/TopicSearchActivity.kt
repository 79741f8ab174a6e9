/*
 * Lets the user pick a topic, either from recommended topics or from the results of a keyword
 * search, and hands it back to the caller as an activity result. initViews builds one
 * RecyclerAdapter per list and asks TopicListPresenter2 for recommendations. Pressing the keyboard
 * search action sends the trimmed text to presenter.searchTopics. The presenter replies through
 * showRecommendTopics and showSearchResult, and a tap in either list stores the TopicBean in this
 * activity's intent under "EXTRA_TOPIC_INFO" and finishes with RESULT_OK.
 */
package com.quanevan.qingshuo.module.dynamic.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.library.flowlayout.FlowLayoutManager
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.view.FilterEditText
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import app.dynamic.TopicSearchView
import app.dynamic.presenter.TopicListPresenter2
import app.util.DensityUtil
import app.util.KeyboardUtils
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.dynamic2.RecommendTopicAdapter
import app.dynamic2.SearchTopicAdapter

/**
 * 搜索话题
 */
@SuppressLint("NonConstantResourceId")
class TopicSearchActivity : MVPActivity<TopicListPresenter2>(), TopicSearchView, RecyclerAdapter.OnItemClickListener {
    /**
     * Each adapter has a matching strategy, and onItemClick compares its adapter argument against
     * these references to tell which list was tapped.
     */
    private var recommendAdapter: RecyclerAdapter<TopicBean>? = null
    private var searchAdapter: RecyclerAdapter<TopicBean>? = null
    private var recommendStrategy: RecommendTopicAdapter? = null
    private var searchStrategy: SearchTopicAdapter? = null

    override fun getLayoutId() = R.layout.activity_topic_search

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recycler_recommend).setHasFixedSize(true)
        // Recommended topics are laid out by FlowLayoutManager rather than as a vertical list.
        findViewById<RecyclerView>(R.id.recycler_recommend).layoutManager = FlowLayoutManager()

        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration.Builder().setStartColor(Color.WHITE).setColor(ContextCompat.getColor(this, R.color.color_eeeeee)).setBottomSize(DensityUtil.DP_0_5).setColor(ContextCompat.getColor(getContext()!!, R.color.color_eeeeee)).build())
        recommendStrategy = RecommendTopicAdapter()
        searchStrategy = SearchTopicAdapter()
        recommendAdapter = RecyclerAdapter.Builder<TopicBean>()
            .setOnItemClickListener(this).build()
        searchAdapter = RecyclerAdapter.Builder<TopicBean>()
            .setOnItemClickListener(this).build()
        findViewById<RecyclerView>(R.id.recycler_recommend).adapter = recommendAdapter
        findViewById<RecyclerView>(R.id.recycler_view).adapter = searchAdapter
        // Recommendations are requested once, when the views are built.
        presenter.loadTopics()

        findViewById<FilterEditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = findViewById<FilterEditText>(R.id.et_search).text.toString().trim()
                // Blank or whitespace-only input consumes the action without searching, and the
                // keyboard stays open.
                if (TextUtils.isEmpty(content)) {
                    return@setOnEditorActionListener true
                }
                KeyboardUtils.hideKeyboard(findViewById<FilterEditText>(R.id.et_search))
                // Recommendations are hidden while a search is pending, and showSearchResult
                // brings them back if nothing matches.
                findViewById<LinearLayout>(R.id.ll_recommend).visibility = View.GONE
                presenter.searchTopics(content)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun showRecommendTopics(recommendTopic: List<TopicBean>) {
        RecyclerUtils.refreshData(recommendTopic, recommendStrategy, recommendAdapter!!)
    }

    override fun showSearchResult(searchTopic: List<TopicBean>) {
        // When nothing matches, the empty message and the recommendations are shown again;
        // otherwise both are hidden.
        if (searchTopic.isEmpty()) {
            findViewById<TextView>(R.id.tv_search_empty).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_recommend).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_search_empty).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_recommend).visibility = View.GONE
        }
        // The search list is refreshed even when the result is empty, so an empty search clears
        // earlier results.
        RecyclerUtils.refreshData(searchTopic, searchStrategy, searchAdapter!!)
    }

    @OnClick(R.id.btn_cancel)
    fun onClick() {
        // Cancel finishes without calling setResult, so the caller gets RESULT_CANCELED and no
        // topic.
        finish()
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        if (adapter == recommendAdapter) {
            // The topic goes into this activity's own intent, which setResult below returns to the
            // caller.
            getIntent().putExtra("EXTRA_TOPIC_INFO", recommendAdapter!!.getListItem(position))
        } else if (adapter == searchAdapter) {
            getIntent().putExtra("EXTRA_TOPIC_INFO", searchAdapter!!.getListItem(position))
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Uses startActivityForResult, so the chosen topic comes back to the caller with
         * requestCode under "EXTRA_TOPIC_INFO".
         */
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, TopicSearchActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
