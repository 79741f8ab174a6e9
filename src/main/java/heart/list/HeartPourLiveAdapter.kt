/*
 * Binds a live chat row in one of two shapes, chosen by userStatus: a join notice with only the
 * nickname, or a full message with avatar, name, VIP mark, emoji-rendered content and a role
 * badge. Control-label and avatar taps go to one HeartPourLiveListener, and avatar taps on the
 * user's own rows are dropped.
 */
package heart.list

import android.view.View
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartPourLiveMessageBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import app.message.EmojiManager

/**
 * 直播-列表
 */
class HeartPourLiveAdapter : ItemProvider<HeartPourLiveMessageBean>() {
    /**
     * This stays null until setListener runs, and both click handlers check for null, so taps
     * before then do nothing.
     */
    private var listener: HeartPourLiveListener? = null


    override fun layoutId(): Int {
        return R.layout.item_heart_pour_live
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: HeartPourLiveMessageBean) {
        // 用户加入提示
        if (data.userStatus == 5) {
            // For userStatus 5 the join text goes into tv_user_join and the message container is
            // hidden. bindMessage is skipped, so message views keep whatever an earlier bind left
            // in them.
            holder.setViewVisibility(R.id.tv_user_join, View.VISIBLE)
                .setViewVisibility(R.id.fl_message_container, View.GONE)
                .setText(R.id.tv_user_join, data.userNickName)

        } else {
            holder.setViewVisibility(R.id.tv_user_join, View.GONE)
                .setViewVisibility(R.id.fl_message_container, View.VISIBLE)
            bindMessage(holder, data)
        }

    }

    fun bindMessage(holder: BaseViewHolder, bean: HeartPourLiveMessageBean) {

        //-----------------------Common data-------------------------
        if (bean.userId == -1L) {
            // A userId of -1 uses a bundled drawable instead of loading userHeader.
            holder.setImageRes(R.id.img_header, R.drawable.icon_heart_baby_help)
        } else {
            holder.setImageUrl(R.id.img_header, bean.userHeader)
        }
        // The content view is selected when status is 2 or 3, while tv_controller shows only for
        // status 3. Both click listeners are reattached on every bind.
        holder.setText(R.id.tv_name, bean.userNickName)
            .setViewVisibility(R.id.img_vip, if (bean.isVip) View.VISIBLE else View.GONE)
            .setText(
                R.id.tv_content,
                EmojiManager.getInstance().replaceEmoji(holder.getContext(), bean.content)
            )
            .setViewSelected(
                R.id.tv_content,
                bean.status == 3
                        || bean.status == 2
            )
            //-----------------------Self data-------------------------
            .setViewVisibility(
                R.id.tv_controller,
                if (bean.status == 3) View.VISIBLE else View.GONE
            )
            .setOnClickListener(R.id.tv_controller) { view ->
                onControllerClick(bean, view)
            }
            .setOnClickListener(R.id.img_header) { view ->
                onHeaderClick(bean, view)
            }

        //-----------------------Other data-------------------------
        holder.setViewVisibility(R.id.img_user_object, View.VISIBLE)
        // The badge is picked here: userStatus 2 and 4 each get their own drawable, and any other
        // value hides img_user_object, which was made visible just above.
        when (bean.userStatus) {
            2 -> holder.setImageRes(
                R.id.img_user_object,
                R.drawable.icon_heart_live_item_mentor
            )

            4 -> holder.setImageRes(
                R.id.img_user_object,
                R.drawable.icon_heart_live_item_user
            )

            else -> holder.setViewVisibility(R.id.img_user_object, View.GONE)
        }

    }

    private fun onControllerClick(data: HeartPourLiveMessageBean, view: View) {
        if (listener != null) listener!!.onControlClick(data)
    }

    private fun onHeaderClick(data: HeartPourLiveMessageBean, view: View) {
        // An avatar tap reaches onUserClick only when no user is logged in or the logged-in id
        // differs. With an own id of 7, a row whose userId is 7 is ignored.
        if (listener != null) {
            val userId = App.user?.id
            if (userId == null || userId != data.userId) listener!!.onUserClick(data)
        }
    }


    fun setListener(listener: HeartPourLiveListener) {
        // Only the first listener is kept.
        if (this.listener == null) {
            this.listener = listener
        }
    }

    interface HeartPourLiveListener {
        fun onControlClick(bean: HeartPourLiveMessageBean)
        fun onUserClick(bean: HeartPourLiveMessageBean) //用户点击
    }
}
