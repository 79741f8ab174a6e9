/*
 * TextView whose setTypeface(Typeface, int) applies the font asset fonts/pf_m_c_black2.ttf instead
 * of the typeface passed in, and does not use the style argument.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class PFMTextView extends TextView {
    public PFMTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PFMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PFMTextView(Context context) {
        super(context);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The font is loaded from the context's assets again on each call.
        Typeface newFont = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/pf_m_c_black2.ttf");
        super.setTypeface(newFont);

    }
}
