/*
 * Hosts a five-tab pager of dynamic feeds, and lets other screens jump into it. startSelf posts
 * events that choose the main and message pager pages, then a tag event that onEventReceived maps
 * to tab 0 or tab 2. onViewCreated builds the adapter, binds the tab strip and sets the starting
 * page. Both publish buttons first call the presenter's userForbid check and open
 * ReleaseTopicActivity2 only when the callback gives true. pagerAdapter is assigned in
 * onViewCreated, and the refresh event reads it, so that event is handled only after the view
 * exists.
 */
package com.quanevan.qingshuo.module.dynamic.fragment

import android.app.Activity
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.BaseFragmentPagerAdapter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.event.Event
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.module.dynamic.contract.DynamicMessage
import com.quanevan.qingshuo.module.dynamic.presenter.DynamicMessagePresenter
import com.quanevan.qingshuo.module.dynamic2.activity.ReleaseTopicActivity2
import com.quanevan.qingshuo.module.dynamic2.fragment.FollowDynamicFragment2
import com.quanevan.qingshuo.module.dynamic2.fragment.HotDynamicFragment2
import com.quanevan.qingshuo.module.dynamic2.fragment.MineDynamicFragment2
import com.quanevan.qingshuo.module.dynamic2.fragment.NewestDynamicFragment2
import com.quanevan.qingshuo.module.dynamic2.fragment.QADynamicFragment2
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.utils.IntentUtils
import kotlinx.android.synthetic.main.fragment_dynamic_message.*

/**
 * 动态消息页面2
 */
class DynamicMessageFragment2 : MVPFragment<DynamicMessagePresenter>(), DynamicMessage.View {

    // Pairs the five titles with their child fragments by index; onEventReceived uses it to find
    // the current page.
    private var pagerAdapter: BaseFragmentPagerAdapter? = null

    companion object {

        @JvmStatic
        fun startSelf(activity: Activity, type: Int) {
            // A logged-out user goes to login, and none of the pager events below are posted.
            if (!App.isLoggedIn()) {
                LoginActivity.requireSelf(activity)
                return
            }
            // Posts the main pager tag with 3 and the message pager tag with 1 before choosing a
            // tab inside this fragment.
            EventHelper.post("main_pager", 3)
            EventHelper.post("message_pager", 1)
            // Only type 1 selects the QA tab; any other value, 0 included, selects the hot tab.
            if (type == 1) {
            EventHelper.postByTag("qa_dynamic_pager")//切换到问答页面
            }else{
            EventHelper.postByTag("hot_dynamic_pager")//切换到热门页面
            }
        }

        @JvmStatic
        fun getInstance(): DynamicMessageFragment2 {
            val args = Bundle()
            val fragment = DynamicMessageFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onEventReceived(event: Event<*>) {
        // The refresh tag reloads whichever page is current, not only the 我的 tab, by casting it to
        // BaseDynamicFragment and calling requestData.
        when (event.tag) {
            "qa_dynamic_pager" -> {
                // Index 0 is "问答" in the adapter's title order, and index 2 below is "热门";
                // reordering the arrays in onViewCreated must update both numbers.
                viewpager.currentItem = 0
            }
            "hot_dynamic_pager" -> {
                viewpager.currentItem = 2
            }
            "refresh_mine_dynamic"->{
                (pagerAdapter!!.getItem(viewpager.currentItem) as BaseDynamicFragment<*>).requestData()
            }
        }
    }

    override fun visibleObserverEnabled(): Boolean {
        return true
    }

    override fun layoutId(): Int = R.layout.fragment_dynamic_message

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Titles and fragments are matched by position, so both arrays must keep the same length
        // and order.
        pagerAdapter = BaseFragmentPagerAdapter(
            childFragmentManager, arrayOf("问答", "最新", "热门", "关注", "我的"),
            arrayOf(
                QADynamicFragment2(), NewestDynamicFragment2(), HotDynamicFragment2()
                    ,FollowDynamicFragment2() ,MineDynamicFragment2()
            )
        )
        viewpager.adapter = pagerAdapter

        // Each tab is inflated from item_index_dynamic_child, and its title is read from the
        // adapter for that position.
        tab_layout.setCustomTabView { container, position, adapter ->
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_index_dynamic_child, container, false)
            val titleView = view.findViewById<TextView>(R.id.item)
            titleView.text = adapter.getPageTitle(position)
            view
        }
        tab_layout.setViewPager(viewpager)
        // Keeps one page on each side of the current one in memory.
        viewpager.offscreenPageLimit = 1
        viewpager.currentItem = 0
        btn_release.setOnClickListener {
            mPresenter.userForbid(Callback { result ->
                if (result) {
                    IntentUtils.gotoActivity(activity, ReleaseTopicActivity2::class.java, true)
                }else{
                    showToast("您处于禁言模式，暂时不能发布动态")
                }
            })
        }
        // Runs the same forbid check and opens the same activity as btn_release; the two buttons
        // differ only in when they are shown.
        btn_qa.setOnClickListener {
            mPresenter.userForbid(Callback { result ->
                if (result) {
                    IntentUtils.gotoActivity(activity, ReleaseTopicActivity2::class.java, true)
                }else{
                    showToast("您处于禁言模式，暂时不能发布动态")
                }
            })
        }
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Page 0 (QA) shows btn_qa and every other page shows btn_release, so after any page
            // change exactly one publish button is visible.
            override fun onPageSelected(p0: Int) {
                if(p0 == 0){
                    btn_qa.visibility = View.VISIBLE
                    btn_release.visibility = View.GONE
                }else{
                    btn_release.visibility = View.VISIBLE
                    btn_qa.visibility = View.GONE
                }
            }

        })

    }

}
