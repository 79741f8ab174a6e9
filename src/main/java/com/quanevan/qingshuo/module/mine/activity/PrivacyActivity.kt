/*
 * Lets the user view and switch between online and hidden status through OnlineStatusPresenter.
 * initView asks the presenter for the status, and showOnlineStatus stores it in online and sets
 * the label. A tap on the label opens a bottom choice dialog. Choosing online sends the request at
 * once, while choosing hidden first needs a confirmation dialog. online gates both choices, so
 * picking the current state sends nothing.
 */
package com.quanevan.qingshuo.module.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.mine.dialog.PrivacyFromBottomDialog
import com.quanevan.qingshuo.module.mine.dialog.PrivacyFromCenterDialog
import com.quanevan.qingshuo.view.tui.TUITextView
import mine.contract.OnlineStatusContract
import app.mine.presenter.OnlineStatusPresenter

@SuppressLint("NonConstantResourceId")
class PrivacyActivity : MVPActivity<OnlineStatusPresenter>(), OnlineStatusContract.OnlineView {
    /**
     * This is the last status that was reported. It stays false until showOnlineStatus or
     * onVisibilityChanged sets it.
     */
    private var online : Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }

    override fun initView(bundle: Bundle?) {
        // The status label stays unset until the presenter calls showOnlineStatus.
        mPresenter.fetchOnlineStatus()
    }

    override fun showOnlineStatus(online: Boolean) {
        this.online = online
        findViewById<TUITextView>(R.id.tv_privacy).text = if (online) "在线" else "隐身"
    }

    /**
     * Does the same as showOnlineStatus: it stores the flag and sets the same two labels.
     */
    fun onVisibilityChanged(visibility: Boolean) {
        this.online = visibility
        findViewById<TUITextView>(R.id.tv_privacy).text = if (visibility) "在线" else "隐身"
    }

    @OnClick(R.id.tv_privacy)
    fun onClick() {
        val dialog = PrivacyFromBottomDialog(getContext())
        dialog.setChoiceListener(object : PrivacyFromBottomDialog.BottomChoiceListener {
            override fun onOnline() {
                // When the status is already online, no request is sent.
                if (online) return
                mPresenter.setOnlineStatus(true)
            }

            override fun onOffline() {
                // The hidden choice needs the current status to be online and always goes through
                // showCenterDialog first.
                if (!online) return
                showCenterDialog()
            }
        })
        dialog.show()
    }

    fun showCenterDialog() {
        val dialog = PrivacyFromCenterDialog(getContext())
        dialog.setConfirmListener(object : PrivacyFromCenterDialog.ConfirmListener {
            override fun onConfirm() {
                // Only this confirm path sends false; closing the dialog any other way sends
                // nothing.
                mPresenter.setOnlineStatus(false)
            }
        })
        dialog.show()
    }
}
