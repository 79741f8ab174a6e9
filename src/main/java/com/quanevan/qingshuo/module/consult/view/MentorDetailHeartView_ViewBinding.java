package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.TextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView32;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import r2.g_2;

public class MentorDetailHeartView_ViewBinding implements Unbinder {
    public MentorDetailHeartView target;

    @a1_2
    public MentorDetailHeartView_ViewBinding(MentorDetailHeartView target) {
        // With one argument, the view itself is used as the root in which the bound children are
        // looked up.
        this(target, target);
    }

    @a1_2
    public MentorDetailHeartView_ViewBinding(MentorDetailHeartView target, View source) {
        this.target = target;

        target.imgHeartBg = g_2.f(source, R.id.img_live_broadcast, "field 'imgHeartBg'", RoundedImageView32.class);
        target.tvHeartLiveTag = g_2.f(source, R.id.tv_heart_live_tag, "field 'tvHeartLiveTag'", TUITextView.class);
        target.tvHeartLivePerson = g_2.f(source, R.id.tv_heart_live_person, "field 'tvHeartLivePerson'", TextView.class);
        target.tvHeartLiveTitle = g_2.f(source, R.id.tv_heart_live_title, "field 'tvHeartLiveTitle'", PFMTextView.class);
    }

    /**
     * Clears the four bound fields so this binding no longer holds the views. A second call throws
     * IllegalStateException, because the first call has already set target to null.
     */
    @i_2
    @Override
    public void unbind() {
        MentorDetailHeartView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHeartBg = null;
        target.tvHeartLiveTag = null;
        target.tvHeartLivePerson = null;
        target.tvHeartLiveTitle = null;
    }
}
