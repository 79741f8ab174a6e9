/*
 * Shows a dialog: cancel sets the "main_show_permission_alert" preference to true and closes it,
 * and confirm opens the app's system settings without closing it.
 */
package com.quanevan.qingshuo.module.index.dialog

import android.content.Context
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuo.R

import app.ui.BaseDialog

import app.util.ActivityNavigator
import app.util.SpUtils

class MessageAlertDialog(context: Context) : BaseDialog(context) {
  override fun getLayoutId(): Int {
    return R.layout.dialog_message_alert
  }

  override fun initViews() {

  }

  @OnClick(R.id.view_cancel, R.id.view_confirm)
  fun onClick(v: View) {
    when (v.id) {
      R.id.view_cancel -> {
        SpUtils.putBoolean("main_show_permission_alert", true)
        dismiss()
      }

      R.id.view_confirm -> ActivityNavigator.openAppSettings()
    }
  }
}
