/*
 * Shows a pull-to-refresh list of evaluations for one assessment and lets the user like or unlike
 * each entry. The assessment id arrives in the EXTRA_ID extra, which start() sets only after a
 * login check. initView() asks the presenter for the assessment detail, wires the refresh layout
 * and the list, and then calls autoRefresh(). The first load therefore goes through onRefresh() to
 * presenter.releaseData(), while pulling up goes through onLoadMore() to presenter.initData(). The
 * presenter answers through the contract callbacks, which pass the beans to RecyclerUtils together
 * with both adapters and settle the refresh layout's header and footer.
 */
package com.quanevan.qingshuo.module.assessment.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import androidx.core.content.ContextCompat

import app.analytics.TaggedEvent
import app.assessment.presenter.AssessmentEvaPresenter

import assessment.AssessEvaContract
import assessment.adapter.AssessmentCommentAdapter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.assessment.bean.AssessmentEvaBean
import com.quanevan.qingshuo.module.course.activity.EditStudyRecordActivity
import com.quanevan.qingshuo.module.course.dialog.JournalCommentInputDialog
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.view.TitleToolBarWhite
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import decoration.DividerItemDecoration
import decoration.RecyclerUtils

import app.util.DensityUtil
import app.util.StatusBarUtils

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@SuppressLint("NonConstantResourceId")
class AssessmentEvaActivity : MVPActivity<AssessmentEvaPresenter>(), AssessEvaContract.AssessEvaView, OnRefreshListener,
    OnLoadMoreListener, AssessmentCommentAdapter.CommentClickListener, RecyclerAdapter.OnItemClickListener,
    JournalCommentInputDialog.CommentSendListener {

    /**
     * Read from the EXTRA_ID extra in initView(); onClicked() does nothing while it is null.
     */
    var assessmentId: String? = null

    /**
     * Outer adapter holding the beans plus the empty and error views; because it is lateinit, any
     * callback that reaches it before initView() has built it throws.
     */
    private lateinit var adapter: RecyclerAdapter<AssessmentEvaBean>
    /**
     * Per-item adapter passed with adapter to RecyclerUtils; its item clicks are routed back to
     * this activity.
     */
    private lateinit var strategy: AssessmentCommentAdapter

    /**
     * Passed unchanged to EditStudyRecordActivity.launch(); no method here assigns it, so launch()
     * receives 0.
     */
    private var position = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_assessment_eva
    }

    override fun initView(savedInstanceState: Bundle?) {
        assessmentId = intent.getStringExtra(EXTRA_ID)
        // The !! throws if the activity was opened without the EXTRA_ID extra.
        presenter.loadAssessDetail(assessmentId!!)
        findViewById<TitleToolBarWhite>(R.id.titleToolBar).setTitle("评价列表")
        StatusBarUtils.setStatusBarMode(this, true)
        with(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)) {
            setBackgroundColor(ContextCompat.getColor(this@AssessmentEvaActivity, R.color.dark_f8f8f8))
            setOnRefreshListener(this@AssessmentEvaActivity)
            setOnLoadMoreListener(this@AssessmentEvaActivity)
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            this.setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AssessmentEvaActivity)
            // Bottom divider 0.5 dp thick, inset 73 dp from the left, with white as its start
            // colour and the eeeeee colour for the line.
            addItemDecoration(
                DividerItemDecoration.Builder()
                    .setBottomSize(DensityUtil.DP_0_5)
                    .setBottomInsetLeft(DensityUtil.dpToPx(73f))
                    .setStartColor(Color.WHITE)
                    .setColor(ContextCompat.getColor(this@AssessmentEvaActivity.context, R.color.color_eeeeee))
                    .build()
            )

            strategy = AssessmentCommentAdapter()
            strategy.setOnItemClickListener(this@AssessmentEvaActivity)

            // Load more is disabled on the adapter because the SmartRefreshLayout handles paging.
            // The empty view shows the note_null text and image, and the error view is the
            // network-error layout.
            this@AssessmentEvaActivity.adapter = RecyclerAdapter.Builder<AssessmentEvaBean>()
                .setLoadMoreEnabled(false)
                .setEmptyView(
                    ImageTextLayout(this@AssessmentEvaActivity.context)
                        .setContentRes(R.string.note_null)
                        .setImageRes(R.drawable.icon_course_list_page_empty)
                )
                .setErrorView(this@AssessmentEvaActivity.context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .setOnItemClickListener(this@AssessmentEvaActivity)
                .build()
            this.adapter = this@AssessmentEvaActivity.adapter
        }
        // autoRefresh() comes after the listeners and adapters are set, because it triggers
        // onRefresh(), whose result reaches onRefreshSuccess() and needs both adapter and
        // strategy. Load more stays off while the list does not fill the screen.
        with(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)) {
            autoRefresh()
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableHeaderTranslationContent(true)
        }
    }

    @OnClick(R.id.fl_edit_study_record)
    fun onClicked() {
        assessmentId?.let {
            EditStudyRecordActivity.launch(this, position, it)
        }
    }

    override fun showLoading() {
    }

    override fun onEventReceived(event: TaggedEvent<*>?) {
        // The `!!` throws on a null event. Both tags reload the list through releaseData(), the
        // same call onRefresh() makes. All other tags are ignored.
        when (event!!.tag) {
            "course_comment_refresh",
            "add_note_success" -> presenter.releaseData()
        }
    }

    override fun onRefreshSuccess(data: List<AssessmentEvaBean>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        // A null or empty result ends the footer with no more data, which stops further load-more;
        // any rows leave load-more open.
        if (data != null && data.isNotEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMoreSuccess(list: List<AssessmentEvaBean>?) {
        // Clears the adapter's load-more state and ends the header spinner before the page is
        // passed to RecyclerUtils.refreshData().
        adapter.setLoadMoreFinished(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

        RecyclerUtils.refreshData(list, strategy, adapter)
    }

    override fun onRefreshFailed(e: Throwable?) {
        // Ends the spinner as failed and switches the adapter to its network error view.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore(false)
        adapter.showErrorView()
    }

    override fun onLoadMoreFailed(e: Throwable?) {
        // Marks the adapter's load-more as both finished and failed, and ends the refresh spinner
        // with failure.
        adapter.setLoadMoreFinished(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh(false)
        adapter.setLoadMoreFailed(true)
    }

    override fun sendComment(comment: String, pauseTime: Long) {
    }

    override fun onItemClick(data: AssessmentEvaBean, position: Int) {
        // 1 likes the evaluation, 2 withdraws the like
        val status = if (data.hasAdmire == 0) 1 else 2
        // The callback updates the row at position, taking goodNum from the returned value instead
        // of counting locally. For example, hasAdmire 0 sends status 1; the callback then sets
        // hasAdmire to 1, copies the returned goodNum, and notifyItemChanged redraws only that
        // row.
        presenter.loadEvaluation(data.evalauteId, status) {
            with(adapter.getItem(position)) {
                this.hasAdmire = if (data.hasAdmire == 0) 1 else 0
                this.goodNum = it.goodNum
            }
            adapter.notifyItemChanged(position)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.initData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.releaseData()
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {
    }

    companion object {
        const val EXTRA_ID = "extra_extra_id"

        fun start(activity: Activity, id: String) {
            // Logged-out users are sent to the login screen, and this activity is not opened.
            if (!App.isLoggedIn()) {
                LoginActivity.launchFromActivity(activity)
                return
            }
            val intent = Intent(activity, AssessmentEvaActivity()::class.java)
            intent.putExtra(
                EXTRA_ID,
                id
            )
            // The slide-in-from-right transition is applied right after starting the activity.
            activity.startActivity(intent)
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
