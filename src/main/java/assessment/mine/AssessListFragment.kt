/*
 * Shows the user's purchased assessments in a pull-to-refresh list and reacts to the presenter's
 * refresh and load-more results. onViewCreated builds the row adapter and the wrapping
 * RecyclerAdapter, wires the SmartRefreshLayout to this fragment, passes the status argument to
 * the presenter and starts an automatic refresh. Pull gestures and the "exam_submit" event are
 * forwarded to the presenter, whose success or failure callbacks update the list and finish the
 * header or footer. Row buttons open the detail, report or assessment pages, or a comment dialog
 * that submits through the presenter.
 */
package assessment.mine

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.TaggedEvent
import app.assessment.presenter.MineAssessPresenter
import app.util.DensityUtil
import assessment.MineAssessBaseContract
import assessment.adapter.MineAssessAdapter
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.assessment.activity.AssessDetailActivity
import com.quanevan.qingshuo.module.assessment.activity.AssessPageActivity
import com.quanevan.qingshuo.module.assessment.activity.AssessWebViewActivity
import com.quanevan.qingshuo.module.assessment.bean.MineAssessBaseBean
import com.quanevan.qingshuo.module.assessment.dialog.AssessCommonDialog
import com.quanevan.qingshuo.module.assessment.dialog.RestartAssessDialog
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class AssessListFragment : MVPFragment<MineAssessPresenter>(), MineAssessBaseContract.MineAssessBaseView, OnRefreshLoadMoreListener,
    RecyclerAdapter.OnItemClickListener, MineAssessAdapter.OnMineAssessClickListener {

    /**
     * Row adapter that raises the comment, report, continue and restart callbacks; it is lateinit
     * and assigned in onViewCreated, so any presenter callback arriving before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strategy: MineAssessAdapter
    /**
     * List adapter holding the beans; it carries the empty and error layouts and is passed with
     * strategy to every RecyclerUtils call.
     */
    lateinit var adapter: RecyclerAdapter<MineAssessBaseBean>
    var imageView: ImageView? = null

    /**
     * Load-more is switched back on so the user can retry. finishRefresh(false) ends the header
     * as failed, and the adapter shows its failed state.
     */
    override fun onLoadMoreFailed(e1: Throwable?) {
        adapter.setLoadMoreEnabled(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
        adapter.setLoadMoreFailed(true)
    }

    override fun onRefreshSuccess(list: MutableList<MineAssessBaseBean>?) {
        // setData appends to the list, while onLoadMoreSuccess replaces it through refreshData.
        RecyclerUtils.setData(list, strategy, adapter)
        // An empty or null result ends the load-more in the no-more-data state, so the layout stops
        // offering further pages.
        if (!list.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMoreSuccess(list: MutableList<MineAssessBaseBean>?) {
        // Load-more is enabled before the header finishes and the new page replaces the list.
        adapter.setLoadMoreEnabled(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        RecyclerUtils.refreshData(list, strategy, adapter)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The pull-up gesture is forwarded to presenter.initData.
        presenter.initData()
    }

    override fun onComment(data: MineAssessBaseBean) {
        // The dialog is filled from the nested appraisal's image URL, name and introduction.
        val assessCommonDialog = AssessCommonDialog(requireActivity(), data.appraisal.imageUrl, data.appraisal.appraisalName, data.appraisal.introduce)
        assessCommonDialog.setOnSaveListener(object : AssessCommonDialog.OnSaveListener {
            override fun onSave(content: String) {
                // The loading indicator is shown before submitting with the bean's appraisalId and
                // number. The dialog is dismissed right after the call, without waiting for its
                // outcome.
                showLoading("")
                presenter.submitMineAssess(content, data.appraisalId, data.number)
                assessCommonDialog.dismiss()
            }
        })
        assessCommonDialog.show()
    }

    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        val bean = adapter.getItem(position)
        // The clicked position is resolved through the adapter, and its appraisalId is widened to
        // Long for the detail screen.
        AssessDetailActivity.start(requireActivity(), bean.appraisalId.toLong())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered before autoRefresh further down, so that the automatic
        // refresh reaches onRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_v2_f7f7fa))
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.dpToPx(20f))
                .setBottomInsetRight(DensityUtil.dpToPx(20f))
                .setStartColor(Color.WHITE)
                .setColor(ContextCompat.getColor(requireContext(), R.color.color_eeeeee))
                .build())
        // The row adapter is created and given this fragment as click listener before the list
        // adapter exists and before any data is requested.
        strategy = MineAssessAdapter()
        strategy.setClickListener(this)
        val emptyLayout = ImageTextLayout(context)
                .setContent("您还没有购买过测评～")
                .setImageRes(R.drawable.icon_course_list_empty)

        // Load-more starts disabled here and on the layout. The error layout is built only when
        // context is non-null; otherwise null is passed.
        adapter = RecyclerAdapter.Builder<MineAssessBaseBean>().setEnableLoadMore(false)
                .setEmptyLayout(emptyLayout)
                .setErrorLayout(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .setOnItemClickListener(this)
                .build()
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setItemClickListener(this)
        // The status comes from newInstance's arguments and falls back to 0 when the key is
        // absent. It is handed to the presenter before the refresh begins.
        presenter.loadPage(requireArguments().getInt(STATUS_KEY, 0))
        // autoRefresh triggers onRefresh, which calls releaseData. The layout then keeps pull-down
        // enabled and pull-up disabled.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-down is forwarded to presenter.releaseData.
        presenter.releaseData()
    }

    override fun onEventReceived(event: TaggedEvent<*>?) {
        super.onEventReceived(event)
        // The "exam_submit" tag triggers the same presenter call as a pull-down. Any other tag is
        // ignored after the base class handles it.
        if (event!!.tag == "exam_submit") {
            presenter.releaseData()
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReport(data: MineAssessBaseBean) {
        // Opens the web report with the bean's results, orderId, appraisalId and appraisal name.
        AssessWebViewActivity.start3(requireActivity(), data.results, data.orderId, data.appraisalId, data.appraisal.appraisalName)
    }

    override fun onRefreshFailed(e1: Throwable?) {
        // The footer is ended as failed and the adapter is put into its failed state.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        adapter.setRefreshFailed()
    }

    override fun onContinue(data: MineAssessBaseBean) {
        // Resumes the assessment directly, passing 2 as the last argument. Restart passes 1
        // instead and only after the dialog confirms.
        AssessPageActivity.start2(requireActivity(), data.appraisalId, data.number, 2)
    }

    override fun onRestart(data: MineAssessBaseBean) {
        // The page is started only from the dialog's onRestart callback, so dismissing without
        // confirming changes nothing.
        val dialog = RestartAssessDialog(requireActivity())
        dialog.setListener(object : RestartAssessDialog.RestartListener {
            override fun onRestart() {
                AssessPageActivity.start2(requireActivity(), data.appraisalId, data.number, 1)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun getLayoutId(): Int {
        // Every findViewById in this class depends on this layout providing refreshLayout and
        // recyclerView.
        return R.layout.common_swipe_recyclerview_refreshlayout
    }

    /**
     * Nothing happens here. Header and footer are finished in the success and failure callbacks
     * instead.
     */
    override fun onLoadComplete() {
    }

    companion object {
        /**
         * The argument key written by newInstance and read in onViewCreated.
         */
        const val STATUS_KEY = "status"

        @JvmStatic
        fun newInstance(status: Int): AssessListFragment {

            val args = Bundle()
            args.putInt(STATUS_KEY, status)
            val fragment = AssessListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
