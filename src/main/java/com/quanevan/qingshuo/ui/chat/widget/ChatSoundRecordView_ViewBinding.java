/*
 * Fills ChatSoundRecordView's two view fields from its inflated layout and resolves its base
 * color; unbind clears the view fields and may run only once.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class ChatSoundRecordView_ViewBinding implements Unbinder {
    private ChatSoundRecordView target;

    public ChatSoundRecordView_ViewBinding(ChatSoundRecordView target, View source) {
        this.target = target;

        target.voiceVolume = Utils.findRequiredViewAsType(source, R.id.voice_volume, "field 'voiceVolume'", AppCompatImageView.class);
        target.voiceTip = Utils.findRequiredViewAsType(source, R.id.voice_tip, "field 'voiceTip'", AppCompatTextView.class);
        // The color is read once from resources here. Because it is a primitive, unbind leaves it
        // untouched.
        target.baseColor = ContextCompat.getColor(source.getContext(), R.color.baseColor);
    }

    @Override
    public void unbind() {
        ChatSoundRecordView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceVolume = null;
        target.voiceTip = null;
    }
}
