/*
 * Hosts three coupon list pages under a sliding tab strip, each a CouponListFragment built with
 * its own status filter; start() opens it on a chosen tab with a right-to-left slide.
 */
package com.quanevan.qingshuo.module.pour.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.BaseActivity
import app.ui.TitledFragmentPagerAdapter

class CouponActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon
    }

    override fun initView(savedInstanceState: Bundle?) {
        val viewPagerTitles = arrayOf("全部", "即时倾诉", "心窝倾诉")
        val fragments = arrayOfNulls<Fragment>(viewPagerTitles.size)
        fragments[0] = CouponListFragment.newInstance(0)
        fragments[1] = CouponListFragment.newInstance(1)
        // The third tab passes status 3, not 2, so for this tab the tab index and the status value
        // differ.
        fragments[2] = CouponListFragment.newInstance(3)

        findViewById<ViewPager>(R.id.bu).adapter =
            TitledFragmentPagerAdapter(supportFragmentManager, viewPagerTitles, fragments)

        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // recreate the fragments or reload their lists.
        findViewById<ViewPager>(R.id.bu).offscreenPageLimit = 2;
        findViewById<SlidingTabLayout>(R.id.kl).setViewPager(findViewById<ViewPager>(R.id.bu))
        // The tab index comes from start(); it is 0, the first tab, when the extra is absent.
        findViewById<ViewPager>(R.id.bu).currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
    }
    companion object {

        const val EXTRA_POSITION = "extra_position"

        fun start(context: Activity, position: Int) {
            val intent = Intent(context, CouponActivity::class.java)
            intent.putExtra(EXTRA_POSITION, position)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
