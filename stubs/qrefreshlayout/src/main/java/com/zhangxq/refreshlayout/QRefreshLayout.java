// Stand-in for QRefreshLayout (com.zhangxq:refreshlayout, not served): a SwipeRefreshLayout that
// also reports its content's scroll position.
package com.zhangxq.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class QRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnNestedListener {
        void onNestedScroll(View target, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnNestedListener nestedListener;

    public QRefreshLayout(Context context) {
        super(context);
    }

    public QRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }

    public void setOnNestedListener(OnNestedListener listener) {
        nestedListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (nestedListener != null) {
                nestedListener.onNestedScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }
}
