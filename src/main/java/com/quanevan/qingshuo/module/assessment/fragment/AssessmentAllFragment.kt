/*
 * Lists the user's assessments for one status taken from the arguments, with a toggle flag,
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. onViewCreated wires the layout and
 * a RecyclerAdapter and passes the status and flag to the presenter through loadMineAssess. It
 * then calls autoRefresh, whose onRefresh asks the presenter for data through releaseData, while
 * load-more calls initData. The presenter answers through the MineAssessView callbacks:
 * onRefreshSuccess hands the list to RecyclerUtils.setData and closes load-more, and
 * onLoadMoreSuccess hands it to RecyclerUtils.refreshData and closes refresh.
 */
package com.quanevan.qingshuo.module.assessment.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assessment.presenter.AssessmentListPresenter
import assessment.MineAssessContract
import assessment.adapter.AssessmentTagCompactAdapter
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.assessment.activity.AssessDetailActivity
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.module.assessment.bean.AssessmentTypeBean as MineAssessTypeBean
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import decoration.RecyclerUtils
import kotlin.jvm.JvmStatic
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as DataView
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as LiveEventListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

@SuppressLint("SetTextI18n", "NonConstantResourceId")
class AssessmentAllFragment : MVPFragment<AssessmentListPresenter?>(), MineAssessContract.MineAssessView, LiveEventListener, DataView, RecyclerAdapter.OnItemClickListener {

    companion object {
        /**
         * This is the argument key for the status. A fragment created without it reads -1 in
         * onViewCreated and onClick.
         */
        const val KEY_STATUS = "status"

        @JvmStatic
        fun newInstance(status: Int): AssessmentAllFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_STATUS, status)
            val fragment = AssessmentAllFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both are created in onViewCreated, so no view callback may use them before that runs.
     */
    private lateinit var assessmentAdapter: RecyclerAdapter<AssessmentBean>
    private lateinit var assessmentStrategy: AssessmentTagCompactAdapter

    public override fun getLayoutId2(): Int {
        return R.layout.fragment_assessment_all
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                .setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                .setOnLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_assessment).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_assessment)
                .setLayoutManager(LinearLayoutManager(context))
        assessmentStrategy = AssessmentTagCompactAdapter()
        // Adapter load-more starts disabled and is switched on only in the load-more callbacks
        // below. The error layout is null when the fragment has no context.
        assessmentAdapter = RecyclerAdapter.Builder<AssessmentBean>()
                .setLoadMoreEnabled(false)
                .setEmptyLayout(ImageTextLayout(context)
                        .setContent("还没有测评更新噢～")
                        .setImageRes(R.drawable.icon_course_list_page_empty))
                .setErrorLayout(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .setOnItemClickListener(this).build()
        requireView().findViewById<RecyclerView>(R.id.rv_assessment).adapter = assessmentAdapter
        // The adapter's own load-more trigger takes the same presenter path as the refresh
        // layout's onLoadMore.
        assessmentAdapter.setOnLoadMoreListener(object : RecyclerAdapter.OnLoadMoreListener { override fun onLoadMore() = presenter!!.initData() })
        // checked is still false here, so the first load uses the flag value false.
        presenter!!.loadMineAssess(arguments!!.getInt(KEY_STATUS, -1), checked)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableHeaderTranslationContent(true)
        // Clears any no-more-data mark before autoRefresh starts the first load through onRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).resetNoMoreData()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter!!.releaseData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter!!.initData()
    }

    override fun onRefreshSuccess(list: List<AssessmentBean>?) {
        RecyclerUtils.setData(list, assessmentStrategy, assessmentAdapter)
        // A null or empty result marks the layout as having no more data, which blocks further
        // pull-up loads until resetNoMoreData runs again. Otherwise load-more just finishes.
        if (list == null || list.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun onRefreshFailed(e: Throwable?) {
        // On failure, load-more ends as unsuccessful and the list is replaced by the error layout.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
        assessmentAdapter.showErrorView()
    }

    override fun onLoadMoreSuccess(list: List<AssessmentBean>?) {
        // Re-enables adapter load-more, then ends the refresh animation before handing the list
        // over.
        assessmentAdapter.isLoadMoreEnabled = true
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        RecyclerUtils.refreshData(list, assessmentStrategy, assessmentAdapter)
    }

    override fun onLoadMoreFailed(e: Throwable?) {
        assessmentAdapter.isLoadMoreEnabled = true
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
        // Records on the adapter that load-more failed, after ending the refresh as unsuccessful.
        assessmentAdapter.isLoadMoreFailed = true
    }

    override fun onLoadComplete() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {

        // Only clicks from assessmentAdapter open a detail screen, which gets the item at the
        // clicked position. activity!! throws if the fragment is detached.
        if (adapter == assessmentAdapter) {
            val assessmentBean = assessmentAdapter.getItem(position)
            AssessDetailActivity.startWithBean(activity!!, assessmentBean)
        }
    }

    override fun showCount(i: Int) {
        // Puts the total i from the presenter into a fixed label.
        requireView().findViewById<PFMTextView>(R.id.tv_assess_count).text = "共" + i + "个测评"
    }

    /**
     * This flag is sent with every loadMineAssess call and mirrored in img_check's selected state.
     */
    private var checked = false

    @OnClick(2131296792)
    fun onClick() {
        // Flips the flag. For example, false becomes true, img_check is selected, and then
        // loadMineAssess(status, true) and autoRefresh run onRefresh again.
        if (checked) {
            checked = false
            requireView().findViewById<TUIImageView>(R.id.img_check).isSelected = checked
        } else {
            checked = true
            requireView().findViewById<TUIImageView>(R.id.img_check).isSelected = checked
        }
        presenter!!.loadMineAssess(arguments!!.getInt(KEY_STATUS, -1), checked)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    override fun showAssessTypes(listType: List<MineAssessTypeBean>) {

    }
}
