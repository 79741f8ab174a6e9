/*
 * Hosts a five-page ViewPager of feed fragments with custom tab views and two publish buttons,
 * only one of which is shown at a time. Tapping either button asks the ForbidPresenter whether the
 * user may post, then opens ReleaseTopicActivity or shows a toast. Tagged events switch the pager
 * to page 0 or 2, or tell the current page's fragment to handle empty data. The companion's
 * openPage posts the main and message pager events before the page tag, so the host screens move
 * to this fragment before it picks a tab.
 */
package com.quanevan.qingshuo.module.dynamic.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.dynamic.activity.ReleaseTopicActivity
import com.quanevan.qingshuo.ui.activity.LoginActivity
import app.contract3.DynamicContract
import app.analytics.EventPoster
import app.analytics.TaggedEvent
import kotlinx.android.synthetic.main.fragment_dynamic_message.*
import kotlinx.android.synthetic.main.item_index_dynamic_child.view.*
import app.ui.TitledFragmentPagerAdapter
import app.dynamic.presenter.ForbidPresenter
import app.util.ActivityNavigator

class DynamicMessageFragment : MVPFragment<ForbidPresenter>(), DynamicContract.ForbidView {

    override fun isLazyEnabled() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Built in onViewCreated; onEventReceived dereferences it with !!, so a refresh_mine_dynamic
     * event before the view exists throws.
     */
    var pagerAdapter: TitledFragmentPagerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Titles and fragments pair by index: page 0 is DynamicListFragment2, page 2 is
        // HotDynamicFragment and page 4 is DynamicMineFragment.
        pagerAdapter = TitledFragmentPagerAdapter(
            getChildFragmentManager(),
            arrayOf("问答", "最新", "热门", "关注", "我的"),
            arrayOf<MVPFragment<*>>(
                DynamicListFragment2(),
                DynamicListFragment(),
                HotDynamicFragment(),
                FollowDynamicFragment(),
                DynamicMineFragment()
            )
        )

        view_pager.adapter = pagerAdapter
        tabs.setCustomTabView { container, position, adapter ->
            val tabView = LayoutInflater.from(container.context).inflate(
                R.layout.item_index_dynamic_child,
                container,
                false
            )
            tabView.item.text = adapter.getPageTitle(position)
            tabView
        }
        tabs.setViewPager(view_pager)
        // Keeps one page on each side of the current one alive, so neighbouring feeds are not
        // rebuilt on every swipe.
        view_pager.offscreenPageLimit = 1
        view_pager.currentItem = 0
        btn_publish_qa.setOnClickListener {
            // The callback's boolean decides the outcome: true opens ReleaseTopicActivity sliding
            // in from the right, and false shows a toast instead.
            presenter.checkForbidden {
                if (it) {
                    ActivityNavigator.openActivityFromRight(
                        getActivity(),
                        ReleaseTopicActivity::class.java, true
                    )
                } else {
                    showToast("您处于禁言模式，暂时不能发布动态")
                }
            }
        }
        btn_publish_hot.setOnClickListener {
            presenter.checkForbidden {
                if (it) {
                    ActivityNavigator.openActivityFromRight(
                        getActivity(),
                        ReleaseTopicActivity::class.java, true
                    )
                } else {
                    showToast("您处于禁言模式，暂时不能发布动态")
                }
            }
        }
        // Registered after currentItem is set to 0, so it does not run for the starting page; the
        // buttons' first visibility comes from the layout until a page change.
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Page 0 shows btn_publish_hot and hides btn_publish_qa; every other page does the
                // reverse, e.g. selecting page 3 hides the hot button.
                if (position == 0) {
                    btn_publish_hot.visibility = View.VISIBLE
                    btn_publish_qa.visibility = View.GONE
                } else {
                    btn_publish_qa.visibility = View.VISIBLE
                    btn_publish_hot.visibility = View.GONE
                }
            }
        })

    }

    override fun getLayoutId2(): Int {
        return R.layout.fragment_dynamic_message
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        // Unknown tags are ignored. For refresh_mine_dynamic, the current page's fragment gets
        // onEmptyData only if it is an AbstractDynamicFragment; the safe cast makes this a no-op
        // on other pages.
        when (event.tag) {
            "refresh_mine_dynamic" -> {
                (pagerAdapter!!.getItem(view_pager!!.currentItem) as? AbstractDynamicFragment<*>)?.onEmptyData()
            }

            "qa_dynamic_pager" -> {
                view_pager.currentItem = 0
            }
            "hot_dynamic_pager" -> {
                view_pager.currentItem = 2
            }
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(): DynamicMessageFragment {
            val bundle = Bundle()
            val fragment = DynamicMessageFragment()
            fragment.setArguments(bundle)
            return fragment
        }

        // Posts the events that switch to this page; index 1 selects the Q&A tab, anything else the hot tab.
        @JvmStatic
        fun openPage(activity: Activity, index: Int) {
            // Logged-out users go to login and no events are posted. Example: openPage(activity,
            // 1) posts main_pager 3, message_pager 1, then qa_dynamic_pager, which sets this pager
            // to page 0; any other index ends on page 2, the HotDynamicFragment page.
            if (!App.isLoggedIn()) {
                LoginActivity.launchLoginSafely(activity)
            } else {
                EventPoster.post("main_pager", 3)
                EventPoster.post("message_pager", 1)
                if (index == 1) {
                    EventPoster.postTag("qa_dynamic_pager")
                } else {
                    EventPoster.postTag("hot_dynamic_pager")
                }
            }
        }
    }
}
