/*
 * Drives a course audio screen. It binds to TPLayerService, loads a course detail and its record
 * list through a media-type strategy, and then either resumes the record already playing or hands
 * the player a new queue. prepare, switchRecord and loadRecordDetail each set the wanted record id
 * and media type, raise mCurrentRecordChangeLock, and lower it in onError or onComplete of their
 * Rx chain. Player status updates are posted to the main thread before they reach the view.
 * checkPrepareOver holds back callbacks, mode changes and getPlayer until a detail, a non-empty
 * list and a player all exist.
 */
package com.quanevan.qingshuo.module.course.presenter

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import androidx.collection.SparseArrayCompat
import app.media2.PlayListener
import app.media2.Player

import com.google.gson.Gson
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.contract.CourseRadioContact
import com.quanevan.qingshuo.module.media.IMediaPlayStrategy
import com.quanevan.qingshuo.module.media.MediaPlayRadioStrategyImpl
import com.quanevan.qingshuo.module.media.aidl.PlayRecord
import com.quanevan.qingshuo.module.media.aidl.PlayStatus
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean
import com.quanevan.qingshuo.module.media.dialog.NoWIFIPlayDialog
import com.quanevan.qingshuo.module.media.entry.MediaPlayRecordDetailEntry
import com.quanevan.qingshuo.module.media.play.TPLayerService
import com.quanevan.qingshuo.rx.AsyncCall
import app.util.EmptyUtils
import com.quanevan.qingshuo.utils.NetworkUtils
import com.quanevan.qingshuo.utils.Utils
import com.quanevan.qingshuo.widget.download.DownloadManager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import zlc.season.rxdownload2.RxDownload
import zlc.season.rxdownload2.entity.DownloadEvent

class CourseRadioPresenter : CourseRadioContact.Presenter() {
    /**
     * While true, onStatusChanged leaves mCurrentRecordId alone, so a status for the previous
     * record cannot overwrite the id that a prepare, switch or detail load has just set.
     */
    internal var mCurrentRecordChangeLock: Boolean = false
    /**
     * Id of the record the screen wants. It is compared with the id in the player's current record
     * extra JSON to decide whether to stop, resume or rebuild the queue.
     */
    internal var mCurrentRecordId: Long = 0
    private var mCurrentMediaType: Int = 0
    private var mDetailEntry: MediaPlayRecordDetailEntry? = null
    private var mRecordList: List<MediaExtraJsonBean>? = null
    /**
     * Start offset from prepare. A negative value means no seek, and switchRecord resets it to 0.
     */
    private var mPosition: Int = 0

    //是否免费
    private var free: Boolean = false
    //判断第一个节点是否为单独的
    private var mSingleParent: Boolean = false
    /**
     * Holds the latest download event, even when no view is attached.
     */
    private var mDownloadEvent: DownloadEvent? = null
    private var downloadStatusDisposable: Disposable? = null
    private var rxDownload: RxDownload? = null

    /**
     * Main-looper handler for view updates; detach removes all of its pending posts.
     */
    internal val mHandler = Handler(Looper.getMainLooper())

    /**
     * Strategies keyed by media type. Only key 2 is ever filled, by initMediaPlayStrategyMap.
     */
    private val mediaPlayStrategyMap: SparseArrayCompat<IMediaPlayStrategy>

    /**
     * 课程包ID
     */
    private var packageId: Long = -1

    override fun setFree(free: Boolean) {
        this.free = free
    }

    init {
        this.mediaPlayStrategyMap = SparseArrayCompat(2)
    }

    /**
     * Must run before prepare, switchRecord or loadRecordDetail, because getMediaPlayStrategy
     * asserts that the entry exists. Calling it again replaces the key-2 strategy with a new
     * instance.
     */
    fun initMediaPlayStrategyMap() {
        this.mediaPlayStrategyMap.put(2, MediaPlayRadioStrategyImpl())
    }

    private var tPlayer: Player? = null
    /**
     * True from the bind request in bindService until unbindService, whether or not
     * onServiceConnected has run.
     */
    private var mBound = false

    private val connection = object : ServiceConnection {
        // Only unregisters the listener; tPlayer keeps its reference here.
        override fun onServiceDisconnected(name: ComponentName) {
            if (tPlayer != null) {
                try {
                    tPlayer!!.unregisterCallback(playListener)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }

            }
        }

        // Wraps the binder as a Player, registers the listener and then runs prepareReal to finish
        // the prepare that caused the bind. A RemoteException from registration skips prepareReal.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            tPlayer = Player.Stub.asInterface(service)
            try {
                tPlayer!!.registerCallback(playListener)
                prepareReal()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
    }

    private fun bindService() {
        val context = mView!!.context
        val intent = Intent(context, TPLayerService::class.java)
        // The service is started as well as bound, so it stays started after unbindService.
        mView!!.context.startService(intent)
        mView!!.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        mBound = true
    }

    private fun unbindService() {
        if (tPlayer != null) {
            try {
                tPlayer!!.unregisterCallback(playListener)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
        // Unbinding happens whenever a bind was requested, even before a connection delivered a player.
        if (mBound) {
            mBound = false
            mView!!.context.unbindService(connection)
        }
    }

    override fun detach() {
        // Pending posts are dropped before unbinding and detaching the view, so no queued status
        // update runs afterwards.
        mHandler.removeCallbacksAndMessages(null)
        unbindService()
        super.detach()
    }

    internal val gSon = Gson()
    /**
     * Receives status pushes from the player service. It ignores them until checkPrepareOver
     * holds, and whenever there is no current record or the extra JSON parses to null.
     */
    private val playListener = object : PlayListener.Stub() {
        internal var extraBean: MediaExtraJsonBean? = null
        override fun onStatusChanged(playStatus: PlayStatus) {
            if (!checkPrepareOver()) return
            if (playStatus.currentRecord == null) return
            val playRecord = playStatus.currentRecord
            // Gson returns null for null or empty JSON, and the check below covers that case.
            val bean: MediaExtraJsonBean? = gSon.fromJson(playRecord.extra, MediaExtraJsonBean::class.java)
            extraBean = bean
            if (bean == null) return
            if (!mCurrentRecordChangeLock) {
                mCurrentRecordId = bean.id
            }
            // Posted to the main looper because the service may call in on another thread. mView
            // is checked again when the post runs, since detach may have happened in between.
            mHandler.post {
                if (mView == null) return@post
                mView!!.onPlayStatusChange(bean, playStatus)
            }
        }

        override fun onPlayEvent(playMode: Int, autoPlay: Boolean) {}
    }

    /**
     * On first use this binds the service, and onServiceConnected then calls prepareReal. With a
     * player already connected, it prepares at once.
     */
    override fun prepare(mediaType: Int, recordId: Long, position: Int, singleParent: Boolean) {
        mCurrentRecordChangeLock = true
        rxDownload = DownloadManager.getMediaInstance()
        this.mCurrentMediaType = mediaType
        this.mCurrentRecordId = recordId
        this.mPosition = position
        this.mSingleParent = singleParent
        if (tPlayer == null) {
            bindService()
        } else {
            prepareReal()
        }
    }

    private fun prepareReal() {
        // A value of -1 marks no current record. The media type defaults to 2, the only registered
        // strategy.
        var playingRecordId: Long = -1
        var playingMediaType = 2
        try {
            val playStatus = tPlayer!!.status
            val currentRecord = playStatus.currentRecord
            if (currentRecord != null) {
                val extraRecord = gSon.fromJson(currentRecord.extra, MediaExtraJsonBean::class.java)
                playingRecordId = extraRecord.id
                playingMediaType = extraRecord.mediaType
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

        // The player is stopped only when it holds a different record or media type. If it holds
        // the same record, it keeps playing so prepareOverToPlay can seek or resume it. A
        // playingRecordId of -1 means the player had no current record.
        if (playingRecordId != -1L && (playingRecordId != mCurrentRecordId || playingMediaType != mCurrentMediaType)) {
            try {
                tPlayer!!.stop()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
        mDetailEntry = null
        mRecordList = null
        // The detail is loaded first, then the list. The list comes from generateCourseList when
        // mSingleParent is set or the player's queue is empty. Otherwise the player's existing
        // queue is reused by parsing each record's extra JSON.
        getMediaPlayStrategy(mCurrentMediaType).generateCourseDetail(mCurrentRecordId, packageId)
            .flatMap { detail ->
                mDetailEntry = detail
                // This runs inside flatMap, so a RemoteException here reaches onError instead of
                // being caught.
                val playStatus = tPlayer!!.status
                val recordList: List<PlayRecord> = playStatus.recordList
                if (mSingleParent || EmptyUtils.isEmpty(recordList)) {
                    getMediaPlayStrategy(mCurrentMediaType).generateCourseList(detail.packageId, free)
                } else {
                    val beanList = ArrayList<MediaExtraJsonBean>()
                    for (playRecord in recordList) {
                        // Records with an empty extra or bad JSON are skipped, so the list can be
                        // shorter than the queue. For example, 5 records with one empty extra give
                        // 4 beans.
                        if (!EmptyUtils.isEmpty(playRecord.extra)) {
                            try {
                                val extraBean = gSon.fromJson<MediaExtraJsonBean>(playRecord.extra, MediaExtraJsonBean::class.java)
                                beanList.add(extraBean)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                    Observable.just(beanList)
                }
            }
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : Observer<List<MediaExtraJsonBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                // A non-empty list stored here makes checkPrepareOver true, which lets status
                // callbacks through before playback starts.
                override fun onNext(recordList: List<MediaExtraJsonBean>) {
                    mRecordList = recordList
                    mView!!.onPrepareOver(mDetailEntry!!, mRecordList!!)
                    prepareOverToPlay(mRecordList!!)
                }

                // Clearing detail and list makes checkPrepareOver false again, which mutes status
                // callbacks.
                override fun onError(e: Throwable) {
                    mCurrentRecordChangeLock = false
                    mDetailEntry = null
                    mRecordList = null
                    mView!!.dismissLoadingDialog()
                    mView!!.showErrorToast(Utils.getApp().getString(R.string.http_failure))
                }

                override fun onComplete() {
                    mCurrentRecordChangeLock = false
                    mView!!.dismissLoadingDialog()
                }
            })
    }

    /**
     * If the player's current record has the wanted type and id, this seeks to mPosition when it
     * is non-negative. It then resumes in states 4 or 5, or pushes the current status to the view
     * in state 3, and returns. In every other case it builds a fresh queue.
     */
    private fun prepareOverToPlay(recordList: List<MediaExtraJsonBean>) {
        // No dialog is shown on Wi-Fi or once the global tip flag is off. The dialog listener
        // clears App.NO_WIFI_PLAY_TIP, so later resumes skip the dialog.
        val playWithoutTip = NetworkUtils.isWifiConnected() || !App.NO_WIFI_PLAY_TIP
        var currentExtra: MediaExtraJsonBean? = null
        try {
            val playStatus = tPlayer!!.status
            val currentRecord = playStatus.currentRecord
            if (currentRecord != null) {
                if (!EmptyUtils.isEmpty(currentRecord.extra)) {
                    currentExtra = gSon.fromJson<MediaExtraJsonBean>(currentRecord.extra, MediaExtraJsonBean::class.java)
                    if (currentExtra!!.mediaType == mCurrentMediaType && currentExtra.id == mCurrentRecordId) {
                        if (mPosition >= 0) {
                            tPlayer!!.seekTo(mPosition)
                        }
                        if (tPlayer!!.status.state == 4 || tPlayer!!.status.state == 5) {
                            if (playWithoutTip) {
                                tPlayer!!.resume()
                            } else {
                                val mediaPlayDialog = NoWIFIPlayDialog(mView!!.context)
                                mediaPlayDialog.setListener {
                                    App.NO_WIFI_PLAY_TIP = false
                                    try {
                                        tPlayer!!.resume()
                                    } catch (e: RemoteException) {
                                        e.printStackTrace()
                                    }

                                }
                                mediaPlayDialog.show()
                            }
                        } else {
                            if (tPlayer!!.status.state == 3) {
                                mView!!.onPlayStatusChange(currentExtra, tPlayer!!.status)
                            }
                        }
                        return
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while inspecting or resuming returns without building a queue.
            e.printStackTrace()
            return
        }

        try {
            // Each bean becomes a PlayRecord carrying its URL, with the bean serialized back as
            // extra, which onStatusChanged and prepareReal parse later. The start index is the
            // matching id's index, or 0 if none matches. For ids [7, 9, 12] and mCurrentRecordId
            // 9, play starts at index 1, and with mPosition 30 that record gets position 30.
            val playRecordList = ArrayList<PlayRecord>(recordList.size)
            var position = 0
            for (i in recordList.indices) {
                val playRecord = PlayRecord.create(recordList[i].mediaUrl, gSon.toJson(recordList[i]))
                if (recordList[i].id == mCurrentRecordId) {
                    if (mPosition >= 0) {
                        playRecord.position = mPosition
                    }
                    position = i
                }
                playRecordList.add(playRecord)
            }
            // The fourth argument is true for any non-zero mPosition, whatever its sign.
            tPlayer!!.play(playRecordList, false, position, Math.abs(mPosition) > 0, false)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

    }

    /**
     * Playback stops before fetching, so the old record does not keep playing during the load.
     * mSingleParent is forced true, so the list always comes from generateCourseList. mPosition 0
     * starts the new record at its beginning.
     */
    override fun switchRecord(mediaType: Int, recordId: Long) {
        mView!!.showLoadingDialog(null)
        mCurrentRecordChangeLock = true

        try {
            tPlayer!!.stop()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

        this.mCurrentMediaType = mediaType
        this.mCurrentRecordId = recordId
        this.mPosition = 0
        this.mSingleParent = true
        mDetailEntry = null
        mRecordList = null
        getMediaPlayStrategy(mCurrentMediaType).generateCourseDetail(mCurrentRecordId, packageId)
            .flatMap { detail ->
                mDetailEntry = detail
                getMediaPlayStrategy(mCurrentMediaType).generateCourseList(detail.packageId, free)
            }
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : Observer<List<MediaExtraJsonBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(recordList: List<MediaExtraJsonBean>) {
                    mRecordList = recordList
                    mView!!.onSwitchRecord(mDetailEntry!!, recordList)
                    prepareOverToPlay(recordList)
                }

                override fun onError(e: Throwable) {
                    mCurrentRecordChangeLock = false
                    mDetailEntry = null
                    mRecordList = null
                    mView!!.dismissLoadingDialog()
                    mView!!.showErrorToast(Utils.getApp().getString(R.string.http_failure))
                }

                override fun onComplete() {
                    mCurrentRecordChangeLock = false
                    mView!!.dismissLoadingDialog()
                }
            })
    }


    /**
     * Ignored until prepare has finished.
     */
    override fun setPlayMode(playMode: Int) {
        if (checkPrepareOver()) {
            try {
                tPlayer!!.setMode(playMode)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Returns null until checkPrepareOver holds, so callers get no player before a queue is known.
     */
    override fun getPlayer(): Player? = if (checkPrepareOver()) {
            tPlayer
        } else null


    override fun setPackageId(packageId: Long) {
        this.packageId = packageId
    }

    /**
     * Keeps one status stream at a time: the previous subscription is disposed and doOnSubscribe
     * stores the new one. rxDownload is assigned in prepare, so this must run after prepare.
     * Events are sampled every 100 ms.
     */
    @SuppressLint("CheckResult")
    private fun subscribeDownloadStatus(url: String) {
        val previousDisposable = downloadStatusDisposable
        if (previousDisposable != null) {
            if (!previousDisposable.isDisposed) {
                previousDisposable.dispose()
            }
        }
        rxDownload!!
            .receiveDownloadStatus(url)
            .sample(100, TimeUnit.MILLISECONDS)
            .compose(bindOnDestroy())
            .compose(AsyncCall())
            .doOnSubscribe { disposable ->
                downloadStatusDisposable = disposable
            }
            .subscribe  { event ->
                mDownloadEvent = event
                if (mView == null) {
                    return@subscribe
                }
                // 下载状态标记
                when (event.flag) {
                    // Flags 9991 to 9993 share the start callback, and 9995 alone means success.
                    // Any other value, such as 9994, falls through to onDownloadNone.
                    9991, 9992, 9993 -> {
                        mView!!.onDownloadStart()
                    }
                    9995 -> {
                        mView!!.onDownloadSuccess()
                    }
                    else -> {
                        mView!!.onDownloadNone()
                    }
                }
            }
    }

    /**
     * prepareReal and switchRecord clear the detail and list at their start, so this is false for
     * the whole of every reload.
     */
    fun checkPrepareOver(): Boolean {
        return !(mDetailEntry == null || EmptyUtils.isEmpty(mRecordList) || tPlayer == null)
    }

    /**
     * Throws NullPointerException for any media type without a registered strategy.
     */
    private fun getMediaPlayStrategy(mediaType: Int): IMediaPlayStrategy {
        return mediaPlayStrategyMap.get(mediaType)!!
    }

    /**
     * Loads only the detail and leaves mRecordList and the player untouched. Because mDetailEntry
     * is cleared first, checkPrepareOver stays false until onNext stores the new detail.
     */
    fun loadRecordDetail(mediaType: Int, recordId: Long) {
        mDetailEntry = null
        mCurrentRecordChangeLock = true
        this.mCurrentRecordId = recordId
        this.mCurrentMediaType = mediaType
        getMediaPlayStrategy(mCurrentMediaType).generateCourseDetail(mCurrentRecordId, packageId)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : Observer<MediaPlayRecordDetailEntry> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(rst: MediaPlayRecordDetailEntry) {
                    mDetailEntry = rst
                    mView!!.onLoadRecordDetail(rst)
                }

                override fun onError(e: Throwable) {
                    // The lock is released here, but mDetailEntry stays null, so status callbacks
                    // stay blocked until a later load succeeds.
                    mCurrentRecordChangeLock = false
                    mView!!.showErrorToast(Utils.getApp().getString(R.string.http_failure))
                }

                override fun onComplete() {
                    mCurrentRecordChangeLock = false
                }
            })
    }
}
