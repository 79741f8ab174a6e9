/*
 * Binds the views of a pour chat-room screen to fields of the activity: video containers, avatar,
 * nickname, timer, action-button container and a low-balance container. It routes clicks on the
 * zoom image and the add text to the activity's onClicked. The constructor fails if any required
 * id is missing or has the wrong type. The two clickable views are stored here so unbind can
 * remove their listeners after nulling every field. unbind may be called only once per instance.
 */
package com.quanevan.qingshuo.module.pour.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.widget.PourRoomActionButtonContainer;
import com.quanevan.qingshuo.view.PFMTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PourChatRoomActivity_ViewBinding implements Unbinder {
    private PourChatRoomActivity target;

    /**
     * Both stored views exist only so unbind can detach their listeners.
     */
    private View imgZoomView;
    private View tvAddView;

    @UiThread
    public PourChatRoomActivity_ViewBinding(PourChatRoomActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PourChatRoomActivity_ViewBinding(final PourChatRoomActivity target, View source) {
        this.target = target;

        // Used as both a typed field and a click source, so a single lookup serves both. The
        // message names the field and the method.
        View zoomView = Utils.findRequiredView(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
        target.imgZoom = Utils.castView(zoomView, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
        imgZoomView = zoomView;
        // Both clickable views share onClicked, which receives the clicked view to tell them
        // apart. The debouncing base class drops a click that arrives while another is being
        // dispatched.
        zoomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        // The local and remote containers are typed differently, FrameLayout and RelativeLayout,
        // and the layout must match or the cast check fails.
        target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
        target.mRemoteContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteContainer'", RelativeLayout.class);
        target.rlSelfContainer = Utils.findRequiredViewAsType(source, R.id.rl_self_container, "field 'rlSelfContainer'", RelativeLayout.class);
        target.flLoadingContainer = Utils.findRequiredViewAsType(source, R.id.fl_loading_container, "field 'flLoadingContainer'", FrameLayout.class);
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_container, "field 'bgImage'", AppCompatImageView.class);
        target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", PFMTextView.class);
        target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", PFMTextView.class);
        target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", PourRoomActionButtonContainer.class);
        target.llBalanceLessContainer = Utils.findRequiredViewAsType(source, R.id.ll_balance_less_container, "field 'llBalanceLessContainer'", LinearLayout.class);
        // tv_add is bound only for its click. The activity has no field for it, so it is reachable
        // only through this stored view.
        View addView = Utils.findRequiredView(source, R.id.tv_add, "method 'onClicked'");
        tvAddView = addView;
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the null check and the clearing use the same
        // reference.
        PourChatRoomActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the exception above.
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
        target.llBalanceLessContainer = null;

        // Listeners are removed after the fields are nulled. The anonymous listeners hold the
        // activity, so removing them stops these views from keeping it reachable.
        imgZoomView.setOnClickListener(null);
        imgZoomView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
