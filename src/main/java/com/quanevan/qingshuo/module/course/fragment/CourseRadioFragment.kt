/*
 * Shows one audio lesson: its title, cover, a seek bar with a time label, and play, previous and
 * next buttons. bindCourse stores the lesson and asks MediaPlayPresenter to start playback. The
 * presenter then calls back through the MediaView methods: details arrive in showCourseDetail, and
 * onPlayStatusChanged refreshes the seek bar and play button and asks for new details when the
 * playing record changes. The buttons and the seek bar work through presenter.playerIfReady; a
 * RemoteException from it is caught and printed. Each pause or play is posted as a
 * "course_play_status" event carrying a CoursePlayStatus.
 */
package com.quanevan.qingshuo.module.course.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.module.course.bean.CoursePlayStatus
import com.quanevan.qingshuo.module.course.view.IndicatorSeekBar
import com.quanevan.qingshuo.module.media.aidl.PlayStatus
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUIImageView
import app.analytics.EventPoster
import app.analytics.TaggedEvent
import app.course.MediaPlayPresenter
import app.util.BitmapUtils
import app.util.DensityUtil
import app.util.FormatUtils
import image.glide.ImageLoader
import com.quanevan.qingshuo.module.media.contract.MediaPlayContract.MediaView
import app.model.MediaDetailEntry

@SuppressLint("NonConstantResourceId")
class CourseRadioFragment : MVPFragment<MediaPlayPresenter>(), MediaView {
    /**
     * Maps view id to a view that findCachedView found under the fragment's root. onDestroyView
     * clears it so views from a destroyed layout are not handed out again.
     */
    private val viewCache = mutableMapOf<Int, View>()
    @BindView(R.id.img_play)
    lateinit var btnPlayFunction: TUIImageView
    @BindView(R.id.img_next)
    lateinit var imgNext: ImageView
    @BindView(R.id.img_back)
    lateinit var imgBack: ImageView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: PFMTextView

    @BindView(R.id.play_bar)
    lateinit var playBar: IndicatorSeekBar
    /**
     * Stays -1 until bindCourse stores the index it was given.
     */
    private var playIndex = -1

    private var currentCourse: CourseInfoBean? = null
    private var isPurchased: Boolean = false
    /**
     * The last status seen by onPlayStatusChanged. It is null until the first callback, and it is
     * compared with each new status to detect a change of record.
     */
    private var playStatus: PlayStatus? = null
    override fun getLayoutId2(): Int {
        return R.layout.fragment_course_radio
    }

    fun created() {}
    fun clearViewCache() {
        viewCache.clear()
    }
    /**
     * Returns the cached view when there is one. Otherwise it searches the current root view and
     * caches a non-null result. It returns null when the view is not created yet or the id is
     * absent, and it does not cache that miss, so a later call searches again.
     */
    fun findCachedView(viewId: Int): View? {
        val cachedView = viewCache[viewId]
        if (cachedView == null) {
            val rootView = view
            if (rootView != null) {
                val foundView = rootView.findViewById<View>(viewId)
                if (foundView != null) {
                    viewCache[viewId] = foundView
                    return foundView
                }
            }
        }
        return cachedView
    }
    /**
     * Writes to the lateinit tvTitle and playBar, so it must run after the views are bound.
     * Purchase turns on autoplay. audioLength is in seconds and is scaled to milliseconds for the
     * label, so 90 gives formatDuration(0)/formatDuration(90000).
     */
    fun bindCourse(course: CourseInfoBean, index: Int, isPurchased: Boolean) {
        this.playIndex = index
        this.currentCourse = course
        this.isPurchased = isPurchased
        tvTitle.text = course.name

        presenter.setAutoPlay(this.isPurchased)
        presenter.setSubjectId(course.packageId)
        playBar.setTime("${FormatUtils.formatDuration(0)}/${FormatUtils.formatDuration(course.audioLength * 1000L)}")

        ImageLoader.loadImage(context, findCachedView(R.id.img_cover) as RoundedImageView?, course.cover)
        // currentCourse was assigned above, so the !! cannot fail here.
        loadCourse(currentCourse!!.id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * The thumb is a resource bitmap scaled to 65 by 24 dp. On release the bar's progress is
     * treated as a percentage of the current record's duration.
     */
    private fun initSeekBar() {
        playBar.thumb = BitmapUtils.toDrawable(
            BitmapUtils.resourceToScaledBitmap(
                R.drawable.icon_course_time_bg,
                DensityUtil.dpToPx(65f), DensityUtil.dpToPx(24f)
            )
        )
        playBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                try {
                    if (presenter.playerIfReady != null && presenter.playerIfReady!!.status != null) {
                        presenter.playerIfReady!!.status.currentRecord
                    }
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                try {
                    if (presenter.playerIfReady != null && presenter.playerIfReady!!.status != null && presenter.playerIfReady!!.status.currentRecord != null) {
                        // Progress 25 on a 200000 duration seeks to 25 * 200000 / 100 = 50000. The
                        // multiplication happens before the division, so the fraction is not lost.
                        presenter.playerIfReady!!.seekTo(seekBar.progress * presenter.playerIfReady!!.status.currentRecord.duration / 100)
                    }

                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSeekBar()
    }

    /**
     * Play goes through togglePlay, which checks that the player is ready. Back and next call
     * playPrevious and playNext on the player directly.
     */
    @OnClick(R.id.img_play, R.id.img_back, R.id.img_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_play -> togglePlay()
            R.id.img_back -> try {
                presenter.playerIfReady!!.playPrevious()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            R.id.img_next -> try {
                presenter.playerIfReady!!.playNext()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A "course_need_pay" event pauses the player and posts the same status a manual pause posts
     * (second field 0).
     */
    override fun onEventReceived(event: TaggedEvent<*>?) {
        when (event!!.tag) {
            "course_need_pay" -> {
                val player = presenter.playerIfReady!!
                try {
                    player.pause()
                    EventPoster.post("course_play_status", CoursePlayStatus(1, 0, currentCourse!!.id, isPurchased))
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Does nothing until the player is ready. In state 1 it plays the current lesson again
     * (status.speed is its index); in any other state it calls resume. Both paths post the
     * playing status.
     */
    fun togglePlay() {
        if (presenter.playerIfReady != null) {
            val player = presenter.playerIfReady!!
            try {
                if (player.isPlaying()) {
                    player.pause()
                    EventPoster.post("course_play_status", CoursePlayStatus(1, 0, currentCourse!!.id, isPurchased))
                } else {
                    if (player.status.state == 1) {
                        player.playAt(player.status.speed)
                    } else {
                        player.resume()
                    }
                    EventPoster.post("course_play_status", CoursePlayStatus(1, 1, currentCourse!!.id, isPurchased))
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The provider is registered before startPlayback is asked to play the lesson id with 2, -1
     * and true.
     */
    private fun loadCourse(id: Long) {
        presenter.registerProvider()
        presenter.startPlayback(2, id, -1, true)
    }

    /**
     * Passes the index to presenter.playMedia with the same first argument 2 that loadCourse uses.
     */
    fun seekTo(index: Long) {
        presenter.playMedia(2, index)
    }

    /**
     * duration is in seconds and is multiplied by 1000 for the label. A toast appears only when
     * feeType is 3 and the lesson is not bought.
     */
    override fun showCourseDetail(course: MediaDetailEntry) {
        tvTitle.text = course.title
        ImageLoader.loadImage(context, findCachedView(R.id.img_cover) as RoundedImageView?, course.coverUrl)
        playBar.setTime("${FormatUtils.formatDuration(0)}/${FormatUtils.formatDuration(course.duration * 1000L)}")
        if (course.feeType == 3 && !course.isBought) {
            showToast("该课程还未购买")
        }
    }

    override fun onPlayStatusChanged(extraBean: MediaExtraJsonBean, status: PlayStatus) {
        // Position and progress are shown only when the record has a positive duration. Otherwise
        // both bars reset to 0, and the time label keeps its previous text.
        if (status.currentRecord != null && status.currentRecord.duration > 0) {
            playBar.progress = status.currentRecord.progress
            playBar.secondaryProgress = status.currentRecord.bufferProgress
            playBar.setTime("${FormatUtils.formatDuration(status.currentRecord.position.toLong())}/${FormatUtils.formatDuration(status.currentRecord.duration.toLong())}")
            playBar.invalidate()
        } else {
            playBar.progress = 0
            playBar.secondaryProgress = 0
        }
        // The play button is selected for states 1 and 2, and deselected for every other state.
        when (status.state) {
            1 -> btnPlayFunction.isSelected = true
            2 -> btnPlayFunction.isSelected = true
            3 -> btnPlayFunction.isSelected = false
            else -> btnPlayFunction.isSelected = false
        }
        // The first status is only stored, since there is nothing yet to compare it with.
        if (playStatus == null) {
            playStatus = status
            return
        }
        // a different media item started playing, reload its details
        if (playStatus!!.currentRecord?.id != status.currentRecord?.id) {
            presenter.loadDetail(extraBean.mediaType, extraBean.id)
        }
        playStatus = status
    }

    override fun onDetailLoaded(detailEntry: MediaDetailEntry, data: List<MediaExtraJsonBean>) {
        showCourseDetail(detailEntry)
    }

    /**
     * A refresh is handled exactly like a first load.
     */
    override fun onDetailRefreshed(detailEntry: MediaDetailEntry, data: List<MediaExtraJsonBean>) {
        onDetailLoaded(detailEntry, data)
    }

    override fun dismissLoading() {}
    override fun showLoading() {}

    /**
     * Instance method that builds a new fragment with an empty arguments bundle. It does not
     * return or configure the receiver.
     */
    fun newInstance(): CourseRadioFragment {
        val args = Bundle()
        val fragment = CourseRadioFragment()
        fragment.arguments = args
        return fragment
    }
}
