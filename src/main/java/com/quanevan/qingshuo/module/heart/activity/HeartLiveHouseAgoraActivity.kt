/*
 * Runs a live voice room: it joins the V2TIM group named by the pour id, joins an Agora channel
 * through AgoraManager, and turns the group's custom JSON commands into seat changes, mute states,
 * like bursts and chat lines. There are two entry paths. launch opens the room as an audience
 * member, while launchWithPublish also passes publish details and a user identity, so the current
 * user becomes the one on the mic seat. The presenter answers through the PourView callbacks
 * (showLiveInfo, showMessages, joinAgora, showPourDetails, showCount), and the shared field
 * currentMicUser, compared with App.user.id, decides the self-versus-other branches. The session
 * ends through showCount or exitLive, while stopping the page moves it into a floating window
 * bound from HeartFloatingViewService, and onDestroy tears down the listeners, timer and engines
 * set up here.
 */
package com.quanevan.qingshuo.module.heart.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.chat.bean.AgoraBean
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean
import com.quanevan.qingshuo.module.chat.floatChat.service.HeartFloatingViewService
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuo.module.heart.bean.HeartMuteListBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourLiveMessageBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourSearchBean
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.heart.bean.HeartUserMuteInfo
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean
import com.quanevan.qingshuo.module.heart.dialog.HeartCommonDialog
import com.quanevan.qingshuo.module.heart.dialog.HeartLiveInputDialog
import com.quanevan.qingshuo.module.heart.dialog.HeartPourChargeDialog
import com.quanevan.qingshuo.module.heart.dialog.HeartPourJoinDialog
import com.quanevan.qingshuo.module.heart.dialog.HeartPourSearchInfoDialog
import com.quanevan.qingshuo.module.heart.dialog.HeartSingleDialog
import com.quanevan.qingshuo.module.pour.activity.SelectedCouponActivity
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.ui.activity.ReportActivity
import com.quanevan.qingshuo.ui.activity.WebActivity
import com.quanevan.qingshuo.ui.dialog.CommonDialog
import com.quanevan.qingshuo.ui.jpushreceiver.NotificationService
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.quanevan.qingshuo.module.chat.manager.AgoraManager
import androidx.core.content.ContextCompat
import app.analytics.ScreenStateMonitor
import app.analytics.TaggedEvent
import app.heart.contract.PourContract
import decoration.RecyclerUtils
import event.LiveEventListener
import app.heart.HeartMessageSender
import app.heart.ShareResultListener
import im.ImAccountUtils
import image.ImageLoader
import imaging.ImageUtils
import io.agora.rtc.RtcEngine
import kotlinx.android.synthetic.main.activity_heart_pour_live_house.*
import lib.homhomlib.view2.DivergeView
import heart.list.HeartPourLiveAdapter
import app.heart.presenter.HeartPourLiveHousePresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.core.content.res.ResourcesCompat
import app.util.AppForegroundChecker
import app.util.EmptyUtils
import app.util.FormatUtils
import app.util.LogUtil
import app.util.PaymentHelper
import app.util.PhoneValidator
import app.util.StatusBarUtils

/**
 * Implements the PourView callbacks the presenter calls, the adapter's row-click callbacks,
 * AgoraManager's audio events, the input dialog's send and draft callbacks, and tagged app events.
 * All of them read and write the fields below, so the order in which server, IM and audio events
 * arrive decides what the header seat shows.
 */
@SuppressLint("SetTextI18n")
class HeartLiveHouseAgoraActivity : MVPActivity<HeartPourLiveHousePresenter>(), PourContract.PourView,
    HeartPourLiveAdapter.HeartPourLiveListener, AgoraManager.AgoraListener,
    HeartLiveInputDialog.OnCommentSendListener, LiveEventListener {

    private val TAG = "HeartLiveHouseAgoraActivity"

    /**
     * Publish details from launchWithPublish. A non-null value marks the path where this user
     * speaks on entry, and initContent, setupHeader and the coupon notice branch on it.
     */
    var pourInfo: PublishPourDetailsBean? = null
    /**
     * Identity shown for this user on the mic seat. It comes from the launch extras or from the
     * random user picked in the join dialog, and onCommentSend falls back to the account's own
     * nickname and photo while it is null.
     */
    private var userInfo: HeartRandomUerInfoBean? = null
    /**
     * Required room data. initContent closes the page before this is assigned if the extra is
     * missing, so later reads can assume it is initialised.
     */
    lateinit var heartPourInfo: HeartPourBean

    /**
     * Anchor returned by onLastMessage. handleIMMessage sets it only while it is still null, and
     * showMessages replaces it with a kept history message.
     */
    private var latestMessage: V2TIMMessage? = null
    private var joinDialog: HeartPourJoinDialog? = null
    private var inputDialog: HeartLiveInputDialog? = null
    private var commonDialog: HeartCommonDialog? = null

    private var agoraEngine: AgoraManager? = null
    /**
     * Whoever holds the mic seat, or null when the seat is empty. Comparing its id with
     * App.user.id is how the code tells whether this user is the speaker.
     */
    private var currentMicUser: HeartRandomUerInfoBean? = null
    private var agoraBean: AgoraBean? = null

    /**
     * Set first in onDestroy so that the delayed floating-window thread and resetMicSlot stop
     * touching the page once teardown has begun.
     */
    private var destroyed = false
    private var floatingViewService: HeartFloatingViewService.FloatBinder? = null
    /**
     * Last float position taken from the agora_position_change event, passed to showWithPosition
     * when the floating service connects.
     */
    private var floatPosition: AgoraFloatPositionBean? = null

    /**
     * Index of the next like burst, cycled from 0 to 4 by playLikeAnimation.
     */
    private var likeAnimationIndex = 0
    /**
     * Local microphone state. The own-seat tap and the cmd 403 message both flip it and mute or
     * unmute the engine to match.
     */
    private var isMicActive = true

    /**
     * False until the first showMessages call, so the no-more-messages toast can only appear on
     * later pulls.
     */
    private var historyLoaded = false
    private var systemTimer: ScreenStateMonitor? = null

    private var liveHouseInfo: LiveHouseInfoBean? = null
    /**
     * Pour id, also used as a string as the V2TIM group ID for filtering incoming messages,
     * sending, and quitting the group.
     */
    private var currentPourId = -1

    /**
     * Counts empty-seat snapshots after this user started a pour. It starts at -1, so the fourth
     * such snapshot raises it to 3 and clears currentMicUser.
     */
    private var userJoinIndex = -1
    private var hasPourStarted = false
    /**
     * Lets the welcome line and the initial countdown in showLiveInfo run only on its first
     * audience-path call.
     */
    private var isFirstJoin = true
    /**
     * Lets onEventReceived skip the first agora_position_change event. Only from the second event
     * on is the body stored in floatPosition.
     */
    private var positionChangeCount = 0

    /**
     * Per-account mute flags, built lazily by isMuted. Entries are added but never removed.
     */
    private var muteList = ArrayList<HeartMuteListBean>()

    private val handler = Handler()
    private var advancedMsgListener: V2TIMAdvancedMsgListener? = null
    /**
     * Calls presenter.cancelPublish every 3000 ms by reposting itself on handler. Only onDestroy
     * removes it, so once started it keeps running while the page lives.
     */
    var pourStatusChecker: Runnable = object : Runnable {
        override fun run() {
            presenter.cancelPublish()
            handler.postDelayed(this, 3000)
        }
    }

    /**
     * Free minutes granted by the coupon, quoted in the coupon-used chat notice. The value comes
     * from pourInfo or from the join dialog's onJoin.
     */
    private var couponTime = 0

    lateinit var messageAdapter: RecyclerAdapter<HeartPourLiveMessageBean>
    lateinit var messageStrategy: HeartPourLiveAdapter
    /**
     * Six bitmaps filled by loadLikeBitmaps and read by index in LikeBitmapProvider.
     */
    var likeIcons = ArrayList<Bitmap>()

    /**
     * On connect, keeps the binder, shows the floating window with presenter.endTimeSeconds and
     * the last saved position, then marks the service as bound so the unbind paths act on it.
     */
    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            floatingViewService = service as HeartFloatingViewService.FloatBinder
            floatingViewService!!.service
            floatingViewService!!.showWithPosition(presenter.endTimeSeconds, floatPosition)
            hasBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }
    /**
     * Set from bindService's return value and again on connect. Unbinding happens only while it is
     * true, since unbinding a service that is not bound throws.
     */
    private var hasBound = false

    override fun getLayoutRes(): Int {
        return R.layout.activity_heart_pour_live_house
    }

    /**
     * Builds the screen and starts both connections. The heart-info extra is checked before
     * anything reads heartPourInfo. initAgora must run before HeartLiveHouse.addGroup because the
     * group callback dereferences agoraEngine. The IM listeners, like bitmaps and detail load
     * start right away, without waiting for the group join.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarUtils.setDarkMode(this, true)
        refreshLayout.setOnRefreshListener(this)

        ImageLoader.with(this).asGif().load(R.drawable.icon_heart_wait_gif).into(gifImage)

        // Publish extras exist only on the launchWithPublish path. The coupon minutes are copied
        // from them so later notices can quote them.
        pourInfo = intent.getParcelableExtra(EXTRA_BASE_DATA_KEY)
        if (pourInfo != null) {
            couponTime = pourInfo!!.couponTime
        }

        userInfo = intent.getParcelableExtra(EXTRA_USER_INFO_KEY)

        // Without heart info nothing can be shown, so the page reports the failure and closes
        // before heartPourInfo would be read uninitialised.
        if (intent.getParcelableExtra<Parcelable>(EXTRA_HEART_INFO_KEY) == null) {
            showToast("获取心窝信息失败!")
            finish()
            return
        }

        heartPourInfo = intent.getParcelableExtra<Parcelable>(EXTRA_HEART_INFO_KEY) as HeartPourBean

        currentPourId = heartPourInfo.id
        // An empty string is passed as the last id on the audience path, where no publish details
        // exist.
        presenter.setPourInfo(currentPourId, heartPourInfo.mentorId, heartPourInfo.mentorUserId,
            if (pourInfo != null) pourInfo!!.id else "")

        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context)
        messageStrategy = HeartPourLiveAdapter()
        messageStrategy.setListener(this)
        messageAdapter = RecyclerAdapter.Builder<HeartPourLiveMessageBean>()
            .register(HeartPourLiveMessageBean::class.java, messageStrategy).build()
        recycler_content.adapter = messageAdapter

        // When the screen turns back on, the notification service that onStop may have started is
        // stopped.
        systemTimer = ScreenStateMonitor(this)
        systemTimer!!.start(object : ScreenStateMonitor.ScreenListener {
            override fun onScreenOn() {
                stopNotificationService()
            }

            override fun onScreenOff() {}
            override fun onUserPresent() {}
        })

        setupHeader()
        initAgora()

        // Runs once the group join returns, and does nothing more on failure. On the publish path
        // the pour is published and the engine is switched to role 1. On the audience path the
        // status poll starts, and the engine joins in role 0 with the local mic muted after the
        // channel token arrives.
        HeartLiveHouse.addGroup(currentPourId) { success ->
            if (success) {
                presenter.refreshPour()
                if (pourInfo != null) {
                    hasPourStarted = true
                    presenter.publishPour(pourInfo!!.id, pourInfo!!.consultationId, currentPourId.toString())
                    agoraEngine!!.setClientRole(1)
                    presenter.leaveRoom()
                }

                if (pourInfo == null) {
                    pourButton.setSelected(true)
                    // VIP members also send an entry message to the group.
                    if (App.user.isVip) {
                        HeartMessageSender.sendVipMessage(currentPourId)
                    }
                    showLoading("")
                    presenter.cancelPublish()
                    handler.postDelayed(pourStatusChecker, 3000)

                    appendMessage(HeartPourLiveMessageBean.userJoinMessage("欢迎 ${App.user.nickname} 进入心窝"))

                    // The channel is joined only after the server returns its token and channel
                    // id. The local mic stays muted until onUserJoined2 sees the mentor's uid
                    // join.
                    presenter.fetchLiveHouse { liveHouse ->
                        Log.d(TAG, "initEngineAndJoinChannel: $liveHouse")
                        agoraEngine!!.setClientRole(0)
                        agoraEngine!!.muteLocalAudio()
                        agoraEngine!!.joinChannel(liveHouse.token, liveHouse.channelId)
                    }
                }
            }
        }

        // These run whether or not the group join succeeds.
        registerListeners()
        loadLikeBitmaps()
        presenter.loadDetails()
    }

    /**
     * Wraps one row in a list for addItems, then follows the feed through scrollToBottom.
     */
    private fun appendMessage(msg: HeartPourLiveMessageBean) {
        val list = ArrayList<HeartPourLiveMessageBean>()
        list.add(msg)
        messageAdapter.addItems(list)
        scrollToBottom()
    }

    /**
     * Resets the header to an empty seat, zero time and zero listeners, then fills it per path.
     * The audience path hides the bottom controls and shows the theme. The publish path shows this
     * user's chosen identity and records this user as the mic user under App.user.id,
     * dereferencing userInfo, which launchWithPublish always supplies.
     */
    private fun setupHeader() {
        timeText.text = "00:00:00"
        listenerCountText.text = "0"
        ImageUtils.display(context, mentorAvatar, heartPourInfo.photoUrl)
        mentorNameText.text = heartPourInfo.mentorName
        vipIcon.visibility = View.GONE
        ImageLoader.with(this).load(R.drawable.icon_heart_wait_seat).into(userAvatar)
        userNameText.text = "上麦倾诉"
        userMuteIcon.visibility = View.INVISIBLE

        if (pourInfo == null) {
            hintIcon.visibility = View.VISIBLE
            bottomControls.visibility = View.GONE
            themeText.text = heartPourInfo.theme
            if (App.user.isVip) {
                vipEnterView.setData(App.user.nickname, App.user.photoUrl)
            }
        } else {
            vipIcon.visibility = if (App.user.isVip) View.VISIBLE else View.GONE

            ImageUtils.display(context, userAvatar, userInfo!!.photoUrl)
            userNameText.text = userInfo!!.nickname
            currentMicUser = HeartRandomUerInfoBean(App.user.id, userInfo!!.nickname, userInfo!!.photoUrl)
        }

        mentorBar.uiHelper.setBackgroundColor(
            ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).commit()
        userBar.uiHelper.setBackgroundColor(
            ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).commit()
    }

    /**
     * Types 1 and 2 only show the server message. Type 3 opens a charge dialog for the returned
     * price and hands payment to PaymentHelper. Any other type does nothing.
     */
    private fun handleValidPour(validPourBean: ValidPourBean) {
        when (validPourBean.type) {
            1, 2 -> showToast(validPourBean.msg)
            3 -> {
                val dialog = HeartPourChargeDialog(this, validPourBean.price, "", false)
                dialog.setPayListener(object : HeartPourChargeDialog.PayListener {
                    override fun onPay(type: Int, money: String) {
                        PaymentHelper.pay(context, money, type, null)
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        }
    }

    override fun onJoinSuccess(uid: Int) {
        LogUtil.error(TAG, TAG + "----->onJoinChannelSuccess")
    }

    /**
     * Only the mentor's uid joining unmutes the local mic. Every join, from any uid, also triggers
     * a cancelPublish call.
     */
    override fun onUserJoined2(uid: Int) {
        if (uid.toLong() == heartPourInfo.mentorUserId) {
            agoraEngine!!.unmuteLocalAudio()
        }
        presenter.cancelPublish()
    }

    /**
     * Maps the uid to a seat: the mentor's mute icon, or the user seat's icon when the uid matches
     * the mic user's id. Mute events from any other uid are ignored.
     */
    override fun onUserMuteAudio2(uid: Int, muted: Boolean) {
        runOnUiThread {
            if (uid.toLong() == heartPourInfo.mentorUserId) {
                mentorMuteIcon.visibility = if (muted) View.VISIBLE else View.GONE
            } else if (currentMicUser != null && uid.toLong() == currentMicUser!!.id) {
                userMuteIcon.visibility = if (muted) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The mentor leaving ends the session through showCount(2). The mic user leaving frees the
     * seat, posts a local notice and calls cancelPublish. The ticker is cancelled in every case,
     * even for unrelated uids.
     */
    override fun onUserOffline3(uid: Int) {
        runOnUiThread {
            presenter.cancelTicker()

            if (uid.toLong() == heartPourInfo.mentorUserId) {
                showCount(2)
            } else if (currentMicUser != null && uid.toLong() == currentMicUser!!.id) {
                currentMicUser = null
                resetMicSlot()
                appendMessage(HeartPourLiveMessageBean.localMessage("当前倾诉者已离开，您可以上麦倾诉心事。"))
                presenter.cancelPublish()
            }
        }
    }

    /**
     * Returns the header seat to its empty state. The placeholder image load is skipped once the
     * page is destroyed.
     */
    private fun resetMicSlot() {
        vipIcon.visibility = View.INVISIBLE
        if (!destroyed) {
            ImageLoader.with(this).load(R.drawable.icon_heart_wait_seat).into(userAvatar)
        }
        userNameText.text = "上麦倾诉"
        userMuteIcon.visibility = View.INVISIBLE
        presenter.cancelTicker()
        timeText.text = "00:00:00"
        mentorBar.uiHelper.setBackgroundColor(
            ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).commit()
        userBar.uiHelper.setBackgroundColor(
            ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).commit()
    }

    /**
     * Highlights a speaker's bar while its volume is above 40. For example, volume 55 from the
     * mentor's uid turns the mentor bar to the highlight color, and a later volume of 30 turns it
     * back. Any uid that is not the mentor's drives the user bar.
     */
    override fun onVolume(uid: String, volume: Int) {
        Log.d("TAG", "onUserVolumeUpdate: $volume")
        runOnUiThread {
            if (uid == heartPourInfo.mentorUserId.toString()) {
                mentorBar.uiHelper.setBackgroundColor(
                    ContextCompat.getColor(context, if (volume > 40) R.color.color_v2_ffb444 else R.color.color_v2_f0f0f0))
                    .commit()
            } else {
                userBar.uiHelper.setBackgroundColor(
                    ContextCompat.getColor(context, if (volume > 40) R.color.color_v2_ffb444 else R.color.color_v2_f0f0f0))
                    .commit()
            }
        }
    }

    /**
     * Rows with userStatus 1 or 4 open the action dialog in role 4 when this user holds the mic,
     * and in role 1 otherwise. userStatus 2 opens role 2, and other statuses do nothing.
     */
    override fun onUserClick(bean: HeartPourLiveMessageBean) {
        when (bean.userStatus) {
            1, 4 -> {
                if (currentMicUser != null) {
                    val role = if (App.user.id != null && App.user.id == currentMicUser!!.id) 4 else 1
                    showUserActionDialog(role, bean.userId)
                } else {
                    showUserActionDialog(1, bean.userId)
                }
            }
            2 -> showUserActionDialog(2, bean.userId)
        }
    }

    /**
     * Opens a charge dialog for the row's balance. Paying hands off to PaymentHelper and closes
     * the dialog.
     */
    override fun onControlClick(bean: HeartPourLiveMessageBean) {
        val dialog = HeartPourChargeDialog(this, bean.balance.toString(), "", true)
        dialog.setPayListener(object : HeartPourChargeDialog.PayListener {
            override fun onPay(type: Int, money: String) {
                PaymentHelper.pay(context, money, type, null)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Builds the member dialog around the account's current mute flag. Action id 1 opens the
     * detail page, 2 opens a report, and any other id flips the flag. The initial isMuted call
     * makes sure an entry exists, so setMuteState, which only updates existing entries, has
     * something to change.
     */
    private fun showUserActionDialog(role: Int, userId: Long) {
        val imAccount = ImAccountUtils.toImAccount(userId)
        val muted = isMuted(imAccount)
        val muteInfo = HeartUserMuteInfo(imAccount, muted, false)
        val dialog = HeartPourSearchInfoDialog(this, role, muteInfo)
        dialog.setActionListener(object : HeartPourSearchInfoDialog.ActionListener {
            override fun onAction(bean: HeartPourSearchBean, userStatus: HeartUserMuteInfo) {
                when (bean.id) {
                    1 -> MentorDetailActivity.start(this@HeartLiveHouseAgoraActivity, null, userId.toString(), true)
                    2 -> ReportActivity.start(this@HeartLiveHouseAgoraActivity, userId.toString(), 2)
                    else -> {
                        val account = ImAccountUtils.toImAccount(userId)
                        // Both isMuted reads happen before setMuteState, so the sent value and the
                        // stored value are the same flipped flag. For example, an unmuted account
                        // sends true and is then stored as muted.
                        HeartMessageSender.sendMuteMessage(userId, currentPourId, !isMuted(account))
                        setMuteState(account, !isMuted(account))
                    }
                }
            }
        })
        dialog.show()
    }

    /**
     * Scrolls to the last item only when isAtBottom reports the list at its end, so a user reading
     * older rows is not pulled down by new ones.
     */
    private fun scrollToBottom() {
        if (isAtBottom(recycler_content)) {
            if (messageAdapter.itemCount > 0) {
                recycler_content.smoothScrollToPosition(messageAdapter.itemCount - 1)
            }
        }
    }

    /**
     * Attaches to the shared AgoraManager instance and registers this page for its callbacks.
     * onDestroy stops and releases it.
     */
    private fun initAgora() {
        agoraEngine = AgoraManager.getInstance()
        agoraEngine!!.attach(this)
        agoraEngine!!.setListener(this)
    }

    /**
     * True when the visible extent plus the scrolled offset reaches the full content range. For
     * example, extent 800 plus offset 1200 against range 2000 gives 2000 >= 2000, which counts as
     * at the bottom. A null view counts as not at the bottom.
     */
    private fun isAtBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) return false
        val scrollExtent = recyclerView.computeVerticalScrollExtent()
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        val scrollRange = recyclerView.computeVerticalScrollRange()
        return scrollExtent + scrollOffset >= scrollRange
    }

    /**
     * Routes each new V2TIM message to handleIMMessage and posts a welcome line for group entries
     * by anyone other than this user or the mentor. The message listener is kept in a field so
     * onDestroy can remove that same instance; the group listener is cleared there by setting
     * null.
     */
    private fun registerListeners() {
        advancedMsgListener = object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(v2TIMMessage: V2TIMMessage) {
                super.onRecvNewMessage(v2TIMMessage)
                handleIMMessage(v2TIMMessage)
            }
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)

        V2TIMManager.getInstance().setGroupListener(object : V2TIMGroupListener() {
           override fun onMemberEnter(groupID: String?, memberList: List<V2TIMGroupMemberInfo>) {
                super.onMemberEnter(groupID, memberList)
               // Only the first member of each entry batch gets a welcome line.
               if (memberList.isNotEmpty()) {
                   val member = memberList[0]
                   if (member.userID != App.user.imAccount && member.userID != heartPourInfo.mentorImAccount) {
                       val name = member.nickName
                       appendMessage(HeartPourLiveMessageBean.userJoinMessage("欢迎 $name 进入心窝"))
                   }
               }
            }
        })
    }

    /**
     * Dispatches custom JSON messages for the current group by their cmd value. The JSON is read
     * once with fastjson to get cmd, then parsed again with Gson into the type that cmd needs.
     * Messages from other groups and non-custom messages are ignored. Parse failures are caught
     * and printed, so one bad message does not break the listener.
     */
    private fun handleIMMessage(v2TIMMessage: V2TIMMessage) {
        // Keeps only the first message received. showMessages can later replace it.
        if (latestMessage == null) {
            latestMessage = v2TIMMessage
        }

        if (v2TIMMessage.groupID != null && v2TIMMessage.groupID == currentPourId.toString()) {
            when (v2TIMMessage.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    // Messages without payload bytes are dropped before the bytes are turned into
                    // a String.
                    if (EmptyUtils.isNull(v2TIMMessage.customElem.data)) return
                    val rawJson = String(v2TIMMessage.customElem.data)
                    try {
                        val obj = JSON.parseObject(rawJson)
                        val cmd = obj.getInteger("cmd")
                        when (cmd) {
                            // Handled only when receiveImAccount is this user's IM account. Status
                            // 4 reports 2 and shows the busy dialog. Status 3 starts this user's
                            // pour. Status 7 shows the server error in a dialog that does not
                            // close the page.
                            400 -> {
                                val liveHouse = Gson().fromJson(rawJson, HeartLiveHouse::class.java)
                                if (App.user.imAccount == liveHouse.receiveImAccount) {
                                    when (liveHouse.status) {
                                        4 -> {
                                            presenter.reportPourStatus(2)
                                            showLoading()
                                        }
                                        // Starts this user's pour in order. It reports status 4,
                                        // resets the input bar, vibrates once, and restarts likes
                                        // and the countdown from 0. It also closes the pending
                                        // cancel dialog, stops the ringtone, posts a start notice
                                        // and starts the 3000 ms poll. A coupon notice follows
                                        // when pourInfo carries a non-empty coupon id.
                                        3 -> {
                                            presenter.reportPourStatus(4)
                                            hintIcon.visibility = View.VISIBLE
                                            bottomControls.visibility = View.GONE

                                            commentInput.hint = "我有话想说....."

                                            runOnUiThread {
                                                agoraEngine!!.vibrateOnce()
                                                presenter.cancelCountdown()
                                                presenter.setLike(0, null)
                                                presenter.startCountdown(0)
                                                themeText.text = heartPourInfo.theme
                                                presenter.cancelPublish()
                                                pourButton.setSelected(true)
                                                if (commonDialog != null) {
                                                    commonDialog!!.dismiss()
                                                }
                                            }
                                            agoraEngine!!.stopRingtone()

                                            appendMessage(HeartPourLiveMessageBean.localMessage("您的心窝倾诉已开始，请在交流时遵守法律法规和社交礼仪。"))

                                            handler.postDelayed(pourStatusChecker, 3000)
                                            if (pourInfo != null && pourInfo!!.couponId != null && pourInfo!!.couponId != "") {
                                                HeartMessageSender.sendCouponUsedMessage(currentPourId, "当前上麦用户已使用体验券免费体验心窝倾诉${couponTime}分钟，${couponTime}分钟后将开始付费倾诉")
                                            }
                                        }
                                        7 -> {
                                            showSingleDialog(false, liveHouse.errMsg, liveHouse.status)
                                        }
                                    }
                                }
                            }
                            // Handles a chat line. It is dropped after destruction, and dropped
                            // when someone else holds the mic and the row has status 3 and
                            // userStatus 3. Such rows show only while the seat is empty or held by
                            // this user. Content flagged by PhoneValidator is also dropped, and
                            // anything left is appended and followed.
                            401 -> {
                                if (isDestroyed) return

                                val bean = Gson().fromJson(rawJson, HeartPourLiveMessageBean::class.java) ?: return
                                if (currentMicUser != null) {
                                    val isSelf = App.user.id != null && App.user.id == currentMicUser!!.id
                                    if (!isSelf && bean.status == 3 && bean.userStatus == 3) return
                                }

                                if (PhoneValidator.isUnsupported(bean.content)) return

                                val list = ArrayList<HeartPourLiveMessageBean>()
                                list.add(bean)
                                messageAdapter.addItems(list)
                                scrollToBottom()
                            }
                            // When addressed by imAccount to this user, flips the local mic the
                            // same way tapping one's own seat does, and sets the mute icon to the
                            // new state.
                            403 -> {
                                val liveHouse = Gson().fromJson(rawJson, HeartLiveHouse::class.java)
                                if (App.user.imAccount == liveHouse.imAccount) {
                                    if (isMicActive) {
                                        isMicActive = false
                                        agoraEngine!!.muteLocalAudio()
                                        userBar.uiHelper.setBackgroundColor(
                                            ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).commit()
                                    } else {
                                        isMicActive = true
                                        agoraEngine!!.unmuteLocalAudio()
                                    }
                                    userMuteIcon.visibility = if (isMicActive) View.GONE else View.VISIBLE
                                }
                            }
                            // Seat mute icons for everyone except the speaker: this user ignores
                            // the message while holding the mic. Status 1 sets the user seat's
                            // icon, and any other status sets the mentor's.
                            413 -> {
                                val liveHouse = Gson().fromJson(rawJson, HeartLiveHouse::class.java)
                                if (currentMicUser != null && App.user.id != null && currentMicUser!!.id == App.user.id) return

                                if (liveHouse.status == 1) {
                                    userMuteIcon.visibility = if (liveHouse.isMute) View.VISIBLE else View.INVISIBLE
                                } else {
                                    mentorMuteIcon.visibility = if (liveHouse.isMute) View.VISIBLE else View.INVISIBLE
                                }
                            }
                            // Plays one like burst per message.
                            412 -> playLikeAnimation()
                            // Applies a chat ban or lift for this user only. A ban closes the
                            // input dialog, disables the input bar and posts a notice. A lift
                            // re-enables the bar and clears the saved draft.
                            402 -> {
                                val liveHouse = Gson().fromJson(rawJson, HeartLiveHouse::class.java)
                                if (App.user.imAccount != liveHouse.imAccount) return

                                if (liveHouse.isMute) {
                                    inputDialog?.dismiss()
                                    inputContainer.isEnabled = false
                                    commentInput.hint = "您已被禁言，无法发送消息"
                                    commentInput.isSelected = true
                                    muteToggle.isSelected = true
                                    appendMessage(HeartPourLiveMessageBean.localMessage("您已被禁言，本次倾诉期间将无法发送文字消息。"))
                                } else {
                                    inputContainer.isEnabled = true
                                    commentInput.hint = "我有话想说....."
                                    commentInput.isSelected = false
                                    muteToggle.isSelected = false
                                    inputDialog?.clearDraft()
                                }
                            }
                            // Shows the entry banner with the sender's nickname and photo.
                            410 -> {
                                val liveHouse = Gson().fromJson(rawJson, HeartLiveHouse::class.java)
                                vipEnterView.setData(liveHouse.userNickName, liveHouse.userPhotoUrl)
                            }
                            // A new speaker took the seat: the countdown restarts from 0, and the
                            // header and currentMicUser switch to the sender.
                            411 -> {
                                val liveHouse = Gson().fromJson(rawJson, HeartLiveHouse::class.java)
                                presenter.startCountdown(0)
                                vipIcon.visibility = if (liveHouse.isVip) View.VISIBLE else View.INVISIBLE
                                ImageUtils.display(context, userAvatar, liveHouse.userPhotoUrl)
                                userNameText.text = liveHouse.userNickName
                                userMuteIcon.visibility = View.INVISIBLE
                                currentMicUser = HeartRandomUerInfoBean(liveHouse.userId, liveHouse.userNickName, liveHouse.userPhotoUrl)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Routes the bound views: share, open input, the user seat, the mentor seat, a like, cancel,
     * and close.
     */
    @OnClick(R.id.img_close, R.id.ll_input_container, R.id.img_love, R.id.img_share, R.id.img_user_header, R.id.img_mentor_header, R.id.tv_cancel)
    fun onClick(v: View) {
        when (v.id) {
            // Shares a mini program card to WeChat. Its path carries the pour id, mentor photo URL
            // and mentor name, placed into the query string without encoding.
            R.id.img_share -> {
                val shareContent = UMMin("http://static.example/heart/")
                shareContent.setThumb(UMImage(context, heartPourInfo.cover))
                shareContent.setTitle(heartPourInfo.theme)
                shareContent.setDescription(heartPourInfo.theme)
                shareContent.setPath("/pages/index?id=${heartPourInfo.id}&mentorCover=${heartPourInfo.photoUrl}&mentorName=${heartPourInfo.mentorName}")
                shareContent.setUserName("YOUR_MINI_PROGRAM_ID")

                ShareAction(this@HeartLiveHouseAgoraActivity)
                    .withMedia(shareContent)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(ShareResultListener())
                    .share()
            }
            R.id.ll_input_container -> showInputDialog()
            // Handles three cases on the user seat. If this user holds the mic, the tap toggles
            // the local mic. If someone else holds it, their action dialog opens in role 1. If the
            // seat is empty, the join dialog opens; it is created once and reused, but its
            // listener is set again on each tap.
            R.id.img_user_header -> {
                if (currentMicUser != null) {
                    if (App.user.id != null && currentMicUser!!.id == App.user.id) {
                        if (isMicActive) {
                            isMicActive = false
                            agoraEngine!!.muteLocalAudio()
                        } else {
                            isMicActive = true
                            agoraEngine!!.unmuteLocalAudio()
                        }
                        userMuteIcon.visibility = if (isMicActive) View.GONE else View.VISIBLE
                        userBar.uiHelper.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).commit()
                    } else {
                        showUserActionDialog(1, currentMicUser!!.id)
                    }
                } else {
                    if (joinDialog == null) joinDialog = HeartPourJoinDialog(this, heartPourInfo)
                    joinDialog!!.setJoinListener(object : HeartPourJoinDialog.JoinListener {
                        // Stores the chosen identity and coupon minutes, prices the pour and asks
                        // the server to validate it. An isOrder result with an empty msg creates
                        // the order. A result with a message, or one that is not an order, closes
                        // loading and goes through handleValidPour.
                        override fun onJoin(couponId: String, time: Int, randomUser: HeartRandomUerInfoBean) {
                            userInfo = randomUser
                            couponTime = time
                            // VIP members pay the list price multiplied by getDiscount() / 10,
                            // formatted to one decimal. Others pay the list price as a plain
                            // string.
                            val price = if (App.user.isVip) {
                                FormatUtils.formatOneDecimal(heartPourInfo.price * (App.user.getDiscount() / 10))
                            } else {
                                heartPourInfo.price.toString()
                            }
                            presenter.validatePour(price, couponId, heartPourInfo.id.toString(), heartPourInfo.mentorUserId.toString()) { bean ->
                                if (bean.isOrder) {
                                    if (bean.msg != null && bean.msg != "") {
                                        dismissLoading()
                                        handleValidPour(bean)
                                    } else {
                                        presenter.createPourOrder(price, couponId, heartPourInfo.mentorUserId.toString(), heartPourInfo.id.toString(), randomUser.id)
                                    }
                                } else {
                                    dismissLoading()
                                    handleValidPour(bean)
                                }
                            }
                        }

                        // The picked coupon comes back as the pour_select_coupon event handled in
                        // onEventReceived.
                        override fun onCouponSelected(selectedId: String) {
                            SelectedCouponActivity.launchForHeart(this@HeartLiveHouseAgoraActivity, selectedId, true)
                        }

                        override fun onProtocolClick() {
                            WebActivity.startWithOptions(this@HeartLiveHouseAgoraActivity, true, "心窝倾诉协议", context.getString(R.string.web_pour_protocol))
                        }
                    })
                    joinDialog!!.show()
                }
            }
            R.id.img_mentor_header -> showUserActionDialog(2, heartPourInfo.mentorUserId)
            // Sends the like through the presenter and plays the burst locally right away.
            R.id.img_love -> {
                presenter.startPour()
                playLikeAnimation()
            }
            R.id.tv_cancel -> showCancelDialog()
            R.id.img_close -> showExitDialog()
        }
    }

    /**
     * The input dialog is created once for this pour and reused, so its draft survives between
     * openings.
     */
    private fun showInputDialog() {
        if (inputDialog == null) inputDialog = HeartLiveInputDialog(this, currentPourId)
        inputDialog!!.setCommentSendListener(this)
        inputDialog!!.show()
    }

    /**
     * Loads the three like drawables twice to fill six slots. The end point is set inside post
     * because measuredWidth is known only after layout. It is the top centre, so a 600-pixel-wide
     * view gives (300, 0).
     */
    private fun loadLikeBitmaps() {
        likeIcons.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like1, null) as BitmapDrawable).bitmap)
        likeIcons.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like2, null) as BitmapDrawable).bitmap)
        likeIcons.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like3, null) as BitmapDrawable).bitmap)
        likeIcons.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like1, null) as BitmapDrawable).bitmap)
        likeIcons.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like2, null) as BitmapDrawable).bitmap)
        likeIcons.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like3, null) as BitmapDrawable).bitmap)

        divergeView.post {
            divergeView.setEndPoint(PointF((divergeView.measuredWidth / 2).toFloat(), 0f))
            divergeView.setDivergeViewProvider(LikeBitmapProvider())
        }
    }

    /**
     * Pull-to-refresh reloads the pour through the presenter.
     */
    override fun onRefresh(layout: RefreshLayout) {
        presenter.refreshPour()
    }

    /**
     * Merges a history page into the feed. The page is reversed before filtering, only rows that
     * pass the filter are kept, and the first kept row after reversal becomes latestMessage. An
     * empty adapter is filled wholesale; otherwise the page is inserted at position 0, above the
     * rows already shown.
     */
    override fun showMessages(messages: List<V2TIMMessage>?) {
        refreshLayout.finishRefresh()
        if (messages == null || messages.isEmpty()) return

        val sortedMessages = messages.reversed()
        val beanList = ArrayList<HeartPourLiveMessageBean>()
        var needLatest = true
        for (msg in sortedMessages) {
            if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // Each custom payload is parsed as a chat bean. The filter compares the message's
                // timestamp in seconds with lastStartTime divided by 1000, so a lastStartTime of
                // 5,000,000 keeps only messages stamped after 5,000. Rows with userStatus 3 are
                // skipped, and so is everything before showLiveInfo has set liveHouseInfo.
                val bean = Gson().fromJson(String(msg.customElem.data), HeartPourLiveMessageBean::class.java)
                // only chat messages sent after the current pour started
                if (liveHouseInfo != null && bean.cmd == 401 &&
                    bean.userStatus != 3 && msg.timestamp > liveHouseInfo!!.lastStartTime / 1000) {
                    // Records only the first kept message of the reversed page.
                    if (needLatest) {
                        latestMessage = msg
                        needLatest = false
                    }
                    beanList.add(bean)
                }
            }
        }

        // The no-more toast appears only on pulls after the first, when nothing passed the filter.
        if (beanList.isEmpty() && liveHouseInfo != null && historyLoaded) {
            showToast("没有更多消息了~")
        }
        historyLoaded = true

        if (messageAdapter.items.isEmpty()) {
            RecyclerUtils.refreshData(beanList, messageStrategy, messageAdapter)
        } else {
            messageAdapter.insertItems(0, beanList)
        }
    }

    /**
     * Sends a cmd 401 chat line under the chosen identity if one exists. The role is 4 when this
     * user holds the mic and 1 otherwise. An empty error string means success; only then is the
     * line appended locally and the placeholder hint restored.
     */
    override fun onCommentSend(text: String) {
        val role = if (currentMicUser != null && currentMicUser!!.id == App.user.id) 4 else 1
        val nickname = if (userInfo != null) userInfo!!.nickname else App.user.nickname
        val photoUrl = if (userInfo != null) userInfo!!.photoUrl else App.user.photoUrl
        val message = HeartLiveHouse.heartChatMessage(401, App.user.id, nickname, photoUrl, role, App.user.isVip, text, 1)
        message.sendTextToTIM(currentPourId.toString(), message) { error ->
            if (error != "") {
                showToast(error)
            } else {
                val list = ArrayList<HeartPourLiveMessageBean>()
                list.add(message)
                messageAdapter.addItems(list)
                scrollToBottom()
                commentInput.hint = "我有话想说....."
            }
        }
    }

    /**
     * The input bar's hint mirrors the draft typed in the dialog, and falls back to the
     * placeholder when the draft is empty.
     */
    override fun onDraftChanged(text: String) {
        commentInput.hint = text
        if (text == "") commentInput.hint = "我有话想说......"
    }

    /**
     * Joins the channel with the returned token and announces the pour to the group; a successful
     * send plays the incoming alert. It dereferences pourInfo and userInfo, which only
     * launchWithPublish supplies.
     */
    override fun joinAgora(token: AgoraBean) {
        Log.d(TAG, "initEngineAndJoinChannel: $token")
        agoraBean = token
        agoraEngine!!.joinChannel(token.token, token.channelName)
        HeartMessageSender.sendPourMessage(heartPourInfo, pourInfo!!, userInfo!!, token.channelName) { e ->
            if (e == null) {
                agoraEngine?.playIncomingAlert()
            } else {
                showToast(e.message)
            }
        }
    }

    /**
     * One-button notice. The page closes on confirm only when finishOnConfirm is true.
     */
    private fun showSingleDialog(finishOnConfirm: Boolean, content: String, status: Int) {
        val dialog = HeartSingleDialog(context, content, "好的，我知道了")
        dialog.setListener(object : HeartSingleDialog.OnConfirmListener {
            override fun onConfirm() {
                if (finishOnConfirm) {
                    finish()
                }
            }
        })
        dialog.show()
    }

    /**
     * Looks up an account's mute flag and adds an unmuted entry on the first lookup. A new account
     * therefore reads false and grows the list by one.
     */
    fun isMuted(imAccount: String): Boolean {
        var item = muteList.firstOrNull { it.imAccount == imAccount }
        if (item == null) {
            item = HeartMuteListBean(imAccount, false)
            muteList.add(item)
        }
        return item.mute
    }

    /**
     * Updates only an existing entry; an account that isMuted has never seen is left untouched.
     */
    fun setMuteState(imAccount: String, muted: Boolean) {
        for (item in muteList) {
            if (item.imAccount == imAccount) {
                item.mute = muted
                break
            }
        }
    }

    /**
     * Cycles the index 0, 1, 2, 3, 4, then back to 0 on the sixth call, and passes it to
     * startDiverges.
     */
    private fun playLikeAnimation() {
        if (likeAnimationIndex == 5) likeAnimationIndex = 0
        divergeView.startDiverges(likeAnimationIndex)
        likeAnimationIndex++
    }

    /**
     * Leaving goes only through the img_close dialog, which either minimises the page or ends the
     * session.
     */
    override fun onBackPressed() {
        // 返回键禁止退出
    }

    /**
     * The confirm callback minimises the page into the floating window via
     * checkFloatingPermission. The cancel callback ends the session through showCount(1).
     */
    private fun showExitDialog() {
        val dialog = HeartCommonDialog(this, "是否要退出心窝倾诉？", "确定退出", "最小化")
        dialog.setClickListener(object : HeartCommonDialog.OnDialogClickListener {
            override fun onConfirm() {
                checkFloatingPermission()
            }

            override fun onCancel() {
                showCount(1)
            }
        })
        dialog.show()
    }

    /**
     * Reports status 3 before the dialog appears. The onCancel callback cancels the pour on the
     * server and then exits via exitLive(true); onConfirm does nothing.
     */
    private fun showCancelDialog() {
        presenter.reportPourStatus(3)
        commonDialog = HeartCommonDialog(this, "心窝倾诉即将开始，确定要取消倾诉？", "确定取消", "返回等待")
        commonDialog!!.setClickListener(object : HeartCommonDialog.OnDialogClickListener {
            override fun onCancel() {
                presenter.cancelPour { _ -> exitLive(true) }
            }

            override fun onConfirm() {}
        })
        commonDialog!!.show()
    }

    /**
     * When this user holds the mic, a leave message is sent first, and the page closes in its
     * callback only if finishPage is true. Otherwise the page closes at once.
     */
    override fun exitLive(finishPage: Boolean) {
        if (currentMicUser != null && currentMicUser!!.id == App.user.id) {
            HeartMessageSender.sendUserLeaveMessage(currentPourId) {
                if (finishPage) {
                    finish()
                }
            }
            return
        }
        finish()
    }

    /**
     * Ends the session. The speaker's likes are settled with setLike(1) first, then endLive runs.
     * The count message and end page are used when count is 2, or when count is 1 and this user
     * holds the mic; the end page opens only if endLive is non-null. For example, a listener
     * closing with count 1 just quits the group. The page closes whether quitting the group
     * succeeds or fails.
     */
    override fun showCount(count: Int) {
        if (currentMicUser != null && currentMicUser!!.id == App.user.id) {
            presenter.setLike(1, null)
        }

        presenter.endLive { endLive ->
            val shouldShowDirect = (currentMicUser != null && currentMicUser!!.id == App.user.id && count == 1) || count == 2

            if (shouldShowDirect) {
                HeartMessageSender.sendUserCountMessage(currentPourId) {
                    V2TIMManager.getInstance().quitGroup(currentPourId.toString(), object : V2TIMCallback {
                        override fun onSuccess() {
                            if (endLive != null) {
                                HeartPourEndActivity.start(this@HeartLiveHouseAgoraActivity, endLive, currentMicUser != null && currentMicUser!!.id == App.user.id)
                            }
                            finish()
                        }

                        override fun onError(code: Int, desc: String?) {
                            if (endLive != null) {
                                HeartPourEndActivity.start(this@HeartLiveHouseAgoraActivity, endLive, currentMicUser != null && currentMicUser!!.id == App.user.id)
                            }
                            finish()
                        }
                    })
                }
            } else {
                V2TIMManager.getInstance().quitGroup(currentPourId.toString(), object : V2TIMCallback {
                    override fun onSuccess() {
                        finish()
                    }

                    override fun onError(code: Int, desc: String?) {
                        finish()
                    }
                })
            }
        }
    }

    /**
     * Shows the given text as the love count and sends it to the group as an anim message.
     */
    override fun showError(msg: String) {
        loveCountText.text = msg
        HeartMessageSender.sendAnimMessage(currentPourId, msg)
    }

    /**
     * Sets the timer text. showLiveInfo also calls it to reset the timer to 00:00:00.
     */
    override fun showTip2(time: String) {
        timeText.text = time
    }

    /**
     * Posts the coupon notice if a coupon was used, switches the engine to role 1 and announces
     * this user as the speaker. Only a successful send makes this user currentMicUser and resets
     * likes, countdown and seat. A failed send just shows its error.
     */
    override fun showPourDetails(base: PublishPourDetailsBean) {
        if (base.couponId != null && base.couponId != "") {
            HeartMessageSender.sendCouponUsedMessage(currentPourId, "当前上麦用户已使用体验券免费体验心窝倾诉${couponTime}分钟，${couponTime}分钟后将开始付费倾诉")
        }

        agoraEngine!!.setClientRole(1)
        HeartMessageSender.sendPourOutMessage(heartPourInfo, base.id, userInfo!!, "") { e ->
            if (e == null) {
                currentMicUser = HeartRandomUerInfoBean(App.user.id, userInfo!!.nickname, userInfo!!.photoUrl)
                presenter.setPourInfo(currentPourId, heartPourInfo.mentorId, heartPourInfo.mentorUserId, base.id)
                presenter.setLike(0, null)
                presenter.startCountdown(0)
                vipIcon.visibility = if (App.user.isVip) View.VISIBLE else View.GONE
                ImageUtils.display(this, userAvatar, userInfo!!.photoUrl)
                userNameText.text = userInfo!!.nickname

                appendMessage(HeartPourLiveMessageBean.localMessage("您的心窝倾诉已开始，请在交流时遵守法律法规和社交礼仪。"))
            } else {
                showToast(e.message)
            }
        }
    }

    /**
     * Shows the busy dialog; both of its buttons close the page.
     */
    override fun showLoading() {
        val dialog = HeartCommonDialog(this, "您选择的咨询师正忙", "稍候再试", "浏览其他心窝")
        dialog.setClickListener(object : HeartCommonDialog.OnDialogClickListener {
            override fun onCancel() {
                finish()
            }
            override fun onConfirm() {
                finish()
            }
        })
        dialog.show()
    }

    /**
     * Applies a room snapshot. Any status other than 2 or 3 ends the session through showCount(2).
     * With no speaker in the snapshot, the seat keeps a locally known speaker or resets to empty.
     * With a speaker, the seat and currentMicUser follow the snapshot.
     */
    override fun showLiveInfo(broadCast: LiveHouseInfoBean) {
        liveHouseInfo = broadCast
        if (broadCast.status != 2 && broadCast.status != 3) {
            showCount(2)
            return
        }

        // Stored so the group listener can skip the mentor's own entry.
        heartPourInfo.mentorImAccount = broadCast.mentorImAccount
        listenerCountText.text = broadCast.listenerCount
        loveCountText.text = broadCast.loveCount

        if (broadCast.userImAccount == null || broadCast.userImAccount == "") {
            if (currentMicUser != null) {
                ImageUtils.display(context, userAvatar, currentMicUser!!.photoUrl)
                userNameText.text = currentMicUser!!.nickname
            } else {
                ImageLoader.with(this).load(R.drawable.icon_heart_wait_seat).into(userAvatar)
                userNameText.text = "上麦倾诉"
                presenter.cancelTicker()
                showTip2("00:00:00")
            }

            vipIcon.visibility = View.GONE
            userMuteIcon.visibility = View.INVISIBLE

            // Only counts after this user started a pour. The fourth empty-seat snapshot, which
            // raises the index to 3, drops the locally kept speaker.
            if (hasPourStarted) {
                userJoinIndex++
                if (userJoinIndex > 2) {
                    currentMicUser = null
                }
            }

            // The audience path posts its welcome line on the first snapshot only.
            if (isFirstJoin && pourInfo == null) {
                isFirstJoin = false
                appendMessage(HeartPourLiveMessageBean.localMessage("欢迎进入咨询师${heartPourInfo.mentorName}的心窝，当前无人倾诉，您可以上麦倾诉心事。"))
            }
            userBar.uiHelper.setBackgroundColor(
                ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).commit()
        } else {
            vipIcon.visibility = if (broadCast.isMember() == 1) View.VISIBLE else View.GONE
            ImageUtils.display(this, userAvatar, broadCast.userPhotoUrl)
            userNameText.text = broadCast.userNickname
            currentMicUser = HeartRandomUerInfoBean(broadCast.userId, broadCast.userNickname, broadCast.userPhotoUrl)

            if (isFirstJoin && pourInfo == null) {
                isFirstJoin = false
                // The countdown from the snapshot's second value and the welcome line are skipped
                // when this user is the speaker in the snapshot.
                if (App.user.imAccount != broadCast.userImAccount) {
                    presenter.startCountdown(broadCast.second)
                }
                if (App.user.imAccount != broadCast.userImAccount) {
                    appendMessage(HeartPourLiveMessageBean.localMessage("欢迎进入咨询师${heartPourInfo.mentorName}的心窝，请在交流时遵守法律法规和社交礼仪。"))
                }
            }
        }
    }

    /**
     * When the app is no longer in the foreground, the notification service is started. Unless the
     * page is finishing, it also tries to minimise into the floating window.
     */
    override fun onStop() {
        super.onStop()
        if (!AppForegroundChecker.isForeground(context) && !destroyed) {
            NotificationService.start(this)
        }
        if (!destroyed && !isFinishing) {
            checkFloatingPermission()
        }
    }

    /**
     * Sets destroyed first so the floating thread and resetMicSlot stop acting. It then removes
     * the status poll, unbinds the float service if bound and unregisters the screen receiver.
     * Finally it stops the ringtone and AgoraManager, the IM listeners and the ticker before
     * RtcEngine.destroy and the share API release.
     */
    override fun onDestroy() {
        destroyed = true
        handler.removeCallbacks(pourStatusChecker)
        if (serviceConnection != null && hasBound) {
            unbindService(serviceConnection)
        }

        if (systemTimer != null) {
            systemTimer!!.unregisterScreenReceiver()
        }
        systemTimer = null
        floatPosition = null

        if (agoraEngine != null) {
            agoraEngine!!.stopRingtone()
            agoraEngine!!.release()
        }
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        V2TIMManager.getInstance().setGroupListener(null)
        presenter.cancelTicker()
        RtcEngine.destroy()
        super.onDestroy()
        UMShareAPI.get(this).release()

        // Excludes from recents any app task whose id is -1, the id the platform reports for tasks
        // that are not running.
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val appTasks = activityManager.appTasks
        if (appTasks != null && appTasks.size > 0) {
            for (task in appTasks) {
                if (task != null && task.taskInfo.id == -1) {
                    task.setExcludeFromRecents(true)
                }
            }
        }
    }

    private fun stopNotificationService() {
        stopService(Intent(this, NotificationService::class.java))
    }

    /**
     * Waits 500 ms on a worker thread, then either asks for overlay permission or minimises into
     * the floating window. The destroyed check skips the dialog if the page was destroyed during
     * the wait.
     */
    private fun checkFloatingPermission() {
        object : Thread() {
            override fun run() {
                super.run()
                try {
                    sleep(500L)
                    if (!Settings.canDrawOverlays(this@HeartLiveHouseAgoraActivity)) {
                        if (!destroyed) showOverlayPermissionDialog()
                    } else {
                        bindFloatingService()
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }.start()
    }

    /**
     * Runs on the worker thread from checkFloatingPermission. Looper.prepare gives that thread a
     * message loop, and Looper.loop blocks it until either button quits the loop. Confirm opens
     * the system overlay-permission screen for this package.
     */
    private fun showOverlayPermissionDialog() {
        Looper.prepare()
        val dialog = CommonDialog.builder(this)
            .setIcon(R.drawable.icon_dialog_image_hook)
            .setTitle("权限申请")
            .setSubTitle("在设置-应用-示例应用-权限中开启悬浮窗权限，以正常使用示例应用功能")
            .setCancelText("取消")
            .setConfirmText("开启")
            .build()
        dialog.setButtonListener(object : CommonDialog.OnDialogButtonClickListener {
            override fun onConfirm() {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:" + packageName)
                startActivity(intent)
                dialog.dismiss()
                Looper.myLooper()?.quit()
            }

            override fun onCancel() {
                dialog.dismiss()
                Looper.myLooper()?.quit()
            }
        })
        dialog.show()
        Looper.loop()
    }

    /**
     * Sends the task to the background, then binds with BIND_AUTO_CREATE. The floating window
     * itself is shown in onServiceConnected.
     */
    private fun bindFloatingService() {
        moveTaskToBack(true)
        if (serviceConnection != null) {
            hasBound = bindService(Intent(this, HeartFloatingViewService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Unbinds only while bound and clears the flag, so a second call does nothing.
     */
    private fun unbindFloatingService() {
        if (hasBound && serviceConnection != null) {
            unbindService(serviceConnection)
            hasBound = false
        }
    }

    /**
     * Returning to the page removes the floating window by unbinding.
     */
    override fun onRestart() {
        super.onRestart()
        unbindFloatingService()
    }

    /**
     * Stops the background notification service whenever the page is in front again.
     */
    override fun onResume() {
        super.onResume()
        stopNotificationService()
    }

    /**
     * pour_select_coupon passes the picked coupon to the join dialog if one exists.
     * agora_position_change stores the float position from the second event on. agora_close_float
     * unbinds the floating service.
     */
    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "pour_select_coupon" -> {
                val item = event.body as CouponItem?
                if (joinDialog != null) joinDialog!!.showCoupon(item)
            }
            "agora_position_change" -> {
                // The counter grows on every event, so only the first event's body is skipped.
                if (positionChangeCount > 0) {
                    floatPosition = event.body as AgoraFloatPositionBean
                }
                positionChangeCount++
            }
            "agora_close_float" -> unbindFloatingService()
        }
    }

    /**
     * Returns the anchor kept by handleIMMessage and showMessages; it is null until a message has
     * arrived or a history page has kept one.
     */
    override fun onLastMessage(): V2TIMMessage? {
        return latestMessage
    }

    /**
     * Supplies the like bitmap at the index given as data. The data must be an Int from 0 to 5, or
     * the cast or the lookup fails.
     */
    inner class LikeBitmapProvider : DivergeView.DivergeViewProvider {
        override fun getBitmap(data: Any): Bitmap {
            return likeIcons[data as Int]
        }
    }

    companion object {
        const val CMD_BASE = 400
        /**
         * Intent extra keys read back in initContent.
         */
        const val EXTRA_BASE_DATA_KEY = "extra_base_data"
        const val EXTRA_HEART_INFO_KEY = "extra_heart_info"
        const val EXTRA_USER_INFO_KEY = "extra_user_info"

        /**
         * Audience entry. It opens login instead when no user is logged in, and passes only the
         * heart info, so pourInfo and userInfo start as null.
         */
        @JvmStatic
        fun launch(activity: Activity?, heartPourBean: HeartPourBean) {
            if (activity == null) return
            if (!App.isLoggedIn()) {
                LoginActivity.launchLoginSafely(activity)
                return
            }
            val intent = Intent(activity, HeartLiveHouseAgoraActivity::class.java)
            intent.putExtra(EXTRA_HEART_INFO_KEY, heartPourBean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        /**
         * Publish entry. It passes publish details, heart info and the chosen identity, which the
         * publish path dereferences. It does not check the login state.
         */
        @JvmStatic
        fun launchWithPublish(activity: Activity?, pourBean: PublishPourDetailsBean, heartPourBean: HeartPourBean, userInfo: HeartRandomUerInfoBean) {
            if (activity == null) return
            val intent = Intent(activity, HeartLiveHouseAgoraActivity::class.java)
            intent.putExtra(EXTRA_BASE_DATA_KEY, pourBean)
            intent.putExtra(EXTRA_HEART_INFO_KEY, heartPourBean)
            intent.putExtra(EXTRA_USER_INFO_KEY, userInfo)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
