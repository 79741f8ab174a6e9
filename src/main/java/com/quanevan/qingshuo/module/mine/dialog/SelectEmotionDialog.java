/*
 * Builds a single-choice string picker whose items come from a string-array resource, each shown
 * as its own text, with the caller's current value handed to the base dialog.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.content.Context;

import com.quanevan.qingshuo.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectEmotionDialog extends BaseSelectDialog<String> {

    public SelectEmotionDialog(int key, Context context, String currentValue) {
        // Key 1 selects the Emotion array; any other key, including 0 or negative values, selects
        // RegisterTeacher.
        super(context, new ArrayList<>(Arrays.asList(context.getResources().getStringArray(key == 1 ? R.array.Emotion : R.array.RegisterTeacher))), new LabelFormatter<String>() {
            @Override
            public String format(String item) {
                return item;
            }
        }, currentValue);
    }
}
