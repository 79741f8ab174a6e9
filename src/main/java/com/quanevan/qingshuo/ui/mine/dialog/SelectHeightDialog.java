/*
 * Gives the picker a generated list of whole-number strings, each shown as is, and passes
 * currentValue through as the starting value.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a height in cm, "150" to "219".
 */
public class SelectHeightDialog extends BaseSelectPickerDialog<String> {

    public SelectHeightDialog(Context context, String currentValue) {
        super(context, heights(), new ItemFormatter<String>() {
            @Override
            public String format(String item) {
                return item;
            }
        }, currentValue);
    }

    /**
     * i runs from 150 up to 219, which gives 70 entries: index 0 is "150" and index 69 is "219".
     */
    private static List<String> heights() {
        List<String> list = new ArrayList<>();
        for (int i = 150; i < 220; i++) {
            list.add(Integer.toString(i));
        }
        return list;
    }
}
