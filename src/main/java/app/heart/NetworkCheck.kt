/*
 * Shows a single-button dialog saying the network is unavailable, but only when NetworkUtils
 * reports no connection; otherwise it does nothing.
 */
package app.heart

import android.content.Context
import app.util.NetworkUtils
import com.quanevan.qingshuo.module.heart.dialog.HeartSingleDialog

class NetworkCheck {
    companion object {
        @JvmStatic
        fun showNoNetworkDialog(context: Context) {
            if (!NetworkUtils.isNetworkAvailable()) {
                HeartSingleDialog(context, "当前网络不可用,\n请检查网络", "好的").show()
            }
        }
    }
}
