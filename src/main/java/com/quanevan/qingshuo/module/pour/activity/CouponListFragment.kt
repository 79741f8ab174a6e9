/*
 * Shows one coupon list for a status filter passed in as a fragment argument. When the view is
 * created, it sets up pull-to-refresh, builds the list adapter and asks the presenter for coupons.
 * The presenter answers through showCoupons, which ends the refresh and fills the list or shows an
 * empty message. Pull-to-refresh repeats the same request. Tapping use on a status-0 coupon opens
 * a screen chosen by the coupon type.
 */
package com.quanevan.qingshuo.module.pour.activity

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import pour.adapters.CouponAdapter
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.heart.activity.HeartMainActivity
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quanevan.qingshuo.module.pour.contract.CouponContract
import app.analytics.EventPoster
import pour.presenter.CouponListPresenter
import decoration.RecyclerUtils
import app.util.ActivityNavigator

class CouponListFragment : MVPFragment<CouponListPresenter>(), CouponContract.PourView, CouponAdapter.OnCouponUseListener,
    OnRefreshListener {

    private lateinit var strategy: CouponAdapter

    private lateinit var adapter: RecyclerAdapter<CouponItem>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = requireView().findViewById(R.id.cl) as SmartRefreshLayout
        header.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_v2_fff7f7fa))
        header.setOnRefreshListener(this)
        // Paging is turned off, so pull-down refresh is the only way this list reloads.
        header.setEnableLoadMore(false)


        requireView().findViewById<RecyclerView>(R.id.th).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.th).layoutManager = LinearLayoutManager(activity)

        strategy = CouponAdapter()
        // The adapter's use taps come back to this fragment through onUse.
        strategy.setListener(this)

        // The first empty state is the network error layout; showCoupons replaces it when a load
        // returns nothing.
        adapter = RecyclerAdapter.Builder<CouponItem>()
            .setEmptyLayout((context?.let { ImageTextLayout.createNetErrorLayout(it) }))
            .build()

        requireView().findViewById<RecyclerView>(R.id.th).adapter = adapter

        // -1 is sent as the status if the argument is missing.
        presenter.loadCoupons(false, requireArguments().getInt(ARG_STATUS, -1))

        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.cl).setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.cl).setEnableHeaderTranslationContent(true)
    }

    override fun getLayoutId2(): Int {
        return R.layout.common_swipe_recyclerview_cl
    }

    /**
     * Only coupons with status 0 act: type 1 opens the publish screen and posts the coupon as a
     * pour_select_coupon event, and type 3 opens HeartMainActivity. Any other type or status does
     * nothing.
     */
    override fun onUse(coupon: CouponItem) {
        if (coupon.status == 0) {
            if (coupon.type == 1) {
                PublishPourActivity.start(activity, false)
                EventPoster.post("pour_select_coupon", coupon)
            }
            else if (coupon.type == 3) {
                ActivityNavigator.openActivityFromRight(activity, HeartMainActivity::class.java,
                    true)
            }
        }
    }


    override fun showCoupons(coupons: List<CouponItem>?) {
        // The refresh indicator is stopped first, so it ends for both empty and non-empty results.
        requireView().findViewById<SmartRefreshLayout>(R.id.cl).finishRefresh()
        RecyclerUtils.refreshData(coupons, strategy, adapter)
        // For a null or empty result, the net-error empty view is swapped for the empty coupon
        // message and image, and the adapter is told to show it.
        if (coupons.isNullOrEmpty()) {
            adapter.setEmptyView(
                ImageTextLayout(context)
                    .setContent("还没体验券哦～")
                    .setImageRes(R.drawable.icon_coupon_list_page_empty)
            )
            adapter.setUseEmpty(true)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.loadCoupons(false, requireArguments().getInt(ARG_STATUS, -1))
    }


    companion object {

        const val ARG_STATUS = "status"

        /**
         * Stores the status in the arguments bundle, so it survives fragment recreation and is
         * read back in onViewCreated and onRefresh.
         */
        @JvmStatic
        fun newInstance(status: Int): CouponListFragment {
            val args = Bundle()
            args.putInt(ARG_STATUS, status)
            val fragment = CouponListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
