/*
 * Extension properties for the live room's views: bottom controls, comment input, the DivergeView,
 * mentor and user bars with their name and mute icons, counters, list and refresh layout, theme
 * and time labels, and the VIP views. Each property calls findViewById on every read, so a getter
 * used in a frequent callback searches the view tree each time. The !! makes an absent id throw at
 * the read instead of yielding null.
 */
package kotlinx.android.synthetic.main.activity_heart_pour_live_house

import com.quanevan.qingshuo.R

val android.app.Activity.bottomControls: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.bottomControls)!!
val android.app.Activity.commentInput: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.commentInput)!!
val android.app.Activity.divergeView: lib.homhomlib.view2.DivergeView get() = findViewById<lib.homhomlib.view2.DivergeView>(R.id.divergeView)!!
val android.app.Activity.hintIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.hintIcon)!!
val android.app.Activity.inputContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.inputContainer)!!
val android.app.Activity.listenerCountText: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.listenerCountText)!!
val android.app.Activity.loveCountText: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.loveCountText)!!
/**
 * mentorBar and userBar share the TUIFrameLayout type but are distinct ids; mentorMuteIcon and
 * userMuteIcon pair with them the same way.
 */
val android.app.Activity.mentorBar: com.quanevan.qingshuo.view.tui.TUIFrameLayout get() = findViewById<com.quanevan.qingshuo.view.tui.TUIFrameLayout>(R.id.mentorBar)!!
val android.app.Activity.mentorMuteIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mentorMuteIcon)!!
val android.app.Activity.mentorNameText: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mentorNameText)!!
val android.app.Activity.muteToggle: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.muteToggle)!!
val android.app.Activity.pourButton: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.pourButton)!!
/**
 * This recycler_content is a different property from the ones of the same name in the customer say
 * and release topic packages, though all three look up R.id.recycler_content.
 */
val android.app.Activity.recycler_content: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_content)!!
val android.app.Activity.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)!!
val android.app.Activity.themeText: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.themeText)!!
val android.app.Activity.timeText: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.timeText)!!
val android.app.Activity.userBar: com.quanevan.qingshuo.view.tui.TUIFrameLayout get() = findViewById<com.quanevan.qingshuo.view.tui.TUIFrameLayout>(R.id.userBar)!!
val android.app.Activity.userMuteIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.userMuteIcon)!!
val android.app.Activity.userNameText: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.userNameText)!!
/**
 * vipEnterView is typed as HeartVipEnterView; if the view under that id has another class, the
 * read fails with a ClassCastException.
 */
val android.app.Activity.vipEnterView: com.quanevan.qingshuo.module.heart.view.HeartVipEnterView get() = findViewById<com.quanevan.qingshuo.module.heart.view.HeartVipEnterView>(R.id.vipEnterView)!!
val android.app.Activity.vipIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.vipIcon)!!
