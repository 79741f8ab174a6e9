/*
 * Hosts three AssessListFragment tabs, for all, unfinished and finished assessments, in a
 * ViewPager bound to a SlidingTabLayout. start() passes a tab index through EXTRA_POSITION, and
 * initView() opens on that tab, or on the first tab when the extra is absent.
 */
package com.quanevan.qingshuo.module.assessment.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.ui.TitledFragmentPagerAdapter

import assessment.mine.AssessListFragment

import com.flyco.tablayout.SlidingTabLayout
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.BaseActivity

class MineAssessActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_assess
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Titles and fragments are matched by index, so both arrays must keep the same order and
        // length.
        val fragments: Array<Fragment?> = arrayOfNulls(3)
        val title = arrayOf("全部", "未完成", "已完成")

        // Filter values for the all / unfinished / finished tabs
        fragments[0] = AssessListFragment.newInstance(-1)
        fragments[1] = AssessListFragment.newInstance(0)
        fragments[2] = AssessListFragment.newInstance(1)

        findViewById<ViewPager>(R.id.viewPager).adapter = TitledFragmentPagerAdapter(
            supportFragmentManager,
            title,
            fragments
        )
        // Keeps one page on each side of the current tab alive.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 1
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(
            findViewById<ViewPager>(R.id.viewPager),
            title
        )
        // Index 0, 1 or 2 selects the all, unfinished or finished tab; the value is used without a
        // range check.
        findViewById<ViewPager>(R.id.viewPager).currentItem =
            intent.getIntExtra(EXTRA_POSITION, 0)
    }

    companion object {

        const val EXTRA_POSITION = "extra_position"

        fun start(context: Activity, position: Int) {
            val intent = Intent(context, MineAssessActivity::class.java)
            intent.putExtra(EXTRA_POSITION, position)
            context.startActivity(intent)
            @Suppress("DEPRECATION")
            context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

    }

}
