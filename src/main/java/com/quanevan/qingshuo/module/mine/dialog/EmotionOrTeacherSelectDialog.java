/*
 * Builds a single-choice string picker whose options come from a string-array resource: tag 1
 * selects the Emotion array and any other tag selects RegisterTeacher. Each option is shown as its
 * own text, and initValue passes straight to the base dialog.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.content.Context;

import com.quanevan.qingshuo.R;

import java.util.ArrayList;
import java.util.Arrays;

public class EmotionOrTeacherSelectDialog extends BaseSelectDialog<String> {
    public EmotionOrTeacherSelectDialog(int tag, Context context, String initValue) {
        super(context, new ArrayList<>(Arrays.asList(
                context.getResources().getStringArray(tag == 1 ? R.array.Emotion : R.array.RegisterTeacher))),
                new LabelFormatter<String>() {
                    @Override
                    public String format(String item) {
                        return item;
                    }
                }, initValue);
    }
}
