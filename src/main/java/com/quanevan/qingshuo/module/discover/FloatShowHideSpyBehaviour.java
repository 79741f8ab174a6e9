/*
 * CoordinatorLayout behavior attached to an empty Space that watches its siblings' vertical nested
 * scrolling and sends each scroll step as a "main_float_view_show_hide_by_dy" event carrying the
 * vertical distance. It moves no views itself.
 */
package com.quanevan.qingshuo.module.discover;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Space;

import com.quanevan.qingshuo.event.EventHelper;

/**
 * 用于联动首页导师列表与底部的快速会话按钮显隐
 */
public class FloatShowHideSpyBehaviour extends CoordinatorLayout.Behavior<Space> {

    public FloatShowHideSpyBehaviour() {
        super();
    }

    public FloatShowHideSpyBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Space child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts only scrolls with a vertical component, so horizontal-only scrolls never reach
        // onNestedScroll.
        return ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull Space child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        // Consumed distance wins; unconsumed distance, such as overscroll at a list end, is sent
        // only when nothing was consumed, and a step with both at zero posts nothing.
        if (dyConsumed != 0) {
            EventHelper.post("main_float_view_show_hide_by_dy", dyConsumed);
        } else if (dyUnconsumed != 0) {
            EventHelper.post("main_float_view_show_hide_by_dy", dyUnconsumed);
        }
    }

}
