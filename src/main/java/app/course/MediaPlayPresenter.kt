/*
 * Connects a screen to a media player that runs in a bound service, and keeps playback in step
 * with course details and media lists fetched from a provider. startPlayback stores the requested
 * media. It then either binds the service, whose connection callback registers a listener and
 * reloads media, or reloads at once if a player is already held. Reloading and playMedia fetch the
 * detail and then the media list, show them, and pass the list to resumePlayback, which either
 * resumes a matching current record or replaces the player's queue. Player status changes reach
 * the view through the registered listener, posted to the main looper.
 */
package app.course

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
import com.quanevan.qingshuo.module.media.contract.MediaPlayContract
import app.model.MediaDetailEntry
import app.media.MediaApi
import app.media.MediaRepository
import app.media2.PlayListener
import app.media2.Player
import app.network.transform.IoMainTransformer
import app.util.AppContextHolder
import app.util.EmptyUtils
import app.util.NetworkUtils
import io.reactivex.disposables.Disposable
import com.google.gson.Gson
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.media.aidl.PlayRecord
import com.quanevan.qingshuo.module.media.aidl.PlayStatus
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean
import com.quanevan.qingshuo.module.media.dialog.NoWIFIPlayDialog
import com.quanevan.qingshuo.module.media.play.TPLayerService
import com.quanevan.qingshuo.widget.download.DownloadManager
import io.reactivex.Observable
import io.reactivex.Observer
import java.util.concurrent.TimeUnit
import zlc.season.rxdownload2.RxDownload
import zlc.season.rxdownload2.entity.DownloadEvent

/**
 * mediaId, mediaType, startPosition, restart and loading are written by startPlayback or playMedia
 * and read later, when a fetch or the service connection completes, so they must be set before
 * those results arrive.
 */
class MediaPlayPresenter : MediaPlayContract.MediaPresenterBase() {
    /**
     * The player listener posts view updates through this handler, and detach clears its queue.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Providers keyed by media type. registerProvider adds one only for type 2.
     */
    private val providerCache: SparseArrayCompat<MediaApi> = SparseArrayCompat(2)
    private var autoPlay: Boolean = false
    /**
     * Stays -1 until setSubjectId is called, and is passed with every detail fetch.
     */
    private var subjectId = -1L
    private var serviceConnection: ServiceConnection = object : ServiceConnection {

        // The binder becomes the player proxy, and reloadMedia runs with the media that
        // startPlayback stored before binding. If registerCallback throws a RemoteException, the
        // trace is printed and reloadMedia is skipped, while player stays set.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            player = Player.Stub.asInterface(service)
            try {
                player!!.registerCallback(playerListener)
                reloadMedia()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        // Unregisters the listener only if a player proxy was obtained.
        override fun onServiceDisconnected(name: ComponentName) {
            if (player != null) {
                try {
                    player!!.unregisterCallback(playerListener)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Passed to the player across the binder. onPlayEvent is empty, so only status changes are
     * acted on.
     */
    private val playerListener: PlayListener.Stub = object : PlayListener.Stub() {
        private var extraBean: MediaExtraJsonBean? = null
        override fun onPlayEvent(event: Int, flag: Boolean) {
        }

        // Status updates are ignored until isReady holds and a current record exists. The record's
        // extra JSON is parsed back into a MediaExtraJsonBean, and a null result returns early.
        override fun onStatusChanged(playStatus: PlayStatus) {
            if (isReady() && playStatus.getCurrentRecord() != null) {
                val json = playStatus.getCurrentRecord()!!.getExtra()
                val bean = gson.fromJson(json, MediaExtraJsonBean::class.java)
                this.extraBean = bean
                if (bean == null) {
                    return
                }
                // While no load is in progress, mediaId follows the item that is actually playing,
                // so a later reload or resume compares against it.
                if (!loading) {
                    mediaId = bean.id
                }
                // The binder callback does not run on the main thread, so the view update is
                // posted to the main looper and skipped if the view is gone by then.
                handler.post {
                    val v = view
                    if (v == null) return@post
                    v.onPlayStatusChanged(
                        bean,
                        playStatus
                    )
                }
            }
        }
    }

    /**
     * The service is started before binding so that it keeps running after unbind, and
     * BIND_AUTO_CREATE creates it if needed. serviceBound is set at once, before any connection
     * callback, so unbindPlayerService unbinds even if onServiceConnected never ran.
     */
    fun bindPlayerService() {
        val service = Intent(
            view.context,
            TPLayerService::class.java
        )
        view.context.startService(service)
        view.context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceBound = true
    }

    /**
     * The loaders clear detailEntry and mediaList first, so readiness drops for the length of each
     * reload.
     */
    fun isReady(): Boolean {
        return detailEntry != null && !EmptyUtils.isEmpty(
            mediaList
        ) && player != null
    }

    private val gson = Gson()

    private var mediaType = 0
    private var player: Player? = null
    private var mediaList: List<MediaExtraJsonBean>? = null
    private var detailEntry: MediaDetailEntry? = null
    /**
     * A negative value skips seeking and record positioning, and any nonzero magnitude makes the
     * fourth argument of play true.
     */
    private var startPosition = 0
    private var searchSource: RxDownload? = null
    private var disposable: Disposable? = null
    /**
     * When true, reloadMedia ignores the player's existing queue and fetches the media list again.
     */
    private var restart = false
    /**
     * True from a load request until its stream ends. While it is true, status callbacks do not
     * overwrite mediaId.
     */
    private var loading = false
    private var serviceBound = false
    /**
     * Holds the latest event from the searchKeyword stream, stored even when no view is attached.
     */
    internal var resultEvent: DownloadEvent? = null
    private var mediaId = 0L

    /**
     * Throws a NullPointerException for any type with no entry, so registerProvider must run
     * before any fetch.
     */
    fun getProvider(mediaType: Int): MediaApi {
        return providerCache.get(mediaType)!!
    }

    fun registerProvider() {
        providerCache.put(2, MediaRepository())
    }

    /**
     * Fetches and shows only the detail. Unlike reloadMedia, it touches neither the media list nor
     * the player, and loading is reset on both error and completion.
     */
    fun loadDetail(mediaType: Int, mediaId: Long) {
        detailEntry = null
        loading = true
        this.mediaId = mediaId
        this.mediaType = mediaType

        getProvider(mediaType).fetchCourseDetail(this.mediaId, subjectId)
            .compose(IoMainTransformer())
            .compose(bindOnDestroy())
            .subscribe(object : Observer<MediaDetailEntry> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: MediaDetailEntry) {
                    detailEntry = t
                    view.showCourseDetail(t)
                }

                override fun onError(t: Throwable) {
                    loading = false
                    view.showTip(AppContextHolder.getAppContext().getString(R.string.http_failure))
                }

                override fun onComplete() {
                    loading = false
                }
            })
    }

    /**
     * There are two paths. If the player's current record describes the stored mediaType and
     * mediaId, the queue is kept, and the player only seeks and resumes. Otherwise the list
     * replaces the queue. Any exception on the first path, such as a parse failure or a null
     * player, is printed and returns without queueing the list.
     */
    private fun resumePlayback(list: List<MediaExtraJsonBean>) {

        // Playback can start without a prompt on Wi-Fi, or once App.NO_WIFI_PLAY_TIP is false.
        // Confirming the dialog sets the flag to false, so later calls skip the prompt while it
        // stays false.
        val canPlay = NetworkUtils.isWifiConnected() || !App.NO_WIFI_PLAY_TIP
        try {
            val player = player!!
            val record = player.getStatus().getCurrentRecord()
            if (record != null && !EmptyUtils.isEmpty(
                    record.getExtra()
                )
            ) {
                val extraBean = gson.fromJson(record.getExtra(), MediaExtraJsonBean::class.java)
                // Example: a current record with mediaType 2 and id 7, against stored type 2 and
                // id 7, takes this path. An id of 8 falls through and rebuilds the queue.
                if (extraBean.mediaType == mediaType && extraBean.id == mediaId) {
                    if (startPosition >= 0) {
                        player.seekTo(startPosition)
                    }

                    // player states 4 and 5 restart playback, state 3 only refreshes the view
                    if (player.getStatus().getState() == 4
                        || player.getStatus().getState() == 5
                    ) {
                        if (canPlay) {
                            player.resume()
                        } else {
                            val dialog = NoWIFIPlayDialog(view.context)
                            dialog.setListener {
                                App.NO_WIFI_PLAY_TIP = false
                                try {
                                    player.resume()
                                } catch (e: RemoteException) {
                                    e.printStackTrace()
                                }
                            }
                            dialog.show()
                        }
                    } else if (player.getStatus().getState() == 3) {
                        view.onPlayStatusChanged(extraBean, player.getStatus())
                    }

                    // Returning here leaves the player's queue as it is, whatever the player
                    // state.
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }


        // Each item becomes a PlayRecord built from its URL and its own JSON, which status
        // callbacks and reloadMedia later parse back. index marks the item whose id equals mediaId
        // and stays 0 if none matches. Only that record receives the start position.
        try {
            val size = list.size
            val recordList: MutableList<PlayRecord> =
                ArrayList(size)

            var index = 0
            for (i in 0 until size) {
                val e = list[i]
                val record = PlayRecord.create(
                    e.mediaUrl,
                    gson.toJson(e)
                )
                if (list[i].id == mediaId) {
                    index = i
                    if (startPosition >= 0) {
                        record.setPosition(startPosition)
                    }
                }
                recordList.add(record)
            }

            // Example: ids [3, 7, 9] with mediaId 7 and startPosition 1500 give index 1 and record
            // 1 at 1500, and the fourth argument is true. With startPosition 0 it is false.
            player!!.play(recordList, false, index, Math.abs(startPosition) > 0, false)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * If the player holds a different item, it is stopped. The detail is fetched next, and then
     * the media list comes either from the player's own queue or, when restart is set or the queue
     * is empty, from the package's media fetch. The list is shown and then passed to
     * resumePlayback.
     */
    private fun reloadMedia() {
        // preMediaId stays -1 when there is no current record or its extra fails to parse, and in
        // that case the player is not stopped.
        var preMediaId = -1L
        var preMediaType = 2
        try {
            val record = player!!.getStatus().getCurrentRecord()
            if (record != null) {
                val extra = gson.fromJson(record.getExtra(), MediaExtraJsonBean::class.java)
                preMediaId = extra.id
                preMediaType = extra.mediaType
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Example: playing id 5 with type 2 while id 5 with type 2 is requested means no stop. A
        // request for id 6 stops the player.
        if (preMediaId != -1L && (preMediaId != mediaId || preMediaType != mediaType)) {
            try {
                player!!.stop()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        detailEntry = null
        mediaList = null

        getProvider(mediaType).fetchCourseDetail(this.mediaId, subjectId)
            .flatMap { mediaDetailEntry: MediaDetailEntry ->
                this.detailEntry = mediaDetailEntry
                val records =
                    player!!.getStatus().getRecordList()
                // Records whose extra is empty or fails to parse are skipped, so the list can be
                // shorter than the queue.
                if (!restart && !EmptyUtils.isEmpty(records)) {
                    val list: MutableList<MediaExtraJsonBean> =
                        ArrayList()
                    for (record in records!!) {
                        if (!EmptyUtils.isEmpty(record.getExtra())) {
                            try {
                                val bean = gson.fromJson(
                                    record.getExtra(),
                                    MediaExtraJsonBean::class.java
                                )
                                list.add(bean)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    Observable.just(list)
                } else {
                    getProvider(mediaType).fetchCourseMedia(
                        mediaDetailEntry.getPackageId(), autoPlay
                    )
                }
            }
            .compose(
                IoMainTransformer()
            )
            .compose(bindOnDestroy())
            .subscribe(object : Observer<List<MediaExtraJsonBean>> {

                override fun onSubscribe(d: Disposable) {
                }

                // mediaList is set before resumePlayback runs, so isReady holds during it as long
                // as a player is held.
                override fun onNext(t: List<MediaExtraJsonBean>) {
                    mediaList = t
                    view.onDetailLoaded(detailEntry!!, mediaList!!)
                    resumePlayback(mediaList!!)
                }

                // Clearing the detail and the list keeps isReady false until the next successful
                // load.
                override fun onError(t: Throwable) {
                    loading = false
                    this@MediaPlayPresenter.detailEntry = null
                    mediaList = null
                    view.dismissLoading()
                    view.showTip(AppContextHolder.getAppContext().getString(R.string.http_failure))
                }

                override fun onComplete() {
                    loading = false
                    view.dismissLoading()
                }
            })
    }

    /**
     * Keeps a single subscription and disposes the previous one first. searchSource is only set in
     * startPlayback, so that must run first or the !! throws. Sampling passes at most the latest
     * event in each 100 ms window.
     */
    @SuppressLint("CheckResult")
    fun searchKeyword(key: String) {

        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }

        searchSource!!.receiveDownloadStatus(key)
            .sample(100, TimeUnit.MILLISECONDS)
            .compose(bindOnDestroy())
            .compose(IoMainTransformer())
            .doOnSubscribe {
                disposable = it
            }
            .subscribe {
                resultEvent = it
                if (view == null) return@subscribe
                // codes 9991 to 9993 share one state, 9995 has its own
                when (it.getFlag()) {
                    9991,
                    9992,
                    9993 -> view.showProgressState()
                    9995 -> view.showErrorState()
                    else -> view.showNormalState()
                }
            }

    }

    /**
     * The service is unbound whenever bindPlayerService has bound it.
     */
    fun unbindPlayerService() {
        // Listener removal is tried whenever a proxy is held, and the serviceBound flag stops a
        // second unbind.
        if (player != null) {
            try {
                player!!.unregisterCallback(playerListener)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        if (serviceBound) {
            serviceBound = false
            view.context.unbindService(serviceConnection)
        }
    }

    /**
     * Returns null until the detail, a non-empty list and the proxy are all present.
     */
    override fun getPlayerIfReady(): Player? {
        return if (isReady()) player
        else null
    }

    /**
     * The request is stored before binding or reloading, because both paths read these fields
     * later from callbacks.
     */
    override fun startPlayback(
        mediaType: Int,
        mediaId: Long,
        startPosition: Int,
        restart: Boolean
    ) {
        loading = true
        searchSource = DownloadManager.getMediaInstance()
        this.mediaType = mediaType
        this.mediaId = mediaId
        this.startPosition = startPosition
        this.restart = restart

        // The first call binds, and reloadMedia then runs from onServiceConnected. Later calls
        // reload at once.
        if (player == null) {
            bindPlayerService()
        } else {
            reloadMedia()
        }
    }

    /**
     * Pending posted updates are dropped first, then the listener and binding are released before
     * the base detach.
     */
    override fun detach() {
        handler.removeCallbacksAndMessages(null)
        unbindPlayerService()
        super.detach()
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    override fun setSubjectId(subjectId: Long) {
        this.subjectId = subjectId
    }

    /**
     * Ignored until isReady holds, and a RemoteException is only printed.
     */
    override fun seekTo(position: Int) {
        if (isReady()) {
            try {
                player!!.seekTo(position)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Switches to another item. It forces restart and position 0, clears the detail and the list,
     * and always fetches the package's media list instead of reusing the queue. Results go to
     * onDetailRefreshed instead of onDetailLoaded, then to resumePlayback.
     */
    override fun playMedia(mediaType: Int, mediaId: Long) {
        view.showLoading()
        loading = true
        try {
            // This must run only after the service has connected, because player!! throws a
            // NullPointerException otherwise, and only RemoteException is caught.
            player!!.stop()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

        this.mediaType = mediaType
        this.mediaId = mediaId
        this.startPosition = 0
        this.restart = true

        detailEntry = null
        mediaList = null

        getProvider(mediaType).fetchCourseDetail(this.mediaId, subjectId)
            .flatMap { mediaDetailEntry: MediaDetailEntry ->
                this.detailEntry = mediaDetailEntry
                // Reads this.mediaType, which is set above, so the list comes from the same
                // provider as the detail.
                getProvider(this.mediaType).fetchCourseMedia(
                    mediaDetailEntry.getPackageId(), autoPlay
                )
            }
            .compose(IoMainTransformer())
            .compose(bindOnDestroy())
            .subscribe(object : Observer<List<MediaExtraJsonBean>> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: List<MediaExtraJsonBean>) {
                    mediaList = t
                    view.onDetailRefreshed(detailEntry!!, t)
                    resumePlayback(t)
                }

                override fun onError(t: Throwable) {
                    loading = false
                    this@MediaPlayPresenter.detailEntry = null
                    mediaList = null
                    view.dismissLoading()
                    view.showTip(AppContextHolder.getAppContext().getString(R.string.http_failure))
                }

                override fun onComplete() {
                    loading = false
                    view.dismissLoading()
                }
            })
    }
}
