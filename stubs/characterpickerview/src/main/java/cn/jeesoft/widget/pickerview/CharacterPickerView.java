// Stand-in for CharacterPickerView (cn.jeesoft, not served): a one-column picker over the platform NumberPicker.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class CharacterPickerView extends NumberPicker {

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPicker(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
    }

    public void setSelectOptions(int option) {
        setValue(option);
    }

    public int[] getCurrentItems() {
        return new int[]{getValue()};
    }
}
