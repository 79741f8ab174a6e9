/*
 * Shows journal categories as a horizontal strip of type chips above a tabbed pager. initView
 * builds the strip's adapter and asks the presenter to load categories, and the presenter answers
 * through showJournalCategories. That callback builds one JournalParentFragment page and one chip
 * per category in the same loop, so a chip's position equals its page index. onItemClick depends
 * on that shared index. The lateinit adapters are created in initView, so they must exist before
 * the presenter's callback arrives.
 */
package com.quanevan.qingshuo.module.index.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeBean
import com.quanevan.qingshuo.module.index.bean.JournalCategoryBean
import com.quanevan.qingshuo.module.index.fragment.JournalParentFragment
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import app.contract.JournalCategoryContract
import app.presenter.JournalCategoryPresenter
import app.course.list.MineCourseTypeAdapter
import app.ui.TitledFragmentPagerAdapter
import decoration.RecyclerUtils
import app.util.EmptyUtils
import kotlinx.android.synthetic.main.activity_journal_index.*

@SuppressLint("NonConstantResourceId")
class JournalIndexActivity: MVPActivity<JournalCategoryPresenter>(), JournalCategoryContract.JournalCategoryView,
    RecyclerAdapter.OnItemClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_journal_index
    }

    // Used only as the item strategy passed to RecyclerUtils.refreshData together with
    // typeAdapter.
    lateinit var typeStrategy : MineCourseTypeAdapter
    lateinit var typeAdapter : RecyclerAdapter<MineCourseTypeBean>

    override fun initView(bundle: Bundle?) {
        var layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager

        typeStrategy = MineCourseTypeAdapter()
        typeAdapter = RecyclerAdapter.Builder<MineCourseTypeBean>()
            .build()
        typeAdapter.setOnItemClickListener(this)
        recyclerView.adapter = typeAdapter
        presenter.loadJournalCategories()
    }

    // Switches to the clicked page and marks only that type as checked
    override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        // The chip position is used directly as the page index, which holds because chips and
        // pages are built from the same list in the same order.
        vp.currentItem = position
        for (bean in typeAdapter.data){
            bean.isCheck = false
        }
        // For example, tapping chip 2 of 4 clears all four flags and then sets only chip 2, so
        // exactly one chip is checked.
        typeAdapter.getItem(position).isCheck = true
        typeAdapter.notifyDataSetChanged()
    }

    @OnClick(R.id.bm_back)
    fun oinClick(){
        finish()
    }

    override fun showJournalCategories(cateList: List<JournalCategoryBean>?) {
        val list = mutableListOf<MineCourseTypeBean>()

        // On a null or empty list it returns before touching vp, tab or the strip, so they keep
        // whatever they showed before.
        if (EmptyUtils.isEmpty(cateList)){
            return
        }
        val pages: MutableList<Fragment> = ArrayList()
        val titles = mutableListOf<String>()
        for (i in cateList!!.indices) {
            pages.add(JournalParentFragment.newInstance(cateList[i].childList))
            titles.add(cateList[i].title)
            var type = MineCourseTypeBean()
            type.name =cateList[i].title
            type.classifyName = cateList[i].title
            // The first chip starts checked to match the pager, which opens on page 0.
            if (i == 0){
                type.isCheck = true
            }

            list.add(type)
        }
        vp.adapter = TitledFragmentPagerAdapter(supportFragmentManager, titles, pages)
        tab.setViewPager(vp)
        RecyclerUtils.refreshData(list, typeStrategy, typeAdapter)
    }

}
