/*
 * Shows a list of assessments in a dialog that cannot be cancelled and closes only through
 * img_dismiss. Each row is rendered by AssessmentAdapter, which reports a use action to this
 * dialog through onUse. onUse forwards the item to the single AssessmentListener set through
 * setListener. The dialog stays open after a selection, so the caller decides whether to dismiss
 * it.
 */
package com.quanevan.qingshuo.module.mine.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exchange.AssessmentAdapter
import app.ui.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter.Builder
import decoration.RecyclerUtils

@SuppressLint("NonConstantResourceId")
class ExchangeAssessDialog(context: Context, var appraisals: List<AssessmentBean>) :
    BaseDialog(context), AssessmentAdapter.OnAssessmentUseListener {

    /**
     * Captured at construction, so assigning a new list to appraisals later does not change what
     * initViews shows.
     */
    private var initialAppraisals = appraisals
    private var listener: AssessmentListener? = null
    private lateinit var strategy: AssessmentAdapter
    private lateinit var adapter: RecyclerAdapter<AssessmentBean>

    override fun getLayoutId() = R.layout.dialog_exchange_assess

    override fun initViews() {
        // Back press and outside touches cannot close it, which leaves the dismiss icon as the
        // only way out.
        setCancelable(false)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_content)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        strategy = AssessmentAdapter()
        // Row actions come back to this dialog's onUse.
        strategy.setDefaultClickListener(this)
        adapter = Builder<AssessmentBean>().build()
        recyclerView.adapter = adapter
        RecyclerUtils.refreshData(
            initialAppraisals,
            strategy,
            adapter
        )
    }

    /**
     * The first listener set is kept, and any later call is ignored.
     */
    fun setListener(onClicks: AssessmentListener) {
        if (listener == null) {
            listener = onClicks
        }
    }

    @OnClick(R.id.img_dismiss)
    fun onClick() {
        dismiss()
    }

    interface AssessmentListener {
        fun onSelect(data: AssessmentBean)
    }

    /**
     * With no listener set, a use tap does nothing.
     */
    override fun onUse(data: AssessmentBean) {
        if (listener != null) {
            listener!!.onSelect(data)
        }
    }
}
