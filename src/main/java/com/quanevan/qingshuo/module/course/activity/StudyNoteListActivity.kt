/*
 * Lists study notes for the id and type passed in the intent. It pages through StudyNotePresenter
 * using SmartRefreshLayout pull-to-refresh and load-more. initData sets the presenter's subject
 * before autoRefresh, which leads to onRefresh and presenter.refresh. Results come back through
 * the success and failure callbacks, which hand the items to RecyclerUtils together with the
 * StudyNoteAdapter strategy and the RecyclerAdapter. The strategy forwards admire and quote
 * actions here: admire patches a single row, and quote opens a reused comment dialog. A successful
 * reply, or either of two event tags, reloads the whole list. The launcher sends logged-out users
 * to login instead.
 */
package com.quanevan.qingshuo.module.course.activity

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
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.course.dialog.JournalCommentInputDialog
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quanevan.qingshuo.module.course.contract.StudyNoteContract
import app.course.StudyNotePresenter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as DataView
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as LiveEventListener
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.analytics.TaggedEvent
import app.course.list.StudyNoteAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.DensityUtil
import app.util.StatusBarUtils

/**
 * 功能：学习笔记列表
 *
 */
@SuppressLint("NonConstantResourceId")
class StudyNoteListActivity : MVPActivity<StudyNotePresenter>(), StudyNoteContract.StudyNoteView,
    LiveEventListener, DataView, StudyNoteAdapter.OnNoteActionListener, RecyclerAdapter.OnItemClickListener,
    JournalCommentInputDialog.CommentSendListener {
    /**
     * initData overwrites this with the intent value, or with -1 when EXTRA_TYPE is absent.
     */
    private var type = 0
    /**
     * 额外id
     */
    private var extraId: String? = null
    /**
     * The strategy reports note actions through setListener(this) and is passed to RecyclerUtils
     * for every data change.
     */
    private lateinit var strategy: StudyNoteAdapter
    private lateinit var adapter: RecyclerAdapter<StudyNoteItem>
    private var commentDialog: JournalCommentInputDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_study_record_list
    }

    override fun initData(data: Bundle?) {
        type = intent.getIntExtra(EXTRA_TYPE, -1)
        extraId = intent.getStringExtra(EXTRA_EXTRA_ID)
        // The subject must be set before autoRefresh below triggers the first load; a missing
        // EXTRA_EXTRA_ID makes the assertion throw.
        presenter!!.updateSubject(extraId!!, type)
        StatusBarUtils.setLightMode(this, true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_f8f8f8))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setOnLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.recycler_view)!!.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view)!!.setLayoutManager(LinearLayoutManager(this))
        // Each row gets a 0.5 dp bottom divider that starts 73 dp from the left edge, white in the
        // inset and eeeeee in the line.
        findViewById<RecyclerView>(R.id.recycler_view)!!.addItemDecoration(DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.dpToPx(73f))
                .setStartColor(Color.WHITE)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .build())
        strategy = StudyNoteAdapter()
        strategy.setListener(this)
        // The adapter's own load-more is off, so paging is driven only by the refresh layout's
        // onLoadMore.
        adapter = RecyclerAdapter.Builder<StudyNoteItem>()
                .setLoadMoreEnabled(false)
                .setEmptyView(ImageTextLayout(getContext()).setContentRes(R.string.note_null).setImageRes(R.drawable.icon_course_list_page_empty))
                .setErrorView(if (getContext() == null) null else ImageTextLayout.createNetErrorLayout(
                        getContext()
                ))
                .setOnItemClickListener(this)
                .build()
        findViewById<RecyclerView>(R.id.recycler_view)!!.setAdapter(adapter)
        // autoRefresh calls onRefresh, which loads the first page. Load-more stays off while the
        // content does not fill the screen.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setEnableLoadMoreWhenContentNotFull(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setEnableHeaderTranslationContent(true)
    }

    @OnClick(R.id.right_text_view_toolbar_text)
    fun onClicked() {
        // The editor opens only when an id came in the intent; it receives the same type and id
        // used for this list.
        if (extraId != null)
            EditStudyRecordActivity.launch(
                this@StudyNoteListActivity,
                type,
                extraId!! //额外id
            )
    }

    override fun onEventReceived(event: TaggedEvent<*>?) {
        // Both tags reload the list. "course_comment_refresh" is posted by
        // StudyNoteDetailsActivity after a reply.
        when (event!!.tag) {
            "course_comment_refresh", "add_note_success" -> presenter!!.refresh()
        }
    }

    override fun onAdmire(data: StudyNoteItem, position: Int) {
        // The target follows the same rule as the details screen: 0 gives 2, anything else gives
        // 1. The callback patches the item at the position captured at click time, flips its flag
        // based on data's value, copies the returned count and redraws only that row.
        val targetStatus = if (data.hasAdmire == 0) 2 else 1
        presenter!!.updateNoteStatus(data.id, targetStatus) { status ->
            val item = adapter.getItem(position)
            item.hasAdmire = if (data.hasAdmire == 0) 1 else 0
            item.count = status.count
            adapter.notifyItemChanged(position)
        }
    }

    override fun onQuote(data: StudyNoteItem) {
        showCommentDialog(data)
    }

    override fun sendComment(comment: String, noteId: Long) {
        // The loading indicator is shown before addComment, and onReplySuccess then reloads the
        // list.
        showLoading("")
        presenter!!.addComment(comment, noteId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter!!.refresh()
    }

    /**
     * Row taps do nothing here; note actions reach this class through the strategy's listener.
     */
    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, view: View?, position: Int) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter!!.loadMore()
    }

    override fun onLoadMoreSuccess(list: List<StudyNoteItem?>?) {
        // The new page is appended before the layout's load-more state is closed.
        RecyclerUtils.setData(list, strategy, adapter)
        // A null or empty result ends the load-more with a different layout call than a non-empty
        // result.
        if (list.isNullOrEmpty()){
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
        }else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun onRefreshSuccess(list: List<StudyNoteItem?>?) {
        // The adapter's load-more flag is cleared before the new items are set.
        adapter.setLoadMoreFinished(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        // The list content is replaced only after the refresh animation has been finished.
        RecyclerUtils.refreshData(list, strategy, adapter)
    }

    override fun onRefreshFailed(throwable: Throwable?) {
        // Passing false marks the refresh as unsuccessful, and the adapter then switches to its
        // error view.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
        adapter.showErrorView()
    }

    override fun onLoadFailed(throwable: Throwable?) {
        // The load-more is closed as finished and failed on the adapter and as unsuccessful on the
        // layout.
        adapter.setLoadMoreFinished(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
        adapter.setLoadMoreFailed(true)
    }

    override fun onEmptyCallback() {}

    /**
     * The dialog is created lazily once; its listener and note are reset on every call so it
     * replies to the note that was tapped.
     */
    fun showCommentDialog(note: StudyNoteItem?) {
        if (commentDialog == null) {
            commentDialog = JournalCommentInputDialog(this)
        }
        commentDialog!!.setOnCommentSendListener(this)
        commentDialog!!.setData(note)
        commentDialog!!.show()
    }

    override fun onReplySuccess() {
        // Unlike the details screen, this screen stays open and reloads the list to show the new
        // reply.
        showToast("回复成功")
        presenter!!.refresh()
    }

    companion object ListLauncher {
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_EXTRA_ID = "extra_extra_id"
        fun start(activity: Activity, id: String, type: Int) {
            // The id and type put into the intent here are read back in initData under the same
            // keys.
            if (App.isLoggedIn()) {
                activity.startActivity(
                    Intent(
                        activity, StudyNoteListActivity()::class.java
                    )
                        .putExtra(
                            EXTRA_EXTRA_ID, id
                        )
                        .putExtra(EXTRA_TYPE, type)
                )
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            } else {
                LoginActivity.launchFromActivity(activity)
            }
        }
    }
}
