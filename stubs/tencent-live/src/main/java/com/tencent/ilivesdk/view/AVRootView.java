// Stand-in for Tencent iLiveSDK's AVRootView: a main video view and up to nine small ones, empty; swapping exchanges their places.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {
    private static final int MAX_VIEWS = 10;

    private final AVVideoView[] views = new AVVideoView[MAX_VIEWS];
    private int gravity;
    private int subMarginX;
    private int subMarginY;
    private int subPadding;
    private int subWidth;
    private int subHeight;

    public AVRootView(Context context) {
        super(context);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These layout values are only stored; the child views are added with FrameLayout defaults,
     * unlike the SDK's view, which sizes and places its small views by them.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSubMarginX(int margin) {
        subMarginX = margin;
    }

    public void setSubMarginY(int margin) {
        subMarginY = margin;
    }

    public void setSubPadding(int padding) {
        subPadding = padding;
    }

    public void setSubWidth(int width) {
        subWidth = width;
    }

    public void setSubHeight(int height) {
        subHeight = height;
    }

    public void setSubCreatedListener(onSubViewCreatedListener listener) {
        for (int i = 0; i < MAX_VIEWS; i++) {
            if (views[i] == null) {
                views[i] = new AVVideoView(getContext());
                addView(views[i]);
            }
        }
        if (listener != null) {
            listener.onSubViewCreated();
        }
    }

    public AVVideoView getViewByIndex(int index) {
        return index >= 0 && index < MAX_VIEWS ? views[index] : null;
    }

    public boolean swapVideoView(int first, int second) {
        AVVideoView a = getViewByIndex(first);
        AVVideoView b = getViewByIndex(second);
        if (a == null || b == null) {
            return false;
        }
        views[first] = b;
        views[second] = a;
        return true;
    }

    public interface onSubViewCreatedListener {
        void onSubViewCreated();
    }
}
