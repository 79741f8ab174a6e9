/*
 * Shows all assessment categories as swipeable tabs. initViews sets a light status bar and
 * requests the category list from the media service, and on success setupViewPager builds one page
 * per category. The first tab, 全部, always uses category -1, and the returned types follow in the
 * order received. Loading is dismissed in onFinish whatever the outcome, and a failure only shows
 * the message as a tip.
 */
package com.quanevan.qingshuo.module.assessment.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.assessment.bean.AssessmentTypeBean
import com.quanevan.qingshuo.module.assessment.fragment.AssessmentAllFragment

import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.ui.TitledFragmentPagerAdapter
import app.assessment.presenter.AssessmentListPresenter
import app.network.transform.IoMainSchedulerTransformer
import app.util.StatusBarUtils

/**
 * 查看全部测评分类
 */
class AssessmentAllActivity : MVPActivity<AssessmentListPresenter>() {

    /**
     * Backs findCachedView; computeIfAbsent records nothing when findViewById returns null, so a
     * missing id is looked up again on each call.
     */
    val viewCache: MutableMap<Int, View?> = LinkedHashMap()

    override fun getLayoutId(): Int {
        return R.layout.activity_assessment_all
    }

    /**
     * Titles and fragments are built as parallel lists, and index i of each forms one page. The
     * pager adapter is set before the tab layout is bound, so the tabs can read its titles.
     * offscreenPageLimit 2 keeps two neighbouring pages alive on each side.
     */
    fun setupViewPager(listType: List<AssessmentTypeBean>) {
        val titles: MutableList<String> = ArrayList()
        val fragments: MutableList<Fragment> = ArrayList()

        //第一个数据
        titles.add("全部")
        fragments.add(AssessmentAllFragment.Companion.newInstance(-1))

        for (bean in listType) {
            // Each type needs a non-null name, which becomes its tab title, and an id that
            // converts to the Int category passed to its fragment.
            titles.add(bean.name!!)
            fragments.add(
                AssessmentAllFragment.Companion.newInstance(bean.id.toInt())
            )
        }

        (findCachedView(R.id.viewPager)!! as ViewPager).adapter =
            TitledFragmentPagerAdapter(supportFragmentManager, titles, fragments)
        (findCachedView(R.id.viewPager)!! as ViewPager).offscreenPageLimit = 2
        (findCachedView(R.id.tabLayout)!! as SlidingTabLayout).setViewPager(findCachedView(R.id.viewPager)!! as ViewPager)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightStatusBar(this, true)
        loadAssessmentTypes()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        return viewCache.computeIfAbsent(id) { key: Int ->
            findViewById<View>(
                key
            )
        }
    }

    private fun loadAssessmentTypes() {
        //开启加载
        showLoading("")
        val params = HashMap<String, Any>()
        ApiManager.getMediaService().listClassify(params)
            .compose(IoMainSchedulerTransformer())
            .compose(bindUntilDestroy())
            .subscribe(object : HttpCallbackCompat<List<AssessmentTypeBean>>() {
                override fun onFinish() {
                    dismissLoading()
                }

                // The pager is built only on success, so after a failure no pages are created.
                override fun onSuccess(data: List<AssessmentTypeBean>, msg: String) {
                    //填充界面
                    setupViewPager(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    showTip(msg)
                }
            })
    }
}
