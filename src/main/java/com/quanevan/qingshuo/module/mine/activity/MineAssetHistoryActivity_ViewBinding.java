/*
 * Binds MineAssetHistoryActivity's five view fields by id from the given root and routes clicks on
 * btnDays to the activity's no-argument onViewClicked. unbind nulls those fields and removes the
 * click listener, and it throws if it is called a second time.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineAssetHistoryActivity_ViewBinding implements Unbinder {
    public MineAssetHistoryActivity target;
    /**
     * Held only so unbind can remove the click listener from btnDays.
     */
    public View btnDaysView;

    @UiThread
    public MineAssetHistoryActivity_ViewBinding(MineAssetHistoryActivity target) {
        // Searches the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineAssetHistoryActivity_ViewBinding(final MineAssetHistoryActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title,
                "field 'title'", TitleToolBar.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income,
                "field 'tvIncome'", PFMTextView.class);

        // Throws IllegalStateException with this description if btn_days is missing, and castView
        // below throws if the view is not a TUITextView.
        View _btnDays = Utils.findRequiredView(source, R.id.btn_days,
                "field 'btnDays' and method 'onViewClicked'");
        target.btnDays = Utils.castView(_btnDays, R.id.btn_days,
                "field 'btnDays'", TUITextView.class);
        btnDaysView = _btnDays;
        _btnDays.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument overload, so no view is passed on.
                target.onViewClicked();
            }
        });

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content,
                "field 'recyclerContent'", RecyclerView.class);

        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout,
                "field 'swipeLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineAssetHistoryActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvIncome = null;
        target.btnDays = null;
        target.recyclerContent = null;

        target.swipeLayout = null;
        // Removing the listener drops the anonymous class that captured the activity.
        btnDaysView.setOnClickListener(null);
        btnDaysView = null;
    }
}
