/*
 * A plain View subclass that adds no behaviour; both constructors only forward to View.
 */
package com.quanevan.qingshuo.widget.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FakeView extends View {
    public FakeView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FakeView(Context context) {
        super(context);

    }
}
