/*
 * Links a MentorDetailHeartView to its four child views by id and later clears those links. The
 * one-argument constructor searches inside the target view itself, while the two-argument form
 * searches any given source view. Either one fails with an exception naming the field when an id
 * is missing or has the wrong type. unbind nulls the target's fields and the stored target, so
 * calling it a second time throws.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView32;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.Utils;

public class MentorDetailHeartView_ViewBinding implements Unbinder {
    public MentorDetailHeartView target;

    @UiThread
    public MentorDetailHeartView_ViewBinding(MentorDetailHeartView target) {
        this(target, target);
    }

    @UiThread
    public MentorDetailHeartView_ViewBinding(MentorDetailHeartView target, View source) {
        this.target = target;

        target.imgHeartBg = Utils.findRequiredViewAsType(source, R.id.img_live_broadcast, "field 'imgHeartBg'", RoundedImageView32.class);
        target.tvHeartLiveTag = Utils.findRequiredViewAsType(source, R.id.tv_heart_live_tag, "field 'tvHeartLiveTag'", TUITextView.class);
        target.tvHeartLivePerson = Utils.findRequiredViewAsType(source, R.id.tv_heart_live_person, "field 'tvHeartLivePerson'", TextView.class);
        target.tvHeartLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_heart_live_title, "field 'tvHeartLiveTitle'", PFMTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MentorDetailHeartView target = this.target;
        // A null target means unbind already ran, so a second clear is reported as an error
        // instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHeartBg = null;
        target.tvHeartLiveTag = null;
        target.tvHeartLivePerson = null;
        target.tvHeartLiveTitle = null;
    }
}
