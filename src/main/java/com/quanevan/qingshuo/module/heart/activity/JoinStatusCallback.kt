/*
 * Reacts to the join-status result for the live house, and a false result does nothing. With no
 * pourInfoBean the user enters as a viewer: the UI switches, data is refreshed, live playback of
 * the mentor starts and a welcome message is added. Otherwise the user is the caller, so the
 * mentor is called and the countdown starts.
 */
package com.quanevan.qingshuo.module.heart.activity

import android.view.View
import android.widget.ImageView
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.module.heart.bean.HeartPourLiveMessageBean
import com.quanevan.qingshuo.module.heart.utils.HeartMessageUtils
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout

internal class JoinStatusCallback(val activity: HeartPourLiveHouseActivity) : Callback<Boolean> {
    override fun call(t: Boolean) {
        if (t) {
            if (activity.pourInfoBean ==null){
                activity.findViewById<ImageView>(R.id.img_share).visibility = View.VISIBLE;
                activity.findViewById<TUIRelativeLayout>(R.id.rl_title).isSelected = true;
                if (App.user.isVip){
                    HeartMessageUtils.vipEnter(activity.roomId)
                }
                //加载进度框
                activity.showLoadingDialog("");
                //数据更新
                activity.mPresenter.getLiveHouseInfo()
                activity.liveHouseManager.startTXLive(activity.heartPourInfo.mentorUserId.toString());
                // Schedules the activity's runnable to run 3000 ms later.
                activity.mHandler.postDelayed(activity.runnable, 3000);
                activity.addMsgToList( HeartPourLiveMessageBean.userJoinMessage("欢迎 ${App.user.nickname} 进入心窝"))
            } else {
                activity.isStartUser = true
                // Requires userRandomInfo to be set, as UserJoinClickListener.onJoin does;
                // ContentViewSetErrorCallback then starts the ring tip or shows the error.
                HeartMessageUtils.callMentor(activity.heartPourInfo,activity.pourInfoBean!!,activity.userRandomInfo!!,ContentViewSetErrorCallback(this))
                activity.mPresenter.startDownTime()
            }
        }
    }
}
