/*
 * Plays one meditation item and lets the user pick others from a tabbed pager, all through the
 * shared PlayerManager instance. The item comes from the launch intent, or otherwise from the item
 * the presenter passes to showMeditations. The companion-level playState (ready, playing or
 * paused) picks what each tap, duration choice or tagged event does. Every change of state also
 * sets the play button's selected flag and the visibility of the animated image. Tagged events can
 * swap the item, pause, resume or close the screen, and onDestroy releases the player only when it
 * is not playing.
 */
package com.quanevan.qingshuo.module.meditation.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.meditation.bean.MeditationBase
import com.quanevan.qingshuo.module.meditation.bean.MeditationItem
import com.quanevan.qingshuo.module.meditation.view.MeditationProView

import app.ui.TitledFragmentPagerAdapter
import image.glide.GlideHelper
import app.meditation.contract.MeditationContract
import androidx.appcompat.content.res.AppCompatResources
import app.analytics.EventPoster
import app.analytics.TaggedEvent
import fragment.MeditationFragmentFactory
import kotlinx.android.synthetic.main.activity_meditation.*
import player.PlayerManager
import app.meditation.contract.MeditationContract.MeditationPresenter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.util.AppContextHolder
import app.util.StatusBarUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions

@SuppressLint("NonConstantResourceId", "SetTextI18n")
class MeditationActivity : MVPActivity<MeditationPresenter>(), MeditationContract.MeditationView,
    MeditationProView.OnTimeSelectListener, PlayerManager.PlayerListener {

    /**
     * Last duration index from onTimeSelected, applied again after a finished session is resumed.
     */
    var position: Int = 0

    /**
     * Set by onPlayComplete and cleared by resumePlayback, which then applies the stored duration
     * again.
     */
    var resumePending = false

    /**
     * Null until set from the intent or by showItem; while null, taps on the background do nothing
     * and showMeditations loads its own item.
     */
    var meditationItem: MeditationItem? = null

    // 冥想播放管理
    lateinit var meditationManager: PlayerManager

    companion object {
        const val EXTRA_NAME = "extra_name" // 分发数据

        /**
         * Passes the chosen item as a parcelable extra under EXTRA_NAME, which initView reads
         * back.
         */
        @JvmStatic
        fun launch(activity: Activity, selectAudio: MeditationItem) {
            MeditationActivity()
            val intent = Intent(activity, MeditationActivity::class.java)
            intent.putExtra(EXTRA_NAME, selectAudio)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        const val STATE_READY: Int = 1
        const val STATE_PLAYING: Int = 2
        const val STATE_PAUSED: Int = 3

        /**
         * Lives in the companion, so every instance shares it and it keeps its value after an
         * activity is destroyed; it starts at 0, which matches no state.
         */
        @JvmField
        var playState = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_meditation
    }

    /**
     * The listener is set before prepare so progress and completion callbacks reach this screen.
     * An intent item goes straight to PLAYING, and the selector is synced to the manager's
     * selectedIndex.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        meditationItem = intent.getParcelableExtra(EXTRA_NAME)

        meditationManager = PlayerManager.getInstance()
        meditationManager.setPlayerListener(this)

        meditationItem?.let {
            meditationManager.prepare(context, it)
            showItem(it)
            playState = STATE_PLAYING
            miv_play.isSelected = true
            img_lv.visibility = View.VISIBLE
            readyBgmMgr.setSelectData(meditationManager.selectedIndex)
        }

        readyBgmMgr.setMeditationProOnClickListener(this)
        presenter.loadMeditations()

        tb_meditation.setNavigationOnClickListener { onToolbarBackClicked(it) }

        val drawable = AppCompatResources.getDrawable(AppContextHolder.getAppContext(), R.drawable.anim_mx_btn_bg)
        img_lv.setImageDrawable(drawable)
        (drawable as AnimationDrawable?)!!.start()
    }

    // 播发器关闭
    private fun onToolbarBackClicked(view: View) {
        // The float event is posted only while playing, so a paused or ready session leaves
        // without it.
        meditationItem?.let {
            if (playState == STATE_PLAYING) {
                EventPoster.post("meditation_float_show", it)
            }
        }
        super.onBackPressed()
    }

    /**
     * PAUSED resumes and READY starts, while PLAYING only changes the length. For example, picking
     * index 2 while playing just stores position 2 and calls setPlayTime(2).
     */
    override fun onTimeSelected(index: Int) {
        when {
            // 暂停状态 -> 播放
            playState == STATE_PAUSED -> {
                playState = STATE_PLAYING
                img_lv.visibility = View.VISIBLE
                miv_play.isSelected = true
                meditationManager.resume()
            }
            // 选择时长 直接播放
            playState == STATE_READY -> {
                playState = STATE_PLAYING
                img_lv.visibility = View.VISIBLE
                miv_play.isSelected = true
                meditationManager.play()
            }
        }
        position = index
        // 播放时长动态切换
        meditationManager.setPlayTime(index)
    }

    override fun onProgressChanged(progress: Int) {
        readyBgmMgr.setProgressBar(progress)
    }

    /**
     * Leaves the screen PAUSED with resumePending set, so the next resume also applies the stored
     * duration again.
     */
    override fun onPlayComplete() {
        meditationManager.stop()
        meditationManager.pause()
        miv_play.isSelected = false
        playState = STATE_PAUSED
        img_lv.visibility = View.INVISIBLE
        resumePending = true
    }

    @OnClick(R.id.rl_bg)
    fun onClick() {
        // 如果没有冥想对象 点击无效
        if (meditationItem == null) return
        // While playState is still 0, none of the branches match and the tap is ignored.
        when {
            playState == STATE_READY -> {
                playState = STATE_PLAYING
                meditationManager.play()
                miv_play.isSelected = true
                img_lv.visibility = View.VISIBLE
            }
            // 播放 -> 暂停
            playState == STATE_PLAYING -> pausePlayback()
            // 暂停状态 -> 播放
            playState == STATE_PAUSED -> resumePlayback()
        }
    }

    fun pausePlayback() {
        playState = STATE_PAUSED
        miv_play.isSelected = false
        meditationManager.pause()
        img_lv.visibility = View.INVISIBLE
    }

    /**
     * After a completion, the pending branch resumes again and calls setPlayTime with the stored
     * position. For example, a session that ended at position 1 resumes and then gets
     * setPlayTime(1).
     */
    fun resumePlayback() {
        playState = STATE_PLAYING
        meditationManager.resume()
        miv_play.isSelected = true
        img_lv.visibility = View.VISIBLE
        // 播放结束后再次开始时 重新设置播放时长
        if (resumePending) {
            resumePending = false
            playState = STATE_PLAYING
            meditationManager.resume()
            meditationManager.setPlayTime(position)
            miv_play.isSelected = true
            img_lv.visibility = View.VISIBLE
        }
    }

    /**
     * In PLAYING state neither the release nor the finish event happens here.
     */
    override fun onDestroy() {
        // 准备或暂停状态下 释放播放器并通知结束
        if (playState == STATE_READY || playState == STATE_PAUSED) {
            meditationManager.release()
            EventPoster.postTag("meditation_finish")
        }
        super.onDestroy()
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        when (event.tag) {
            "meditation_extra" -> {
                playState = STATE_PLAYING
                img_lv.visibility = View.VISIBLE
                miv_play.isSelected = true
                (event.body as MeditationItem).let {
                    meditationManager.changeItem(it)
                    showItem(it)
                }
            }
            "meditation_finish" -> finish()
            "meditation_play_pause" -> pausePlayback()
            "meditation_play_start" -> resumePlayback()
        }
    }


    /**
     * A null item returns without touching the current item. Otherwise the image fades in over
     * 1000 ms and the same colour drawable serves as placeholder and error image.
     */
    fun showItem(item: MeditationItem?) {
        item ?: return
        meditationItem = item

        GlideHelper.with(this).load(item.imgBackgroundUrl).priority(Priority.IMMEDIATE)
            .apply(RequestOptions().transform(CenterCrop()))
            .transition(DrawableTransitionOptions().crossFade(1000))
            .error(context.resources.getDrawable(R.drawable.view_defalut_bg_color))
            .placeholder(context.resources.getDrawable(R.drawable.view_defalut_bg_color))
            .into(miv_bg)
        tv_review.text = "“" + item.name + "”"
    }

    /**
     * Builds one tab title and one fragment for each MeditationBase, in list order. The cast of
     * subjects to ArrayList throws if it is another list type.
     */
    override fun showMeditations(dataList: List<MeditationBase>, item: MeditationItem?) {
        val lists = ArrayList<String>()
        val fragmentLists = ArrayList<Fragment>()
        dataList.forEach {
            lists.add(it.indexPosition.showName)
            fragmentLists.add(MeditationFragmentFactory.newInstance(it.subjects as ArrayList<MeditationItem>))
        }
        vp_meditation.adapter =
            TitledFragmentPagerAdapter(supportFragmentManager, lists, fragmentLists)
        vp_meditation.offscreenPageLimit = 2
        tl_meditation.setViewPager(vp_meditation)

        // 如果没有冥想对象 加载传入的对象
        if (meditationItem == null) {
            meditationManager.prepare(context, item)
            playState = STATE_READY
            img_lv.visibility = View.INVISIBLE
            showItem(item)
        }
        // Hidden once the tabs are built, whichever branch above ran.
        img_decent.visibility = View.GONE
    }
}
