/*
 * Shows the member page: the user's avatar and nickname, a fixed list of benefit rows, and buy or
 * renew controls that depend on membership state from the presenter. initData starts two presenter
 * loads. Their results come back through showVipStatus and showAsset, which store vipInfo and
 * mineAsset. Opening the buy dialog needs both values stored, so taps before both callbacks arrive
 * do nothing. A successful purchase, reported through showBalance or through a successful
 * "wechat_pay_result" event, reloads the VIP status and posts "user_data_change".
 */
package com.quanevan.qingshuo.module.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventPoster
import app.analytics.TaggedEvent
import app.exchange.VipAdapter
import app.mine.presenter.PaymentPresenter
import app.util.ActivityNavigator
import app.util.TimeUtils
import butterknife.OnClick
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.bean.WeChatPayBean
import com.quanevan.qingshuo.module.course.dialog.VIPBuyDialog
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean
import com.quanevan.qingshuo.module.mine.bean.VIPBaseBean
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.ui.activity.WebActivity
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter.Builder
import decoration.RecyclerUtils
import image.glide.ImageLoader
import mine.contract.AssetOverview

@SuppressLint("SetTextI18n")
class VIPWebViewActivity : MVPActivity<PaymentPresenter>(), AssetOverview.AssetOverviewView {

    /**
     * Set only by showAsset and null until then; while it is null the buy buttons are ignored.
     */
    private var mineAsset: MineAssetBean? = null
    /**
     * Set by showVipStatus and then passed both to the buy dialog and to applyVip.
     */
    private var vipInfo: VIPInfoBean? = null


    override fun initData(savedInstanceState: Bundle?) {
        // The page reads avatar and nickname from App.user, so with no user it opens login and
        // closes itself; the return also skips the presenter loads.
        if (App.user == null) {
            LoginActivity.launchFromActivity(this)
            finish()
            return
        }

        val avatarView = findViewById<RoundedImageView>(R.id.img_avatar)
        ImageLoader.load(this, avatarView, App.user.avatar)
        val nameView = findViewById<PFMTextView>(R.id.tv_name)
        nameView.text = App.user.nickname
        val recyclerView = findViewById<RecyclerView>(R.id.rv_content)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // VipAdapter is the row strategy, and the built RecyclerAdapter is the one attached to the
        // list; refreshData receives both together with the data.
        val adapter = VipAdapter()
        val recyclerAdapter = Builder<VIPBaseBean>()
            .build()
        recyclerView.adapter = recyclerAdapter
        // The nine benefit rows are fixed in code; only the first row passes true as its last
        // argument.
        RecyclerUtils.refreshData(
            listOf(
                VIPBaseBean(R.drawable.icon_vip_desc_0, "倾诉8折购", "畅快诉说心事", true),
                VIPBaseBean(R.drawable.icon_vip_desc_1, "倾诉8折购", "畅快诉说心事", false),
                VIPBaseBean(R.drawable.icon_vip_desc_2, "冥想随心听", "每日舒缓压力", false),
                VIPBaseBean(R.drawable.icon_vip_desc_3, "畅学心理课", "课程免费收听", false),
                VIPBaseBean(R.drawable.icon_vip_desc_4, "VIP尊贵标志", "彰显会员身份", false),
                VIPBaseBean(R.drawable.icon_vip_desc_5, "沟通双倍", "尊享极速服务", false),
                VIPBaseBean(R.drawable.icon_vip_desc_6, "聊天享翻倍", "与咨询师畅聊", false),
                VIPBaseBean(R.drawable.icon_vip_desc_7, "专属客服通道", "敬请期待", false),
                VIPBaseBean(R.drawable.icon_vip_desc_8, "心理测试", "敬请期待", false)
            ),
            adapter,
            recyclerAdapter
        )
        // The results arrive through showVipStatus and showAsset, which fill the two fields that
        // the buy buttons need.
        presenter.loadVipStatus()
        presenter.loadAsset()
    }

    @OnClick(
        R.id.img_exchange,
        R.id.img_open_vip,
        R.id.tv_open,
        R.id.service_vip_protocol
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_exchange -> {
                // This entry checks App.isLoggedIn rather than App.user, and this page stays open
                // while the login screen is shown.
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                } else {
                    ActivityNavigator.openActivityFromRight(this, ExchangeCenterActivity::class.java, true)
                }
            }
            R.id.tv_open, R.id.img_open_vip -> {
                // Both values are needed to build the dialog, so a tap made before both presenter
                // callbacks have arrived is dropped silently.
                if (vipInfo == null || mineAsset == null) {
                    return
                }
                // The non-null assertions rely on the check just above.
                VIPBuyDialog(context, vipInfo!!, mineAsset!!).apply {
                    setPayConfirmListener(object : VIPBuyDialog.PayConfirmListener {
                        override fun onConfirm(money: Int, isBalance: Boolean) {
                            // The order is placed with the token handed back by the presenter
                            presenter.fetchSource {
                                // Loading is shown only after the token arrives; the same "Bearer
                                // "-prefixed value is stored on the user and sent with the order.
                                showLoading("")
                                App.user.setToken("Bearer $it")
                                presenter.applyVip(vipInfo, money, isBalance, "Bearer $it")
                            }
                        }
                    })
                }.show()
            }
            R.id.service_vip_protocol -> {
                WebActivity.start(
                    this, "会员服务协议", getString(R.string.web_vip_user_protocol)
                )
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_vip_details


    /**
     * The balance argument is not used; this callback is treated as a completed purchase and
     * triggers the same refresh as a successful WeChat payment.
     */
    override fun showBalance(balance: Double) {
        showToast("购买成功!")
        refreshUserData()
    }

    override fun showAsset(data: MineAssetBean) {
        mineAsset = data
    }

    /**
     * Each view follows isMember. A member gets "VIP", an end date, the NO number, and the renew
     * icon and text, while the open button and buy layout are hidden. A non-member gets the
     * reverse. The button then reads "立即N元开通", where N is price.toInt() and the decimals are cut
     * off, so 198.9 shows as 198.
     */
    override fun showVipStatus(price: VIPInfoBean) {
        vipInfo = price
        findViewById<PFMTextView>(R.id.tv_vip).text =
            if (price.isMember) "VIP" else "1年VIP"
        if (price.isMember) {
            findViewById<PFMTextView>(R.id.tv_end_time).visibility = View.VISIBLE
            findViewById<PFMTextView>(R.id.tv_end_time).text =
                String.format("有限期至%s", TimeUtils.formatDate(price.memberEndTime))
            findViewById<ImageView>(R.id.img_open_vip).visibility = View.GONE
        } else {
            findViewById<PFMTextView>(R.id.tv_end_time).visibility = View.GONE
            findViewById<ImageView>(R.id.img_open_vip).visibility = View.VISIBLE
        }
        if (price.isMember) {
            findViewById<PFMTextView>(R.id.tv_id).text =
                String.format("NO:%s", price.number)
            findViewById<PFMTextView>(R.id.tv_id).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_buy_layout).visibility =
                View.GONE
        } else {
            findViewById<PFMTextView>(R.id.tv_id).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.ll_buy_layout).visibility =
                View.VISIBLE
        }
        findViewById<ImageView>(R.id.img_buy_vip).setImageResource(
            if (price.isMember) R.drawable
                .icon_renew_vip else R.drawable.icon_open_vip
        )
        findViewById<PFMTextView>(R.id.tv_open).text =
            if (price.isMember) "立即续费" else "立即${price.price.toInt()}元开通"
    }

    /**
     * Only the payment-result tag is handled, and a failed payment leaves the page as it is.
     */
    override fun onEventReceived(event: TaggedEvent<*>) {
        if (event.tag == "wechat_pay_result") {
            val bean = event.body as WeChatPayBean
            if (bean.isSuccess) {
                refreshUserData()
            }
        }
    }

    /**
     * Reloading the status goes back through showVipStatus, so the views switch to member state;
     * the posted tag reaches any other screen that listens for "user_data_change".
     */
    fun refreshUserData() {
        presenter.loadVipStatus()
        EventPoster.postTag("user_data_change")
    }

}
