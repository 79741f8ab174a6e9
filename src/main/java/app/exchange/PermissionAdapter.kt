/*
 * Fills one row of a permission checklist. It shows a title and content, then a status label whose
 * text and selected state come from live checks chosen by type: battery-optimisation exemption,
 * notifications, microphone, camera and overlay drawing. The checks run on every bind, so
 * rebinding the list refreshes the statuses. The battery check uses the activity given through
 * setActivity, so that call belongs before binding.
 */
package app.exchange

import androidx.core.app.NotificationManagerCompat
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.util.AutoStartPermission
import androidx.core.content.ContextCompat
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.mine.bean.PermissionBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class PermissionAdapter : ItemProvider<PermissionBean>() {

    /**
     * Stays null until setActivity is called, and only type 1 reads it.
     */
    private var activity: FragmentActivity? = null

    /**
     * Settings.canDrawOverlays exists only from API 23, which is why the method is limited to M
     * and above.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: BaseViewHolder, item: PermissionBean) {
        holder.setText2(R.id.tv_title, item.title).setText2(R.id.tv_content, item.content)
        // This is the text for a granted state. Most branches overwrite it only when the check
        // fails; type 1 always sets its own text, and type 6 and unknown types clear it.
        var text = "已开启"
        // Made visible on every bind because type 6 hides the label and recycled rows would
        // otherwise stay hidden.
        holder.setViewVisibility(R.id.tv_status, View.VISIBLE)
        when (item.type) {
            1 -> {
                // The check runs twice, once for the text and once for the state. Selected means
                // the condition is met, the same meaning as in the other branches.
                text = if (AutoStartPermission.isIgnoringBatteryOptimizations(activity)) "已优化" else "点击优化"
                holder.setViewSelected(R.id.tv_status, AutoStartPermission.isIgnoringBatteryOptimizations(activity))
            }
            2 -> {
                if (!NotificationManagerCompat.from(holder.context).areNotificationsEnabled()) {
                    text = "快速开启"
                }
                holder.setViewSelected(R.id.tv_status, NotificationManagerCompat.from(holder.context).areNotificationsEnabled())
            }
            3 -> {
                val permissionCheck = ContextCompat.checkSelfPermission(holder.context, Manifest.permission.RECORD_AUDIO)

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    text = "快速开启"
                }
                holder.setText2(R.id.tv_status, text)
                holder.setViewSelected(R.id.tv_status, permissionCheck == PackageManager.PERMISSION_GRANTED)
            }
            4 -> {
                val permissionCheck = ContextCompat.checkSelfPermission(holder.context, Manifest.permission.CAMERA)

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    text = "快速开启"
                }
                holder.setText2(R.id.tv_status, text)
                holder.setViewSelected(R.id.tv_status, permissionCheck == PackageManager.PERMISSION_GRANTED)
            }
            5 -> {
                if (!Settings.canDrawOverlays(holder.context)) {
                    text = "快速开启"
                }
                holder.setViewSelected(R.id.tv_status, Settings.canDrawOverlays(holder.context))
            }
            6 -> {
                // INVISIBLE keeps the label's space in the layout, so row height stays the same as
                // in rows that show a status.
                holder.setViewVisibility(R.id.tv_status, View.INVISIBLE)
                text = ""
            }
            else -> text = ""
        }

        // The one place the chosen text is applied for every type, including the empty text of
        // type 6 and unknown types.
        holder.setText2(R.id.tv_status, text)

    }

    fun setActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    override fun layoutId() = R.layout.item_permission
}
