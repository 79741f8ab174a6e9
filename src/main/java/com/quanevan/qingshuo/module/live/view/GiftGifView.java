/*
 * Shows a gift drawable looked up by id and hides itself 3000 ms later. A new showGif restarts
 * that countdown, and detaching cancels it.
 */
package com.quanevan.qingshuo.module.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.quanevan.qingshuo.module.live.LiveGiftManager;

/**
 * Shows a gift's picture over the room for a few seconds.
 */
public class GiftGifView extends AppCompatImageView {

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public GiftGifView(Context context) {
        this(context, null);
    }

    public GiftGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void showGif(int giftId) {
        Drawable drawable = LiveGiftManager.getInstance().findGiftSourceById(giftId);
        // For an unknown gift nothing changes, and a picture already shown keeps its own hide
        // timer.
        if (drawable == null) return;
        setImageDrawable(drawable);
        setVisibility(View.VISIBLE);
        // Dropping the pending hide first restarts the timer: shows at 0 ms and 2000 ms hide at
        // 5000 ms, not 3000 ms.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending hide so it does not run on a detached view.
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }
}
