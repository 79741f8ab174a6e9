/*
 * Declares the presenter and view for audio playback of course records. The presenter prepares and
 * switches records, takes free, package and play-mode settings, and exposes the Player. The view
 * is told when preparation or a switch finishes, when play status changes and how downloads
 * progress.
 */
package com.quanevan.qingshuo.module.course.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.media.aidl.PlayStatus
import app.media2.Player
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean
import com.quanevan.qingshuo.module.media.entry.MediaPlayRecordDetailEntry

interface CourseRadioContact {

    abstract class Presenter : BasePresenter<View>() {

        abstract fun prepare(mediaType: Int, recordId: Long, position: Int, singleParent: Boolean)
        abstract fun setFree(free: Boolean)
        abstract fun setPackageId(packageId: Long)
        abstract fun setPlayMode(playMode: Int)
        abstract fun switchRecord(mediaType: Int, recordId: Long)
        /**
         * The return type is nullable, so callers must handle having no player.
         */
        abstract fun getPlayer(): Player?


    }

    interface View : Contract.IView {
        /**
         * Receives the record detail together with its list of media extras.
         */
        fun onPrepareOver(detailEntry: MediaPlayRecordDetailEntry, data: List<MediaExtraJsonBean>)
        fun onPlayStatusChange(extraBean: MediaExtraJsonBean, playStatus: PlayStatus)
        fun onLoadRecordDetail(detailEntry: MediaPlayRecordDetailEntry)
        fun onSwitchRecord(detailEntry: MediaPlayRecordDetailEntry, data: List<MediaExtraJsonBean>)
        fun onDownloadStart()
        fun onDownloadSuccess()
        fun onDownloadNone()
    }
}
