/*
 * Subclasses override only the hooks they need. Every hook defaults to doing nothing or to
 * returning 0, so a dialog that supplies no layout gets no content view and no binding, but still
 * reaches onContentViewSet and initView.
 */
package com.quanevan.qingshuo.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * A dialog without title or frame. When first shown it runs setupWindow and initWindow, sets the
 * content from getLayoutId() (or layoutId(), getLayoutResId()), binds it, then calls
 * onContentViewSet and initView.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Holds the constructor's context exactly as it was given, for subclasses to use.
     */
    public Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform throws if a window feature is requested after content is added, so this
        // must run before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setupWindow();
        initWindow();
        // Example: if getLayoutId() returns 0 and layoutId() returns R.layout.x, then x is used
        // and getLayoutResId() is never called.
        int layout = getLayoutId();
        if (layout == 0) {
            layout = layoutId();
        }
        if (layout == 0) {
            layout = getLayoutResId();
        }
        if (layout != 0) {
            setContentView(layout);
            ButterKnife.bind(this);
        }
        onContentViewSet();
        initView();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int layoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void setupWindow() {
    }

    protected void initWindow() {
    }

    protected void onContentViewSet() {
    }

    protected void initView() {
    }
}
