/*
 * Lets the user pick a topic and hands it back to the screen that launched this one. At setup,
 * recommended topics are shown in a flow layout. When the user presses the keyboard's search
 * action, the search text goes to the presenter. The presenter answers through loadRecommendTopic
 * and loadSearchTopic, and each one refreshes its own adapter through its own strategy. A tap in
 * either list puts the chosen TopicBean into the result intent under "EXTRA_TOPIC_INFO", sets
 * RESULT_OK and closes the screen. The adapters are created before the first presenter request, so
 * the `!!` uses in the callbacks depend on that order.
 */
package com.quanevan.qingshuo.module.dynamic2.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import com.library.flowlayout.FlowLayoutManager
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic2.contract.TopicSearchContact
import com.quanevan.qingshuo.module.dynamic.presenter.TopicSearchPresenter
import com.quanevan.qingshuo.module.dynamic2.strategy.RecommendTopicStrategy
import com.quanevan.qingshuo.module.dynamic2.strategy.SearchTopicStrategy
import com.quanevan.qingshuo.utils.DensityUtil
import com.quanevan.qingshuo.utils.KeyBoardUtils
import com.quanevan.qingshuo.view.FilterEditText
import com.quanevan.qingshuo.widget.recycler.LinearDecoration
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter

/**
 * Acts as the item click listener for both adapters, so onItemClick has to work out which list the
 * tap came from.
 */
class TopicSearchActivity : MVPActivity<TopicSearchPresenter>(),TopicSearchContact.View,FasterAdapter.OnItemClickListener {


    /**
     * Each list gets its own strategy, which is passed to RecyclerUtils.processRefresh together
     * with the matching adapter. Both are lateinit and assigned in onContentViewSet, so reading
     * them before that throws.
     */
    private lateinit var recommendStrategy: RecommendTopicStrategy
    private lateinit var searchStrategy: SearchTopicStrategy
    /**
     * These are null until onContentViewSet builds them. Later code dereferences them with `!!`,
     * so presenter callbacks or clicks must not arrive before setup.
     */
    private var recommendAdapter: FasterAdapter<TopicBean>? =null
    private var searchAdapter: FasterAdapter<TopicBean>? =null
    companion object {
        /**
         * Starts the screen for a result, so the caller gets the chosen topic in onActivityResult
         * under the requestCode it passed in. It also swaps the default transition for a
         * right-to-left slide.
         */
        fun startSelf(activity: Activity, requestCode: Int){
            activity.startActivityForResult(Intent(activity, TopicSearchActivity::class.java), requestCode)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_topic_search
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recycler_recommend).setHasFixedSize(true)
        // The recommended topics are laid out as wrapping chips, while the search results below
        // use a plain vertical list.
        findViewById<RecyclerView>(R.id.recycler_recommend).layoutManager = FlowLayoutManager()
        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = LinearLayoutManager(this)
        // Gives every search result row a thin bottom divider on a white background.
        findViewById<RecyclerView>(R.id.recycler_content).addItemDecoration(LinearDecoration.Builder()
                .dividerBgColor(Color.WHITE)
                .dividerColor(ContextCompat.getColor(this, R.color.dark_eaeaea))
                .bottomDivider(DensityUtil.DP_THIN)
                .dividerColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .build())

        recommendStrategy = RecommendTopicStrategy()
        searchStrategy = SearchTopicStrategy()

        recommendAdapter = FasterAdapter.Builder<TopicBean>()
                .itemClickListener(this)
                .build()

        searchAdapter = FasterAdapter.Builder<TopicBean>()
                .itemClickListener(this)
                .build()

        findViewById<RecyclerView>(R.id.recycler_recommend).adapter = recommendAdapter
        findViewById<RecyclerView>(R.id.recycler_content).adapter = searchAdapter

        // This runs only after both adapters are attached, because loadRecommendTopic dereferences
        // recommendAdapter with `!!`.
        mPresenter.recommendTopic()

        findViewById<FilterEditText>(R.id.et_content).setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is handled. Returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchText: String = findViewById<FilterEditText>(R.id.et_content).text.toString().trim();
                    // Text that is blank after trimming, such as "   ", is consumed without
                    // sending a search request or hiding the keyboard.
                    if (TextUtils.isEmpty(searchText)) {
                        return true;
                    }
                    KeyBoardUtils.hideKeyboard(findViewById<FilterEditText>(R.id.et_content))
                    // Recommendations are hidden before the request is sent. loadSearchTopic shows
                    // them again if the result comes back empty.
                    findViewById<LinearLayout>(R.id.ll_container_recommend).visibility = View.GONE
                    mPresenter.searchTopic(searchText)
                    return true;
                }
                return false

            }


        })

    }

    override fun loadRecommendTopic(recommendTopic: List<TopicBean>) {
        RecyclerUtils.processRefresh(recommendTopic,recommendStrategy,recommendAdapter!!)

    }

    /**
     * An empty result shows the empty notice and brings the recommendations back so the user still
     * has something to pick. Any non-empty result hides both. In both cases the search list is
     * then refreshed, so an empty result also clears the old hits.
     */
    override fun loadSearchTopic(searchTopic: List<TopicBean>) {
        if (searchTopic.isEmpty()) {
            findViewById<TextView>(R.id.tv_search_empty).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_container_recommend).visibility = View.VISIBLE;
        } else {
            findViewById<TextView>(R.id.tv_search_empty).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_container_recommend).visibility = View.GONE;
        }
        RecyclerUtils.processRefresh(searchTopic,searchStrategy,searchAdapter!!)
    }

    @OnClick(R.id.btn_back)
    fun onClick() {
        finish()
    }

    /**
     * Adapters are compared with `==` to tell the lists apart, and listPosition indexes the list
     * of the adapter that matched. The extra is written onto this activity's own launching intent,
     * which is returned as the result. If neither adapter matches, RESULT_OK is still set, but
     * without a topic extra.
     */
    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        if (adapter == recommendAdapter) {
            intent.putExtra("EXTRA_TOPIC_INFO",recommendAdapter!!.getListItem(listPosition))
        }else if (adapter == searchAdapter) {
            intent.putExtra("EXTRA_TOPIC_INFO",searchAdapter!!.getListItem(listPosition))
        }
        setResult(Activity.RESULT_OK,intent)
        finish()
    }
}
