/*
 * Builds a single-choice picker over the Province string-array resource, each entry shown as its
 * own text. The ArrayList copy gives the base dialog a resizable list instead of the fixed-size
 * view that Arrays.asList returns.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.content.Context;

import com.quanevan.qingshuo.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectProvinceDialog extends BaseSelectDialog<String> {
    public SelectProvinceDialog(Context context, String currentValue) {
        super(context, new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.Province))), new LabelFormatter<String>() {
            @Override
            public String format(String item) {
                return item;
            }
        }, currentValue);
    }
}
