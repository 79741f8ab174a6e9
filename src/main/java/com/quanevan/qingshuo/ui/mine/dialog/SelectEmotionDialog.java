/*
 * Builds a picker over the string array R.array.Emotion, copied into a new ArrayList. Each item is
 * shown unchanged, and currentValue is passed through as the starting value.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;

import com.quanevan.qingshuo.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks an emotional state from R.array.Emotion; the index picked is the value stored.
 */
public class SelectEmotionDialog extends BaseSelectPickerDialog<String> {

    public SelectEmotionDialog(Context context, String currentValue) {
        super(context, new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.Emotion))),
                new ItemFormatter<String>() {
                    @Override
                    public String format(String item) {
                        return item;
                    }
                }, currentValue);
    }
}
