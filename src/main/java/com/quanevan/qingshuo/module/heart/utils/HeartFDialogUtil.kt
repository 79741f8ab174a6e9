/*
 * Shows a single-button HeartSingleDialog saying the network is unavailable, but only when
 * NetworkUtils reports no connection; when connected the call does nothing.
 */
package com.quanevan.qingshuo.module.heart.utils

import android.content.Context

import com.quanevan.qingshuo.module.heart.dialog.HeartSingleDialog
import com.quanevan.qingshuo.utils.NetworkUtils

class HeartFDialogUtil {

    companion object {

        /**
         * check net error
         */
        @JvmStatic
        fun netError(context: Context) {
            if (!NetworkUtils.isConnected()) {
                HeartSingleDialog(context, "当前网络不可用,\n请检查网络", "好的").show()
            }
        }

    }

}
