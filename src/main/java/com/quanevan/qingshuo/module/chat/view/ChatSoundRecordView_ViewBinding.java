/*
 * Fills ChatSoundRecordView's package-private fields from its inflated layout: each required view
 * is looked up by id in source and cast to its field type, and baseColor is resolved from the
 * color resource. unbind nulls the three view fields once and throws on any later call.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class ChatSoundRecordView_ViewBinding implements Unbinder {
    public ChatSoundRecordView target;

    @UiThread
    public ChatSoundRecordView_ViewBinding(ChatSoundRecordView target) {
        // The view itself is the source because it inflates its layout into itself.
        this(target, target);
    }

    @UiThread
    public ChatSoundRecordView_ViewBinding(ChatSoundRecordView target, View source) {
        this.target = target;

        target.voiceVolume = Utils.findRequiredViewAsType(source, R.id.voice_volume, "field 'voiceVolume'", AppCompatImageView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.voiceTip = Utils.findRequiredViewAsType(source, R.id.voice_tip, "field 'voiceTip'", AppCompatTextView.class);
        // Resolved once at bind time; unbind leaves this int in place.
        target.baseColor = ContextCompat.getColor(source.getContext(), R.color.baseColor);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSoundRecordView target = this.target;
        // A null target means unbind already ran, so unbinding twice fails fast.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.voiceVolume = null;
        target.tvCountDown = null;
        target.voiceTip = null;
    }
}
