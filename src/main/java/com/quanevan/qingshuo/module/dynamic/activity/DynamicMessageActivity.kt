/*
 * Hosts a swipeable dynamic feed of five fragment pages with matching tab labels, plus two
 * floating post buttons. Both buttons run the same gate. A logged-out user is sent to login.
 * Otherwise the presenter checks whether posting is forbidden and reports back through
 * onCheckForbidPost, which either opens the release screen or shows a muted-mode toast. A page
 * listener swaps which button is visible, so only one shows at a time.
 */
package com.quanevan.qingshuo.module.dynamic.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.contract3.DynamicContract
import app.dynamic.presenter.ForbidPresenter
import app.ui.TitledFragmentPagerAdapter
import app.util.ActivityNavigator
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.dynamic.fragment.DynamicListFragment
import com.quanevan.qingshuo.module.dynamic.fragment.DynamicListFragment2
import com.quanevan.qingshuo.module.dynamic.fragment.DynamicMineFragment
import com.quanevan.qingshuo.module.dynamic.fragment.FollowDynamicFragment
import com.quanevan.qingshuo.module.dynamic.fragment.HotDynamicFragment
import com.quanevan.qingshuo.ui.activity.LoginActivity
import kotlinx.android.synthetic.main.activity_dynamic_message_activity.*

class DynamicMessageActivity : MVPActivity<ForbidPresenter>(), DynamicContract.ForbidView {

    var pagerAdapter: TitledFragmentPagerAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_dynamic_message_activity

    override fun initView(savedInstanceState: Bundle?) {
        // The fragments here and the title array in the next line are matched by index, so
        // reordering one needs the same change in the other.
        val fragments = arrayOf<MVPFragment<*>>(DynamicListFragment2(), DynamicListFragment(), HotDynamicFragment(), FollowDynamicFragment(), DynamicMineFragment())
        pagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager, arrayOf("问答", "最新", "热门", "关注", "我的"), fragments)

        vp.adapter = pagerAdapter
        // Each tab is inflated from the item layout and labelled with the adapter's page title for
        // its position, so the titles array sets the tab text.
        slTabs.setCustomTabView { container: ViewGroup, position: Int, adapter: PagerAdapter ->
            val view = LayoutInflater.from(container.context).inflate(R.layout.item_index_dynamic_child, container, false)
            view.findViewById<TextView>(R.id.item).text = adapter.getPageTitle(position)
            view
        }
        slTabs.setViewPager(vp)
        // ViewPager keeps one page on each side of the current one attached, and pages further
        // away may have their views torn down.
        vp.offscreenPageLimit = 1
        ivReleaseFollow.setOnClickListener {
            if (!App.isLoggedIn()) {
                LoginActivity.launchFromActivity(this)
            } else {
                // The outcome comes back through the callback rather than as a return value.
                presenter.checkForbidden(this::onCheckForbidPost)
            }
        }
        ivReleaseTopic.setOnClickListener {
            if (!App.isLoggedIn()) {
                LoginActivity.launchFromActivity(this)
            } else {
                presenter.checkForbidden(this::onCheckForbidPost)
            }
        }
        // The first page (Q&A) shows the topic button, all other pages the follow button.
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only selection changes reach here, so before the first swipe the button visibility
            // is whatever the layout sets.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    ivReleaseTopic.visibility = View.VISIBLE
                    ivReleaseFollow.visibility = View.GONE
                } else {
                    ivReleaseFollow.visibility = View.VISIBLE
                    ivReleaseTopic.visibility = View.GONE
                }
            }

        })
    }

    private fun onCheckForbidPost(ret: Boolean) {
        // True means posting is allowed and the release screen opens. False shows the muted-mode
        // message.
        if (ret) {
            ActivityNavigator.openActivityFromRight(this, ReleaseTopicActivity::class.java, true)
        } else {
            showToast("您处于禁言模式，暂时不能发布动态")
        }
    }
}
