/*
 * Shows a list of coupons for the status given to getInstance, in a pull-free RecyclerView. On
 * view creation it builds a CouponStrategy and a FasterAdapter with an empty-state view, then asks
 * the presenter for the list once. The presenter answers through loadCouponList, which hands the
 * items, strategy and adapter to RecyclerUtils. The strategy reports clicks back through
 * onPourCouponClick, which routes by the coupon's status and type.
 */
package com.quanevan.qingshuo.module.pour.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.module.heart.activity.HeartMainActivity
import com.quanevan.qingshuo.module.pour.adapter.CouponStrategy
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.contract.CouponContract
import com.quanevan.qingshuo.module.pour.presenter.CouponPresenterImpl
import com.quanevan.qingshuo.utils.IntentUtils
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

class CouponFragment : MVPFragment<CouponPresenterImpl>(), CouponContract.View, CouponStrategy.OnCouponClickListener {

    override fun layoutId() = R.layout.common_swipe_recyclerview
    private lateinit var adapter: FasterAdapter<CouponItem>
    private lateinit var strategy: CouponStrategy
    companion object {
        private const val STATUS = "status"
        @JvmStatic
        fun getInstance(status: Int): CouponFragment {
            val bundle = Bundle()
            bundle.putInt(STATUS, status)
            return CouponFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_v2_fff7f7fa))
        // With refresh and load-more both off, the single request at the end of onViewCreated is
        // the only load.
        swipe_layout.setEnableRefresh(false)
        swipe_layout.setEnableLoadMore(false)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(activity)
        // The strategy must exist before loadCouponList runs, or reading the lateinit field
        // throws.
        strategy = CouponStrategy()
        strategy.setOnCouponClickListener(this)
        adapter = FasterAdapter.Builder<CouponItem>()
                .emptyView(ImageTextLayout(context).setContent("还没体验券哦～").setImageRes(R.drawable.icon_coupon_list_page_empty))
                .build()
        recycler_content.adapter = adapter
        // Falls back to -1 if the key is absent; arguments!! throws if the fragment was not built
        // through getInstance.
        mPresenter.getCouponList(false, arguments!!.getInt(STATUS,-1))
    }

    override fun onPourCouponClick(coupon: CouponItem) {
        when {
            // Only status 0 acts; any other status or type is ignored.
            coupon.status == 0 -> {
                when {
                    coupon.type == 1 -> {
                        PublishPourActivity.start(activity, false)
                        // The coupon is posted through EventHelper right after PublishPourActivity
                        // starts, not passed as an intent extra.
                        EventHelper.post("pour_select_coupon", coupon)
                    }
                    coupon.type == 3 -> IntentUtils.gotoActivity(activity, HeartMainActivity::class.java, true)
                }
            }
        }
    }

    override fun loadCouponList(list: List<CouponItem>) {
        RecyclerUtils.processRefresh(list, strategy, adapter)
    }
}
