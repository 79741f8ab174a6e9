package com.quanevan.qingshuo.view.tui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuo.R;

/**
 * TextView whose state background and compound drawables come from attributes or getUiHelper().
 */
public class TUITextView extends AppCompatTextView {

    public TUIHelper uiHelper;

    public TUITextView(Context context) {
        this(context, null);
    }

    public TUITextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TUITextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiHelper = new TUIHelper(this);
        if (attrs != null) {
            // The TUI text attributes are those of PFTUITextView; indexes as its builder reads them.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PFTUITextView);
            uiHelper.read(a, 26, 30, 81, 29, 31, 36, 39);
            a.recycle();
        }
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
