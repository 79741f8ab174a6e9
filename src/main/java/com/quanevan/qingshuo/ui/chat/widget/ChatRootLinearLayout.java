/*
 * Root layout of the chat screen. It passes each measured height to a KeyBoardObservable before
 * normal LinearLayout measuring, and clears and releases that observer when the view leaves the
 * window.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.utils.KeyBoardObservable;

public class ChatRootLinearLayout extends LinearLayout {

    private KeyBoardObservable keyboardObserver = new KeyBoardObservable();

    public ChatRootLinearLayout(Context context) {
        this(context, null);
    }

    public ChatRootLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The observer receives the height from the parent's measure spec on every measure pass,
        // taken before super measures the children.
        keyboardObserver.beforeMeasure(getContext(), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        keyboardObserver.clear();
        // After detaching, the observer is nulled, so getKeyBoardObservable returns null from then
        // on; callers should fetch it while the view is attached.
        keyboardObserver = null;
    }


    public KeyBoardObservable getKeyBoardObservable() {
        return keyboardObserver;
    }


}
