/*
 * A plain View that, before each measure pass, hands its context and the height from the parent's
 * measure spec to its own KeyBoardObservable, which other code reaches through
 * getKeyBoardObservable.
 */
package com.quanevan.qingshuo.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quanevan.qingshuo.utils.KeyBoardObservable;

public class MeasureView extends View {

    public MeasureView(Context context) {
        this(context, null);
    }

    public MeasureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private KeyBoardObservable keyBoardObservable = new KeyBoardObservable();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The report runs before super.onMeasure, so the observable receives each height before
        // this view's own size is set.
        keyBoardObservable.beforeMeasure(getContext(), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public KeyBoardObservable getKeyBoardObservable() {
        return keyBoardObservable;
    }
}
