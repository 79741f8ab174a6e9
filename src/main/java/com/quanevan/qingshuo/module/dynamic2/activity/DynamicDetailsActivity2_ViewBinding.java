/*
 * Looks up seven buttons in a DynamicDetailsActivity2 view tree and gives each a debouncing click
 * listener that passes the clicked view to the activity's onClick(View). The same handler serves
 * every button, so the activity has to tell them apart by the id of the View it receives. The
 * constructor must run after the activity's layout is in place, because each lookup requires its
 * view to exist. unbind() undoes the wiring and may be called only once.
 */
package com.quanevan.qingshuo.module.dynamic2.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public final class DynamicDetailsActivity2_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind(); unbind() treats a null value as a second
     * call.
     */
    private DynamicDetailsActivity2 target;

    /**
     * Each view field keeps one bound button so unbind() can remove its listener; all stay
     * non-null from construction until unbind().
     */
    private View view2131296800;
    private View view2131296539;
    private View view2131296419;
    private View view2131296395;
    private View view2131297618;
    private View view2131297423;
    private View view2131296972;

    /**
     * Searches the window's decor view, so the buttons can be anywhere in the window's content.
     */
    @UiThread
    public DynamicDetailsActivity2_ViewBinding(DynamicDetailsActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicDetailsActivity2_ViewBinding(final DynamicDetailsActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that includes this description string
        // if the id is not in the source tree, and the listeners attached before it stay set.
        view = Utils.findRequiredView(source, R.id.btn_send_ct, "method 'onClick'");
        view2131296800 = view;
        // The listener captures the constructor's target parameter, not the field, so it keeps the
        // activity reachable until unbind() removes it; DebouncingOnClickListener also drops a
        // click that arrives while an earlier one is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tab_share, "method 'onClick'");
        view2131296539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_face, "method 'onClick'");
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_content, "method 'onClick'");
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onClick'");
        view2131297618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share2, "method 'onClick'");
        view2131297423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
        view2131296972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call fails here instead of dereferencing view fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296800.setOnClickListener(null);
        view2131296800 = null;
        view2131296539.setOnClickListener(null);
        view2131296539 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        view2131297618.setOnClickListener(null);
        view2131297618 = null;
        view2131297423.setOnClickListener(null);
        view2131297423 = null;
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
    }
}
