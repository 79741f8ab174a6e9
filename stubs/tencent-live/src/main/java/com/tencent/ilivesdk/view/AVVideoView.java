// Stand-in for Tencent iLiveSDK's AVVideoView: a plain, empty view where one member's video would be drawn.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class AVVideoView extends FrameLayout {
    private boolean rotate;
    private GestureDetector gestureDetector;

    public AVVideoView(Context context) {
        super(context);
    }

    /**
     * Stored only; nothing is drawn in this view, so it has no effect.
     */
    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureDetector = listener == null ? null : new GestureDetector(getContext(), listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
