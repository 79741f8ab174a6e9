/*
 * Shows gift messages through one inner text view and a FIFO queue. displayGiftMagic adds to the
 * showing entry when it is a combo, queues the entry when another one is showing, and otherwise
 * shows it at once. The item view hides itself 3000 ms after its last update and reports through
 * onDismiss, which shows the next queued entry on the same view. A combo only adds to the count
 * and restarts that timer, so a running combo keeps later entries waiting.
 */
package com.quanevan.qingshuo.module.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuo.module.live.IMagicListener;
import com.quanevan.qingshuo.module.live.IMagicView;
import com.quanevan.qingshuo.module.live.LiveGiftManager;
import com.quanevan.qingshuo.module.live.MagicEntry;

import java.util.LinkedList;

/**
 * Shows sent gifts one at a time (sender, gift, count); repeated sends of the same gift add up.
 */
public class GiftMagicDisplayView extends FrameLayout implements IMagicListener {

    /**
     * Entries waiting while another is shown, polled oldest first in onDismiss.
     */
    private final LinkedList<MagicEntry> queue = new LinkedList<>();
    private final MagicItemView itemView;

    public GiftMagicDisplayView(Context context) {
        this(context, null);
    }

    public GiftMagicDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemView = new MagicItemView(context);
        itemView.setMagicListener(this);
        addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void displayGiftMagic(MagicEntry entry) {
        if (itemView.isShowing() && itemView.isCombo(entry)) {
            itemView.comboShow(entry);
        } else if (itemView.isShowing()) {
            queue.add(entry);
        } else {
            itemView.show(entry);
        }
    }

    @Override
    public void onDismiss(IMagicView magicView) {
        MagicEntry next = queue.poll();
        if (next != null) magicView.show(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before dismiss, because dismiss calls onDismiss, which would otherwise show the
        // next queued entry on a detached view.
        queue.clear();
        itemView.dismiss();
        super.onDetachedFromWindow();
    }

    private static class MagicItemView extends AppCompatTextView implements IMagicView {
        private MagicEntry entry;
        private int count;
        private IMagicListener listener;
        private final Runnable dismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };

        MagicItemView(Context context) {
            super(context);
            setVisibility(View.GONE);
        }

        @Override
        public boolean isShowing() {
            return entry != null;
        }

        @Override
        public void show(MagicEntry entry) {
            this.entry = entry;
            count = entry.count;
            Drawable drawable = LiveGiftManager.getInstance().findGiftSourceById(entry.giftId);
            // The icon is a square two line heights wide, shown right of the text, and is omitted
            // when the gift is unknown. setCompoundDrawables needs these bounds already set.
            if (drawable != null) drawable.setBounds(0, 0, getLineHeight() * 2, getLineHeight() * 2);
            setCompoundDrawables(null, null, drawable, null);
            update();
            setVisibility(View.VISIBLE);
        }

        @Override
        public void dismiss() {
            removeCallbacks(dismissRunnable);
            // If nothing is shown it returns early, so onDismiss fires once per shown entry.
            if (entry == null) return;
            // Cleared before the listener runs, so the listener's call to show can set a new
            // entry.
            entry = null;
            setVisibility(View.GONE);
            if (listener != null) listener.onDismiss(this);
        }

        @Override
        public boolean isCombo(MagicEntry entry) {
            return this.entry != null && this.entry.giftId == entry.giftId && String.valueOf(this.entry.userId).equals(entry.userId);
        }

        @Override
        public void comboShow(MagicEntry entry) {
            // Adds to the total but keeps the first entry, so the text keeps that nickname: x1
            // followed by a combo of 2 reads x3.
            count += entry.count;
            update();
        }

        @Override
        public void setMagicListener(IMagicListener listener) {
            this.listener = listener;
        }

        private void update() {
            setText(entry.nickname + " x" + count);
            removeCallbacks(dismissRunnable);
            postDelayed(dismissRunnable, 3000);
        }
    }
}
