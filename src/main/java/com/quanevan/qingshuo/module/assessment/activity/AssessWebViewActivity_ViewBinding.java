/*
 * Wires AssessWebViewActivity to its layout. The two-argument constructor looks up ten views by
 * resource id and stores them in the activity's fields. It then finds six clickable views, keeps
 * each in a field of this binding, and routes their clicks through a DebouncingOnClickListener to
 * the activity's onClick. The one-argument constructor searches from the window's decor view, so
 * the activity's content must already be set. unbind reverses both steps and may succeed only once
 * per binding.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AssessWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null and treats null as the sign that bindings were
     * already cleared.
     */
    public AssessWebViewActivity target;

    /**
     * The clickable views are kept here only so that unbind can detach their listeners later.
     */
    public View viewShareDown;

    public View viewShareWechat;

    public View viewShareWechat1;

    public View viewShareQq;

    public View viewShareMentor;

    public View viewComment;

    @UiThread
    public AssessWebViewActivity_ViewBinding(AssessWebViewActivity target) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // entire screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssessWebViewActivity_ViewBinding(final AssessWebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
        target.recyclerCourse = Utils.findRequiredViewAsType(source, R.id.recycler_content_course, "field 'recyclerCourse'", DisableRecyclerView.class);
        target.recyclerAssess = Utils.findRequiredViewAsType(source, R.id.recycler_content_assess, "field 'recyclerAssess'", DisableRecyclerView.class);
        target.recyclerMentor = Utils.findRequiredViewAsType(source, R.id.recycler_content_mentor, "field 'recyclerMentor'", DisableRecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // imgShare is bound as a TextView, so the view with id img_share in the layout must be a
        // TextView or a subclass of it.
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // findRequiredView throws, naming "method 'onClick'", if this view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_share_down, "method 'onClick'");
        viewShareDown = view;
        // The debouncing listener holds back rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All six views call the same onClick and pass the clicked view, so the activity
                // must tell them apart by view id.
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onClick'");
        viewShareWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_weChat1, "method 'onClick'");
        viewShareWechat1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
        viewShareQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_mentor, "method 'onClick'");
        viewShareMentor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssessWebViewActivity target = this.target;
        if (target == null) {
            // A second unbind call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any further unbind call fail at the check above.
        this.target = null;

        target.h5Layout = null;
        target.recyclerCourse = null;
        target.recyclerAssess = null;
        target.recyclerMentor = null;
        target.scrollView = null;
        target.titleLayout = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.imgShare = null;
        target.etContent = null;

        // Each anonymous listener captures the final target, so removing it stops these views from
        // keeping the activity reachable.
        viewShareDown.setOnClickListener(null);
        viewShareDown = null;
        viewShareWechat.setOnClickListener(null);
        viewShareWechat = null;
        viewShareWechat1.setOnClickListener(null);
        viewShareWechat1 = null;
        viewShareQq.setOnClickListener(null);
        viewShareQq = null;
        viewShareMentor.setOnClickListener(null);
        viewShareMentor = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
    }
}
