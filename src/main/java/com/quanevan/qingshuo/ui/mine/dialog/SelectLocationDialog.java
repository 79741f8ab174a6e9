/*
 * Builds a picker over R.array.Province, copied into a new ArrayList. Each item is shown as its
 * own text, and currentValue is passed through as the starting value.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;

import com.quanevan.qingshuo.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks a province from R.array.Province.
 */
public class SelectLocationDialog extends BaseSelectPickerDialog<String> {

    public SelectLocationDialog(Context context, String currentValue) {
        super(context, new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.Province))),
                new ItemFormatter<String>() {
                    @Override
                    public String format(String item) {
                        return item;
                    }
                }, currentValue);
    }
}
