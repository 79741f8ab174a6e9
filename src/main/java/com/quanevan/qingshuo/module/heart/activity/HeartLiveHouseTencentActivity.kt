/*
 * Runs one live voice room where a mentor speaks and one listener at a time can take the mic seat,
 * while everyone else listens and chats in text. initView reads the launch extras, sets up the
 * header and the RTC manager, and joins the IM group. Joining takes one of two paths: a pre-paid
 * (coupon) join takes the seat as speaker at once, while a plain viewer enters the room and polls
 * the presenter every 3 s. Incoming custom group messages go through handleMessage, which switches
 * on their cmd to update the seat, mute icons, chat list and countdown. The presenter reports
 * server state back through the LiveView callbacks such as showLiveInfo, showMessages and
 * showPourDetails. Leaving goes through endPour, leaveHouse or moveToFloatingWindow, and onDestroy
 * tears down receivers, RTC, listeners and polling in one place.
 */
package com.quanevan.qingshuo.module.heart.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean
import com.quanevan.qingshuo.module.chat.floatChat.service.HeartFloatingViewService
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean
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
import com.quanevan.qingshuo.module.heart.task.HeartContact
import com.quanevan.qingshuo.module.heart.view.HeartVipEnterView
import com.quanevan.qingshuo.module.pour.activity.SelectedCouponActivity
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.ui.activity.ReportActivity
import com.quanevan.qingshuo.ui.activity.WebActivity
import com.quanevan.qingshuo.ui.dialog.CommonDialog
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog
import com.quanevan.qingshuo.ui.jpushreceiver.NotificationService
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.tui.PFTUITextView
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.view.tui.TUIView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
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

import heart.list.HeartPourLiveAdapter
import app.heart.contract.LiveContract
import app.heart.HeartMessageSender
import app.heart.ImErrorCodes
import app.heart.ShareResultListener
import image.glide.ImageLoader
import app.message.MessageUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import app.heart.presenter.HeartPourLiveHousePresenter2
import decoration.RecyclerUtils
import app.call.HeartLiveManager
import app.analytics.ScreenStateMonitor
import app.analytics.TaggedEvent
import app.util.AppForegroundChecker
import app.util.EmptyUtils
import app.util.FormatUtils
import app.util.PaymentHelper
import app.util.ActivityNavigator
import app.util.StatusBarUtils

import lib.homhomlib.view2.DivergeView

/**
 * Plays the screen for a single room identified by heartPour. micUser marks who holds the seat,
 * and "self on mic" is decided everywhere by comparing micUser.id with App.user.id.
 */
@SuppressLint("SetTextI18n")
class HeartLiveHouseTencentActivity : MVPActivity<HeartPourLiveHousePresenter2>(), LiveContract.LiveView,
    HeartPourLiveAdapter.HeartPourLiveListener, HeartLiveManager.HeartLiveListener,
    HeartLiveInputDialog.OnCommentSendListener, OnLoadMoreListener {

    /**
     * Room id taken from heartPour.id in initView. It is used as the IM group id (as a string),
     * the RTC room id and the target of every HeartMessageSender call. It stays -1 until the
     * extras are read.
     */
    private var heartId = -1
    /**
     * Binds the floating-window service. On connect it shows the floating view at the last saved
     * floatPosition with the presenter's end time. serviceBound gates every later unbindService
     * call.
     */
    private var mConnection: ServiceConnection? = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            floatingService = service as HeartFloatingViewService.FloatBinder
            floatingService!!.service
            floatingService!!.showWithPosition(presenter.endTime, floatPosition)
            serviceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }
    /**
     * Holds six bitmaps filled by loadLikeBitmaps. BitmapProvider indexes into this list with the
     * integer the DivergeView passes back.
     */
    var likeBitmaps = ArrayList<Bitmap>()
    private var publishDetails: PublishPourDetailsBean? = null

    /**
     * The display identity (nickname and photo) chosen in the join dialog or passed in the coupon
     * extras. onCommentSend prefers it over the account profile, so chat shows this identity.
     */
    private var randomUserInfo: HeartRandomUerInfoBean? = null
    private lateinit var heartPour: HeartPourBean
    var joinDialog: HeartPourJoinDialog? = null
    private var inputDialog: HeartLiveInputDialog? = null
    private var commonDialog: HeartCommonDialog? = null
    private var micUser: HeartRandomUerInfoBean? = null // 上麦者
    private lateinit var messageAdapter: RecyclerAdapter<HeartPourLiveMessageBean>
    private var serviceBound = false // 浮窗服务是否已绑定
    private var floatingService: HeartFloatingViewService.FloatBinder? = null
    /**
     * Saved by the position-change event and reused when the floating service connects, so the
     * floating window reopens where it was left.
     */
    private var floatPosition: AgoraFloatPositionBean? = null
    /**
     * Stays false until the first history page is shown, so the "no more messages" toast only
     * appears on later pages.
     */
    private var firstPageLoaded = false
    /**
     * Cycles 0..4 in showCountUpAnim and picks which like bitmap the next burst uses.
     */
    private var divergeIndex = 0
    /**
     * Counts position-change events so the first one can be ignored.
     */
    private var positionChangeCount = 0
    private var eventHelper: ScreenStateMonitor? = null
    /**
     * Lets the welcome line in showLiveInfo be added only once, on the first live-info update of a
     * plain viewer.
     */
    private var firstLoad = true
    private var liveHouseInfo: LiveHouseInfoBean? = null
    /**
     * Set true when the room is joined through the coupon path. It enables the absentCount check
     * in showLiveInfo.
     */
    private var joinedWithCoupon = false // 是否已通过优惠券加入
    private var couponTime = 0
    /**
     * Starts at -1 and goes up on each empty-seat report after a coupon join. For example: -1
     * becomes 0, then 1, then 2, then 3, so micUser is cleared on the fourth such report.
     */
    private var absentCount = -1 // 记录有券用户未上麦的次数
    /**
     * Paging cursor returned by getLastMessage. It is set by the first live message if still null,
     * and replaced by each history page.
     */
    private var earliestMessage: V2TIMMessage? = null
    private var rtcManager: HeartLiveManager? = null
    /**
     * Local cache of per-user ban state, keyed by IM account. It is filled lazily by isUserMuted.
     */
    private var muteList = arrayListOf<HeartMuteListBean>() // 禁麦列表
    private lateinit var messageStrategy: HeartPourLiveAdapter
    /**
     * Raised at the start of onDestroy so that the delayed overlay check, onStop and resetMicSeat
     * skip UI work once teardown has begun.
     */
    private var destroying: Boolean = false
    /**
     * Mirrors whether the local microphone is open. The seat-avatar tap, setMuted and the mute
     * command flip it together with the RTC audio.
     */
    private var micOn = true

    private val handler = Handler()
    /**
     * Polling loop: each run asks the presenter to refresh and then reposts itself after 3000 ms.
     * It only stops through removeCallbacks in onDestroy.
     */
    var refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            presenter.refresh()
            handler.postDelayed(this, 3000)
        }
    }

    /**
     * Forwards every new IM message to handleMessage. It is added in registerMessageListeners and
     * removed in onDestroy.
     */
    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            super.onRecvNewMessage(msg)
            handleMessage(msg)
        }
    }

    companion object Launcher {

        const val DEFAULT_CODE = 400
        const val EXTRA_BASE_DATA = "extra_base_data"
        const val EXTRA_USER_INFO = "extra_user_info"
        const val EXTRA_HEART_INFO = "extra_heart_info"

        /**
         * Opens the room as a plain viewer after a login check. A missing activity or a logged-out
         * user never reaches the intent.
         */
        @JvmStatic
        fun startHeartLive(activity: Activity?, extraInfo: HeartPourBean) {
            if (activity == null) return
            if (!App.isLoggedIn()) {
                LoginActivity.launchLoginSafely(activity)
                return
            }
            val intent = Intent(activity, HeartLiveHouseTencentActivity::class.java)
            intent.putExtra(EXTRA_HEART_INFO, extraInfo)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }

        /**
         * Opens the room already holding the seat. All three extras are required, because initView
         * and setupHeader dereference randomUserInfo whenever EXTRA_BASE_DATA is present. No login
         * check is made here.
         */
        @JvmStatic
        fun startHeartLiveWithCoupon(
            activity: Activity?,
            bean: PublishPourDetailsBean,
            extraInfo: HeartPourBean,
            userRandomInfo: HeartRandomUerInfoBean
        ) {
            if (activity == null) return

            val intent =
                Intent(activity, HeartLiveHouseTencentActivity::class.java)
            intent.putExtra(EXTRA_BASE_DATA, bean)
            intent.putExtra(EXTRA_HEART_INFO, extraInfo)
            intent.putExtra(EXTRA_USER_INFO, userRandomInfo)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }
    }

    /**
     * Gives the presenter the message to page back from when it loads older history.
     */
    override fun getLastMessage(): V2TIMMessage? {
        return earliestMessage
    }

    /**
     * Ends the load-more spinner first, so it stops even when the page is empty or null.
     */
    override fun showMessages(messages: List<V2TIMMessage>?) {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        if (!messages.isNullOrEmpty()) {
            val displayMessages = mutableListOf<HeartPourLiveMessageBean>()
            var isFirstMessage = true
            // 按时间从早到晚处理
            for (message in messages.reversed()) {
                if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    val customElem = message.customElem
                    val data = customElem.data
                    val formatBean: HeartPourLiveMessageBean =
                        Gson().fromJson(String(data), HeartPourLiveMessageBean::class.java)
                    // Keeps only chat messages whose userStatus is not 3 and which were sent after
                    // the current session started. lastStartTime is in milliseconds and timestamp
                    // in seconds, so with lastStartTime 5000 a message at timestamp 6 is kept and
                    // one at 4 is dropped.
                    if (liveHouseInfo != null && formatBean.cmd == HeartContact.HEART_POUR_ChAT_MESSAGE && formatBean.userStatus != 3 && message.timestamp > liveHouseInfo!!.lastStartTime / 1000) {

                        if (isFirstMessage) {
                            earliestMessage = message
                            isFirstMessage = false
                        }
                        displayMessages.add(formatBean)
                    }
                }
            }
            // The cursor ends as the final element of the list as received, whether or not it
            // passed the filter, so the next page continues past everything fetched.
            earliestMessage = messages.last()
            // 没有可显示的历史消息时提示
            if (displayMessages.isEmpty() && liveHouseInfo != null && firstPageLoaded) {
                showToast("没有更多消息了~")
            }

            firstPageLoaded = true

            // The first page fills an empty list. Later pages are inserted at position 0, so older
            // history appears above what is already shown.
            if (messageAdapter.data.isEmpty()) {

                RecyclerUtils.setData(displayMessages, messageStrategy, messageAdapter)
            } else {
                messageAdapter.insertData(0, displayMessages)
            }
        }
    }

    /**
     * Back presses are swallowed, so leaving has to go through the close button's dialog.
     */
    override fun onBackPressed() {
    }


    @OnClick(
        R.id.ll_input_container,
        R.id.img_close,
        R.id.img_love,
        R.id.img_share, R.id.img_user_header, R.id.tv_cancel, R.id.img_mentor_header
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_mentor_header -> {
                // Type 2 in the action dialog is used for the mentor, both here and for userStatus
                // 2 chat entries.
                showUserActionDialog(2, heartPour.mentorUserId)
            }
            R.id.ll_input_container -> {
                showInputDialog()
            }

            R.id.img_close -> {
                showExitDialog()
            }

            R.id.img_love -> {
                // Calls presenter.startLive and plays a local like burst straight away, without
                // waiting for the server.
                presenter.startLive()
                showCountUpAnim()
            }

            R.id.img_share -> {
                // Builds a mini-program share card from the room's cover, theme and ids. The path
                // carries the room id, the mentor photo and the mentor name as query parameters.
                val umMin = UMMin("http://static.pourapp.example/heart/")
                umMin.setThumb(UMImage(getContext(), heartPour.cover))
                umMin.setTitle(heartPour.theme)
                umMin.setDescription(heartPour.theme)
                umMin.setPath(
                    "/pages/index?id=" + heartPour.id.toString() +
                            "&mentorCover=" +
                            heartPour.photoUrl + "&mentorName=" + heartPour.mentorName
                )
                umMin.setUserName("YOUR_MINIPROGRAM_USERNAME")
                ShareAction(this)
                    .withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(ShareResultListener())
                    .share()
            }

            R.id.img_user_header -> {
                if (micUser != null) {
                    val userId = micUser!!.id
                    val selfId = App.user.id

                    // Tapping your own seat avatar toggles your microphone. Tapping someone else's
                    // opens their action dialog.
                    if (selfId != null && userId == selfId) {
                        // 切换麦克风状态
                        if (micOn) {
                            micOn = false
                            rtcManager!!.muteLocalAudio() // 关闭麦克风
                        } else {
                            micOn = true
                            rtcManager!!.unmuteLocalAudio() // 打开麦克风
                        }
                        // 更新 UI 显示
                        findViewById<ImageView>(R.id.img_user_mute).visibility =
                            if (micOn) View.GONE else View.VISIBLE
                        // The voice ring goes back to its idle colour after either toggle.
                        // onUserVolumeUpdate lights it again from real audio levels.
                        findViewById<TUIView>(R.id.view_user_voice).uiHelper.setBorderColor(
                            (ContextCompat.getColor(
                                getContext(),
                                R.color.color_v2_f0f0f0
                            ))
                        ).commit()
                    } else {
                        showUserActionDialog(1, micUser!!.id)
                    }
                } else {
                    // An empty seat opens the join dialog. The dialog is created once and kept, so
                    // the coupon picked in SelectedCouponActivity can be shown on it through the
                    // coupon event.
                    if (joinDialog == null) {
                        joinDialog = HeartPourJoinDialog(this, heartPour)
                    }
                    joinDialog!!.setJoinListener(object : HeartPourJoinDialog.JoinListener {
                        override fun onCouponSelected(couponId: String) {
                            SelectedCouponActivity.launchForHeart(
                                this@HeartLiveHouseTencentActivity,
                                couponId, true
                            )
                        }

                        override fun onJoin(
                            couponId: String,
                            couponTime: Int,
                            userInfo: HeartRandomUerInfoBean
                        ) {
                            randomUserInfo = userInfo
                            this@HeartLiveHouseTencentActivity.couponTime = couponTime
                            var isVip = App.user.isVip
                            var price = ""
                            // VIP users pay price × (discount / 10), formatted to two decimals.
                            // For example, a price of 100 with a discount of 8.5 gives 85.00.
                            // Everyone else pays the raw price.
                            if (isVip) {
                                price =
                                    FormatUtils.formatTwoDecimals(heartPour.price * (App.user.discount / 10))
                            } else {
                                price = heartPour.price.toString()
                            }

                            val heartId = heartPour.id.toString()
                            val mentorUserId = heartPour.mentorUserId.toString()
                            // The server validates before any order is made. A null result does
                            // nothing. An isOrder result with an empty msg creates the order, and
                            // any other result is shown by handlePourValidation.
                            presenter.validatePour(
                                price,
                                couponId,
                                heartId,
                                mentorUserId
                            ) { validPourBean ->
                                if (validPourBean == null) return@validatePour
                                if (validPourBean.isOrder) {
                                    if (validPourBean.msg == null || validPourBean.msg == "") {
                                        presenter.createPourOrder(
                                            price,
                                            couponId,
                                            heartPour.mentorUserId.toString(),
                                            heartPour.id.toString(),
                                            userInfo.id
                                        )
                                    } else {
                                        dismissLoading()
                                        handlePourValidation(validPourBean)
                                    }
                                } else {
                                    dismissLoading()
                                    handlePourValidation(validPourBean)
                                }
                            }
                        }

                        override fun onProtocolClick() {
                            WebActivity.startWithOptions(
                                this@HeartLiveHouseTencentActivity,
                                true, "心窝倾诉协议",
                                getContext().getString(R.string.web_pour_protocol)
                            )
                        }
                    })
                    joinDialog!!.show()
                }
            }

            R.id.tv_cancel -> {
                showCancelPourDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the room show over the lock screen, wake the display and keep it on while the
        // activity is shown.
        val flag = (WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
        window.addFlags(flag)

        // 注册耳机插拔监听
        val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        // Both receivers only ask the RTC manager to re-route audio, so wired and Bluetooth
        // headsets take over playback as they come and go.
        registerReceiver(headsetReceiver, filter)

        // 注册蓝牙监听
        val bluetoothFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        }
        registerReceiver(bluetoothReceiver, bluetoothFilter)
        rtcManager?.routeAudio(getContext())
        // Requests microphone access (plus Bluetooth connect on Android 12+) as soon as the room
        // is created.
        requestAudioPermission()
    }

    override fun onDestroy() {

        unregisterReceiver(headsetReceiver)
        unregisterReceiver(bluetoothReceiver)
        // Set before the rest of teardown, so a pending overlay-permission check or a later onStop
        // does not open dialogs or the floating window.
        destroying = true
        if (mConnection != null && serviceBound) {
            unbindService(mConnection!!)
        }

        eventHelper?.unregisterScreenReceiver()
        eventHelper = null

        floatPosition = null

        // Leaves and releases the RTC room only if initView got as far as creating the manager.
        if (rtcManager != null) {
            rtcManager!!.exitRoom()
            rtcManager!!.release()
        }
        handler.removeCallbacks(refreshRunnable)
        // The message listener and group listener are global to the IM SDK, so they are detached
        // here to stop callbacks reaching a destroyed activity.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
        V2TIMManager.getInstance().setGroupListener(null)
        presenter.disposeCountdown()
        super.onDestroy()
        UMShareAPI.get(this).release()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val taskList = manager.appTasks
        // A recent-task entry whose taskInfo.id is -1 is not currently running, and each such
        // entry is hidden from the recents screen.
        if (taskList != null && taskList.size > 0) {
            val taskSize = taskList.size
            for (i in 0 until taskSize) {
                val task = taskList[i]
                if (task != null && task.taskInfo.id == -1) {
                    task.setExcludeFromRecents(true)
                }
            }
        }
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "agora_position_change" -> {
                // 跳过首次事件
                if (positionChangeCount > 0) {
                    floatPosition = event.body as AgoraFloatPositionBean
                }
                positionChangeCount++
            }

            "agora_close_float" -> {
                // Closing the floating window from inside the service releases the binding here.
                unbindFloatingService()
            }

            "pour_select_coupon" -> {
                // A coupon chosen in SelectedCouponActivity comes back as this event and is shown
                // on the join dialog, if that dialog exists.
                val item = event.body as CouponItem?
                if (joinDialog != null) {
                    joinDialog!!.showCoupon(item)
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from the background removes the floating window, because the full screen is
        // visible again.
        unbindFloatingService()
    }

    override fun onResume() {
        super.onResume()
        // Stops the background notification service that onStop may have started.
        stopNotificationService()
    }

    override fun onStop() {
        super.onStop()
        // NotificationService runs only while the app is in the background and the room is not
        // being destroyed.
        if (!AppForegroundChecker.isForeground(getContext()) && !destroying) {
            NotificationService.start(this)
        }
        // Leaving the screen without finishing sends the room to the floating window, or asks for
        // overlay permission first.
        if (!destroying && !isFinishing) {
            checkFloatingPermission()

        }
    }

    override fun onNetworkQuality(quality: String) {
        showToast(quality)
    }

    fun showMentorBusy() {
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
     * Sends the whole task to the back and binds the floating service. onServiceConnected then
     * shows the small window.
     */
    fun moveToFloatingWindow() {
        moveTaskToBack(true)

        if (mConnection != null) {
            val serviceIntent = Intent(this, HeartFloatingViewService::class.java)
            serviceBound = bindService(serviceIntent, mConnection!!, BIND_AUTO_CREATE)
        }
    }

    private fun stopNotificationService() {
        val serviceIntent = Intent(this, NotificationService::class.java)
        stopService(serviceIntent)
    }


    /**
     * Updates the like count locally and sends the new count to the group as an animation message.
     */
    fun onLoveCountChanged(count: String) {
        findViewById<TextView>(R.id.tv_love_count).text = count
        HeartMessageSender.sendAnimMessage(heartId, count)
    }

    private fun unbindFloatingService() {
        if (serviceBound) {
            if (mConnection != null) {
                unbindService(mConnection!!)
                serviceBound = false
            }
        }
    }

    override fun showTip3(formatTime: String) {
        findViewById<TextView>(R.id.tv_pour_time).text = formatTime
    }

    /**
     * Returns the seat to its empty state and stops the countdown. The avatar load is skipped once
     * teardown has started.
     */
    private fun resetMicSeat() {
        findViewById<ImageView>(R.id.img_user_vip).visibility = View.INVISIBLE
        if (!destroying) {
            Glide.with(this).load(R.drawable.icon_heart_wait_seat)
                .into(findViewById<RoundedImageView>(R.id.img_user_avatar))
        }

        findViewById<TextView>(R.id.tv_user_name).text = "上麦倾诉"
        findViewById<ImageView>(R.id.img_user_mute).visibility = View.INVISIBLE
        presenter.disposeCountdown()
        findViewById<TextView>(R.id.tv_pour_time).text = "00:00:00"
        findViewById<TUIView>(R.id.view_mentor_voice).uiHelper.setBorderColor(
            (ContextCompat.getColor(
                getContext(),
                R.color.color_v2_f0f0f0
            ))
        ).commit()
        findViewById<TUIView>(R.id.view_user_voice).uiHelper.setBorderColor(
            (ContextCompat.getColor(
                getContext(),
                R.color.color_v2_f0f0f0
            ))
        ).commit()
    }

    /**
     * Any room status other than 2 or 3 ends the session at once through endPour(2).
     */
    override fun showLiveInfo(info: LiveHouseInfoBean) {
        liveHouseInfo = info
        if (info.status != 2 && info.status != 3) {
            endPour(2)
            return
        }
        // The mentor IM account from the server is what onMicStateChanged, onUserLeave and the
        // member-enter filter compare against.
        heartPour.mentorImAccount = info.mentorImAccount
        findViewById<TextView>(R.id.tv_listener_count).text = info.listenerCount
        findViewById<TextView>(R.id.tv_love_count).text = info.loveCount

        // 处理用户状态
        if (info.userImAccount != null && info.userImAccount != "") {
            //开通vip-则对麦后头像显示vip
            if (info.isMember == 1) {
                findViewById<ImageView>(R.id.img_user_vip).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.img_user_vip).visibility = View.GONE
            }
            ImageLoader.load(
                this,
                findViewById<RoundedImageView>(R.id.img_user_avatar),
                info.userPhotoUrl
            )
            findViewById<TextView>(R.id.tv_user_name).text = info.userNickname
            // 更新麦上用户信息
            micUser = HeartRandomUerInfoBean(
                info.userId,
                info.userNickname,
                info.userPhotoUrl
            )
            // 仅在首次加载时显示欢迎提示
            if (firstLoad && publishDetails == null) {
                firstLoad = false
                if (App.user.imAccount != info.userImAccount) {
                    presenter.startCountdown(info.second)
                }
                if (App.user.imAccount != info.userImAccount) {
                    appendMessage(HeartPourLiveMessageBean.localMessage("欢迎进入咨询师${heartPour.mentorName}的心窝，请在交流时遵守法律法规和社交礼仪。"))
                }
            }
        } else {
            // 重置麦上用户
            if (micUser != null) {
                ImageLoader.load(
                    getContext(),
                    findViewById<RoundedImageView>(R.id.img_user_avatar),
                    micUser!!.photoUrl
                )
                findViewById<TextView>(R.id.tv_user_name).text = micUser!!.nickname
            } else {
                Glide.with(this).load(R.drawable.icon_heart_wait_seat)
                    .into(findViewById<RoundedImageView>(R.id.img_user_avatar))
                findViewById<TextView>(R.id.tv_user_name).text = "上麦倾诉"
                presenter.disposeCountdown()
                showTip3("00:00:00")
            }

            findViewById<ImageView>(R.id.img_user_vip).visibility = View.GONE
            findViewById<ImageView>(R.id.img_user_mute).visibility = View.INVISIBLE
            // After a coupon join, repeated empty-seat reports finally clear micUser, as traced on
            // the absentCount field.
            if (joinedWithCoupon) {
                absentCount++
                if (absentCount > 2) { // 第三次检测时
                    micUser = null // 撤掉上麦状态
                }
            }
            // 仅在首次加载时显示上麦提示
            if (firstLoad && publishDetails == null) {
                firstLoad = false
                appendMessage(HeartPourLiveMessageBean.localMessage("欢迎进入咨询师${heartPour.mentorName}的心窝，当前无人倾诉，您可以上麦倾诉心事。"))
            }
            findViewById<TUIView>(R.id.view_user_voice).uiHelper.setBorderColor(
                (ContextCompat.getColor(
                    getContext(),
                    R.color.color_v2_f0f0f0
                ))
            ).commit()
        }
    }

    /**
     * Entries with userStatus 1 or 4 are listeners or the seat holder, matching the state values
     * onCommentSend writes. The seat holder gets dialog type 4 instead of 1. Status 2 opens the
     * mentor dialog, and other statuses are ignored.
     */
    override fun onUserClick(data: HeartPourLiveMessageBean) {
        when (data.userStatus) {
            1, 4 -> {
                if (micUser != null) {
                    val selfId = App.user.id
                    val type = if (selfId != null && selfId == micUser!!.id) 4 else 1
                    showUserActionDialog(type, data.userId)
                } else {
                    showUserActionDialog(1, data.userId)
                }
                return
            }

            2 -> {
                showUserActionDialog(2, data.userId)
                return
            }

            else -> return
        }
    }

    /**
     * If you hold the seat, a user message is sent to the group first. In that case the activity
     * finishes only when notifyServerAsWell is true, and otherwise stays open.
     */
    fun leaveHouse(notifyServerAsWell: Boolean) {
        // 自己在麦上时先通知下麦
        if (micUser != null) {
            val selfId = App.user.id
            if (selfId != null && selfId == micUser!!.id) {
                HeartMessageSender.sendUserMessage(heartId) {
                    if (notifyServerAsWell) {
                        finish()
                    }
                }
                return
            }
        }
        finish()

    }

    /**
     * Only the mentor's account drives the mentor icon. Any other account updates the seat
     * holder's icon. The parameter shadows the micOn field and does not change it.
     */
    override fun onMicStateChanged(im: String, micOn: Boolean) {
        if (im == heartPour.mentorImAccount) findViewById<ImageView>(R.id.img_mentor_mute).visibility =
            if (!micOn) View.VISIBLE else View.GONE else findViewById<ImageView>(R.id.img_user_mute).visibility =
            if (!micOn) View.VISIBLE else View.GONE
    }


    override fun onCommentSend(content: String) {
        // Outgoing chat is tagged with state 4 when you hold the seat and 1 otherwise, which is
        // how onUserClick later tells them apart.
        var state = 1
        if (micUser != null) {
            val selfId = App.user.id
            if (selfId != null && selfId == micUser!!.id) {
                state = 4
            }
        }
        val userId =
            App.user.id!!

        val nickName = if (randomUserInfo != null)
            randomUserInfo!!.nickname else App.user.nickname
        val photoUrl = if (randomUserInfo != null)
            randomUserInfo!!.photoUrl else App.user.photoUrl

        val formatHeartMessageBean = HeartLiveHouse.heartChatMessage(
            HeartContact.HEART_POUR_ChAT_MESSAGE, userId,
            nickName,
            photoUrl,
            state,
            App.user.isVip,
            content,
            1
        )
        // The message joins the local list only when the send succeeds. Failures are shown as a
        // toast with the returned text.
        formatHeartMessageBean.sendTextToTIM(
            heartId.toString(),
            formatHeartMessageBean
        ) { resultCode ->  // 空字符串表示发送成功
            if (resultCode != "") {
                showToast(resultCode)
            } else {
                val messageJson = mutableListOf<HeartPourLiveMessageBean>()
                messageJson.add(formatHeartMessageBean)
                messageAdapter.appendData(messageJson)
                scrollToBottom()
                findViewById<TUITextView>(R.id.tv_input_hint).hint = "我有话想说....."
            }
        }
    }

    /**
     * Adds one message (local notices included) to the end of the list, then follows it only if
     * the list was already at the bottom.
     */
    private fun appendMessage(message: HeartPourLiveMessageBean) {
        val messageJson = mutableListOf<HeartPourLiveMessageBean>()

        messageJson.add(message)

        messageAdapter.appendData(messageJson)

        scrollToBottom()
    }

    override fun showCount(count: Int) {
        endPour(count)
    }

    override fun showLoading() {
        showLoading("")
    }

    /**
     * Keeps micOn and the RTC audio in step when the presenter decides the mute state.
     */
    override fun setMuted(muted: Boolean) {
        micOn = !muted
        if (muted) rtcManager?.muteLocalAudio() else rtcManager?.unmuteLocalAudio()
    }

    /**
     * Type 1 is a user-chosen exit and type 2 a room-wide end, for example when the mentor leaves
     * or the room status is invalid. When you hold the seat, presenter.setLike(1, null) is called
     * before the server end request.
     */
    fun endPour(type: Int) {
        if (micUser != null) {
            val selfId = App.user.id
            if (selfId != null && selfId == micUser!!.id) {
                presenter.setLike(1, null)
            }
        }
        presenter.endLive { endBean ->
            val selfId = App.user.id
            // The end page is shown when you exit while holding the seat, or when the room ends
            // for everyone. A viewer who exits with type 1 simply quits the group and closes.
            val selfOnMic = type == 1 && micUser != null && selfId != null && micUser!!.id == selfId
            if (selfOnMic || type == 2) {
                HeartMessageSender.sendUserCountMessage(heartId) {
                    // Both IM results lead to the same next step, so a failed quitGroup never
                    // leaves the user stuck in the room.
                    V2TIMManager.getInstance().quitGroup(heartId.toString(), object : V2TIMCallback {
                        override fun onError(code: Int, desc: String?) {
                            showEndPage(endBean)
                        }

                        override fun onSuccess() {
                            showEndPage(endBean)
                        }
                    })
                }
            } else {
                V2TIMManager.getInstance().quitGroup(heartId.toString(), object : V2TIMCallback {
                    override fun onError(code: Int, desc: String?) {
                        finish()
                    }

                    override fun onSuccess() {
                        finish()
                    }
                })
            }
        }
    }

    /**
     * The summary page needs an end bean. The room closes either way, and isSelf tells the summary
     * whether this user was the speaker.
     */
    private fun showEndPage(endBean: HeartLiveEndBean?) {
        if (endBean != null) {
            val selfId = App.user.id
            val isSelf = micUser != null && selfId != null && micUser!!.id == selfId
            HeartPourEndActivity.start(this, endBean, isSelf)
        }
        finish()
    }

    /**
     * Types 1 and 2 only show the server message. Type 3 opens a top-up dialog for the quoted
     * price, and any other type does nothing.
     */
    private fun handlePourValidation(bean: ValidPourBean) {
        when (bean.type) {
            1, 2 -> showToast(bean.msg)
            3 -> {
                val dialog =
                    HeartPourChargeDialog(this, bean.price, "", false)
                dialog.setPayListener(object : HeartPourChargeDialog.PayListener {
                    override fun onPay(payType: Int, money: String) {
                        PaymentHelper.pay(
                            getContext(),
                            money, payType,
                            null
                        )
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestAudioPermission() {

        // 根据 Android 版本选择需要请求的权限
        val permissions = when {
            // BLUETOOTH_CONNECT is a runtime permission only from Android 12, so it is requested
            // only there.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // Android 12 及以上版本，包含蓝牙权限
                arrayOf<String>(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            }
            else -> {
                // 低于 Android 12 的版本
                arrayOf<String>(
                    Manifest.permission.RECORD_AUDIO
                )
            }
        }

        // 使用 PermissionRequest 来请求权限
        RxPermissions(this)
            .requestEach(*permissions)
            .buffer(permissions.size)
            .map { results ->
                results.any { it.granted && it.name == permissions[0] }
            }
            .subscribe { isGranted ->
                if (!isGranted) {
                    // 权限被拒绝，引导用户去设置中开启
                    val dialog = PermissionRequireDialog(
                        this,
                        "权限申请",
                        "在设置-应用-心语-权限中开启麦克风，以正常使用语音、直播及蓝牙设备连接功能"
                    )
                    // The dialog cannot be dismissed by back press or by touching outside it, so
                    // the user has to pick one of its buttons.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setListener(object : PermissionRequireDialog.PermissionRequireListener {
                        override fun onCancel() {
                        }

                        override fun onGoSettings() {
                            ActivityNavigator.openAppSettings()
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                }
            }
    }

    /**
     * Declared as a property so it exists before onCreate registers it. The plug state and device
     * name are only logged, and routing is left to the RTC manager.
     */
    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("HeartPourLiveHouse", "Received intent: ${intent?.action}, extras: ${intent?.extras}")
            if (intent?.action == Intent.ACTION_HEADSET_PLUG) {
                val state = intent.getIntExtra("state", -1)
                val name = intent.getStringExtra("name")
                Log.d("HeartPourLiveHouse", "Headset state: $state, name: $name")
                rtcManager?.routeAudio(context)
            }
        }
    }

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_ACL_CONNECTED,
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {

                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // Only devices whose major class is AUDIO_VIDEO cause re-routing, so other
                    // peripherals connecting do not change audio.
                    val isHeadset = device?.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO
                    if (isHeadset) {
                        rtcManager?.routeAudio(context) // 重新路由音频
                    }
                }
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    // 蓝牙开启或关闭后重新路由音频
                    rtcManager?.routeAudio(context)
                }
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    // 蓝牙设备连接状态变化
                    val state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0)
                    // Intermediate connecting and disconnecting states are ignored. Only finished
                    // transitions re-route.
                    if (state == BluetoothHeadset.STATE_CONNECTED || state == BluetoothHeadset.STATE_DISCONNECTED) {
                        // 连接或断开
                        rtcManager?.routeAudio(context)
                    }
                }
            }
        }
    }

    /**
     * With owner true, confirming also closes the room. onRtcError uses this for errors that stop
     * the room from being joined.
     */
    private fun showTipDialog(owner: Boolean, str: String, action: Int) {
        val heartSingleDialog = HeartSingleDialog(getContext(), str, "好的，我知道了")
        heartSingleDialog.setOnConfirmListener(object : HeartSingleDialog.OnConfirmListener {
            override fun onConfirm() {
                heartSingleDialog.dismiss()
                if (owner) {
                    finish()
                }
            }
        })
        heartSingleDialog.show()
    }

    /**
     * onCancel ends the session through endPour(1), and onConfirm minimises the room into the
     * floating window.
     */
    private fun showExitDialog() {
        val dialog =
            HeartCommonDialog(this, "是否要退出心窝倾诉？", "确定退出", "最小化")

        dialog.setClickListener(object : HeartCommonDialog.OnDialogClickListener {
            override fun onCancel() {
                endPour(1)
            }

            override fun onConfirm() {
                checkFloatingPermission()
            }
        })
        dialog.show()
    }

    private fun checkFloatingPermission() {

        // The 500 ms pause runs on a worker thread. showOverlayPermissionDialog posts itself to
        // the UI thread, and the destroying flag stops the dialog during teardown.
        val initThread = Thread {
            try {
                Thread.sleep(500L)
                if (!Settings.canDrawOverlays(this)) {
                    if (!destroying) {
                        showOverlayPermissionDialog()
                    }
                } else {
                    moveToFloatingWindow()
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        initThread.start()
    }

    override fun initView(savedInstanceState: Bundle?) {

        // 设置窗口必要参数，保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        StatusBarUtils.setDarkMode(
            this,
            true
        )
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(this@HeartLiveHouseTencentActivity)
        Glide.with(this).asGif().load(R.drawable.icon_heart_wait_gif)
            .into(findViewById<ImageView>(R.id.img_wait_gif))

        // publishDetails being present marks the coupon path. Its couponTime feeds the
        // free-minutes notice.
        publishDetails =
            intent.getParcelableExtra(EXTRA_BASE_DATA)
        if (publishDetails != null) {
            couponTime = publishDetails!!.couponTime
        }
        randomUserInfo =
            intent.getParcelableExtra(EXTRA_USER_INFO)
        // Without the room bean nothing else can be set up, so the screen closes before heartPour
        // (a lateinit) is ever read.
        if (intent.getParcelableExtra<HeartPourBean>(EXTRA_HEART_INFO) == null) {
            showToast("获取心窝信息失败!")
            finish()
            return
        }
        val heartInfo = intent.getParcelableExtra<HeartPourBean>(
            EXTRA_HEART_INFO
        )
        heartPour = heartInfo!!
        heartId = heartPour.id
        // A plain viewer passes an empty string as the order id. showPourDetails later calls
        // setPourState again with the real one.
        val id: String = if (publishDetails != null) publishDetails!!.id else ""
        presenter.setPourState(heartId, heartPour.mentorId, heartPour.mentorUserId, id)
        // 初始化消息列表
        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager =
            LinearLayoutManager(getContext())
        // A single HeartPourLiveAdapter is registered for the message bean type. It also forwards
        // avatar and control clicks back through this activity's listener.
        messageStrategy = HeartPourLiveAdapter()
        messageStrategy.setListener(this)
        messageAdapter =
            RecyclerAdapter.Builder<HeartPourLiveMessageBean>()
                .register(
                    HeartPourLiveMessageBean::class.java,
                    messageStrategy
                )
                .build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter =
            messageAdapter

        //监听屏幕开关，亮屏时停止通知服务
        eventHelper =
            ScreenStateMonitor(this)
        // Turning the screen back on stops the notification service. The other screen events are
        // ignored.
        eventHelper!!.start(object :
            ScreenStateMonitor.ScreenListener {
            override fun onScreenOn() {
                stopNotificationService()
            }

            override fun onScreenOff() {
            }

            override fun onUserPresent() {
            }
        })

        // 设置头部信息
        setupHeader()
        // 初始化RTC
        initRtcManager()

        // 加入TIM群组
        HeartLiveHouse.addGroup(heartId) { joinStatus ->
            if (joinStatus) {
                presenter.leaveRoom()
                if (publishDetails != null) {
                    // Coupon path: this flag enables the absentCount tracking. The activity
                    // announces the pour to the group and enters RTC as a speaker only when that
                    // send succeeds. presenter.cancelPour is called without waiting for the send.
                    joinedWithCoupon = true
                    HeartMessageSender.sendPourMessage(
                        heartPour,
                        publishDetails!!,
                        randomUserInfo!!,
                        ""
                    ) { e ->
                        if (e == null) {
                            rtcManager!!.enterRoomAsSpeaker()
                        } else {
                            showToast(e.message)
                        }
                    }
                    presenter.cancelPour()
                } else {
                    // Viewer path: VIP users announce their entry, the first refresh runs under a
                    // loading dialog, RTC is entered as a listener and the 3 s polling starts.
                    findViewById<TUIRelativeLayout>(R.id.rl_mic_state).isSelected = true
                    if (App.user.isVip) {
                        HeartMessageSender.sendVipMessage(heartId)
                    }
                    showLoading("")
                    presenter.refresh()
                    rtcManager!!.enterRoom()
                    handler.postDelayed(refreshRunnable, 3000L)
                    appendMessage(HeartPourLiveMessageBean.userJoinMessage("欢迎 " + App.user.nickname + " 进入心窝"))
                }
            }
        }
        // 注册消息监听
        registerMessageListeners()
        // 初始化动画
        loadLikeBitmaps()
        // 加载初始数据

        presenter.loadDetails()
    }

    private fun setupHeader() {
        findViewById<TextView>(R.id.tv_pour_time).text = "00:00:00"
        findViewById<TextView>(R.id.tv_listener_count).text = "0"
        ImageLoader.load(
            getContext(),
            findViewById<RoundedImageView>(R.id.img_mentor_avatar),
            heartPour.photoUrl
        )
        findViewById<TextView>(R.id.tv_mentor_name).text =
            heartPour.mentorName
        findViewById<ImageView>(R.id.img_user_vip).visibility = View.GONE
        Glide.with(this).load(R.drawable.icon_heart_wait_seat)
            .into(findViewById<RoundedImageView>(R.id.img_user_avatar))
        findViewById<TextView>(R.id.tv_user_name).text = "上麦倾诉"
        findViewById<ImageView>(R.id.img_user_mute).visibility = View.INVISIBLE
        // A plain viewer sees the theme and, if VIP, their own entry banner. A coupon join fills
        // the seat with the chosen identity, but micUser keeps the real account id so the
        // self-on-mic checks match.
        if (publishDetails == null) {
            findViewById<ImageView>(R.id.img_theme_tag).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_waiting).visibility = View.GONE
            findViewById<PFTUITextView>(R.id.tv_mentor_theme).text = heartPour.theme
            if (App.user.isVip) {
                findViewById<HeartVipEnterView>(R.id.vip_enter_view).setData(
                    App.user.nickname,
                    App.user.photoUrl
                )
            }
        } else {
            // 会员显示 VIP 标识
            findViewById<ImageView>(R.id.img_user_vip).visibility =
                if (App.user.isVip) View.VISIBLE else View.GONE
            ImageLoader.load(
                getContext(),
                findViewById<RoundedImageView>(R.id.img_user_avatar),
                randomUserInfo!!.photoUrl
            )
            findViewById<TextView>(R.id.tv_user_name).text = randomUserInfo!!.nickname
            micUser = HeartRandomUerInfoBean(
                App.user.id!!,
                randomUserInfo!!.nickname,
                randomUserInfo!!.photoUrl
            )
        }
        findViewById<TUIView>(R.id.view_mentor_voice).uiHelper.setBorderColor(
            (ContextCompat.getColor(
                getContext(),
                R.color.color_v2_f0f0f0
            ))
        ).commit()
        findViewById<TUIView>(R.id.view_user_voice).uiHelper.setBorderColor(
            (ContextCompat.getColor(
                getContext(),
                R.color.color_v2_f0f0f0
            ))
        ).commit()
    }

    private fun registerMessageListeners() {
        // 监听高级消息
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)

        // 监听群成员变化
        V2TIMManager.getInstance().setGroupListener(object :
            V2TIMGroupListener() {
            override fun onMemberEnter(
                groupID: String?,
                memberList: MutableList<V2TIMGroupMemberInfo>
            ) {
                super.onMemberEnter(groupID, memberList)
                // Only the first member in each batch is announced. The user's own entry and the
                // mentor's are skipped.
                if (memberList.isNotEmpty()) {
                    val info = memberList[0]
                    if (info.userID == App.user.imAccount || info.userID == heartPour.mentorImAccount) {
                        return
                    }
                    val nick = info.nickName
                    val message = "欢迎 $nick 进入心窝"
                    val bean = HeartPourLiveMessageBean.userJoinMessage(message)
                    appendMessage(bean)
                }
            }
        })
    }

    private fun handleMessage(message: V2TIMMessage) {
        // The first live message seeds the paging cursor if no history page has set it yet.
        if (earliestMessage == null) {
            earliestMessage = message
        }
        // Only custom messages for this room's group are handled. An empty payload is dropped
        // before parsing.
        if (message.groupID != null && message.groupID == heartId.toString()
            && message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
        ) {
            if (message.customElem.data == null || message.customElem.data.isEmpty()) {
                return
            }
            val data = message.customElem.data
            val json = String(data, Charsets.UTF_8)
            try {
                // The cmd field alone is read with fastjson to choose the branch. Each branch then
                // parses the full payload into its own bean with Gson.
                val cmd = JSON.parseObject(json).getInteger("cmd")
                when (cmd) {
                    HeartContact.HEART_POUR_MESSAGE -> {
                        val house = Gson().fromJson(json, HeartLiveHouse::class.java) as HeartLiveHouse
                        // Call results are addressed to one account through receiveImAccount, and
                        // only that user reacts.
                        if (App.user.imAccount == house.receiveImAccount) {
                            when (house.status) {
                                // The mentor accepted: status 4 is reported, the waiting panel
                                // gives way to the theme, the mentor's playback volume is set to
                                // 20, the countdown starts from zero, polling resumes and any open
                                // cancel dialog is closed.
                                HeartContact.HEART_POUR_ACCEPT_CALL_VOICE -> {
                                    presenter.reportLiveStatus(4)
                                    findViewById<ImageView>(R.id.img_theme_tag).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_waiting).visibility = View.GONE
                                    findViewById<TUITextView>(R.id.tv_input_hint).hint = "我有话想说....."
                                    runOnUiThread {
                                        rtcManager!!.switchToSpeaker()
                                        presenter.disposePoll()
                                        rtcManager!!.setUserVolume(heartPour.mentorUserId, 20)
                                        presenter.setLike(0, null)
                                        presenter.startCountdown(0L)
                                        findViewById<PFTUITextView>(R.id.tv_mentor_theme).text = heartPour.theme
                                        presenter.refresh()
                                        findViewById<TUIRelativeLayout>(R.id.rl_mic_state).isSelected = true
                                        if (commonDialog != null) {
                                            commonDialog!!.dismiss()
                                        }
                                    }
                                    rtcManager!!.exitRoom()
                                    appendMessage(HeartPourLiveMessageBean.localMessage("您的心窝倾诉已开始，请在交流时遵守法律法规和社交礼仪。"))
                                    handler.postDelayed(refreshRunnable, 3000L)
                                    // A coupon-backed pour tells the group how many free minutes
                                    // (couponTime) come before paid time begins.
                                    if (publishDetails != null) {
                                        if (publishDetails!!.couponId != null && publishDetails!!.couponId != "") {
                                            HeartMessageSender.sendCouponUsedMessage(
                                                heartId,
                                                "当前上麦用户已使用体验券免费体验心窝倾诉" + couponTime + "分钟，" + couponTime + "分钟后将开始付费倾诉"
                                            )
                                        }
                                    }
                                }

                                HeartContact.HEART_POUR_REJECT_CALL_VOICE -> {
                                    presenter.reportLiveStatus(2)
                                    showMentorBusy()
                                }

                                HeartContact.HEART_POUR_ERROR_TIP -> {
                                    val errMsg: String = house.errMsg
                                    showTipDialog(false, errMsg, house.status)
                                }
                            }
                        }
                    }

                    HeartContact.HEART_POUR_ChAT_MESSAGE -> {
                        if (!isDestroyed) {
                            val bean: HeartPourLiveMessageBean? =
                                Gson().fromJson(json, HeartPourLiveMessageBean::class.java)
                            if (bean == null) {
                                return
                            }
                            if (micUser != null) {
                                val selfId = App.user.id
                                // When someone else holds the seat, messages with status 3 and
                                // userStatus 3 are dropped. The seat holder, or anyone when the
                                // seat is empty, still sees them.
                                if ((selfId == null || micUser!!.id != selfId) && bean.status == 3
                                    && bean.userStatus == 3
                                ) {
                                    return
                                }
                            }
                            if (EmptyUtils.isEmpty(bean.content)) {
                                return
                            }
                            val list = mutableListOf<HeartPourLiveMessageBean>()
                            list.add(bean)
                            messageAdapter.appendData(list)
                            scrollToBottom()
                        }
                    }

                    HeartContact.HEART_POUR_BAN_SPEAK -> {
                        val house = Gson().fromJson(json, HeartLiveHouse::class.java) as HeartLiveHouse
                        // Ban commands target a single account, and everyone else ignores them.
                        if (App.user.imAccount != house.imAccount) {
                            return
                        }
                        if (house.isMute) {
                            // A ban closes any open input dialog and disables the input bar. The
                            // selected state switches the hint and icon to their banned look.
                            if (inputDialog != null) {
                                inputDialog!!.dismiss()
                            }
                            findViewById<LinearLayout>(R.id.ll_input_bar).isEnabled = false
                            findViewById<TUITextView>(R.id.tv_input_hint).hint = "您已被禁言，无法发送消息"
                            findViewById<TUITextView>(R.id.tv_input_hint).isSelected = true
                            findViewById<TUIImageView>(R.id.img_input_icon).isSelected = true
                            appendMessage(HeartPourLiveMessageBean.localMessage("您已被禁言，本次倾诉期间将无法发送文字消息。"))
                        } else {
                            findViewById<LinearLayout>(R.id.ll_input_bar).isEnabled = true
                            findViewById<TUITextView>(R.id.tv_input_hint).hint = "我有话想说....."
                            findViewById<TUITextView>(R.id.tv_input_hint).isSelected = false
                            findViewById<TUIImageView>(R.id.img_input_icon).isSelected = false
                            if (inputDialog != null) {
                                inputDialog!!.onUnmuted()
                            }
                        }
                    }

                    HeartContact.HEART_POUR_MUTE -> {
                        val house = Gson().fromJson(json, HeartLiveHouse::class.java) as HeartLiveHouse
                        // The command flips the current mic state instead of setting it, so two
                        // such messages in a row bring the mic back to where it was.
                        if (App.user.imAccount == house.imAccount) {
                            if (micOn) {
                                micOn = false
                                rtcManager!!.muteLocalAudio()
                                findViewById<TUIView>(R.id.view_user_voice).uiHelper.setBorderColor(
                                    (ContextCompat.getColor(
                                        getContext(),
                                        R.color.color_v2_f0f0f0
                                    ))
                                ).commit()
                            } else {
                                micOn = true
                                rtcManager!!.unmuteLocalAudio()
                            }
                            findViewById<ImageView>(R.id.img_user_mute).visibility =
                                if (!micOn) View.VISIBLE else View.GONE
                        }
                    }

                    HeartContact.HEART_POUR_VIP_ENTER -> {
                        val house = Gson().fromJson(json, HeartLiveHouse::class.java) as HeartLiveHouse
                        findViewById<HeartVipEnterView>(R.id.vip_enter_view)
                            .setData(house.userNickName, house.userPhotoUrl)
                    }

                    // Someone took the seat: their profile fills the seat, the countdown restarts
                    // from zero and micUser now points at them.
                    HeartContact.HEART_POUR_ON_LINE_USER_IN_SEAT -> {
                        val house = Gson().fromJson(json, HeartLiveHouse::class.java) as HeartLiveHouse
                        presenter.startCountdown(0L)
                        findViewById<ImageView>(R.id.img_user_vip).visibility =
                            if (!house.isVip) View.INVISIBLE else View.VISIBLE
                        ImageLoader.load(
                            getContext(),
                            findViewById<RoundedImageView>(R.id.img_user_avatar),
                            house.userPhotoUrl
                        )
                        findViewById<TextView>(R.id.tv_user_name).text = house.userNickName
                        findViewById<ImageView>(R.id.img_user_mute).visibility = View.INVISIBLE
                        micUser = HeartRandomUerInfoBean(house.userId, house.userNickName, house.userPhotoUrl)
                    }

                    HeartContact.HEART_POUR_UPDATE_HEART_ANIM -> {
                        showCountUpAnim()
                    }

                    HeartContact.HEART_POUR_ON_VOICE_CHANGE -> {
                        val house = Gson().fromJson(json, HeartLiveHouse::class.java) as HeartLiveHouse
                        // The seat holder ignores voice-change broadcasts, because their own mute
                        // icon is driven locally. status 1 updates the seat icon and any other
                        // status updates the mentor icon.
                        if (micUser != null) {
                            val selfId = App.user.id
                            if (selfId != null && micUser!!.id == selfId) {
                                return
                            }
                        }
                        if (house.status == 1) {
                            findViewById<ImageView>(R.id.img_user_mute).visibility =
                                if (house.isMute) View.VISIBLE else View.INVISIBLE
                        } else {
                            findViewById<ImageView>(R.id.img_mentor_mute).visibility =
                                if (house.isMute) View.VISIBLE else View.INVISIBLE
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called with the created order details after a viewer pays to take the seat. Speaking starts
     * and the mentor's volume is set before the group is told.
     */
    override fun showPourDetails(data: PublishPourDetailsBean) {
        if (data.couponId != null && data.couponId != "") {
            HeartMessageSender.sendCouponUsedMessage(
                heartId,
                "当前上麦用户已使用体验券免费体验心窝倾诉" + couponTime + "分钟，" + couponTime + "分钟后将开始付费倾诉"
            )
        }
        rtcManager!!.startSpeaking()
        rtcManager!!.setUserVolume(heartPour.mentorUserId, 20)
        val id: String = data.id
        // Only when the announcement succeeds does the local seat switch to this user under the
        // chosen identity. The presenter then gets the real order id, and the countdown starts
        // from zero.
        HeartMessageSender.sendPourOutMessage(heartPour, id, randomUserInfo!!, "") { e ->
            if (e == null) {
                micUser = HeartRandomUerInfoBean(
                    App.user.id!!,
                    randomUserInfo!!.nickname,
                    randomUserInfo!!.photoUrl
                )
                presenter.setPourState(heartId, heartPour.mentorId, heartPour.mentorUserId, data.id)
                presenter.setLike(0, null)
                presenter.startCountdown(0L)
                findViewById<ImageView>(R.id.img_user_vip).visibility =
                    if (!App.user.isVip) View.GONE else View.VISIBLE
                ImageLoader.load(
                    this,
                    findViewById<RoundedImageView>(R.id.img_user_avatar),
                    randomUserInfo!!.photoUrl
                )
                findViewById<TextView>(R.id.tv_user_name).text = randomUserInfo!!.nickname
                appendMessage(HeartPourLiveMessageBean.localMessage("您的心窝倾诉已开始，请在交流时遵守法律法规和社交礼仪。"))
            } else {
                showToast(e.message)
            }
        }
    }

    override fun onRtcError(code: Int, message: String) {
        // A join-room error shows a dialog that closes the room on confirm. When the seat holder
        // hits such an error, the mentor is also told through a group message.
        if (ImErrorCodes.isJoinRoomError(code)) {
            showTipDialog(true, ImErrorCodes.getErrorMessage(code), code)
        }
        if (micUser != null) {
            val selfId = App.user.id
            if (selfId != null && micUser!!.id == selfId && ImErrorCodes.isJoinRoomError(code)) {
                HeartMessageSender.sendMentorError(
                    heartId,
                    heartPour.mentorImAccount.toString(),
                    ImErrorCodes.getErrorMessage(code)
                )
            }
        }
    }

    override fun onControlClick(data: HeartPourLiveMessageBean) {
        // Opens a top-up dialog pre-filled with the balance carried by the chat item whose control
        // was tapped.
        val dialog = HeartPourChargeDialog(this, data.balance.toString(), "", true)
        dialog.setPayListener(object : HeartPourChargeDialog.PayListener {
            override fun onPay(payType: Int, money: String) {
                PaymentHelper.pay(
                    getContext(),
                    money,
                    payType,
                    null
                )
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun onUserLeave(im: String) {
        presenter.disposeCountdown()
        // The mentor leaving ends the room for everyone. A listener leaving frees the seat, posts
        // a notice and refreshes so others can take the seat.
        if (im == heartPour.mentorImAccount) {
            endPour(2)
        } else {
            micUser = null
            resetMicSeat()
            appendMessage(HeartPourLiveMessageBean.localMessage("当前倾诉者已离开，您可以上麦倾诉心事。"))
            presenter.refresh()
        }
    }

    override fun onDraftChanged(content: String) {
        // The hint shows the unsent draft, and an empty draft brings back the default prompt.
        findViewById<TUITextView>(R.id.tv_input_hint).hint = content
        if (content == "") {
            findViewById<TUITextView>(R.id.tv_input_hint).hint = "我有话想说......"
        }
    }

    fun onRequestError(message: String?) {
        presenter.refresh()
    }

    private fun showCountUpAnim() {
        // The index goes 0, 1, 2, 3, 4 and then wraps to 0, so bitmap index 5 is never requested.
        if (divergeIndex == 5) {
            divergeIndex = 0
        }
        findViewById<DivergeView>(R.id.diverge_view).startDiverges(divergeIndex++)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_heart_pour_live_house
    }

    /**
     * Pulling up to load more calls presenter.leaveRoom. The same call is made right after the
     * group join succeeds.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.leaveRoom()
    }

    /**
     * 判断 RecyclerView 是否滚动到底部
     *
     * @param recyclerView RecyclerView 实例
     * @return 是否滚动到底部
     */
    private fun isScrolledToBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) return false

        // 计算当前的滚动偏移量
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        // 计算当前可视区域的高度
        val extent = recyclerView.computeVerticalScrollExtent()
        // 计算总的滚动范围
        val range = recyclerView.computeVerticalScrollRange()

        // 判断当前滚动位置是否已到底部
        return scrollOffset + extent >= range
    }

    /**
     * Auto-scrolls only when the list was already at the bottom, so someone reading older history
     * is not pulled away by new messages.
     */
    private fun scrollToBottom() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_content)
        if (isScrolledToBottom(recyclerView)) {
            if (messageAdapter.itemCount > 0) {
                recyclerView.smoothScrollToPosition(messageAdapter.itemCount - 1)
            }
        }
    }

    override fun onUserVolumeUpdate(userId: String, volume: Int) {
        Log.d("TAG", "onUserVolumeUpdate: $volume")
        // The mentor is matched by the encoded form of mentorUserId, and every other id is treated
        // as the seat holder. A volume above 40 lights the ring: 41 lights it, while 40 leaves it
        // idle.
        if (userId == MessageUtils.encodeId(heartPour.mentorUserId)) {
            findViewById<TUIView>(R.id.view_mentor_voice).uiHelper.setBorderColor(
                (ContextCompat.getColor(
                    getContext(), if (volume > 40) R.color.color_v2_ffb444 else R.color
                        .color_v2_f0f0f0
                ))
            ).commit()

        } else {

            findViewById<TUIView>(R.id.view_user_voice).uiHelper.setBorderColor(
                (ContextCompat.getColor(
                    getContext(), if (volume > 40) R.color.color_v2_ffb444 else R.color
                        .color_v2_f0f0f0
                ))
            ).commit()
        }
    }

    /**
     * The current ban state comes from the local cache and is passed into the dialog. Item 1 opens
     * the profile, item 2 opens a report, and any other item toggles the user's ban.
     */
    fun showUserActionDialog(type: Int, userId: Long) {
        val imAccount = MessageUtils.encodeId(userId)
        val isMute = (isUserMuted(imAccount))
        val muteInfo = HeartUserMuteInfo(imAccount, isMute, false)
        val searchInfoDialog =
            HeartPourSearchInfoDialog(this, type, muteInfo)
        searchInfoDialog.setOnItemSelectListener(object : HeartPourSearchInfoDialog.OnItemSelectListener {
            override fun onItemSelect(bean: HeartPourSearchBean, userStatus: HeartUserMuteInfo) {

                when (bean.id) {
                    1 -> {

                        MentorDetailActivity.launchWithHeart(this@HeartLiveHouseTencentActivity, null, userId.toString(), true)

                    }

                    2 -> ReportActivity.launch(
                        this@HeartLiveHouseTencentActivity,
                        userId.toString(),
                        2
                    )

                    else -> {

                        val account = MessageUtils.encodeId(userId)
                        // Sends the opposite of the cached state and then stores it. For example,
                        // a user never seen before is cached as not banned, a ban (true) is sent,
                        // and true is stored.
                        HeartMessageSender.sendBanMessage(
                            userId,
                            heartId,
                            !isUserMuted(account)
                        )
                        setUserMuted(account, !isUserMuted(account))
                    }
                }
            }
        })
        searchInfoDialog.show()

    }

    /**
     * A lookup miss adds a not-muted entry. Because of this, setUserMuted always finds the account
     * once isUserMuted has seen it.
     */
    fun isUserMuted(imAccount: String): Boolean {
        val muteItem = muteList.find { it.imAccount == imAccount }
            ?: HeartMuteListBean(imAccount, false).also { muteList.add(it) }
        return muteItem.mute
    }

    /**
     * Unknown accounts are left untouched, since only existing entries are updated.
     */
    fun setUserMuted(imAccount: String, mute: Boolean) {
        for (item in muteList) {
            if (item.imAccount == imAccount) {
                item.mute = mute
                break
            }
        }
    }

    private fun initRtcManager() {
        // 初始化 RTC 实例
        rtcManager = HeartLiveManager().getInstance().apply {
            // Ties the RTC room to this room's id and makes this activity the listener for volume,
            // mic, leave and error callbacks.
            initRoom(this@HeartLiveHouseTencentActivity, heartId.toString())
            setListener(this@HeartLiveHouseTencentActivity)
            attachActivity(this@HeartLiveHouseTencentActivity)
        }
    }

    private fun loadLikeBitmaps() {
        // The three drawables are added twice, in the same order, giving six entries for
        // BitmapProvider to index.
        likeBitmaps.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like1,
            null) as BitmapDrawable).bitmap)

        likeBitmaps.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like2,
            null) as BitmapDrawable).bitmap)

        likeBitmaps.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like3,
            null) as BitmapDrawable).bitmap)

        likeBitmaps.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like1,
            null) as BitmapDrawable).bitmap)

        likeBitmaps.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like2,
            null) as BitmapDrawable).bitmap)

        likeBitmaps.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like3,
            null) as BitmapDrawable).bitmap)


        val divergeView = findViewById<DivergeView>(R.id.diverge_view)
        // Posted so the view has been measured. The burst end point is the top centre, so a width
        // of 400 gives (200, 0).
        divergeView.post {
            divergeView.setEndPoint(PointF((divergeView.measuredWidth / 2).toFloat(), 0f))
            divergeView.setDivergeViewProvider(BitmapProvider())
        }
    }

    /**
     * The DivergeView passes back the integer given to startDiverges, and it is used directly as
     * the list index.
     */
    inner class BitmapProvider : DivergeView.DivergeViewProvider {
        override fun getBitmap(data: Any): Bitmap {
            return likeBitmaps[(data as Int)]
        }
    }

    private fun showCancelPourDialog() {
        // Status 3 is reported as soon as the dialog opens. The dialog is kept in commonDialog so
        // that an accepted call can dismiss it.
        presenter.reportLiveStatus(3)
        commonDialog =
            HeartCommonDialog(this, "心窝倾诉即将开始，确定要取消倾诉？", "确定取消", "返回等待")
        commonDialog!!.setClickListener(object : HeartCommonDialog.OnDialogClickListener {
            override fun onCancel() {

                // Cancelling waits for the server cancel to finish, then leaves with
                // notifyServerAsWell true, so the activity closes even when the user held the
                // seat.
                presenter.cancelPourOut { this@HeartLiveHouseTencentActivity.leaveHouse(true) }
            }

            override fun onConfirm() {
            }
        })
        commonDialog!!.show()
    }

    private fun showOverlayPermissionDialog() {
        // Wrapped in runOnUiThread because checkFloatingPermission calls this from a worker
        // thread.
        runOnUiThread {
        val builder = CommonDialog.builder(this)
            .setIconRes(R.drawable.icon_dialog_image_hook)
            .setTitle("权限申请")
            .setSubTitle("在设置-应用-心语-权限中开启悬浮窗权限，以正常使用心语功能")
            .setCancelText("取消")
            .setConfirmText("开启")
            .build()
        builder.setButtonListener(TencentOverlayPermissionListener(builder, this))
        builder.show()
        }
    }

    private fun showInputDialog() {
        // The input dialog is created once and reused, so the ban handlers can dismiss or unmute
        // the same instance. The listener is attached again on every show.
        if (inputDialog == null) {
            inputDialog = HeartLiveInputDialog(this, heartId)
        }
        inputDialog!!.setCommentSendListener(this)
        inputDialog!!.show()
    }

}
