/*
 * Runs a voice live room in which one mentor talks with at most one listener on the seat while the
 * rest of the room reads and sends text. Opened without a published pour, it shows the audience
 * layout; opened with one, it shows the caller as the seated user. Room state comes from the
 * presenter, from custom IM group messages and from the live-house manager's SDK callbacks, and
 * all three update the seat view, timer and message list. Each of these paths writes the same
 * fields: `seatUser`, `muteSelf`, `houseInfo` and `isFinishPage`. When the page goes to the
 * background, a bound floating-window service keeps the call visible until the activity comes
 * back.
 */
package com.quanevan.qingshuo.module.heart.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import app.ui.ResultCallback
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.event.Event
import com.quanevan.qingshuo.event.ScreenListener
import app.message.MessageUtils
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean
import com.quanevan.qingshuo.module.chat.floatChat.service.HeartFloatingViewService
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.heart.adapter.HeartPourLiveStrategy
import com.quanevan.qingshuo.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuo.module.heart.bean.HeartMuteListBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourLiveMessageBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourSearchBean
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.heart.bean.HeartUserMuteInfo
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean
import com.quanevan.qingshuo.module.heart.contact.HeartPourLiveHouseContact
import com.quanevan.qingshuo.module.heart.dialog.HeartCommonDialog
import com.quanevan.qingshuo.module.heart.dialog.HeartLiveInputDialog
import com.quanevan.qingshuo.module.heart.dialog.HeartPourChargeDialog
import com.quanevan.qingshuo.module.heart.dialog.HeartPourJoinDialog
import com.quanevan.qingshuo.module.heart.dialog.HeartPourSearchInfoDialog
import com.quanevan.qingshuo.module.heart.dialog.HeartSingleDialog
import com.quanevan.qingshuo.module.heart.manager.HeartLiveHouseManager
import com.quanevan.qingshuo.module.heart.presenter.HeartPourLiveHousePresenter
import com.quanevan.qingshuo.module.heart.task.HeartContact
import com.quanevan.qingshuo.module.heart.utils.HeartMessageUtils
import com.quanevan.qingshuo.module.heart.utils.HeartSDKErrorUtil
import com.quanevan.qingshuo.module.heart.utils.UMShareUtil
import com.quanevan.qingshuo.module.heart.view.HeartVipEnterView
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.ui.dialog.CommonDialog
import com.quanevan.qingshuo.ui.jpushreceiver.NotificationService
import com.quanevan.qingshuo.utils.BarUtils
import com.quanevan.qingshuo.utils.ConversationUtils
import app.util.EmptyUtils
import com.quanevan.qingshuo.utils.PaymentUtil
import com.quanevan.qingshuo.utils.ProcessStateUtils
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.tui.PFTUITextView
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.view.tui.TUIView
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.trtc.TRTCCloudDef
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

import lib.homhomlib.view2.DivergeView

/**
 * 心窝直播间
 **/

@SuppressLint("SetTextI18n")
class HeartPourLiveHouseActivity : MVPActivity<HeartPourLiveHousePresenter>(), HeartPourLiveHouseContact.View, HeartPourLiveStrategy.RechargeOnClickListener, HeartLiveHouseManager.HeartLiveHouseOnClickLister, HeartLiveInputDialog.OnCommentSendListener, OnRefreshListener {
    /**
     * Supplies the item layouts for the message list and sends recharge taps back to this
     * activity; it is created before the adapter that binds it.
     */
    private lateinit var strategy: HeartPourLiveStrategy
    private lateinit var adapter: FasterAdapter<HeartPourLiveMessageBean>
    /**
     * Join dialog, built the first time the empty seat is tapped and reused after that, so a
     * coupon picked through the "pour_select_coupon" event reaches the open instance.
     */
    private var dialog: HeartPourJoinDialog? = null
    /**
     * Index passed to the like burst animation. It takes the values 0 to 4 and then wraps back to
     * 0.
     */
    private var likeIndex = 0
    /**
     * Kept so that the mentor accepting the call can close the waiting-cancel dialog if it is
     * still open.
     */
    private var cancelDialog: HeartCommonDialog? = null
    /**
     * Last floating-window position from "agora_position_change" events, handed to the service
     * when it connects.
     */
    private var floatPositionBean: AgoraFloatPositionBean? = null
    /**
     * Becomes true once leaving has begun or the page is destroyed. onStop and the overlay code
     * check it so they do not show a floating view or notification for a page that is closing.
     */
    private var isFinishPage = false
    /**
     * Counts position events so that the first one is ignored.
     */
    private var popIndex = 0


    /**
     * Live room id. It doubles as the IM group id and the TRTC room name, and stays -1 until
     * onContentViewSet reads it from the intent.
     */
    var roomId = -1
    /**
     * Non-null only when the page was opened by a user who has just published a pour; null means
     * the audience layout.
     */
    var pourInfoBean: PublishPourDetailsBean? = null
    var userRandomInfo: HeartRandomUerInfoBean? = null//用户信息
    var seatUser: HeartRandomUerInfoBean? = null
    lateinit var heartPourInfo: HeartPourBean
    lateinit var liveHouseManager: HeartLiveHouseManager
    /**
     * Coupon minutes used in the free-trial notice, for example 10 gives "…10分钟，10分钟后…".
     */
    var couponTime = 0 //免费体验券时间
    /**
     * True means the own microphone is open. Tapping the own avatar and the HEART_POUR_MUTE
     * command both toggle it, and img_mute is shown only while it is false.
     */
    private var muteSelf = true
    /**
     * Lets loadLiveHouseInfo add its welcome line only once, on the first report, for an audience
     * entry.
     */
    private var isFirst = true
    /**
     * Latest room report. onLoadLastPager needs its lastStartTime to drop history from earlier
     * sessions.
     */
    private var houseInfo: LiveHouseInfoBean? = null


    /**
     * Anchor for paging history. It is the first message seen or the first kept history entry, and
     * getOldestMsg exposes it.
     */
    private var lastMessage: V2TIMMessage? = null
    private var advancedMsgListener: V2TIMAdvancedMsgListener? = null
    /**
     * When true, loadLiveHouseInfo clears `seatUser` after the room has reported an empty seat
     * several times.
     */
    var isStartUser = false
    /**
     * Counts empty-seat reports while `isStartUser` holds. It starts at -1, so the fourth report
     * takes it to 3 and clears the seat.
     */
    private var isStartIndex = -1
    /**
     * Set from the bindService result and in onServiceConnected. It decides whether unbindService
     * may be called.
     */
    private var isServiceConnected = false
    private var binderServer: HeartFloatingViewService.FloatBinder? = null
    /**
     * Once the floating service binds, it tells the service to show the call at the presenter's
     * current elapsed time and at the last saved position.
     */
    private val mVideoServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            binderServer = service as HeartFloatingViewService.FloatBinder?
            binderServer!!.service
            binderServer!!.showWithPosition(mPresenter.getCurrentTime(),floatPositionBean)
            isServiceConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }


    /**
     * Intent keys for the two launch modes, plus the request code for the overlay settings screen.
     */
    companion object {
        private const val EXTRA_BASE_DATA = "extra_base_data"
        private const val EXTRA_USER_INFO = "extra_user_info"
        private const val EXTRA_HEART_INFO = "extra_heart_info"
        private const val OVERLAY_PERMISSION_REQUEST_CODE = 400

        /**
         * Opens the room as the seated caller. It carries the published pour, the room info and
         * the caller's display identity, and the intent is read back in onContentViewSet.
         */
        @JvmStatic
        fun startSelf(activity: Activity?, bean: PublishPourDetailsBean, extraInfo: HeartPourBean, userRandomInfo: HeartRandomUerInfoBean) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, HeartPourLiveHouseActivity::class.java)
            intent.putExtra(EXTRA_BASE_DATA, bean as Parcelable)
            intent.putExtra(EXTRA_HEART_INFO, extraInfo as Parcelable)
            intent.putExtra(EXTRA_USER_INFO, userRandomInfo as Parcelable)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        /**
         * Opens the room as a listener carrying only the room info. A user who is not logged in is
         * sent to login instead and nothing opens.
         */
        @JvmStatic
        fun startSelf(activity: Activity?, extraInfo: HeartPourBean) {
            if (activity == null) {
                return
            }
            if (!App.isLoggedIn()) {
                LoginActivity.requireSelf(activity)
                return
            }
            val intent = Intent(activity, HeartPourLiveHouseActivity::class.java)
            intent.putExtra(EXTRA_HEART_INFO, extraInfo as Parcelable)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun layoutId(): Int = R.layout.activity_heart_pour_live_house


    private var screenListener: ScreenListener? = null
    /**
     * Sets up the views and the list adapter first, because the code that follows (the presenter
     * refresh, IM listeners and manager callbacks) appends to the adapter and writes to these
     * views.
     */
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        //应用运行时，保持屏幕高亮，不锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        BarUtils.setStatusBarLightMode(this, true)
        //刷新
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshListener(this)
        Glide.with(this).asGif().load(R.drawable.icon_heart_wait_gif).into(findViewById<ImageView>(R.id.img_gif_wait))

        // An audience launch has no base data and no user extras, so these stay null, couponTime
        // falls back to 0 and the presenter gets an empty pour id.
        pourInfoBean = intent.getParcelableExtra(EXTRA_BASE_DATA)
        couponTime = pourInfoBean?.couponTime ?: 0
        userRandomInfo = intent.getParcelableExtra(EXTRA_USER_INFO)
        val extraInfo = intent.getParcelableExtra<HeartPourBean>(EXTRA_HEART_INFO)
        heartPourInfo = extraInfo
        roomId = heartPourInfo.id
        mPresenter.setRoomId(
                roomId, heartPourInfo.mentorId, heartPourInfo.mentorUserId, pourInfoBean?.id ?: ""
        )

        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = LinearLayoutManager(context)
        strategy = HeartPourLiveStrategy().apply {
            setRechargeOnClickListener(this@HeartPourLiveHouseActivity)
        }
        adapter = FasterAdapter.Builder<HeartPourLiveMessageBean>().bind(HeartPourLiveMessageBean::class.java, strategy).build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter

        // Turning the screen back on stops the background notification service, the same as
        // onResume does.
        screenListener = ScreenListener(this)
        screenListener!!.begin(object : ScreenListener.ScreenStateListener {
            override fun onScreenOn() {
                stopServer()
            }

            override fun onScreenOff() {}
            override fun onUserPresent() {}
        })
        loadDataPage()
        initManager()
        // Joins the IM group for this room so that the group messages handled in onNewMessages
        // arrive.
        HeartLiveHouse.addGroup(roomId) {
        }
        mPresenter.pullToRefresh()
        //监听IM消息和成员进入
        initIM()
        //初始化点赞动画
        initLikeAnim()
        // Asks the presenter to handle the room's enter or leave order once all listeners are in
        // place.
        mPresenter.enterOrderLeaveRoom()
    }

    /**
     * Loads the three heart images twice, giving six bitmaps. The end point is set inside post
     * because measuredWidth is 0 until layout; a 300-pixel-wide view gives an end point of (150,
     * 0), at the top centre.
     */
    private fun initLikeAnim() {
        mList.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like1, null) as BitmapDrawable).bitmap)
        mList.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like2, null) as BitmapDrawable).bitmap)
        mList.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like3, null) as BitmapDrawable).bitmap)
        mList.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like1, null) as BitmapDrawable).bitmap)
        mList.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like2, null) as BitmapDrawable).bitmap)
        mList.add((ResourcesCompat.getDrawable(resources, R.drawable.icon_heart_pop_like3, null) as BitmapDrawable).bitmap)
        findViewById<DivergeView>(R.id.divergeView).post {
            findViewById<DivergeView>(R.id.divergeView).setEndPoint(
                    PointF(
                            (findViewById<DivergeView>(R.id.divergeView).measuredWidth / 2).toFloat(),
                            0f
                    )
            )
            findViewById<DivergeView>(R.id.divergeView).setDivergeViewProvider(Provider())
        }
    }

    /**
     * 直播间事件管理器
     */
    private fun initManager() {
        // Sets up the TRTC and live SDKs for this room and makes this activity the receiver of
        // their callbacks (mic, volume, enter, leave and errors).
        liveHouseManager = HeartLiveHouseManager().getInstance()
        liveHouseManager.initSdk(this, "$roomId")
        liveHouseManager.setHeartLiveHouseOnClickLister(this)
        liveHouseManager.initTXLiveSdk(this)
    }

    /**
     * 监听IM消息和群成员进入
     */
    private fun initIM() {
        //监听消息
        advancedMsgListener = object : V2TIMAdvancedMsgListener() {
            // Each received IM message, from any conversation, is passed to onNewMessages, which
            // keeps only this room's group.
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                super.onRecvNewMessage(msg)
                onNewMessages(msg)
            }
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)

        V2TIMManager.getInstance().setGroupListener(object : V2TIMGroupListener() {
            // Only the first member in the batch is considered. A welcome line is added unless
            // that member is the current user or the mentor.
            override fun onMemberEnter(groupID: String?, memberList: MutableList<V2TIMGroupMemberInfo>) {
                super.onMemberEnter(groupID, memberList)
                if (memberList.isNotEmpty()) {
                    val info = memberList[0]
                    val result: Boolean = (info.userID == App.user.imAccount || info.userID == heartPourInfo.mentorImAccount)
                    if (result) return
                    addMsgToList(HeartPourLiveMessageBean.userJoinMessage("欢迎 ${info.nickName} 进入心窝"))
                }
            }

        })
    }

    /**初始化顶部时间戳、个人信息等*/
    private fun loadDataPage() {
        findViewById<TextView>(R.id.tv_time).text = "00:00:00"
        findViewById<TextView>(R.id.tv_person_count).text = "0"
        Glide.with(this).load(heartPourInfo.photoUrl).into(findViewById<RoundedImageView>(R.id.img_mentor_header))
        findViewById<TextView>(R.id.tv_mentor_name).text = heartPourInfo.mentorName
        findViewById<ImageView>(R.id.img_user_vip).visibility = View.GONE
        Glide.with(this).load(R.drawable.icon_heart_wait_seat).into(findViewById<RoundedImageView>(R.id.img_user_header))
        findViewById<TextView>(R.id.tv_user_name).text = "上麦倾诉"

        findViewById<ImageView>(R.id.img_mute).visibility = View.INVISIBLE
        //台下信息
        if (pourInfoBean == null) {
            findViewById<ImageView>(R.id.img_close).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_empty_container).visibility = View.GONE
            findViewById<PFTUITextView>(R.id.tv_title).text = heartPourInfo.theme
            if (App.user.isVip) findViewById<HeartVipEnterView>(R.id.view_vip_enter).setData(App.user.nickname, App.user.avatar)
        } else {
            //台上信息
            findViewById<ImageView>(R.id.img_user_vip).visibility = if (App.user.isVip) View.VISIBLE else View.GONE
            Glide.with(this).load(userRandomInfo!!.photoUrl).into(findViewById<RoundedImageView>(R.id.img_user_header))
            findViewById<TextView>(R.id.tv_user_name).text = userRandomInfo!!.nickname
            seatUser = HeartRandomUerInfoBean(App.user.id!!, userRandomInfo!!.nickname, userRandomInfo!!.photoUrl)
        }



        //发声人的圆环底色
        findViewById<TUIView>(R.id.view_round_mentor).uiHelper.bgSolidDefault(ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).updateBackground()
        findViewById<TUIView>(R.id.view_round_user).uiHelper.bgSolidDefault(ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).updateBackground()
    }


    /**
     * Single click handler bound through ButterKnife. The avatar taps open the user info dialog,
     * with status 2 for the mentor and 1 for anyone else.
     */
    @OnClick(R.id.ll_input_container, R.id.img_close, R.id.tv_cancel, R.id.img_mentor_header, R.id.img_user_header, R.id.img_love, R.id.img_share)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> showCancelDialog()
            R.id.img_close -> showEndDialog()
            R.id.img_mentor_header -> controllerTab(2, heartPourInfo.mentorUserId)
            // Tapping your own avatar while seated toggles your microphone. Tapping someone else's
            // opens their info, and tapping an empty seat opens the join dialog.
            R.id.img_user_header -> {
                if (seatUser != null) {
                    if (App.user.id != null && seatUser!!.id == App.user.id) {
                        if (muteSelf) {
                            muteSelf = false
                            liveHouseManager.closeMic()
                            findViewById<TUIView>(R.id.view_round_user).uiHelper.bgSolidDefault(ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).updateBackground()
                        } else {
                            muteSelf = true
                            liveHouseManager.openMic()
                        }
                        //闭麦状态
                        findViewById<ImageView>(R.id.img_mute).visibility = if (muteSelf) View.GONE else View.VISIBLE
                    } else {
                        controllerTab(1, seatUser!!.id)
                    }
                } else {
                    if (dialog == null) dialog = HeartPourJoinDialog(this, heartPourInfo)
                    val join = UserJoinClickListener(this)
                    // Delegates every JoinListener method to UserJoinClickListener and wraps
                    // onJoin so that the dialog is dismissed after the join is forwarded.
                    dialog!!.setJoinListener(object : HeartPourJoinDialog.JoinListener by join {
                        override fun onJoin(couponId: String, couponTime: Int, user: HeartRandomUerInfoBean) {
                            join.onJoin(couponId, couponTime, user)
                            dialog?.dismiss()
                        }
                    })
                    dialog!!.show()
                }

            }
            R.id.ll_input_container -> showCommentInputDialog()
            // Shares the room to WEIXIN as a mini-program card. The page path carries the room id,
            // mentor photo URL and mentor name as query parameters.
            R.id.img_share -> {
                val min = UMMin("http://static.sample-app.example/heart/")
                min.setThumb(UMImage(context, heartPourInfo.cover))
                min.title = heartPourInfo.theme;
                min.description = heartPourInfo.theme;
                //小程序页面路径
                min.path = "/pages/index?id=" + heartPourInfo.id.toString() + "&mentorCover=" + heartPourInfo.photoUrl + "&mentorName=" + heartPourInfo.mentorName;
                //小程序原始id
                min.setUserName("YOUR_MINI_PROGRAM_ID");
                ShareAction(this).withMedia(min).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(UMShareUtil()).share()
            }
            // Reports the like to the presenter and plays the local burst at once. Its result
            // arrives in loadPraise.
            R.id.img_love -> {
                mPresenter.praiseClick()
                startAnim()
            }
        }
    }

    /**
     * With likeIndex 4 the call uses 4 and likeIndex becomes 5, so the next call resets it and
     * uses 0.
     */
    private fun startAnim() {
        if (likeIndex == 5) likeIndex = 0
        findViewById<DivergeView>(R.id.divergeView).startDiverges(likeIndex)
        likeIndex++
    }

    /**
     * The refund request with code 3 is sent as soon as the dialog opens, before the user picks a
     * button. Only onCancel does anything, and it leaves the room.
     */
    private fun showCancelDialog() {
        mPresenter.refundPourService(3)
        cancelDialog = HeartCommonDialog(this, "心窝倾诉即将开始，确定要取消倾诉？", "确定取消", "返回等待")
        cancelDialog!!.setClickListener(object : HeartCommonDialog.OnDialogClickListener {
            override fun onCancel() {
                leaveRoomRequest(1)
            }

            override fun onConfirm() {
            }
        })
        cancelDialog!!.show()
    }

    /**
     * onCancel leaves the room. onConfirm keeps the call going in the floating window.
     */
    private fun showEndDialog() {

        HeartCommonDialog(this, "是否要退出心窝倾诉？", "确定退出", "最小化").apply {
            setClickListener(object : HeartCommonDialog.OnDialogClickListener {
                override fun onCancel() {
                    leaveRoomRequest(1)
                }

                override fun onConfirm() {
                    showFloatingView()
                }
            })
            show()
        }
    }

    /**
     * Handles a pour check result. Types 1 and 2 only show the message, type 3 opens a recharge
     * dialog for bean.price, and any other type is ignored.
     */
    internal fun loadPop(bean: ValidPourBean) {
        when (bean.type) {
            1 -> showToast(bean.msg)
            2 -> showToast(bean.msg)
            3 -> {
                val dialog = HeartPourChargeDialog(this, bean.price, "", false)
                dialog.setPayListener(object : HeartPourChargeDialog.PayListener {
                    override fun onPay(method: Int, money: String) {
                        PaymentUtil.takePaymentRecharge(context, money, method, null)
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }

        }
    }

    /**
     * Room report from the presenter. Statuses 2 and 3 mean the room is live; any other status
     * closes the page through leaveRoomRequest(2).
     */
    override fun loadLiveHouseInfo(info: LiveHouseInfoBean) {
        houseInfo = info
        when (info.status) {
            2, 3 -> {
                heartPourInfo.mentorImAccount = info.mentorImAccount
                findViewById<TextView>(R.id.tv_person_count).text = info.listenerCount
                findViewById<TextView>(R.id.img_love).text = info.loveCount
                // A speaker is present, so the seat shows them and `seatUser` is replaced. An
                // audience member who enters while someone else is speaking starts the timer at
                // the seconds already spoken.
                if (info.userImAccount != null && info.userImAccount != "") {
                    findViewById<ImageView>(R.id.img_user_vip).visibility = if (info.isMember == 1) View.VISIBLE else View.GONE
                    Glide.with(this).load(info.userPhotoUrl).into(findViewById<RoundedImageView>(R.id.img_user_header))
                    findViewById<TextView>(R.id.tv_user_name).text = info.userNickname
                    //保存台上用户的信息
                    seatUser = HeartRandomUerInfoBean(info.userId, info.userNickname, info.userPhotoUrl)
                    //添加一条文字公告
                    if (isFirst && pourInfoBean == null) {
                        isFirst = false
                        //台上用户不是自己时，按已倾诉时长开始计时
                        if (App.user.imAccount != info.userImAccount) mPresenter.startLiveRoomTimer(info.second)
                        if (App.user.imAccount != info.userImAccount) addMsgToList(HeartPourLiveMessageBean.localMessage("欢迎进入咨询师" + heartPourInfo.mentorName + "的心窝，请在交流时遵守法律法规和社交礼仪。"))
                    }
                } else {
                    //没有用户上麦
                    if (seatUser != null) {
                        Glide.with(this).load(seatUser!!.photoUrl).into(findViewById<RoundedImageView>(R.id.img_user_header))
                        findViewById<TextView>(R.id.tv_user_name).text = seatUser!!.nickname
                    } else {
                        //无人上麦
                        Glide.with(this).load(R.drawable.icon_heart_wait_seat).into(findViewById<RoundedImageView>(R.id.img_user_header))
                        findViewById<TextView>(R.id.tv_user_name).text = "上麦倾诉"
                        mPresenter.disposeLiveTimer()
                        updatePourTime("00:00:00")
                    }
                    findViewById<ImageView>(R.id.img_user_vip).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_mute).visibility = View.INVISIBLE
                    if (isStartUser) {
                        if (++isStartIndex > 2) seatUser = null
                    }
                    if (isFirst && pourInfoBean == null) {
                        isFirst = false
                        addMsgToList(HeartPourLiveMessageBean.localMessage("欢迎进入咨询师" + heartPourInfo.mentorName + "的心窝，当前无人倾诉，您可以上麦倾诉心事。"))
                    }

                    findViewById<TUIView>(R.id.view_round_user).uiHelper.bgSolidDefault(ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).updateBackground()
                }
            }
            else -> {
                leaveRoomRequest(2)
            }
        }

    }

    /**
     * Shows the new like count and broadcasts it to the room, so the other clients run their
     * animation through HEART_POUR_UPDATE_HEART_ANIM.
     */
    override fun loadPraise(count: String) {
        //点赞倾诉者
        findViewById<TextView>(R.id.img_love).text = count
        //通知听众点赞
        HeartMessageUtils.heartAnimMessage(roomId, count)
    }

    /**
     * Runs after the pour is published. It stops the audience stream and enters TRTC as an anchor
     * before calling the mentor, so the audio path is ready when the mentor answers.
     */
    override fun PublishPourSuccess(data: PublishPourDetailsBean) {
        //使用了体验券时发送一条免费体验提示语
        if (data.couponId != null && data.couponId != "") HeartMessageUtils.usedCouponEnter(roomId, "当前上麦用户已使用体验券免费体验心窝倾诉" + couponTime + "分钟，" + couponTime + "分钟后将开始付费倾诉")
        //停止腾讯直播
        liveHouseManager.stopTXLive()
        //进入直播间
        liveHouseManager.userEnterRoom(heartPourInfo.mentorUserId, TRTCCloudDef.TRTCRoleAnchor)
        //通过呼叫接口 向咨询师发送上麦的txt提示语
        HeartMessageUtils.callMentorForInner(heartPourInfo, data.id, userRandomInfo!!, Callback {
            // A null result from the call means success. The presenter is then re-pointed at the
            // new pour id, the start is reported with code 0 and the timer starts at zero;
            // otherwise the error message is shown.
            if (it == null) {
                seatUser = HeartRandomUerInfoBean(App.user.id!!, userRandomInfo!!.nickname, userRandomInfo!!.photoUrl)
                mPresenter.setRoomId(roomId, heartPourInfo.mentorId, heartPourInfo.mentorUserId, data.id)
                //开始倾诉
                mPresenter.timeReportService(0, null)
                //开始电话计时
                mPresenter.startLiveRoomTimer(0)
                findViewById<ImageView>(R.id.img_user_vip).visibility = if (App.user.isVip) View.VISIBLE else View.GONE
                Glide.with(this).load(userRandomInfo!!.photoUrl).into(findViewById<RoundedImageView>(R.id.img_user_header))
                findViewById<TextView>(R.id.tv_user_name).text = userRandomInfo!!.nickname
                //添加一条文字公告
                addMsgToList(HeartPourLiveMessageBean.localMessage("您的心窝倾诉已开始，请在交流时遵守法律法规和社交礼仪。"))
            } else {
                showToast(it.message)
            }
        })
    }

    //余额不足时的充值弹窗
    override fun rechargeOnClick(data: HeartPourLiveMessageBean) {
        val dialog = HeartPourChargeDialog(this, data.balance.toString(), "", true)
        dialog.setPayListener(object : HeartPourChargeDialog.PayListener {
            override fun onPay(method: Int, money: String) {
                PaymentUtil.takePaymentRecharge(context, money, method, null)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun headOnClick(data: HeartPourLiveMessageBean) {
        when (data.userStatus) {
            2 -> controllerTab(2, data.userId)
            1, 4 -> {
                if (seatUser != null) {
                    if (App.user.id != null && App.user.id == seatUser!!.id) controllerTab(4, data.userId)
                    else controllerTab(1, data.userId)
                } else controllerTab(1, data.userId)
            }

        }
    }

    //用户信息弹窗：详情、举报、禁言
    private fun controllerTab(status: Int, userId: Long) {
        val imAccount = MessageUtils.encodeId(userId)
        val localRecordMute = localRecordMute(imAccount)
        val info = HeartUserMuteInfo(imAccount, localRecordMute, false)
        val dialog = HeartPourSearchInfoDialog(this, status, info)
        dialog.setOnItemSelectListener(object : HeartPourSearchInfoDialog.OnItemSelectListener {
            override fun onItemSelect(bean: HeartPourSearchBean, userStatus: HeartUserMuteInfo) {
                when (bean.id) {
                    1 -> {
                        //跳转到咨询师详情
                        MentorDetailActivity.launchWithHeart(this@HeartPourLiveHouseActivity, null, "$userId", true)
                    }
                    2 -> {
                        //跳转到举报页面
                        HeartReportActivity.start(this@HeartPourLiveHouseActivity, "$userId")
                    }
                    else -> {
                        //禁言或取消禁言
                        val account = MessageUtils.encodeId(userId)
                        // Both localRecordMute calls return the old value, because modifyLocalMute
                        // runs after them. An unmuted user is therefore sent a ban of true and is
                        // then recorded as muted.
                        HeartMessageUtils.banSpeak(userId, roomId, !localRecordMute(account))
                        modifyLocalMute(account, !localRecordMute(account))
                    }
                }
            }
        })
        dialog.show()
    }


    //新消息到来
    private fun onNewMessages(message: V2TIMMessage): Boolean {
        // The first message seen becomes the paging anchor if history has not set one yet.
        if (lastMessage == null) lastMessage = message
        if (message.groupID != null && message.groupID == roomId.toString()) {
            if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                //消息为用户自定义格式
                if (EmptyUtils.isEmpty(message.customElem.data)) return false
                val data = String(message.customElem.data, Charsets.UTF_8)
                try {
                    when (JSONObject.parseObject(data).getInteger("cmd")) {
                        HeartContact.HEART_POUR_MESSAGE -> {
                            //上麦处理
                            val house = Gson().fromJson(data, HeartLiveHouse::class.java)
                            if (App.user.imAccount == house.receiveImAccount) {
                                when (house.status) {
                                    // The mentor accepted. The code moves from waiting to talking:
                                    // it cancels the countdown, enters as anchor, reports the
                                    // start, starts the timer, polls the room every 3 seconds and
                                    // announces the coupon if one was used.
                                    HeartContact.HEART_POUR_ACCEPT_CALL_VOICE -> {
                                        //开始倾诉
                                        mPresenter.refundPourService(4)
                                        findViewById<ImageView>(R.id.img_close).visibility = View.VISIBLE
                                        findViewById<LinearLayout>(R.id.ll_empty_container).visibility = View.GONE
                                        findViewById<ImageView>(R.id.img_share).visibility = View.VISIBLE
                                        findViewById<TUITextView>(R.id.tv_bottom_content).hint = "我有话想说....."
                                        runOnUiThread {
                                            //震动提示
                                            liveHouseManager.receiveVibrator()
                                            mPresenter.disposeCountDownDisposable()
                                            liveHouseManager.userEnterRoom(heartPourInfo.mentorUserId, TRTCCloudDef.TRTCRoleAnchor)
                                            //开始倾诉
                                            mPresenter.timeReportService(0, null)
                                            //开始电话计时
                                            mPresenter.startLiveRoomTimer(0)
                                            //更换title标题
                                            findViewById<PFTUITextView>(R.id.tv_title).text = heartPourInfo.theme
                                            //刷新直播间信息
                                            mPresenter.getLiveHouseInfo()
                                            findViewById<TUIRelativeLayout>(R.id.rl_title).isSelected = true
                                            if (cancelDialog != null) cancelDialog!!.dismiss()
                                        }
                                        liveHouseManager.cancelRing()
                                        addMsgToList(HeartPourLiveMessageBean.localMessage("您的心窝倾诉已开始，请在交流时遵守法律法规和社交礼仪。"))
                                        mHandler.postDelayed(runnable, 3000)
                                        //使用了体验券时发送一条免费体验提示语
                                        if (pourInfoBean?.couponId != null && pourInfoBean?.couponId != "") HeartMessageUtils.usedCouponEnter(roomId, "当前上麦用户已使用体验券免费体验心窝倾诉" + couponTime + "分钟，" + couponTime + "分钟后将开始付费倾诉")
                                    }
                                    HeartContact.HEART_POUR_REJECT_CALL_VOICE -> {
                                        //咨询师正忙
                                        mPresenter.refundPourService(2)
                                        loadBusy()
                                    }
                                    HeartContact.HEART_POUR_ERROR_TIP -> {
                                        // Passing false means that confirming only closes the tip
                                        // and does not leave the room.
                                        loadErrorTip(false, house.errMsg, house.status)
                                    }
                                }
                            }
                        }
                        // Chat from the room. It is skipped after destroy. When someone else holds
                        // the seat, messages with status 3 and userStatus 3 are hidden. Text that
                        // appears to contain a phone number is dropped.
                        HeartContact.HEART_POUR_ChAT_MESSAGE -> {
                            //文字消息
                            if (isDestroyed) return false
                            val bean = Gson().fromJson(data, HeartPourLiveMessageBean::class.java)
                                    ?: return false
                            if (seatUser != null &&
                                    !(App.user.id != null && seatUser!!.id == App.user.id)) {
                                //我不是上麦用户时，过滤掉这条消息
                                if (bean.status == 3 && bean.userStatus == 3) return false
                            }
                            if (ConversationUtils.judgeMessageContainerPhone(bean.content)) return false
                            val data = arrayListOf<HeartPourLiveMessageBean>()
                            data.add(bean)
                            adapter.addAllSource(data)
                            scrollToEnd()
                        }

                        // A ban or unban aimed at this user. A ban closes the input dialog and
                        // disables input. An unban re-enables input and clears the draft.
                        HeartContact.HEART_POUR_BAN_SPEAK -> {
                            //禁言处理
                            val house = Gson().fromJson(data, HeartLiveHouse::class.java)
                            if (App.user.imAccount != house.imAccount) return false
                            if (house.isMute) {
                                contentInputDialog?.dismiss()
                                findViewById<LinearLayout>(R.id.ll_input_container).isEnabled = false
                                findViewById<TUITextView>(R.id.tv_bottom_content).hint = "您已被禁言，无法发送消息"
                                findViewById<TUITextView>(R.id.tv_bottom_content).isSelected = true
                                findViewById<TUIImageView>(R.id.img_face).isSelected = true
                                addMsgToList(HeartPourLiveMessageBean.localMessage("您已被禁言，本次倾诉期间将无法发送文字消息。"))
                            } else {
                                findViewById<LinearLayout>(R.id.ll_input_container).isEnabled = true
                                findViewById<TUITextView>(R.id.tv_bottom_content).hint = "我有话想说....."
                                findViewById<TUITextView>(R.id.tv_bottom_content).isSelected = false
                                findViewById<TUIImageView>(R.id.img_face).isSelected = false
                                //清除未发送的草稿
                                contentInputDialog?.clearDraft()
                            }
                        }
                        // A remote mic toggle for this user, with the same flip and UI as tapping
                        // your own avatar.
                        HeartContact.HEART_POUR_MUTE -> {
                            //禁麦处理
                            val house = Gson().fromJson(data, HeartLiveHouse::class.java)
                            if (App.user.imAccount != house.imAccount) return false
                            if (muteSelf) {
                                muteSelf = false
                                liveHouseManager.closeMic()
                                findViewById<TUIView>(R.id.view_round_user).uiHelper.bgSolidDefault(ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).updateBackground()
                            } else {
                                muteSelf = true
                                liveHouseManager.openMic()
                            }

                            findViewById<ImageView>(R.id.img_mute).visibility = if (muteSelf) View.GONE else View.VISIBLE
                        }
                        HeartContact.HEART_POUR_VIP_ENTER -> {
                            val house = Gson().fromJson(data, HeartLiveHouse::class.java)
                            findViewById<HeartVipEnterView>(R.id.view_vip_enter).setData(house.userNickName, house.userPhotoUrl)
                        }
                        // Someone took the seat. The timer restarts from zero and `seatUser`
                        // becomes them.
                        HeartContact.HEART_POUR_ON_LINE_USER_IN_SEAT -> {
                            //有用户上麦
                            val house = Gson().fromJson(data, HeartLiveHouse::class.java)
                            mPresenter.startLiveRoomTimer(0)
                            findViewById<ImageView>(R.id.img_user_vip).visibility = if (house.isVip) View.VISIBLE else View.INVISIBLE
                            Glide.with(this).load(house.userPhotoUrl).into(findViewById<RoundedImageView>(R.id.img_user_header))
                            findViewById<TextView>(R.id.tv_user_name).text = house.userNickName
                            findViewById<ImageView>(R.id.img_mute).visibility = View.INVISIBLE
                            seatUser = HeartRandomUerInfoBean(house.userId, house.userNickName, house.userPhotoUrl)
                        }
                        HeartContact.HEART_POUR_UPDATE_HEART_ANIM -> startAnim()
                        HeartContact.HEART_POUR_ON_VOICE_CHANGE -> {
                            //禁麦处理
                            val house = Gson().fromJson(data, HeartLiveHouse::class.java)
                            if (seatUser != null && seatUser!!.id == App.user.id) return false
                            if (house.status == 1) findViewById<ImageView>(R.id.img_mute).visibility = if (house.isMute) View.VISIBLE else View.INVISIBLE
                            else findViewById<ImageView>(R.id.img_mute_self).visibility = if (house.isMute) View.VISIBLE else View.INVISIBLE
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }
        } else return false
        return false
    }


    //用户关闭了麦克风
    override fun micAdjust(im: String, status: Boolean) {
        if (im == heartPourInfo.mentorImAccount) findViewById<ImageView>(R.id.img_mute_self).visibility = if (status) View.GONE else View.VISIBLE
        else findViewById<ImageView>(R.id.img_mute).visibility = if (status) View.GONE else View.VISIBLE
    }

    override fun netQuality(quality: String) {
        showToast(quality)
    }

    /**
     * The timer stops either way. If the mentor leaves the page closes; if the speaker leaves the
     * seat is reset and the room info is fetched again.
     */
    override fun userLeaveRoom(im: String) {
        mPresenter.disposeLiveTimer()
        if (im == heartPourInfo.mentorImAccount) leaveRoomRequest(2)
        else {
            //台上用户离开
            seatUser = null
            userLeaveSeat()
            addMsgToList(HeartPourLiveMessageBean.localMessage("当前倾诉者已离开，您可以上麦倾诉心事。"))
            mPresenter.getLiveHouseInfo()
        }

    }

    /**
     * 声音变大，闪动背景色
     */
    override fun onUserVolumeUpdate(userId: String, volume: Int) {
        if (userId == MessageUtils.encodeId(heartPourInfo.mentorUserId)) findViewById<TUIView>(R.id.view_round_mentor).uiHelper.bgSolidDefault(ContextCompat.getColor(context, if (volume > 40) R.color.color_v2_ffb444 else R.color.color_v2_f0f0f0)).updateBackground()
        else findViewById<TUIView>(R.id.view_round_user).uiHelper.bgSolidDefault(ContextCompat.getColor(context, if (volume > 40) R.color.color_v2_ffb444 else R.color.color_v2_f0f0f0)).updateBackground()
    }

    /**
     * 用户进入房间，刷新直播间信息
     */
    override fun userEnterRoom(im: String?) {
        mPresenter.getLiveHouseInfo()
    }

    /**
     * Errors that HeartSDKErrorUtil counts as self-close show a tip that leaves the room on
     * confirm. A seated user also tells the mentor that entering the room failed.
     */
    override fun onSDKError(errorCode: Int, message: String) {
        //自身关闭类错误时弹窗提示，确认后离开
        if (HeartSDKErrorUtil.isSelfCloseError(errorCode)) loadErrorTip(true, HeartSDKErrorUtil.sdkErrorMsgFormat(errorCode), errorCode)
        //台上用户是自己时，通知进入房间失败
        if (seatUser != null && seatUser!!.id == App.user.id) {
            if (HeartSDKErrorUtil.isSelfCloseError(errorCode)) HeartMessageUtils.enterRoomFail(roomId, heartPourInfo.mentorImAccount!!, HeartSDKErrorUtil.sdkErrorMsgFormat(errorCode)!!)
        }
    }


    //台上用户离开，重置台上信息
    private fun userLeaveSeat() {
        findViewById<ImageView>(R.id.img_user_vip).visibility = View.INVISIBLE
        //页面可能已经退出
        if (!isFinishPage) Glide.with(this).load(R.drawable.icon_heart_wait_seat).into(findViewById<RoundedImageView>(R.id.img_user_header))
        findViewById<TextView>(R.id.tv_user_name).text = "上麦倾诉"
        findViewById<ImageView>(R.id.img_mute).visibility = View.INVISIBLE
        mPresenter.disposeLiveTimer()
        findViewById<TextView>(R.id.tv_time).text = "00:00:00"
        //发声人的圆环底色
        findViewById<TUIView>(R.id.view_round_mentor).uiHelper.bgSolidDefault(ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).updateBackground()
        findViewById<TUIView>(R.id.view_round_user).uiHelper.bgSolidDefault(ContextCompat.getColor(context, R.color.color_v2_f0f0f0)).updateBackground()
    }

    //退出房间，台上用户是自己时先上报结束倾诉
    override fun leaveRoomRequest(status: Int) {
        if (seatUser != null && seatUser!!.id == App.user.id) mPresenter.timeReportService(1, null)
        mPresenter.leaveHouse(Callback {
            isFinishPage = true
            finish()
        })
    }

    private var contentInputDialog: HeartLiveInputDialog? = null
    /**
     * The input dialog is created once and kept, so a draft survives being closed and reopened.
     */
    private fun showCommentInputDialog() {
        if (contentInputDialog == null) {
            contentInputDialog = HeartLiveInputDialog(this, roomId)
        }
        contentInputDialog!!.setCommentSendListener(this)
        contentInputDialog!!.show()
    }

    /**
     * A seated sender is sent as type 4 and others as type 1, with the random identity in place of
     * the account profile when one exists. A non-empty callback string is shown as an error;
     * otherwise the local copy is appended.
     */
    override fun onCommentSend(content: String) {
        //显示自定义消息
        val type = if (seatUser != null && seatUser!!.id == App.user.id) 4 else 1
        val userMessage = HeartLiveHouse.heartChatMessage(HeartContact.HEART_POUR_ChAT_MESSAGE, App.user.id!!, userRandomInfo?.nickname
                ?: App.user.nickname, userRandomInfo?.photoUrl
                ?: App.user.avatar, type, App.user.isVip, content, 1)
        userMessage.sendTextToTIM("$roomId", userMessage, ResultCallback {
            when {
                it != "" -> showToast(it)
                else -> {
                    val list = arrayListOf<HeartPourLiveMessageBean>()
                    list.add(userMessage)
                    adapter.addAllSource(list)
                    scrollToEnd()
                    findViewById<TUITextView>(R.id.tv_bottom_content).hint = "我有话想说....."
                }
            }
        })
    }

    /**
     * The hint mirrors the unsent draft, and an empty draft restores the placeholder.
     */
    override fun onDraftChanged(content: String) {
        findViewById<TUITextView>(R.id.tv_bottom_content).hint = content
        if (content == "") findViewById<TUITextView>(R.id.tv_bottom_content).hint = "我有话想说......"
    }

    //////////////////////////////滚动到底部start////////////////////////////////////
    private fun scrollToEnd() {
        if (isSlideToBottom(findViewById<RecyclerView>(R.id.recycler_content))) {
            if (adapter.itemCount > 0) {
                findViewById<RecyclerView>(R.id.recycler_content).smoothScrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    /**
     * At bottom when the visible extent plus the offset reaches the range. For example, an extent
     * of 800 and an offset of 1200 against a range of 2000 counts as the bottom.
     */
    private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) return false
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                recyclerView.computeVerticalScrollRange()
    }
    //////////////////////////////滚动到底部end////////////////////////////////////


    /**
     * 错误提示弹窗，isSelf为true时确认后离开房间
     */
    private fun loadErrorTip(isSelf: Boolean, message: String, code: Int) {
        val dialog = HeartSingleDialog(context, message, "好的，我知道了")
        dialog.setOnConfirmListener(object : HeartSingleDialog.OnConfirmListener {
            override fun onConfirm() {
                if (isSelf) leaveRoomRequest(1)
            }
        })
        dialog.show()
    }

    //咨询师正忙提示
    override fun loadBusy() {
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

    //修改倾诉时间
    override fun updatePourTime(formatTime: String) {
        findViewById<TextView>(R.id.tv_time).text = formatTime
    }

    //台上用户是自己时先发送取消消息再关闭页面，否则直接关闭
    override fun userCancelStatus(isFinish: Boolean) {
        if (seatUser != null && seatUser!!.id == App.user.id) HeartMessageUtils.userCancel(roomId, Callback { if (isFinish) finish() })
        else finish()
    }

    /**
     * Appends one message, usually a local notice, and keeps following the bottom.
     */
    internal fun addMsgToList(message: HeartPourLiveMessageBean) {
        val list = arrayListOf<HeartPourLiveMessageBean>()
        list.add(message)
        adapter.addAllSource(list)
        scrollToEnd()
    }


    /////////////////////////////////台下 禁言 静默开始 begin///////////////////////////////////////

    /**
     * 本地记录禁言状态
     */
    private val listUserStatus = arrayListOf<HeartMuteListBean>()

    /**
     * 组装本地的禁言data
     */
    fun localRecordMute(imAccount: String): Boolean {
        var localData: HeartMuteListBean? = null
        for (muteListBean in listUserStatus) {
            if (muteListBean.imAccount == imAccount) {
                localData = muteListBean
                break
            }
        }
        if (localData == null) {
            localData = HeartMuteListBean(imAccount, false)
            listUserStatus.add(localData)
        }
        return localData.mute
    }

    /**
     * 本地修改禁言data
     */
    fun modifyLocalMute(imAccount: String, mute: Boolean) {
        for (muteListBean in listUserStatus) {
            if (muteListBean.imAccount == imAccount) {
                muteListBean.mute = mute
                break
            }
        }
    }


    /**
     * Polls the room info every 3 seconds once the call is accepted. onDestroy removes the
     * callback.
     */
    val mHandler = Handler()
    var runnable = object : Runnable {
        override fun run() {
            mPresenter.getLiveHouseInfo()
            mHandler.postDelayed(this, 3000)
        }
    }


    /////////////////////////////////生命周期 start///////////////////////////////////////
    override fun onResume() {
        super.onResume()
        stopServer()
    }

    /**
     * Coming back from the background removes the floating window by unbinding its service.
     */
    override fun onRestart() {
        super.onRestart()
        stopVideoService()
    }

    /**
     * Leaving the screen without closing starts the notification service if the whole app is in
     * the background. The floating window is shown whenever the page is neither finishing nor
     * being closed.
     */
    override fun onStop() {
        super.onStop()
        if (!ProcessStateUtils.isAppOnForeground(context) && !isFinishPage) {
            NotificationService.start(this)
        }
        if (!isFinishPage && !isFinishing) {
            showFloatingView()
        }
    }

    /**
     * Before Android 6.0 the overlay permission is not checked at runtime, so the service starts
     * at once. Later versions wait 500 ms on a worker thread and then ask for the permission if it
     * is missing, or start the service if it is granted.
     */
    private fun showFloatingView() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            startVideoService()
        } else {
            object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        sleep(500L)
                        if (!Settings.canDrawOverlays(this@HeartPourLiveHouseActivity)) {
                            if (!isFinishPage) {
                                runOnUiThread { floatPermission() }
                            }
                        } else {
                            startVideoService()
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }.start()
        }
    }

    /**
     * Its confirm button opens the system overlay settings for this package, with the request code
     * OVERLAY_PERMISSION_REQUEST_CODE.
     */
    private fun floatPermission() {
        val permissionDialog = CommonDialog.Builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("权限申请")
                .setSubTitle("在设置-应用-心声-权限中开启悬浮窗权限，以正常使用心声功能")
                .setCancelText("取消")
                .setConfirmText("开启")
                .build()
        permissionDialog.setButtonListener(object : CommonDialog.ButtonListener {
            override fun onCancel() {
                permissionDialog.dismiss()
            }

            override fun onConfirm() {
                permissionDialog.dismiss()
                val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                )
                startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE)
            }
        })
        permissionDialog.show()
    }


    /**
     * isFinishPage is set first so that callbacks still pending see a closing page. The polling,
     * service, screen listener, SDK room, IM listeners and timer are then released before
     * super.onDestroy.
     */
    override fun onDestroy() {
        isFinishPage = true
        mHandler.removeCallbacks(runnable)
        mVideoServiceConnection.let {
            if (isServiceConnected)
                unbindService(it)
        }
        screenListener!!.unregisterListener()
        screenListener = null
        floatPositionBean = null
        liveHouseManager.cancelRing()
        liveHouseManager.destroyRoom()
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        V2TIMManager.getInstance().setGroupListener(null)
        mPresenter.disposeLiveTimer()
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    /**
     * 关闭通知服务
     */
    private fun stopServer() {
        stopService(Intent(this, NotificationService::class.java))
    }

    private fun stopVideoService() {
        if (isServiceConnected) {
            unbindService(mVideoServiceConnection)
            isServiceConnected = false
        }
    }

    /**
     * Bitmaps for the like animation, filled in initLikeAnim.
     */
    var mList = arrayListOf<Bitmap>()

    /**
     * Returns the bitmap at the position given by the Int it receives.
     */
    inner class Provider : DivergeView.DivergeViewProvider {
        override fun getBitmap(any: Any): Bitmap {
            return mList[any as Int]
        }
    }

    /**
     * The back key does nothing; the only ways out are the close and cancel dialogs.
     */
    override fun onBackPressed() {}

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "agora_position_change" -> {
                // The first position event is skipped, with popIndex going from 0 to 1. Later
                // events store their position for the next service connection.
                if (popIndex > 0) { floatPositionBean = event.body as AgoraFloatPositionBean }
                popIndex++
            }
            "agora_close_float" -> {
                stopVideoService()
            }
            "pour_select_coupon" -> {
                val couponItem = event.body as CouponItem
                dialog?.showCoupon(couponItem)
            }

        }
    }

    /**
     * Sends the task to the background and binds the floating service. The result of bindService
     * decides whether it is unbound later.
     */
    fun startVideoService() {
        moveTaskToBack(true)
        val bindService = Intent(this, HeartFloatingViewService::class.java)
        isServiceConnected = this.bindService(bindService, mVideoServiceConnection, Context.BIND_AUTO_CREATE)
    }
    /////////////////////////////////生命周期 end///////////////////////////////////////

    /////////////////////////////////listVIew相关 start///////////////////////////////////////
    override fun onLoadLastPager(data: List<V2TIMMessage>?) {
        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
        when {
            data != null && data.isNotEmpty() -> {
                val convertList = arrayListOf<HeartPourLiveMessageBean>()
                var isFirst = true
                // Messages are read in reversed order. Only custom chat messages whose userStatus
                // is not 3 are kept, and only those sent after this session began, with the
                // millisecond lastStartTime turned into seconds to compare with the message
                // timestamp: 5000 ms becomes 5 s, so a timestamp of 6 is kept and one of 5 is
                // dropped.
                data.reversed().forEach { mess ->
                    if (mess.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        val entry = Gson().fromJson(
                                String(mess.customElem.data, Charsets.UTF_8),
                                HeartPourLiveMessageBean::class.java
                        )
                        //只保留本次开播之后发送的文字消息，过滤状态为3的消息
                        if (houseInfo != null && entry.cmd == HeartContact.HEART_POUR_ChAT_MESSAGE && entry.userStatus != 3) houseInfo?.lastStartTime?.div(
                                1000
                        )?.let {
                            if (mess.timestamp > it) {
                                if (isFirst) {
                                    lastMessage = mess
                                    isFirst = false
                                }
                                convertList.add(entry)
                            }
                        }
                    }
                }
                // With no room report yet, nothing passes the filter and the "no more" toast is
                // suppressed. The kept entries are inserted at the top of the list.
                if (convertList.isEmpty() && houseInfo != null) showToast("没有更多消息了~")
                adapter.addAllSource(0, FasterAdapter.fillData(convertList, strategy))
            }
        }
    }

    /**
     * Paging anchor for the presenter's next history request. It is null until a message is seen
     * or kept.
     */
    override fun getOldestMsg(): V2TIMMessage? {
        return lastMessage
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.pullToRefresh()
    }
    /////////////////////////////////listVIew相关 end///////////////////////////////////////

}
