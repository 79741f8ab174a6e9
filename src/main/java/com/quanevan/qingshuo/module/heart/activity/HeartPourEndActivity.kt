/*
 * Shows the end screen of a heart session: the mentor's photo, name, counts, duration and stats
 * from the parcelled end bean, plus a list of other entries to visit next. A boolean extra fixes
 * the mode once in initView. On the seat, it shows a linear list of pour records requested through
 * presenter.refreshList; otherwise, a two-column grid of live rooms requested through
 * presenter.loadList. The presenter answers through showPourList or showLiveList, which drop the
 * ended session and fill the matching adapter. Item clicks are routed by comparing the clicked
 * adapter with the two fields.
 */
package com.quanevan.qingshuo.module.heart.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.TaggedEvent
import app.heart.HeartRoomLauncher
import app.heart.NetworkCheck
import app.heart.contract.HeartListContract
import app.heart.presenter.HeartPourRecordPresenter
import app.util.FormatUtils
import app.util.NetworkUtils
import app.util.SpanBuilder
import butterknife.OnClick
import decoration.RecyclerUtils
import heart.list.HeartLiveAdapter
import heart.list.HeartPourAdapter
import image.glide.ImageLoader
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import kotlinx.android.synthetic.main.activity_heart_pour_end.*

@SuppressLint("SetTextI18n")
class HeartPourEndActivity : MVPActivity<HeartPourRecordPresenter>(), HeartListContract.HeartListView, RecyclerAdapter.OnItemClickListener {

    companion object {

        const val EXTRA_HEART_LIVE_INFO = "extra_heart_live_info"
        const val EXTRA_ON_THE_SEAT = "extra_on_the_seat"

        /**
         * A null activity makes this a no-op; the end bean travels as a parcelable extra, which
         * bindEndInfo later requires.
         */
        fun start(activity: Activity?, endInfo: HeartLiveEndBean, onTheSeat: Boolean) {
            if (activity == null) return
            activity.startActivity(Intent(activity, HeartPourEndActivity()::class.java)
                    .putExtra(EXTRA_HEART_LIVE_INFO, endInfo)
                    .putExtra(EXTRA_ON_THE_SEAT, onTheSeat)
            )
            // Applied right after startActivity so the new screen slides in from the right.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    // Only the adapter for the chosen mode is ever built, so the other stays null; onItemClick
    // relies on this.
    private var heartPourAdapter: RecyclerAdapter<HeartPourBean>? = null

    // Set only in seat mode; reading it in live mode would throw because it is uninitialized.
    private lateinit var heartPourStrategy: HeartPourAdapter

    private var heartLiveAdapter: RecyclerAdapter<HeartLiveBean>? = null

    // Set only in live mode, mirroring heartPourStrategy.
    private lateinit var heartLiveStrategy: HeartLiveAdapter

    private var onTheSeat: Boolean = false

    private lateinit var infoBean: HeartLiveEndBean


    override fun getLayoutId(): Int = R.layout.activity_heart_pour_end

    override fun initView(savedInstanceState: Bundle?) {
        recycler.setHasFixedSize(true)

        // A missing extra reads as false, which selects the live-room grid.
        onTheSeat = intent.getBooleanExtra(EXTRA_ON_THE_SEAT, false)
        if (onTheSeat) {
            tv_more.text = "立即倾诉"
            recycler.layoutManager = LinearLayoutManager(context)
            heartPourStrategy = HeartPourAdapter()
            heartPourStrategy.setListenerIfAbsent(object : HeartPourAdapter.PourClickListener {
                override fun onClick(data: HeartPourBean) {
                    // Opens the mentor's detail page, passing mentorUserId as a string and null
                    // for the second argument.
                    MentorDetailActivity.launch(this@HeartPourEndActivity, null, data.mentorUserId.toString())
                }
            })

            heartPourAdapter = RecyclerAdapter.Builder<HeartPourBean>()
                    .setOnItemClickListener(this)
                    .build()
            recycler.adapter = heartPourAdapter

            presenter.refreshList()
        } else {
            tv_more.text = "听听ta们在说什么"
            recycler.layoutManager = GridLayoutManager(this, 2)
            heartLiveStrategy = HeartLiveAdapter()
            heartLiveAdapter = RecyclerAdapter.Builder<HeartLiveBean>()
                    .setOnItemClickListener(this)
                    .build()
            recycler.adapter = heartLiveAdapter
            presenter.loadList()
        }

        bindEndInfo()
    }

    private fun bindEndInfo() {
        // The non-null assertion makes a missing end-info extra crash here rather than later.
        infoBean = intent.getParcelableExtra<HeartLiveEndBean>(EXTRA_HEART_LIVE_INFO)!!

        ImageLoader.loadImage(context, img_header, infoBean.photoUrl)
        tv_name.text = infoBean.mentorName
        tv_listen_count.text = infoBean.listenerCount
        tv_love_count.text = infoBean.loveCount

        // The bean holds seconds, so 90 becomes 90000 ms before formatting.
        tv_time.text = FormatUtils.formatDuration((infoBean.second) * 1000L)
        tv_hold_time.text = "持证${infoBean.jobTime}年"

        // Builds text such as "咨询12人  评价5条  复购33.3%", with the three numbers coloured
        // color_v2_282828 and the rate given one decimal.
        tv_utils.text = SpanBuilder.create("咨询")
                .append(infoBean.receptionCount.toString()).setForegroundColor(R.color.color_v2_282828).append("人  评价")
                .append(infoBean.goodNumber.toString()).setForegroundColor(R.color.color_v2_282828).append("条  复购")
                .append("${FormatUtils.formatOneDecimal(infoBean.repurchaseRate)}%").setForegroundColor(R.color.color_v2_282828)
                .build()
    }

    @OnClick(R.id.img_close, R.id.img_chat)
    fun onClick(view: View) {
        when (view.id) {

            R.id.img_close -> finish()

            R.id.img_chat -> {
                // Chats with the mentor of the session that just ended, not with a listed entry.
                FaceMentorChatActivity.startChat(this, infoBean.mentorImAccount)
            }
        }
    }

    override fun onEventReceived(event: TaggedEvent<*>?) {
        // A null event throws here; only the "heart_end_finish" tag closes the screen, and other
        // tags are ignored.
        when (event!!.tag) {

            "heart_end_finish" -> finish()
        }
    }

    override fun showPourList(listPour: List<HeartPourBean>) {
        // The session that just ended is not listed again
        val list = listPour.filter { it.id != infoBean.id }
        // If the only entry returned was the ended session, the filtered list is empty, so the
        // "more" label is hidden and the adapter is left untouched.
        if (list.isEmpty()) {
            tv_more.visibility = View.GONE
            return
        }
        RecyclerUtils.refreshData(list, heartPourStrategy, heartPourAdapter!!)
    }

    override fun showLiveList(listLive: List<HeartLiveBean>) {
        // The session that just ended is not listed again
        val list = listLive.filter { it.id != infoBean.id }
        // Same empty-list handling as showPourList, applied to the live grid.
        if (list.isEmpty()) {
            tv_more.visibility = View.GONE
            return
        }
        RecyclerUtils.refreshData(list, heartLiveStrategy, heartLiveAdapter!!)
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        // The null check plus adapter comparison tells the two modes apart; a pour record opens
        // its info page and closes this screen.
        if (null != heartPourAdapter && adapter == heartPourAdapter) {
            val data = heartPourAdapter!!.getListItem(position)

            HeartPourInfoActivity.start(this, data)

            finish()
        } else if (null != heartLiveAdapter && adapter == heartLiveAdapter) {
            // Without a network connection, a dialog is shown and nothing else happens.
            if (!NetworkUtils.isConnected()) {
                NetworkCheck.showNoNetworkDialog(context)
                return
            }

            // The live item is converted to a pour bean before the room check; this screen stays
            // open behind the room.
            val pourBean = heartLiveAdapter!!.getListItem(position).formatPourBean()
            HeartRoomLauncher.checkAndEnterRoom(this, pourBean)
        }
    }
}
