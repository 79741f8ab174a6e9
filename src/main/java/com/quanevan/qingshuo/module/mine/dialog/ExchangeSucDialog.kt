/*
 * Shows the items of an exchange result in a dialog that cannot be cancelled and closes only
 * through img_dismiss. Before the list is displayed, initViews overwrites the time field of detail
 * rows of type 4 and type 5 with text taken from the result itself. Clicks on rows go through
 * ExchangeSucAdapter to onExchangeSucClick. From there they are forwarded to the single
 * SucListener set through setListener.
 */
package com.quanevan.qingshuo.module.mine.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exchange.ExchangeSucAdapter
import app.ui.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.mine.bean.ExchangeResultBean
import com.quanevan.qingshuo.module.mine.bean.ExchangeSuc
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter.Builder
import decoration.RecyclerUtils

@SuppressLint("NonConstantResourceId")
class ExchangeSucDialog(context: Context, private val exchangeResult: ExchangeResultBean) :
    BaseDialog(context), ExchangeSucAdapter.OnExchangeSucClickListener {

    private var listener: SucListener? = null
    private lateinit var strategy: ExchangeSucAdapter
    private lateinit var adapter: RecyclerAdapter<ExchangeSuc>


    override fun getLayoutId() = R.layout.dialog_exchange_suc

    override fun initViews() {
        // Only the img_dismiss handler closes the dialog.
        setCancelable(false)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_content)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        strategy = ExchangeSucAdapter()
        strategy.setDefaultClickListener(this)
        adapter = Builder<ExchangeSuc>().build()
        recyclerView.adapter = adapter
        // The rows are changed in place before display. Type 4 rows show exchangeResult.detail and
        // type 5 rows show appraisalName in their time field, while rows of any other type keep
        // their own time. A type 4 row whose time was "x" therefore shows the result's detail text
        // instead.
        exchangeResult.details.forEach {
            if (it.type == 4) {
                it.time = exchangeResult.detail
            }
        }
        exchangeResult.details.forEach {
            if (it.type == 5) {
                it.time = exchangeResult.appraisalName
            }
        }
        // Called after both loops, so the adapter receives the rewritten time values.
        RecyclerUtils.refreshData(exchangeResult.details, strategy, adapter)
    }

    /**
     * The first listener set is kept, and any later call is ignored.
     */
    fun setListener(onClicks: SucListener) {
        if (listener == null) {
            listener = onClicks
        }
    }

    @OnClick(R.id.img_dismiss)
    fun onClick() {
        dismiss()
    }

    interface SucListener {
        fun onSelect(data: ExchangeSuc)
    }

    /**
     * With no listener set, a row click does nothing, and the dialog stays open either way.
     */
    override fun onExchangeSucClick(data: ExchangeSuc) {
        if (listener != null) {
            listener!!.onSelect(data)
        }
    }

}
