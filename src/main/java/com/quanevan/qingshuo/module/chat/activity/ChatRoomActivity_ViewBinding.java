/*
 * Uses ButterKnife to bind ChatRoomActivity's nine call-screen view fields and to attach the click
 * handler for the secondary video view. The binding keeps its own reference to that view, so
 * unbind can detach the listener after the activity's fields have been nulled.
 */
package com.quanevan.qingshuo.module.chat.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.widget.RoomActionButtonContainer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRoomActivity_ViewBinding implements Unbinder {
    private ChatRoomActivity target;

    /**
     * Kept apart from target.videoViewSub so the click listener can still be removed once the
     * target's fields are cleared.
     */
    private View videoViewSubView;

    @UiThread
    public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
        this.target = target;

        View view;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
        // The view is first found untyped and then cast, so the same View object both fills the
        // field and carries the click listener.
        view = Utils.findRequiredView(source, R.id.video_view_sub, "field 'videoViewSub' and method 'onViewClicked'");
        target.videoViewSub = Utils.castView(view, R.id.video_view_sub, "field 'videoViewSub'", TXCloudVideoView.class);
        videoViewSubView = view;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so one tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the clicked view to the activity's onViewClicked.
                target.onViewClicked(v);
            }
        });
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", AppCompatImageView.class);
        target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
        target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
        target.tvNetTerrible = Utils.findRequiredViewAsType(source, R.id.tv_net_terrible, "field 'tvNetTerrible'", AppCompatTextView.class);
        target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", RoomActionButtonContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRoomActivity target = this.target;
        // Calling unbind twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.videoViewSub = null;
        target.bg = null;
        target.otherAvatar = null;
        target.nickname = null;
        target.roomTip = null;
        target.tvTimer = null;
        target.tvNetTerrible = null;
        target.roomActionBtnContainer = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        videoViewSubView.setOnClickListener(null);
        videoViewSubView = null;
    }
}
