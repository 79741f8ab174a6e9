/*
 * Connects an IndexHeartPourView to the views in its inflated layout. Each annotated field is
 * looked up by id and expected type, and the two clickable containers forward clicks to the view's
 * onClick. ButterKnife.bind(this) in the view reaches the one-argument constructor, which uses the
 * view itself as the search root. unbind reverses all of this and may run only once per binding.
 */
package com.quanevan.qingshuo.module.index.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.PFMTextView;

public class IndexHeartPourView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public IndexHeartPourView target;

    /**
     * Kept so unbind can remove the click listeners from the same two views.
     */
    public View llSingleContainerView;
    public View llMoreView;

    @UiThread
    public IndexHeartPourView_ViewBinding(IndexHeartPourView target) {
        this(target, target);
    }

    @UiThread
    public IndexHeartPourView_ViewBinding(final IndexHeartPourView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type. A layout change therefore fails here, at bind time, rather than later.
        target.recyclerOffLine = Utils.findRequiredViewAsType(source, R.id.recycler_heart_pour_offline, "field 'recyclerOffLine'", RecyclerView.class);
        target.recyclerOnLine = Utils.findRequiredViewAsType(source, R.id.recycler_heart_pour_online, "field 'recyclerOnLine'", DisableRecyclerView.class);
        target.rlOffLineContainer = Utils.findRequiredViewAsType(source, R.id.rl_offline_container, "field 'rlOffLineContainer'", RelativeLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.imgAnim = Utils.findRequiredViewAsType(source, R.id.img_anim, "field 'imgAnim'", ImageView.class);
        // ll_single_container is both a field and a click target. It is found once as a plain
        // View, cast for the field, and stored in the same-named field for unbind.
        View llSingleContainerView = Utils.findRequiredView(source, R.id.ll_single_container, "field 'llSingleContainer' and method 'onClick'");
        target.llSingleContainer = Utils.castView(llSingleContainerView, R.id.ll_single_container, "field 'llSingleContainer'", LinearLayout.class);
        this.llSingleContainerView = llSingleContainerView;
        // The debouncing listener drops taps repeated in quick succession before forwarding the
        // click to the view's onClick.
        llSingleContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.imgAnimSingle = Utils.findRequiredViewAsType(source, R.id.img_anim_single, "field 'imgAnimSingle'", ImageView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", PFMTextView.class);
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_mentor_head, "field 'imgHeader'", RoundedImageView.class);
        target.tvMentorName = Utils.findRequiredViewAsType(source, R.id.tv_mentor_name, "field 'tvMentorName'", TextView.class);
        target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", TextView.class);
        // Same pattern as the single container: one lookup serves the llMore field, its click
        // listener and the reference unbind needs.
        View llMoreView = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
        target.llMore = Utils.castView(llMoreView, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        this.llMoreView = llMoreView;
        llMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexHeartPourView target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields drops the view's references to its children. Code in the view that
        // touches them afterwards gets NullPointerException.
        target.recyclerOffLine = null;
        target.recyclerOnLine = null;
        target.rlOffLineContainer = null;
        target.tvMore = null;
        target.imgAnim = null;
        target.llSingleContainer = null;
        target.imgAnimSingle = null;
        target.tvTag = null;
        target.imgCover = null;
        target.tvTitle = null;
        target.imgHeader = null;
        target.tvMentorName = null;
        target.tvPersonCount = null;
        target.llMore = null;

        // Removing the listeners releases the anonymous listeners, which hold the target.
        llSingleContainerView.setOnClickListener(null);
        llSingleContainerView = null;
        llMoreView.setOnClickListener(null);
        llMoreView = null;
    }
}
