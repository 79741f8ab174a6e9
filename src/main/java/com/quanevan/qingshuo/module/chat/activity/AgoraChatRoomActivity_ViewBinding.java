/*
 * Binds the chat room activity's views with ButterKnife. The constructor looks up each required
 * view by id under the source view, casts it and stores it in the matching field of the target. It
 * also routes clicks on the zoom image to target.onClicked through a debouncing listener. unbind
 * reverses this: it clears the stored target, nulls every bound field and detaches the click
 * listener. A second call to unbind throws IllegalStateException.
 */
package com.quanevan.qingshuo.module.chat.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgoraChatRoomActivity_ViewBinding implements Unbinder {
    private AgoraChatRoomActivity target;

    /**
     * view2131296841 keeps the zoom view so that unbind can remove its click listener later.
     */
    private View view2131296841;

    @UiThread
    public AgoraChatRoomActivity_ViewBinding(AgoraChatRoomActivity target) {
        // The activity window's decor view is the search root, so every id must be findable under
        // the whole window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgoraChatRoomActivity_ViewBinding(final AgoraChatRoomActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
        target.imgZoom = Utils.castView(view, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
        view2131296841 = view;
        // The debouncing listener suppresses repeated clicks in quick succession, so a fast double
        // tap calls onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked();
            }
        });
        target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
        target.mRemoteContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteContainer'", RelativeLayout.class);
        target.rlSelfContainer = Utils.findRequiredViewAsType(source, R.id.rl_self_container, "field 'rlSelfContainer'", RelativeLayout.class);
        target.flLoadingContainer = Utils.findRequiredViewAsType(source, R.id.fl_loading_container, "field 'flLoadingContainer'", FrameLayout.class);
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_container, "field 'bgImage'", AppCompatImageView.class);
        target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
        target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
        target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", AgoraRoomActionButtonContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgoraChatRoomActivity target = this.target;
        // A null target means unbind has already run, so a repeat call fails here instead of
        // touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that the guard above trips on any later call.
        this.target = null;

        target.imgZoom = null;
        target.mLocalContainer = null;
        target.mRemoteContainer = null;
        target.rlSelfContainer = null;
        target.flLoadingContainer = null;
        target.bgImage = null;
        target.otherAvatar = null;
        target.nickname = null;
        target.roomTip = null;
        target.tvTimer = null;
        target.roomActionBtnContainer = null;

        // The anonymous listener captures the activity, so removing it keeps the view from holding
        // the activity after unbinding.
        view2131296841.setOnClickListener(null);
        view2131296841 = null;
    }
}
