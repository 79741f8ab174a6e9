/*
 * Connects MineFragment's fields and clicks to the inflated layout. The constructor finds seven
 * views for the fragment's fields and attaches a debounced listener to eleven buttons, each
 * forwarding to onViewClicked. The clicked views are kept in fields of this class so unbind can
 * detach their listeners and drop them. unbind also nulls the fragment's view fields, and it may
 * run only once.
 */
package com.quanevan.qingshuo.ui.mine.fragment;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; null marks the binding as already
     * cleared.
     */
    private MineFragment target;

    /**
     * Each of these fields holds a view whose listener was set. Only btn_audio_voice is also
     * stored on the fragment, so unbind needs these references to remove the listeners.
     */
    private View btnAudioVoiceClick;
    private View btnUserLayoutClick;
    private View btnFollowClick;
    private View btnSubscriptionClick;
    private View btnHistoryClick;
    private View btnDownloadClick;
    private View btnOrderClick;
    private View btnRadioClick;
    private View btnAssetClick;
    private View btnRewardClick;
    private View btnSettingClick;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // A missing view or a wrong class throws at bind time, and the quoted text names the field
        // in the error.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
        // btn_audio_voice is both a field and a click target. It is found once as a plain View,
        // then cast and stored, and that same view gets the listener.
        View view = Utils.findRequiredView(source, R.id.btn_audio_voice, "field 'btnAudioVoice' and method 'onViewClicked'");
        target.btnAudioVoice = Utils.castView(view, R.id.btn_audio_voice, "field 'btnAudioVoice'", AppCompatImageView.class);
        btnAudioVoiceClick = view;
        // Butter Knife's DebouncingOnClickListener ignores a second click until it re-enables
        // itself after the current one, which stops a quick double tap from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the constructor parameter, which shadows the field, so the
                // listener does not depend on the field that unbind nulls.
                target.onViewClicked(v);
            }
        });
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", LinearLayout.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
        target.userFollowCount = Utils.findRequiredViewAsType(source, R.id.user_follow_count, "field 'userFollowCount'", AppCompatTextView.class);
        target.userFansCount = Utils.findRequiredViewAsType(source, R.id.user_fans_count, "field 'userFansCount'", AppCompatTextView.class);
        target.userDataLayout = Utils.findRequiredViewAsType(source, R.id.user_data_layout, "field 'userDataLayout'", LinearLayout.class);
        // Click-only buttons are looked up without a cast, since no fragment field holds them; the
        // text names only the method for the error message.
        view = Utils.findRequiredView(source, R.id.btn_user_layout, "method 'onViewClicked'");
        btnUserLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onViewClicked'");
        btnFollowClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_subscription, "method 'onViewClicked'");
        btnSubscriptionClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_history, "method 'onViewClicked'");
        btnHistoryClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
        btnDownloadClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
        btnOrderClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_radio gets the same forwarding listener as the others, and onViewClicked decides
        // what a tap does.
        view = Utils.findRequiredView(source, R.id.btn_radio, "method 'onViewClicked'");
        btnRadioClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_asset, "method 'onViewClicked'");
        btnAssetClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reward, "method 'onViewClicked'");
        btnRewardClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
        btnSettingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // The guard makes a second unbind fail with a clear message instead of hitting the null
        // click-view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the views of the unbound layout.
        target.image = null;
        target.btnAudioVoice = null;
        target.btnLogin = null;
        target.nickname = null;
        target.userFollowCount = null;
        target.userFansCount = null;
        target.userDataLayout = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold anonymous listeners that point back to the fragment.
        btnAudioVoiceClick.setOnClickListener(null);
        btnAudioVoiceClick = null;
        btnUserLayoutClick.setOnClickListener(null);
        btnUserLayoutClick = null;
        btnFollowClick.setOnClickListener(null);
        btnFollowClick = null;
        btnSubscriptionClick.setOnClickListener(null);
        btnSubscriptionClick = null;
        btnHistoryClick.setOnClickListener(null);
        btnHistoryClick = null;
        btnDownloadClick.setOnClickListener(null);
        btnDownloadClick = null;
        btnOrderClick.setOnClickListener(null);
        btnOrderClick = null;
        btnRadioClick.setOnClickListener(null);
        btnRadioClick = null;
        btnAssetClick.setOnClickListener(null);
        btnAssetClick = null;
        btnRewardClick.setOnClickListener(null);
        btnRewardClick = null;
        btnSettingClick.setOnClickListener(null);
        btnSettingClick = null;
    }
}
