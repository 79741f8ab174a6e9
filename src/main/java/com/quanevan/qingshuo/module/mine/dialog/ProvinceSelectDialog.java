/*
 * Presents a single-choice picker over the Province string-array resource, copied into an
 * ArrayList and labelled with each entry's own text, with the caller's initValue handed on to the
 * base select dialog.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.content.Context;

import com.quanevan.qingshuo.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ProvinceSelectDialog extends BaseSelectDialog<String> {
    public ProvinceSelectDialog(Context context, String initValue) {
        super(context, new ArrayList<>(Arrays.asList(
                context.getResources().getStringArray(R.array.Province))),
                new LabelFormatter<String>() {
                    @Override
                    public String format(String item) {
                        return item;
                    }
                }, initValue);
    }
}
