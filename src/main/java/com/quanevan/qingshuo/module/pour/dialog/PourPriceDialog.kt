/*
 * A bottom-sheet dialog that lists pour prices. Each price becomes a row bean that also carries
 * whether the current user is approved. Tapping a row reports its price as an Int to the listener
 * and closes the dialog.
 */
package com.quanevan.qingshuo.module.pour.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import adapters.PourPriceItemProvider
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.pour.bean.PourPriceDialogBean
import com.quanevan.qingshuo.module.pour.bean.PourtPrice
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import app.ui.BaseDialog
import app.util.ScreenUtils2

@SuppressLint("NonConstantResourceId")
class PourPriceDialog : BaseDialog {

    var prices: List<PourtPrice>? = null

    constructor(context: Context) : super(context)

    /**
     * With the one-argument constructor, prices stays null and the dialog shows an empty list.
     */
    constructor(context: Context, prices: List<PourtPrice>) : this(context) {
        this.prices = prices
    }

    override fun getLayoutId() = R.layout.dialog_pour_price

    override fun initViews() {

        // The window is full screen width, pinned to the bottom and uses the BottomDialog
        // animation, so the dialog appears as a bottom sheet.
        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)

        val user = App.user
        // This is false when App.user is null, and every row gets the same flag.
        val isWechatBound = user != null && user.isApproved
        val beans = mutableListOf<PourPriceDialogBean>()
        prices?.forEach {
            beans.add(PourPriceDialogBean(it.price, isWechatBound))
        }

        val rv = findViewById<RecyclerView>(R.id.th)
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(context)

        val adapter = RecyclerAdapter.Builder<PourPriceDialogBean>()
                .setItems(RecyclerAdapter.createItems(beans, PourPriceItemProvider()))
                .build()
        rv.adapter = adapter
        // The dialog closes after any row tap, even when no listener is set.
        adapter.setOnItemClickListener { _, _, position ->
            listener?.onPriceSelected(adapter.getItem(position).price.toInt())
            dismiss()
        }
    }

    interface OnPriceSelectedListener {
        fun onPriceSelected(price: Int)
    }

    /**
     * The listener is read only at tap time, so it can be set after the dialog is built.
     */
    var listener: OnPriceSelectedListener? = null

    @OnClick(R.id.iv_close)
    fun onViewClicked() {
        dismiss()
    }
}
