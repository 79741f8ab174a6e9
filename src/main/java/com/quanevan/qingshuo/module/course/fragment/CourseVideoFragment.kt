/*
 * Wraps a MyJzvdStd video player for one course lesson. bindCourse gives the player its source and
 * title, loads the cover into the poster view through Glide, registers this fragment as the
 * player's callback, and starts playback for the item at position 0. The start, reset and error
 * callbacks each post a "course_play_status" event whose first field is 0. togglePlay and release
 * act on the player's mediaInterface; togglePlay falls back to startVideo when no media player
 * exists yet.
 */
package com.quanevan.qingshuo.module.course.fragment

import android.os.Bundle
import android.view.View
import butterknife.BindView
import cn.jzvd.JZMediaSystem
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.module.course.bean.CoursePlayStatus
import com.quanevan.qingshuo.module.course.view.MyJzvdStd
import app.analytics.EventPoster
import app.course.StudyNotePresenter
import image.glide.GlideHelper

class CourseVideoFragment : MVPFragment<StudyNotePresenter>(), MyJzvdStd.VideoCallBack {
    /**
     * Lazily filled by findCachedView and cleared in onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View>()
    @BindView(R.id.JzVideo)
    lateinit var jZVideo: MyJzvdStd
    override fun getLayoutId2(): Int {
        return R.layout.fragment_course_video
    }

    private var currentCourse: CourseInfoBean? = null
    private var isPurchased: Boolean = false

    fun clearViewCache() {
        viewCache.clear()
    }
    /**
     * Returns the cached view, or searches the root view and caches a non-null hit. It returns
     * null before the view exists or when the id is absent.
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
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
    /**
     * A null file and an empty file are both treated as missing, and a toast is shown instead of a
     * setup. The poster still loads either way. context!! requires the fragment to be attached.
     * Playback starts on its own only when position is 0 and a file exists.
     */
    fun bindCourse(course: CourseInfoBean, position: Int) {
        currentCourse = course
        if (course.videoFile != null && course.videoFile != "") {
            jZVideo.setUp(course.videoFile, course.name)
        } else {
            showToast("获取视频地址失败")
        }
        GlideHelper.with2(context!!)
            .load(course.cover)
            .placeholder(R.drawable.icon_course_img_placeholder_banner)
            .error(R.drawable.icon_course_img_placeholder_banner)
            .into(jZVideo.posterImageView)
        jZVideo.setVideoCallBackOnClickListener(this)
        if (position == 0 && course.videoFile != null && course.videoFile != "") {
            jZVideo.startVideo()
        }
    }

    override fun onVideoStart() {
        EventPoster.post(
            "course_play_status",
            CoursePlayStatus(
                0, 1, currentCourse!!.id,
                isPurchased
            )
        )
    }

    /**
     * A reset posts the same value 1 as a start.
     */
    override fun onVideoReset() {
        EventPoster.post(
            "course_play_status",
            CoursePlayStatus(
                0, 1, currentCourse!!.id,
                isPurchased
            )
        )
    }

    /**
     * Only an error posts 0 as the second field.
     */
    override fun onVideoError() {
        EventPoster.post(
            "course_play_status",
            CoursePlayStatus(
                0, 0, currentCourse!!.id,
                isPurchased
            )
        )
    }

    // parses a "mm:ss" time text into seconds
    private fun parseTimeToSeconds(timeString: String): Long {
        val colonIndex = timeString.indexOf(":")
        // "03:25" gives 3 * 60 + 25 = 205. Without a colon, indexOf returns -1 and substring(0,
        // -1) throws. Non-digit parts make toInt throw NumberFormatException.
        val minutes = timeString.substring(0, colonIndex).toInt()
        val seconds = timeString.substring(colonIndex + 1).toInt()
        return (minutes * 60 + seconds).toLong()
    }

    /**
     * Parses the text of jZVideo.currentTimeTextView, so it throws unless that text is in "mm:ss" form.
     */
    val currentPosition: Long
        get() {
            return parseTimeToSeconds(jZVideo.currentTimeTextView.text.toString())
        }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun release() {
        // Acts only when mediaInterface is set and its mediaPlayer is non-null. The cast throws ClassCastException if mediaInterface
        // is not a JZMediaSystem.
        if (jZVideo.mediaInterface != null && (jZVideo.mediaInterface as JZMediaSystem).mediaPlayer != null) {
            // The player's UI state is set to paused before the underlying media is paused.
            jZVideo.onStatePause()
            jZVideo.mediaInterface.pause()
        }
    }

    /**
     * Requires bindCourse first, because the fallback path reads currentCourse!!. Without a usable
     * mediaInterface, it re-registers the callback and calls startVideo() when a video file is present.
     */
    fun togglePlay() {
        if (jZVideo.mediaInterface != null && (jZVideo.mediaInterface as JZMediaSystem).mediaPlayer != null) {
            if (jZVideo.mediaInterface.isPlaying()) {
                jZVideo.onStatePause()
                jZVideo.mediaInterface.pause()
            } else {
                // Mirrors the pause branch: the UI is switched to playing, then the media starts.
                jZVideo.onStatePlaying()
                jZVideo.mediaInterface.start()

            }
        } else {
            if (currentCourse!!.videoFile != null && currentCourse!!.videoFile != "") {
                jZVideo.setVideoCallBackOnClickListener(this)
                jZVideo.startVideo()
            } else {
                showToast("获取视频地址失败")
            }
        }

    }

    /**
     * Instance method that returns a new fragment with an empty arguments bundle, independent of
     * the receiver.
     */
    fun newInstance(): CourseVideoFragment {
        val args = Bundle()
        val fragment = CourseVideoFragment()
        fragment.arguments = args
        return fragment
    }
}
