// Stand-in for LoopView (com.weigan:loopview, not served): a wheel picker over the platform NumberPicker.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {

    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(items.size() - 1, 0));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
    }

    public void setInitPosition(int position) {
        setValue(position);
    }

    public int getSelectedItem() {
        return getValue();
    }

    public void setNotLoop() {
        setWrapSelectorWheel(false);
    }

    /** Size in sp, as the library takes it. */
    public void setTextSize(float size) {
        super.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The platform picker shows as many rows as fit. */
    public void setItemsVisibleCount(int count) {
    }

    public void setCenterTextColor(int color) {
        setTextColor(color);
    }

    /** The platform picker draws the rows around the centre in the centre colour, faded. */
    public void setOuterTextColor(int color) {
    }

    /** The platform picker keeps its own divider. */
    public void setDividerColor(int color) {
    }
}
