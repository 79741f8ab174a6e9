/*
 * Plays the courses of one package. The launch helper packs the package id, an optional starting
 * course, the radio or video mode, a default play index and a free flag into the intent, and
 * initData reads them back, loads the package's course list and, when a course id is known, that
 * course's details through the presenter. The presenter answers through showCourseList and
 * showCourseDetails, which set courseId and courseInfo and hand the course to the single radio
 * fragment in the pager. courseInfo, courseId and playStatus are shared by these callbacks, the
 * course list dialog, the share and note buttons, and the event handler, which keeps playStatus in
 * step with posted play-status events.
 */
package com.quanevan.qingshuo.module.course.activity

import app.ui.TitledFragmentPagerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.module.course.bean.CoursePlayStatus
import com.quanevan.qingshuo.module.course.dialog.CourseListDialog
import com.quanevan.qingshuo.module.course.fragment.CourseRadioFragment
import com.quanevan.qingshuo.ui.dialog.ShareDialog
import app.contract.CoursePackageContract
import app.analytics.EventPoster
import app.analytics.TaggedEvent
import kotlinx.android.synthetic.main.activity_course_play.*
import app.course.CoursePackagePresenter
import app.util.ShareUtils
import app.util.StatusBarUtils

class CoursePlayActivity : MVPActivity<CoursePackagePresenter>(), CoursePackageContract.CoursePackageView {
    companion object {
        const val EXTRA_PACKAGE_ID = "extra_package_id"
        const val EXTRA_COURSE_DATA = "extra_course_data"
        const val EXTRA_CURRENT_RADIO = "extra_current_radio"
        const val EXTRA_DEFAULT_PLAY = "extra_default_play"
        const val EXTRA_FREE_STATUS = "extra_free_status"

        @JvmStatic
        fun launch(activity: Activity, packageId:Long,bean: CourseInfoBean?, currentRadio: Boolean, defaultPlay: Int, freeStatus: Boolean) {
            // The close tag is posted before starting, and an already open CoursePlayActivity that
            // receives it finishes in onEventReceived.
            EventPoster.postTag("close_media_play")

            val intent = Intent(activity, CoursePlayActivity()::class.java)
            intent.putExtra(EXTRA_PACKAGE_ID, packageId)
            intent.putExtra(EXTRA_COURSE_DATA, bean)
            intent.putExtra(EXTRA_CURRENT_RADIO, currentRadio)
            intent.putExtra(EXTRA_DEFAULT_PLAY, defaultPlay)
            intent.putExtra(EXTRA_FREE_STATUS, freeStatus)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_play
    }

    private var courseInfo: CourseInfoBean? = null
    private var courseList: List<CourseInfoBean>? = null
    private var freeStatus = false

    private var extraCourse: CourseInfoBean? = null

    /**
     * -1 means no package or course is known yet; showCourseList, initData and the note button
     * test courseId against it.
     */
    private var packageId: Long = -1
    private var courseId: Long = -1

    @OnClick(R.id.img_close, R.id.tvRadio, R.id.tvVideo, R.id.tv_course_list, R.id.ll_note, R.id.tv_course_article, R.id.img_share)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_close -> finish()

            R.id.tvVideo -> switchTab(true)

            R.id.tvRadio -> switchTab(false)

            R.id.tv_course_article -> courseInfo?.let { CourseWithBaseDataActivity.launch(this, it) }

            R.id.tv_course_list -> {
                if (courseList != null) {
                    // playStatus stays null until a course_play_status event arrives, so the
                    // dialog then starts from a status built from the intent's default play index
                    // and the current courseId.
                    if (playStatus == null) {
                        //初始化播放状态
                        val currentPlay = intent.getIntExtra(EXTRA_DEFAULT_PLAY, 0)
                        playStatus = CoursePlayStatus(1, currentPlay, courseId, freeStatus)

                    }
                    val pickDialog = CourseListDialog(this, courseList!!, playStatus!!, freeStatus)
                    pickDialog.setItemListener(object : CourseListDialog.OnCourseSelectListener {
                        override fun onCourseSelected(courseInfoBean: CourseInfoBean) {
                            // A type 3 course that is not bought is refused with a toast, and
                            // nothing else changes.
                            if (courseInfoBean.type == 3 && !courseInfoBean.isBuy) {
                                showToast("购买后才可以收听")
                                return
                            }
                            // Picking the course already shown only toggles playback, so
                            // courseInfo must already be set when a course is picked.
                            if (this@CoursePlayActivity.courseInfo!!.id == courseInfoBean.id) {
                                radioFragment.togglePlay()
                            } else {
                                //写入当前页面的课程信息
                                courseInfo = courseInfoBean
                                courseId = courseInfoBean.id
                                presenter.loadCourseDetails(courseInfoBean.id, packageId)
                                radioFragment.seekTo(courseInfoBean.id)
                                EventPoster.post("course_play_status", CoursePlayStatus(1, 1, courseInfoBean.id, freeStatus))
                            }
                        }
                    })
                    pickDialog.show()
                }
            }

            R.id.ll_note -> {
                // Notes open only once a course id is known, either from the intent or from the
                // first list entry.
                if (courseId != -1L) {
                    StudyNoteListActivity.start(this,"$courseId",1)
                }
            }

            R.id.img_share -> {
                val shareDialog = ShareDialog(context)
                // courseInfo must be set by the time a share target is chosen, since all four
                // fields are read from it.
                shareDialog.setOnShareSelected { id ->
                    ShareUtils.shareWebPage(this, courseInfo!!.shareUrl, courseInfo!!.name, courseInfo!!.cover, courseInfo!!.des, id, ShareUtils.ShareType.COURSE, null)
                }
                shareDialog.show()
            }

            else -> {}
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this, true)
        // Keeps the screen on for as long as this player is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Styles the tabs as video first; the tab is set again below from the intent, after the
        // pager has its adapter.
        switchTab(true)
        initViewPager()
        initData()
        //进来后如果为电台模式则默认切换到电台
        val currentRadio = intent.getBooleanExtra(EXTRA_CURRENT_RADIO, false)
        // For example, currentRadio true gives switchTab(false), which shows the radio panel and
        // selects page 1.
        switchTab(!currentRadio)
        viewPager.currentItem = if (currentRadio) 1 else 0
    }

    /**
     * Sets the chosen tab bold at 20sp and the other plain at 16sp, shows llRadio or flVideo to
     * match, and moves the pager to page 0 for video or page 1 for radio.
     */
    fun switchTab(video: Boolean) {
        if (video) {
            tvRadio.textSize = 16f
            tvRadio.typeface = Typeface.DEFAULT
            tvVideo.textSize = 20f
            tvVideo.typeface = Typeface.DEFAULT_BOLD
            llRadio.visibility = View.GONE
            flVideo.visibility = View.VISIBLE
            viewPager.currentItem = 0
        } else {
            tvRadio.textSize = 20f
            tvRadio.typeface = Typeface.DEFAULT_BOLD
            tvVideo.textSize = 16f
            tvVideo.typeface = Typeface.DEFAULT
            llRadio.visibility = View.VISIBLE
            flVideo.visibility = View.GONE
            viewPager.currentItem = 1
        }
    }

    /**
     * With no starting course, the first list entry becomes current and its details are loaded, so
     * a non-empty list is expected in that case.
     */
    override fun showCourseList(courseList: List<CourseInfoBean>) {
        this.courseList = courseList
        if (courseId == -1L) {
            courseId = courseList[0].id
            presenter.loadCourseDetails(courseId, packageId)

        }
    }

    /**
     * Copies the share URL, package id and note count from the wrapper onto the course bean, shows
     * the note count, rebinds the radio fragment with the current page index and free flag, and
     * then makes this the current course.
     */
    override fun showCourseDetails(data: CourseDetailsBean) {
        courseInfo = data.data
        courseInfo!!.shareUrl = data.shareUrl
        courseInfo!!.packageId = packageId
        courseInfo!!.noteCount = data.noteCount
        tvNoteCount.text = courseInfo!!.noteCount.toString()
        radioFragment.bindCourse(courseInfo!!, viewPager.currentItem, freeStatus)
        updateCourse(courseInfo!!)

    }

    /**
     * Reads the extras and shows a passed-in course at once, then requests the list; details and
     * the subscription are requested here only when the intent supplied a course id, otherwise
     * showCourseList picks the first course.
     */
    fun initData() {
        showLoading("")
        packageId = intent.getLongExtra(EXTRA_PACKAGE_ID, -1)
        extraCourse = intent.getParcelableExtra(EXTRA_COURSE_DATA)
        freeStatus = intent.getBooleanExtra(EXTRA_FREE_STATUS, false)
        if (extraCourse != null) {
            courseId = extraCourse!!.id
            updateCourse(extraCourse!!)
        }
        presenter.loadCourseList(packageId, freeStatus)
        if (courseId != -1L) {
            presenter.loadCourseDetails(courseId, packageId)
        }
        if (courseId != -1L) {
            presenter.subscribePackage(courseId.toString(), packageId.toString())
        }
    }

    /**
     * Created along with the activity, so onClick and the presenter callbacks can use it without
     * waiting; it is the pager's only page.
     */
    private var radioFragment = CourseRadioFragment().newInstance()

    fun initViewPager() {
        // A single empty title matches the single fragment.
        val titles = listOf("")
        val fragments = ArrayList<Fragment>()
        fragments.add(radioFragment)
        viewPager.adapter = TitledFragmentPagerAdapter(supportFragmentManager, titles, fragments)
    }

    /**
     * Subscribes to this course within the current package, then makes it the current course.
     */
    fun updateCourse(course: CourseInfoBean) {
        presenter.subscribePackage(course.id.toString(), packageId.toString())
        courseInfo = course
    }

    /**
     * The last play status seen from events; the course list dialog is opened with it.
     */
    private var playStatus: CoursePlayStatus? = null
    override fun onEventReceived(event: TaggedEvent<*>?) {
        // course_play_status stores the body as playStatus, and course_notify_play_finish passes
        // the body, cast to a String, to enableSubject.
        when (event!!.tag) {
            "course_play_status" -> {
                var status = event.body as CoursePlayStatus
                playStatus = status
            }
            "close_media_play" -> {
                finish()
            }

            "course_notify_play_finish" -> {
                presenter.enableSubject(event.body as String)
            }
        }
    }

    /**
     * Every exit, whether from the close button or the close event, slides the screen out to the
     * bottom.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom)
    }
}
