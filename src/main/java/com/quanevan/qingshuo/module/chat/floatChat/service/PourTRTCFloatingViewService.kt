/*
 * Shows a floating popup with an optional elapsed-time label and reopens PourChatRoomTRTCActivity
 * when the popup is tapped. onCreate inflates the popup once. A bound client takes the FloatBinder
 * and calls showWithPosition, which records the position, builds a fresh FloatWindow and either
 * hides the label or starts the per-second ticker. Closing the window stops the service, whose
 * onDestroy dismisses the window and disposes the timer.
 */
package com.quanevan.qingshuo.module.chat.floatChat.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import io.reactivex.disposables.Disposable

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomTRTCActivity

import app.analytics.EventPoster
import app.network.transform.IoMainTransformer
import app.util.FormatUtils
import app.floatwindow.FloatCallback
import app.floatwindow.FloatWindow

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

class PourTRTCFloatingViewService: Service(),FloatCallback {
    companion object {
        private const val TAG:String = "PourFloatingViewServiceTencent"
        /**
         * This sits in the companion object, so a single timer subscription is shared by all
         * instances of this class. It is replaced in startCountdown and disposed in onDestroy.
         */
        private var timerDisposable: Disposable? = null
    }
    /**
     * Tapping the popup calls this. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from
     * a service context. The PendingIntent fires immediately, and a CanceledException is only
     * printed.
     */
    fun openChatRoom() {
        EventPoster.postTag("agora_close_float")
        val i = Intent(this, PourChatRoomTRTCActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            i,
            PendingIntent.FLAG_MUTABLE
        )
        try {
            pendingIntent.send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }


    private var floatWindow: FloatWindow? = null
    private var timeView: TextView? = null
    private lateinit var floatView:View
    /**
     * This is written by showWithPosition before the window is attached. A null value makes
     * attachFloatWindow use its default coordinates.
     */
    private var position: AgoraFloatPositionBean? = null

    /**
     * Each bind returns a new instance of this. Clients use it to show the popup and start the
     * label.
     */
    inner class FloatBinder : Binder() {
        val service: PourTRTCFloatingViewService
            get() = this@PourTRTCFloatingViewService

        fun showWithPosition(duration: Long, position: AgoraFloatPositionBean?) {
            this@PourTRTCFloatingViewService.position = position
            // onCreate normally inflates floatView, so this branch runs only if that step did not
            // happen. The position set above still stays stored.
            if (!::floatView.isInitialized){
                Toast.makeText(this@PourTRTCFloatingViewService.applicationContext,"获取floatView失败", Toast.LENGTH_SHORT).show()
                return
            }

            attachFloatWindow()
            // -1 means no timer is shown
            if (duration == -1L) {
                timeView!!.visibility = View.GONE
            } else {
                showTimer(duration)
            }
        }

        fun showTimer(duration: Long) {
            this@PourTRTCFloatingViewService.showTimer(duration)
        }

    }
    override fun onBind(intent: Intent): IBinder {
        return FloatBinder()
    }

    override fun onCreate() {
        super.onCreate()
        createFloatView()
    }

    override fun onDestroy() {
        releaseFloatWindow()
        timerDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * FloatWindow reports its close through this callback. After the service is destroyed,
     * onDestroy removes the window and disposes the shared timer.
     */
    override fun onClose() {
        stopSelf()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
    @SuppressLint("LongLogTag")
    private fun releaseFloatWindow() {
        floatWindow?.let {
            it.dismiss()
            floatWindow = null
        }
        Log.d(TAG, "悬浮窗已销毁")
    }

    /**
     * An existing window causes an early return. Otherwise this inflates the popup, keeps its time
     * label and routes a tap to openChatRoom.
     */
    private fun createFloatView() {
        if (floatWindow!=null){
            return
        }
        floatView = LayoutInflater.from(this).inflate(R.layout.view_heart_pop, null, false)
        timeView = floatView.findViewById(R.id.tv_time)
        floatView.setOnClickListener { openChatRoom() }
    }


    /**
     * The previous window is dismissed before a new one is created, so repeated calls leave one
     * popup. Without a saved position, x is half the default display width (1080 px gives 540) and
     * y is fixed at 238.
     */
    private fun attachFloatWindow() {
        val dm = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
        floatWindow?.dismiss()
        floatWindow = FloatWindow(this, this)
        val param = FloatWindow.FloatWindowParams()
        if (position != null) {
            param.x = position!!.positionX
            param.y =
                position!!.positionY
        } else {
            param.x = dm.widthPixels / 2
            param.y = 238
        }
        param.sticky = false
        floatWindow!!.show(floatView, param)
    }

    private fun showTimer(duration: Long) {
        timeView!!.visibility = View.VISIBLE
        startCountdown(duration)
    }
    /**
     * interval emits 0, 1, 2, … each second, with the first value after one second, so the shown
     * time increases. Here duration is added unscaled to the ticks times 1000, so it is treated as
     * milliseconds: duration 90000 at tick 5 gives formatDurationClock(95000). doOnSubscribe saves
     * the subscription for cancellation later.
     */
    @SuppressLint("CheckResult")
    private fun startCountdown(duration: Long) {
        // 取消上一次的计时器
        if (timerDisposable != null) {
            if (!timerDisposable!!.isDisposed) {
                timerDisposable!!.dispose()
            }
        }
        Observable.interval(1, TimeUnit.SECONDS)
            .compose(IoMainTransformer())
            .doOnSubscribe { disposable -> timerDisposable = disposable }
            .subscribe { time ->
                timeView!!.text =
                    FormatUtils.formatDurationClock(duration + time * 1000)
            }
    }
}
