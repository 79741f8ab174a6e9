/*
 * Offers a picker over numeric strings built in code rather than read from resources, with an
 * identity label formatter and the caller's initial value.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NumberRangeSelectDialog extends BaseSelectDialog<String> {
    public NumberRangeSelectDialog(int tag, Context context, String initValue) {
        super(context, createValues(tag),
                new LabelFormatter<String>() {
                    @Override
                    public String format(String item) {
                        return item;
                    }
                }, initValue);
    }

    public static List<String> createValues(int tag) {
        List<String> values = new ArrayList<>();
        if (tag == 0) {
            // With tag 0 this yields 70 strings, from i=0 giving "150" up to i=69 giving "219".
            for (int i = 0; i < 70; i++) {
                values.add("" + (i + 150));
            }
        } else {
            // Any non-zero tag yields the 50 years "1970" through "2019", since 2020 itself is
            // excluded.
            for (int i = 1970; i < 2020; i++) {
                values.add("" + i);
            }
        }
        return values;
    }
}
